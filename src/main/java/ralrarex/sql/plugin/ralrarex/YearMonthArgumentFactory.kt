/*
 * Binds a YearMonth as a VARCHAR parameter using its toString form, yyyy-MM, which
 * YearMonthColumnMapper parses back.
 */
package ralrarex.sql.plugin.ralrarex

import org.jdbi.v3.core.argument.AbstractArgumentFactory
import org.jdbi.v3.core.argument.Argument
import org.jdbi.v3.core.config.ConfigRegistry
import java.sql.Types
import java.time.YearMonth

/**
 * An [AbstractArgumentFactory] that serializes values of type [YearMonth].
 */
public class YearMonthArgumentFactory : AbstractArgumentFactory<YearMonth>(Types.VARCHAR) {
    /**
     * The value is stored as text, not as a date, so reads parse only if the column holds this
     * format.
     */
    override fun build(value: YearMonth, config: ConfigRegistry): Argument = Argument { position, statement, _ ->
        statement.setString(position, value.toString())
    }
}
