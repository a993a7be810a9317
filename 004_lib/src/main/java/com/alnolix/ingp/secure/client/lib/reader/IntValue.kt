package com.alnolix.ingp.secure.client.lib.reader

import android.os.Parcel
import android.os.Parcelable

/**
 * Companion class allowing to send <b>int</b> types through AIDL methods.
 * It can also be used to retrieve <b>int</b> values from a method by passing an instance as a parameter.
 */
class IntValue() : Parcelable {

  var value: Int = 0

  constructor(parcel: Parcel) : this() {
    // Must read exactly what writeToParcel writes, in the same order. Adding a field means
    // changing both together.
    value = parcel.readInt()
  }

  constructor(value: Int) : this() {
    this.value = value
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(value)
  }

  /**
   * Zero because no file descriptors are written into the parcel.
   */
  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<IntValue> {
    override fun createFromParcel(parcel: Parcel) = IntValue(parcel)

    override fun newArray(size: Int) = arrayOfNulls<IntValue?>(size)
  }
}
