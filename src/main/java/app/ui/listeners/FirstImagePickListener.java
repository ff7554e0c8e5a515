/*
 * Handles taps on the first document image slot of UserInfoFragment. Index 0 of the shared static
 * barbaryImagePaths array decides whether a new image is picked or an ImagePickerSheet is opened
 * for the image already chosen.
 */
package app.ui.listeners;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.javaClass.ImageUploader;

import java.util.Arrays;

class FirstImagePickListener implements View.OnClickListener {
    private final UserInfoFragment host;

    FirstImagePickListener(UserInfoFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Log.i("_imageUriArray", Arrays.toString(UserInfoFragment.barbaryImagePaths));
        // A null path at index 0 means no image is set yet, so a picker is started; any other
        // value opens the sheet for that slot.
        if (UserInfoFragment.barbaryImagePaths[0] == null) {

            // From API 23 the host's pickImage handles the pick. Older versions build a fresh
            // ImageUploader, set its static uploadType to docs, and start its chooser intent with
            // request code 200.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                host.pickImage("barbary", UserInfoFragment.barbaryImage1, UserInfoFragment.barbaryImagePaths, 0);
            } else {
                host.imagePicker = new ImageUploader(host.getContext(), host.getActivity(), "barbary");
                ImageUploader.uploadType = "docs";
                host.startActivityForResult(host.imagePicker.createChooserIntent(UserInfoFragment.barbaryImage1, UserInfoFragment.barbaryImagePaths, 0), 200);
            }
        } else {
            UserInfoFragment.helper = new ImagePickerSheet("info", UserInfoFragment.barbaryImage1, UserInfoFragment.barbaryImagePaths, 0);
            UserInfoFragment.helper.show(host.getFragmentManager(), "delete");
        }
    }
}
