package ralrarex.reflect

import kotlin.reflect.KType

/**
 * A Kotlin type, tagged with [T] so that what is made from it keeps that type.
 */
class RalrarexType<T>(val type: KType)
