/*
 * Binds a Kotlin Uuid as a PostgreSQL uuid parameter by wrapping its text form in a PGobject.
 */
package ralrarex.sql.plugin.ralrarex

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import org.jdbi.v3.core.argument.AbstractArgumentFactory
import org.jdbi.v3.core.argument.Argument
import org.jdbi.v3.core.config.ConfigRegistry
import org.postgresql.util.PGobject
import java.sql.Types

/**
 * An [AbstractArgumentFactory] that serializes values of type [Uuid].
 */
@OptIn(ExperimentalUuidApi::class)
internal class UuidArgumentFactory : AbstractArgumentFactory<Uuid>(Types.OTHER) {
    override fun build(value: Uuid, config: ConfigRegistry): Argument = Argument { position, statement, _ ->
        val uuid = PGobject().apply {
            // Typing the object as uuid lets a uuid column accept the value without a cast in the
            // SQL.
            type = "uuid"
            setValue(
                value.toString(),
            )
        }
        statement.setObject(position, uuid)
    }
}
