/*
 * Retrofit callback that reduces an upload reply to one call on its ImageUploader.UploadTask:
 * onUploaded with the id, or onUploadFailed. Each onResponse or onFailure makes exactly one of
 * those calls.
 */
package com.obnovan.bar.project.javaClass;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the answer to an image upload. A reply {"status": "1", "detail": "<id>"} hands the
 * stored image's id to the task; any other reply, an HTTP error or a network failure counts as a
 * failed upload.
 */
class UploadCallback implements Callback<ResponseBody> {

    final ImageUploader.UploadTask task;

    UploadCallback(ImageUploader.UploadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String imageId = null;
        // For a non-2xx reply, Retrofit leaves body() null and puts the content in errorBody,
        // which isn't read here.
        if (response.isSuccessful() && response.body() != null) {
            try {
                // string() reads the whole body and can be called only once.
                JSONObject reply = new JSONObject(response.body().string());
                Log.i("_upload_response", reply.toString());
                // A missing status or detail throws JSONException, which is logged below, and the
                // upload counts as failed.
                if (reply.getString("status").equals("1")) {
                    imageId = reply.getString("detail");
                }
            } catch (IOException | JSONException e) {
                Log.i("_catch", "upload response: " + e.getMessage());
            }
        }

        if (imageId != null) {
            task.onUploaded(imageId);
        } else {
            task.onUploadFailed();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.i("_catch", "upload failed: " + t.getMessage());
        task.onUploadFailed();
    }
}
