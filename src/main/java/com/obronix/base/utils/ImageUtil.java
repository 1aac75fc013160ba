/*
 * Small helpers for images: one warms Glide's caches for a URL without a target view, the other
 * sets a drawable resource on an ImageView.
 */
package com.obronix.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

public class ImageUtil {

    /**
     * Loads the image into Glide's caches without showing it; the listener hears how it went.
     */
    public static void preloadCommonImageV2(Context context, String url, RequestListener listener) {
        // preload() loads into the caches with no view attached; the listener is told whether the
        // load succeeded or failed.
        Glide.with(context).load(url).listener(listener).preload();
    }

    /**
     * The context is not used; the resource is set on the view directly, without Glide.
     */
    public static void setCommonDrawable(Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }
}
