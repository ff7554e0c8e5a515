/*
 * Handles taps on a HomeFragment's profile image. With no profile URL set, it starts picking an
 * image, via requestStorageAndPickImage on Android M and later, or via an ImageUploader chooser
 * intent with request code 200 before M. With a URL set, it opens an ImagePickerSheet for the
 * existing image, tagged delete.
 */
package app.ui.listeners;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.javaClass.ImageUploader;

import java.util.Arrays;

class ProfileImagePickListener implements View.OnClickListener {

    private final HomeFragment owner;

    ProfileImagePickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Log.i("_imageUriArray", Arrays.toString(HomeFragment.selectedImagePath));
        // profileImageUrl must not be null here; an empty string is what marks that there is no
        // profile image.
        if (HomeFragment.profileImageUrl.isEmpty()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                owner.requestStorageAndPickImage();
            } else {
                owner.uploadManager = new ImageUploader(owner.getContext(), owner.getActivity(), "profile");
                ImageUploader.uploadType = "profile";
                owner.startActivityForResult(owner.uploadManager.createChooserIntent(
                        HomeFragment.profileImageView, HomeFragment.selectedImagePath, 0
                ), 200);
            }
        } else {
            HomeFragment.requestSender = new ImagePickerSheet("profile", HomeFragment.profileImageView, HomeFragment.selectedImagePath, 0);
            HomeFragment.requestSender.show(owner.getFragmentManager(), "delete");
        }
    }
}
