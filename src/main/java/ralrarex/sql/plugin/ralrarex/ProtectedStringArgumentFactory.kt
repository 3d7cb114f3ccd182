/*
 * Binds a ProtectedString as a VARCHAR parameter by passing its value property to setString.
 */
package ralrarex.sql.plugin.ralrarex

import ralrarex.protectedString.ProtectedString
import org.jdbi.v3.core.argument.AbstractArgumentFactory
import org.jdbi.v3.core.argument.Argument
import org.jdbi.v3.core.config.ConfigRegistry
import java.sql.Types

/**
 * An [AbstractArgumentFactory] that serializes values of type [ProtectedString].
 */
public class ProtectedStringArgumentFactory : AbstractArgumentFactory<ProtectedString>(Types.VARCHAR) {
    /**
     * Only the inner string reaches the database, and ProtectedStringColumnMapper wraps it again
     * on read.
     */
    override fun build(value: ProtectedString, config: ConfigRegistry): Argument = Argument { position, statement, _ ->
        statement.setString(position, value.value)
    }
}
