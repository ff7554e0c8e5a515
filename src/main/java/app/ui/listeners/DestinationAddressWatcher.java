/*
 * Sets a static flag on RouteMapFragment after every edit of the destination field, whatever the
 * new text is, even when it is empty; the other two callbacks do nothing.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the destination address as settled by the text field once it changes, so the register
 * buttons take the address as it reads in the field (typed by the user or filled from the map)
 * rather than the last map lookup.
 */
class DestinationAddressWatcher implements TextWatcher {
    final RouteMapFragment owner;

    DestinationAddressWatcher(RouteMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The flag is static, so every RouteMapFragment shares it, and nothing here ever sets it
        // back to false.
        RouteMapFragment.destinationLocked = true;
    }
}
