/*
 * Collects prefill values of four types into an insertion-ordered map that becomes the new
 * inquiry's fields. Setting a key again replaces its value but keeps its first position.
 */
package com.jalrador.sdk2.inquiry

import java.io.Serializable

/** Values that prefill a new inquiry's fields, by field name. */
class Fields private constructor(val values: Map<String, Any>) : Serializable {

    class Builder {
        private val values = LinkedHashMap<String, Any>()

        fun field(key: String, value: Int) = apply { values[key] = value }
        fun field(key: String, value: Float) = apply { values[key] = value }
        fun field(key: String, value: String) = apply { values[key] = value }
        fun field(key: String, value: Boolean) = apply { values[key] = value }

        fun build() = Fields(values)
    }
}
