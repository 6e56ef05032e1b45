package br.com.welvanix.branovia.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part for the app under Robolectric: grants what a user grants, runs the main
 * looper while the app's background work (HTTP, tasks) finishes, and opens each activity the app
 * starts, as the system would.
 */
public class AppDriver {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<String> screens = new ArrayList<>();
    public Activity current;
    private final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();
    private final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();
    private final java.util.Set<Activity> forResult = new java.util.HashSet<>();

    /**
     * Retrofit picks its platform from java.vm.name once; on a device ("Dalvik") it delivers
     * callbacks on the main thread, as the app expects.
     */
    public static void androidPlatformForRetrofit() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            java.lang.reflect.Method get = Class.forName("retrofit2.Platform").getDeclaredMethod("get");
            get.setAccessible(true);
            get.invoke(null);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * A device as the app meets it: an ANDROID_ID, mounted storage, and a user who answers yes to
     * every permission the manifest asks for.
     */
    public AppDriver device() throws Exception {
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        shadowOf(app.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), app.getPackageName());
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // A new process, as each start on a device is: Robolectric keeps static fields from test to
        // test, so the DAO singletons would still hold the previous test's database, and GPSHelper
        // the previous test's position.
        for (String dao : new String[]{"Blacklist", "Vistoria", "Video", "LocalAutorizado", "Foto", "Instituicao",
                "AutorizacaoDetran", "Camera", "Modalidade", "KitCamera"}) {
            java.lang.reflect.Field instance = Class.forName("br.com.welvanix.branovia.delivery.persistence.DAO" + dao).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        java.lang.reflect.Field gps = br.com.branovia.utils.GPSHelper.class.getDeclaredField("instance");
        gps.setAccessible(true);
        gps.set(null, null);
        return this;
    }

    /** An app installed on the device besides this one. */
    public void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** From the launcher; a notice that this host has no Play Services is closed as a user would. */
    public Activity launch() {
        start(br.com.welvanix.branovia.delivery.activity.ActivitySplash.class);
        if (dialog() != null && describe().contains("Google Play")) {
            press("OK");
        }
        return current;
    }

    /** From the launcher to the menu: a user of the back office's data logs in on the login screen. */
    public Activity login(String user, String password) {
        if (!(current instanceof br.com.welvanix.branovia.delivery.activity.ActivityLogin)) {
            launch();
        }
        ((TextView) current.findViewById(R.id.txtUsuario)).setText(user);
        ((TextView) current.findViewById(R.id.txtSenha)).setText(password);
        current.findViewById(R.id.btnLogin).performClick();
        settle();
        return current;
    }

    public <T extends Activity> T start(Class<T> activity) {
        open(new Intent(app, activity));
        settle();
        return activity.cast(current);
    }

    /** An activity started with the extras its caller would give it. */
    public Activity start(Intent intent) {
        open(intent);
        settle();
        return current;
    }

    /**
     * The screen in front closes with this result, as a capture screen does on a device; the
     * screen that started it receives it and goes on.
     */
    public void finishWith(int resultCode, Intent data) {
        current.setResult(resultCode, data);
        current.finish();
        settle();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity caller = current;
            ShadowActivity.IntentForResult asked = caller == null ? null : shadowOf(caller).getNextStartedActivityForResult();
            if (caller != null) {
                controllers.get(caller).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            if (caller != null) {
                controllers.get(caller).stop();
            }
            current = controller.get();
            controllers.put(current, controller);
            callers.put(current, caller);
            if (asked != null && asked.requestCode >= 0 && asked.intent.filterEquals(intent)) {
                forResult.add(current);
            }
            screens.add(c.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper and opens started activities until nothing has happened for a while:
     * the app then waits for the user (or the time limit is reached).
     */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1500) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || backgroundWork();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
                busy = true;
            } else if (current != null && current.isFinishing()) {
                busy = back();
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null
                    && service.getComponent().getPackageName().equals(app.getPackageName())) {
                runService(service);
                busy = true;
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * The screen in front has finished: it is destroyed and the screen below it comes back to the
     * front (restarted and resumed), receiving the result when it had asked for one.
     */
    private boolean back() {
        Activity done = current;
        Activity caller = callers.get(done);
        while (caller != null && caller.isFinishing()) {
            caller = callers.get(caller);
        }
        if (caller == null) {
            return false;
        }
        controllers.get(done).pause().stop().destroy();
        if (forResult.contains(done)) {
            shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        controllers.get(caller).restart().resume();
        current = caller;
        return true;
    }

    /** A service the app started runs its start command, as the system would run it. */
    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        try {
            Class<? extends android.app.Service> c = (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(c, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's GPS is on and reports this position (the host gives what a GPS fix would). */
    public void position(double latitude, double longitude) {
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user opens the side drawer and taps the item with this title, then the app goes on; returns what it started. */
    public Intent drawer(String title) {
        android.view.Menu menu = ((com.google.android.material.navigation.NavigationView) current.findViewById(R.id.navigation_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
                Intent started = shadowOf(app).peekNextStartedActivity();
                settle();
                return started;
            }
        }
        throw new AssertionError("no drawer item " + title + " on " + describe());
    }

    /** The user waits this long: the app's timers and delayed work run, then it goes on. */
    public void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    /**
     * Background work of the app is under way: an AsyncTask runs, or an HTTP call (OkHttp names the
     * thread after the URL while the call runs).
     */
    private static boolean backgroundWork() {
        if (((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0) {
            return true;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /** The user taps the button with this text in the dialog in front, then the app goes on. */
    public void press(String text) {
        View button = find(dialog().getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no button " + text + " in " + describe());
        }
        button.performClick();
        settle();
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.Button && v.isShown() && text.equalsIgnoreCase(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog in front, if one is showing. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts a user sees: the dialog in front if any, else the current screen. */
    public List<String> visibleTexts() {
        List<String> out = new ArrayList<>();
        Dialog d = dialog();
        View root = d != null ? d.getWindow().getDecorView() : current.getWindow().getDecorView();
        collect(root, out);
        return out;
    }

    public String describe() {
        Dialog d = dialog();
        return (current == null ? "-" : current.getClass().getSimpleName()) + (d != null ? " [dialog]" : "")
                + ": " + String.join(" | ", visibleTexts());
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if ((t == null || t.length() == 0) && v instanceof EditText) {
                t = ((EditText) v).getHint();
            }
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
