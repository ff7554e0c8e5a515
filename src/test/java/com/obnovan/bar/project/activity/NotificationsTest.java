/*
 * Robolectric tests of how server messages and notices reach the member outside the open app.
 * `MyService` runs while the app is in the background and turns pushed messages and notices into
 * notifications, and the app stops it when it returns to the foreground. The main screen reads the
 * terms and schedules a repeating alarm at their interval for `ReminderReceiver`, which posts each
 * unseen notification once and marks it seen. The interval is kept, so the alarm is scheduled
 * again after the phone drops it. `ReminderService` polls at the same interval. `opens`, `alarms`
 * and `remindersSet` read the posted notifications and the alarm state these tests assert on.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.receiver.ReminderReceiver;
import com.obnovan.bar.project.service.MyService;
import com.obnovan.bar.project.service.ReminderService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /** The screen a notification opens: the last intent of its stack. */
    private static Intent opens(Notification n) {
        // A content intent built from several activity intents saves them in order, and the last
        // one is the screen that shows on top.
        Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }

    private static AlarmManager alarms() {
        return (AlarmManager) Screens.context().getSystemService(Context.ALARM_SERVICE);
    }

    /** Waits until the main screen has read the terms: it sets the reminder alarm from them. */
    private static boolean remindersSet() {
        // The alarm is scheduled only after the terms are read, so its presence shows the main
        // screen has finished that step.
        return Screens.waitFor(() -> shadowOf(alarms()).peekNextScheduledAlarm() != null);
    }

    @Test
    public void inTheBackgroundTheServiceTurnsMessagesAndNoticesIntoNotificationsUntilTheAppIsBack() {
        Members.signIn("09129140001", "پریسا نوری");
        MasterNavigation main = Members.open();
        // the user leaves once the main screen has settled: the terms are read and the open survey asked
        assertTrue(remindersSet() && Screens.waitFor(() -> Screens.dialogWithView(R.id.btn_submit_com) != null));
        Remaining.leave(main);
        // Leaving the app must start `MyService`, and the test then runs it from the same intent.
        Intent started = Remaining.startedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        ServiceController<MyService> service = Remaining.run(MyService.class, started);
        assertTrue(Remaining.connected(service.get()));

        // the screen's own listeners wait for the main looper: what shows meanwhile is the service's
        Backend.post("_actions/send_message", "mobile", "09129140001", "title", "پیام", "content", "بار شما فردا بارگیری می شود.");
        assertTrue(Screens.waitOffMainThread(() -> Remaining.posted("بار شما فردا بارگیری می شود.") != null));
        Notification message = Remaining.posted("بار شما فردا بارگیری می شود.");
        assertEquals("پیام", String.valueOf(message.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // Tapping the message's notification opens the main screen, and the intent is marked with
        // the "live_msg" source.
        assertEquals(MasterNavigation.class.getName(), opens(message).getComponent().getClassName());
        assertEquals("live_msg", opens(message).getStringExtra("source"));
        Backend.post("_actions/notice", "mobile", "09129140001", "message", "مدارک شما تایید شد.");
        assertTrue(Screens.waitOffMainThread(() -> Remaining.posted("مدارک شما تایید شد.") != null));

        // back in the app the service is stopped: a notice shows on the screen, not as a notification
        Remaining.comeBack(main);
        // Coming back to the app must ask for the service to stop. Robolectric only records the
        // stop, so `destroy` runs the service's teardown.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(MyService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        Backend.post("_actions/notice", "mobile", "09129140001", "message", "پرداخت شما ثبت شد.");
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("پرداخت شما ثبت شد.")));
        // Lets 500 ms pass so a late notification would have time to appear before the test checks
        // that there is none.
        Screens.pass(500);
        assertNull(Remaining.posted("پرداخت شما ثبت شد."));
    }

    @Test
    public void theReminderAlarmPostsEachUnseenNotificationOnceAndOpensItsLink() {
        String token = Members.signIn("09129140011", "رضا امینی");
        Backend.post("_actions/send_message", "mobile", "09129140011", "title", "تخفیف", "content", "کمیسیون این هفته نصف است.");
        Backend.post("_actions/send_message", "mobile", "09129140011", "title", "راهنما", "content", "راهنمای ثبت بار به روز شد.",
                "link_url", "https://example.com/guide");
        Backend.post("_actions/send_message", "mobile", "09129140011", "title", "یادآوری", "content", "پروفایل خود را کامل کنید.");

        // the main screen reads the terms and sets the alarm to their interval
        Members.open();
        assertTrue(remindersSet());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
        // The alarm repeats at the terms' interval, here six hours, and fires a broadcast to
        // `ReminderReceiver`.
        assertEquals(6 * AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        assertEquals(ReminderReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        shadowOf(alarms()).fireAlarm(alarm);
        assertTrue(Screens.waitFor(() -> Remaining.posted("کمیسیون این هفته نصف است.") != null
                && Remaining.posted("راهنمای ثبت بار به روز شد.") != null && Remaining.posted("پروفایل خود را کامل کنید.") != null));
        // Exactly three notifications were posted, one for each unseen message.
        assertEquals(3, shadowOf(Remaining.notifications()).size());
        assertEquals(MasterNavigation.class.getName(), opens(Remaining.posted("کمیسیون این هفته نصف است.")).getComponent().getClassName());
        Intent link = shadowOf(Remaining.posted("راهنمای ثبت بار به روز شد.").contentIntent).getSavedIntent();
        // The linked message's content intent is a single ACTION_VIEW for its URL, not the main
        // screen.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/guide", link.getDataString());
        // Every message that was posted is now marked seen on the server.
        assertTrue(Remaining.allSeen(token));
        // the broadcast was held open for the reply, and closed once it was handled
        BroadcastReceiver reminder = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .map(r -> r.broadcastReceiver).filter(r -> r instanceof ReminderReceiver).findFirst().get();
        // The receiver called `goAsync` to keep the broadcast open while it waited for the
        // server's reply, and the pending result's future completes once it finishes.
        assertTrue(shadowOf(reminder).wentAsync());
        assertTrue(Screens.waitFor(() -> shadowOf(shadowOf(reminder).getOriginalPendingResult()).getFuture().isDone()));
    }

    @Test
    public void theReminderAlarmIsSetAgainAtTheNextStartOnceThePhoneDroppedIt() {
        Members.signIn("09129140031", "ناصر ملکی");
        Members.open();
        assertTrue(remindersSet());
        // the phone restarts: the system drops the app's alarms and pending intents; the interval stays stored
        shadowOf(alarms()).getNextScheduledAlarm();
        ShadowPendingIntent.reset();
        Members.open();
        assertTrue(remindersSet());
        // The new alarm uses the same six-hour interval, taken from the stored terms.
        assertEquals(6 * AlarmManager.INTERVAL_HOUR, shadowOf(alarms()).peekNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void theReminderServicePollsAtTheTermsIntervalAndMarksWhatItPostedSeen() {
        String token = Members.signIn("09129140021", "لیلا کاظمی");
        Backend.post("_actions/send_message", "mobile", "09129140021", "title", "یادآوری", "content", "بار شما منتظر پیشنهاد است.");
        Backend.post("_actions/send_message", "mobile", "09129140021", "title", "کیف پول", "content", "موجودی کیف پول شما کم است.");
        Members.open();
        assertTrue(remindersSet());
        ServiceController<ReminderService> service = Remaining.run(ReminderService.class, new Intent(Screens.context(), ReminderService.class));
        assertTrue(Remaining.connected(service.get()));
        // Nothing is posted when the service starts; posting waits for the first interval.
        assertNull(Remaining.posted("بار شما منتظر پیشنهاد است."));

        // Advances the clock by the six-hour interval so the service polls once, posts both unseen
        // messages and marks them seen.
        Screens.pass(Duration.ofHours(6).toMillis());
        assertTrue(Screens.waitFor(() -> Remaining.posted("بار شما منتظر پیشنهاد است.") != null
                && Remaining.posted("موجودی کیف پول شما کم است.") != null));
        assertTrue(Remaining.allSeen(token));
    }
}
