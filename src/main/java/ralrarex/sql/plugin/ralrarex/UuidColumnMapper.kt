/*
 * Reads a column as text and parses it with Uuid.parse, the reverse of UuidArgumentFactory.
 */
package ralrarex.sql.plugin.ralrarex

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import org.jdbi.v3.core.mapper.ColumnMapper
import org.jdbi.v3.core.statement.StatementContext
import java.sql.ResultSet

/**
 * A [ColumnMapper] that deserializes [Uuid].
 */
@OptIn(ExperimentalUuidApi::class)
internal class UuidColumnMapper : ColumnMapper<Uuid> {
    /**
     * NULL yields null, and text that is not a valid UUID makes Uuid.parse throw.
     */
    override fun map(r: ResultSet, columnNumber: Int, ctx: StatementContext): Uuid? =
        r.getString(columnNumber)?.let { Uuid.parse(it) }
}
