/*
 * Checks input-select styling on a TextInputLayout at xxhdpi, where one dp is three px. Borders,
 * corner radius and margins are scaled from dp, and a zero top border with a bottom border gives
 * an underline-only background.
 */
package com.jalrador.sdk2.inquiry.steps.ui.styling

import android.graphics.drawable.LayerDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout
import com.jalrador.sdk2.inquiry.steps.ui.network.UiComponent.InputSelectComponentStyle
import com.jalrador.sdk2.inquiry.steps.ui.network.UiComponent.TextBasedComponentStyle
import com.jalrador.sdk2.inquiry.steps.ui.network.styling.StyleElements.DPSize
import com.jalrador.sdk2.inquiry.steps.ui.network.styling.StyleElements.DPSizeSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class InputSelectStylingTest {

    private fun styled(styles: InputSelectComponentStyle): TextInputLayout {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
        val inputSelect = TextInputLayout(context).apply { addView(EditText(context)) }
        // Adding the view to a LinearLayout first gives it the margin params that margin styling
        // casts to.
        LinearLayout(context).addView(inputSelect, LinearLayout.LayoutParams(-1, -2))
        return inputSelect.apply { style(styles) }
    }

    private fun View.margins() = (layoutParams as MarginLayoutParams).run { listOf(leftMargin, topMargin, rightMargin, bottomMargin) }

    @Test
    fun bordersCornersAndMarginsAreScaledFromDp() {
        val margins = DPSizeSet(DPSize(1.0), DPSize(2.0), DPSize(3.0), DPSize(4.0))
        val boxed = styled(InputSelectComponentStyle(
            topBorderWidthValue = 0.5, borderRadiusValue = 2.0, inputSelectBoxMargins = margins,
            textBasedStyle = TextBasedComponentStyle(margins = margins)
        ))
        // At density 3, 0.5 dp is 1.5 px, expected as a stroke width of 2. The 2 dp radius becomes
        // 6 px.
        assertEquals(2, boxed.boxStrokeWidth)
        assertEquals(6f, boxed.boxCornerRadiusTopStart)
        // Margins of 1, 2, 3 and 4 dp become 3, 6, 9 and 12 px.
        assertEquals(listOf(3, 6, 9, 12), boxed.margins())
        // The text style's margins are expected not to reach the edit text.
        assertEquals(listOf(0, 0, 0, 0), boxed.editText!!.margins())

        val underlined = styled(InputSelectComponentStyle(topBorderWidthValue = 0.0, bottomBorderWidthValue = 1.0))
        val border = underlined.background as LayerDrawable
        // -3 px is 1 dp here, the bottom border's width. Negative left, top and right insets draw
        // those edges of the first layer outside the bounds, so only the bottom line shows.
        assertEquals(listOf(-3, -3, -3), listOf(border.getLayerInsetLeft(0), border.getLayerInsetTop(0), border.getLayerInsetRight(0)))
    }
}
