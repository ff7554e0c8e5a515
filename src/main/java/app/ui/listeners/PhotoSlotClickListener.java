/*
 * Click handler for the first image slot, index 0 of the owner's imagePaths. An empty slot starts
 * picking an image. A filled slot opens an ImagePickerSheet for that slot under the tag "delete".
 * The sheet is kept in the static RequestFragment2.serverConnection.
 */
package app.ui.listeners;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.javaClass.ImageUploader;

import java.util.Arrays;

class PhotoSlotClickListener implements View.OnClickListener {
    final RequestFragment2 owner;

    PhotoSlotClickListener(RequestFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        Log.i("_imageUriArray", Arrays.toString(owner.imagePaths));

        if (owner.imagePaths[0] == null)
        {
            // From API 23 the owner's pickImage is used. Older versions set the upload type to
            // "load" and launch the chooser intent directly with request code 200.
            if (Build.VERSION.SDK_INT >= 23)
                owner.pickImage(owner.loadImage1, 0);
            else
            {
                ImageUploader.uploadType = "load";
                owner.startActivityForResult(owner.imageHelper.createChooserIntent(owner.loadImage1, owner.imagePaths, 0), 200);
            }
        }
        else
        {
            RequestFragment2.serverConnection = new ImagePickerSheet("request", owner.loadImage1, owner.imagePaths, 0);
            RequestFragment2.serverConnection.show(owner.getFragmentManager(), "delete");
        }
    }
}
