/*
 * Stores an identifier as bytes normalized at construction, exposes its first RID_SIZE bytes as
 * rid and the rest as pix, and compares by array contents so equal bytes make equal keys.
 */
package com.alnolix.ingp.types.iso7816

import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.padEnd
import com.alnolix.ingp.types.startsWith
import com.alnolix.ingp.types.toHexString
import com.alnolix.ingp.types.truncateEnd

class Aid(input: ByteArray = ByteArray(RID_SIZE)) {
    /**
     * AID_MAX_SIZE works out to 16, RID_SIZE plus PIX_MAX_SIZE of 11.
     */
    val value = input.padEnd(RID_SIZE).truncateEnd(AID_MAX_SIZE)

    constructor(input: String) : this(input.hexToByteArray())

    override fun toString(): String {
        return "Aid(value=\"${value.toHexString(1)}\")"
    }

    val rid: ByteArray
        get() = value.sliceArray(0 until RID_SIZE)

    /**
     * The range RID_SIZE until size is empty for a 5-byte value, giving an empty pix.
     */
    val pix: ByteArray
        get() = value.sliceArray(RID_SIZE until size)

    val size: Int
        get() = value.size

    override fun equals(other: Any?): Boolean {
        if (other !is Aid) return false
        // ByteArray equality is by reference, so contents are compared instead.
        if (!this.value.contentEquals(other.value)) return false
        return true
    }

    override fun hashCode(): Int = value.contentHashCode()

    fun startsWith(partial: ByteArray): Boolean = value.startsWith(partial)

    fun startsWith(partial: Aid): Boolean = startsWith(partial.value)
}

const val RID_SIZE = 5
const val PIX_MIN_SIZE = 0
const val PIX_MAX_SIZE = 11

const val AID_MIN_SIZE = RID_SIZE
const val AID_MAX_SIZE = AID_MIN_SIZE + PIX_MAX_SIZE
