package com.jalrador.sdk2.inquiry

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.jalrador.sdk2.inquiry.ui.InquiryActivity
import java.io.Serializable

/** An inquiry to run: a known one by its id, or a new one from a template. */
data class Inquiry(
    val inquiryId: String? = null,
    val templateId: String? = null,
    val referenceId: String? = null,
    val fields: Fields? = null
) : Serializable {

    /**
     * Only fromInquiry or fromTemplate make a Builder, so each built inquiry starts with one id
     * set.
     */
    class Builder internal constructor(private var inquiry: Inquiry) {
        fun referenceId(referenceId: String?) = apply { inquiry = inquiry.copy(referenceId = referenceId) }
        fun fields(fields: Fields?) = apply { inquiry = inquiry.copy(fields = fields) }
        fun build() = inquiry
    }

    /** Launches the inquiry screen for an inquiry and hands back how the inquiry ended. */
    class Contract(context: Context) : ActivityResultContract<Inquiry, InquiryResponse>() {
        /**
         * EXTRA carries the inquiry in and the response back, and InquiryActivity reads and writes
         * that same key.
         */
        override fun createIntent(context: Context, input: Inquiry) =
            Intent(context, InquiryActivity::class.java).putExtra(EXTRA, input)

        /**
         * The result code is ignored. With no response extra, as when the screen closes without
         * setting one, this is a cancel with no ids.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) =
            intent?.getSerializableExtra(EXTRA) as? InquiryResponse ?: InquiryResponse.Cancel(null, null)
    }

    companion object {
        internal const val EXTRA = "inquiry"

        fun fromInquiry(inquiryId: String) = Builder(Inquiry(inquiryId = inquiryId))

        fun fromTemplate(templateId: String) = Builder(Inquiry(templateId = templateId))
    }
}
