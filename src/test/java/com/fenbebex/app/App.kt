package com.fenbebex.app

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.getcapacitor.MessageHandler
import io.radar.sdk.Radar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView

/** The README's start: a debug build of the app, launched as Android does, with its log on stdout. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun app() {
        ShadowLog.stream = System.out
        // The flag is set before launch so that the app starts as a debug build.
        RuntimeEnvironment.getApplication().applicationInfo.flags += ApplicationInfo.FLAG_DEBUGGABLE
        launchApp()
        println("Radar initialized: ${Radar.isInitialized()}")
    }
}

/** Launches MainActivity on a device whose WebView package Robolectric does not know by itself. */
fun launchApp(): MainActivity {
    // This must come before buildActivity, which creates the web view. setup() then takes the
    // activity through create, start and resume.
    ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "130.0.6723.58" })
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Posts a call as the web layer does; returns the last script the bridge ran in the web view. */
fun MainActivity.post(pluginId: String, methodName: String, options: String = "{}", callbackId: String = "1"): String {
    // options goes into the message unquoted, so it must be JSON object text.
    val webView = shadowOf(bridge.webView)
    (webView.getJavascriptInterface("androidBridge") as MessageHandler).postMessage(
        """{"type":"message","callbackId":"$callbackId","pluginId":"$pluginId","methodName":"$methodName","options":$options}"""
    )
    // The reply script runs only after the queued work does, so without settle this would read a
    // stale or empty script.
    settle()
    return webView.lastEvaluatedJavascript.orEmpty()
}

/** Runs what the plugins' thread and the main thread have queued. */
fun settle() = repeat(2) { ShadowLooper.getAllLoopers().forEach { shadowOf(it).idle() } }
