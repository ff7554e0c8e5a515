/*
 * Handles taps on the second document image slot of UserInfoFragment. It works like the first slot
 * but uses barbaryImage2 and index 1 of the shared barbaryImagePaths array.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;

import com.obnovan.bar.project.javaClass.ImageUploader;

class SecondImagePickListener implements View.OnClickListener {
    private final UserInfoFragment host;

    SecondImagePickListener(UserInfoFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // A null path at index 1 starts a picker. A filled slot opens an ImagePickerSheet that is
        // stored in the static helper field and shown with the delete tag.
        if (UserInfoFragment.barbaryImagePaths[1] == null) {
            // Below API 23 an ImageUploader is built and its chooser started directly, with
            // request code 200.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                host.pickImage("barbary", UserInfoFragment.barbaryImage2, UserInfoFragment.barbaryImagePaths, 1);
            } else {
                host.imagePicker = new ImageUploader(host.getContext(), host.getActivity(), "barbary");
                ImageUploader.uploadType = "docs";
                host.startActivityForResult(host.imagePicker.createChooserIntent(UserInfoFragment.barbaryImage2, UserInfoFragment.barbaryImagePaths, 1), 200);
            }
        } else {
            UserInfoFragment.helper = new ImagePickerSheet("info", UserInfoFragment.barbaryImage2, UserInfoFragment.barbaryImagePaths, 1);
            UserInfoFragment.helper.show(host.getFragmentManager(), "delete");
        }

    }
}
