/*
 * Drives the player screen's controls on top of an ExoPlayer that callers assign to the public
 * exoPlayer field after construction, and every player access here is null-checked. Clicks,
 * seekbar drags and root taps all lead into play, seekTo and setControlsVisible. These share one
 * main-thread Handler that runs two delayed jobs: progressUpdater refreshes the elapsed time and
 * seekbar every 200 ms while playing, and hideControlsTask hides the controls 3 s after they are
 * shown or playback starts. PlayerEventListener pushes player changes back in through setState,
 * play and the public fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.tiktok.databinding.FragmentPlayerDetailBinding;
import com.example.tiktok.screen.BaseFragment;
import com.videodownloaderfortiktok.snaptik.R;

import java.util.Arrays;
import java.util.Locale;

import com.google.android.exoplayer2.ExoPlayer;

import app.ui.common.ViewBindingAdapters;

/**
 * Controles de UI do player por fragment: reprodução, avanço/retrocesso,
 * rotação da tela, barra de progresso e visibilidade dos controles.
 */
public final class PlayerController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Null until set from outside; because each use is null-checked, the UI updates still run when
     * no player is attached.
     */
    public ExoPlayer exoPlayer;
    public final BaseFragment fragment;
    public final FragmentPlayerDetailBinding binding;
    /**
     * Bound to the main looper so both posted runnables run on the UI thread, where they may touch
     * the binding's views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressUpdater = new Runnable() {
        @Override
        public final void run() {
            ExoPlayer player = exoPlayer;
            // With no player the display falls back to 0. Positions are in milliseconds to match
            // the seekbar, whose max is the duration in milliseconds; the int cast caps progress
            // at about 24.8 days of media.
            long currentPosition = player != null ? player.getContentPosition() : 0L;
            binding.startTimeTxt.setText(formatTime(currentPosition));
            binding.seekbar.setProgress((int) currentPosition);
            // The loop reschedules itself only while playing. Once paused or ended it stops, and
            // only a new post restarts it, as play and onStopTrackingTouch do.
            if (isPlaying()) {
                handler.postDelayed(this, 200L);
            }
        }
    };
    /**
     * Posted after 3000 ms by play and by setControlsVisible(true). It is removed when the
     * controls are hidden and when the skip buttons are used, so skipping keeps the controls on
     * screen.
     */
    public Runnable hideControlsTask = () -> setControlsVisible(false);
    /**
     * Holds the last value given to setControlsVisible; the root touch listener reads it to
     * toggle, and PlayerEventListener also sets it directly without animating.
     */
    public boolean controlsVisible = true;
    /** Inicia a reprodução automaticamente quando o player ficar pronto pela primeira vez. */
    public boolean resumePending = true;

    /**
     * Wires every control to this instance; the player itself is attached later through exoPlayer.
     */
    public PlayerController(BaseFragment fragment, FragmentPlayerDetailBinding binding) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.fragment = fragment;
        this.binding = binding;

        binding.playImg.setOnClickListener(this);
        binding.previousImg.setOnClickListener(this);
        binding.nextImg.setOnClickListener(this);
        binding.rotateImg.setOnClickListener(this);

        // Orientation 2 is landscape: portrait gets the maximize icon and landscape the minimize
        // icon, so the icon offers the other mode.
        binding.rotateImg.setImageResource((fragment.getResources().getConfiguration().orientation == 2 ? 0
                : 1) != 0 ? R.drawable.player_maximize_screen_icon : R.drawable.player_minimize_screen_icon);
        binding.startTimeTxt.setText(formatTime(0L));
        binding.endTimeTxt.setText(formatTime(0L));
        binding.seekbar.setOnSeekBarChangeListener(this);
        // Taps anywhere on the root toggle the controls through ControlsTouchListener, which
        // consumes them.
        binding.getRoot().setOnTouchListener(new ControlsTouchListener(this));
    }

    public final void updatePlayIcon(boolean isPlaying) {
        binding.playImg.setImageResource(isPlaying ? R.drawable.player_pause_icon : R.drawable.player_play_icon);
    }

    /**
     * Starts playback if a player exists. It always switches the icon to pause and schedules the
     * progress loop and the 3 s auto-hide, so it also serves as the resume path when
     * PlayerEventListener first sees the player ready.
     */
    public final void play() {
        ExoPlayer player = exoPlayer;
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        updatePlayIcon(true);
        handler.postDelayed(progressUpdater, 200L);
        handler.postDelayed(hideControlsTask, 3000L);
    }

    /**
     * Animates the header, centre group and bottom group in or out over 250 ms, passes the same
     * flag to ViewBindingAdapters.bindVisibleIf for each, and then arms or cancels the auto-hide.
     */
    public final void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        ConstraintLayout header = binding.header;
        Intrinsics.checkNotNullExpressionValue(header, "binding.header");

        // -1 slides the header up by its own height; the bottom group below uses +1 and slides
        // down.
        animateSlide(header, visible, -1.0F);
        // Clearing first stops a half-run fade, so repeated taps restart from the new starting
        // alpha.
        binding.centerGroup.clearAnimation();
        Animation alphaAnimation = new AlphaAnimation(visible ? 0.0F : 1.0F, visible ? 1.0F : 0.0F);
        alphaAnimation.setDuration(250L);
        binding.centerGroup.startAnimation(alphaAnimation);
        ConstraintLayout constraintLayout = binding.bottomGroup;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.bottomGroup");

        animateSlide(constraintLayout, visible, 1.0F);
        ConstraintLayout constraintLayout2 = binding.bottomGroup;
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "bottomGroup");
        ViewBindingAdapters.bindVisibleIf(constraintLayout2, visible);
        ConstraintLayout constraintLayout3 = binding.centerGroup;
        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "centerGroup");
        ViewBindingAdapters.bindVisibleIf(constraintLayout3, visible);
        ConstraintLayout constraintLayout4 = binding.header;
        Intrinsics.checkNotNullExpressionValue(constraintLayout4, "header");
        ViewBindingAdapters.bindVisibleIf(constraintLayout4, visible);

        // Showing re-arms the 3 s hide; hiding removes any pending hide so it does not fire on
        // controls that are already hidden.
        if (visible) {
            handler.postDelayed(hideControlsTask, 3000L);
        } else {
            handler.removeCallbacks(hideControlsTask);
        }
    }

    @Override
    public final void onClick(View v) {
        // Dispatches by view id in the order play, previous, next, rotate; a null view or an
        // unknown id falls through every branch and does nothing.
        Integer valueOf = v != null ? v.getId() : null;

        int id = binding.playImg.getId();
        if (valueOf == null || valueOf.intValue() != id) {
            int id2 = binding.previousImg.getId();
            if (valueOf == null || valueOf.intValue() != id2) {
                int id3 = binding.nextImg.getId();
                if (valueOf == null || valueOf.intValue() != id3) {
                    int id4 = binding.rotateImg.getId();
                    if (valueOf != null && valueOf.intValue() == id4) {
                        // When landscape (2) it shows the maximize icon and requests portrait (1);
                        // otherwise it shows the minimize icon and requests landscape (0).
                        if ((fragment.getResources().getConfiguration().orientation != 2 ? 1 : 0) == 0) {
                            binding.rotateImg.setImageResource(R.drawable.player_maximize_screen_icon);
                            fragment.requireActivity().setRequestedOrientation(1);
                        } else {
                            binding.rotateImg.setImageResource(R.drawable.player_minimize_screen_icon);
                            fragment.requireActivity().setRequestedOrientation(0);
                        }
                    }
                } else {
                    // Cancelling the pending hide keeps the controls up while the user skips.
                    handler.removeCallbacks(hideControlsTask);
                    ExoPlayer player = exoPlayer;
                    if (player != null) {
                        // Skips 5 s forward, clamped to the duration: with duration 60000 and
                        // position 57000, 57000 > 55000 so it seeks to 60000; at 30000 it seeks to
                        // 35000.
                        seekTo(player.getCurrentPosition() > (int) player.getDuration() - 5000 ? player.getDuration() : player.getCurrentPosition() + 5000);
                    }
                }
            } else {
                handler.removeCallbacks(hideControlsTask);
                ExoPlayer player = exoPlayer;
                if (player != null) {
                    // Skips 5 s back, clamped at 0: from 12000 it seeks to 7000, from 3000 to 0.
                    seekTo(player.getCurrentPosition() > 5000 ? player.getCurrentPosition() - 5000 : 0L);
                }
            }
        } else if (isPlaying()) {
            // Pausing stops the progress loop, so the time label and seekbar freeze at the paused
            // position; the auto-hide is left as it was.
            ExoPlayer player = exoPlayer;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            updatePlayIcon(false);
            handler.removeCallbacks(progressUpdater);
        } else {
            // Reached whenever isPlaying is false, including with no player, so play still updates
            // the icon and schedules both tasks.
            play();
        }
    }

    /**
     * False when no player is attached, which is why the progress loop stops and the play button
     * takes the play branch in that case.
     */
    public final boolean isPlaying() {
        ExoPlayer player = exoPlayer;
        return player != null && player.isPlaying();
    }

    /**
     * Runs a 250 ms combined slide and fade. hiddenTranslationY is a fraction of the view's own
     * height (type 1 is Animation.RELATIVE_TO_SELF), and AnimationSet(true) makes both parts share
     * one interpolator.
     */
    public final void animateSlide(View view, boolean visible, float hiddenTranslationY) {
        view.clearAnimation();
        AnimationSet animationSet = new AnimationSet(true);
        // Showing moves from the hidden offset to 0 and hiding moves from 0 to the hidden offset;
        // X stays at 0 throughout.
        Animation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, visible ? hiddenTranslationY : 0.0F, 1, visible ? 0.0F : hiddenTranslationY);
        translateAnimation.setDuration(250L);
        Animation alphaAnimation = new AlphaAnimation(visible ? 0.0F : 1.0F, visible ? 1.0F : 0.0F);
        alphaAnimation.setDuration(250L);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * Seeks if a player exists and sets the time label from the requested position; the seekbar is
     * then set from the player's reported position, or 0 with no player.
     */
    public final void seekTo(long positionMs) {
        ExoPlayer player = exoPlayer;
        if (player != null) {
            player.seekTo(positionMs);
        }
        binding.startTimeTxt.setText(formatTime(positionMs));
        ProgressBar progressBar = binding.seekbar;
        ExoPlayer player2 = exoPlayer;
        progressBar.setProgress(player2 != null ? (int) player2.getCurrentPosition() : 0);
    }

    /**
     * Passes the new state, plus a list of states for each view group, to ViewBindingAdapters.
     * setInvisibleForStatuses gets header (LOADED, LOADING), centre group (LOADED), bottom group
     * (LOADING, LOADED, ERROR), line, time labels and seekbar (LOADED, ERROR), and the loading
     * views (LOADING). showForStatuses gets ERROR for the four error views. Changing when a view
     * appears means editing these lists.
     */
    public final void setState(PlayerState playerState) {
        FragmentPlayerDetailBinding binding2 = binding;
        ConstraintLayout constraintLayout = binding2.header;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "header");
        PlayerState playerState2 = PlayerState.LOADED;
        PlayerState playerState3 = PlayerState.LOADING;
        ViewBindingAdapters.setInvisibleForStatuses(constraintLayout, playerState,
            playerState2, playerState3);
        ConstraintLayout constraintLayout2 = binding2.centerGroup;
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "centerGroup");

        ViewBindingAdapters.setInvisibleForStatuses(constraintLayout2, playerState, playerState2);
        ConstraintLayout constraintLayout3 = binding2.bottomGroup;
        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "bottomGroup");
        PlayerState playerState4 = PlayerState.ERROR;
        ViewBindingAdapters.setInvisibleForStatuses(constraintLayout3,
            playerState, playerState3, playerState2, playerState4);
        AppCompatTextView appCompatTextView = binding2.line;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "line");
        ViewBindingAdapters.setInvisibleForStatuses(appCompatTextView, playerState, playerState2, playerState4);
        AppCompatTextView appCompatTextView2 = binding2.startTimeTxt;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "startTimeTxt");
        ViewBindingAdapters.setInvisibleForStatuses(appCompatTextView2,
            playerState, playerState2, playerState4);
        AppCompatTextView appCompatTextView3 = binding2.endTimeTxt;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "endTimeTxt");
        ViewBindingAdapters.setInvisibleForStatuses(appCompatTextView3, playerState, playerState2, playerState4);
        AppCompatSeekBar appCompatSeekBar = binding2.seekbar;
        Intrinsics.checkNotNullExpressionValue(appCompatSeekBar, "seekbar");
        ViewBindingAdapters.setInvisibleForStatuses(appCompatSeekBar, playerState, playerState2, playerState4);
        ProgressBar progressBar = binding2.loadingPb;
        Intrinsics.checkNotNullExpressionValue(progressBar, "loadingPb");
        ViewBindingAdapters.setInvisibleForStatuses(progressBar, playerState, playerState3);
        View view = binding2.loadingViewBg;
        Intrinsics.checkNotNullExpressionValue(view, "loadingViewBg");
        ViewBindingAdapters.setInvisibleForStatuses(view, playerState, playerState3);
        View view2 = binding2.errorBg;
        Intrinsics.checkNotNullExpressionValue(view2, "errorBg");
        ViewBindingAdapters.showForStatuses(view2, playerState, playerState4);
        AppCompatImageView appCompatImageView = binding2.errorIcon;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "errorIcon");
        ViewBindingAdapters.showForStatuses(appCompatImageView, playerState, playerState4);
        AppCompatTextView appCompatTextView4 = binding2.errorTxt;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "errorTxt");
        ViewBindingAdapters.showForStatuses(appCompatTextView4, playerState, playerState4);
        AppCompatTextView appCompatTextView5 = binding2.tryAgainTxt;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView5, "tryAgainTxt");
        ViewBindingAdapters.showForStatuses(appCompatTextView5, playerState, playerState4);
    }

    /**
     * Formats milliseconds as mm:ss, adding an hour prefix only when hours are non-zero; hours are
     * not zero-padded.
     */
    public final String formatTime(long ms) {
        long totalSeconds = ms / 1000;
        long hours = totalSeconds / 3600;
        long seconds = totalSeconds % 60;
        // Minutes are what remains after whole hours: 3725000 ms gives 3725 s, 1 hour, 62 - 60 = 2
        // minutes and 5 seconds, so "1:02:05"; 65000 ms gives "01:05".
        long minutes = (totalSeconds / 60) - (hours * 60);
        String str = hours == 0 ? "" : "" + hours + ':';
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("%02d:%02d");
        String pattern = sb.toString();
        // A fixed locale keeps the digits ASCII whatever the device locale is.
        Locale locale = Locale.ENGLISH;
        Object[] objArr = {minutes, seconds};
        String format = String.format(locale, pattern, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return format;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. Programmatic setProgress calls from the progress loop and seekTo
        // report fromUser false, so they do not seek the player again.
        if (fromUser) {
            seekTo(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the loop so it does not pull the thumb away from the user's finger mid-drag.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            return;
        }
        // Seeks to the final thumb position and restarts the loop after 200 ms; when paused, the
        // loop runs once and then stops itself.
        seekTo(seekBar.getProgress());
        handler.postDelayed(progressUpdater, 200L);
    }
}
