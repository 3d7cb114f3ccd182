/*
 * Registers one named SQL stack in Guice: the config instance plus providers for the data source,
 * Jdbi, Sql and SqlTransaction, all under the config's name, so several databases can coexist
 * under distinct names.
 */
package ralrarex.sql

import com.google.inject.Binder
import com.google.inject.TypeLiteral
import com.zaxxer.hikari.HikariDataSource
import io.github.oshai.kotlinlogging.KotlinLogging
import ralrarex.dependencyInjection.named
import org.jdbi.v3.core.Jdbi

private val logger = KotlinLogging.logger {}

fun Binder.bindSql(
	config: RalrarexSqlConfig,
	configureJdbi: (Jdbi) -> Unit = { jdbi ->
		jdbi.applyRalrarexPlugins()
	},
) {
	bind(object : TypeLiteral<RalrarexSqlConfig>() {}).named(config.name).toInstance(config)
	bind(object : TypeLiteral<HikariDataSource>() {}).named(config.name).toProvider(
		HikariDataSourceProvider(config.name)
	)
	bind(object : TypeLiteral<Jdbi>() {}).named(config.name).toProvider(
		JdbiProvider(
			config.name,
			configureJdbi
		)
	)
	bind(object : TypeLiteral<Sql>() {}).named(config.name).toProvider(SqlProvider(config.name))
	bind(object : TypeLiteral<SqlTransaction>() {}).named(config.name).toProvider(
		SqlTransactionProvider(
			config.name
		)
	)
}
