package com.obnovan.bar.project.javaClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;

import dmax.dialog.SpotsDialog;

/**
 * Holds the state of one image pick and upload; createChooserIntent stores the target view, urls
 * and request index that the later upload reads.
 */
public class ImageUploader extends androidx.appcompat.app.AppCompatActivity {

    String baseUrl;
    Activity activity;
    Context context;
    public static String uploadType;
    public String[] urls;
    ProfileUploadService profileService;
    LoadUploadService loadService;
    DocsUploadService docsService;
    public ImageView imageView;
    public Bitmap bitmap;
    String userName;
    String label;
    String extraText;
    int requestIndex;

    AlertDialog progressDialog;

    int requestCode = 1372;

    public ImageUploader(Context context, Activity activity, String userName) {
        this.context = context;
        this.activity = activity;
        this.userName = userName;
        initServices();
    }

    /**
     * Helper method for resolving the image filePath.
     *
     * @param uri the content URI.
     * @return a filePath
     */
    private String getPathFromUri(Uri uri) {
        // if we have an image uri (content) get the filePath
        String filePath;
        String[] proj = {MediaStore.Images.Media.DATA};
        // The cursor is read once and never closed; it is assumed to be non-null and to hold at
        // least one row.
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        filePath = cursor.getString(column_index);
        return filePath;
    }

    /**
     * Helper method for deleting a file, or a directory with all of its contents.
     *
     * @param fileOrDirectory the file or directory to delete.
     */
    private void deleteRecursively(File fileOrDirectory) {
        // listFiles() can return null for an unreadable directory, which would throw here;
        // children are deleted first because a non-empty directory cannot be removed.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);

        fileOrDirectory.delete();
    }

    /**
     * Helper method for resolving the image filePath from an incoming intent.
     *
     * @param data the intent returned by the image picker.
     * @return the image filePath.
     */

    private String getPathFromIntent(Intent data) {

        String filePath;
        // A picker result with no data URI is treated as a camera shot saved to the default file.
        boolean isCamera = (data == null || data.getData() == null);

        if (isCamera)
            filePath = getDefaultImageUri().getPath();
        else
            filePath = getPathFromUri(data.getData());

        return filePath;
    }

    /**
     * Helper method for getting the default image uri.
     *
     * @return the image uri.
     */
    private Uri getDefaultImageUri() {
        // Passing an empty type gives the app's own external files root; it is null when external
        // storage is unavailable, and so is the returned Uri.
        File externalFile = context.getExternalFilesDir("");

        File photoFile = externalFile != null ? new File(externalFile.getPath(), "profile.png") : null;

        // Get a file URI from the default image file
        return photoFile != null ? Uri.fromFile(photoFile) : null;
    }

    /**
     * Builds a chooser over the apps that can pick an image; the documents UI, when present,
     * is the main choice.
     *
     * @return the chooser {@link Intent} to show to the user.
     */
    public Intent createChooserIntent(ImageView imageView, String[] urls, int requestIndex) {
        this.imageView = imageView;
        this.urls = urls;
        this.requestIndex = requestIndex;
        List<Intent> cameraIntents = new ArrayList<>();
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> listGallery = packageManager.queryIntentActivities(galleryIntent, 0);
        for (ResolveInfo res : listGallery) {
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            cameraIntents.add(intent);
        }

        // Select the default intent
        Intent defaultIntent = cameraIntents.get(cameraIntents.size() - 1);
        for (Intent intent : cameraIntents) {
            String className = intent.getComponent().getClassName();
            // The documents UI, when installed, replaces that fallback as the primary choice.
            if (className.equals("com.android.documentsui.DocumentsActivity")) {
                defaultIntent = intent;
                break;
            }
        }

        // Remove the default
        cameraIntents.remove(defaultIntent);

        // Set up the chooser intent
        Intent chooserIntent = Intent.createChooser(defaultIntent, "Select source");
        // The remaining pickers are offered as extra entries, so the primary one is removed first
        // to avoid listing it twice.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

        return chooserIntent;
    }

    /**
     * Resolves the file path of the image picked through the given intent.
     *
     * @param data the intent returned from the image picker.
     */
    public String resolveImagePath(Intent data) {
        String imagePath = getPathFromIntent(data);

        return imagePath;
    }

