/*
 * Test helpers that run the app's activities under Robolectric as a device would. They start and
 * chain activities, move the main looper's clock, poll for conditions that other threads satisfy,
 * and read or tap views, lists and dialogs. Every activity goes through controller, which
 * registers the Picasso content provider once before building and setting up the activity. The
 * waiting helpers all rest on poll, which retries a condition every 50 ms; waitFor also idles the
 * main looper each round so posted work runs, while waitOffMainThread leaves the looper alone.
 * Most taps end with pass, so the looper runs what the tap posted before the caller asserts.
 */
package com.obnovan.bar.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.activity.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app the way Android would: starts activities, runs the main looper, reads screens. */
public class Screens {

    /**
     * Set after the first setupContentProvider call so that later starts skip it. It is never
     * cleared here, so the provider is registered only once for as long as this class's statics
     * live.
     */
    static boolean providerReady;

    /** Starts an activity as the launcher or another activity would, with the app's providers up. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // get() returns the activity after setup has already taken it through create, start and
        // resume.
        return controller(type, intent).get();
    }

    /**
     * The provider is set up before the activity is built, so it is already registered when the
     * activity's onCreate runs.
     */
    private static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        if (!providerReady) {
            Robolectric.setupContentProvider(PicassoProvider.class);
            providerReady = true;
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Starts the app as the launcher would, runs the clock through the splash and starts the main
     * screen that the splash opens, as Android would; its controller can close the app later.
     */
    public static ActivityController<MasterNavigation> startAtMainScreen() {
        // The splash gets a plain ACTION_MAIN intent with no extras.
        SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // 2000 ms of looper time lets the splash's delayed start run if it is due within that
        // time. If it is not, getNextStartedActivity below returns null and the call to
        // getComponent on it throws.
        pass(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MasterNavigation.class.getName(), next.getComponent().getClassName());
        // The main screen is started with the very intent the splash sent, so its extras reach it.
        // Returning the controller rather than the activity lets a test drive later lifecycle
        // steps, such as closing the app.
        return controller(MasterNavigation.class, next);
    }

    public static android.content.Context context() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper for the given time, as the clock would move on. */
    public static void pass(long millis) {
        // idleFor moves the looper's clock forward and runs every message that falls due by then.
        // For example, pass(2000) runs a message posted with a 1500 ms delay but not one posted
        // with 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, up to 20 s (server replies arrive on other threads). */
    public static boolean waitFor(BooleanSupplier condition) {
        // 400 rounds with a 50 ms sleep after each miss make the 20 s. Each round first runs
        // whatever other threads have posted to the main looper, then checks the condition, so
        // replies delivered through the main thread can satisfy it.
        return poll(400, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return condition.getAsBoolean();
        });
    }

    /** Waits for a server reply as waitFor does, and lets the clock run too, so the lists' animations end. */
    public static boolean waitWithClock(BooleanSupplier condition) {
        // Each of the 400 rounds also advances the clock by 50 ms, so up to 20 s of looper time
        // passes alongside the wall time.
        return waitFor(() -> {
            pass(50);
            return condition.getAsBoolean();
        });
    }

    /** waitFor, twice as long, for the server's replies that come after several others on a busy machine. */
    public static boolean waitLong(BooleanSupplier condition) {
        // The second wait runs only if the first times out, so a true result may take up to 40 s.
        // A false result means both waits timed out.
        return waitFor(condition) || waitFor(condition);
    }

    /**
     * Waits for a condition, up to 10 s, without running the main looper: what the app's screens
     * post to it does not happen meanwhile, only what other threads do.
     */
    public static boolean waitOffMainThread(BooleanSupplier condition) {
        // 200 rounds of 50 ms give the 10 s. The condition is only read here, so only another
        // thread can make it true.
        return poll(200, condition);
    }

    /**
     * The condition is checked before each sleep, so one that is already true returns at once with
     * no sleep. An interrupt ends the wait with false, the same result as a timeout.
     */
    private static boolean poll(int times, BooleanSupplier condition) {
        for (int i = 0; i < times; i++) {
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The activity that the given one started last, started as Android would, or null. */
    public static Activity next(Activity from) {
        // getNextStartedActivity consumes the intent it returns, so a second call yields a
        // different intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test with an unchecked error.
            throw new IllegalStateException(e);
        }
    }

    /** The intent the activity started next, waited for while the server's reply arrives. */
    public static Intent started(Activity from) {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // The assignment inside the check keeps the intent that ended the wait. The looper run in
        // each round lets the reply's callback start the activity.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // If nothing starts within 20 s, the error names the activity, e.g.
        // "EnterReferNumberActivity started nothing".
        if (next[0] == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return next[0];
    }

    /** The page that the screen's content frame shows. */
    public static Fragment content(FragmentActivity screen) {
        // Null when the frame holds no fragment.
        return screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout_content);
    }

    /** The page that the content frame shows once the main looper has run what is due (a tap's page change). */
    public static Fragment contentAfterIdle(FragmentActivity screen) {
        // The condition is true at once, so this only idles the main looper a single time, letting
        // pending fragment transactions run before the frame is read.
        waitFor(() -> true);
        return content(screen);
    }

    /** Presses the device's back key on the activity. */
    public static void back(Activity activity) {
        // A back key is acted on when its up event follows a tracked down event, so both halves of
        // the press are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The idle afterwards runs any fragment pop or other work that the press posted.
        waitFor(() -> true);
    }

    /** The texts of the visible text views of a screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The texts that the activity's window shows now. */
    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** The texts of a screen or dialog in one line, separated by " | ". */
    public static String textsJoined(View root) {
        // For example, texts "a" and "b" give "a | b".
        return String.join(" | ", texts(root));
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view drops its whole subtree, even children that are themselves marked
        // visible.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty text views add nothing. Buttons and edit fields are TextViews too, so their labels
        // and typed text are collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        // Children are visited depth first in index order, so a parent's own text comes before its
        // children's.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The first view below the root (itself included, in layout order) that matches, or null. */
    public static View find(View view, Predicate<View> match) {
        // Each node is checked before its children, so a matching ancestor wins over a matching
        // descendant. Visibility is not checked, so hidden views can be found.
        if (match.test(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                // The search stops at the first match in depth-first order.
                if (found != null) return found;
            }
        return null;
    }

    /** The shown text view below the root that reads the given text, or null. */
    public static View shownText(View root, String text) {
        // isShown also requires every ancestor to be visible. The text must match exactly, not as
        // a part of a longer text.
        return find(root, v -> v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** Clicks a view below the root, which must be there. */
    public static void click(View root, int id) {
        View v = root.findViewById(id);
        // A missing id fails with its numeric value in the message.
        assertTrue("no view " + id, v != null);
        v.performClick();
        // The 10 ms pass runs what the click posted immediately or with a short delay.
        pass(10);
    }

    /** Types the text into a field below the root. */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        // setText notifies text watchers right away; the pass then lets any work they posted run.
        pass(10);
    }

    public static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    public static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Dialog latestDialog() {
        // Robolectric keeps the dialog shown last, whether or not it is still showing.
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the message that the dialog shown last shows, or "". */
    public static String latestDialogMessage() {
        Dialog dialog = latestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.tv_dialog_message);
        // The empty string covers three cases alike: no dialog, a dialog without the message view,
        // and an empty message.
        return text == null ? "" : text.getText().toString();
    }

    private static List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        // Robolectric's list also holds dialogs that were dismissed since, so only those still
        // showing are kept, in the order they were shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) shown.add(dialog);
        return shown;
    }

    /** The texts of the dialogs that show now. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // Texts of every showing dialog, earlier dialogs first, each dialog's texts in layout
        // order.
        for (Dialog dialog : shownDialogs()) texts.addAll(texts(dialog.getWindow().getDecorView()));
        return texts;
    }

    /** The texts of a dialog in one line. */
    public static String textsJoined(Dialog dialog) {
        return textsJoined(dialog.getWindow().getDecorView());
    }

    /** The dialog that shows now with the given view, or null. */
    public static Dialog dialogWithView(int viewId) {
        for (Dialog dialog : shownDialogs())
            if (dialog.findViewById(viewId) != null) return dialog;
        return null;
    }

    /** Waits for a shown dialog whose texts hold the given text, and returns it (the last shown of them). */
    public static Dialog waitForDialog(String text) {
        Dialog[] found = new Dialog[1];
        // waitWithClock also moves the clock, so a dialog that appears after a delay or an
        // animation is still caught. On failure, the assertion message is the text that was looked
        // for.
        assertTrue(text, waitWithClock(() -> {
            for (Dialog dialog : shownDialogs())
                if (textsJoined(dialog).contains(text)) found[0] = dialog;
            return found[0] != null;
        }));
        return found[0];
    }

    /** Whether a message dialog with the text is showing (others, such as a survey, may show over it). */
    public static boolean messageShown(String message) {
        for (Dialog dialog : shownDialogs()) {
            // Only dialogs with the message view count, and the message must equal the text
            // exactly. Every showing dialog is checked, so one on top does not hide the message.
            TextView text = dialog.findViewById(R.id.tv_dialog_message);
            if (text != null && message.equals(text.getText().toString())) return true;
        }
        return false;
    }

    /** Taps a view of a dialog. */
    public static void tap(Dialog dialog, int id) {
        // Throws if the dialog lacks the view. The 100 ms pass lets the click's posted work and
        // short delays run.
        dialog.findViewById(id).performClick();
        pass(100);
    }

    /** Slides a dialog's confirm bar to its end, as a finger would, and lets its delay pass. */
    public static void slide(Dialog dialog) {
        SeekBar bar = dialog.findViewById(R.id.seek_bar_confirm);
        // 100 is taken as the bar's end. setProgress already notifies the listener, with fromUser
        // false.
        bar.setProgress(100);
        // The direct call repeats the notice with fromUser true, so the listener also sees the
        // change as coming from a finger.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 100, true);
        // 2000 ms lets the dialog's delayed confirmation run.
        pass(2000);
    }

    /** The list in the dialog shown last. */
    public static ListView dialogList() {
        // The first ListView in the last dialog's views, depth first. Throws if no dialog was ever
        // shown.
        return (ListView) find(latestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
    }

    /** Picks the row showing the given text in a shown list dialog, as a tap on it would. */
    public static void pick(String text) {
        // The dialog is found by the row's text, so that text must already show in it. The list is
        // then looked up by its id within that dialog.
        ListView list = waitForDialog(text).findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so rows that are not
            // laid out are checked too.
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                // performItemClick calls the list's item-click listener with the row, its position
                // and its id, as a tap would.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                pass(100);
                return;
            }
        }
        // When no row holds the text, the error message is the text.
        throw new AssertionError(text);
    }

    /** Taps row i of a list, as a finger on it would. */
    public static void tapRow(AdapterView<?> list, int i) {
        // The row view is built fresh from the adapter, so the list need not be laid out.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        pass(10);
    }

    /** Taps a row that the list has laid out (the tests' screen is tall: a few rows show). */
    public static void tapRow(RecyclerView list, int row) {
        // The pass lets pending layout put rows on screen.
        pass(50);
        // getChildAt counts laid-out rows from the top of what shows, not adapter positions. A row
        // that is not laid out gives null and the call throws. performClick returns true only if
        // the row has a click listener.
        assertTrue("tapped", list.getLayoutManager().getChildAt(row).performClick());
        pass(100);
    }

    /** Taps the first row of the list screen shown, once the server's rows are in. */
    public static void tapFirstRow(View screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // The rows come from the server on another thread, so both the adapter and its first item
        // are waited for.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // Measuring and laying out at 1080x1920 makes the list create its row views now, so child
        // 0 exists even if the window has not laid the list out.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Child 0 is the top row shown, which is the adapter's first row when the list is not
        // scrolled.
        list.getChildAt(0).performClick();
        pass(100);
    }

    /** The view of the row at the adapter's position. */
    public static View row(RecyclerView list, int position) {
        // Throws when the position has no laid-out view holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of rows a list's adapter holds, or -1 before the list has one (the adapters are static: a
     *  previous test's may still be there). */
    public static int count(RecyclerView list) {
        // A value of 0 means an adapter is set but holds no rows, which differs from -1.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The texts shown on the rows of a list, one string a row (the tests' screen is tall: a few rows show). */
    public static List<String> rows(RecyclerView list) {
        // The pass lets pending layout run, so the children reflect the adapter's current data.
        pass(50);
        List<String> out = new ArrayList<>();
        // the layout's rows: the adapter keeps its rows from being recycled, so a changed row's old view stays a hidden child
        for (int i = 0; i < list.getLayoutManager().getChildCount(); i++)
            out.add(textsJoined(list.getLayoutManager().getChildAt(i)));
        return out;
    }

    /** A gallery app is installed, as on a phone: the app's image picker offers it. */
    public static void installGallery() {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.android.documentsui";
        gallery.activityInfo.name = "com.android.documentsui.DocumentsActivity";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
    }

    /** The camera takes a photo: it saves it to the app's default image file and returns no URI. */
    public static void photoTakenWithCamera() throws Exception {
        // A 40x30 solid blue bitmap is written as a PNG named profile.png in the app's external
        // files root. The quality value 100 has no effect, because PNG is lossless.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Try-with-resources closes the stream, so the file is complete before the app reads it.
        try (FileOutputStream out = new FileOutputStream(new File(context().getExternalFilesDir(""), "profile.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
