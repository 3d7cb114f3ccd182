/*
 * Gives two ways to run code with a Jdbi Handle: inside a TransactionManager transaction, or on a
 * standalone handle opened and closed for each call.
 */
package ralrarex.sql

import com.google.inject.Injector
import com.google.inject.Key
import ralrarex.transactionManager.TransactionManager
import org.jdbi.v3.core.Handle
import org.jdbi.v3.core.Jdbi

class Sql(
	private val injector: Injector,
	private val jdbi: Jdbi,
	private val sqlTransaction: Key<SqlTransaction>,
	private val transactionManager: TransactionManager,
) {
	suspend fun <T> transaction(block: suspend (Handle) -> T): T {
		return transactionManager.transaction(listOf(injector.getInstance(sqlTransaction))) {
			// Throws IllegalStateException if no SqlContext is in the coroutine context when the
			// block runs.
			block(checkNotNull(getSqlContext()).handle)
		}
	}

	/**
	 * use closes the handle even when block throws.
	 */
	suspend fun <T> sql(block: suspend (Handle) -> T): T = jdbi.open().use {
		block(it)
	}
}
