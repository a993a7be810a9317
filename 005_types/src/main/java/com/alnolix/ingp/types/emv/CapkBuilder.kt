package com.alnolix.ingp.types.emv

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.checkState

/**
 * Builder used to create a [Capk]
 */
class CapkBuilder {
    private var index: Int? = null
    private var modulus: String? = null
    private var exponent: String? = null
    private var sha1: String? = null
    /**
     * Expiry date is optional: build() does not check it, so an unset date reaches Capk as an
     * empty string.
     */
    private var expiryDate: String = ""

    /**
     * Set the Certificate authority public key index
     *
     * @param idx      public key index in range [0-255]
     */
    fun index(idx: Int) {
        // Keeps the index within one unsigned byte, so 0 and 255 are both accepted.
        checkArgument("capk index", idx).inRange(0, 255)
        index = idx
    }

    /**
     * Stored as given. The build step only checks that some value was set.
     */
    fun modulus(mod: String) {
        modulus = mod
    }

    /**
     * Set the Certificate authority public key exponent
     */
    fun exponent(exp: String) {
        // The value is rejected when it is set, so a bad exponent fails inside the builder block
        // rather than at build().
        checkArgument("exponent", exp).isHexString(listOf(1, 3))
        exponent = exp
    }

    fun sha1(sha: String) {
        sha1 = sha
    }

    /**
     * Set the Certificate authority public key expiry date
     *
     * @param date      YYYYMMDD
     */
    fun expiryDate(date: String) {
        checkArgument("expiry date", date).isYyyyMmDd()
        expiryDate = date
    }

    /**
     * Build the CAPK and checks that all the required fields are set
     *
     * @return  the [Capk] set
     */
    fun build(): Capk {
        // check all the required have been set
        checkState("index", index).isSet()
        checkState("modulus", modulus).isSet()
        checkState("exponent", exponent).isSet()
        checkState("sha1", sha1).isSet()

        // The non-null assertions rely on the four checks above having stopped any unset field.
        return Capk(
                index = index!!,
                modulus = modulus!!,
                exponent = exponent!!,
                sha1 = sha1!!,
                expiryDate = expiryDate
        )
    }
}

/**
 * Helper function that facilitates the creation of a [Capk]
 * in a nice [apply] style
 *
 * @param block builder's initialisation lambda function
 */
fun buildCapk(block: CapkBuilder.() -> Unit): Capk{
    val builder = CapkBuilder()
    // Setters validate inside the block; missing required fields are only reported by build()
    // afterwards.
    block(builder)
    return builder.build()
}
