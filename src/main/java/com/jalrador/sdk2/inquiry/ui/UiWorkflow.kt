package com.jalrador.sdk2.inquiry.ui

import com.jalrador.sdk2.inquiry.steps.ui.network.UiComponent

/** An inquiry as the service hands it to the SDK: its session, its fields and the screen to show. */
class UiWorkflow(
    val inquiryId: String,
    val sessionToken: String,
    val referenceId: String?,
    var status: String,
    val fields: MutableMap<String, Any>,
    val screen: Screen.EntryScreen
) {
    sealed class Screen {
        /** The inquiry's entry screen; [selections] holds the option value chosen for each component. */
        class EntryScreen(val components: List<UiComponent>) : Screen() {
            /**
             * This holds one value per component name, and a later choice replaces the earlier
             * one. Submit merges these into the fields.
             */
            val selections = LinkedHashMap<String, Any>()
        }
    }
}
