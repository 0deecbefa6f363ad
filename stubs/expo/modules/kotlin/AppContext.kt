// Stand-in for expo-modules-core's AppContext: hands a view's events to the host.
package expo.modules.kotlin

class AppContext(val sendEvent: (name: String, body: Map<String, Any?>) -> Unit)
