/*
 * Wraps a card number string, given directly or decoded from bytes in one of the PanEncoding
 * forms, and checks its length, digits and Luhn checksum.
 */
package com.alnolix.ingp.types.iso7812

import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.toHexString

class Pan( val value: String ) {
    companion object {
        @JvmStatic
        fun decode( buffer: ByteArray, encoding : PanEncoding) : String
        {
            return when( encoding )
            {
                PanEncoding.ASCII -> String(buffer, Charsets.UTF_8)
                // Each byte becomes one character offset from '0', so byte 5 becomes '5'.
                PanEncoding.BINARY -> buffer.map { '0' + it.toInt() }.joinToString("")
                // Trailing '?' characters are removed first, then trailing '=' characters.
                PanEncoding.BCD -> buffer.bcdToString().trimEnd('?').trimEnd('=')
                PanEncoding.HEX -> buffer.toHexString()
            }
        }
    }
    constructor(buffer: ByteArray, encoding : PanEncoding = PanEncoding.BCD) : this( Companion.decode( buffer, encoding ) )

    override fun hashCode(): Int = value.hashCode()

    /**
     * Equality and hashCode both depend only on value, so equal Pans hash alike.
     */
    override fun equals(other: Any?): Boolean = other is Pan && value.contentEquals(other.value)

    override fun toString(): String = "Pan(value=$value)"

    val length : Int get() = value.length
    val isValid : Boolean
        get() {
            // Valid means 14 to 19 characters, all digits; the Luhn check is separate.
            return length in PAN_MIN_LENGTH..PAN_MAX_LENGTH && value.all { it.isDigit() }
        }
    val isLuhnVerified : Boolean
        get() {
            // Luhn check: every second digit counted from the right is doubled,
            // and the digits of each product are summed.
            val sum = value.foldIndexed(0) {
                    index: Int, acc: Int, c: Char ->
                val x = ( 1 + ( index + length - 1 ) % 2 ) * ( c - '0' )
                // A doubled digit is at most 18, so units plus tens is its digit sum; 14 gives 5.
                acc + x % 10 + x / 10
            }
            return sum % 10 == 0
        }

    fun startsWith( prefix: String ) : Boolean { return value.startsWith( prefix ) }
}

const val PAN_MIN_LENGTH = 14
const val PAN_MAX_LENGTH = 19
