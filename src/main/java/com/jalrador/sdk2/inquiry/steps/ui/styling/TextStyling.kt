/*
 * Colours a text view's text and sets its margins in dp. A null style or null part leaves that
 * setting as it is.
 */
package com.jalrador.sdk2.inquiry.steps.ui.styling

import android.widget.TextView
import com.jalrador.sdk2.inquiry.steps.ui.network.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.view.setMargins

internal fun TextView.style(styles: UiComponent.TextBasedComponentStyle?) {
    styles?.textColorValue?.let { setTextColor(it.toInt()) }
    styles?.margins?.let { setMargins(this, it) }
}
