/*
 * Handles taps on the fourth photo slot (index 3 of the owner's imagePaths): an empty slot starts
 * image picking, and a filled one opens an ImagePickerSheet for it.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;

import com.obnovan.bar.project.javaClass.ImageUploader;

class PhotoSlotClickListener4 implements View.OnClickListener {
    final RequestFragment2 owner;

    PhotoSlotClickListener4(RequestFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.imagePaths[3] == null) {
            // API 23 and up picks through the owner's pickImage.
            if (Build.VERSION.SDK_INT >= 23) {
                owner.pickImage(owner.loadImage4, 3);
            } else {
                // Older versions set the static upload mode, then launch the chooser with request
                // code 200.
                ImageUploader.uploadType = "load";
                owner.startActivityForResult(owner.imageHelper.createChooserIntent(owner.loadImage4, owner.imagePaths, 3), 200);
            }
        } else {
            // The sheet goes into the owner class's static field before it is shown.
            RequestFragment2.serverConnection = new ImagePickerSheet("request", owner.loadImage4, owner.imagePaths, 3);
            RequestFragment2.serverConnection.show(owner.getFragmentManager(), "delete");
        }
    }
}
