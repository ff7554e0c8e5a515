/*
 * Handles taps on the third document-image slot of a UserInfoFragment. An empty slot 2 starts
 * image picking, through the fragment's own pickImage on Android M and later, or through an
 * ImageUploader chooser intent with request code 200 before M. A filled slot opens an
 * ImagePickerSheet for that image instead.
 */
package app.ui.listeners;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.javaClass.ImageUploader;

class DocumentPickClickListener implements View.OnClickListener {

    private final UserInfoFragment owner;

    DocumentPickClickListener(UserInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Indexes 0 to 2 of barbaryImagePaths are read, so the shared array needs at least three
        // entries.
        Log.i("_log", UserInfoFragment.barbaryImagePaths[0] + "\n"
                + UserInfoFragment.barbaryImagePaths[1] + "\n"
                + UserInfoFragment.barbaryImagePaths[2]);
        if (UserInfoFragment.barbaryImagePaths[2] == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                owner.pickImage("barbary", UserInfoFragment.barbaryImage3, UserInfoFragment.barbaryImagePaths, 2);
            } else {
                owner.imagePicker = new ImageUploader(owner.getContext(), owner.getActivity(), "barbary");
                ImageUploader.uploadType = "docs";
                owner.startActivityForResult(owner.imagePicker.createChooserIntent(
                        UserInfoFragment.barbaryImage3, UserInfoFragment.barbaryImagePaths, 2), 200);
            }
        } else {
            UserInfoFragment.helper = new ImagePickerSheet("info", UserInfoFragment.barbaryImage3, UserInfoFragment.barbaryImagePaths, 2);
            UserInfoFragment.helper.show(owner.getFragmentManager(), "delete");
        }
    }
}
