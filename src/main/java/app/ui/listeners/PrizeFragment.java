/*
 * Shows the reward headline and text parsed into ServerResponseParser in a bold IRANSans typeface,
 * with a next button and a more-details link. requestContactsPermission opens RecommendFragment
 * only when READ_CONTACTS is already granted. Otherwise it asks for the permission, and on later
 * requests where the system shows no rationale it shows its own explanation dialog. GuidePrefs
 * remembers whether a request has been made.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.javaClass.GuidePrefs;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

public class PrizeFragment extends Fragment {
    RelativeLayout relNext, relMoreDetail;
    CustomDialogs loadingDialog;
    /**
     * The activity's permission-result handling has to use the same code to recognise this
     * request.
     */
    final int contactsRequestCode = 1442;
    private GuidePrefs contactPermissionPrefs;
    TextView tvPrize, tvPrizeAmount;

    final void requestContactsPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED; any other result means the permission is not
        // held yet.
        if(ContextCompat.checkSelfPermission(this.getContext(), "android.permission.READ_CONTACTS") != 0) {
            ActivityCompat.requestPermissions(this.getActivity(), new String[]{"android.permission.READ_CONTACTS"}, this.contactsRequestCode);
            // explain the permission once it has already been requested before
            if(this.contactPermissionPrefs.wasPermissionRequested() && !ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), "android.permission.READ_CONTACTS")) {
                // The system gives no rationale after a permanent denial, so this dialog is then
                // the only explanation the user sees.
                this.loadingDialog.showOkDialog(this.getContext().getResources().getString(R.string.str_permission_contact));
            }
            // This is set after the check, so the first request never shows the dialog.
            this.contactPermissionPrefs.setPermissionRequested(true);
        }
        else {
            RecommendFragment createFormFragment = new RecommendFragment();
            FragmentTransaction transaction = this.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_content, createFormFragment);
            // The replace is not added to the back stack.
            transaction.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prize_layout, container, false);
        // Taking focus lets MessageKeyListener receive key events on this view.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new MessageKeyListener(this));

        tvPrize = view.findViewById(R.id.tv_prize);
        tvPrizeAmount = view.findViewById(R.id.tv_prize1);
        relNext = view.findViewById(R.id.rel_next);
        relMoreDetail = view.findViewById(R.id.rel_more_detail);
        tvPrize.setText(ServerResponseParser.rewardHeadline);
        tvPrizeAmount.setText(ServerResponseParser.rewardText);

        // Both are created here because requestContactsPermission uses them, so it must not run
        // before onCreateView.
        loadingDialog = new CustomDialogs(this.getActivity());
        contactPermissionPrefs = new GuidePrefs(this.getContext());

        Typeface tf = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        tvPrize.setTypeface(tf);
        tvPrizeAmount.setTypeface(tf);

        this.relNext.setOnClickListener(new CreateFormClickListener(this));
        this.relMoreDetail.setOnClickListener(new ClubDetailsClickListener(this));

        return view;
    }
}
