package ralrarex.ralrarexId

/**
 * An identifier, equal to another by its [value].
 */
data class RalrarexId(val value: String)
