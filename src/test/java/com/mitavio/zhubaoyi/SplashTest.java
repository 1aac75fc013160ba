package com.mitavio.zhubaoyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mitavio.nvwa.activity.NewMainActivity;
import com.mitavio.zhubaoyi.host.AppHost;
import com.obronix.base.retrofit.bean.StartUpPoster;
import com.obronix.base.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class SplashTest extends AppHost {

    private Intent launchedFrom(Activity splash) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(NewMainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private void returningUser(String areaId) {
        PreferenceUtil.getInstance().sp().edit().putString("select_area", "{\"areaId\":\"" + areaId + "\"}")
                .putString("gps_area", "{\"areaId\":\"" + areaId + "\"}").commit();
        signIn("u1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void grantedOpensMainWithTheAreasPoster() throws Exception {
        returningUser("310100");
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        StartUpPoster poster = (StartUpPoster) launchedFrom(splash).getSerializableExtra("StartUpPoster");
        assertEquals(server.url() + "poster/310100.png", poster.getPoster());
    }
}
