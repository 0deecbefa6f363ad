package expo.modules.medicinenotebookmodule

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

/**
 * Exposes NativeQRCameraView to JavaScript. The event name declared below must match the view's
 * onProcessData dispatcher property, or scan results are never delivered to JavaScript.
 */
class ExpoMedicineNotebookModule : Module() {
  // Each module class must implement the definition function. The definition consists of components
  // that describes the module's functionality and behavior.
  override fun definition() = ModuleDefinition {
    // Sets the name of the module that JavaScript code will use to refer to the module. Takes a name as a parameter.
    // Can be inferred from module's class name, but it's recommended to set it explicitly for clarity.
    // The module will be accessible from `requireNativeModule('ExpoMedicineNotebookModule')` in JavaScript.
    Name("ExpoMedicineNotebookModule")

    // Enables the module to be used as a native view. Definition components that are accepted as part of the
    // view definition: Prop, Events.
    View(NativeQRCameraView::class) {
      // Defines an event that the view can send to JavaScript.
      Events("onProcessData")

      // Defines a setter for the `isScanningEnabled` prop.
      Prop("isScanningEnabled") { view: NativeQRCameraView, isScanningEnabled: Boolean ->
        view.isScanningEnabled = isScanningEnabled
      }
    }
  }
}
