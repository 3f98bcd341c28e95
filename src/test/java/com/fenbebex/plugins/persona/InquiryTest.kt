/*
 * Drives the persona plugin end to end. Each test launches the app and listens for the three
 * inquiry events. It then calls startInquiry through the bridge, builds the inquiry screen from
 * the intent the app started, and hands that screen's result back. Events reach the web view as a
 * script, and its JSON argument is parsed to check the callback id and data.
 */
package com.fenbebex.plugins.persona

import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import com.fenbebex.app.MainActivity
import com.fenbebex.app.launchApp
import com.fenbebex.app.post
import com.fenbebex.app.settle
import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.google.android.material.textfield.TextInputLayout
import com.jalrador.sdk2.inquiry.ui.InquiryActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InquiryTest {

    private lateinit var app: MainActivity

    @Before
    fun listenToTheInquiryEvents() {
        app = launchApp()
        listOf("inquiryComplete", "inquiryCanceled", "inquiryError").forEach {
            // The event name is also the callback id, so event() can tell which listener the last
            // script answered.
            app.post("CapacitorPersona", "addListener", """{"eventName":"$it"}""", it)
        }
    }

    /** Calls startInquiry as the web page does and opens the inquiry screen that it launched. */
    private fun startInquiry(options: String): InquiryActivity {
        app.post("CapacitorPersona", "startInquiry", options)
        // Robolectric only records started intents, so the screen is built from the next one,
        // which runs its onCreate.
        return Robolectric.buildActivity(InquiryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Hands the screen's result back to the app and returns the event that reached the web view. */
    private fun event(screen: InquiryActivity, name: String): JSONObject {
        shadowOf(app).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        settle()
        // Keeps the text after the first parenthesis and drops the last character, leaving the
        // call's JSON argument.
        val message = JSONObject(shadowOf(app.bridge.webView).lastEvaluatedJavascript.substringAfter("(").dropLast(1))
        assertEquals(name, message["callbackId"])
        return message.getJSONObject("data")
    }

    /** Picks an option of the screen's input select, submits, and returns the input select. */
    private fun InquiryActivity.choose(position: Int): TextInputLayout {
        val form = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val inputSelect = form.getChildAt(0) as TextInputLayout
        (inputSelect.editText as AutoCompleteTextView).onItemClickListener.onItemClick(null, null, position, 0)
        // Child 1 is the Submit button, added after the single component.
        form.getChildAt(1).performClick()
        return inputSelect
    }

    @Test
    fun templateInquiryCompletesWithItsFieldsAndTheChoice() {
        val screen = startInquiry("""{"templateId":"itmpl_1","referenceId":"ref-7","fields":{"nameFirst":"Ada","age":36}}""")
        val inputSelect = screen.choose(1)
        assertEquals(TextInputLayout.END_ICON_DROPDOWN_MENU, inputSelect.endIconMode)
        assertEquals(0xFFF4F6FB.toInt(), inputSelect.boxBackgroundColor)
        val data = event(screen, "inquiryComplete")
        assertEquals("completed", data["status"])
        // Position 1 of US, CA and MX selects CA, which follows the prefilled fields in the map's
        // order.
        assertEquals("""{"nameFirst":"Ada","age":"36","selectedCountryCode":"CA"}""", data["fields"].toString())
    }

    @Test
    fun backCancelsAndTheInquiryResumesByItsId() {
        val first = startInquiry("""{"templateId":"itmpl_1"}""")
        first.onBackPressed()
        val canceled = event(first, "inquiryCanceled")
        assertNotEquals("", canceled["sessionToken"])
        val resumed = startInquiry("""{"inquiryId":"${canceled["inquiryId"]}"}""")
        // The service keeps the canceled workflow, so resuming and submitting completes the same
        // inquiry id.
        resumed.choose(2)
        assertEquals(canceled["inquiryId"], event(resumed, "inquiryComplete")["inquiryId"])
    }

    @Test
    fun unknownInquiryEndsInError() {
        // Expects the message that resume throws for an unknown id.
        assertEquals("Inquiry not found: inq_x", event(startInquiry("""{"inquiryId":"inq_x"}"""), "inquiryError")["error"])
    }

    @Test
    fun callWithoutAnIdIsRejected() {
        val answer = app.post("CapacitorPersona", "startInquiry", """{"referenceId":"ref-7"}""")
        assertTrue(answer, answer.contains(""""message":"At least one of inquiryId, templateVersion, or templateId must be provided.""""))
    }

    @Test
    fun fieldsNarrowLongsAndDoublesAndSkipOtherTypes() {
        val options = JSObject("""{"templateId":"t","fields":{"i":3,"l":4294967297,"d":1.25,"s":"x","b":true,"o":{}}}""")
        val inquiry = PluginCall(null, "CapacitorPersona", "1", "startInquiry", options).getAsInquiryContract().getOrThrow()
        // 4294967297 is 2^32 + 1, so narrowing it to Int leaves 1. The double is expected as a
        // Float, and the object value is dropped.
        assertEquals(mapOf("i" to 3, "l" to 1, "d" to 1.25f, "s" to "x", "b" to true), inquiry.fields!!.values)
    }
}
