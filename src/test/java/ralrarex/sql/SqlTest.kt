/*
 * Tests Sql against a live PostgreSQL. One shared injector binds two names: main to the configured
 * database and other to the server's postgres database. Each test starts from a freshly made
 * sql_test table.
 */
package ralrarex.sql

import com.google.inject.Guice
import com.google.inject.Key
import com.google.inject.name.Names
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

private val url = System.getenv("SQL_URL") ?: "jdbc:postgresql://127.0.0.1:5432/test"

private fun config(name: String, url: String) =
	RalrarexSqlConfig(name, url, System.getenv("SQL_USER") ?: "postgres", System.getenv("SQL_PASSWORD") ?: "")

/**
 * Made on the first call to sql and then shared by every test.
 */
private val injector by lazy {
	Guice.createInjector({ binder ->
		binder.bindSql(config("main", url))
		// Replaces the last path part of the URL, so ".../5432/test" becomes ".../5432/postgres",
		// which the first test expects for other.
		binder.bindSql(config("other", url.substringBeforeLast('/') + "/postgres"))
	})
}

fun sql(name: String = "main"): Sql = injector.getInstance(Key.get(Sql::class.java, Names.named(name)))

class SqlTest {
	private fun count() = runBlocking { sql().sql { it.select("select count(*) from sql_test").mapTo(Int::class.java).one() } }

	@BeforeEach
	fun createTable() = runBlocking<Unit> {
		// Dropping and recreating gives every test an empty table, so count starts at 0.
		sql().sql { it.execute("drop table if exists sql_test; create table sql_test (id int)") }
	}

	@Test
	fun `each name's Sql runs on a plain handle of its own database`() = runBlocking {
		for ((name, database) in listOf("main" to "test", "other" to "postgres")) {
			assertEquals(database, sql(name).sql { it.select("select current_database()").mapTo(String::class.java).one() })
		}
	}

	@Test
	fun `a transaction keeps what its block wrote, with the SqlContext set only inside`() = runBlocking {
		sql().transaction {
			assertNotNull(getSqlContext())
			it.execute("insert into sql_test values (1)")
		}
		assertNull(getSqlContext())
		assertEquals(1, count())
	}

	@Test
	fun `a transaction whose block throws rethrows and keeps nothing`() = runBlocking {
		val error = runCatching {
			sql().transaction {
				it.execute("insert into sql_test values (1)")
				error("boom")
			}
		}.exceptionOrNull()
		assertEquals("boom", error?.message)
		assertEquals(0, count())
	}
}
