/*
 * Sends an EMV configuration through a Parcel: the global tags, the terminal application configs,
 * the application selection method and the ICC log flag. Lists travel as PTagValue and
 * PApplicationConfig wrappers, the enum as its name and the flag as text. The Parcel constructor
 * unwraps them in the same order into a new EmvConfigValue.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.emv.EmvApplicationConfig
import com.alnolix.ingp.emv.EmvConfig
import com.alnolix.ingp.emv.EmvConfigValue
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.emv.SelectionMethod

class PEmvConfig() : Parcelable {

    var emvConfig: EmvConfigValue? = null

    constructor(emvConfig: EmvConfig) : this() {
        this.emvConfig = EmvConfigValue(emvConfig)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val pGlobalTags = ArrayList<PTagValue>()
        emvConfig?.globalTags?.forEach { pGlobalTags.add(PTagValue(it.tag,it.valueBytes)) }
        // When emvConfig is null an empty list is still written, so the reader always finds both
        // lists in place.
        parcel.writeList(pGlobalTags.toList())

        val pTerminalApplications = ArrayList<PApplicationConfig>()
        emvConfig?.terminalApplications?.forEach { pTerminalApplications.add(
            PApplicationConfig(it)) }
        parcel.writeList(pTerminalApplications.toList())

        parcel.writeString(emvConfig?.applicationSelectionMethod?.name ?: "")

        parcel.writeString(emvConfig?.flagIccLog?.toString() ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PEmvConfig> {
        override fun createFromParcel(parcel: Parcel): PEmvConfig {
            return PEmvConfig(parcel)
        }

        override fun newArray(size: Int): Array<PEmvConfig?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        val pGlobalTags = ArrayList<PTagValue>()
        parcel.readList(pGlobalTags, PTagValue::class.java.classLoader)
        val globalTags = ArrayList<TagValue>()
        // Entries whose value is null are dropped; return@forEach skips only that entry and does
        // not stop the loop.
        pGlobalTags.forEach { value -> globalTags.add(TagValue(value.tag, value.value ?: return@forEach)) }

        val pTerminalApplications = ArrayList<PApplicationConfig>()
        parcel.readList(pTerminalApplications, PApplicationConfig::class.java.classLoader)
        val terminalApplications = ArrayList<EmvApplicationConfig>()
        // Wrappers that carry no applicationConfig are skipped.
        pTerminalApplications.forEach { value ->
            if (value.applicationConfig != null) terminalApplications.add(value.applicationConfig!!)
        }

        // A null or empty name falls back to AID_ONLY; the writer emits an empty name when the
        // method is unset.
        var applicationSelectionMethod: SelectionMethod = SelectionMethod.AID_ONLY
        val pApplicationSelectionMethod = parcel.readString()
        if (pApplicationSelectionMethod != null && pApplicationSelectionMethod.isNotEmpty()) {
            applicationSelectionMethod = SelectionMethod.valueOf(pApplicationSelectionMethod)
        }

        val pFlagIccLog = parcel.readString()
        // Empty text reads as false. Otherwise toBoolean gives true only for "true" in any letter
        // case, so "false" or any other text gives false.
        val flagIccLog = if (pFlagIccLog.isNullOrEmpty()) false else pFlagIccLog.toBoolean()

        this.emvConfig = EmvConfigValue(globalTags, terminalApplications, applicationSelectionMethod, flagIccLog)
    }

}
