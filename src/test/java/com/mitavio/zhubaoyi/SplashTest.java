/*
 * Robolectric tests of the app's start: application setup, the splash screen's location permission
 * handling, and the start-up poster it hands to the main screen. returningUserStarts() saves a
 * selected area and a different GPS area, signs in, optionally grants location, then runs the
 * splash with 1.5 s of looper time. mainOpenedBy() polls until the splash has started
 * NewMainActivity and returns that intent. poster() reads the StartUpPoster extra from it, which
 * is null when the main screen gets no poster.
 */
package com.mitavio.zhubaoyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitavio.nvwa.activity.NewMainActivity;
import com.mitavio.nvwa.activity.SettingActivity;
import com.mitavio.zhubaoyi.host.AppHost;
import com.obronix.base.retrofit.bean.StartUpPoster;
import com.obronix.base.utils.PreferenceUtil;
import com.obronix.componentbase.ServiceFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class SplashTest extends AppHost {

    private static Intent mainOpenedBy(Activity splash) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(NewMainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static StartUpPoster poster(Intent main) {
        return (StartUpPoster) main.getSerializableExtra("StartUpPoster");
    }

    private static ActivityController<WelcomeActivity> returningUserStarts(boolean granted) {
        // Selected area 310100 and GPS area 110100 differ on purpose, so a test can tell which one
        // the poster was chosen by.
        PreferenceUtil.getInstance().sp().edit().putString("select_area", "{\"areaId\":\"310100\"}")
                .putString("gps_area", "{\"areaId\":\"110100\"}").commit();
        signIn("u1");
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Advances the paused main looper's clock by 1500 ms so the splash's delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    private static AlertDialog deny(WelcomeActivity splash) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Answers the last permission request as denied, straight through the activity callback.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Clears the starts recorded so far, so a later mainOpenedBy() sees only what happens
        // after this denial.
        shadowOf(splash).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startingTheAppRunsBothInitializersAndTheBaseSetUp() {
        // Clears the account service and reruns Application.onCreate(), which must register it
        // again. Resolving /main/setting then needs the route tables that ShadowLogisticsCenter
        // loads.
        ServiceFactory.getInstance().setAccoutService(null);
        RuntimeEnvironment.getApplication().onCreate();
        assertNotNull(ServiceFactory.getInstance().getAccoutService());
        Postcard postcard = ARouter.getInstance().build("/main/setting");
        LogisticsCenter.completion(postcard);
        assertEquals(SettingActivity.class, postcard.getDestination());
    }

    @Test
    public void grantedOpensMainWithThePosterOfTheSelectedArea() throws Exception {
        StartUpPoster poster = poster(mainOpenedBy(returningUserStarts(true).get()));
        // The poster URL is built from the selected area's id, 310100, not the GPS area's 110100.
        assertEquals(server.url() + "poster/310100.png", poster.getPoster());
    }

    @Test
    public void deniedShowsTheDialogWhichAsksAgainAfterSettingsAndCancelStillOpensMain() throws Exception {
        ActivityController<WelcomeActivity> controller = returningUserStarts(false);
        WelcomeActivity splash = controller.get();
        AlertDialog asked = deny(splash);
        // The positive button leaves the screen. pause, stop, restart and resume then stand in for
        // coming back, which must ask again and show a new dialog. The negative button on that
        // dialog must still open main with a poster.
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        controller.pause().stop().restart().resume();
        AlertDialog askedAgain = deny(splash);
        assertNotSame(asked, askedAgain);
        askedAgain.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(poster(mainOpenedBy(splash)));
    }

    @Test
    public void aFirstLaunchWithoutAreasOpensMainWithoutPoster() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // No areas are saved here, and each of the two splash classes must open main without a
        // poster.
        for (Class<? extends Activity> splashClass : List.of(WelcomeActivity.class, com.mitavio.nvwa.activity.WelcomeActivity.class)) {
            Activity splash = Robolectric.buildActivity(splashClass).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertNull(poster(mainOpenedBy(splash)));
        }
    }

    @Test
    public void aServerErrorOpensMainWithoutPoster() throws Exception {
        // Written after AppHost sets base_url and left alone by returningUserStarts(), so the
        // splash's requests go to a path the server does not serve.
        PreferenceUtil.getInstance().sp().edit().putString("base_url", server.url() + "missing/").commit();
        assertNull(poster(mainOpenedBy(returningUserStarts(true).get())));
    }

    @Test
    public void theSplashRoutedByArouterOpensMain() throws Exception {
        returningUserStarts(true);
        // Navigating from the application context records the start on the application's shadow.
        // That intent is then used to build the routed splash.
        ARouter.getInstance().build("/main/welcome").navigation();
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity splash = Robolectric.buildActivity(com.mitavio.nvwa.activity.WelcomeActivity.class, routed).setup().get();
        assertNotNull(poster(mainOpenedBy(splash)));
    }
}
