/*
 * Converts an EmvApplicationConfig to and from a Parcel, turning the AID into a PAid, tags into
 * PTagValue, keys into PCapk, and enum and optional values into strings. writeToParcel and the
 * Parcel constructor must keep the same field order: AID, partialAid, tags, CAPK map, kernelId,
 * ddol, tdol, udol, detectionTimeout, quickChip.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.emv.EmvApplicationConfig
import com.alnolix.ingp.emv.EmvApplicationConfigValue
import com.alnolix.ingp.emv.KernelId
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.iso7816.Aid

class PApplicationConfig() : Parcelable {
    var applicationConfig: EmvApplicationConfig? = null

    constructor (appConfig: EmvApplicationConfig) : this() {
        applicationConfig = appConfig
    }

    constructor(parcel: Parcel) : this() {
        val aid = Aid(parcel.readParcelable<PAid>(PAid::class.java.classLoader)?.input
                ?: ByteArray(0))
        // A null or empty string, as written for a null config, reads back as false; otherwise
        // toBoolean gives true only for "true", ignoring case.
        val partialAid = parcel.readString()
                .let { if (it.isNullOrEmpty()) false else it.toBoolean() }
        val pApplicationTags: List<PTagValue> = ArrayList()
        parcel.readList(pApplicationTags, PTagValue::class.java.classLoader)
        val applicationTags: ArrayList<TagValue> = ArrayList()
        // Tags whose value is null are dropped rather than passed to TagValue.
        pApplicationTags.forEach {
            val value = it.value
            if (value != null) {
                applicationTags.add(TagValue(it.tag, value))
            }
        }
        val pCapkMap: MutableMap<Int, PCapk> = mutableMapOf()
        parcel.readMap(pCapkMap, PCapk::class.java.classLoader)
        val capkMap = pCapkMap.mapValues { it.value.capk }
        val kernelId = parcel.readString()
                ?.let { if (it.isEmpty()) null else KernelId.valueOf(it) }
        val ddol = parcel.createByteArray()
        val tdol = parcel.createByteArray()
        val udol = parcel.createByteArray()
        // Same empty-string convention: "" gives null, otherwise the text must parse as an Int,
        // e.g. "30" gives 30.
        val detectionTimeout = parcel.readString()
                ?.let { if (it.isEmpty()) null else it.toInt() }
        val quickChip = parcel.readString()
                .let { if (it.isNullOrEmpty()) false else it.toBoolean() }

        this.applicationConfig = EmvApplicationConfigValue(aid, partialAid, applicationTags, capkMap,
                kernelId, ddol, tdol, udol, detectionTimeout, quickChip)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With a null config this writes an empty AID, "" for each string field, an empty list and
        // map, and null byte arrays, so the reader rebuilds a config with an empty AID instead of
        // null.
        parcel.writeParcelable(
                PAid(this.applicationConfig?.aid?.value ?: ByteArray(0)), 0)
        parcel.writeString(applicationConfig?.partialAid?.toString() ?: "")
        val applicationTags: MutableList<PTagValue> = ArrayList()
        applicationConfig?.applicationTags?.forEach {
            applicationTags.add(PTagValue(it.tag, it.valueBytes))
        }
        parcel.writeList(applicationTags)
        val capkMap = applicationConfig?.capkMap?.mapValues {
            PCapk(it.value)
        } ?: mapOf()
        parcel.writeMap(capkMap)
        parcel.writeString(applicationConfig?.kernelId?.name ?: "")
        parcel.writeByteArray(applicationConfig?.ddol)
        parcel.writeByteArray(applicationConfig?.tdol)
        parcel.writeByteArray(applicationConfig?.udol)
        parcel.writeString(applicationConfig?.detectionTimeout?.toString() ?: "")
        parcel.writeString(applicationConfig?.quickChip?.toString() ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PApplicationConfig> {
        override fun createFromParcel(parcel: Parcel): PApplicationConfig {
            return PApplicationConfig(parcel)
        }

        override fun newArray(size: Int): Array<PApplicationConfig?> {
            return arrayOfNulls(size)
        }
    }
}
