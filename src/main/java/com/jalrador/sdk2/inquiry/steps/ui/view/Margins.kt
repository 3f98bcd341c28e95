package com.jalrador.sdk2.inquiry.steps.ui.view

import android.view.View
import android.view.ViewGroup
import com.jalrador.sdk2.inquiry.shared.dpToPx
import com.jalrador.sdk2.inquiry.steps.ui.network.styling.StyleElements

/** Sets the margins of a view that sits in a layout, from sizes in dp. */
internal fun setMargins(view: View, margins: StyleElements.DPSizeSet) {
    // This throws unless the view already sits in a layout that gives margin params.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    // Values are truncated after scaling: at density 3, margins of 1, 2, 3 and 4 dp become 3, 6, 9
    // and 12 px.
    params.setMargins(
        margins.left.dp.dpToPx.toInt(),
        margins.top.dp.dpToPx.toInt(),
        margins.right.dp.dpToPx.toInt(),
        margins.bottom.dp.dpToPx.toInt()
    )
    view.layoutParams = params
}
