package ralrarex.sql

import org.jdbi.v3.core.Jdbi
import ralrarex.sql.plugin.ralrarex.RalrarexPlugin

/**
 * Installs [RalrarexPlugin], so the ralrarex types can be bound and mapped.
 */
fun Jdbi.applyRalrarexPlugins(): Jdbi = installPlugin(RalrarexPlugin())
