/*
 * Builds one shared JsonMapper at class load, applying setAllowUnknownProperties(true) to the
 * jsonMapper builder.
 */
package ralrarex.sql

import com.fasterxml.jackson.databind.json.JsonMapper
import ralrarex.serialization.jsonMapper
import ralrarex.serialization.property.setAllowUnknownProperties

val sqlMapper: JsonMapper = jsonMapper {
	setAllowUnknownProperties(true)
}.build()
