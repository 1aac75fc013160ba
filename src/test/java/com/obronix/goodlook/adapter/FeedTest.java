/*
 * Robolectric tests of the recommend and topic feed rows on the main screen: comments, likes, and
 * deleting through the prize-share dialog. feed() builds NewMainActivity once per test and waits
 * until the list has items and laid-out children. Only then can row() get a view holder for a
 * position and a view inside it.
 */
package com.obronix.goodlook.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mitavio.nvwa.activity.NewMainActivity;
import com.mitavio.zhubaoyi.host.AppHost;
import com.obronix.base.view.Comment.CommentDialog;
import com.obronix.goodlook.R;
import com.obronix.goodlook.bean.MediaInfo;
import com.obronix.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class FeedTest extends AppHost {

    private NewMainActivity main;

    private RecyclerView feed(int feedId) throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        }
        RecyclerView feed = main.findViewById(feedId);
        // Both checks are needed. Adapter items alone do not mean view holders exist, and
        // findViewHolderForAdapterPosition would return null.
        waitFor(() -> feed.getAdapter().getItemCount() > 0 && feed.getChildCount() > 0);
        return feed;
    }

    private View row(int feedId, int position, int viewId) throws Exception {
        return feed(feedId).findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    @Test
    public void signedOutCommentOpensTheLoginScreenOnly() throws Exception {
        for (int feedId : new int[]{R.id.rv_recommend, R.id.rv_topic}) {
            for (int buttonId : new int[]{R.id.tv_comment, R.id.tv_comment_input}) {
                row(feedId, 0, buttonId).performClick();
                // Each of the four clicks must start LoginActivity, recorded on the application's
                // shadow. The null dialog afterwards shows no comment dialog opened.
                assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            }
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCommentPostedInTheDialogRaisesTheRowsCount() throws Exception {
        signIn("u1");
        // Each case is {feed, button, count after posting}. The dialog first lists count − 1
        // comments, for example 2 for the recommend feed, and posting one makes 3. The row must
        // then read "评论 3".
        int[][] cases = {{R.id.rv_recommend, R.id.tv_comment, 3}, {R.id.rv_topic, R.id.tv_comment_input, 2}};
        for (int[] c : cases) {
            row(c[0], 0, c[1]).performClick();
            CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
            ListView comments = dialog.findViewById(R.id.lv_comment);
            waitFor(() -> comments.getAdapter().getCount() == c[2] - 1);
            ((TextView) dialog.findViewById(R.id.edt_comment)).setText("真漂亮");
            dialog.findViewById(R.id.btn_send).performClick();
            waitFor(() -> comments.getAdapter().getCount() == c[2]);
            dialog.dismiss();
            RecyclerView rows = feed(c[0]);
            waitFor(() -> ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment)).getText().toString().equals("评论 " + c[2]));
        }
    }

    @Test
    public void aLikeAddsOneAndShowsTheLikedState() throws Exception {
        signIn("u1");
        // Each case is {feed, position, likes expected after one like}. Row 0 of recommend goes to
        // 4, and two rows that start at 0 go to 1.
        int[][] cases = {{R.id.rv_recommend, 0, 4}, {R.id.rv_recommend, 1, 1}, {R.id.rv_topic, 1, 1}};
        for (int[] c : cases) {
            View like = row(c[0], c[1], R.id.ll_zan);
            like.performClick();
            // The like view stays unclickable while the request runs. It becomes clickable again
            // once the answer has been applied, which is what waitFor waits on.
            assertFalse(like.isClickable());
            TextView count = like.findViewById(R.id.tv_zan);
            waitFor(like::isClickable);
            assertEquals("" + c[2], count.getText().toString());
            assertEquals(View.VISIBLE, count.getVisibility());
            assertTrue(like.isSelected());
            assertEquals(R.drawable.gl_like, shadowOf(((ImageView) like.findViewById(R.id.iv_zan)).getDrawable()).getCreatedFromResId());
        }
        RecommendAdapterNewV2 recommend = (RecommendAdapterNewV2) feed(R.id.rv_recommend).getAdapter();
        MediaInfo liked = recommend.getData().get(0);
        // A second like on the same item while the adapter is emptied must still raise that
        // MediaInfo's likeNum from 4 to 5. The count is kept on the bean itself, not just on the
        // row.
        row(R.id.rv_recommend, 0, R.id.ll_zan).performClick();
        recommend.setNewData(new ArrayList<>());
        waitFor(() -> liked.getDataInfo().getLikeNum() == 5);
    }

    @Test
    public void deletingFromThePrizeShareDialogReloadsTheTopicsWithoutIt() throws Exception {
        signIn("u1");
        row(R.id.rv_topic, 0, R.id.tv_share).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button of the share dialog deletes the first topic. After the toast, the
        // reloaded topic list must hold one item, t2.
        share.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView topics = feed(R.id.rv_topic);
        waitFor(() -> topics.getAdapter().getItemCount() == 1);
        assertEquals("t2", ((TopicFragmentAdapterV2) topics.getAdapter()).getData().get(0).getMediaId());
    }
}
