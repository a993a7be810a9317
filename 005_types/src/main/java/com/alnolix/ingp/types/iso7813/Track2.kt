package com.alnolix.ingp.types.iso7813

data class Track2(
    val pan: String,
    val expirationDate: String,
    val serviceCode: String,
    val discretionaryData: String
) {

    /**
     * For pan "123", date "2512", service "101", empty discretionary: "123=2512101".
     */
    val data: String
        get() = "$pan=$expirationDate$serviceCode$discretionaryData"

    // Compares the given date as a "YYMM" string against the track's expiration date
    fun isExpired(year: Int, month: Int) = "%02d%02d".format(year % 100, month) > expirationDate

}
