/*
 * Runnable that clears BackKeyHandler2's backWaiting flag each time it runs.
 */
package app.ui.listeners;

class ResetFlagTask
        implements Runnable {
    final BackKeyHandler2 handler;

    ResetFlagTask(BackKeyHandler2 handler) {
        this.handler = handler;
    }

    public void run() {
        this.handler.backWaiting = false;
    }
}
