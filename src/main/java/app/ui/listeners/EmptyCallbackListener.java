/*
 * Listens to a tap-target sequence and ignores all of its events: cancel, finish and each step
 * return without doing anything, so the sequence ends with no follow-up action.
 */
package app.ui.listeners;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence.Listener;

class EmptyCallbackListener implements Listener {
    private final LoadDetailFragment owner;

    EmptyCallbackListener(LoadDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSequenceCanceled(TapTarget address) {

    }

    @Override
    public void onSequenceFinish() {

    }

    @Override
    public void onSequenceStep(TapTarget address, boolean isActive) {

    }
}
