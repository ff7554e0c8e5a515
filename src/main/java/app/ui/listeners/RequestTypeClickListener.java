/*
 * Starts the "other image" flow of ImagePickerSheet: it builds the uploader that fits the sheet's
 * type, then opens the picker.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;

import com.obnovan.bar.project.javaClass.ImageUploader;

class RequestTypeClickListener implements View.OnClickListener {
    final ImagePickerSheet owner;
    RequestTypeClickListener(ImagePickerSheet fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        // type must be non-null, since a string switch throws on null. "profile", "info" and
        // "request" each map to an uploader target and a static upload type. Any other value
        // leaves imagePicker as it was.
        switch ((owner).type) {
            case "profile":
                owner.imagePicker = new ImageUploader(owner.getContext(), owner.getActivity(), "profile");
                ImageUploader.uploadType = "profile";
                break;
            case "info":
                owner.imagePicker = new ImageUploader(owner.getContext(), owner.getActivity(), "barbary");
                ImageUploader.uploadType = "docs";
                break;
            case "request":
                owner.imagePicker = new ImageUploader(owner.getContext(), owner.getActivity(), "request");
                ImageUploader.uploadType = "load";
                break;
        }

        // From API 23, storage access needs a runtime check, so the sheet asks first. Older
        // versions grant it at install, so the chooser opens directly with code 200.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            owner.requestImagePick(owner.imageView, owner.position);
        } else {
            owner.startActivityForResult(owner.imagePicker.createChooserIntent(owner.imageView, owner.choices, owner.position), 200);
        }
    }
}
