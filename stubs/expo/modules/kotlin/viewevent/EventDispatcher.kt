// Stand-in for expo-modules-core's EventDispatcher.
package expo.modules.kotlin.viewevent

import expo.modules.kotlin.views.ExpoView
import kotlin.reflect.KProperty

/**
 * Sends each event under the property's name only, with no target view, unlike expo-modules-core,
 * which sends it to the emitting view.
 */
class EventDispatcher {
  operator fun getValue(view: ExpoView, property: KProperty<*>): (Map<String, Any?>) -> Unit =
    { body -> view.appContext.sendEvent(property.name, body) }
}
