/*
 * Dialog that loads one item's comments from the server into a list and posts new ones.
 * setCommentKeyType sets the key type and key that sending also uses, and starts the first load,
 * so it must run before a comment is sent. Loading and posting both feed CommentsObserver, which
 * replaces the list with the server's answer. When the dialog closes, the optional listener gets
 * the number of rows shown as the comment count.
 */
package com.obronix.base.view.Comment;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.obronix.base.retrofit.OsObserver;
import com.obronix.base.retrofit.RetrofitClient;
import com.obronix.base.retrofit.RxHelper;
import com.obronix.base.retrofit.bean.OsBaseBean;
import com.obronix.componentbase.ServiceFactory;
import com.obronix.im.R;

import java.util.List;

/**
 * Lists the server's comments on one item and posts new ones; on dismiss it reports how many
 * comments the item has.
 */
public class CommentDialog extends Dialog {

    /**
     * Holds the comment texts; its row count is what the dismiss listener reports.
     */
    private final ArrayAdapter<String> mAdapter;
    private final EditText mEdtComment;
    /**
     * Key type and key stay at 0 and null until setCommentKeyType runs.
     */
    private int mKeyType;
    private String mKey;
    private int mPosition;
    private OnMyDismissListener mOnMyDismissListener;

    public CommentDialog(Context context) {
        this(context, true);
    }

    public CommentDialog(Context context, boolean cancelOnTouchOutside) {
        super(context);
        // The content view must be set before the findViewById calls below, or they would find
        // nothing.
        setContentView(R.layout.dialog_comment);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_comment)).setAdapter(mAdapter);
        mEdtComment = findViewById(R.id.edt_comment);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            // Trimmed, so input made only of spaces sends nothing.
            String content = mEdtComment.getText().toString().trim();
            if (content.isEmpty()) {
                return;
            }
            String userId = ServiceFactory.getInstance().getAccoutService().getLoginId();
            // The post's answer goes to the same observer as the load, so the list is redrawn from
            // the server's reply.
            RetrofitClient.api().addComment(mKeyType, mKey, userId, content).compose(RxHelper.io_main())
                    .subscribe(new CommentsObserver());
            // The field is cleared right after the request starts, without waiting for the answer.
            mEdtComment.setText("");
        });
        setOnDismissListener(dialog -> {
            // Example: if the last server answer held 4 comments, onDismiss receives 4.
            if (mOnMyDismissListener != null) {
                mOnMyDismissListener.onDismiss(mAdapter.getCount());
            }
        });
    }

    public void setCommentKeyType(int keyType, String key) {
        mKeyType = keyType;
        mKey = key;
        // Starts the load at once; the list fills only when the answer arrives.
        RetrofitClient.api().getComments(keyType, key).compose(RxHelper.io_main()).subscribe(new CommentsObserver());
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void showSoftKeyboard() {
        mEdtComment.requestFocus();
        // Focus first, then ALWAYS_VISIBLE, so the window shows the keyboard for the input field
        // when the dialog appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setOnMyDismissListener(OnMyDismissListener listener) {
        mOnMyDismissListener = listener;
    }

    /**
     * Shared by load and post; each success replaces the adapter contents with the server's list.
     */
    private class CommentsObserver extends OsObserver<OsBaseBean<List<String>>> {

        @Override
        public void onSuccess(OsBaseBean<List<String>> bean) {
            // Cleared first, so a later answer replaces rows instead of adding to them.
            mAdapter.clear();
            mAdapter.addAll(bean.result);
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Receives the number of rows shown when the dialog closes.
     */
    public interface OnMyDismissListener {
        void onDismiss(int commentNumber);
    }
}
