package app.ui.listeners;

import c.d.a.d_2;
import c.d.a.f_2.a_2;

/**
 * All callbacks are intentionally no-ops.
 */
class EmptyCallbackListener implements a_2 {
    private final LoadDetailFragment owner;

    EmptyCallbackListener(LoadDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(d_2 address) {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(d_2 address, boolean isActive) {

    }
}
