package com.fenbebex.app

import android.os.Bundle

import com.getcapacitor.BridgeActivity

import ee.forgr.biometric.NativeBiometric

import io.radar.sdk.Radar

class MainActivity : BridgeActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    // Radar is initialized before super.onCreate so it is ready before the bridge and its plugins
    // start.
    Radar.initialize(this, "RADAR_PUBLISHABLE_KEY");

    super.onCreate(savedInstanceState)
    // Registered after super.onCreate, once the bridge exists.
    registerPlugin(NativeBiometric::class.java)
  }
}
