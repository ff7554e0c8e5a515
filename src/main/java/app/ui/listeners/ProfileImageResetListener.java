/*
 * Clears the image slot at fragment.position in fragment.choices and resets the preview to a
 * placeholder icon, then dismisses the static dialog fragment that matches fragment.type. For the
 * "profile" type it also asks the server over the socket to clear the profile image, then requests
 * the user info again.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;

class ProfileImageResetListener implements View.OnClickListener {

    final ImagePickerSheet fragment;

    ProfileImageResetListener(ImagePickerSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.choices[fragment.position] = null;

        if (fragment.type.equals("profile")) {
            fragment.imageView.setImageDrawable(fragment.getContext().getResources().getDrawable(R.drawable.icon_profile));
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            try {
                // The slot was set to null just above, so this always sends JSONObject.NULL, an
                // explicit JSON null for profile_img.
                jsonObject.put("profile_img", fragment.choices[fragment.position] != null ? (Object) fragment.choices[fragment.position] : org.json.JSONObject.NULL);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            // Clear the profile image on the server through the socket and reload the user info
            MasterNavigation.socket.emit("set_profile_image", jsonObject);
            // Emitted after the clear, so the info request goes out once the change has been sent.
            MasterNavigation.socket.emit("get_my_info", "{}");
        } else {
            fragment.imageView.setImageDrawable(fragment.getContext().getResources().getDrawable(R.drawable.icon_upload_image));
        }

        androidx.fragment.app.DialogFragment f;
        switch (fragment.type) {
            case "profile":
                f = HomeFragment.requestSender;
                break;
            case "request":
                f = RequestFragment2.serverConnection;
                break;
            case "info":
                f = UserInfoFragment.helper;
                break;
            default:
                // Any other type leaves the dialog open.
                return;
        }

        f.dismiss();
    }
}
