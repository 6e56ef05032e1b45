/*
 * Robolectric tests of the splash's self-update against the back office's "update" object, whose
 * version and apk path the tests set. VersionUpdater compares the published version with the
 * versionName the shadow package manager reports and answers through VersionUpdaterCallback. Two
 * tests drive the splash through AppDriver: permission notice, download to VersionUpdater's path,
 * install session, then a second launch that reports the result. The others call check(), which
 * builds a VersionUpdater directly and records its first callback. State shared between these
 * steps is the installed versionName and VERSION_TO_UPDATE in the default preferences.
 */
package br.com.branovia.updater;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import backoffice.BackOffice;
import br.com.branovia.updater.callback.VersionUpdaterCallback;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.ActivityLogin;
import br.com.welvanix.branovia.delivery.util.essential.UpdaterUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageInstaller;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The splash's self-update on the back office's release channel: check, download, install, next start. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdaterTest {
    /**
     * The request line the back office logs for the apk download; counting it shows how many times
     * the download was tried.
     */
    private static final String APK_GET = "GET /updater/release/BranoViaSP_release.apk";
    /**
     * Holds the apk file the channel points to; JUnit deletes it after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private BackOffice server;
    private AppDriver driver;
    /**
     * Random bytes seeded with 3 are the same on every run and are compared byte for byte after
     * download and install.
     */
    private byte[] apk;

    @Before
    public void setUp() throws Exception {
        server = BackOffice.start(8089);
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
        // Public storage stays where the app's process first found it, as on a device: VersionUpdater
        // keeps that path (<public dir>/Documents/branovia/update.apk) while Robolectric moves it per test.
        File kept = new File(VersionUpdater.Companion.getPath());
        // The kept path ends in Documents/branovia/update.apk. Three getParentFile() calls climb
        // from update.apk through branovia and Documents to the public directory itself.
        ShadowEnvironment.setExternalStoragePublicDirectory(kept.getParentFile().getParentFile().getParentFile().toPath());
        apk = new byte[200_000];
        // 200,000 bytes, enough for the download to be more than a trivial read.
        new Random(3).nextBytes(apk);
        // written is static and outlives each test, so it is emptied before every test.
        RecordingSession.written.reset();
    }

    @After
    public void tearDown() {
        // Stopping frees port 8089 for the next test's server.
        server.stop();
    }

    @Test
    @Config(shadows = RecordingSession.class)
    public void newerVersionIsDownloadedInstalledAndReportedCompleteOnNextStart() throws Exception {
        // The published apk path is a temporary file holding the random bytes.
        publish("2.14.0", apkFile());

        driver.launch();
        // While installs from this app are not yet allowed, the splash asks for that permission
        // before downloading.
        assertShown(R.string.mnsg_permissao_manage_Update);
        driver.press("OK");
        // The user allows installs from this app on the settings screen the splash opened, and comes back.
        shadowOf(driver.app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The intent must match the one the splash started, since Robolectric finds the request
        // code to answer by comparing with it.
        Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.fromParts("package", driver.app.getPackageName(), null));
        shadowOf(driver.current).receiveResult(settings, Activity.RESULT_OK, null);
        driver.settle();

        assertShown(R.string.msg_updater_download_sucesso);
        // The download is complete and lands at VersionUpdater's path.
        assertArrayEquals(apk, Files.readAllBytes(new File(VersionUpdater.Companion.getPath()).toPath()));
        driver.press("OK");
        // Confirming the download opens exactly one installer session.
        assertEquals(1, driver.app.getPackageManager().getPackageInstaller().getAllSessions().size());
        // The session received the whole apk.
        assertArrayEquals(apk, RecordingSession.written.toByteArray());

        // The system replaces the app with the new version; the user opens it again.
        installed("2.14.0");
        driver.launch();
        // The version saved before install now equals the installed one, so the splash reports
        // success.
        assertShown(R.string.msg_updater_instalacao_sucesso);
        driver.press("OK");
        // After the notice, the splash goes on to the login screen.
        assertEquals(ActivityLogin.class, driver.current.getClass());
    }

    @Test
    public void apkThatCannotBeFetchedEndsOnDownloadErrorAfterThreeTriesAndOkTriesAgain() throws Exception {
        // An empty apk path makes every download try fail; installs are allowed up front so no
        // permission notice comes first.
        publish("2.14.0", "");
        shadowOf(driver.app.getPackageManager()).setCanRequestPackageInstalls(true);

        driver.launch();

        assertShown(R.string.msg_updater_download_error);
        // Three requests for the apk mean the download was retried twice before giving up.
        assertEquals(3, server.requests().stream().filter(APK_GET::equals).count());
        // A failed download leaves no file behind.
        assertFalse(new File(VersionUpdater.Companion.getPath()).exists());
        // Pointing the channel at a real file before OK makes the retry succeed.
        publish("2.14.0", apkFile());
        driver.press("OK");
        assertShown(R.string.msg_updater_download_sucesso);
        assertArrayEquals(apk, Files.readAllBytes(new File(VersionUpdater.Companion.getPath()).toPath()));
    }

    @Test
    public void publishedVersionIsComparedPartByPartWithTheInstalledOne() throws Exception {
        String[][] cases = {
                // published, installed, outcome
                {"2.13.2", "2.13.2", "onComplete"}, {"2.13.1", "2.13.2", "onComplete"},
                {"2.12.9", "2.13.2", "onComplete"}, {"1.99.99", "2.13.2", "onComplete"},
                {"2.13.9", "2.13.10", "onComplete"}, {"2.13.2.1", "2.13.2.1", "onComplete"},
                {"2.13.2", "2.13.2.1", "onComplete"},
                {"3.0.0", "2.13.2", "onVerifyComplete"}, {"2.14.0", "2.13.2", "onVerifyComplete"},
                {"2.13.10", "2.13.9", "onVerifyComplete"}, {"2.13.2.1", "2.13.2", "onVerifyComplete"},
                {"2.13.2.2", "2.13.2.1", "onVerifyComplete"}};
        for (String[] c : cases) {
            // check() only takes the first callback, so the empty apk path plays no part here.
            publish(c[0], "");
            assertEquals(c[0] + " published, " + c[1] + " installed", c[2], check(c[1], null));
        }
    }

    @Test
    public void channelWithoutVersionOrUnreachableMeansNoUpdate() throws Exception {
        // An empty published version counts as no update.
        publish("", "");
        assertEquals("onComplete", check("2.13.2", null));
        // With the server stopped the channel is unreachable, which also ends in onComplete.
        server.stop();
        assertEquals("onComplete", check("2.13.2", null));
    }

    @Test
    public void versionSavedBeforeInstallTellsOnNextCheckWhetherTheInstallTookEffect() throws Exception {
        publish("2.14.0", "");
        // The saved version equals the installed one, so the install took effect, and the saved
        // key is then cleared.
        assertEquals("onUpdateComplete", check("2.14.0", "2.14.0"));
        assertNull(prefs().getString("VERSION_TO_UPDATE", null));
        // The saved 2.14.0 was never installed (2.13.2 runs), which is an install error; the key
        // is cleared in this case too.
        assertEquals("onUpdateError", check("2.13.2", "2.14.0"));
        assertNull(prefs().getString("VERSION_TO_UPDATE", null));
    }

    /** The first callback VersionUpdater gives for the channel, with this version installed and this one saved. */
    private String check(String installed, String saved) throws Exception {
        installed(installed);
        // putString with null removes the key. commit() writes synchronously, so VersionUpdater
        // reads the new value.
        prefs().edit().putString("VERSION_TO_UPDATE", saved).commit();
        BlockingQueue<String> calls = new LinkedBlockingQueue<>();
        // The proxy records the name of each callback method in the order called, whatever its
        // arguments.
        VersionUpdaterCallback callback = (VersionUpdaterCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{VersionUpdaterCallback.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Constructing VersionUpdater starts the check; nothing else is called on it.
        new VersionUpdater(activity, prefs(), UpdaterUtil.INSTANCE.getPublishUrl(activity), UpdaterUtil.INSTANCE.getApkUrl(activity), callback);
        // Waits up to 20 seconds for the first callback; null comes back if none arrives.
        return calls.poll(20, TimeUnit.SECONDS);
    }

    private SharedPreferences prefs() {
        // The same default preferences the app's VersionUpdater is given.
        return PreferenceManager.getDefaultSharedPreferences(driver.app);
    }

    private void installed(String versionName) {
        // Changing Robolectric's stored package info changes the versionName the app reads for
        // itself.
        shadowOf(driver.app.getPackageManager()).getInternalMutablePackageInfo(driver.app.getPackageName()).versionName = versionName;
    }

    private void publish(String version, String apkPath) {
        // The server's JSON data must already hold an "update" object.
        server.data().getAsJsonObject("update").addProperty("version", version);
        server.data().getAsJsonObject("update").addProperty("apk", apkPath);
    }

    private String apkFile() throws IOException {
        // Each call makes a new uniquely named file.
        File f = tmp.newFile();
        Files.write(f.toPath(), apk);
        return f.getAbsolutePath();
    }

    private void assertShown(int message) {
        // On failure the message is describe(): the screen, whether a dialog is up, and every
        // visible text.
        assertTrue(driver.describe(), driver.visibleTexts().contains(driver.app.getString(message)));
    }

    /** Robolectric's installer session, keeping the bytes the app writes into it. */
    @Implements(PackageInstaller.Session.class)
    public static class RecordingSession extends ShadowPackageInstaller.ShadowSession {
        /**
         * Static because Robolectric creates the shadow per session, and the test reads the bytes
         * through the class.
         */
        static final ByteArrayOutputStream written = new ByteArrayOutputStream();

        @Implementation
        @Override
        protected OutputStream openWrite(String name, long offsetBytes, long lengthBytes) throws IOException {
            // Only write(int) is overridden: FilterOutputStream sends array writes through it one
            // byte at a time, so every byte is recorded however the app writes.
            return new FilterOutputStream(super.openWrite(name, offsetBytes, lengthBytes)) {
                @Override
                public void write(int b) throws IOException {
                    written.write(b);
                    super.write(b);
                }
            };
        }
    }
}
