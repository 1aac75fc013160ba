/*
 * Robolectric tests of the main screen. Each entry button must start its matching activity, and
 * both feed lists must fill from the stub server. opened() turns one click into the class name of
 * the activity it started. The feed test polls through waitFor because the lists fill only after
 * the server's answers arrive.
 */
package com.mitavio.nvwa.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.mitavio.nvwa.R;
import com.mitavio.zhubaoyi.host.AppHost;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppHost {

    /**
     * getNextStartedActivity() removes the intent it returns from the shadow's queue, so
     * consecutive calls each see their own click's intent. If a click starts nothing, the null
     * intent makes getComponent() throw a NullPointerException.
     */
    private static String opened(Activity from, int buttonId) {
        from.findViewById(buttonId).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        assertEquals(HotRecordSearchActivity.class.getName(), opened(main, R.id.btn_search));
        assertEquals(VideoRecordActivity.class.getName(), opened(main, R.id.btn_video));
        assertEquals(PersonalActivity.class.getName(), opened(main, R.id.btn_personal));
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        assertEquals(SettingActivity.class.getName(), opened(personal, R.id.btn_setting));
    }

    @Test
    public void bothFeedsListTheServersItems() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView recommend = main.findViewById(R.id.rv_recommend);
        RecyclerView topic = main.findViewById(R.id.rv_topic);
        // 3 and 2 are the item counts the test expects the stub server to serve for the recommend
        // and topic feeds.
        waitFor(() -> recommend.getAdapter().getItemCount() == 3 && topic.getAdapter().getItemCount() == 2);
    }
}
