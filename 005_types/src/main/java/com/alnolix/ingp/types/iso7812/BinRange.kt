package com.alnolix.ingp.types.iso7812

import kotlin.math.max

/**
 * Inclusive range of BIN prefixes, with both bounds padded to the same length
 * (the lower bound with '0', the upper bound with '9').
 */
class BinRange(bin1 : String, bin2 : String) {
    val binSize : Int
    val start : String
    val end : String
    init {
        binSize = max(bin1.length , bin2.length)
        // Bounds may come in either order. ("45", "4") gives start "40", end "45".
        if(bin1 < bin2) {
            this.start = bin1.padEnd( binSize, '0')
            this.end = bin2.padEnd( binSize, '9')
        } else {
            this.start = bin2.padEnd( binSize, '0')
            this.end = bin1.padEnd( binSize, '9')
        }
    }

    /**
     * Only the first binSize characters are compared, as strings, so "4" falls below start "40".
     */
    fun contains( pan: Pan ) : Boolean { return pan.value.take(binSize) >= start && pan.value.take(binSize) <= end }
    fun contains( value: String ) : Boolean { return value.take(binSize) >= start && value.take(binSize) <= end }
}
