package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides class type [clazz] and initializer function to provide a constructed type of [ViewModel]
 *
 * @param clazz Java Class type of [ViewModel]
 * @param initializer returns of generic [ViewModel] [T] type
 *
 * @see ViewModelFactory class it uses to constructor a ViewModel
 */
class InitializerEntry<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T
)
