/*
 * Click listener shared by two screens. Kind 0 treats the target as a WebViewActivity and runs its
 * back handling. Any other kind treats the target as a FanPageViewHolder and passes it, with the
 * clicked view, to visitFanPage.
 */
package app.ui.callbacks;

import android.view.View;

import com.fenreria.sdk.core.activity.WebViewActivity;
import com.example.tiktok.screen.home.adapter.holder.FanPageViewHolder;

public final class BackOrFanPageClickListener implements View.OnClickListener {
    // Selects which target action this shared listener performs.
    public final int kind;
    /**
     * Cast according to kind on every click, so a target that does not match its kind throws
     * ClassCastException.
     */
    public final Object target;

    public BackOrFanPageClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                webViewActivity.onBackPressed();
                return;
            default:
                FanPageViewHolder.visitFanPage((FanPageViewHolder) this.target, view);
                return;
        }
    }
}
