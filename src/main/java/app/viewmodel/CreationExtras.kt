package app.viewmodel

/**
 * Holds data in order to provide a newly created [ViewModel] instance with access to these
 * [CreationExtras].
 */
abstract class CreationExtras internal constructor() {
    /**
     * Returns the value associated with the given [key] property, or null
     * if no value has been associated with [key].
     *
     * Key is directly related to an additional creation extra property linked to a
     * [ViewModelProvider.Factory], [Key] holds value of type [T].
     *
     * @see ViewModelProvider.Factory
     */
    abstract operator fun <T> get(key: Key<T>): T?

    /**
     * The [Key] interface to identify values stored in the [CreationExtras] and [MutableCreationExtras]
     */
    interface Key<T>

    /**
     * Default implementation of [CreationExtras] without any value,
     * return for the [get] function is always null
     */
    object Empty : CreationExtras() {
        // Ignores the store, so Empty always reads as holding nothing.
        override fun <T> get(key: Key<T>): T? = null
    }

    /**
     * Kept in the base class so one instance's values can be copied into another, as
     * MutableCreationExtras does.
     */
    internal val store: MutableMap<Key<*>, Any?> = mutableMapOf()
}
