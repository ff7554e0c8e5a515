/*
 * Updates each load holder's countdown from one timestamp per pass while holding the lock on
 * loadHolders.
 */
package app.ui.list;

class TickRunnable implements Runnable {

    final LoadsAdapter outer;

    TickRunnable(LoadsAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void run() {

        synchronized (outer.loadHolders) {
            long loopTime = System.currentTimeMillis();

            for (LoadsAdapter.LoadHolder h : outer.loadHolders) {
                h.updateCountdown(loopTime);
            }
        }
    }
}
