/*
 * Submits a driver rating. It reads the star value into RatingFragment's static ratingScale, then
 * either warns the user or sends a rate_driver socket event and returns to LoadDetailFragment. The
 * payload combines state kept in other classes: the load id from LoadDetailFragment, the comment
 * text from CommentFragment and the sample ids selected in RatingAdapter. All of these have to be
 * set before the button is pressed.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.ui.list.RatingAdapter;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;

class RatingSubmitListener implements View.OnClickListener {
    private final RatingFragment host;

    RatingSubmitListener(RatingFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        RatingFragment.ratingScale = host.rateBar.getRating();
        CustomDialogs dialog = new CustomDialogs(host.getActivity());

        // Any value under 1, including the unrated 0, shows a dialog and sends nothing.
        if (RatingFragment.ratingScale < 1) {
            dialog.showCustomDialog("روی ستاره ها را لمس کرده و امتیاز خود را ثبت کنید .");
        } else {
            org.json.JSONObject jObj = new org.json.JSONObject();
            try {
                jObj.put("load_id",LoadDetailFragment.loadId);
                jObj.put("comment",CommentFragment.commentInput.getText().toString());
                jObj.put("rate",RatingFragment.ratingScale);

                // Each selected id becomes its own object, so ids 3 and 7 give
                // [{"sample_id":3},{"sample_id":7}].
                org.json.JSONArray samplesArray = new org.json.JSONArray();
                for (int i = 0; i < RatingAdapter.selectedComments.size(); i++){
                    org.json.JSONObject idsObj = new org.json.JSONObject();
                    idsObj.put("sample_id",RatingAdapter.selectedComments.get(i));
                    samplesArray.put(idsObj);
                }

                jObj.put("samples",samplesArray);

            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }

            MasterNavigation.socket.emit("rate_driver",jObj);

            Fragment fragment = new LoadDetailFragment();
            FragmentTransaction transaction = host.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
            transaction.replace(R.id.frame_layout_content, fragment);

            transaction.addToBackStack((String) null);
            transaction.commit();
            Log.i("_r_json", jObj.toString());
        }
    }
}
