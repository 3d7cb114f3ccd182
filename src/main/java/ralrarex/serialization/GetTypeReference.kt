package ralrarex.serialization

import com.fasterxml.jackson.core.type.TypeReference
import ralrarex.reflect.RalrarexType
import java.lang.reflect.Type
import kotlin.reflect.javaType

/**
 * A Jackson [TypeReference] for the Kotlin type that [type] holds.
 */
@OptIn(ExperimentalStdlibApi::class)
fun <T> getTypeReference(type: RalrarexType<T>): TypeReference<T> = object : TypeReference<T>() {
	// Gives Jackson the full Java type of the KType, not the bare T captured by the superclass.
	override fun getType(): Type = type.type.javaType
}
