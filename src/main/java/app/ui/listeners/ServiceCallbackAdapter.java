package app.ui.listeners;

/**
 * Service callbacks whose every method is left empty, so all events are ignored.
 */
class ServiceCallbackAdapter implements c.d.a.f_2.a_2 {
    final ShowGuideRunnable host;

    ServiceCallbackAdapter(ShowGuideRunnable host) {
        this.host = host;
    }

    @Override
    public void a(c.d.a.d_2 connectionResult) {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(c.d.a.d_2 connectionResult, boolean fromServiceImplementation) {

    }
}
