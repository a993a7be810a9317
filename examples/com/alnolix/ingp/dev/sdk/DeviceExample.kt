package com.alnolix.ingp.dev.sdk

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.usdk.apiservice.aidl.StandInDeviceService
import com.usdk.apiservice.aidl.device.DeviceInfo
import com.usdk.apiservice.aidl.pinpad.KAPId
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device library used as an app would, against the USDK service stand-in.
 * Run with: mvn test -Dexamples='**&#47;*Example.*'
 */
@RunWith(RobolectricTestRunner::class)
class DeviceExample {
    private val application = RuntimeEnvironment.getApplication()

    /** Runs [call] while the main looper delivers the bind, as an app's main thread would. */
    private fun <T> onMainThread(call: suspend () -> T): T = runBlocking {
        val result = async(start = CoroutineStart.UNDISPATCHED) { call() }
        shadowOf(Looper.getMainLooper()).idle()
        result.await()
    }

    @Test
    fun run() {
        // the host's part: the terminal runs the USDK service, here the stand-in, for the intent "com.usdk.apiservice"
        val device = StandInDeviceService().apply {
            deviceInfo = DeviceInfo("ROM 1.2.0", "FW 3.4", "HW C")
            tusn = "T1000-0042"
            kapIds = listOf(KAPId(0, 1))
            moduleVersions["EMV"] = "7.0.1"
        }
        val usdk = "com.usdk.apiservice"
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
            Intent(usdk).setPackage(usdk), ComponentName(usdk, StandInDeviceService::class.java.name), device)

        // connect, connect again, the service dies and is bound again
        val service = UsdkDeviceService(application)
        println("connect: ${onMainThread { service.connect() }}, registered: ${device.registered}")
        println("connect when connected: ${runBlocking { service.connect() }}")
        device.die()
        shadowOf(Looper.getMainLooper()).idle()
        println("after the service died: connected ${service.getDeviceService() != null}, registered ${device.registered}")

        // the modules
        val modules = mapOf("beeper" to service.getBeeper(), "LED" to service.getLED(), "EMV" to service.getEMV(),
            "pinpad" to service.getPinpad(KAPId(0, 1), 0, "IDEV"), "printer" to service.getPrinter(),
            "mag reader" to service.getMagReader(), "RF reader" to service.getRFReader(), "IC reader" to service.getICReader(),
            "device manager" to service.getDeviceManager(), "keyboard" to service.getKeyboard(), "algorithm" to service.getAlgorithm())
        println("modules handed out: ${modules.filterValues { it != null }.keys}")

        // Beeper
        val beeper = Beeper(service.getBeeper()!!)
        beeper.startBeep(300)
        beeper.startBeep(200, frequency = 2000)
        println("beeps (ms): ${device.beeps}, beeping: ${device.beeping}")
        beeper.stopBeep()
        println("after stopBeep, beeping: ${device.beeping}")

        // Led
        val led = Led(service.getLED()!!)
        led.turnOn(Light.RED)
        println("red on: ${device.isOn(Light.RED)}")
        led.turnOff(Light.RED)
        println("red on after turnOff: ${device.isOn(Light.RED)}")
        led.blink(Light.GREEN, 50)
        Thread.sleep(260)
        led.stopBlink(Light.GREEN)
        println("green blinked: ${device.ledSwitches.filter { it.first == Light.GREEN }.map { if (it.second) "on" else "off" }}")

        // DeviceManager
        val manager = DeviceManager(service.getDeviceManager()!!)
        println("ROM ${manager.getRomVersion()}, firmware ${manager.getFirmwareVersion()}, hardware ${manager.getHardwareVersion()}")
        println("TUSN ${manager.getTUSN(0, byteArrayOf(1, 2, 3))?.tusn}, KAP ids ${manager.getAppKapIdList()}, " +
            "EMV module ${manager.getSystemModulesVersion(listOf("EMV"))?.getString("EMV")}")
        manager.updateSystemDatetime("20250102030405")
        manager.reboot()
        manager.shutdown()
        println("device's date ${device.datetime}, reboots ${device.reboots}, shutdowns ${device.shutdowns}")

        // release; a bind that fails
        println("release: ${runBlocking { service.release() }}, registered: ${device.registered}")
        shadowOf(application).declareActionUnbindable(usdk)
        println("connect when the bind fails: ${onMainThread { UsdkDeviceService(application).connect() }}")
    }
}
