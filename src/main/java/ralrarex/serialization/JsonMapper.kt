package ralrarex.serialization

import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.module.kotlin.kotlinModule
import org.zalando.jackson.datatype.money.MoneyModule

/**
 * A [JsonMapper.Builder] that knows Kotlin classes and Money, configured by [configure].
 */
fun jsonMapper(configure: JsonMapper.Builder.() -> Unit): JsonMapper.Builder =
	JsonMapper.builder().addModules(kotlinModule(), MoneyModule()).apply(configure)
