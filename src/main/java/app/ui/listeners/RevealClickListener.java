/*
 * Opens WalletFragment's search bar. On API 21 and later it grows the search layout with a
 * circular reveal and passes the animation's events to ToggleAnimatorListener. On older versions
 * it swaps the views directly and brings up the keyboard.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

class RevealClickListener implements View.OnClickListener {
   final WalletFragment owner;

   RevealClickListener(WalletFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // Adds the icon's horizontal center to its vertical center; for example, left 100, right
      // 140, top 10 and bottom 50 give 120 + 30 = 150.
      int revealX = (this.owner.searchIcon.getLeft() + this.owner.searchIcon.getRight()) / 2
              + (this.owner.searchIcon.getBottom() + this.owner.searchIcon.getTop()) / 2;
      int revealY = (this.owner.appBarLayout.getBottom() + this.owner.appBarLayout.getTop()) / 2;
      // The radius is the bar's diagonal, about 1093 for a 1080 by 168 bar.
      float radius = (float)Math.hypot((double)this.owner.appBarLayout.getWidth(), (double)this.owner.appBarLayout.getHeight());
      if (Build.VERSION.SDK_INT >= 21) {
         Animator animator = ViewAnimationUtils.createCircularReveal(this.owner.searchLayout, revealX, revealY, 0.0F, radius);
         animator.setDuration(450L);
         animator.addListener(new ToggleAnimatorListener(this));
         animator.start();
      } else {
         this.owner.searchLayout.setVisibility(0);
         this.owner.appBarRelative.setVisibility(4);
         this.owner.searchEditText.requestFocus();
         this.owner.showKeyboard();
      }

   }
}
