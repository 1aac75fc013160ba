/*
 * Detects the soft keyboard by comparing the layout's current height with the largest height it
 * has had. Each size change updates that maximum. The listener is told only when the open or
 * closed state changes, and it is given the height lost.
 */
package com.obronix.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A root layout that tells when the soft keyboard opens or closes: with adjustResize the window
 * shrinks by the keyboard's height, so a loss of over a quarter of the tallest height seen means
 * the keyboard is up.
 */
public class KeyboardLayout extends FrameLayout {

    private KeyboardLayoutListener mListener;
    private int mFullHeight;
    private boolean mActive;

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The maximum only grows, so it holds the keyboard-free height once that has been seen.
        mFullHeight = Math.max(mFullHeight, h);
        int keyboardHeight = mFullHeight - h;
        // Example: maximum 2000 and h 1200 give 800, above 500, so the keyboard counts as open; h
        // 1900 gives 100, so it counts as closed.
        boolean active = keyboardHeight > mFullHeight / 4;
        // Resizes that keep the same state are not reported.
        if (active != mActive) {
            mActive = active;
            if (mListener != null) {
                mListener.onKeyboardStateChanged(active, keyboardHeight);
            }
        }
    }

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }
}
