/*
 * Robolectric test of the video capture screen. Its button must ask the camera app for a video
 * written to a TestVdo file, and its result handling must show the right URI for each outcome.
 * Results are fed back through the shadow activity with the same capture intent, in three cases:
 * cancelled, OK with data, and OK without data.
 */
package com.mitavio.nvwa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.mitavio.nvwa.R;
import com.mitavio.zhubaoyi.host.AppHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class VideoRecordTest extends AppHost {

    @Test
    public void asksTheCameraForAVideoAndShowsWhatItRecorded() {
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        record.findViewById(R.id.btn).performClick();
        // The request must use ACTION_VIDEO_CAPTURE with request code 110 and EXTRA_VIDEO_QUALITY
        // 1. The EXTRA_OUTPUT path must end in /TestVdo/<digits>.mp4.
        ShadowActivity.IntentForResult capture = shadowOf(record).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        assertEquals(110, capture.requestCode);
        assertEquals(1, capture.intent.getIntExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0));
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.getPath().matches(".*/TestVdo/\\d+\\.mp4"));

        TextView display = record.findViewById(R.id.display);
        // A cancelled result must leave the display empty.
        shadowOf(record).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals("", display.getText().toString());
        // An OK result with data shows the returned URI and the success toast. The last broadcast
        // sent must carry the output file's URI.
        shadowOf(record).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/video/7")));
        assertEquals("content://media/video/7", display.getText().toString());
        assertEquals("拍摄成功", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(output, broadcasts.get(broadcasts.size() - 1).getData());
        // An OK result with no data intent falls back to the EXTRA_OUTPUT URI chosen when the
        // camera was asked.
        shadowOf(record).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(output.toString(), display.getText().toString());
    }
}
