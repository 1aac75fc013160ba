/*
 * Starts the system video camera so it records into a new .mp4 file in a TestVdo folder on
 * external storage, then shows the resulting URI and asks the media scanner to index the file. The
 * click listener, attached in doOperate, picks the destination file and launches the capture
 * intent for a result. onActivityResult reads that same destination back, so the field is the
 * state shared across the round trip. initValues hides the system bars.
 */
package com.mitavio.nvwa.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obronix.base.FatherActivity;
import com.mitavio.nvwa.R;

import java.io.File;

public class VideoRecordActivity extends FatherActivity {

    Button btn,capteButton;
    ImageView imageView;
    File destination;
    TextView ktTextView;

    private File dis;
    /**
     * The request code tags the capture intent, so onActivityResult can tell its own result apart
     * from any other result.
     */
    private static final int REQUEST_VIDEO = 110;
    private final int request_code = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.act_video_record;
    }

    @Override
    protected void initValues() {
        // From KitKat on, the sticky immersive flags keep both bars hidden; a swipe only shows
        // them briefly. Older versions get just the fullscreen flag.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onViewCreate() {

    }

    @Override
    protected void doOperate() {
        // The button is looked up and given its listener here; until this runs, taps on it do
        // nothing.
        capteButton = findViewById(R.id.btn);
        capteButton.setOnClickListener(listener);
        ktTextView = findViewById(R.id.display);
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // The folder is created on each click if it is missing, so the camera app has a
            // directory to write into.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/TestVdo";
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
            // The file name is the current time in milliseconds plus .mp4, so each click gets a
            // fresh name instead of overwriting the last one.
            String filePath = path+"/"+System.currentTimeMillis()+".mp4";
            destination = new File(filePath);

            Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // A quality extra of 1 asks for high quality; 0 would ask for low quality.
            i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);//设置视频清晰度
            // Asks the camera app to write the video to destination, the same file that
            // onActivityResult falls back to and passes to the scanner.
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destination));//添加输出文件
            startActivityForResult(i, REQUEST_VIDEO);//返回结果

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, and a cancelled recording (any code other
        // than RESULT_OK) leaves the label unchanged.
        if (requestCode == REQUEST_VIDEO) {//对结果处理
            if (resultCode == RESULT_OK) {
                // A recorder that wrote to EXTRA_OUTPUT may return no data.
                Uri uri = data != null && data.getData() != null ? data.getData() : Uri.fromFile(destination);
                // The label shows whichever URI was chosen above: the one the camera returned or
                // the file URI of destination.
                String result = uri.toString();
                ktTextView.setText(result);
                Toast.makeText(this,"拍摄成功",Toast.LENGTH_SHORT).show();
                //通知媒体库扫描新拍摄的视频文件
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));

            }
        }
    }
}
