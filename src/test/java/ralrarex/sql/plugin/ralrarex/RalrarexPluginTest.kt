/*
 * Round-trips each type the plugin handles through a real query. Each value is bound as a
 * parameter and read back as the same type. The tests also check NULL, JSON with an extra
 * property, and text that cannot be parsed.
 */
package ralrarex.sql.plugin.ralrarex

import com.fasterxml.jackson.databind.JsonNode
import kotlinx.coroutines.runBlocking
import org.javamoney.moneta.Money
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import ralrarex.doNotLogString.DoNotLogString
import ralrarex.protectedString.ProtectedString
import ralrarex.ralrarexId.RalrarexId
import ralrarex.sql.sql
import ralrarex.sql.sqlMapper
import java.time.YearMonth
import java.time.format.DateTimeParseException
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
class RalrarexPluginTest {
	private fun <T> select(query: String, type: Class<T>): T? = runBlocking {
		sql().sql { handle -> handle.select(query).map { it.getColumn(1, type) }.one() }
	}

	@Test
	fun `every type reads back what was bound, and NULL as null`() = runBlocking {
		val values = mapOf(
			Money::class.java to Money.of(12.5, "EUR"), Uuid::class.java to Uuid.random(),
			YearMonth::class.java to YearMonth.of(2026, 11), RalrarexId::class.java to RalrarexId("id-1"),
			JsonNode::class.java to sqlMapper.readTree("""{"a":[1,"b"]}"""),
			ProtectedString::class.java to ProtectedString("secret"), DoNotLogString::class.java to DoNotLogString("hidden"),
		)
		val row = sql().sql { handle ->
			val query = handle.createQuery("select " + values.keys.indices.joinToString { ":v$it" } + ", null")
			values.values.forEachIndexed { index, value -> query.bind("v$index", value) }
			// Column 8 is read as Money to check that NULL maps to null rather than failing.
			query.map { row -> values.keys.mapIndexed { index, type -> row.getColumn(index + 1, type) } + row.getColumn(8, Money::class.java) }.one()
		}
		val expected = values.values.take(5) + listOf("secret", "hidden", null)
		// ProtectedString and DoNotLogString define no equals, so they are compared by their
		// value. The first five values compare directly.
		assertEquals(expected, row.take(5) + (row[5] as ProtectedString).value + (row[6] as DoNotLogString).value + row[7])
	}

	@Test
	fun `Money reads JSON with an extra property`() {
		// Passes only if reading Money ignores the unknown note property instead of failing.
		assertEquals(Money.of(1.5, "EUR"), select("""select '{"amount":1.5,"currency":"EUR","note":"x"}'::jsonb""", Money::class.java))
	}

	@Test
	fun `uuid and YearMonth columns throw on text that is not one`() {
		// Text that is not a UUID or a year-month makes reading the column throw rather than
		// return null.
		assertThrows<IllegalArgumentException> { select("select 'nope'", Uuid::class.java) }
		assertThrows<DateTimeParseException> { select("select 'nope'", YearMonth::class.java) }
	}
}
