/*
 * Reads the inquiry from the launch intent, then resumes it by id or, with no id, creates it from
 * its template, and shows its entry screen. Submit finishes with Complete, back finishes with
 * Cancel, and a failing create or resume finishes with Error. Each ending comes back with
 * RESULT_OK under the extra the contract reads.
 */
package com.jalrador.sdk2.inquiry.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalrador.sdk2.inquiry.Inquiry
import com.jalrador.sdk2.inquiry.InquiryResponse
import com.jalrador.sdk2.inquiry.network.InquiryService

/** The inquiry screen: runs one inquiry with the service and returns how it ended. */
class InquiryActivity : AppCompatActivity() {

    private lateinit var workflow: UiWorkflow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inquiry = intent.getSerializableExtra(Inquiry.EXTRA) as Inquiry
        workflow = try {
            // Resume either returns a workflow or throws, so the create branch runs only when
            // inquiryId is null. A missing templateId then throws here and ends in Error.
            inquiry.inquiryId?.let { InquiryService.resume(it) }
                ?: InquiryService.create(inquiry.templateId!!, inquiry.referenceId, inquiry.fields?.values.orEmpty())
        } catch (e: Exception) {
            return finishWith(InquiryResponse.Error(e.message.orEmpty()))
        }
        UiScreenRunner.show(this, workflow.screen) {
            InquiryService.submit(workflow.inquiryId, workflow.screen.selections)
            // Submit updates the same workflow object the service stored and returned, so these
            // reads see the merged selections and the completed status.
            finishWith(InquiryResponse.Complete(workflow.inquiryId, workflow.status, workflow.fields))
        }
    }

    @Deprecated("Back cancels the inquiry.")
    override fun onBackPressed() = finishWith(InquiryResponse.Cancel(workflow.inquiryId, workflow.sessionToken))

    private fun finishWith(response: InquiryResponse) {
        setResult(RESULT_OK, Intent().putExtra(Inquiry.EXTRA, response))
        finish()
    }
}
