/*
 * Customizes the JZ standard player: init gives the start button its own state switch that starts,
 * pauses, resumes or replays the video, hiding the loading spinner and swapping the icon each
 * time. On completion the icon becomes a replay icon, updateStartImage shows the replay text, and
 * an optional listener is notified. retryPlay makes replay-text taps act as start presses.
 */
package com.tf.miraclebox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.tf.miraclebox.R;

public class MHVideoPlayer extends JzvdStd {

    public TextView replayTextView;
    private int pointCommentSize = 0;
    private boolean replayTextViewIconFlag;
    public ImageView start;
    private FrameLayout surface_container;
    private boolean isShowReplay;
    private boolean isOnlyShowReplay;
    private boolean isShowBack;
    private boolean isNextReplay;
    private IVideoPlayerListener mIVideoPlayerListener;

    public interface IVideoPlayerListener {
        void onAutoCompletion();
    }

    public class VideoPlayEvent {
        public VideoPlayEvent(int type) {
            this.type = type;
        }

        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public MHVideoPlayer(Context context) {
        super(context);
    }

    public MHVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        replayTextView = (TextView) findViewById(R.id.replay_text);
        surface_container = (FrameLayout) findViewById(R.id.surface_container);
        start = (ImageView) findViewById(R.id.start);
        start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("JiaoZiVideoPlayer", "onClick start [" + MHVideoPlayer.this.currentState + "] ");
                // Without a current URL, a press only shows a toast and leaves the state
                // unchanged.
                if (jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                    return;
                }
                // states: 0 normal, 3 playing, 5 paused, 6 completed
                if (MHVideoPlayer.this.currentState == 0) {
                    // For a remote URL (one not beginning with "file" or "/"), when off Wi-Fi and
                    // before the tip has been shown, this opens the Wi-Fi dialog and returns
                    // without starting.
                    if (!MHVideoPlayer.this.jzDataSource.getCurrentUrl().toString().startsWith("file") && !MHVideoPlayer.this.jzDataSource.getCurrentUrl().toString().startsWith("/") && !JZUtils.isWifiConnected(MHVideoPlayer.this.getContext()) && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                        MHVideoPlayer.this.showWifiDialog();
                        return;
                    }
                    MHVideoPlayer.this.startVideo();
                    MHVideoPlayer.this.setLoadingProgressBar();
                    MHVideoPlayer.this.startButton.setImageResource(R.drawable.jz_click_pause_selector);
                    MHVideoPlayer.this.onEvent(0);
                } else if (MHVideoPlayer.this.currentState == 3) {
                    MHVideoPlayer.this.onEvent(3);
                    Log.d("JiaoZiVideoPlayer", "pauseVideo [" + hashCode() + "] ");
                    JZMediaManager.pause();
                    MHVideoPlayer.this.onStatePause();
                    MHVideoPlayer.this.setLoadingProgressBar();
                    MHVideoPlayer.this.startButton.setImageResource(R.drawable.jz_click_play_selector);
                } else if (MHVideoPlayer.this.currentState == 5) {
                    MHVideoPlayer.this.onEvent(4);
                    JZMediaManager.start();
                    MHVideoPlayer.this.onStatePlaying();
                    MHVideoPlayer.this.setLoadingProgressBar();
                    MHVideoPlayer.this.startButton.setImageResource(R.drawable.jz_click_pause_selector);
                } else if (MHVideoPlayer.this.currentState == 6) {
                    MHVideoPlayer.this.startButton.setImageResource(R.drawable.jz_click_pause_selector);
                    MHVideoPlayer.this.onEvent(2);
                    MHVideoPlayer.this.startVideo();
                    MHVideoPlayer.this.setLoadingProgressBar();
                }
                Log.d("JiaoZiVideoPlayer", "pauseVideo [" + MHVideoPlayer.this.currentState + "] ");
            }
        });
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // This is set after the base completion handling, so the replay icon is what remains on
        // the button.
        startButton.setImageResource(R.drawable.jz_click_replay_selector);
        if (mIVideoPlayerListener != null) {
            mIVideoPlayerListener.onAutoCompletion();
        }
    }

    /**
     * It only hides the spinner. It is called after each start, pause, resume and replay so the
     * spinner does not stay visible.
     */
    public void setLoadingProgressBar() {
        loadingProgressBar.setVisibility(GONE);
    }

    /**
     * This replaces the base icon update entirely; the start icon is set in the click switch and
     * in onAutoCompletion instead.
     */
    @Override
    public void updateStartImage() {
        if (isShowBack) {
            backButton.setVisibility(View.VISIBLE);
        }
        // When completed, the surface and the replay text are shown; other states hide the text
        // but keep its layout space.
        if (currentState == 6) {
            surface_container.setVisibility(View.VISIBLE);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            replayTextView.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnClickListener(View view, OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
    }

    /**
     * The listener is attached only when isShowReplay is true; otherwise the call has no effect.
     */
    public void setSurfaceOnClickListener(OnClickListener onClickListener) {
        if (isShowReplay) {
            surface_container.setOnClickListener(onClickListener);
        }
    }

    /**
     * 播放进度
     */
    public int getPlayProgress() {
        Log.i("VVVVVVBBBB", "VVVV:::" + bottomProgressBar.getProgress());
        return bottomProgressBar.getProgress();
    }

    /**
     * Call this so replay-text taps reach onClick below; until then, the text has no click
     * listener set here.
     */
    public void retryPlay() {
        replayTextView.setOnClickListener(this);
    }

    /**
     * Only the replay text is handled; clicks from other views using this listener are ignored.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.replay_text) {
            // Passing startButton to the inherited handler makes the tap act as a base start
            // press.
            super.onClick(startButton);
        }
    }

    public void setIVideoPlayerListener(IVideoPlayerListener iVideoPlayerListener) {
        mIVideoPlayerListener = iVideoPlayerListener;
    }
}
