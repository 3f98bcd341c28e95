/*
 * Data class grouping elements to join with separator, prefix, postfix, limit and truncated text.
 */
package array

internal data class JoinToStringArguments(
    val elementsToJoin: List<Any>,
    val separator: String,
    val prefix: String,
    val postfix: String,
    val limit: Int,
    val truncated: String
)
