/*
 * Turns a Money bind value into a PostgreSQL jsonb parameter: the shared sqlMapper writes the
 * value as JSON text, which is wrapped in a PGobject typed jsonb.
 */
package ralrarex.sql.plugin.ralrarex

import ralrarex.reflect.RalrarexType
import ralrarex.serialization.getTypeReference
import ralrarex.sql.sqlMapper
import org.javamoney.moneta.Money
import org.jdbi.v3.core.argument.AbstractArgumentFactory
import org.jdbi.v3.core.argument.Argument
import org.jdbi.v3.core.config.ConfigRegistry
import org.postgresql.util.PGobject
import java.sql.Types
import kotlin.reflect.typeOf

/**
 * An [AbstractArgumentFactory] that serializes values of type [Money] to JSONB.
 */
public class MoneyArgumentFactory : AbstractArgumentFactory<Money>(Types.OTHER) {
    override fun build(value: Money, config: ConfigRegistry): Argument = Argument { position, statement, _ ->
        val jsonb = PGobject().apply {
            // The jsonb type name makes the driver send the text as jsonb instead of as a plain
            // string.
            type = "jsonb"
            setValue(
                sqlMapper
                    .writerFor(getTypeReference(RalrarexType<Money>(typeOf<Money>())))
                    .writeValueAsString(value),
            )
        }
        statement.setObject(position, jsonb)
    }
}
