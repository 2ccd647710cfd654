/*
 * Collects a feedback message and hands it to a mail app. Tapping one of four preset labels
 * appends its text to the description field. The send button marks the app rated, builds a body
 * from the description plus device details, and tries the Gmail app first, falling back to a
 * chooser. The close image and send button dismiss the dialog, while the labels leave it open.
 * onCreate passes this dialog and the six views to ClickBinder.bind, and all clicks arrive at
 * onClick.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.tiktok.databinding.SendUsFeedbackDialogBinding;
import com.videodownloaderfortiktok.snaptik.R;

import app.ui.ClickBinder;
import app.util.AppHelpersKt;

import kotlin.text.StringsKt;

public final class SendFeedbackDialog extends Dialog implements View.OnClickListener {
    /**
     * Set in onCreate; appendText and onClick read it, so both rely on onCreate having run.
     */
    public SendUsFeedbackDialogBinding binding;
    /**
     * Added to the report only when non-empty; it must not be null, because onClick calls length()
     * on it.
     */
    public final String videoId;

    public SendFeedbackDialog(String videoId, Context context) {
        super(context);
        this.videoId = videoId;
    }

    // Appends the given text to the description, separated by a comma when it is not blank.
    public final void appendText(String str) {
        SendUsFeedbackDialogBinding sendUsFeedbackDialogBinding = this.binding;
        String valueOf = String.valueOf(sendUsFeedbackDialogBinding.desEdt.getText());
        // A blank field, even one holding only whitespace, is replaced rather than joined.
        // Example: a field holding "Slow" plus the label "Bad" gives "Slow, Bad", while a field
        // holding "  " gives just "Bad".
        if (!StringsKt.isBlank(valueOf)) {
            str = valueOf + ", " + str;
        }
        SendUsFeedbackDialogBinding sendUsFeedbackDialogBinding2 = this.binding;
        AppCompatEditText appCompatEditText = sendUsFeedbackDialogBinding2.desEdt;
        appCompatEditText.setText(str);
        // Moves the cursor to the end so that further typing follows the appended text.
        appCompatEditText.setSelection(str.length());
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        SendUsFeedbackDialogBinding sendUsFeedbackDialogBinding = this.binding;
        int id = v.getId();
        // The close image skips both inner branches and reaches dismiss() at the end.
        if (id != sendUsFeedbackDialogBinding.closeImage.getId()) {
            if (id != sendUsFeedbackDialogBinding.sendFeedBackBtn.getId()) {
                AppCompatTextView appCompatTextView = null;
                if (id == sendUsFeedbackDialogBinding.cantDownloadTxt.getId()) {
                    appCompatTextView = sendUsFeedbackDialogBinding.cantDownloadTxt;
                } else if (id == sendUsFeedbackDialogBinding.downloadSlowTxt.getId()) {
                    appCompatTextView = sendUsFeedbackDialogBinding.downloadSlowTxt;
                } else if (id == sendUsFeedbackDialogBinding.cantSaveGalleryTxt.getId()) {
                    appCompatTextView = sendUsFeedbackDialogBinding.cantSaveGalleryTxt;
                } else if (id == sendUsFeedbackDialogBinding.lowVideoTxt.getId()) {
                    appCompatTextView = sendUsFeedbackDialogBinding.lowVideoTxt;
                }
                // Any other id leaves this null, so the click is ignored; the return keeps the
                // dialog open for more picks.
                if (appCompatTextView != null) {
                    appendText(appCompatTextView.getText().toString());
                }
                return;
            } else {
                // markRated runs before any mail app opens, so it happens even if both send
                // attempts fail.
                AppHelpersKt.markRated();
                String appName = getContext().getString(R.string.app_name);
                String feedBackTo = getContext().getString(R.string.feedback_to, appName);
                SendUsFeedbackDialogBinding sendUsFeedbackDialogBinding2 = this.binding;
                StringBuilder sb = new StringBuilder(String.valueOf(sendUsFeedbackDialogBinding2.desEdt.getText()));
                // A divider separates the user's text from the device lines. Example with id
                // "abc": the text, the divider, then "Video Id : abc", Model, Locale country,
                // Android SDK level and Version, each on its own line.
                sb.append("\n\n-----------------------------\n");
                if (this.videoId.length() > 0) {
                    sb.append("Video Id : ");
                    sb.append(this.videoId);
                    sb.append("\n");
                }
                sb.append("Model : ");
                sb.append(Build.MODEL);
                sb.append("\n");
                sb.append("Locale : ");
                sb.append(getContext().getResources().getConfiguration().locale.getDisplayCountry());
                sb.append("\n");
                sb.append("Android : ");
                sb.append(Build.VERSION.SDK_INT);
                sb.append("\n");
                sb.append("Version : ");
                sb.append("0.0.1");
                sb.append("\n");
                String sb2 = sb.toString();
                try {
                    // When no activity matches the package-restricted intent, startActivity throws
                    // ActivityNotFoundException, which sends control to the chooser below.
                    sendEmail(feedBackTo, sb2);
                } catch (Exception e) {
                    // Gmail is not available: let the user pick a mail app.
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("message/rfc822");
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                        intent.putExtra("android.intent.extra.SUBJECT", feedBackTo);
                        intent.putExtra("android.intent.extra.TEXT", sb2);
                        getContext().startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (Exception e2) {
                        // If starting the chooser fails, the error is only printed and the dialog
                        // still closes.
                        e2.printStackTrace();
                    }
                }
            }
        }
        dismiss();
    }

    @Override // android.app.Dialog
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Half the screen width in landscape, 90% otherwise.
        double d = 0.9d;
        if (getContext().getResources().getConfiguration().orientation == 2) {
            d = 0.5d;
        }
        double width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout((int) (width * d), -2);
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        SendUsFeedbackDialogBinding inflate = SendUsFeedbackDialogBinding.inflate(LayoutInflater.from(getContext()));
        this.binding = inflate;
        setContentView(inflate.getRoot());
        SendUsFeedbackDialogBinding sendUsFeedbackDialogBinding = this.binding;
        ClickBinder.bind(this, sendUsFeedbackDialogBinding.closeImage, sendUsFeedbackDialogBinding.sendFeedBackBtn, sendUsFeedbackDialogBinding.cantDownloadTxt, sendUsFeedbackDialogBinding.downloadSlowTxt, sendUsFeedbackDialogBinding.cantSaveGalleryTxt, sendUsFeedbackDialogBinding.lowVideoTxt);
    }

    /**
     * message/rfc822 limits matching apps to mail clients; the recipient is fixed, and the subject
     * and body come from the caller.
     */
    public final void sendEmail(String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", body);
        // Restricting the intent to this package makes startActivity throw when that app is
        // missing; onClick catches this and retries without the package.
        intent.setPackage("com.google.android.gm");
        getContext().startActivity(intent);
    }
}