    public void initServices() {
        // One HTTP client is shared by the three services; each service gets its own builder with
        // the same base URL.
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().build();

        baseUrl = context.getResources().getString(R.string.server_url);

        retrofit2.Retrofit.Builder retrofit = new retrofit2.Retrofit.Builder();
        retrofit.baseUrl(baseUrl);
        retrofit.client(client);
        profileService = retrofit
                .build()
                .create(ProfileUploadService.class);

        retrofit = new retrofit2.Retrofit.Builder();
        retrofit.baseUrl(baseUrl);
        retrofit.client(client);
        loadService = retrofit
                .build()
                .create(LoadUploadService.class);

        retrofit = new retrofit2.Retrofit.Builder();
        retrofit.baseUrl(baseUrl);
        retrofit.client(client);
        docsService = retrofit
                .build()
                .create(DocsUploadService.class);
    }

    public void startUpload() {
        // Runs on a background thread; bitmap, urls and uploadType must all be set before this
        // call.
        new UploadTask().execute();
    }

    class UploadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {

            try {
                //create a file to write bitmap data
                File fileDir = context.getFilesDir();
                // Reuses one fixed file name, so each upload overwrites the previous temporary
                // image.
                File uploadFile = new File(fileDir, "image.png");

                //Convert bitmap to byte array
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Compressed as JPEG at quality 50 although the file name ends in .png.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                byte[] bytes = bos.toByteArray();

                //write the bytes in file
                FileOutputStream fos = new FileOutputStream(uploadFile);
                fos.write(bytes);
                fos.flush();
                fos.close();
                // Integer division truncates first, e.g. 1,572,864 bytes gives 1536 KB, then 1.5
                // MB.
                long imgByteSize = bytes.length / 1024;
                float imgMByteSize = imgByteSize / 1024f;
                Log.i("_upload_img_size3", Float.toString(imgMByteSize));

                okhttp3.RequestBody fileBody = okhttp3.RequestBody.create(
                        okhttp3.MediaType.parse("image/*"), uploadFile);

                okhttp3.MultipartBody.Part file =
                        okhttp3.MultipartBody.Part.createFormData("file", uploadFile.getName(), fileBody);

                okhttp3.RequestBody filename = okhttp3.RequestBody
                        .create(okhttp3.MediaType.parse("text/plain"), "file");

                // Profile is the default call; an unrecognised uploadType keeps it, and a null
                // uploadType throws here.
                retrofit2.Call<okhttp3.ResponseBody> urlCall = profileService.a(file, filename);
                if (uploadType.equals("profile")) {
                    urlCall = profileService.a(file, filename);
                } else if (uploadType.equals("docs")) {
                    urlCall = docsService.a(file, filename);
                } else if (uploadType.equals("load")) {
                    urlCall = loadService.a(file, filename);
                }
                // Enqueues the request asynchronously; its result arrives in UploadCallback, not
                // in onPostExecute.
                urlCall.enqueue(new UploadCallback(UploadTask.this));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                cancel(false);
            } catch (IOException e) {
                e.printStackTrace();
                cancel(false);
            }

            // Runs even when writing the file failed; urls must be non-null.
            for (int i = 0; i < urls.length; i++) {
                Log.i("url", urls[i] + "\n");
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

        /**
         * Writing the image failed, so nothing was sent: the user is told as for a failed upload.
         */
        @Override
        protected void onCancelled() {
            onUploadFailed();
        }

        @Override
        protected void onPreExecute() {
            // Non-cancelable, so it stays up until some other code dismisses it.
            progressDialog = new SpotsDialog.Builder().setContext(context).setMessage("در حال بارگذاری").setCancelable(false).build();
            progressDialog.show();
            super.onPreExecute();
        }

        /**
         * The server stored the image under imageId: the id goes into the requested slot of urls,
         * the picked image into the view, and a profile picture is also set on the user's profile.
         */
        void onUploaded(String imageId) {
            progressDialog.dismiss();
            urls[requestIndex] = imageId;
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            if ("profile".equals(uploadType)) {
                org.json.JSONObject profileImage = new org.json.JSONObject();
                try {
                    profileImage.put("profile_img", imageId);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                MasterNavigation.socket.emit("set_profile_image", profileImage);
                MasterNavigation.socket.emit("get_my_info", "{}");
            }
        }

        /**
         * The slot keeps its earlier value and the user is told the upload failed.
         */
        void onUploadFailed() {
            progressDialog.dismiss();
            new CustomDialogs(activity).showCustomDialog(context.getResources().getString(R.string.str_upload_error));
        }
    }
}
