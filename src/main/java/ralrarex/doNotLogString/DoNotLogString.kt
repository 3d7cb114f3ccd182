package ralrarex.doNotLogString

/**
 * Text that is kept out of toString(), and so out of logs.
 */
class DoNotLogString(val value: String) {
	/**
	 * Only toString is masked; value stays readable to any caller.
	 */
	override fun toString(): String = "DoNotLogString(***)"
}
