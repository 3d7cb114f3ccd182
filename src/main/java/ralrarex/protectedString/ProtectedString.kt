package ralrarex.protectedString

/**
 * Text that is kept out of toString(), and so out of logs.
 */
class ProtectedString(val value: String) {
	/**
	 * Only toString is masked; value stays readable to any caller.
	 */
	override fun toString(): String = "ProtectedString(***)"
}
