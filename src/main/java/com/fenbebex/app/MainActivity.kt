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

    // Registered before super.onCreate, which builds the bridge from the builder's plugins.
    registerPlugin(NativeBiometric::class.java)
    super.onCreate(savedInstanceState)
  }
}
