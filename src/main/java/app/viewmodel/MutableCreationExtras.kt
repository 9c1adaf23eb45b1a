package app.viewmodel

/**
 * [MutableCreationExtras] can be modified by adding values with [set].
 *
 * It starts with a copy of the values of [initialExtras]. Default to [CreationExtras.Empty]
 */
class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {

    /**
     * copies all from 'initialExtras' into this.
     */
    init {
        // This is a one-time copy; later changes to initialExtras are not seen here.
        store.putAll(
            initialExtras.store
        )
    }

    /**
     * set pairs every Key<T> with a T, which keeps this cast valid.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? {
        // A stored null and an absent key look the same to callers.
        return store[key] as T?
    }

    /**
     * set the value of type [T] into a key [Key] of type [T]
     *
     * @param key [Key] under which the value is stored
     * @param t generic [T] type value to be linked with the [key]
     */
    operator fun <T> set(key: Key<T>, t: T) {
        // Replaces any earlier value for the same key.
        store[key] = t
    }
}
