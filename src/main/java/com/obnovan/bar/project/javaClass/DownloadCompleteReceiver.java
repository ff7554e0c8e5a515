/*
 * Listens for download-complete broadcasts and compares each broadcast's download id with the id
 * its FileDownloader stored when it enqueued.
 */
package com.obnovan.bar.project.javaClass;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final FileDownloader owner;

    DownloadCompleteReceiver(FileDownloader c) {
        owner = c;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts for other downloads fail this id check and are ignored.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == owner.downloadId) {
        }
    }
}
