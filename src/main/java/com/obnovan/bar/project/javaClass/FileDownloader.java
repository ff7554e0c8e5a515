/*
 * Enqueues one URL with the system DownloadManager, saving it to a file named Dummy in the app's
 * external files directory. Before that, it registers a DownloadCompleteReceiver that matches
 * completions against the stored downloadId. All context access goes through the static
 * LoadDetailFragment.driverView, which must already be set.
 */
package com.obnovan.bar.project.javaClass;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import app.ui.listeners.LoadDetailFragment;

import java.io.File;

public class FileDownloader {

    /**
     * The id returned by enqueue, which the receiver compares with the id in each broadcast.
     */
    long downloadId;

    public FileDownloader(String url) {
        DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(this);
        // Registered before enqueue, so the completion broadcast for this download cannot arrive
        // before the receiver exists.
        LoadDetailFragment.driverView.getContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        enqueueDownload(url);
    }

    private void enqueueDownload(String url) {
        File folder = new File(LoadDetailFragment.driverView.getContext().getExternalFilesDir(null), "Dummy");

        // The notification stays visible during and after the download, and metered and roaming
        // networks are both allowed.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle("بارنامه")
                .setDescription("در حال دانلود")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(folder))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true);
        DownloadManager downloadManager = (DownloadManager) LoadDetailFragment.driverView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
    }
}
