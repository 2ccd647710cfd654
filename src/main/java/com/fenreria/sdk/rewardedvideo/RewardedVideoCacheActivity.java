package com.fenreria.sdk.rewardedvideo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.videodownloaderfortiktok.snaptik.R;

/**
 * Plays a rewarded video from its cached file ("extra.video.path"). It reports by broadcast that
 * the ad showed, that it played to the end (which earns the reward), that it could not play, and
 * that it closed. The close button shows once the video has ended; Back closes it earlier.
 */
public final class RewardedVideoCacheActivity extends Activity {
    private boolean failed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenreria_rewardvideo_cache_activity);
        View close = findViewById(R.id.close_btn);
        close.setOnClickListener(v -> finish());
        VideoView video = findViewById(R.id.video_view);
        video.setOnCompletionListener(player -> {
            send("com.fenreria.sdk.core.action_videoad_show_completed");
            close.setVisibility(View.VISIBLE);
        });
        video.setOnErrorListener((player, what, extra) -> {
            failed = true;
            send("com.fenreria.sdk.core.action_videoad_show_error");
            finish();
            return true;
        });
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("extra.video.path")));
        video.start();
        send("com.fenreria.sdk.core.action_videoad_showed");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!failed) {
            send("com.fenreria.sdk.core.action_videoad_close");
        }
    }

    private void send(String action) {
        sendBroadcast(new Intent(action).setPackage(getPackageName()));
    }
}
