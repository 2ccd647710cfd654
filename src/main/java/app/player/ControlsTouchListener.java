/*
 * Root-view touch handler that flips the PlayerController's controls between shown and hidden
 * through setControlsVisible.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.view.MotionEvent;
import android.view.View;

/** Alterna a visibilidade dos controles do player ao soltar o toque. */
public final class ControlsTouchListener implements View.OnTouchListener {
    public final PlayerController controller;

    public ControlsTouchListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PlayerController playerController = controller;
        Intrinsics.checkNotNullParameter(playerController, "this$0");

        // Action 1 is MotionEvent.ACTION_UP. Returning true for every action, ACTION_DOWN
        // included, makes the view keep sending the rest of the gesture here.
        if (event.getAction() == 1) {
            playerController.setControlsVisible(!playerController.controlsVisible);
        }
        return true;
    }
}
