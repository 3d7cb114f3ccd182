/*
 * Lets a DoNotLogString be bound as a VARCHAR parameter.
 */
package ralrarex.sql.plugin.ralrarex

import ralrarex.doNotLogString.DoNotLogString
import org.jdbi.v3.core.argument.AbstractArgumentFactory
import org.jdbi.v3.core.argument.Argument
import org.jdbi.v3.core.config.ConfigRegistry
import java.sql.Types

/**
 * An [AbstractArgumentFactory] that serializes values of type [DoNotLogString].
 */
public class DoNotLogStringArgumentFactory : AbstractArgumentFactory<DoNotLogString>(Types.VARCHAR) {
    /**
     * Only the wrapped value reaches the statement, so the masking toString plays no part in what
     * is stored.
     */
    override fun build(value: DoNotLogString, config: ConfigRegistry): Argument = Argument { position, statement, _ ->
        statement.setString(position, value.value)
    }
}
