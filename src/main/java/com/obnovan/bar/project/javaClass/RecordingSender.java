/*
 * One-shot OkHttp callback for sending a voice note. send shows a dialog that can't be cancelled,
 * builds a multipart body from the bytes in memory and enqueues the call with this object as its
 * callback. Both onFailure and onResponse end in finish, which moves to the UI thread and
 * dismisses the dialog. It then either shows an error dialog or writes the id into static fields
 * of ContactUsFragment, TicketAdapter and AudioRecordController. send must run first, since finish
 * dismisses the dialog that send creates.
 */
package com.obnovan.bar.project.javaClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.customs.CustomDialogs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.ui.list.TicketAdapter;
import app.ui.listeners.ContactUsFragment;
import dmax.dialog.SpotsDialog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a recorded voice note as the multipart part "file" to server_url + "uploaded_voices".
 * The server keeps it as uploaded_voices/<id>.m4a and answers {"status": "1", "detail": "<id>"}.
 * The id goes to the ticket being written ("create") or answered ("reply"), the uploaded note
 * becomes the recorder's second track, and the recorder's send panel (view 6) gives way to the
 * panel that plays the sent note (view 13).
 */
class RecordingSender implements Callback {

    private final Context context;
    private final Activity activity;
    /**
     * Expected to be "create" or "reply"; any other value sets only AudioRecordController.sTitle.
     */
    private final String recipient;
    /**
     * Only its name is used, as the part's file name; the uploaded content comes from audioBytes.
     */
    private final File sound;
    private final byte[] audioBytes;
    /**
     * Read by index 6 and 13, so it needs at least 14 entries.
     */
    private final ArrayList<View> views;
    /**
     * Created in send and dismissed in finish.
     */
    private AlertDialog progressDialog;

    RecordingSender(Context context, Activity activity, String recipient, File sound, byte[] audioBytes, ArrayList<View> views) {
        this.context = context;
        this.activity = activity;
        this.recipient = recipient;
        this.sound = sound;
        this.audioBytes = audioBytes;
        this.views = views;
    }

    void send() {
        // The dialog can't be cancelled, so it stays up until finish closes it on either outcome.
        progressDialog = new SpotsDialog.Builder().setContext(context).setMessage("در حال ارسال صدا").setCancelable(false).build();
        progressDialog.show();

        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", sound.getName(), RequestBody.create(MediaType.parse("audio/mp4"), audioBytes))
                .addFormDataPart("name", "file")
                .build();
        Request request = new Request.Builder()
                .url(context.getResources().getString(R.string.server_url) + "uploaded_voices")
                .post(body)
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks arrive off the
        // UI thread; finish therefore posts to it. A new client is built for each send.
        new OkHttpClient().newCall(request).enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.i("_catch", "voice upload failed: " + e.getMessage());
        finish(null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        String voiceId = null;
        try {
            if (response.isSuccessful() && response.body() != null) {
                // string() reads the whole body and can be called only once per response.
                JSONObject reply = new JSONObject(response.body().string());
                Log.i("_voice_upload", reply.toString());
                // A reply such as {"status":"0"} leaves voiceId null. A missing field throws
                // JSONException, which is caught below, so both end as a failure.
                if (reply.getString("status").equals("1")) {
                    voiceId = reply.getString("detail");
                }
            }
        } catch (IOException | JSONException e) {
            Log.i("_catch", "voice upload response: " + e.getMessage());
        } finally {
            // Closing in finally frees the connection even when reading or parsing fails.
            response.close();
        }
        finish(voiceId);
    }

    /**
     * Runs the outcome on the UI thread; a null id is a failed upload.
     */
    private void finish(final String voiceId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                if (voiceId == null) {
                    new CustomDialogs(activity).showCustomDialog("فایل صوتی شما ارسال نشد. مجددا تلاش کنید.");
                    return;
                }
                if (recipient.equals("create")) {
                    ContactUsFragment.selectedTitle = voiceId;
                } else if (recipient.equals("reply")) {
                    TicketAdapter.ticketKey = voiceId;
                }
                // For id "57" this becomes server_url + "uploaded_voices/57.m4a".
                AudioRecordController.sTitle = context.getResources().getString(R.string.server_url)
                        + "uploaded_voices/" + voiceId + ".m4a";
                views.get(6).setVisibility(View.INVISIBLE);
                views.get(13).setVisibility(View.VISIBLE);
            }
        });
    }
}
