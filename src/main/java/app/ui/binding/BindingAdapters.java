/*
 * Data-binding adapters that render download list items. They set visibility from a DownloadState,
 * format durations, set watermark labels and colours, and set a progress label. Each annotated
 * method serves the XML attribute named in its annotation and only writes view properties.
 * showForStates has no annotation and is called directly.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import app.download.model.DownloadState;

import com.videodownloaderfortiktok.snaptik.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class BindingAdapters {

	@BindingAdapter(value = {"home_item_state", "state_valid_flag"})
	public static void setHomeItemState(View itemView, DownloadState itemState, int stateValidFlag) {
		Intrinsics.checkNotNullParameter(itemView, "<this>");
		Intrinsics.checkNotNullParameter(itemState, "state");
		// The view shows when the state's code shares any bit with the flag: code 0b0110 with flag
		// 0b0010 is VISIBLE, while with flag 0b1000 it is GONE.
		itemView.setVisibility((itemState.code & stateValidFlag) != 0 ? View.VISIBLE : View.GONE);
	}

	@BindingAdapter(value = "duration")
	public static void setDuration(TextView v, long duration) {
		Intrinsics.checkNotNullParameter(v, "<this>");

		// For 3725 s: hours is 1, minutes is 62 - 60 = 2, and seconds is 3725 - 3600 - 120 = 5,
		// giving 01:02:05s.
		long hours = TimeUnit.SECONDS.toHours(duration);
		long minutes = TimeUnit.SECONDS.toMinutes(duration) - hours * 60;
		long seconds = duration - hours * 60 * 60 - minutes * 60;

		String text = null;
		// Leading zero units are dropped, so 125 s shows as 02:05s and 7 s as 07s. Negative
		// durations fall to the seconds-only branch.
		if (hours > 0) {
			text = String.format(Locale.getDefault(), "%02d:%02d:%02ds", hours, minutes, seconds);
		} else if (minutes > 0) {
			text = String.format(Locale.getDefault(), "%02d:%02ds", minutes, seconds);
		} else
			text = String.format(Locale.getDefault(), "%02ds", seconds);

		Intrinsics.checkNotNullExpressionValue(text, "format(locale, format, *args)");
		v.setText(text);
	}

	@BindingAdapter("no_watermark")
	public static void setNoWatermark(TextView textView, boolean noWatermark) {
		Intrinsics.checkNotNullParameter(textView, "<this>");

		// Label, text colour and background switch together on the one flag, so every bound item
		// gets a matching set.
		int resId = -1;
		if (noWatermark) {
			textView.setText(textView.getContext().getString(R.string.no_watermark));
			textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.white));
			resId = R.drawable.home_item_card_type_no_watermark;
		} else {
			textView.setText(textView.getContext().getString(R.string.watermark));
			textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.item_home_type_text_color));
			resId = R.drawable.home_item_card_type_other;
		}
		textView.setBackgroundResource(resId);
	}

	@BindingAdapter(value = "no_watermark_text")
	public static void setNoWatermarkText(TextView textView, boolean noWatermark) {
		// Unlike setNoWatermark, this adapter and the next skip the null checks and change only
		// one property each.
		int color;
		if (noWatermark) {
			color = ContextCompat.getColor(textView.getContext(), R.color.white);
		} else {
			color = ContextCompat.getColor(textView.getContext(), R.color.item_catch_type_no_watermark_no_select);
		}
		textView.setTextColor(color);
	}

	@BindingAdapter(value = "text_no_watermark")
	public static void setTextNoWatermark(TextView textView, boolean visible) {
		String text = null;
		if (visible) {
			text = textView.getContext().getResources().getString(R.string.no_watermark);
		} else {
			text = textView.getContext().getResources().getString(R.string.watermark);
		}
		textView.setText(text);
	}

	@BindingAdapter(value = "text_progress_with_state")
	public static void setTextProgressWithState(TextView textView, DownloadState itemState) {
		Intrinsics.checkNotNullParameter(textView, "<this>");

		int resource;
		// Ordinal 3 is downloading, ordinal 4 is paused, anything else shows pending
		switch (itemState.ordinal()) {
			case 3: {
				resource = R.string.downloading;
				break;
			}
			case 4: {
				resource = R.string.paused;
				break;
			}
			default: {
				resource = R.string.pending;
			}
		}
		textView.setText(resource);
	}

	/**
	 * With no states passed the array is empty, so the view is always hidden.
	 */
	public static void showForStates(View view, DownloadState current, DownloadState... states) {
		// Any result but true from ArraysKt.contains hides the view with GONE.
		view.setVisibility(ArraysKt.contains(states, current) ? View.VISIBLE : View.GONE);
	}
}
