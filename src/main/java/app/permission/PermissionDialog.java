/*
 * Dialog asking the user to grant a permission. OK runs the caller's onConfirm action and then
 * closes the dialog, while cancel is wired to a ButtonClickListener. The layout is inflated in
 * onCreate, so binding stays unset until the dialog is first created.
 */
package app.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.tiktok.databinding.ConfirmPermissionDialogBinding;
import com.videodownloaderfortiktok.snaptik.R;

import buttons.ButtonClickListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialog extends Dialog {
    public static final int DEFAULT_STYLE = 0;
    public ConfirmPermissionDialogBinding binding;
    public final Function0<Unit> onConfirm;


    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ConfirmPermissionDialogBinding inflate = ConfirmPermissionDialogBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        // Feature 1 is the no-title window feature, and it has to be requested before
        // setContentView below or the window rejects it.
        this.requestWindowFeature(1);
        Window window = this.getWindow();
        if (window != null) {
            // android.R.color.transparent
            window.setBackgroundDrawableResource(17170445);
        }

        inflate = this.binding;
        // binding was assigned just above, so these null checks cannot fire here; if they did,
        // they would throw an uninitialized-property error naming binding.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            this.setContentView(inflate.getRoot());
            inflate = this.binding;
            if (inflate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                final AppCompatTextView title = inflate.tilte;
                title.setText(title.getContext().getString(R.string.to_use_this_feature_you_need_to_grant_permission));
                inflate.ok.setOnClickListener(view -> {
                    // onConfirm runs before dismiss, so an action that throws leaves the dialog
                    // showing.
                    onConfirm.invoke();
                    dismiss();
                });
                inflate.cancel.setOnClickListener(new ButtonClickListener(this, 4));
            }
        }
    }

    /**
     * onConfirm is only stored here and is first wired to the OK button when onCreate runs.
     */
    public PermissionDialog(@NonNull Context context, @NonNull Function0<Unit> onConfirm) {
        super(context);
        this.onConfirm = onConfirm;
    }
}
