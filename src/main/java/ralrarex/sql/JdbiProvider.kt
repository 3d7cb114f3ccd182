package ralrarex.sql

import com.google.inject.Inject
import com.google.inject.Injector
import com.google.inject.Key
import com.google.inject.name.Names
import com.zaxxer.hikari.HikariDataSource
import org.jdbi.v3.core.Jdbi
import ralrarex.dependencyInjection.LazySingletonProvider

/**
 * One Jdbi over the HikariDataSource bound under [name], handed to [configureJdbi] before use.
 */
class JdbiProvider(
	private val name: String,
	private val configureJdbi: (Jdbi) -> Unit,
) : LazySingletonProvider<Jdbi>() {
	@Inject
	private lateinit var injector: Injector

	/**
	 * This gets the HikariDataSource of the same name, and configureJdbi runs once, before the
	 * Jdbi is first returned.
	 */
	override fun create(): Jdbi =
		Jdbi.create(injector.getInstance(Key.get(HikariDataSource::class.java, Names.named(name)))).also(configureJdbi)
}
