/*
 * Turns the config bound under a name into a HikariCP pool. The pool is built lazily, so the
 * injected injector is present when create runs.
 */
package ralrarex.sql

import com.google.inject.Inject
import com.google.inject.Injector
import com.google.inject.Key
import com.google.inject.name.Names
import com.zaxxer.hikari.HikariConfig
import com.zaxxer.hikari.HikariDataSource
import ralrarex.dependencyInjection.LazySingletonProvider

/**
 * Opens one HikariCP pool from the [RalrarexSqlConfig] bound under [name].
 */
class HikariDataSourceProvider(private val name: String) : LazySingletonProvider<HikariDataSource>() {
	/**
	 * This is filled by field injection. If get runs on an instance Guice never injected, reading
	 * this throws UninitializedPropertyAccessException.
	 */
	@Inject
	private lateinit var injector: Injector

	override fun create(): HikariDataSource {
		val config = injector.getInstance(Key.get(RalrarexSqlConfig::class.java, Names.named(name)))
		return HikariDataSource(HikariConfig().apply {
			jdbcUrl = config.jdbcUrl
			username = config.username
			password = config.password
		})
	}
}
