/*
 * Builds the Sql for one configuration name. The field-injected injector feeds lazy lookups of the
 * config, Jdbi and TransactionManager, so none of them may be read before injection; create() then
 * wires them together with the named SqlTransaction key.
 */
package ralrarex.sql

import com.google.inject.Inject
import com.google.inject.Injector
import com.google.inject.Key
import com.google.inject.Singleton
import com.google.inject.TypeLiteral
import com.google.inject.name.Names
import ralrarex.dependencyInjection.LazySingletonProvider
import ralrarex.transactionManager.TransactionManager
import org.jdbi.v3.core.Jdbi

@Singleton
class SqlProvider(private val name: String) : LazySingletonProvider<Sql>() {
	@Inject
	private lateinit var injector: Injector
	private val config by lazy {
		injector.getInstance(
			Key.get(object : TypeLiteral<RalrarexSqlConfig>() {}).withAnnotation(
				Names.named(
					name
				)
			)
		)
	}
	private val jdbi by lazy {
		injector.getInstance(
			Key.get(object : TypeLiteral<Jdbi>() {}).withAnnotation(
				Names.named(
					name
				)
			)
		)
	}
	/**
	 * Looked up without a name, so every named Sql shares the one TransactionManager binding.
	 */
	private val transactionManager by lazy {
		injector.getInstance(
			Key.get(object : TypeLiteral<TransactionManager>() {})
		)
	}

	override fun create(): Sql {
		// Only the key is kept here; Sql resolves a SqlTransaction from the injector on each
		// transaction call.
		val sqlTransaction = Key.get(object : TypeLiteral<SqlTransaction>() {}).withAnnotation(
			Names.named(
				config.name
			)
		)
		return Sql(
			injector,
			jdbi,
			sqlTransaction,
			transactionManager
		)
	}
}
