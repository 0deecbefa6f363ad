/*
 * Wraps a continuously focusing barcode scanner in an Expo view and sends each accepted scan to
 * JavaScript as an onProcessData event. Decoding starts in init, and the scanner is paused when
 * the view leaves the window and resumed when it returns. The isScanningEnabled flag is checked
 * for each result, so the camera keeps running while events are held back.
 */
package expo.modules.medicinenotebookmodule

import android.content.Context
import android.widget.LinearLayout
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.camera.CameraSettings
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView

class NativeQRCameraView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
  internal val barcodeView: BarcodeView

  var isScanningEnabled = true
  private val onProcessData by EventDispatcher()

  init {
    barcodeView = BarcodeView(context).apply {
      cameraSettings.focusMode = CameraSettings.FocusMode.CONTINUOUS
      resume()
      decodeContinuous { result ->
        if (!isScanningEnabled) {
          return@decodeContinuous
        }

        // Both fields are required: the header values come from rawBytes and the payload comes
        // from text.
        if (result.rawBytes == null || result.text == null) {
          return@decodeContinuous
        }

        // Only codes whose first header nibble is 0x3 are accepted
        if ((result.rawBytes[0].toInt() and 0xF0) != 0x30) {
          return@decodeContinuous
        }

        // The low nibble of byte 0 is zero-based, so 0x31 gives an index of 2.
        val indexOfQr = (result.rawBytes[0].toInt() and 0x0F) + 1
        // For byte 1 = 0x2A, the total is 2 + 1 = 3, and the low nibble 0xA becomes bits 4–7 of
        // parity.
        val totalQRCodeCount = (result.rawBytes[1].toInt() and 0xF0).shr(4) + 1
        val parity =
          (result.rawBytes[2].toInt() and 0xF0).shr(4) or (result.rawBytes[1].toInt() and 0x0F).shl(4)

        onProcessData(
          mapOf(
            "dataAsString" to result.text,
            "indexOfQr" to indexOfQr,
            "totalQRCodeCount" to totalQRCodeCount,
            "parity" to parity,
          )
        )
      }
      layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    }

    addView(barcodeView)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    barcodeView.resume()
  }

  override fun onDetachedFromWindow() {
    barcodeView.pause()
    super.onDetachedFromWindow()
  }
}
