// Stand-in for XUI (com.xuexiang.xui), which no package registry serves: plays a preview item's video
// full screen with the platform VideoView. Needs an <activity> entry in the app's manifest.
package com.xuexiang.xui.widget.imageview.preview.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

public class VideoPlayerActivity extends Activity {

    public static final String KEY_URL = "com.xuexiang.xui.widget.preview.KEY_VIDEO_URL";

    private VideoView videoView;

    public static void start(Fragment fragment, String url) {
        Intent intent = new Intent(fragment.requireActivity(), VideoPlayerActivity.class);
        intent.putExtra(KEY_URL, url);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        String url = getIntent().getStringExtra(KEY_URL);
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnPreparedListener(player -> videoView.start());
        videoView.setOnErrorListener((player, what, extra) -> {
            finish();
            return true;
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
