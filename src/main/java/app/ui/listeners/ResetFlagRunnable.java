/*
 * Sets the backPressed flag of its DoubleBackExitKeyListener back to false whenever it runs.
 */
package app.ui.listeners;

class ResetFlagRunnable implements Runnable {
   final DoubleBackExitKeyListener owner;

   ResetFlagRunnable(DoubleBackExitKeyListener owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.backPressed = false;
   }
}
