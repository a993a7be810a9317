package com.alnolix.ingp.types.emv

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.iso7812.Pan

data class Track2EquivalentData(
        val pan: Pan,
        /** A YYMM (Year+Month) expiration date. */
        val expirationDate: String,
        /** A triplet of digits representing the service code. */
        val serviceCode: String,
        val discretionaryData: String,

        /** When set, the expiration date is not validated, so obfuscated data is accepted. */
        val acceptObfuscated: Boolean = false
) {
    /**
     * Validation runs on every construction, so a copy() with new values is checked again.
     */
    init {
        if (!acceptObfuscated) {
            checkArgument("expiration date", expirationDate).isYyMm()
        }
        checkArgument("service code", serviceCode).isNumeric(3)
    }
}
