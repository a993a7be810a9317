/*
 * Carries a final-select outcome across a Parcel. The Parcel constructor reads the four fields in
 * the order writeToParcel writes them: the error and kernel id as enum names, the AID wrapped in
 * PAid, then the candidates as PCardApplication wrappers.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.emv.CardApplication
import com.alnolix.ingp.emv.EmvError
import com.alnolix.ingp.emv.KernelId
import com.alnolix.ingp.types.iso7816.Aid

class PFinalSelectResult() : Parcelable {
    var kernelId: KernelId? = null
    var aid: Aid? = null
    /**
     * Starts as an empty list, so an object read from a parcel always has a non-null list, even
     * when the writer's list was null.
     */
    var candidateAidList: MutableList<CardApplication>? = mutableListOf()
    var emvError: EmvError? = null

    constructor(parcel: Parcel) : this() {
        // An empty string stands for null, matching what writeToParcel writes; any other unknown
        // name makes valueOf throw IllegalArgumentException.
        emvError = parcel.readString().let {
                s -> if (s.isNullOrEmpty()) null else EmvError.valueOf(s)
        }
        kernelId =  parcel.readString().let {
                s -> if(s.isNullOrEmpty()) null else KernelId.valueOf(s)
        }
        parcel.readParcelable<PAid>(PAid::class.java.classLoader)?.let { aid = Aid(it.input) }
        val list = mutableListOf<PCardApplication>()
        parcel.readList(list, PCardApplication::class.java.classLoader)
        list.forEach {
            candidateAidList?.add(it.cardApplication)
        }
    }

    /**
     * A null list stays null here; otherwise it is copied into a new mutable list.
     */
    constructor(
        aid: Aid?,
        kernelId: KernelId?,
        candidateAidList: List<CardApplication>?,
        emvError: EmvError?
    ) : this() {
        this.kernelId = kernelId
        this.aid = aid
        this.candidateAidList = candidateAidList?.toMutableList()
        this.emvError = emvError
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emvError?.name ?: "")
        parcel.writeString(kernelId?.name ?: "")
        // A null entry keeps the parcel aligned with readParcelable on the reading side
        parcel.writeParcelable(aid?.let { PAid(it.value) }, 0)
        // Each CardApplication is wrapped in a PCardApplication so writeList can parcel it; a null
        // or empty list is written as an empty list.
        val listCardApplication = mutableListOf<PCardApplication>()
        candidateAidList?.forEach {
            listCardApplication.add(PCardApplication().apply { cardApplication = it })
        }
        parcel.writeList(listCardApplication.toList())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PFinalSelectResult> {
        override fun createFromParcel(parcel: Parcel): PFinalSelectResult {
            return PFinalSelectResult(parcel)
        }

        override fun newArray(size: Int): Array<PFinalSelectResult?> {
            return arrayOfNulls(size)
        }
    }
}
