/*
 * Resolves each call with an object that returns its "value" string option under the same key, in
 * one request-response round trip.
 */
package com.fenbebex.plugins.persona

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin

@CapacitorPlugin(name = "Echo")
class EchoExamplePlugin : Plugin() {

    @PluginMethod
    fun doSomething(call: PluginCall) {
        val value = call.getString("value")
        val ret = JSObject()
        ret.put("value", value)
        call.resolve(ret)
    }
}
