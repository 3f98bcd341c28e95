/*
 * Styles a Material TextInputLayout from an input-select component style. It sets the fill color,
 * stroke color and width, end-icon tint, corner radii and outer margins, then styles the inner
 * edit text and zeroes its margins. Each property is changed only when its style value is
 * non-null, so unset values keep the layout's current look. When the resulting stroke width is
 * zero, a private helper draws a bottom-only border as the view background instead.
 */
package com.jalrador.sdk2.inquiry.steps.ui.styling

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import com.jalrador.sdk2.inquiry.shared.dpToPx
import com.jalrador.sdk2.inquiry.steps.ui.network.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.network.styling.StyleElements
import com.jalrador.sdk2.inquiry.steps.ui.view.setMargins
import kotlin.math.ceil

internal fun TextInputLayout.style(styles: UiComponent.InputSelectComponentStyle) {
    // apply background color
    if (styles.backgroundColorValue != null) {
        boxBackgroundColor = styles.backgroundColorValue!!.toInt()
    }

    // apply border color
    if (styles.borderColorValue != null) {
        // The same color is given to every listed state, so the stroke does not change color on
        // focus, hover or enabled changes.
        setBoxStrokeColorStateList(ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_active),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_hovered),
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ), intArrayOf(
                styles.borderColorValue!!.toInt(),
                styles.borderColorValue!!.toInt(),
                styles.borderColorValue!!.toInt(),
                styles.borderColorValue!!.toInt(),
                styles.borderColorValue!!.toInt(),
                styles.borderColorValue!!.toInt()
            )
        ))
    }

    // apply border width
    if (styles.topBorderWidthValue != null) {
        // Dp values are converted to pixels and rounded up. For example, 1.2 dp at density 2 gives
        // 2.4 and becomes 3 px. The focused width is set to the same value so the border does not
        // thicken on focus.
        boxStrokeWidth = ceil(styles.topBorderWidthValue!!.toDouble().dpToPx).toInt()
        boxStrokeWidthFocused = ceil(styles.topBorderWidthValue!!.toDouble().dpToPx).toInt()
    }

    // if we don't have a box stroke width, draw a custom
    // bottom-border only style on the input-select box
    if (boxStrokeWidth == 0) {
        // A null or zero bottom width skips the custom border entirely.
        if ((styles.bottomBorderWidthValue?.toDouble() ?: 0.0) > 0) {
            addBottomBorder(
                ceil(
                    styles.bottomBorderWidthValue?.toDouble()?.dpToPx ?: 0.0
                ).toInt()
            )
        }
    }

    // apply chevron color.
    if (styles.chevronColor != null) {
        // One tint is used for all states, as with the stroke color above.
        setEndIconTintList(ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_active),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_hovered),
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ), intArrayOf(
                styles.chevronColor!!.toInt(),
                styles.chevronColor!!.toInt(),
                styles.chevronColor!!.toInt(),
                styles.chevronColor!!.toInt(),
                styles.chevronColor!!.toInt(),
                styles.chevronColor!!.toInt()
            )
        ))
    }

    // apply corner radius
    if (styles.borderRadiusValue != null) {

        // A single radius is used for all four corners. Unlike the widths, it keeps its fraction
        // instead of being rounded up.
        setBoxCornerRadii(
            styles.borderRadiusValue!!.toDouble().dpToPx.toFloat(),
            styles.borderRadiusValue!!.toDouble().dpToPx.toFloat(),
            styles.borderRadiusValue!!.toDouble().dpToPx.toFloat(),
            styles.borderRadiusValue!!.toDouble().dpToPx.toFloat()
        )
    }

    // apply margins
    styles.inputSelectBoxMargins?.let {
        setMargins(
            this,
            it
        )
    }

    // apply text styling
    if (editText != null) {
        editText!!.style(styles.textBasedStyle)
    }

    // we have margins at the entire view level, so reset internal margins
    if (editText != null) {
        setMargins(
            editText!!,
            StyleElements.DPSizeSet(
                StyleElements.DPSize(0.0),
                StyleElements.DPSize(0.0),
                StyleElements.DPSize(0.0),
                StyleElements.DPSize(0.0)
            )
        )
    }
}

/**
 * Replaces the layout's background with a stroked rectangle. Its left, top and right edges are
 * pushed outside the view bounds, so only the bottom stroke stays visible.
 */
private fun TextInputLayout.addBottomBorder(bottomBorderWidth: Int) {

    // draw the border
    val drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // boxStrokeColor is read at call time, so it reflects any border color applied earlier in
        // style.
        setStroke(bottomBorderWidth, boxStrokeColor)
    }

    // push the left, top and right sides of the border out of view so only
    // the bottom border remains, and apply it as the background
    background = LayerDrawable(arrayOf<Drawable>(drawable)).apply {
        // For example, a 3 px stroke gives an inset of -3, which moves each of those three edges 3
        // px outward.
        val inset = -bottomBorderWidth
        val params = layoutParams
        // Because style calls this before applying inputSelectBoxMargins, this reads the bottom
        // margin the view had before that step. Params without margins give 0.
        val marginBottom = if (params is ViewGroup.MarginLayoutParams) {
            params.bottomMargin
        } else 0

        setLayerInset(
            0,
            inset, // left
            inset, // top
            inset, // right
            marginBottom
        )
    }
}
