/*
 * Carries an EMV SelectionResult across a Parcel as the candidate application list, each wrapped
 * in PCardApplication, followed by the EmvError name. An empty string stands for "no error", and
 * the reader maps it back to null.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.emv.EmvError
import com.alnolix.ingp.emv.SelectionResult

class PSelectionResult(var selectionResult: SelectionResult) : Parcelable {

    /**
     * Starts from an empty SelectionResult so the primary constructor is satisfied, then replaces
     * it once the Parcel is read.
     */
    constructor(parcel: Parcel) : this(SelectionResult()) {
        val listResult = ArrayList<PCardApplication>()
        parcel.readList(listResult, PCardApplication::class.java.classLoader)
        val cardAppList = listResult.map { it.cardApplication }
        val error = parcel.readString()
        // An empty or null name means no error; any other name not matching an EmvError constant
        // throws IllegalArgumentException.
        val emvError = if (error.isNullOrEmpty()) null else EmvError.valueOf(error)
        selectionResult = SelectionResult(cardAppList, emvError)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val parcelableCardApplication = ArrayList<PCardApplication>()
        // A null candidate list is written as an empty list.
        selectionResult.candidateAidList?.forEach { cardApp ->
            val application = PCardApplication()
            application.cardApplication = cardApp
            parcelableCardApplication.add(application)
        }
        parcel.writeList(parcelableCardApplication)
        parcel.writeString(selectionResult.error?.name ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PSelectionResult> {
        override fun createFromParcel(parcel: Parcel): PSelectionResult {
            return PSelectionResult(parcel)
        }

        override fun newArray(size: Int): Array<PSelectionResult?> {
            return arrayOfNulls(size)
        }
    }

}
