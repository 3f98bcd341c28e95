package com.fenbebex.plugins.persona

import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.jalrador.sdk2.inquiry.Fields
import com.jalrador.sdk2.inquiry.Inquiry

/**
 * Returns a Result holding an Inquiry built from the Plugin Call options
 */
internal fun PluginCall.getAsInquiryContract(): Result<Inquiry> {
  val inquiryId = getString("inquiryId")
  val sessionToken = getString("sessionToken")
  val templateVersion = getString("templateVersion")
  val templateId = getString("templateId")
  val referenceId = getString("referenceId")
  val accountId = getString("accountId")
  val environment = getString("environment")
  val fieldsObj = getObject("fields")


  // inquiryId wins over templateId when both are given; templateVersion, sessionToken, accountId
  // and environment do not affect the result.
  return when {
    inquiryId != null -> Result.success(
      Inquiry.fromInquiry(inquiryId).build()
    )
    // The reference id and fields are passed through even when null.
    templateId != null -> Result.success(
      Inquiry.fromTemplate(templateId)
        .referenceId(referenceId)
        .fields(fieldsObj?.getAsInquiryFields())
        .build()
    )
    else -> Result.failure(
      Throwable("At least one of inquiryId, templateVersion, or templateId must be provided.")
    )
  }
}

/**
 * Returns a Persona Fields object from the JSObject
 */
private fun JSObject.getAsInquiryFields(): Fields {
  val builder = Fields.Builder()
  keys().forEach { k ->  
    val value = get(k)
    // Long is narrowed to Int and Double to Float, so large or precise numbers can change. Other
    // types are only printed and skipped, and a null value throws there.
    when (value) {
      is Int -> builder.field(k, value)
      is Long -> builder.field(k, value.toInt()) // TODO: Check this works as expected / expose another API
      is Float -> builder.field(k, value)
      is Double -> builder.field(k, value.toFloat()) // TODO: Check this works as expected / expose another API
      is String -> builder.field(k, value)
      is Boolean -> builder.field(k, value)
      else -> println("can't handle ${value!!::class.java.simpleName}")
    }
  }

  return builder.build()
}
