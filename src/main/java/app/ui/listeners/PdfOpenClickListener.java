/*
 * Builds the load's PDF address from server_url, "pdfs/" and the load's PDF name plus ".pdf", e.g.
 * name "x" gives server_url followed by "pdfs/x.pdf", and passes it to a new FileDownloader.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.FileDownloader;

class PdfOpenClickListener implements View.OnClickListener {
    final LoadDetailFragment owner;
    PdfOpenClickListener(LoadDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The clicked view is kept in the static driverView before the FileDownloader is created.
        LoadDetailFragment.driverView = v;
        String driverPdfUrl = v.getResources().getString(R.string.server_url) + "pdfs/" + LoadDetailFragment.load.getPdfName() + ".pdf";
        new FileDownloader(driverPdfUrl);
    }
}
