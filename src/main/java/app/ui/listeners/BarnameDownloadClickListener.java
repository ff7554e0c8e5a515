/*
 * Downloads the waybill image of the load shown in LoadDetailFragment, or shows a short toast when
 * the load has no uploaded file.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.FileDownloader;

class BarnameDownloadClickListener implements View.OnClickListener {

    final LoadDetailFragment owner;

    BarnameDownloadClickListener(LoadDetailFragment o1) {
        owner = o1;
    }

    @Override
    public void onClick(View view) {
        // A missing upload is marked by the literal text "null" as the file name, not by a Java
        // null.
        if (LoadDetailFragment.load.getBarnameFileName().equals("null")) {
            Toast.makeText(owner.getContext(), "بارنامه آپلود نشده", Toast.LENGTH_SHORT).show();
        } else {
            LoadDetailFragment.driverView = view;
            // Example: with file name abc the URL is the server_url string followed by
            // "uploaded_barname/abc.jpg".
            String url = view.getResources().getString(R.string.server_url) + "uploaded_barname/" + LoadDetailFragment.load.getBarnameFileName() + ".jpg";
            new FileDownloader(url);
        }
    }
}
