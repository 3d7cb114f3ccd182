package ralrarex.serialization.property

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.json.JsonMapper

/**
 * Whether unknown properties are ignored (true) or fail deserialization (false).
 */
fun JsonMapper.Builder.setAllowUnknownProperties(allow: Boolean): JsonMapper.Builder =
	configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, !allow)
