/*
 * Reads a column as text and wraps it in a ProtectedString, the reverse of
 * ProtectedStringArgumentFactory.
 */
package ralrarex.sql.plugin.ralrarex

import ralrarex.protectedString.ProtectedString
import org.jdbi.v3.core.mapper.ColumnMapper
import org.jdbi.v3.core.statement.StatementContext
import java.sql.ResultSet

/**
 * A [ColumnMapper] that deserializes [ProtectedString].
 */
public class ProtectedStringColumnMapper : ColumnMapper<ProtectedString> {
    /**
     * A SQL NULL maps to null, not to a ProtectedString around null.
     */
    override fun map(r: ResultSet, columnNumber: Int, ctx: StatementContext): ProtectedString? =
        r.getString(columnNumber)?.let { ProtectedString(it) }
}
