/*
 * Reads a text column back into a DoNotLogString.
 */
package ralrarex.sql.plugin.ralrarex

import ralrarex.doNotLogString.DoNotLogString
import org.jdbi.v3.core.mapper.ColumnMapper
import org.jdbi.v3.core.statement.StatementContext
import java.sql.ResultSet

/**
 * A [ColumnMapper] that deserializes [DoNotLogString].
 */
public class DoNotLogStringColumnMapper : ColumnMapper<DoNotLogString> {
    /**
     * A SQL NULL makes getString return null, so the mapper returns null instead of wrapping it.
     */
    override fun map(r: ResultSet, columnNumber: Int, ctx: StatementContext): DoNotLogString? =
        r.getString(columnNumber)?.let { DoNotLogString(it) }
}
