/*
 * Sent back through the result intent's extra. The contract also returns Cancel with both values
 * null when no response comes back.
 */
package com.jalrador.sdk2.inquiry

import java.io.Serializable

/** How an inquiry ended. */
sealed class InquiryResponse : Serializable {
    data class Complete(val inquiryId: String, val status: String, val fields: Map<String, Any>) : InquiryResponse()

    data class Cancel(val inquiryId: String?, val sessionToken: String?) : InquiryResponse()

    data class Error(val debugMessage: String) : InquiryResponse()
}
