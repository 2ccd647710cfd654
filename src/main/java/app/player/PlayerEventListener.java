/*
 * Connects ExoPlayer callbacks to PlayerController. The ready state fills in the duration,
 * switches the UI to LOADED and then starts or restores playback UI; the ended state rewinds to
 * the start; a playback error switches the UI to ERROR. It reads and writes the controller's
 * public binding, handler, runnables and flags directly. Every other listener method has an empty
 * body.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/** Ouvinte do player: atualiza o controller conforme o estado de reprodução. */
public final class PlayerEventListener implements Player.Listener {
    public final PlayerController controller;
    /**
     * Queried directly for the duration rather than through controller.exoPlayer.
     */
    public final ExoPlayer player;

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // 3: pronto para reproduzir
        if (playbackState == 3) {
            // The duration in ms becomes both the end label and the seekbar max, so progress units
            // match the positions progressUpdater writes.
            controller.binding.endTimeTxt.setText(controller.formatTime(player.getDuration()));
            controller.binding.seekbar.setMax((int) player.getDuration());
            controller.setState(PlayerState.LOADED);
            PlayerController controller2 = controller;
            // The first ready state starts playback via play. The flag is then cleared so later
            // ready states, such as after a seek or rebuffering, do not restart a paused video.
            if (controller2.resumePending) {
                controller2.play();
                controller.resumePending = false;
            } else {
                // Sets the flag without animating, so the next root tap hides the controls.
                controller2.controlsVisible = true;
                if (controller2.isPlaying()) {
                    controller.updatePlayIcon(true);
                    // Removing before posting keeps a single progress loop running, since play may
                    // already have one queued.
                    controller2.handler.removeCallbacks(controller2.progressUpdater);
                    controller2.handler.postDelayed(controller2.progressUpdater, 200L);
                    // Re-arms the 3 s auto-hide while playback continues.
                    controller2.handler.postDelayed(controller2.hideControlsTask, 3000L);
                } else {
                    // Paused when ready: only the icon is corrected and the progress loop stays
                    // stopped.
                    controller.updatePlayIcon(false);
                }
            }
        }
        // 4: fim da reprodução, volta ao início
        if (playbackState == 4) {
            // Rewinds the position and the UI to 0 without calling play.
            controller.seekTo(0L);
        }
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");

        // Any playback error switches the UI to ERROR; the progress loop and play state are left
        // untouched.
        controller.setState(PlayerState.ERROR);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    public final void f() {
    }

    @Override
    public final void onIsPlayingChanged(boolean enabled) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int value) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onCues(List<com.google.android.exoplayer2.text.Cue> list) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onDeviceVolumeChanged(int value, boolean enabled) {
    }

    @Override
    public final void onAudioSessionIdChanged(int value) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    /**
     * Both references are stored as given, with no null check.
     */
    public PlayerEventListener(PlayerController controller, ExoPlayer player) {
        this.controller = controller;
        this.player = player;
    }
}
