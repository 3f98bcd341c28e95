/*
 * Launches the app under Robolectric and checks it through the Capacitor bridge. Radar must be
 * initialized and three plugins registered, and Echo and NativeBiometric must answer calls posted
 * as the web layer posts them.
 */
package com.fenbebex.app

import io.radar.sdk.Radar
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startInitializesRadarAndRegistersThePlugins() {
        val app = launchApp()
        assertTrue(Radar.isInitialized())
        // The plugin name is the failure message, so a missing plugin is named in the report.
        listOf("CapacitorPersona", "Echo", "NativeBiometric").forEach { assertNotNull(it, app.bridge.getPlugin(it)) }
    }

    @Test
    fun echoAnswersWithTheValueItWasGiven() {
        val app = launchApp()
        val answer = app.post("Echo", "doSomething", """{"value":"hello"}""")
        assertTrue(answer, answer.contains(""""success":true""") && answer.contains(""""value":"hello""""))
        // Without options, post sends an empty object, so Echo answers with empty data.
        assertTrue(app.post("Echo", "doSomething").contains(""""data":{}"""))
    }

    @Test
    fun nativeBiometricAnswersThatTheDeviceHasNoBiometricHardware() {
        val answer = launchApp().post("NativeBiometric", "isAvailable")
        assertTrue(answer, answer.contains(""""success":true""") && answer.contains(""""biometryType":0"""))
    }
}
