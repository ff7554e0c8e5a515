/*
 * Updates every instant-load holder's countdown from one timestamp taken per pass, so all rows
 * show the same moment, while holding instantHolders' lock against other code that uses that lock.
 */
package app.ui.list;

///runnables
class SecondTickRunnable implements Runnable {

    final LoadsAdapter outer;

    SecondTickRunnable(LoadsAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void run() {

        synchronized (outer.instantHolders) {
            long loopTime = System.currentTimeMillis();

            for (LoadsAdapter.InstantLoadHolder h : outer.instantHolders) {
                h.updateCountdown(loopTime);
            }
        }
    }
}
