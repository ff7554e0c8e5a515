/*
 * Handles key presses on the request form and, for the back key, navigates by the static request
 * mode that RequestFragment2 holds. The "edit" and "edit1" modes slide a detail fragment into the
 * content frame and add it to the back stack. The "home" mode swaps in a new home screen without
 * history. The "fast" mode pops the back stack instead of adding anything.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class BackKeyListener7 implements View.OnKeyListener {
    final RequestFragment2 owner;
    BackKeyListener7(RequestFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Fragment f = null;

            // requestMode must be non-null, since equals is called on it; a mode matching none of
            // the four leaves f null, so nothing happens.
            if (RequestFragment2.requestMode.equals("edit")){
                f = new LoadDetailFragment2();
            }else if (RequestFragment2.requestMode.equals("edit1")){
                f = new LoadDetailFragment();
            }else if (RequestFragment2.requestMode.equals("home")){
                f = new HomeFragment();

                FragmentTransaction fragmentTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_layout_content, f);
                fragmentTransaction.commit();

                return true;

            }else if (RequestFragment2.requestMode.equals("fast")){
                // Marks the price as changed before popping; only ACTION_DOWN pops, so releasing
                // the same key doesn't pop a second entry.
                RequestFragment.priceChanged = true;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    owner.getFragmentManager().popBackStack();
                }

                return true;
            }

            if (f != null) {
                FragmentTransaction fragmentTransaction1 = owner.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction1.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                fragmentTransaction1.replace(R.id.frame_layout_content, f);
                fragmentTransaction1.addToBackStack((String) null);
                fragmentTransaction1.commit();
            }

        }
        // Returns true for every key, so the view consumes all key events, not only the back key.
        return true;
    }
}
