/*
 * Focuses the field's edit text and then opens the soft keyboard for it. Focus comes first because
 * the keyboard is shown for the focused view.
 */
package com.obnovan.bar.project.javaClass;

class FocusInputRunnable implements Runnable {
    final MaterialTextField textField;

    FocusInputRunnable(MaterialTextField field) {
        textField = field;
    }

    @Override
    public void run() {
        textField.editText.requestFocusFromTouch();
        textField.inputMethodManager.showSoftInput(textField.editText, 0);
    }
}
