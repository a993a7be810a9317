/*
 * Carries a CardApplication across an Android Parcel by flattening it into a fixed sequence of
 * fields and rebuilding it on the read side. writeToParcel and the Parcel constructor must stay in
 * lockstep: AID as a PAid, kernel id, priority indicator, label, preferred name, language
 * preference, code table index, then the extension list as PTagValue entries. An absent optional
 * byte is written as a sentinel byte and an absent string as an empty string, and the reader turns
 * both back into null. CREATOR is what Android calls to rebuild instances.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.emv.CardApplication
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.ber.toTagValues
import com.alnolix.ingp.types.iso7816.Aid

class PCardApplication() : Parcelable {

    /**
     * Must be assigned before writeToParcel runs, since reading an unset lateinit property throws.
     */
    lateinit var cardApplication: CardApplication

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(PAid(cardApplication.aid.value), 0)
        // A kernel id that really is -1 becomes the sentinel on the wire, so it reads back as
        // null.
        parcel.writeByte(cardApplication.kernelId ?: NULL_BYTE_VALUE)
        parcel.writeByte(cardApplication.priorityIndicator ?: NULL_BYTE_VALUE)
        // An empty label and a null label are written the same way, and both read back as null.
        parcel.writeString(cardApplication.label ?: "")
        parcel.writeString(cardApplication.preferredName ?: "")
        parcel.writeString(cardApplication.languagePreference ?: "")
        parcel.writeByte(cardApplication.codeTableIndex ?: NULL_BYTE_VALUE)
        var tagValues: MutableList<PTagValue> = ArrayList()
        // A null extension list is written as an empty list, so the reader always finds a list in
        // this slot.
        cardApplication.extensionInformation?.let { extensionInformation ->
            for (tagValue in extensionInformation) {
                tagValues.add(PTagValue(tagValue.tag, tagValue.valueBytes))
            }
        }
        parcel.writeList(tagValues.toList())
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        val aid = parcel.readParcelable<PAid>(PAid::class.java.classLoader)
        // An absent AID is rebuilt from an empty byte array rather than left null.
        val aidInput = aid?.input ?: byteArrayOf()
        // Each read must match the write order exactly, or every later field is read from the
        // wrong bytes.
        val kernelId = parcel.readByte().takeIf { it != NULL_BYTE_VALUE }
        val priorityIndicator = parcel.readByte().takeIf { it != NULL_BYTE_VALUE }
        val label = emptyToNull(parcel.readString())
        val preferredName = emptyToNull(parcel.readString())
        val languagePreference = emptyToNull(parcel.readString())
        val codeTableIndex = parcel.readByte().takeIf { it != NULL_BYTE_VALUE }

        val pExtensionInformation = ArrayList<PTagValue>()
        parcel.readList(pExtensionInformation, PTagValue::class.java.classLoader)

        val extensionInformation = ArrayList<TagValue>()
        // Entries whose value is null are dropped, so the rebuilt list can be shorter than the one
        // written.
        pExtensionInformation.forEach { pTagValue ->
            pTagValue.value?.let {
                extensionInformation.add(
                    TagValue(
                        tag = pTagValue.tag,
                        value = it
                    )
                )
            }
        }

        this.cardApplication = CardApplication(
            aid = Aid(aidInput),
            kernelId = kernelId,
            priorityIndicator = priorityIndicator,
            label = label,
            preferredName = preferredName,
            languagePreference = languagePreference,
            codeTableIndex = codeTableIndex,
            extensionInformation = extensionInformation.toTagValues()
        )
    }

    companion object CREATOR : Parcelable.Creator<PCardApplication> {
        // Written in place of an absent optional byte
        private const val NULL_BYTE_VALUE = (-1).toByte()

        override fun createFromParcel(parcel: Parcel): PCardApplication {
            return PCardApplication(parcel)
        }

        override fun newArray(size: Int): Array<PCardApplication?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * For example, "" gives null, null gives null and any non-empty string comes back unchanged.
 */
private fun emptyToNull(value: String?) = value?.takeIf { it.isNotEmpty() }
