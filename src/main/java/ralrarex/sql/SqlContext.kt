/*
 * Carries a Jdbi Handle as a coroutine context element, so code in a coroutine can fetch it with
 * getSqlContext, which returns null when the element is absent.
 */
package ralrarex.sql

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import org.jdbi.v3.core.Handle

class SqlContext(internal val handle: Handle) : AbstractCoroutineContextElement(key) {
	companion object {
		internal val key: CoroutineContext.Key<SqlContext> = object : CoroutineContext.Key<SqlContext> {}
	}
}

suspend fun getSqlContext(): SqlContext? = coroutineContext[SqlContext.key]
