package com.alnolix.ingp.types.iso7813

data class Track1(
    val pan: String,
    val name: String,
    val expirationDate: String,
    val serviceCode: String
) {

    // Compares the given date as a "YYMM" string against the track's expiration date
    fun isExpired(year: Int, month: Int) = "%02d%02d".format(year % 100, month) > expirationDate

}
