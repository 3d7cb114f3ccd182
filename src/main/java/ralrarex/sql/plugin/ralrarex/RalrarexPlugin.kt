/*
 * Installs paired column mappers and argument factories on a Jdbi instance, so each listed type
 * can be bound as a parameter and also read from a result column.
 */
package ralrarex.sql.plugin.ralrarex

import org.jdbi.v3.core.Jdbi
import org.jdbi.v3.core.argument.ArgumentFactory
import org.jdbi.v3.core.mapper.ColumnMapper
import org.jdbi.v3.core.spi.JdbiPlugin

/**
 * Enables support for all ralrarex related types in jdbi.
 */
public class RalrarexPlugin : JdbiPlugin {
    override fun customizeJdbi(jdbi: Jdbi) {
        jdbi.register(DoNotLogStringColumnMapper(), DoNotLogStringArgumentFactory())
        jdbi.register(JsonNodeColumnMapper(), JsonNodeArgumentFactory())
        jdbi.register(RalrarexIdColumnMapper(), RalrarexIdArgumentFactory())
        jdbi.register(MoneyColumnMapper(), MoneyArgumentFactory())
        jdbi.register(ProtectedStringColumnMapper(), ProtectedStringArgumentFactory())
        jdbi.register(YearMonthColumnMapper(), YearMonthArgumentFactory())
        jdbi.register(UuidColumnMapper(), UuidArgumentFactory())
    }

    /**
     * Registers the reader and the writer for one type in a single call, which keeps each pair
     * together in customizeJdbi.
     */
    private fun Jdbi.register(columnMapper: ColumnMapper<*>, argumentFactory: ArgumentFactory) {
        registerColumnMapper(columnMapper)
        registerArgument(argumentFactory)
    }
}
