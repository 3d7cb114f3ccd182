package ralrarex.dependencyInjection

import com.google.inject.Provider

/**
 * A provider whose [create] runs once, at the first [get], so after Guice has injected its fields;
 * every [get] returns that one value.
 */
abstract class LazySingletonProvider<T> : Provider<T> {
	/**
	 * The default lazy is synchronized, so concurrent first gets still run create only once.
	 */
	private val value by lazy { create() }

	abstract fun create(): T

	override fun get(): T = value
}
