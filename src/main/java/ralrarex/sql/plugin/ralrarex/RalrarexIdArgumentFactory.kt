/*
 * Binds a RalrarexId as VARCHAR, passing only its string value to the statement.
 */
package ralrarex.sql.plugin.ralrarex

import ralrarex.ralrarexId.RalrarexId
import org.jdbi.v3.core.argument.AbstractArgumentFactory
import org.jdbi.v3.core.argument.Argument
import org.jdbi.v3.core.config.ConfigRegistry
import java.sql.Types

/**
 * An [AbstractArgumentFactory] that serializes values of type [RalrarexId].
 */
public class RalrarexIdArgumentFactory : AbstractArgumentFactory<RalrarexId>(Types.VARCHAR) {
    /**
     * The Argument writes at the position Jdbi hands it; the statement context parameter is
     * ignored.
     */
    override fun build(value: RalrarexId, config: ConfigRegistry): Argument = Argument { position, statement, _ ->
        statement.setString(position, value.value)
    }
}
