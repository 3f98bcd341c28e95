// Stand-in for the identity-verification service that the inquiry SDK talks to, a remote server that
// is not rebuilt: it keeps inquiries in memory, in this process, and gives every template one entry screen.
package com.jalrador.sdk2.inquiry.network

import com.jalrador.sdk2.inquiry.steps.ui.network.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.network.styling.StyleElements.DPSize
import com.jalrador.sdk2.inquiry.steps.ui.network.styling.StyleElements.DPSizeSet
import com.jalrador.sdk2.inquiry.ui.UiWorkflow
import java.util.UUID

object InquiryService {

    private val inquiries = HashMap<String, UiWorkflow>()

    fun create(templateId: String, referenceId: String?, fields: Map<String, Any>): UiWorkflow {
        val countrySelect = UiComponent(
            "selectedCountryCode", "Country", linkedMapOf("US" to "United States", "CA" to "Canada", "MX" to "Mexico"),
            UiComponent.InputSelectComponentStyle(
                0xFFF4F6FB, 0xFF3355CC, 1.5, null, 0xFF3355CC, 8.0,
                DPSizeSet(DPSize(16.0), DPSize(16.0), DPSize(16.0), DPSize(8.0)), UiComponent.TextBasedComponentStyle(0xFF1A1A2E)
            )
        )
        val workflow = UiWorkflow(
            "inq_" + UUID.randomUUID(), UUID.randomUUID().toString(), referenceId, "created",
            LinkedHashMap(fields), UiWorkflow.Screen.EntryScreen(listOf(countrySelect))
        )
        inquiries[workflow.inquiryId] = workflow
        return workflow
    }

    fun resume(inquiryId: String) = inquiries[inquiryId] ?: throw IllegalArgumentException("Inquiry not found: $inquiryId")

    fun submit(inquiryId: String, answers: Map<String, Any>) {
        val workflow = resume(inquiryId)
        workflow.fields.putAll(answers)
        workflow.status = "completed"
    }
}
