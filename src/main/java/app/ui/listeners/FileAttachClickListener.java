/*
 * Starts picking an image for the national-card field when clicked. On API 23 and above it
 * delegates to the owner's pickImage with the tag "my_info", the shared static image view and path
 * list, and index 0. Below that it builds an ImageUploader itself, stores it on the owner, sets
 * the static upload type and launches a chooser.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;

import com.obnovan.bar.project.javaClass.ImageUploader;

class FileAttachClickListener implements View.OnClickListener {
    final UserInfoFragment owner;

    FileAttachClickListener(UserInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= 23) {
            this.owner.pickImage("my_info", UserInfoFragment.nationalCardImage, UserInfoFragment.cardMelliImagePaths, 0);
            return;
        }
        UserInfoFragment userInfoFragment = this.owner;
        userInfoFragment.imagePicker = new ImageUploader(userInfoFragment.getContext(), this.owner.getActivity(), "my_info");
        // uploadType is static, so setting it here affects every later reader of
        // ImageUploader.uploadType, not just this picker.
        ImageUploader.uploadType = "docs";
        // The chosen result comes back to the owner's onActivityResult with request code 200.
        this.owner.startActivityForResult(this.owner.imagePicker.createChooserIntent(UserInfoFragment.nationalCardImage, UserInfoFragment.cardMelliImagePaths, 0), 200);
    }
}
