/*
 * Robolectric tests drive NativeQRCameraView through a fake Expo host. Host builds the module
 * definition and gives the view an AppContext that records only the event names the definition
 * declares. It then applies the isScanningEnabled prop. show decodes a PNG with the view's own
 * decoder and passes the result to the barcode view's private callback, as a camera frame would.
 */
package expo.modules.medicinenotebookmodule

import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import expo.modules.kotlin.AppContext
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The Expo host's part: makes the view, passes on declared events, shows it images as its camera would.
class Host(isScanningEnabled: Boolean) {
  val sent = mutableListOf<Map<String, Any?>>()
  private val definition = ExpoMedicineNotebookModule().definition()
  val view = NativeQRCameraView(RuntimeEnvironment.getApplication(), AppContext { name, body ->
    if (name in definition.events) sent += body.also(::println)
  })

  init {
    // The prop is applied once, at construction, so a Host cannot switch scanning on or off later.
    definition.props.getValue("isScanningEnabled")(view, isScanningEnabled)
  }

  fun show(png: String) {
    val image = ImageIO.read(File(png))
    val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
    val result = view.barcodeView.decoderFactory.createDecoder(mapOf<DecodeHintType, Any>())
      .decode(RGBLuminanceSource(image.width, image.height, pixels)) ?: return
    // This needs the view to have registered its callback already, since a null field fails the
    // cast below.
    val callback = view.barcodeView.javaClass.getDeclaredField("callback").apply { isAccessible = true }
    (callback.get(view.barcodeView) as BarcodeCallback).barcodeResult(BarcodeResult(result, null))
  }
}

// The start: shows the view the images of -Dqr.
@RunWith(RobolectricTestRunner::class)
class ScanExample {
  @Test
  fun scan() = System.getProperty("qr").split(",").forEach(Host(System.getProperty("isScanningEnabled") != "false")::show)
}

@RunWith(RobolectricTestRunner::class)
class NativeQRCameraViewTest {
  private val part = "src/test/resources/part-02.png"

  @Test
  fun sendsAStructuredAppendPartButNotAPlainCode() {
    val host = Host(true)
    host.show(part)
    host.show("src/test/resources/plain.png")
    // Only the part yields an event, and the plain code adds nothing.
    assertEquals(listOf(mapOf("dataAsString" to ",1,TAB", "indexOfQr" to 2, "totalQRCodeCount" to 2, "parity" to 0x3E)), host.sent)
  }

  @Test
  fun sendsNothingWhilePaused() {
    val host = Host(false)
    host.show(part)
    assertEquals(listOf<Any>(), host.sent)
  }
}
