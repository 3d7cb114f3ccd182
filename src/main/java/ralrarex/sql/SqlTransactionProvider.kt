package ralrarex.sql

import com.google.inject.Inject
import com.google.inject.Injector
import com.google.inject.Key
import com.google.inject.Provider
import com.google.inject.name.Names
import org.jdbi.v3.core.Jdbi

/**
 * A new [SqlTransaction] over the Jdbi bound under [name] at every get, so no two share a handle.
 */
class SqlTransactionProvider(private val name: String) : Provider<SqlTransaction> {
	/**
	 * This is field-injected; the Jdbi is fetched at each get rather than when the provider is
	 * built.
	 */
	@Inject
	private lateinit var injector: Injector

	/**
	 * Each get makes a new transaction, because one holds a single handle from begin to commit.
	 */
	override fun get(): SqlTransaction = SqlTransaction(injector.getInstance(Key.get(Jdbi::class.java, Names.named(name))))
}
