/*
 * Collects ViewModel initializers keyed by their Java class and turns them into a
 * ViewModelFactory. build copies the list into an array, so adding initializers later does not
 * change factories that were already built.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Collects initializers and builds a [ViewModelFactory] from them.
 */
class InitializerBuilder {
    private val entries = mutableListOf<InitializerEntry<*>>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        entries.add(InitializerEntry(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory {
        return ViewModelFactory(*entries.toTypedArray())
    }
}
