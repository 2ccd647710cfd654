/*
 * A plain ProgressBar subclass with the constructors that layout inflation needs.
 */
package com.example.tiktok.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class TiktokLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs)
