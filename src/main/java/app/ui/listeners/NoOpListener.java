/*
 * Listens to a tap-target guide sequence but ignores all three of its events (finishing,
 * cancelling and each step), so the sequence runs with no follow-up action.
 */
package app.ui.listeners;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

class NoOpListener implements TapTargetSequence.Listener {
    final LoadDetailFragment fragment;

    NoOpListener(LoadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSequenceFinish() {

    }

    @Override
    public void onSequenceCanceled(TapTarget lastTarget) {

    }

    @Override
    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

    }
}
