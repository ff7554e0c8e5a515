/*
 * Reacts to the search-bar animation of RevealClickListener2's host. When the animation starts,
 * the app bar row is made visible. When it ends, the search layout is made invisible, the keyboard
 * is closed and any typed query is erased.
 */
package app.ui.listeners;

import android.animation.Animator;

class AnimationEndListener implements Animator.AnimatorListener {
   final RevealClickListener2 owner;

   AnimationEndListener(RevealClickListener2 owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.owner.host.searchLayout.setVisibility(4);
      this.owner.host.hideKeyboard();
      if (!this.owner.host.searchEditText.getText().toString().isEmpty()) {
         this.owner.host.searchEditText.getText().clear();
      }

   }

   @Override
   public void onAnimationRepeat(Animator animator) {
   }

   @Override
   public void onAnimationStart(Animator animator) {
      this.owner.host.appBarRelative.setVisibility(0);
   }
}
