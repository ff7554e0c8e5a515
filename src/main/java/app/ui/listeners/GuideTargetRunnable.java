/*
 * Shows a one-off guide overlay that highlights the auction-extension text on LoadDetailFragment2,
 * with a title, an explanation string and a radius taken from resources.
 */
package app.ui.listeners;

import android.util.Log;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.TargetGuide;

class GuideTargetRunnable implements Runnable {
         final LoadDetailFragment2 host;

         GuideTargetRunnable(LoadDetailFragment2 host) {
             this.host = host;
         }

        @Override
        public void run() {
            try {
                new TargetGuide(host.getActivity(), host.getContext()).show(host.extensionText,
                        "تمدید زمان پیشنهادگیری", LoadDetailFragment2.context.getResources().getString(R.string.guide_extension),
                        host.getResources().getInteger(R.integer.target_radius_medium));
                // This line is reached only when show() did not throw, so a failed overlay leaves
                // the guide unmarked.
                host.networkChecker.setGuideShown(true);
            } catch (Exception e) {
                Log.i("_catch", "target view");
            }
        }
    }
