package com.adfone.timfun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import adlib.AdLibServer;
import backend.AppBackendServer;
import br.com.bellalio.aa.AAManager;
import br.com.bellalio.clarofree.modules.notification.CFNotificationListenerService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import campaign.CampaignServer;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Drives the app as a user would under Robolectric: starts the replacement servers, opens the
 * launcher activity, follows every activity the app starts, clicks and types by view id name or
 * text, and reads the texts on screen.
 */
public final class AppDriver {
    public static final int BACKEND_PORT = 18080;
    public static final int CAMPAIGN_PORT = 18081;
    public static final int ADLIB_PORT = 18082;

    private static AppBackendServer backend;
    private static CampaignServer campaign;
    private static AdLibServer adlib;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The request code each open activity was started with (-1: a plain start). */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** The starts that go to another app (browser, dialer, store), in order. */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the replacement servers on the ports the app's settings name, once per JVM. */
    public static synchronized AppBackendServer backend() {
        if (backend == null) {
            backend = AppBackendServer.start(BACKEND_PORT);
            campaign = CampaignServer.start(CAMPAIGN_PORT);
            adlib = AdLibServer.start(ADLIB_PORT);
        }
        return backend;
    }

    /** Restarts the app's backend with its seed data: the sessions it gave out are forgotten. */
    public static synchronized void restartBackend() {
        backend().stop();
        backend = AppBackendServer.start(BACKEND_PORT);
    }

    public static synchronized CampaignServer campaign() {
        backend();
        return campaign;
    }

    public static synchronized AdLibServer adlib() {
        backend();
        return adlib;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the activity the manifest names as launcher, as the home screen would. A launch is a
     *  cold start: what the app's process held in memory starts over, its stored data stays. */
    public AppDriver launch() {
        backend();
        // the device's storage has room for the ad library's cache (it needs 50 MB free)
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        try {
            Field initialized = AAManager.class.getDeclaredField("initialized");
            initialized.setAccessible(true);
            initialized.setBoolean(AAManager.INSTANCE, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(intent);
    }

    public AppDriver open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // the activity on top has the window's focus, as the window manager gives it
            stack.push(Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle(300);
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper for about ms milliseconds, letting background calls answer, and
     *  follows the activities the app starts or finishes meanwhile. */
    public AppDriver settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            // the main looper's clock goes on with real time, so delayed tasks come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    private void follow() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        while (next != null) {
            // the same start as recorded with its request code; both records are kept in step
            int requestCode = current() == null ? -1 : shadowOf(current()).getNextStartedActivityForResult().requestCode;
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    stack.pop().pause().stop().destroy();
                }
            }
            if (next.getComponent() != null) {
                open(next);
                requestCodes.put(current(), requestCode);
            } else {
                outside.add(next);
            }
            next = shadowOf(app()).getNextStartedActivity();
        }
        // a started service runs its command, as the OS would run it
        Intent service = shadowOf(app()).getNextStartedService();
        while (service != null) {
            try {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            service = shadowOf(app()).getNextStartedService();
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            Activity done = stack.pop().pause().stop().destroy().get();
            if (!stack.isEmpty()) {
                // an activity started for a result hands it back to the one below
                if (requestCodes.getOrDefault(done, -1) >= 0) {
                    shadowOf(current()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                stack.peek().resume().windowFocusChanged(true);
            }
        }
    }

    /** The latest dialog while it shows over the current activity. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == current() ? dialog : null;
    }

    /** The latest popup window while it shows. */
    private PopupWindow popup() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    public View find(String idOrText) {
        Dialog dialog = dialog();
        if (dialog != null) {
            View v = find(dialog.getWindow().getDecorView(), idOrText);
            if (v != null) return v;
        }
        if (popup() != null) {
            View v = find(popup().getContentView(), idOrText);
            if (v != null) return v;
        }
        View v = find(current().getWindow().getDecorView(), idOrText);
        if (v == null) throw new AssertionError("no view '" + idOrText + "' on " + describe());
        return v;
    }

    /** "ID#N" names the Nth view with that id (from 1), for pages that repeat one layout. */
    private View find(View root, String idOrText) {
        String[] nth = idOrText.split("#(?=\\d+$)");
        int id = root.getResources().getIdentifier(nth[0], "id", app().getPackageName());
        if (id != 0) {
            List<View> found = new ArrayList<>();
            withId(root, id, found);
            int n = nth.length > 1 ? Integer.parseInt(nth[1]) : 1;
            if (found.size() >= n) return found.get(n - 1);
        }
        return findByText(root, idOrText);
    }

    private void withId(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    private View findByText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findByText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public AppDriver click(String idOrText) {
        View v = find(idOrText);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // a tap on a hidden or disabled view does nothing
        if (v.isShown() && v.isEnabled()) v.performClick();
        return settle(1500);
    }

    /** Opens the side menu, as a swipe from the edge would. */
    public AppDriver openDrawer(String id) {
        ((DrawerLayout) find(id)).openDrawer(GravityCompat.START, false);
        return settle(500);
    }

    public AppDriver type(String id, String text) {
        EditText edit = (EditText) find(id);
        edit.requestFocus();
        edit.setText("");
        edit.getText().append(text);
        return settle(300);
    }

    public AppDriver back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            current().onBackPressed();
        }
        return settle(1000);
    }

    /** Hands a push message to the app's messaging service, as FCM would. The file holds the
     *  message's data as a JSON object ("from": its sender, if any; an object value goes as its
     *  JSON text). */
    public AppDriver push(String file) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        RemoteMessage.Builder message = new RemoteMessage.Builder(app().getPackageName() + "@fcm.googleapis.com");
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            message.addData(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        Robolectric.setupService(CFNotificationListenerService.class).onMessageReceived(message.build());
        return settle(1000);
    }

    /** The notification shown last, as the status bar has it. */
    public Notification latestNotification() {
        List<Notification> all = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (all.isEmpty()) throw new AssertionError("no notification");
        // the manager keeps them by id, not in the order they came: the latest is the one posted last
        return all.stream().max((x, y) -> Long.compare(x.when, y.when)).get();
    }

    /** Acts on the latest notification as the user would in the status bar: "tap" sends its
     *  content intent, "dismiss" its delete intent, a number N its Nth action button (from 1). */
    public AppDriver notification(String what) throws Exception {
        Notification n = latestNotification();
        PendingIntent intent = what.equals("tap") ? n.contentIntent
                : what.equals("dismiss") ? n.deleteIntent : n.actions[Integer.parseInt(what) - 1].actionIntent;
        intent.send();
        return settle(1000);
    }

    /** The texts the user sees: the showing dialog's, a showing popup's, then the current activity's. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) collect(dialog.getWindow().getDecorView(), out);
        if (popup() != null) collect(popup().getContentView(), out);
        if (current() != null) collect(current().getWindow().getDecorView(), out);
        return out;
    }

    private void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public String describe() {
        return (current() == null ? "(no activity)" : current().getClass().getSimpleName()) + " " + texts();
    }

    /** Draws the current screen to a PNG file. */
    public File screenshot(String path) throws Exception {
        View v = current().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        Dialog dialog = dialog();
        if (dialog != null) dialog.getWindow().getDecorView().draw(new Canvas(bmp));
        File out = new File(path);
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
