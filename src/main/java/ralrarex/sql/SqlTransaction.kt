package ralrarex.sql

import org.jdbi.v3.core.Handle
import org.jdbi.v3.core.Jdbi
import ralrarex.transactionManager.Transaction
import kotlin.coroutines.CoroutineContext

/**
 * A transaction on a handle of its own, which commit or rollback closes.
 */
class SqlTransaction(private val jdbi: Jdbi) : Transaction {
	/**
	 * Set by begin; commit or rollback before begin throws UninitializedPropertyAccessException.
	 */
	private lateinit var handle: Handle

	override fun begin(): CoroutineContext {
		handle = jdbi.open().begin()
		return SqlContext(handle)
	}

	override fun commit() {
		// use closes the handle even when commit throws.
		handle.use { it.commit() }
	}

	override fun rollback() {
		handle.use { it.rollback() }
	}
}
