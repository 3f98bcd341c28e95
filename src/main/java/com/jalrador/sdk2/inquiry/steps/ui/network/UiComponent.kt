package com.jalrador.sdk2.inquiry.steps.ui.network

import com.jalrador.sdk2.inquiry.steps.ui.network.styling.StyleElements

/** An input-select component of a screen: the field it fills, its label, its options (value to label) and styles. */
class UiComponent(
    val name: String,
    val label: String,
    val options: Map<String, String>,
    val styles: InputSelectComponentStyle
) {
    /** Colours are ARGB values; widths, radii and margins are in dp. */
    class InputSelectComponentStyle(
        val backgroundColorValue: Long? = null,
        val borderColorValue: Long? = null,
        val topBorderWidthValue: Double? = null,
        val bottomBorderWidthValue: Double? = null,
        val chevronColor: Long? = null,
        val borderRadiusValue: Double? = null,
        val inputSelectBoxMargins: StyleElements.DPSizeSet? = null,
        val textBasedStyle: TextBasedComponentStyle? = null
    )

    /**
     * When styling a TextView, a null here leaves the view's own value. The colour's toInt keeps
     * the low 32 bits, so 0xFF1A1A2E becomes a negative Int.
     */
    class TextBasedComponentStyle(val textColorValue: Long? = null, val margins: StyleElements.DPSizeSet? = null)
}
