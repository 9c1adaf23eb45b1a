package com.adfone.timfun;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.os.BatteryManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.webkit.WebView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import ad.engagement.dao.DorlazaDbHolder;
import adlib.AdLibServer;
import ads.assets.AdAnalyticsHelper;
import backend.AppBackendServer;
import br.com.bellalio.aa.AAManager;
import br.com.bellalio.clarofree.modules.notification.CFNotificationListenerService;
import br.com.bellalio.clarofree.utils.TheoremReachHelper;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import campaign.CampaignServer;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayDeque;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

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
    /** What the app asked another app to open (links and the like), oldest first. */
    public final List<Intent> outside = new ArrayList<>();
    /** The activities under another one: stopped, as Android stops a covered activity. */
    private final Set<Activity> stopped = new HashSet<>();

    /** The latest intent the app sent outside itself (a chooser, the store, a browser). */
    public Intent lastOutside() {
        if (outside.isEmpty()) throw new AssertionError("nothing opened outside the app");
        return outside.get(outside.size() - 1);
    }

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

    /** Restarts the campaign server with its seed data. */
    public static synchronized void restartCampaign() {
        campaign().stop();
        campaign = CampaignServer.start(CAMPAIGN_PORT);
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
            Field reach = TheoremReachHelper.class.getDeclaredField("reach");
            reach.setAccessible(true);
            reach.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the ad library's: its open database and the ads whose refusal it reported
        DorlazaDbHolder.instance.database = null;
        AdAnalyticsHelper.trackedKeys.clear();
        codecs();
        // the ad videos last a second, as the ad library's server files do
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the device's id, which Android sets at its first boot
        android.provider.Settings.Secure.putString(app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f3a9c07e1b24d68");
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(intent);
    }

    /** The device's H.264 decoder, for ExoPlayer: a pass-through codec, as ExoPlayer's own Robolectric
     *  tests give it (the host's part; Robolectric has no real codecs). */
    private static void codecs() {
        String name = "robolectric.avc.decoder";
        ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setProfileLevels(new CodecProfileLevel[]{level(CodecProfileLevel.AVCProfileBaseline), level(CodecProfileLevel.AVCProfileHigh)})
                        .setColorFormats(new int[]{CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
    }

    private static CodecProfileLevel level(int profile) {
        CodecProfileLevel level = new CodecProfileLevel();
        level.profile = profile;
        level.level = CodecProfileLevel.AVCLevel62;
        return level;
    }

    public AppDriver open(Intent intent) {
        online();
        return open(intent, -1);
    }

    /** The request code is known before the activity runs, which may start the next one. */
    private AppDriver open(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // a single-top start of the activity on top (past one finishing) reaches it as a new intent
            for (ActivityController<? extends Activity> top : stack) {
                if (top.get().isFinishing()) continue;
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top.get().getClass() == type) {
                    top.newIntent(intent);
                    return settle(300);
                }
                break;
            }
            if (!stack.isEmpty() && stopped.add(current())) stack.peek().pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            requestCodes.put(controller.get(), requestCode);
            // the activity on top has the window's focus, as the window manager gives it
            stack.push(controller.setup().windowFocusChanged(true));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle(300);
        return this;
    }

    /** Opens a link as the OS would: an ACTION_VIEW intent to the app's activity that takes it. */
    public AppDriver openUri(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new AssertionError("no activity takes " + uri);
        return open(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** The device is on the internet over Wi-Fi, as the apps' network checks ask, with Android's
     *  HTTP user agent. */
    public static void online() {
        // a device without network (network:none) stays so
        if (ProxySelector.getDefault() != DIRECT) return;
        // Android's own HTTP user agent, which the JVM leaves unset
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        }
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper for about ms milliseconds, letting background calls answer, and
     *  follows the activities the app starts or finishes meanwhile. */
    /** Settles until done holds, 30 s at most, as the app's background work may take on a busy machine. */
    public AppDriver await(BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) settle(200);
        if (!done.getAsBoolean()) throw new AssertionError("timed out: " + describe());
        return this;
    }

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
        // Robolectric hands the starts back latest first; the OS runs them in the order made
        List<Intent> starts = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        for (Intent next = shadowOf(app()).getNextStartedActivity(); next != null; next = shadowOf(app()).getNextStartedActivity()) {
            starts.add(0, next);
            // the same start as recorded with its request code; both records are kept in step
            ShadowActivity.IntentForResult forResult = current() == null ? null : shadowOf(current()).getNextStartedActivityForResult();
            codes.add(0, forResult == null ? -1 : forResult.requestCode);
        }
        for (int i = 0; i < starts.size(); i++) {
            Intent next = starts.get(i);
            int requestCode = codes.get(i);
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    close(stack.pop());
                }
            }
            if (next.getComponent() != null) {
                open(next, requestCode);
            } else {
                outside.add(next);
            }
        }
        // a started service runs its command, as the OS would run it
        Intent service = shadowOf(app()).getNextStartedService();
        while (service != null) {
            // another app's service (the Play Store's): nothing of it is on this device
            if (service.getComponent() == null) {
                outside.add(service);
                service = shadowOf(app()).getNextStartedService();
                continue;
            }
            try {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            service = shadowOf(app()).getNextStartedService();
        }
        if (current() != null) play(current().getWindow().getDecorView());
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            Activity done = close(stack.pop()).get();
            if (!stack.isEmpty()) {
                if (stopped.remove(current())) stack.peek().restart();
                // an activity started for a result hands it back to the one below
                if (requestCodes.getOrDefault(done, -1) >= 0) {
                    shadowOf(current()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                stack.peek().resume().windowFocusChanged(true);
            }
        }
    }

    /** The device's video player behind a VideoView, which Robolectric leaves still: a video set
     *  on the view is prepared in a MediaPlayer (Robolectric's shadow), starts rendering, and
     *  completes once it has played its length (the host's part). */
    private final Map<android.widget.VideoView, android.media.MediaPlayer> players = new HashMap<>();
    private final Map<android.media.MediaPlayer, Long> started = new HashMap<>();

    private void play(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) play(((ViewGroup) v).getChildAt(i));
        }
        if (!(v instanceof android.widget.VideoView)) return;
        ShadowVideoView video = Shadow.extract(v);
        android.media.MediaPlayer player = players.get(v);
        if (player == null && video.getVideoURIString() != null && video.getOnPreparedListener() != null) {
            player = new android.media.MediaPlayer();
            try {
                player.setDataSource(app(), android.net.Uri.parse(video.getVideoURIString()));
                player.prepare();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            players.put((android.widget.VideoView) v, player);
            video.getOnPreparedListener().onPrepared(player);
            shadowOf(player).invokeInfoListener(android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        } else if (player != null && video.getCurrentVideoState() == ShadowVideoView.START) {
            long since = started.computeIfAbsent(player, p -> System.currentTimeMillis());
            if (since > 0 && System.currentTimeMillis() - since >= player.getDuration() && video.getOnCompletionListener() != null) {
                started.put(player, 0L);
                video.getOnCompletionListener().onCompletion(player);
            }
        }
    }

    private ActivityController<? extends Activity> close(ActivityController<? extends Activity> controller) {
        if (!stopped.remove(controller.get())) controller.pause().stop();
        return controller.destroy();
    }

    /** The latest dialog while it shows over the current activity. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (!dialog.isShowing()) continue;
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return context == current() ? dialog : null;
        }
        return null;
    }

    /** The latest popup window (a dropdown's list) while it shows over the current activity. */
    private View popup() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(current().getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).getClass().getName().endsWith("PopupDecorView") && views.get(i).isShown()) return views.get(i);
        }
        return null;
    }

    public View find(String idOrText) {
        View popup = popup();
        if (popup != null) {
            View v = find(popup, idOrText);
            if (v != null) return v;
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            View v = find(dialog.getWindow().getDecorView(), idOrText);
            if (v != null) return v;
        }
        View v = find(current().getWindow().getDecorView(), idOrText);
        if (v == null) v = scrollTo(current().getWindow().getDecorView(), idOrText);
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

    /** A view further down a list: the lists on screen are scrolled, half a page at a time, as a user would. */
    private View scrollTo(View root, String idOrText) {
        List<View> lists = new ArrayList<>();
        lists(root, lists);
        for (View list : lists) {
            while (list.canScrollVertically(-1)) ((RecyclerView) list).scrollBy(0, -list.getHeight());
            while (list.canScrollVertically(1)) {
                ((RecyclerView) list).scrollBy(0, Math.max(1, list.getHeight() / 2));
                shadowOf(Looper.getMainLooper()).idle();
                View v = find(root, idOrText);
                if (v != null) return v;
            }
        }
        return null;
    }

    private void lists(View v, List<View> out) {
        if (!v.isShown()) return;
        if (v instanceof RecyclerView) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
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
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            // a list's row: the list takes the tap as a click on that item
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
            return settle(1500);
        }
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // a tap on a hidden, disabled or sizeless view does nothing
        if (v.isShown() && v.isEnabled() && v.getWidth() > 0 && v.getHeight() > 0) v.performClick();
        return settle(1500);
    }

    /** Opens the side menu, as a swipe from the edge would. */
    public AppDriver openDrawer(String id) {
        ((DrawerLayout) find(id)).openDrawer(GravityCompat.START, false);
        return settle(500);
    }

    /** Types TEXT into a text field; on a slider drags it to the value TEXT, on a dropdown picks
     *  the entry whose text is TEXT. */
    public AppDriver type(String id, String text) {
        View v = find(id);
        if (v instanceof SeekBar) return drag((SeekBar) v, Integer.parseInt(text));
        if (v instanceof Spinner) {
            Spinner spinner = (Spinner) v;
            for (int i = 0; i < spinner.getCount(); i++) {
                if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                    spinner.setSelection(i);
                    return settle(300);
                }
            }
            throw new AssertionError("no entry '" + text + "' in " + id);
        }
        EditText edit = (EditText) v;
        edit.requestFocus();
        // a user clears only a field that holds text (an empty one hears no change)
        if (edit.length() > 0) edit.setText("");
        edit.getText().append(text);
        return settle(300);
    }

    /** A finger put down on the slider's thumb, moved to where VALUE lies and lifted there. */
    private AppDriver drag(SeekBar bar, int value) {
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight(), range = bar.getMax() - bar.getMin();
        float thumb = bar.getPaddingLeft() + width * (bar.getProgress() - bar.getMin()) / range;
        float x = bar.getPaddingLeft() + width * (value - bar.getMin()) / range;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, action == MotionEvent.ACTION_DOWN ? thumb : x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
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

    /** FCM issues this token to the device: it goes to FCM's token store, where the app's
     *  FirebaseMessaging.getToken finds it, and to the app's messaging service (the host's part:
     *  there is no FCM under Robolectric). */
    public AppDriver fcm(String token) throws Exception {
        new File(app().getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
        JsonObject stored = new JsonObject();
        stored.addProperty("token", token);
        stored.addProperty("appVersion", String.valueOf(app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionCode));
        stored.addProperty("timestamp", System.currentTimeMillis());
        app().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + app().getString(R.string.gcm_defaultSenderId) + "|*", stored.toString()).commit();
        Robolectric.setupService(CFNotificationListenerService.class).onNewToken(token);
        return settle(1000);
    }

    /** The OS's part for the app's JobScheduler jobs: each pending job whose network and charging
     *  needs the device meets (plugged in when "charging") comes due now. Its JobService is
     *  created and started with the job's parameters; a one-shot job is then done, a periodic one
     *  stays scheduled for its next period. */
    public AppDriver jobs(String power) throws Exception {
        shadowOf((BatteryManager) app().getSystemService(Context.BATTERY_SERVICE)).setIsCharging(power.equals("charging"));
        JobScheduler scheduler = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean online = ((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetwork() != null;
        for (JobInfo job : new ArrayList<>(scheduler.getAllPendingJobs())) {
            if (job.getRequiredNetwork() != null && !online
                    || job.isRequireCharging() && !power.equals("charging")) continue;
            JobService service = Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create().get();
            service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), job.getTransientExtras(), null, 0,
                    false, false, false, null, null, null));
            if (!job.isPeriodic()) scheduler.cancel(job.getId());
        }
        return settle(1000);
    }

    /** The OS's part when an app is installed: the package joins the package manager and
     *  ACTION_PACKAGE_ADDED goes out with its package: URI. */
    public AppDriver installed(String pkg) {
        shadowOf(app().getPackageManager()).addPackage(pkg);
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.fromParts("package", pkg, null)));
        return settle(1000);
    }

    /** The notification shown last, as the status bar has it. */
    public Notification latestNotification() {
        List<Notification> all = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (all.isEmpty()) throw new AssertionError("no notification");
        // the manager keeps them by id, not in the order they came: the latest is the one posted last
        return all.stream().max((x, y) -> Long.compare(x.when, y.when)).get();
    }

    /** The shown notification with that title (the last one posted under it), or null. */
    public static Notification titled(String title) {
        Notification found = null;
        for (Notification shown : shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (title.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)))) found = shown;
        }
        return found;
    }

    /** Acts on the latest notification as the user would in the status bar: "tap" sends its
     *  content intent, "dismiss" its delete intent, a number N its Nth action button (from 1);
     *  "WHAT=TITLE" on the notification with that title instead. */
    public AppDriver notification(String what) throws Exception {
        Notification n = latestNotification();
        if (what.contains("=")) {
            String title = what.substring(what.indexOf('=') + 1);
            what = what.substring(0, what.indexOf('='));
            n = titled(title);
            if (n == null) throw new AssertionError("no notification '" + title + "'");
        }
        PendingIntent intent = what.equals("tap") ? n.contentIntent
                : what.equals("dismiss") ? n.deleteIntent : n.actions[Integer.parseInt(what) - 1].actionIntent;
        // the status bar takes away a dismissed notification, and a tapped one that cancels itself
        if (what.equals("dismiss") || (what.equals("tap") && (n.flags & Notification.FLAG_AUTO_CANCEL) != 0)) {
            NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
            for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) {
                if (shown.getNotification() == n) manager.cancel(shown.getTag(), shown.getId());
            }
        }
        intent.send();
        return settle(1000);
    }

    /** Puts the device at LAT,LNG as its GPS reports it, the app being allowed to read the
     *  location: the last known location, and an update to the app's location listeners. */
    public AppDriver location(String latLng) {
        String[] parts = latLng.split(",");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(parts[0]));
        fix.setLongitude(Double.parseDouble(parts[1]));
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        return settle(1500);
    }

    /** Answers the system's permission dialog that the current activity opened last, as the
     *  user would: "grant" or "deny" all that it asked for. */
    public AppDriver permissions(String answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        if (request == null) throw new AssertionError("no permission request on " + describe());
        int[] results = new int[request.requestedPermissions.length];
        if (answer.equals("grant")) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(app()).denyPermissions(request.requestedPermissions);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return settle(1000);
    }

    /** Calls methods of the shown page's JavaScript interface "Android" as the page's script would:
     *  Robolectric's WebView loads no page and runs no script (the host's part). "NAME.METHOD(TEXT)"
     *  calls interface NAME's METHOD with that text, on a showing popup's page if there is one. */
    public AppDriver js(String calls) throws Exception {
        if (calls.matches("\\w+\\.\\w+\\(.*\\)")) {
            String[] p = calls.split("[.(]", 3);
            Object page = shadowOf(webView(popup() != null ? popup() : current().getWindow().getDecorView())).getJavascriptInterface(p[0]);
            page.getClass().getMethod(p[1], String.class).invoke(page, p[2].substring(0, p[2].length() - 1));
            return settle(1000);
        }
        Object page = shadowOf(webView(current().getWindow().getDecorView())).getJavascriptInterface("Android");
        for (String call : calls.split(",")) page.getClass().getMethod(call).invoke(page);
        return settle(1000);
    }

    public static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The device's network: "portal" puts it behind a captive portal (the connectivity check gets a
     *  page, not 204), "none" leaves it without any (Android reports no internet and no connection
     *  gets out), "online" gives it full access again. */
    public AppDriver network(String state) {
        campaign().setPortal(state.equals("portal"));
        if (!state.equals("none")) {
            if (ProxySelector.getDefault() != DIRECT) {
                ProxySelector.setDefault(DIRECT);
                online();
            }
            return this;
        }
        // every connection of the app goes to a closed port
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        return this;
    }

    private static final ProxySelector DIRECT = ProxySelector.getDefault();

    /** The texts the user sees: the showing dialog's, a showing popup's, then the current activity's. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) collect(dialog.getWindow().getDecorView(), out);
        if (current() != null && popup() != null) collect(popup(), out);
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
