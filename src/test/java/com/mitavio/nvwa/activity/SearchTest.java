/*
 * Robolectric tests of the search screen: the keyword history, the tabbed result pages, type-tab
 * paging, the empty-result message, the keyboard's effect on which fragment shows, and the cancel
 * button. searchFor() builds a fresh screen, stores it in the screen field and returns the child
 * pages of the single SearchResultFragment. Those pages are indexed from 0 for the general
 * results, and the later ones are per-type tabs. Most steps idle the main looper so that queued
 * fragment transactions and click handlers have run before anything is asserted.
 */
package com.mitavio.nvwa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitavio.nvwa.R;
import com.mitavio.nvwa.fragment.SearchResultFragment;
import com.mitavio.nvwa.utils.HotRecordSearchUtils;
import com.mitavio.zhubaoyi.host.AppHost;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class SearchTest extends AppHost {

    private HotRecordSearchActivity screen;

    /**
     * Types the keyword, clicks the close button (now acting as search), and returns the result
     * fragment's child fragments. Later tests reuse the screen field this method sets.
     */
    private List<Fragment> searchFor(String keyword) throws Exception {
        screen = Robolectric.buildActivity(HotRecordSearchActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.edt)).setText(keyword);
        TextView close = screen.findViewById(R.id.tv_close);
        // Once text is entered, the button must read the search label. anEmptyQueryClosesTheScreen
        // checks the cancel label shown for empty text.
        assertEquals("搜索", close.getText().toString());
        close.performClick();
        // Runs the work the click queued on the main looper, so the fragment tagged SEARCHRESULT
        // can be found.
        shadowOf(Looper.getMainLooper()).idle();
        return ((SearchResultFragment) screen.getSupportFragmentManager().findFragmentByTag("SEARCHRESULT")).getChildFragmentManager().getFragments();
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv);
    }

    @Test
    public void searchingSavesTheKeywordAndShowsTheGeneralResults() throws Exception {
        // A keyword saved first and a newer search must give the newest-first history ["钻石",
        // "黄金"].
        HotRecordSearchUtils.saveKeyWord("黄金");
        List<Fragment> pages = searchFor("钻石");
        assertEquals(List.of("钻石", "黄金"), HotRecordSearchUtils.getKeyWords());
        RecyclerView general = list(pages.get(0));
        waitFor(() -> general.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no view holders until it has been measured and laid out. Without
        // a fixed 480x800 layout, findViewHolderForAdapterPosition(1) would return null.
        general.measure(0, 0);
        general.layout(0, 0, 480, 800);
        // Clicking the type label in the second general row must hide page 0 and show page 2.
        general.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pages.get(0).isHidden() && !pages.get(2).isHidden());

        ((TextView) screen.findViewById(R.id.edt)).setText("黄金");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.searchResultFragment.isHidden());
        // Searching a second time must reuse the existing SearchResultFragment, so exactly one is
        // in the manager.
        screen.findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchResultFragment).count());
    }

    @Test
    public void aTypeTabLoadsPageAfterPageUntilTheLast() throws Exception {
        List<Fragment> pages = searchFor("钻石");
        // The first page fills 6 rows, onChnageTab(1) brings the list to 12, and scrolling to the
        // last row (position 11) then idling 1 s ends the paging. By the end exactly three
        // requests must contain type=1.
        waitFor(() -> list(pages.get(1)).getAdapter().getItemCount() == 6);
        ((SearchResultFragment) pages.get(0).getParentFragment()).onChnageTab(1);
        waitFor(() -> list(pages.get(1)).getAdapter().getItemCount() == 12);
        list(pages.get(1)).scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(3, server.requests.stream().filter(r -> r.contains("type=1")).count());
    }

    @Test
    public void aKeywordWithoutMatchesShowsTheEmptyMessage() throws Exception {
        TextView empty = searchFor("翡翠").get(0).getView().findViewById(R.id.tv_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("没有找到“翡翠”的内容哦", empty.getText().toString());
        // The message "没有找到“翡翠”的内容哦" is 4+1+2+1+4 = 12 characters long, so getSpans(0, 12)
        // searches the whole text. The first colour span found must carry exactly 0xFF56B78C.
        ForegroundColorSpan span = ((android.text.Spanned) empty.getText()).getSpans(0, 12, ForegroundColorSpan.class)[0];
        assertEquals(0xFF56B78C, span.getForegroundColor());
    }

    @Test
    public void theKeyboardSwapsRecommendationsAndHistory() throws Exception {
        screen = Robolectric.buildActivity(HotRecordSearchActivity.class).setup().get();
        View root = screen.findViewById(R.id.container_root);
        shadowOf(Looper.getMainLooper()).idle();
        // Halving the root's height stands in for the soft keyboard opening. It must hide the
        // recommendation list and show the search fragment, and restoring the height must swap
        // them back. executePendingTransactions() commits the hide and show before each assertion.
        int height = root.getHeight();
        root.layout(0, 0, root.getWidth(), height / 2);
        screen.getSupportFragmentManager().executePendingTransactions();
        assertTrue(screen.recommendListFragment.isHidden() && !screen.searchFragment.isHidden());
        root.layout(0, 0, root.getWidth(), height);
        screen.getSupportFragmentManager().executePendingTransactions();
        assertFalse(screen.recommendListFragment.isHidden() || !screen.searchFragment.isHidden());
    }

    @Test
    public void anEmptyQueryClosesTheScreen() {
        screen = Robolectric.buildActivity(HotRecordSearchActivity.class).setup().get();
        TextView close = screen.findViewById(R.id.tv_close);
        // With no text the button reads the cancel label, and clicking it finishes the activity at
        // once, with no looper idling needed.
        assertEquals("取消", close.getText().toString());
        close.performClick();
        assertTrue(screen.isFinishing());
    }
}
