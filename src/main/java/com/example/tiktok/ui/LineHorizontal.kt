package com.example.tiktok.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the divider under the top bar once the list is scrolled away from its top.
 */
class LineHorizontal(private val line: View) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        line.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.INVISIBLE
    }
}
