/*
 * Timer task that only posts the adapter's refreshTask to its handler, moving the work onto that
 * handler's thread.
 */
package app.ui.list;

import java.util.TimerTask;

class SecondaryRefreshTimerTask extends TimerTask {

    final LoadsAdapter outer;

    SecondaryRefreshTimerTask(LoadsAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void run() {

        outer.handler.post(outer.refreshTask);

    }

}
