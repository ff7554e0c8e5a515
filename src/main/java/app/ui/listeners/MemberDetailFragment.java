/*
 * Shows a member's public profile. It inflates the layout, stores its text, rating and image views
 * in static fields, and sends a get_member_public_profile event over MasterNavigation's socket.
 * The views are assigned before the request is sent, so they are already set when a reply arrives;
 * this fragment does not handle the reply itself.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;

public class MemberDetailFragment extends Fragment {
    public static TextView userName, status, joinDate, loadRequestCount, successLoadCount, aboutMember;
    public static RatingBar rating;
    public static ImageView userImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.more_detail_member, container, false);
        // The root view takes focus so the ExitKeyListener attached below receives key events such
        // as back.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new ExitKeyListener(this));

        userName = v.findViewById(R.id.tv_user_name);
        status = v.findViewById(R.id.tv_status_ans);
        joinDate = v.findViewById(R.id.tv_join_date_ans);
        loadRequestCount = v.findViewById(R.id.tv_tv_all_load_request_ans);
        successLoadCount = v.findViewById(R.id.tv_success_loads_ans);
        aboutMember = v.findViewById(R.id.tv_about_member_ans);
        rating = v.findViewById(R.id.rating_bar_user_score);
        userImage = v.findViewById(R.id.iv_user);

        org.json.JSONObject jObj = new org.json.JSONObject();
        try {
            // The id sent is the static userType on LoadDetailFragment2, which has to be set
            // before this screen opens.
            jObj.put("id", LoadDetailFragment2.userType);
            MasterNavigation.socket.emit("get_member_public_profile",jObj);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return v;
    }
}
