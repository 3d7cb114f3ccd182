package ralrarex.sql

/**
 * One database: the name its bindings are qualified by, and what the pool needs to connect.
 */
data class RalrarexSqlConfig(
	val name: String,
	val jdbcUrl: String,
	val username: String,
	val password: String,
)
