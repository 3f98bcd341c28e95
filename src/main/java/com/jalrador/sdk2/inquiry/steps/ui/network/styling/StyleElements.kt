package com.jalrador.sdk2.inquiry.steps.ui.network.styling

/** Sizes as the service's styles give them. */
object StyleElements {
    data class DPSize(val dp: Double)

    /**
     * The order is left, top, right, bottom, as setMargins takes them.
     */
    data class DPSizeSet(val left: DPSize, val top: DPSize, val right: DPSize, val bottom: DPSize)
}
