/*
 * Shows one gallery video. onCreate fills the title and description views from the intent extras
 * and keeps the fileContent extra as the video id. It then starts the player with
 * AppConstant.YOUTUBE_KEY and passes itself as the listener. The player calls back either
 * onInitializationSuccess, which cues the kept id, or onInitializationFailure, which shows the
 * reason in a toast. videoId must therefore be set before initialize runs.
 */
package com.obbetor.app.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.obbetor.app.R;
import com.obbetor.app.constants.AppConstant;

/**
 * Plays one gallery video: its title and description from the intent extras, and the YouTube
 * video whose id is in "fileContent".
 */
public class GalleryYoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_youtube);

        TextView title = findViewById(R.id.youtube_title);
        TextView description = findViewById(R.id.youtube_description);
        YouTubePlayerView playerView = findViewById(R.id.youtube_player);

        // getExtras() is used without a check, so the starting intent must carry extras; a missing
        // key only gives null text.
        title.setText(getIntent().getExtras().getString("title"));
        description.setText(getIntent().getExtras().getString("description"));
        videoId = getIntent().getExtras().getString("fileContent");

        playerView.initialize(AppConstant.YOUTUBE_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps the video it already had. Otherwise cueVideo prepares the kept
        // id without starting playback.
        if (!wasRestored) {
            player.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, result.toString(), Toast.LENGTH_LONG).show();
    }
}
