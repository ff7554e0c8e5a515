/*
 * Starts a download of the load's PDF after storing the clicked view in LoadDetailFragment's
 * static driverView. For example, file name abc gives the server_url string followed by
 * "pdfs/abc.pdf".
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.FileDownloader;

class PdfDownloadClickListener implements View.OnClickListener {

    final LoadDetailFragment owner;

    PdfDownloadClickListener(LoadDetailFragment o1) {
        owner = o1;
    }

    @Override
    public void onClick(View view) {
        LoadDetailFragment.driverView = view;
        String url = view.getResources().getString(R.string.server_url) + "pdfs/" + LoadDetailFragment.load.getPdfFileName() + ".pdf";
        new FileDownloader(url);
    }
}
