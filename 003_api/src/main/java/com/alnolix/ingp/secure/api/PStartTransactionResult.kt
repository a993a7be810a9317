/*
 * Carries the outcome of starting a transaction across an Android Parcel: an optional error, user
 * text, kernel status and candidate applications. The Parcel constructor must read fields in the
 * order writeToParcel writes them: error ordinal, text, kernel status, then a list of
 * PCardApplication wrappers. Nulls travel as sentinels (-1 for the error and the status, an empty
 * string for text), and the reader turns them back into null.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.emv.CardApplication
import com.alnolix.ingp.emv.EmvError

/**
 * Start transaction result.
 * @property[error] Set in case of any error while starting transaction.
 * @property[text] Text for user in case of any information to be shown.
 * @property[kernelStatus] Kernel status for the transaction.
 * @property[candidateAidList] List of candidate applications.
 */
class PStartTransactionResult() : Parcelable {
    var error: EmvError? = null
    var text: String? = null
    var kernelStatus: Int? = null
    var candidateAidList: List<CardApplication>? = null

    constructor(parcel: Parcel) : this() {
        val errorIndex = parcel.readInt()
        if (errorIndex != -1) {
            // The ordinal indexes EmvError.values(), so both ends need the same enum order, and an
            // index outside that range throws.
            error = EmvError.values()[errorIndex]
        }
        val text = parcel.readString()
        if (!text.isNullOrEmpty()) {
            this.text = text
        }
        this.kernelStatus = parcel.readInt().takeIf { it != -1 }
        // The writer always sends a list, so a null candidateAidList comes back as an empty list
        // rather than null.
        val list = arrayListOf<PCardApplication>()
        parcel.readList(list, PCardApplication::class.java.classLoader)
        val cardAppList = arrayListOf<CardApplication>()
        // Wrappers whose cardApplication is null are skipped, so the rebuilt list can be shorter
        // than the one that was sent.
        list.forEach { it.cardApplication?.let { app -> cardAppList.add(app) } }
        candidateAidList = cardAppList
    }

    constructor(error: EmvError?, text: String?, kernelStatus: Int?,
            candidateAidList: List<CardApplication>? = null) : this() {
        this.error = error
        this.text = text
        this.kernelStatus = kernelStatus
        this.candidateAidList = candidateAidList
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a null error is written as -1, and the reader leaves error null when it
        // sees -1.
        parcel.writeInt(error?.ordinal ?: -1)
        val text = this.text ?: ""
        parcel.writeString(text)
        parcel.writeInt(kernelStatus ?: -1)
        val parcelableCardApplication = arrayListOf<PCardApplication>()
        candidateAidList?.forEach {
            val application = PCardApplication()
            application.cardApplication = it
            parcelableCardApplication.add(application)
        }
        parcel.writeList(parcelableCardApplication)
    }

    companion object CREATOR : Parcelable.Creator<PStartTransactionResult> {
        override fun createFromParcel(parcel: Parcel): PStartTransactionResult {
            return PStartTransactionResult(parcel)
        }

        override fun newArray(size: Int): Array<PStartTransactionResult?> {
            return arrayOfNulls(size)
        }
    }
}
