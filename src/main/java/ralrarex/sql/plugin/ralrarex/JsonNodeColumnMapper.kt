/*
 * Parses a column's text with sqlMapper into a JsonNode tree.
 */
package ralrarex.sql.plugin.ralrarex

import com.fasterxml.jackson.databind.JsonNode
import ralrarex.sql.sqlMapper
import org.jdbi.v3.core.mapper.ColumnMapper
import org.jdbi.v3.core.statement.StatementContext
import java.sql.ResultSet

/**
 * A [ColumnMapper] that deserializes [JsonNode].
 */
public class JsonNodeColumnMapper : ColumnMapper<JsonNode> {
    /**
     * NULL maps to null. Text that is not valid JSON makes readTree throw.
     */
    override fun map(r: ResultSet, columnNumber: Int, ctx: StatementContext): JsonNode? =
        r.getString(columnNumber)?.let { sqlMapper.readTree(it) }
}
