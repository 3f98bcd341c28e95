/*
 * Connects JavaScript calls to an Inquiry flow. load registers an activity-result launcher on the
 * bridge. startInquiry builds an Inquiry from the call options and launches it. The result
 * callback then emits one of three events depending on the response type. load must run first,
 * because until then the launcher is null and the launch is skipped. startInquiry rejects the call
 * when the options cannot be built and never resolves it, so results reach JavaScript only through
 * listeners.
 */
package com.fenbebex.plugins.persona

import androidx.activity.result.ActivityResultLauncher

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import com.jalrador.sdk2.inquiry.Inquiry
import com.jalrador.sdk2.inquiry.InquiryResponse
import org.json.JSONObject

@CapacitorPlugin(name = "CapacitorPersona")
class CapacitorPersonaPlugin: Plugin() {

  private var inquiryLauncher: ActivityResultLauncher<Inquiry>? = null

  override fun load() {
    // Response types not matched by the when below produce no event.
    inquiryLauncher = bridge.registerForActivityResult(
      Inquiry.Contract(context)
    ) { response ->
      when {
        response is InquiryResponse.Complete -> onInquiryComplete(response)
        response is InquiryResponse.Cancel -> onInquiryCancelled(response)
        response is InquiryResponse.Error -> onInquiryError(response)
      }
    }
  }

  @PluginMethod
  fun startInquiry(call: PluginCall) {
    call.getAsInquiryContract().onFailure {
      call.reject(it.message)
    }.onSuccess {
      inquiryLauncher?.launch(it)
    }
  }

  private fun onInquiryComplete(response: InquiryResponse.Complete) {
    val result = JSObject().apply {
      put("inquiryId", response.inquiryId)
      put("status", response.status)
      // Values are converted to strings so the map becomes a flat JSONObject.
      put("fields", JSONObject(response.fields.mapValues { it.value.toString() }))
    }
    notifyListeners("inquiryComplete", result)
  }

  private fun onInquiryCancelled(response: InquiryResponse.Cancel) {
    val result = JSObject().apply {
      // Null values become empty strings so listeners always receive both keys.
      put("inquiryId", response.inquiryId ?: "")
      put("sessionToken", response.sessionToken ?: "")
    }
    notifyListeners("inquiryCanceled", result)
  }

  private fun onInquiryError(response: InquiryResponse.Error) {
    val result = JSObject().apply {
      put("error", response.debugMessage)
    }
    notifyListeners("inquiryError", result)
  }

}
