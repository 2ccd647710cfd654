package app.player;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.metadata.Metadata;

import i8.s_2;

import java.util.List;

import app.core.a1_2;
import app.core.c2_2;
import app.core.f1_2;
import app.core.i2_2;
import app.core.o_2;
import app.core.p1_2;
import app.core.r1_2;
import app.core.s1_2;

/** Ouvinte do player: atualiza o controller conforme o estado de reprodução. */
public final class PlayerEventListener implements s1_2.c_2 {
    public final PlayerController controller;
    public final c2_2 player;

    /**
     * Only this state callback and d drive the UI. Every other callback is empty.
     */
    @Override
    public final void p(int playbackState) {
        // 3: pronto para reproduzir
        if (playbackState == 3) {
            // Duration and positions are both in milliseconds, so the seekbar's max and progress
            // use the same unit. Duration is cast to int for setMax.
            controller.binding.endTimeTxt.setText(controller.formatTime(player.getDuration()));
            controller.binding.seekbar.setMax((int) player.getDuration());
            controller.setState(PlayerState.LOADED);
            PlayerController controller2 = controller;
            // resumePending starts true, so the first ready state starts playback and clears the
            // flag. Later ready states only show the controls and sync the icon.
            if (controller2.resumePending) {
                controller2.play();
                controller.resumePending = false;
            } else {
                controller2.controlsVisible = true;
                if (controller2.isPlaying()) {
                    controller.updatePlayIcon(true);
                    // Removing the updater before reposting keeps a single 200 ms polling loop.
                    // The controls hide 3 s later.
                    controller2.handler.removeCallbacks(controller2.progressUpdater);
                    controller2.handler.postDelayed(controller2.progressUpdater, 200L);
                    controller2.handler.postDelayed(controller2.hideControlsTask, 3000L);
                } else {
                    controller.updatePlayIcon(false);
                }
            }
        }
        // 4: fim da reprodução, volta ao início
        if (playbackState == 4) {
            // When playback ends the position returns to 0. Play-when-ready is not changed here.
            controller.seekTo(0L);
        }
    }

    @Override
    public final void B(f1_2 trackGroups) {
    }

    @Override
    public final void D(boolean playWhenReady, int reason) {
    }

    @Override
    public final void H(boolean isLoading) {
    }

    @Override
    public final void a(s_2 trackSelectionArray) {
    }

    @Override
    public final void b(u7.c_2 cueGroup) {
    }

    @Override
    public final void d(p1_2 error) {
        Intrinsics.checkNotNullParameter(error, "error");

        // Any player error switches the whole UI to ERROR.
        controller.setState(PlayerState.ERROR);
    }

    @Override
    public final void e(Metadata metadata) {
    }

    @Override
    public final void f() {
    }

    @Override
    public final void g(boolean enabled) {
    }

    @Override
    public final void h(int value) {
    }

    @Override
    public final void i(s1_2.a_2 availableCommands) {
    }

    @Override
    public final void j(p1_2 error) {
    }

    @Override
    public final void k(o_2 playbackParameters) {
    }

    @Override
    public final void l(boolean enabled) {
    }

    @Override
    public final void m(s1_2.b_2 deviceInfo) {
    }

    @Override
    public final void onCues(List list) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public final void onPositionDiscontinuity() {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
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
    public final void q(s1_2.d_2 oldPosition, s1_2.d_2 newPosition, int reason) {
    }

    @Override
    public final void s(i2_2 videoSize) {
    }

    @Override
    public final void u(int value, boolean enabled) {
    }

    @Override
    public final void w(int value) {
    }

    @Override
    public final void x(a1_2 timeline, int reason) {
    }

    @Override
    public final void z(r1_2 mediaMetadata) {
    }

    /**
     * This listener reads only the duration from player. The controller reads its own exoPlayer
     * field.
     */
    public PlayerEventListener(PlayerController controller, c2_2 player) {
        this.controller = controller;
        this.player = player;
    }
}
