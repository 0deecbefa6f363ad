// Stand-in for expo-modules-core's Module and its definition DSL, which records what the host reads.
package expo.modules.kotlin.modules

import android.view.View
import kotlin.reflect.KClass

abstract class Module {
  abstract fun definition(): ModuleDefinition
}

class ModuleDefinition(block: ModuleDefinition.() -> Unit) {
  var name = ""
  val events = mutableListOf<String>()
  val props = mutableMapOf<String, (View, Any?) -> Unit>()

  init {
    block()
  }

  fun Name(name: String) {
    this.name = name
  }

  fun View(type: KClass<out View>, block: ModuleDefinition.() -> Unit) = block()

  fun Events(vararg names: String) {
    events += names
  }

  @Suppress("UNCHECKED_CAST")
  fun <T : View, P> Prop(name: String, setter: (T, P) -> Unit) {
    props[name] = { view, value -> setter(view as T, value as P) }
  }
}
