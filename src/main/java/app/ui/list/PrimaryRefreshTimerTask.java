/*
 * Runs on a Timer thread and only posts the adapter's instantTask to its handler, which runs the
 * task on the handler's thread.
 */
package app.ui.list;

import java.util.TimerTask;

//timer task
class PrimaryRefreshTimerTask extends TimerTask {

    final LoadsAdapter outer;

    PrimaryRefreshTimerTask(LoadsAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void run() {

        outer.handler.post(outer.instantTask);

    }

}
