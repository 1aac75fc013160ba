/*
 * Robolectric tests of the settings screen and its privacy sub-screen. They cover the cache size
 * display and clearing, logout, and the two black lists. The cache test writes a file into the
 * video player's cache directory before the screen opens, so the screen's first size reading
 * includes it. The black-list test follows the same intents a user would: settings opens the
 * privacy screen, and each privacy entry opens BlackListActivity with its own intent.
 */
package com.mitavio.nvwa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.mitavio.zhubaoyi.host.AppHost;
import com.obronix.base.utils.PreferenceUtil;
import com.obronix.componentbase.ServiceFactory;
import com.obronix.login.R;
import com.shuyu.gsyvideoplayer.utils.StorageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.stream.Collectors;

public class SettingTest extends AppHost {

    @Test
    public void showsTheCacheSizeAndClearsIt() throws Exception {
        // setLength gives a file of 5,767,168 bytes, which is 5.5 × 1,048,576. The screen is
        // expected to show that as "5M". waitFor polls because the text is not set synchronously
        // in setup.
        File cache = StorageUtils.getIndividualCacheDirectory(RuntimeEnvironment.getApplication());
        new File(cache, "videos").mkdirs();
        try (RandomAccessFile video = new RandomAccessFile(new File(cache, "videos/a.mp4"), "rw")) {
            video.setLength(5_767_168);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = setting.findViewById(R.id.tv_cache);
        waitFor(() -> size.getText().toString().equals("5M"));
        assertEquals("设置", setting.getTitle().toString());
        assertEquals("6.6.0", ((TextView) setting.findViewById(R.id.tv_versions)).getText().toString());
        setting.findViewById(R.id.container_clear_cache).performClick();
        // The success toast must be there right after the click. The size text reaching "0M" is
        // polled separately.
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> size.getText().toString().equals("0M"));
    }

    @Test
    public void logoutSignsOutAndClosesSettingsAndThePersonalCentre() {
        // The publish-error flag is first saved as true. Reading it back with a default of true
        // can only return false if logout stored false, so a missing key would fail the check.
        signIn("u1");
        PreferenceUtil.getInstance().saveShowPublishError(true);
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_logout).performClick();
        assertFalse(ServiceFactory.getInstance().getAccoutService().isLogin());
        assertFalse(PreferenceUtil.getInstance().sp().getBoolean("show_publish_error", true));
        assertTrue(personal.isFinishing() && setting.isFinishing());
        // Exactly these two broadcast actions must be sent, in this order, and no others during
        // the test.
        assertEquals("DL_Refresh,exit_error_publish_dialog", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().map(Intent::getAction).collect(Collectors.joining(",")));
    }

    /**
     * Clicks one privacy entry, takes the intent it started, and builds BlackListActivity from
     * that intent, returning its android.R.id.list. The intent is the only thing that tells the
     * two lists apart.
     */
    private static ListView blackList(PersonalSecretActivity secret, int entryId) {
        secret.findViewById(entryId).performClick();
        // Idling lets the previous click's debouncing task run. Without it, the second blackList()
        // click in the same test would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(secret).getNextStartedActivity();
        return Robolectric.buildActivity(BlackListActivity.class, open).setup().get().findViewById(android.R.id.list);
    }

    @Test
    public void eachBlackListEntryListsItsOwnKind() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.container_secret).performClick();
        Intent open = shadowOf(setting).getNextStartedActivity();
        PersonalSecretActivity secret = Robolectric.buildActivity(PersonalSecretActivity.class, open).setup().get();
        ListView users = blackList(secret, R.id.container_black_list);
        ListView stores = blackList(secret, R.id.container_black_list_store);
        // Both lists load asynchronously. The user list must have 2 entries, and the store list
        // exactly 1, which equals the given store name.
        waitFor(() -> users.getAdapter() != null && stores.getAdapter() != null);
        assertEquals(2, users.getAdapter().getCount());
        assertEquals("某某珠宝店", stores.getAdapter().getItem(0));
        assertEquals(1, stores.getAdapter().getCount());
    }
}
