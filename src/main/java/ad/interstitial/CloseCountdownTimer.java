/*
 * Counts down the seconds before the interstitial's close button appears. Each tick shows the
 * whole seconds left in a text view, and at the end the text is swapped for the close button.
 */
package ad.interstitial;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public final class CloseCountdownTimer extends CountDownTimer {
    public final InterstitialPresenter owner;
    public final TextView countText;

    public final View closeButton;

    public CloseCountdownTimer(InterstitialPresenter owner, long millisInFuture, TextView countText, View closeButton) {
        super(millisInFuture, 1000);
        this.owner = owner;
        this.countText = countText;
        this.closeButton = closeButton;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so with 4600 ms remaining the text shows 4.
        countText.setText(String.format(Locale.ENGLISH, "%d", millisUntilFinished / 1000));
    }

    @Override
    public final void onFinish() {
        owner.finished = true;
        countText.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
    }
}
