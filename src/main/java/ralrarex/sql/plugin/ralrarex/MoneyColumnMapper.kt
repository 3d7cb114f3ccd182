/*
 * Reads a column as text and parses it back into Money with the shared sqlMapper, the reverse of
 * MoneyArgumentFactory.
 */
package ralrarex.sql.plugin.ralrarex

import com.fasterxml.jackson.module.kotlin.readValue
import ralrarex.sql.sqlMapper
import org.javamoney.moneta.Money
import org.jdbi.v3.core.mapper.ColumnMapper
import org.jdbi.v3.core.statement.StatementContext
import java.sql.ResultSet

/**
 * A [ColumnMapper] that deserializes [Money].
 */
public class MoneyColumnMapper : ColumnMapper<Money> {
    /**
     * A SQL NULL yields null without parsing.
     */
    override fun map(r: ResultSet, columnNumber: Int, ctx: StatementContext): Money? =
        r.getString(columnNumber)?.let { sqlMapper.readValue<Money>(it) }
}
