/*
 * Reads connection settings from the environment, falling back to a local PostgreSQL. It builds a
 * Guice injector and takes the Sql bound under the config's name. The inserts run in one
 * transaction. The rows are read back afterwards through a separate handle.
 */
@file:OptIn(ExperimentalUuidApi::class)

import com.google.inject.Guice
import com.google.inject.Key
import com.google.inject.name.Names
import kotlinx.coroutines.runBlocking
import org.javamoney.moneta.Money
import ralrarex.sql.RalrarexSqlConfig
import ralrarex.sql.Sql
import ralrarex.sql.bindSql
import java.math.BigDecimal
import java.time.YearMonth
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Stores one row per argument MONTH:AMOUNT:CURRENCY in one transaction, then prints every stored row.
 */
fun main(args: Array<String>) = runBlocking {
	val config = RalrarexSqlConfig(
		"example",
		System.getenv("SQL_URL") ?: "jdbc:postgresql://127.0.0.1:5432/test",
		System.getenv("SQL_USER") ?: "postgres",
		System.getenv("SQL_PASSWORD") ?: "",
	)
	// The key's name must equal config.name, because that name is what the bindings made from this
	// config are qualified by.
	val sql = Guice.createInjector({ it.bindSql(config) }).getInstance(Key.get(Sql::class.java, Names.named(config.name)))
	sql.transaction { handle ->
		handle.execute("create table if not exists example (id uuid primary key, month varchar not null, amount jsonb not null)")
		for (argument in args) {
			// Destructuring needs at least three parts and ignores any beyond the third, so
			// "a:b:c:d" keeps a, b and c. Fewer than three parts throws. So does an unparsable
			// month or amount, and that undoes every earlier insert of the run, since the
			// transaction then keeps nothing.
			val (month, amount, currency) = argument.split(":")
			handle.createUpdate("insert into example values (:id, :month, :amount)")
				.bind("id", Uuid.random())
				.bind("month", YearMonth.parse(month))
				.bind("amount", Money.of(BigDecimal(amount), currency))
				.execute()
		}
	}
	sql.sql { handle ->
		handle.select("select * from example order by month").map { row ->
			"${row.getColumn("id", Uuid::class.java)} ${row.getColumn("month", YearMonth::class.java)} ${row.getColumn("amount", Money::class.java)}"
		}.forEach(::println)
	}
}
