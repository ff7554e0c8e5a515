/*
 * Robolectric tests of the member's support features. They cover the FAQ and call request, tickets
 * and replies with recorded voice notes, the message list with its links and read state, live
 * message notifications and a one-time survey. The Microphone shadow and audioDevice together make
 * recording produce a non-empty file, and make the shadowed player accept any file or URL that has
 * bytes. Because of this, the recording and playback views can change state. The contactUs and
 * messages helpers return to the needed screen and then wait until the page has replaced its
 * adapters. Their assertions only mean something after the data has been reloaded.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import app.ui.listeners.ContactUsFragment;
import app.ui.listeners.HomeFragment;
import app.ui.listeners.MessageFragment;

/**
 * The shadow listed in Config replaces Robolectric's MediaRecorder shadow for every test in the
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SupportTest.Microphone.class)
public class SupportTest {

    /** The device's microphone: what was recorded is in the output file once the recorder stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // The parent stop runs first, so the recorder's state changes as usual. Writing the
            // output file after it means that a stopped recording always leaves a non-empty file
            // behind.
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' ', 0, 0, 0, 0, 'M', '4', 'A', ' ', 'i', 's', 'o', 'm'});
            } catch (Exception e) {
                // stop declares no IOException, so a failed write is wrapped in an unchecked
                // exception and fails the test where it happens.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The device's player plays a file or URL that holds audio; the app may record and play. */
    private static void audioDevice() {
        // Both permissions are granted up front, so the recording controls run without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The shadow hands the provider a data source object, and the path or URL it wraps is
            // read from its field reflectively.
            String path = ReflectionHelpers.getField(source, "dataSource");
            try {
                // For an http source the whole body is downloaded and counted; otherwise the local
                // file's length is used.
                long bytes = path.startsWith("http") ? new URL(path).openStream().readAllBytes().length : new File(path).length();
                // A non-empty source gets media info with a 3000 ms duration and no preparation
                // delay. An empty or unreadable source gets none, so the player has nothing to
                // play for it.
                return bytes > 0 ? new ShadowMediaPlayer.MediaInfo(3000, 0) : null;
            } catch (Exception e) {
                return null;
            }
        });
    }

    /** Opens the support page from the home tile and waits for its FAQ and tickets. */
    private static ContactUsFragment contactUs(MasterNavigation main) {
        while (!(Screens.contentAfterIdle(main) instanceof HomeFragment)) Screens.back(main);
        // The adapters in place before the tap are kept, so the wait below only passes after the
        // page has built new ones.
        Object questions = ContactUsFragment.questionAdapter, tickets = ContactUsFragment.ticketAdapter;
        Screens.contentAfterIdle(main).getView().findViewById(R.id.rel_support).performClick();
        assertTrue(Screens.waitFor(() -> ContactUsFragment.questionAdapter != questions && ContactUsFragment.ticketAdapter != tickets));
        // A short extra pass lets the lists bind their rows after the adapters change.
        Screens.pass(100);
        return (ContactUsFragment) Screens.contentAfterIdle(main);
    }

    @Test
    public void theSupportPageShowsTheFaqAndTakesACallRequest() {
        Members.signIn("09129130001", "نازنین شریفی");
        // The field is cleared first, so the wait at the end can only pass once the call request
        // writes the expected number into it.
        MasterNavigation.deviceToken = null;
        MasterNavigation main = Members.open();
        View page = contactUs(main).getView();
        // The FAQ holds two entries, and each answer stays hidden until its question is tapped.
        assertEquals(2, ContactUsFragment.questionAdapter.getItemCount());
        assertTrue(Screens.texts(main).contains("چطور بار ثبت کنم؟"));
        assertFalse(Screens.texts(main).contains("از صفحه اصلی مبدا و مقصد را انتخاب کنید."));
        // a tap on the question opens its answer
        ((ViewGroup) Screens.row(ContactUsFragment.questionList, 0).findViewById(R.id.exp_layout_question)).getChildAt(0).performClick();
        Screens.pass(100);
        assertTrue(Screens.texts(main).contains("از صفحه اصلی مبدا و مقصد را انتخاب کنید."));

        Screens.click(page, R.id.btn_call);
        // Pressing call shows the support dialog text from resources before the number is
        // expected.
        assertTrue(Screens.dialogTexts().contains(main.getString(R.string.tv_dialog_message_support)));
        assertTrue(Screens.waitFor(() -> "02100000000".equals(MasterNavigation.deviceToken)));
    }

    @Test
    public void aNewTicketWithARecordedVoiceIsSentListedAndPlayed() {
        Members.signIn("09129130011", "کامران وحیدی");
        audioDevice();
        MasterNavigation main = Members.open();
        View page = contactUs(main).getView();
        Screens.click(page, R.id.btn_create_ticket);
        // The create-ticket button reveals the send form only after some time, so the test passes
        // that time before checking visibility.
        Screens.pass(600);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rel_send_ticket).getVisibility());
        ((Spinner) page.findViewById(R.id.sp_ticket_category)).setSelection(1);
        EditText title = page.findViewById(R.id.et_ticket_title), text = page.findViewById(R.id.et_ticket_content);

        // an empty title, then an empty text, is refused
        Screens.click(page, R.id.btn_send_ticket);
        // The empty title is refused first, with a field error; the content is checked only after
        // the title has text.
        assertNotNull(title.getError());
        title.setText("کیف پول شارژ نشد");
        Screens.click(page, R.id.btn_send_ticket);
        assertNotNull(text.getError());
        text.setText("پرداخت انجام شد ولی موجودی تغییر نکرد.");

        // a voice note is recorded, played back and uploaded
        Screens.click(page, R.id.rel_start_to_record);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rel_recording).getVisibility());
        // The recording runs for this long before stop, so the shadowed recorder writes its file
        // only then.
        Screens.pass(3000);
        Screens.click(page, R.id.rel_stop);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rel_send).getVisibility());
        Screens.click(page, R.id.rel_play_before_send);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rel_pause_resume_before_send).getVisibility());
        Screens.click(page, R.id.rel_upload);
        // The upload is asynchronous; the play control appears only after the voice has been sent.
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.rel_play).getVisibility() == View.VISIBLE));

        Screens.click(page, R.id.btn_send_ticket);
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("تیکت شما ثبت شد.")));
        // After sending, the page returns to the create-ticket state.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rel_create_ticket).getVisibility());

        // the ticket is listed once, with its category, state and voice, which plays
        contactUs(main);
        assertEquals(1, ContactUsFragment.ticketAdapter.getItemCount());
        View ticket = Screens.row(ContactUsFragment.ticketList, 0);
        // The row shows the title, the category picked at index 1 and the awaiting-answer state.
        assertTrue(Screens.texts(ticket).containsAll(List.of("کیف پول شارژ نشد", "امور مالی", "در انتظار پاسخ")));
        ticket.findViewById(R.id.rel_play_ticket).performClick();
        Screens.pass(100);
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.rel_pause_resume).getVisibility());
        // Tapping play must not produce a dialog containing "not sent" or "not possible".
        assertTrue(Screens.dialogTexts().stream().noneMatch(t -> t.contains("ارسال نشد") || t.contains("ممکن نیست")));

        // a second ticket with text only goes without the first one's voice
        Screens.latestDialog().dismiss();
        View listed = Screens.contentAfterIdle(main).getView();
        Screens.click(listed, R.id.btn_create_ticket);
        Screens.pass(600);
        Screens.type(listed, R.id.et_ticket_title, "فاکتور");
        Screens.type(listed, R.id.et_ticket_content, "فاکتور بار قبلی را می خواهم.");
        Screens.click(listed, R.id.btn_send_ticket);
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("تیکت شما ثبت شد.")));
        contactUs(main);
        // Both tickets come back from the server through the parser's shared list.
        assertEquals(2, ServerResponseParser.tickets.size());
        for (app.model.Ticket sent : ServerResponseParser.tickets)
            assertEquals(sent.getTitle(), sent.getTitle().equals("فاکتور"), sent.getVoice() == null);
    }

    /** Records a voice note in the ticket row's reply pane and uploads it. */
    private static void recordReply(View ticket) {
        View pane = ticket.findViewById(R.id.rel_record_voice_reply);
        Screens.click(pane, R.id.rel_start_to_record);
        Screens.pass(3000);
        Screens.click(pane, R.id.rel_stop);
        Screens.click(pane, R.id.rel_upload);
        // The reply pane's player appears only once the upload has finished.
        assertTrue(Screens.waitFor(() -> pane.findViewById(R.id.rel_play).getVisibility() == View.VISIBLE));
    }

    /** Taps the player of answer i of the ticket row, in the given pane, and tells whether it plays. */
    private static boolean plays(View ticket, int i, int pane) {
        // Answer i is looked up in the answers list of the ticket row, and the player inside it is
        // chosen by pane id, because the member's answers and support's answers use different
        // panes.
        View player = Screens.row(ticket.findViewById(R.id.rv_ticket_answers), i).findViewById(pane);
        player.findViewById(R.id.rel_play_ticket).performClick();
        Screens.pass(100);
        return player.findViewById(R.id.rel_pause_resume).getVisibility() == View.VISIBLE;
    }

    @Test
    public void supportAnswersATicketAndTheMemberReplies() throws Exception {
        Members.signIn("09129130021", "لیلا جعفری");
        audioDevice();
        MasterNavigation main = Members.open();
        contactUs(main);
        // The ticket is sent straight over the app's socket, without the form, and the same
        // success dialog is expected.
        MasterNavigation.socket.emit("insert_new_ticket", new JSONObject().put("title", "بار دیر رسید")
                .put("category", "بار و حمل").put("content", "راننده دو روز دیر رسید."));
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("تیکت شما ثبت شد.")));
        contactUs(main);
        // The parser's list holds only this member's single ticket at this point, so index 0 gives
        // its id for the backend answer.
        String id = ServerResponseParser.tickets.get(0).getId();
        Backend.post("_actions/answer_ticket", "ticket_id", id, "answer", "پیگیری شد و جریمه اعمال می شود.");

        contactUs(main);
        View ticket = Screens.row(ContactUsFragment.ticketList, 0);
        // A support answer moves the ticket to the answered state.
        assertTrue(Screens.texts(ticket).contains("پاسخ داده شده"));
        ((ViewGroup) ticket.findViewById(R.id.exp_layout_ticket)).getChildAt(0).performClick();
        Screens.pass(100);
        // The answer text is shown with leading spaces, so the exact padded string is matched.
        assertTrue(Screens.texts(ticket).containsAll(List.of("پشتیبانی", "          پیگیری شد و جریمه اعمال می شود.")));
        recordReply(ticket);
        ((TextView) ticket.findViewById(R.id.et_ticket_answer)).setText("ممنون از پیگیری");
        ticket.findViewById(R.id.tv_send_answer).performClick();
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("پاسخ شما ثبت شد.")));
        // a second reply, text only, goes without the voice of the first
        Screens.latestDialog().dismiss();
        ((TextView) ticket.findViewById(R.id.et_ticket_answer)).setText("منتظر خبر هستم");
        ticket.findViewById(R.id.tv_send_answer).performClick();
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("پاسخ شما ثبت شد.")));

        contactUs(main);
        ticket = Screens.row(ContactUsFragment.ticketList, 0);
        // A member reply moves the ticket back to awaiting an answer.
        assertTrue(Screens.texts(ticket).contains("در انتظار پاسخ"));
        // There are three answers in order: support's answer, the member's voice reply and the
        // text-only reply.
        assertEquals(3, ServerResponseParser.ticketAnswers.size());
        assertTrue(ServerResponseParser.ticketAnswers.get(1).isUserAnswer());
        String voice = ServerResponseParser.ticketAnswers.get(1).getVoice();
        assertNotNull(voice);
        // The second reply must not carry the first reply's voice.
        assertNull(ServerResponseParser.ticketAnswers.get(2).getVoice());

        // the member's voice reply plays from its own player, and support's voice answer from support's
        Backend.post("_actions/answer_ticket", "ticket_id", id, "answer", "پیام صوتی را ببینید.", "voice", voice);
        contactUs(main);
        ticket = Screens.row(ContactUsFragment.ticketList, 0);
        ((ViewGroup) ticket.findViewById(R.id.exp_layout_ticket)).getChildAt(0).performClick();
        Screens.pass(100);
        assertTrue("the member's reply plays", plays(ticket, 1, R.id.rel_play_user));
        // Index 3 is support's fourth answer, placed after the three counted above.
        assertTrue("support's answer plays", plays(ticket, 3, R.id.rel_play_admin));
    }

    /** Opens the messages page from the home tile and waits for its list. */
    private static void messages(MasterNavigation main) {
        // The current adapter is kept, so the wait only passes once the messages page has loaded a
        // new one.
        Object old = MessageFragment.messageAdapter;
        Screens.contentAfterIdle(main).getView().findViewById(R.id.rel_message).performClick();
        assertTrue(Screens.waitFor(() -> MessageFragment.messageAdapter != old));
        Screens.pass(100);
    }

    @Test
    public void theMessagesListWithALinkButtonIsMarkedSeen() {
        String token = Members.signIn("09129130031", "پرویز کاظمی");
        // The club link is sent with t=0, and the app is expected to put the member's token after
        // the t= marker.
        String club = Screens.context().getString(R.string.server_url) + "clubdetails?t=";
        Backend.post("_actions/send_message", "mobile", "09129130031", "content", "امتیاز شما دو برابر شد.",
                "link_action", "باشگاه", "link_url", club + "0");
        MasterNavigation main = Members.open();
        messages(main);
        assertEquals(1, MessageFragment.messageAdapter.getItemCount());
        View message = Screens.row(MessageFragment.messageRecycler, 0);
        assertTrue(Screens.texts(message).containsAll(List.of("امتیاز شما دو برابر شد.", "باشگاه")));
        // An unread message is drawn with the dark background colour; it turns white once the list
        // has been seen.
        assertEquals(main.getColor(R.color.v2_dark_5), ((ColorDrawable) message.findViewById(R.id.rel_message).getBackground()).getColor());
        message.findViewById(R.id.btn1).performClick();
        Intent link = Screens.started(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Token 0 is replaced by the token from sign-in, because the link points at the app's own
        // server.
        assertEquals(club + token, link.getDataString());

        // the list was seen: on the next visit the message shows as read
        Screens.back(main);
        messages(main);
        assertEquals(main.getColor(R.color.white),
                ((ColorDrawable) Screens.row(MessageFragment.messageRecycler, 0).findViewById(R.id.rel_message).getBackground()).getColor());

        // a link to another host opens as it came: the member's token goes only to the app's server
        Backend.post("_actions/send_message", "mobile", "09129130031", "content", "راهنمای باشگاه منتشر شد.",
                "link_action", "راهنما", "link_url", "https://example.com/club?t=0");
        // Going back and reopening reloads the list, and the newest message is expected at row 0.
        Screens.back(main);
        messages(main);
        Screens.row(MessageFragment.messageRecycler, 0).findViewById(R.id.btn1).performClick();
        assertEquals("https://example.com/club?t=0", Screens.started(main).getDataString());
    }

    @Test
    public void aLiveMessageShowsANotification() {
        Members.signIn("09129130041", "سیما رحیمی");
        MasterNavigation main = Members.open();
        Backend.post("_actions/send_message", "mobile", "09129130041", "title", "اطلاعیه", "content", "سامانه فردا به روز می شود.");
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification must carry both the sent title and the sent content in its extras; the
        // wait repeats until the live message has arrived.
        assertTrue(Screens.waitFor(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n ->
                "اطلاعیه".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                        && "سامانه فردا به روز می شود.".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))));
    }

    @Test
    public void theOpenSurveyIsAnsweredOnce() {
        Members.signIn("09129130051", "مهدی قاسمی");
        Members.open();
        // The survey dialog appears on its own after the app opens, and it is found by its submit
        // button.
        assertTrue(Screens.waitFor(() -> Screens.dialogWithView(R.id.btn_submit_com) != null));
        Dialog survey = Screens.dialogWithView(R.id.btn_submit_com);
        assertTrue(Screens.texts(survey.getWindow().getDecorView()).containsAll(List.of("از کدام امکان بیشتر استفاده می کنید؟", "درخواست توافقی")));
        survey.findViewById(R.id.btn_submit_com).performClick();
        // Submitting without a choice is refused with the fill-in-the-form message.
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("لطفا فرم نظرسنجی را تکمیل کنید.")));
        survey.findViewById(R.id.rb2).performClick();
        survey.findViewById(R.id.btn_submit_com).performClick();
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("از شرکت شما در نظرسنجی متشکریم.")));
        // A successful answer closes the survey dialog.
        assertFalse(survey.isShowing());

        // the answer is kept: the next start asks nothing
        MasterNavigation main = Members.open();
        // The member's name on screen marks that the new start has loaded, so the missing survey
        // below is not a timing accident.
        assertTrue(Screens.waitFor(() -> Screens.texts(main).contains("مهدی قاسمی")));
        assertNull(Screens.dialogWithView(R.id.btn_submit_com));
    }
}
