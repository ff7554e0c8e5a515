/*
 * Disarms the owning BackPressExitListener by setting its exitArmed flag to false each time it
 * runs.
 */
package app.ui.listeners;

// Runnable to clear pressed flag
class ClearFlagRunnable implements Runnable {
    final BackPressExitListener owner;
    ClearFlagRunnable(BackPressExitListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.exitArmed = false;
    }
}
