/*
 * Same flow as the first slot listener, but for index 1 and loadImage2. A null path starts
 * picking, and a set path opens the ImagePickerSheet for this slot.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;

import com.obnovan.bar.project.javaClass.ImageUploader;

class PhotoSlotClickListener2 implements View.OnClickListener {
    final RequestFragment2 owner;

    PhotoSlotClickListener2(RequestFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        if (owner.imagePaths[1] == null)
        {
            // Request code 200 is the same for every slot. Only the image view and the index
            // passed in differ.
            if (Build.VERSION.SDK_INT >= 23)
                owner.pickImage(owner.loadImage2, 1);
            else
                {
                    ImageUploader.uploadType = "load";
                    owner.startActivityForResult(owner.imageHelper.createChooserIntent(owner.loadImage2, owner.imagePaths, 1), 200);
                }
        }
        else
        {
            RequestFragment2.serverConnection = new ImagePickerSheet("request", owner.loadImage2, owner.imagePaths, 1);
            RequestFragment2.serverConnection.show(owner.getFragmentManager(), "delete");
        }
    }
}
