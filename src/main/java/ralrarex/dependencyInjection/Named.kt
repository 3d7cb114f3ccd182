package ralrarex.dependencyInjection

import com.google.inject.binder.AnnotatedBindingBuilder
import com.google.inject.binder.LinkedBindingBuilder
import com.google.inject.name.Names

/**
 * Qualifies the binding with [Names.named], so that several bindings of one type can coexist.
 */
fun <T> AnnotatedBindingBuilder<T>.named(name: String): LinkedBindingBuilder<T> = annotatedWith(Names.named(name))
