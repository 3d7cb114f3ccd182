package ralrarex.transactionManager

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs a block inside several transactions at once: all commit when it returns, all roll back when it
 * throws.
 */
class TransactionManager {
	suspend fun <T> transaction(transactions: List<Transaction>, block: suspend () -> T): T {
		// Every transaction begins before the block runs; a later context element replaces an
		// earlier one with the same key.
		val context = transactions.fold<Transaction, CoroutineContext>(EmptyCoroutineContext) { context, transaction ->
			context + transaction.begin()
		}
		val result = try {
			// withContext makes these elements visible to the block and everything it calls.
			withContext(context) { block() }
		} catch (e: Throwable) {
			transactions.forEach { it.rollback() }
			throw e
		}
		transactions.forEach { it.commit() }
		return result
	}
}
