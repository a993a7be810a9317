package com.alnolix.ingp.secure.client.lib.reader

import android.os.Parcel
import android.os.Parcelable

/**
 * Companion class allowing to send bytes array buffers through AIDL methods.
 * It can also be used to retrieve bytes array from a method by passing an instance as a parameter.
 */
class BytesValue() : Parcelable {

  var value: ByteArray? = null

  constructor(parcel: Parcel) : this() {
    // A null array written by writeByteArray comes back as null here, which is why value stays
    // nullable.
    value = parcel.createByteArray()
  }

  constructor(value: ByteArray) : this() {
    this.value = value
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeByteArray(value)
  }

  override fun describeContents(): Int = 0

  /**
   * Android locates the creator through a static field named CREATOR, so this companion must keep
   * that name.
   */
  companion object CREATOR : Parcelable.Creator<BytesValue> {
    override fun createFromParcel(parcel: Parcel) = BytesValue(parcel)

    override fun newArray(size: Int) = arrayOfNulls<BytesValue?>(size)
  }
}
