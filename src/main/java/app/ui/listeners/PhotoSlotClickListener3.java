/*
 * Same flow as the other slot listeners, but for index 2 and loadImage3. A null path starts
 * picking, and a set path opens the ImagePickerSheet for this slot.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;

import com.obnovan.bar.project.javaClass.ImageUploader;

class PhotoSlotClickListener3 implements View.OnClickListener {
    final RequestFragment2 owner;

    PhotoSlotClickListener3(RequestFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        if (owner.imagePaths[2] == null)
        {
            // Below API 23 the upload type is set to "load" before the chooser launches with the
            // shared request code 200.
            if (Build.VERSION.SDK_INT >= 23)
                owner.pickImage(owner.loadImage3, 2);
            else
                {
                    ImageUploader.uploadType = "load";
                    owner.startActivityForResult(owner.imageHelper.createChooserIntent(owner.loadImage3, owner.imagePaths, 2), 200);
                }
        }
        else
        {
            RequestFragment2.serverConnection = new ImagePickerSheet("request", owner.loadImage3, owner.imagePaths, 2);
            RequestFragment2.serverConnection.show(owner.getFragmentManager(), "delete");
        }
    }
}
