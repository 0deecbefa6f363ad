// Stand-in for expo-modules-core's Module and ModuleDefinition.
package expo.modules.kotlin.modules

import android.view.View
import kotlin.reflect.KClass

abstract class Module {
  abstract fun definition(): ModuleDefinition
}

class ModuleDefinition(block: ModuleDefinition.() -> Unit) {
  val events = mutableListOf<String>()
  val props = mutableMapOf<String, (View, Any?) -> Unit>()

  init {
    block()
  }

  /**
   * The name is ignored in this stub, unlike Expo, which registers the module under it.
   */
  fun Name(name: String) {}

  fun View(type: KClass<out View>, block: ModuleDefinition.() -> Unit) = block()

  fun Events(vararg names: String) {
    events += names
  }

  @Suppress("UNCHECKED_CAST")
  fun <T : View, P> Prop(name: String, setter: (T, P) -> Unit) {
    props[name] = { view, value -> setter(view as T, value as P) }
  }
}
