package app.ui.listeners;

/**
 * Service callbacks whose every method is left empty, so all events are ignored.
 */
class ServiceCallbackAdapter implements com.getkeepsafe.taptargetview.TapTargetSequence.Listener {
    final ShowGuideRunnable host;

    ServiceCallbackAdapter(ShowGuideRunnable host) {
        this.host = host;
    }

    @Override
    public void onSequenceCanceled(com.getkeepsafe.taptargetview.TapTarget connectionResult) {

    }

    @Override
    public void onSequenceFinish() {

    }

    @Override
    public void onSequenceStep(com.getkeepsafe.taptargetview.TapTarget connectionResult, boolean fromServiceImplementation) {

    }
}
