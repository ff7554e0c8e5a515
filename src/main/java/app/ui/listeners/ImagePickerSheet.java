/*
 * Bottom sheet that lets the user delete an image or choose another one, then loads, shrinks and
 * uploads the chosen picture. onCreateView wires its two options. The "other image" path runs
 * through RequestTypeClickListener, which creates the ImageUploader and then calls
 * requestImagePick or starts the chooser. The result returns to onActivityResult under request
 * code 200. There the file is measured, compressed when over the size limit, decoded to a bitmap
 * and handed to the uploader.
 */
package app.ui.listeners;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.javaClass.BitmapFixer;
import com.obnovan.bar.project.javaClass.GuidePrefs;
import com.obnovan.bar.project.javaClass.ImageCompressor;
import com.obnovan.bar.project.javaClass.ImageUploader;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.InputStream;

import androidx.core.content.ContextCompat;

public class ImagePickerSheet extends BottomSheetDialogFragment {

    /**
     * Request code used only for the storage permission request; the chooser itself uses 200.
     */
    private final int imageRequestCode = 1430;
    /**
     * Set by RequestTypeClickListener before any pick and null until then; requestImagePick and
     * onActivityResult both depend on it.
     */
    com.obnovan.bar.project.javaClass.ImageUploader imagePicker;
    private com.obnovan.bar.project.javaClass.GuidePrefs permissionHelper;
    String type;
    ImageView imageView;
    String[] choices;
    int position;
    private TextView deleteTextView;
    private TextView otherImageView;
    com.obnovan.bar.project.customs.CustomDialogs alertHelper;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; with
     * this one, type, image view, choices and position stay unset.
     */
    public ImagePickerSheet() {
    }

    public ImagePickerSheet(String type, ImageView imageView, String[] choices, int position) {
        this.type = type;
        this.imageView = imageView;
        this.choices = choices;
        this.position = position;
    }

    /**
     * Needs onCreateView to have run, since it uses the dialog and preference helpers created
     * there. It also needs imagePicker set by the caller.
     */
    void requestImagePick(ImageView imageView, int position) {

        int readPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each check gives 0 when granted and -1 when denied, so the sum is 0 only when both are
        // granted. One denial gives 0 + -1 = -1 and triggers the request.
        int writePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // If a storage permission is denied - ask for the permissions
        if ((readPermission + writePermission) != PackageManager.PERMISSION_GRANTED) {

            // This branch only asks for permission; no chooser is started here.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, imageRequestCode);

            // If the preference says permission was asked before and the system advises no
            // rationale, a dialog shows the storage permission message.
            if (permissionHelper.isStoragePermissionRequested() && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                alertHelper.showOkDialog(getContext().getResources().getString(R.string.str_permission_storage));
            }

            // Records that a request was made, so a later denial can show the message above.
            permissionHelper.setStoragePermissionRequested(true);
        } else {

            // Request code 200 matches the check in onActivityResult.
            startActivityForResult(imagePicker.createChooserIntent(imageView, choices, position), 200);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.delete_img_layout, root, false);

        deleteTextView = (TextView) v.findViewById(R.id.tv_delete);
        otherImageView = (TextView) v.findViewById(R.id.tv_other_img);

        alertHelper = new CustomDialogs(getActivity());
        permissionHelper = new GuidePrefs(getContext());

        deleteTextView.setOnClickListener(new ProfileImageResetListener(this));
        otherImageView.setOnClickListener(new RequestTypeClickListener(this));

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed picks are ignored.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 200) {

            float fileSizeInMB;
            String filePath = imagePicker.resolveImagePath(data);

            try {
                // Integer division runs first, then float: 3,145,728 bytes / 1024 = 3072, and 3072
                // / 1024.0f = 3.0 MB.
                fileSizeInMB = new File(filePath).length() / 1024 / 1024.0f;
                Log.i("_upload_img_size1", Float.toString(fileSizeInMB));
            } catch (Exception e) {
                // new File throws on a null path. A path that can't be resolved therefore shows
                // the upload error and counts as 0 MB.
                Log.i("_catch", "select image from Files/RECENT IMAGES has null filePath");
                alertHelper.showCustomDialog(getResources().getString(R.string.str_upload_error));
                fileSizeInMB = (float) 0.0;
            }

            // Files above the configured limit are replaced by a compressed copy, and that copy's
            // path is used from here on.
            if (fileSizeInMB > (getResources().getInteger(R.integer.image_size_in_mb))) {
                ImageCompressor imageCompressor = new ImageCompressor(getContext());
                filePath = imageCompressor.compress(filePath);
            }

            if (filePath != null) {
                imagePicker.bitmap = BitmapFactory.decodeFile(filePath);
            } else {
                // A null path ends the handling with no upload.
                return;
            }

            // If the file can't be decoded, the picked content URI is read as a stream. If that
            // fails, the bitmap comes from the intent's "data" extra.
            if (imagePicker.bitmap == null) {
                Log.i("_catch", "android 10, gallery");
                InputStream inputStream;
                try {
                    inputStream = getContext().getContentResolver().openInputStream(data.getData());
                    imagePicker.bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (Exception e) {
                    Log.i("_catch12", "android 11, camera");
                    imagePicker.bitmap = (Bitmap) data.getExtras().get("data");
                    e.printStackTrace();
                }
            }


            // Only images that weren't compressed go through BitmapFixer together with their path.
            if (fileSizeInMB <= (getResources().getInteger(R.integer.image_size_in_mb))) {

                BitmapFixer bitmapFixer = new BitmapFixer();
                imagePicker.bitmap = bitmapFixer.fixBitmap(filePath, imagePicker.bitmap);
            }

            // Uploads whatever bitmap the steps above produced.
            imagePicker.startUpload();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Sets the slide animation style on the dialog window and makes the sheet's parent
        // transparent. getView needs onCreateView to have returned a view.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.bottom_sheet_animation; //style id
        // transparent background behind the sheet
        ((View) getView().getParent()).setBackgroundColor(0);
    }
}
