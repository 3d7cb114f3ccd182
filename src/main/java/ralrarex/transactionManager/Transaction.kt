package ralrarex.transactionManager

import kotlin.coroutines.CoroutineContext

/**
 * One resource's part in a [TransactionManager.transaction].
 */
interface Transaction {
	/**
	 * Returns what the block's coroutine context should hold while this transaction is open.
	 */
	fun begin(): CoroutineContext

	/**
	 * Called only after the block returned.
	 */
	fun commit()

	/**
	 * Called only when the block threw, in place of commit.
	 */
	fun rollback()
}
