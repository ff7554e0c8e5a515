/*
 * Builds the contact-us screen: onCreateView inflates the layout, looks up the question list,
 * ticket list, ticket form and voice-recording views, applies fonts, and emits requests for
 * questions and the user's tickets over the socket shared through MasterNavigation. Click handling
 * is passed to separate listener classes that each receive this fragment. The list, adapter and
 * loading views sit in public static fields, so every newly created view overwrites them and they
 * keep pointing at the last inflated views until reassigned. setupSpinner wires the ticket form's
 * category spinner and its cancel and send buttons, and it must run after onCreateView because it
 * uses views assigned there.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.QuestionAdapter;
import app.ui.list.StringSpinnerAdapter;
import app.ui.list.TicketAdapter;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class ContactUsFragment extends Fragment {
	/**
	 * Static fields hold references beyond this instance's view lifetime; code reading them sees
	 * whichever fragment last ran onCreateView.
	 */
	public static String selectedTitle;
	public static RecyclerView questionList;
	public static QuestionAdapter questionAdapter;

	public static AVLoadingIndicatorView loadingIndicator;
	public static TextView emptyText;
	public static CoordinatorLayout refreshLayout;

	public static RecyclerView ticketList;
	public static TicketAdapter ticketAdapter;

	/**
	 * Voice-recording sub-views; they are looked up inside recordVoiceLayout and also collected
	 * into recordViews.
	 */
	RelativeLayout startRecordLayout, recordLayout, recordingLayout, stopLayout, showRecordingLayout,
			sendLayout,
			playBeforeSendLayout,
			pauseResumeBeforeSendLayout,
			uploadLayout, deleteLayout,
			playLayout,
			playAfterSendLayout,
			pauseResumeAfterSendLayout;
	Chronometer recordChronometer;
	SeekBar seekBarBeforeSend, seekBarAfterSend;
	/**
	 * Filled in onCreateView with the 18 recording views in a fixed order, starting with
	 * startRecordLayout and ending with pauseResumeIconAfterSend.
	 */
	ArrayList<View> recordViews;

	ImageView pauseResumeIconBeforeSend, pauseResumeIconAfterSend, backIcon;
	Button createTicketButton, callButton;
	FrameLayout createTicketFrame;
	RelativeLayout createTicketLayout, sendTicketLayout;

	EditText ticketTitleInput, ticketContentInput;
	TextView pageTitleText, commonQuestionsText, titleText, ticketTitleText, cancelTicketText;
	Button sendTicketButton;
	Spinner categorySpinner;

	String selectedCategory;

	RelativeLayout recordVoiceLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contactUs = inflater.inflate(com.obnovan.bar.project.R.layout.contact_us_layout_v2, container, false);

		// An OnKeyListener only receives key events while its view has focus, so the root is made
		// focusable in touch mode and focused before the back-to-home key listener is attached.
		contactUs.setFocusableInTouchMode(true);
		contactUs.requestFocus();
		contactUs.setOnKeyListener(new BackToHomeKeyListener(this));

		backIcon = contactUs.findViewById(R.id.iv_back);
		questionList = contactUs.findViewById(R.id.rv_question);

		loadingIndicator = contactUs.findViewById(R.id.av_loading_question);
		emptyText = contactUs.findViewById(R.id.tv_empty_rv);
		refreshLayout = contactUs.findViewById(R.id.coordinator_refresh);

		ticketList = contactUs.findViewById(R.id.rv_ticket);
		createTicketButton = contactUs.findViewById(R.id.btn_create_ticket);
		callButton = contactUs.findViewById(R.id.btn_call);

		createTicketLayout = contactUs.findViewById(R.id.rel_create_ticket);
		sendTicketLayout = contactUs.findViewById(R.id.rel_send_ticket);
		createTicketFrame = contactUs.findViewById(R.id.fl_create_ticket);

		pageTitleText = contactUs.findViewById(R.id.tv_page_title);
		commonQuestionsText = contactUs.findViewById(R.id.tv_common_questions);
		titleText = contactUs.findViewById(R.id.tv_title);
		ticketTitleText = contactUs.findViewById(R.id.tv_ticket_title);
		ticketTitleInput = contactUs.findViewById(R.id.et_ticket_title);
		ticketContentInput = contactUs.findViewById(R.id.et_ticket_content);
		cancelTicketText = contactUs.findViewById(R.id.tv_cancel_ticket);
		sendTicketButton = contactUs.findViewById(R.id.btn_send_ticket);
		categorySpinner = contactUs.findViewById(R.id.sp_ticket_category);

		recordVoiceLayout = contactUs.findViewById(R.id.rel_record_voice);
		// These lookups search only below recordVoiceLayout, so a matching id elsewhere in the
		// page cannot be returned instead.
		startRecordLayout = recordVoiceLayout.findViewById(R.id.rel_start_to_record);
		recordLayout = recordVoiceLayout.findViewById(R.id.rel_record);
		recordingLayout = recordVoiceLayout.findViewById(R.id.rel_recording);
		stopLayout = recordVoiceLayout.findViewById(R.id.rel_stop);
		showRecordingLayout = recordVoiceLayout.findViewById(R.id.rel_show_recording);
		recordChronometer = recordVoiceLayout.findViewById(R.id.chm_record_time);
		sendLayout = recordVoiceLayout.findViewById(R.id.rel_send);
		playBeforeSendLayout = recordVoiceLayout.findViewById(R.id.rel_play_before_send);
		pauseResumeBeforeSendLayout = recordVoiceLayout.findViewById(R.id.rel_pause_resume_before_send);
		uploadLayout = recordVoiceLayout.findViewById(R.id.rel_upload);
		deleteLayout = recordVoiceLayout.findViewById(R.id.rel_delete);
		seekBarBeforeSend = recordVoiceLayout.findViewById(R.id.seek_bar_play_before_send);
		pauseResumeIconBeforeSend = recordVoiceLayout.findViewById(R.id.iv_pause_resume_before_send);

		playLayout = recordVoiceLayout.findViewById(R.id.rel_play);
		playAfterSendLayout = recordVoiceLayout.findViewById(R.id.rel_play_after_send);
		pauseResumeAfterSendLayout = recordVoiceLayout.findViewById(R.id.rel_pause_resume_after_send);
		seekBarAfterSend = recordVoiceLayout.findViewById(R.id.seek_bar_play_after_send);
		pauseResumeIconAfterSend = recordVoiceLayout.findViewById(R.id.iv_pause_resume_after_send);

		recordViews = new ArrayList<>();
		recordViews.add(startRecordLayout);
		recordViews.add(recordLayout);
		recordViews.add(recordingLayout);
		recordViews.add(stopLayout);
		recordViews.add(showRecordingLayout);
		recordViews.add(recordChronometer);
		recordViews.add(sendLayout);
		recordViews.add(playBeforeSendLayout);
		recordViews.add(pauseResumeBeforeSendLayout);
		recordViews.add(uploadLayout);
		recordViews.add(deleteLayout);
		recordViews.add(seekBarBeforeSend);
		recordViews.add(pauseResumeIconBeforeSend);
		recordViews.add(playLayout);
		recordViews.add(playAfterSendLayout);
		recordViews.add(pauseResumeAfterSendLayout);
		recordViews.add(seekBarAfterSend);
		recordViews.add(pauseResumeIconAfterSend);


		// getContext() is non-null here because the fragment is attached during onCreateView;
		// createFromAsset throws if the font asset cannot be read.
		Typeface black = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Black.ttf");
		pageTitleText.setTypeface(black);
		ticketTitleText.setTypeface(black);
		Typeface bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
		commonQuestionsText.setTypeface(bold);
		titleText.setTypeface(bold);

		// Sets the shared page index in MasterNavigation to 0 each time this view is created.
		MasterNavigation.currentPage = 0;

		// Assigns the voiceRecorder field declared below onCreateView; field order does not matter
		// to instance methods.
		voiceRecorder = new CustomDialogs(getActivity());

		// The indicator is shown before the requests go out, and nothing in this method hides it.
		loadingIndicator.show();

		backIcon.setOnClickListener(new HomeButtonClickListener(this));

		JSONObject jsonObject = new JSONObject();
		// put throws only for a null key or a non-finite number, so with these literals the catch,
		// which just prints the trace, is not reached.
		try {
			jsonObject.put("target", (Object) "members");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Both emits are fire-and-forget here; the tickets request sends the literal string "{}"
		// rather than a JSONObject, and no reply is handled in this method.
		MasterNavigation.socket.emit("get_questions", jsonObject);
		MasterNavigation.socket.emit("get_my_tickets", "{}");

		createTicketButton.setOnClickListener(new ChatRevealClickListener(this));

		callButton.setOnClickListener(new SupportPhoneClickListener(this));

		return contactUs;
	}

	CustomDialogs voiceRecorder;

	/**
	 * Uses categorySpinner, cancelTicketText and sendTicketButton, which are null until
	 * onCreateView has run, and getContext(), which is null once the fragment is detached.
	 */
	public void setupSpinner() {
		String[] strings = getContext().getResources().getStringArray(R.array.ticket_category);
		StringSpinnerAdapter stringSpinnerAdapter = new StringSpinnerAdapter(getContext(), strings);

		categorySpinner.setAdapter(stringSpinnerAdapter);
		// Category selection is handled by SpinnerItemSelectedListener, which receives this
		// fragment.
		categorySpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));

		cancelTicketText.setOnClickListener(new CircularRevealClickListener2(this));

		sendTicketButton.setOnClickListener(new SubmitTicketClickListener(this));
	}
}
