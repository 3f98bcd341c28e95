/*
 * Turns an item click on an adapter view into a call to UiScreenRunner.onItemClick, passing the
 * labels, input view, entry screen, component and values captured at construction.
 */
package com.jalrador.sdk2.inquiry.ui

import android.view.View
import android.widget.AdapterView
import com.jalrador.sdk2.inquiry.steps.ui.network.UiComponent

class UiScreenRunnerExternalSyntheticLambda8(
    private val labels: List<*>,
    private val inputSelect: View,
    private val screen: UiWorkflow.Screen.EntryScreen,
    private val component: UiComponent,
    private val values: List<*>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Captured fields go first, in constructor order, then the four click arguments unchanged.
        UiScreenRunner.onItemClick(this.labels, this.inputSelect, this.screen, this.component, this.values, parent, view, position, id)
    }
}
