/*
 * Wraps a text column's value in a RalrarexId.
 */
package ralrarex.sql.plugin.ralrarex

import ralrarex.ralrarexId.RalrarexId
import org.jdbi.v3.core.mapper.ColumnMapper
import org.jdbi.v3.core.statement.StatementContext
import java.sql.ResultSet

/**
 * A [ColumnMapper] that deserializes [RalrarexId].
 */
public class RalrarexIdColumnMapper : ColumnMapper<RalrarexId> {
    /**
     * SQL NULL yields null, not a RalrarexId holding null.
     */
    override fun map(r: ResultSet, columnNumber: Int, ctx: StatementContext): RalrarexId? =
        r.getString(columnNumber)?.let { RalrarexId(it) }
}
