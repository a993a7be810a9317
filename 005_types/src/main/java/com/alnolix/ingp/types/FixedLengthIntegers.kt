/*
 * Converts between Kotlin's signed integers and unsigned fixed-width values, masking to 8 or 16
 * bits and packing or unpacking big-endian arrays of 2, 3, 4 or 6 bytes. Decoders check the length
 * only through assert, so with JVM assertions disabled a longer array is read from its leading
 * bytes. Encoders keep only the low bits of their input.
 */
package com.alnolix.ingp.types

/// 8 bits

fun Byte.u8_ToInt(): Int = this.toInt() and 0xFF
/**
 * Masking after widening stops sign extension, so byte -1 becomes 255.
 */
fun Byte.u8_ToLong(): Long = this.toLong() and 0xFF

// 16 bits

fun Short.u16_ToInt(): Int = this.toInt() and 0xFFFF


// Conversions between Int & Byte
fun Int.u8_ToByte(): Byte = (this and 0xFF).toByte()
fun Int.u16_ToShort(): Short = (this and 0xFFFF).toShort()
fun Int.u8_ToInt(): Int = this and 0xFF
fun Long.u8_ToByte(): Byte = (this and 0xFF).toByte()
fun Long.u8_ToInt(): Int = (this and 0xFF).toInt()


/**
 * The array must hold exactly one byte.
 */
fun ByteArray.u8_ToInt(): Int = this.apply { assert(size == 1) } [0].u8_ToInt()
fun Int.u8_ToByteArray(): ByteArray = byteArrayOf(this.u8_ToByte())

// 16 bits, big endian


fun ByteArray.u16be_ToInt(): Int = apply { assert(size == 2) }
        .let { (it[0].u8_ToInt() shl 8) or it[1].u8_ToInt() }

/**
 * Bits above 16 are dropped, so 0x12345 encodes as [0x23, 0x45].
 */
fun Int.u16be_ToByteArray(): ByteArray = byteArrayOf(
        ((this shr 8) and 0xFF).toByte(),
        (this and 0xFF).toByte()
)


/**
 * The result lies in 0..0xFFFFFF; for example, [0x0A, 0x0B, 0x0C] decodes to 0x0A0B0C.
 */
fun ByteArray.u24be_ToInt() = apply { assert(size == 3) }
        .let { (it[0].u8_ToInt() shl 16) or (it[1].u8_ToInt() shl 8) or it[2].u8_ToInt() }

fun Int.u24be_ToByteArray(): ByteArray = byteArrayOf(
        ((this shr 16) and 0xFF).toByte(),
        ((this shr 8) and 0xFF).toByte(),
        (this and 0xFF).toByte()
)


// 32 bits

fun ByteArray.u32be_ToLong(): Long = apply { assert(size == 4) }
        .let { (it[0].u8_ToLong() shl 24) or (it[1].u8_ToLong() shl 16) or (it[2].u8_ToLong() shl 8) or it[3].u8_ToLong() }

/**
 * A Long input lets values above Int.MAX_VALUE, up to 0xFFFFFFFF, round-trip with u32be_ToLong.
 */
fun Long.u32be_ToByteArray() = byteArrayOf(
        (this shr 24).u8_ToByte(),
        (this shr 16).u8_ToByte(),
        (this shr 8).u8_ToByte(),
        this.u8_ToByte())

// 48 bits

fun ByteArray.u48be_ToLong(): Long = apply { assert(size == 6) }
        .let {
            (it[0].u8_ToLong() shl 40) or (it[1].u8_ToLong() shl 32) or
                    (it[2].u8_ToLong() shl 24) or (it[3].u8_ToLong() shl 16) or
                    (it[4].u8_ToLong() shl 8) or it[5].u8_ToLong()
        }

/**
 * Only bits 0 to 47 are written, and higher bits are discarded.
 */
fun Long.u48be_ToByteArray() = byteArrayOf(
        (this shr 40).u8_ToByte(),
        (this shr 32).u8_ToByte(),
        (this shr 24).u8_ToByte(),
        (this shr 16).u8_ToByte(),
        (this shr 8).u8_ToByte(),
        this.u8_ToByte())
