/*
 * A horizontal ProgressBar usable from XML; the style argument picks the platform's horizontal bar
 * look.
 */
package com.example.tiktok.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class DownloadProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal)
