package com.jalrador.sdk2.inquiry.shared

import android.content.res.Resources

/** This many dp in px, at the display's density. */
internal val Double.dpToPx: Double
    get() = this * Resources.getSystem().displayMetrics.density
