/*
 * Binds a JsonNode as a PostgreSQL jsonb parameter.
 */
package ralrarex.sql.plugin.ralrarex

import com.fasterxml.jackson.databind.JsonNode
import ralrarex.sql.sqlMapper
import org.jdbi.v3.core.argument.AbstractArgumentFactory
import org.jdbi.v3.core.argument.Argument
import org.jdbi.v3.core.config.ConfigRegistry
import org.postgresql.util.PGobject
import java.sql.Types

/**
 * An [AbstractArgumentFactory] that serializes values of type [JsonNode] to JSONB.
 */
public class JsonNodeArgumentFactory : AbstractArgumentFactory<JsonNode>(Types.OTHER) {
    override fun build(value: JsonNode, config: ConfigRegistry): Argument = Argument { position, statement, _ ->
        val jsonb = PGobject().apply {
            type = "jsonb"
            // The text is written by sqlMapper, the same mapper the column mapper reads with, so a
            // bound tree reads back equal.
            setValue(sqlMapper.writeValueAsString(value))
        }
        // setObject with the PGobject goes with the Types.OTHER this factory declares, rather than
        // with a string setter.
        statement.setObject(position, jsonb)
    }
}
