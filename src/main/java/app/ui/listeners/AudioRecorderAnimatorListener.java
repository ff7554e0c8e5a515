package app.ui.listeners;

import android.animation.Animator;
import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.javaClass.AudioRecordController;

/**
 * Reveal listener for the send-ticket panel: shows it and builds the audio recorder at start,
 * hides the create panel at the end.
 */
class AudioRecorderAnimatorListener implements Animator.AnimatorListener {
    final ChatRevealClickListener owner;

    AudioRecorderAnimatorListener(ChatRevealClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.fragment.sendTicketLayout.setVisibility(View.VISIBLE);
        // A new recorder controller is created on every reveal, bound to the fragment's record
        // views.
        new AudioRecordController("create", owner.fragment.recordViews, owner.fragment.getView(), owner.fragment.getActivity());
        Log.i("_view_array_list_create", "audio recorder new");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.fragment.createTicketLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
