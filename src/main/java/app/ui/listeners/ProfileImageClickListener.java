/*
 * Handles a tap on the fifth load-image slot (index 4) of RequestFragment2. If the slot has no
 * path, it starts picking an image. If the slot is filled, it opens an ImagePickerSheet for that
 * slot instead.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.obnovan.bar.project.javaClass.ImageUploader;

class ProfileImageClickListener implements View.OnClickListener {
         final RequestFragment2 host;

         ProfileImageClickListener(RequestFragment2 host) {
             this.host = host;
         }

        @Override
        public void onClick(View v) {
            if (host.imagePaths[4] == null) {
                // From API 23 the host's pickImage is used. Older versions set the upload type to
                // "load" and start the chooser straight away, with request code 200 for the
                // result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    host.pickImage(host.loadImage5, 4);
                } else {
                    ImageUploader.uploadType = "load";
                    Intent chooser = host.imageHelper.createChooserIntent(host.loadImage5, host.imagePaths, 4);
                    host.startActivityForResult(chooser, 200);
                }
            } else {
                // The sheet is kept in the static serverConnection field and shown with the tag
                // "delete".
                RequestFragment2.serverConnection = new ImagePickerSheet("request", host.loadImage5, host.imagePaths, 4);
                RequestFragment2.serverConnection.show(host.getFragmentManager(), "delete");
            }
        }
    }
