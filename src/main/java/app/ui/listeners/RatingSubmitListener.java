package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.E;
import androidx.fragment.app.i_2;

import app.ui.list.RatingAdapter;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;

/**
 * Submits a driver rating with its comment and chosen samples, then returns to the load detail
 * screen.
 */
class RatingSubmitListener implements View.OnClickListener {
    private final RatingFragment host;

    RatingSubmitListener(RatingFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        RatingFragment.ratingScale = host.rateBar.getRating();
        CustomDialogs dialog = new CustomDialogs(host.e());

        // Ratings under one star are rejected with a prompt, and nothing is sent.
        if (RatingFragment.ratingScale < 1) {
            dialog.showCustomDialog("روی ستاره ها را لمس کرده و امتیاز خود را ثبت کنید .");
        } else {
            h.a.d_2 jObj = new h.a.d_2();
            try {
                jObj.a("load_id",LoadDetailFragment.loadId);
                jObj.a("comment",CommentFragment.commentInput.getText().toString());
                jObj.a("rate",RatingFragment.ratingScale);

                h.a.a_2 samplesArray = new h.a.a_2();
                // Each selected comment id becomes a {"sample_id": id} object in the samples
                // array.
                for (int i = 0; i < RatingAdapter.selectedComments.size(); i++){
                    h.a.d_2 idsObj = new h.a.d_2();
                    idsObj.a("sample_id",RatingAdapter.selectedComments.get(i));
                    samplesArray.a(idsObj);
                }

                jObj.a("samples",samplesArray);

            } catch (h.a.b_2 e) {
                e.printStackTrace();
            }

            MasterNavigation.socket.a("rate_driver",jObj);

            i_2 fragment = new LoadDetailFragment();
            E transaction = host.e().g().a();
            transaction.a(R.anim.enter_from_left, R.anim.exit_to_right);
            transaction.b(R.id.frame_layout_content, fragment);

            // Pushed to the back stack so back can leave the detail screen.
            transaction.a((String) null);
            transaction.a();
            Log.i("_r_json", jObj.toString());
        }
    }
}
