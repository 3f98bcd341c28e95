/*
 * Builds a vertical form with one outlined dropdown per component, followed by a Submit button,
 * and makes it the activity's content. Picking a label stores the matching option value in the
 * screen's selections, under the component's name. Submit only runs the callback, which reads
 * those selections.
 */
package com.jalrador.sdk2.inquiry.ui

import android.app.Activity
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.jalrador.sdk2.inquiry.steps.ui.network.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.styling.style

/** Shows a screen, each input select as an exposed-dropdown menu, and records the user's choices on it. */
object UiScreenRunner {

    fun show(activity: Activity, screen: UiWorkflow.Screen.EntryScreen, onSubmit: () -> Unit) {
        val form = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        for (component in screen.components) {
            // Labels and keys come from the same options map, so dropdown position i matches key
            // i. For example, with US, CA and MX, position 1 gives CA.
            val labels = component.options.values.toList()
            val inputSelect = TextInputLayout(activity)
            inputSelect.hint = component.label
            inputSelect.boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_OUTLINE
            inputSelect.addView(MaterialAutoCompleteTextView(activity).apply {
                // TYPE_NULL brings up no keyboard, so the value is set only by picking from the
                // list.
                inputType = InputType.TYPE_NULL
                background = null
                setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, labels))
                onItemClickListener = UiScreenRunnerExternalSyntheticLambda8(
                    labels, inputSelect, screen, component, component.options.keys.toList()
                )
            })
            inputSelect.endIconMode = TextInputLayout.END_ICON_DROPDOWN_MENU
            form.addView(inputSelect, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // Styling runs after addView, when the input select already holds the form's
            // LinearLayout params. setMargins casts a view's params to margin params.
            inputSelect.style(component.styles)
        }
        form.addView(Button(activity).apply {
            text = "Submit"
            setOnClickListener { onSubmit() }
        })
        activity.setContentView(form)
    }

    /** Records the chosen option's value as the component's answer. */
    fun onItemClick(
        labels: List<*>, inputSelect: View, screen: UiWorkflow.Screen.EntryScreen, component: UiComponent,
        values: List<*>, parent: AdapterView<*>?, view: View?, position: Int, id: Long
    ) {
        // Stores the option key at the picked position. A later pick for the same component
        // replaces the earlier one.
        screen.selections[component.name] = values[position]!!
    }
}
