/*
 * Reads a column as text and parses it with YearMonth.parse, the reverse of
 * YearMonthArgumentFactory.
 */
package ralrarex.sql.plugin.ralrarex

import org.jdbi.v3.core.mapper.ColumnMapper
import org.jdbi.v3.core.statement.StatementContext
import java.sql.ResultSet
import java.time.YearMonth

/**
 * A [ColumnMapper] that deserializes [YearMonth].
 */
public class YearMonthColumnMapper : ColumnMapper<YearMonth> {
    /**
     * NULL yields null, and text not in yyyy-MM form makes parsing throw.
     */
    override fun map(r: ResultSet, columnNumber: Int, ctx: StatementContext): YearMonth? =
        r.getString(columnNumber)?.let { YearMonth.parse(it) }
}
