package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [ViewModelFactory] is responsible to build a [ViewModel] instance.
 * It needs an [Array] of [InitializerEntry] which contains values to be set while creating new
 * ViewModel instance.
 *
 * @param initializers An array of generic [InitializerEntry] of type [ViewModel], subject to be
 * called in the when creating a ViewModel instance.
 */
class ViewModelFactory(vararg initializers: InitializerEntry<*>) : ViewModelProvider.Factory {
    private val initializers: (Array<out InitializerEntry<*>>)

    /**
     * Initializes ViewModelFactory with an array of [InitializerEntry] objects that contain the
     * specific values of the ViewModel class attributes.
     */
    init {
        this.initializers = initializers
    }


    /**
     * Creates a new instance of the given [Class] using a [CreationExtras] object.
     * Every initializer registered for [modelClass] is called; the result of the last one is used.
     *
     * If no initializer is set for [modelClass], or it returns no [ViewModel], an
     * [IllegalArgumentException] is thrown.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var initializerResult: T? = null
        // Every matching entry is invoked, so side effects of earlier initializers still happen.
        for (initializerEntry in initializers) {
            // Exact class equality, so an entry for a superclass or subclass does not match.
            if (initializerEntry.clazz == modelClass) {
                // A result of the wrong type becomes null here and ends in the exception below.
                initializerResult = initializerEntry.initializer.invoke(extras) as? T
            }
        }

        return requireNotNull(initializerResult) {
                "No initializer set for given class ${modelClass.name}"
        }
    }
}
