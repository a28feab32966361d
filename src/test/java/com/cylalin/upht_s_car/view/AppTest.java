/*
 * Drives the screens under Robolectric against a local MockWebServer whose URL setUp puts in the
 * api.url system property. Replies come back on an IO thread and reach activities only through
 * main-thread callbacks. Because of that, the helpers queue a reply, wait, then run the main
 * looper.
 */
package com.cylalin.upht_s_car.view;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.cylalin.upht_s_car.R;
import com.cylalin.upht_s_car.auth.view.LoginActivity;
import com.cylalin.upht_s_car.data.Setting;
import com.cylalin.upht_s_car.network.pushnotif.NotificationService;
import com.cylalin.upht_s_car.permission.MPermission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        System.setProperty("api.url", server.url("/").toString());
        SplashscreenActivity.initPrefHelper(app);
    }

    /**
     * getNextStartedActivity returns null when nothing was started, so this then throws
     * NullPointerException.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The request may already be waiting, since MockWebServer's default dispatcher holds it until
     * a reply is queued. The two-second sleep lets the IO thread finish before idling delivers the
     * callback.
     */
    private void respond(int code, String body) throws InterruptedException {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
        Thread.sleep(2000);
        shadowOf(getMainLooper()).idle();
    }

    private Activity login(int code, String body) throws InterruptedException {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.username)).setText("budi");
        ((TextView) login.findViewById(R.id.password)).setText("rahasia");
        login.findViewById(R.id.login).performClick();
        respond(code, body);
        return login;
    }

    @Test
    public void splashOpensLoginOrMain() {
        // Logged out must start LoginActivity and logged in must start MainActivity, and the
        // splash must finish either way.
        for (boolean loggedIn : new boolean[]{false, true}) {
            Setting.setUserLoggedIn(loggedIn);
            Activity splash = Robolectric.setupActivity(SplashscreenActivity.class);
            // Advances the main looper by the splash delay so the delayed start runs.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashscreenActivity.SPLASH_TIME_OUT));
            assertEquals((loggedIn ? MainActivity.class : LoginActivity.class).getName(), started(splash));
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void loginKeepsTokenOrToastsError() throws Exception {
        // A 401 must leave the activity open and the flag false, and toast the JSON message field.
        assertFalse(login(401, "{\"message\":\"Salah\"}").isFinishing() || Setting.getUserLoggedIn());
        assertEquals("Salah", ShadowToast.getTextOfLatestToast());
        // A 504 with an empty body must toast the time_out string.
        login(504, "");
        assertEquals(app.getString(R.string.time_out), ShadowToast.getTextOfLatestToast());

        Activity login = login(200, "{\"access_token\":\"tok\"}");
        assertTrue(Setting.getUserLoggedIn() && login.isFinishing());
        assertEquals("tok", Setting.getAccessToken());
        assertEquals(MainActivity.class.getName(), started(login));
        // With the server down the connection itself fails, so no HTTP code is ever received, yet
        // the time_out toast is still expected.
        server.shutdown();
        login(0, "");
        assertEquals(app.getString(R.string.time_out), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainShowsCurrentUser() throws Exception {
        // Stored before the activity starts because onCreate reads it.
        Setting.setAccessToken("tok");
        Activity main = Robolectric.setupActivity(MainActivity.class);
        respond(200, "{\"name\":\"Budi\"}");
        assertEquals("Budi", ((TextView) main.findViewById(R.id.name)).getText().toString());
        // takeRequest gives the first recorded request, the user fetch.
        assertEquals("Bearer tok", server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void pushPostsBigTextAndGroupSummary() {
        // The first push has its text in body, and the second has an empty body with the text only
        // in additionalData; both must yield Isi.
        for (Intent push : new Intent[]{new Intent().putExtra("body", "Isi"),
                new Intent().putExtra("body", "").putExtra("additionalData", "{\"body\":\"Isi\"}")})
            Robolectric.buildIntentService(NotificationService.class, push).create().handleIntent();
        var posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Two pushes must give three notifications, each showing Isi, grouped under
        // NOTIFICATION_GROUP_KEY and opening MainActivity.
        assertEquals(3, posted.size());
        for (Notification notification : posted) {
            assertEquals("Isi", notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(NotificationService.NOTIFICATION_GROUP_KEY, notification.getGroup());
            assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void storagePermissionIsAskedUntilGranted() {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        // Whether or not a rationale is due, an ungranted check must return false and request the
        // permission with code 23.
        for (boolean rationale : new boolean[]{false, true}) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, rationale);
            assertFalse(MPermission.isWriteExternalStorageGranted(activity));
            var asked = shadowOf(activity).getLastRequestedPermission();
            assertEquals(23, asked.requestCode);
            assertEquals(WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        }
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertTrue(MPermission.isWriteExternalStorageGranted(activity));
    }
}
