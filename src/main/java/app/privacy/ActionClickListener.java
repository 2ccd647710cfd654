/*
 * One click handler shared by two owners, where kind selects how target is cast. 0 treats it as a
 * StateItemViewHolder and calls catchLink. Any other value treats it as a SettingsPopup, which is
 * dismissed before the privacy policy page opens in an external viewer.
 */
package app.privacy;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.example.tiktok.screen.home.adapter.holder.StateItemViewHolder;
import com.videodownloaderfortiktok.snaptik.R;

import settings.SettingsPopup;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    @Override
    public final void onClick(View v) {
        // 0: clique do StateItemViewHolder; demais: abre a política de privacidade a partir do SettingsPopup
        switch (kind) {
            case 0:
                ((StateItemViewHolder) target).catchLink();
                return;
            default:
                SettingsPopup popup = (SettingsPopup) target;
                int initialValue = SettingsPopup.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(popup, "this$0");

                // Dismissed before launching, so the popup closes even if no app can open the
                // page.
                popup.dismiss();
                Context context = popup.activity;
                Intrinsics.checkNotNullParameter(context, "<this>");
                Intent intent = new Intent("android.intent.action.VIEW");

                intent.setData(Uri.parse("http://app-vendor.example/privacy_policy.html"));

                // startActivity throws when no activity handles the VIEW intent; a long toast
                // (duration 1) reports that instead of crashing.
                try {
                    context.startActivity(intent);
                } catch (Exception unused) {
                    Toast.makeText(context, context.getString(R.string.can_t_find_any_application), 1).show();
                }
        }
    }

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
