/*
 * Pads, trims, prefix-tests and bit-edits byte arrays. padStart and padEnd share the private
 * padding helper, and turnOn and turnOff both go through fixBits, which changes one byte of a copy
 * and leaves the input untouched.
 */
package com.alnolix.ingp.types

// Extensions processing basic byte arrays


fun ByteArray.padStart(minSize: Int, padByte: Byte = 0): ByteArray =
        padding(this, minSize, padByte) + this

/**
 * Keeps the last maxSize bytes: size 5 with maxSize 3 drops 2 leading bytes, while a shorter array
 * comes back whole as a new array.
 */
fun ByteArray.truncateStart(maxSize: Int): ByteArray =
        drop(0.coerceAtLeast(size - maxSize)).toByteArray()

fun ByteArray.padEnd(minSize: Int, padByte: Byte = 0): ByteArray =
        this + padding(this, minSize, padByte)

fun ByteArray.truncateEnd(maxSize: Int): ByteArray =
        dropLast(0.coerceAtLeast(size - maxSize)).toByteArray()


/**
 * The size check comes first so this[i] stays in range, and an empty prefix yields true.
 */
fun ByteArray.startsWith(prefix: ByteArray) =
        if (size >= prefix.size) prefix.foldIndexed(true) { i, acc, b -> acc && this[i] == b } else false

fun ByteArray.getUnsigned(offset: Int): Int = this[offset].toInt() and 0xFF

/**
 * bytePosition is 1-based; a position outside the array returns an unchanged copy, and an empty
 * array is returned as the same instance.
 */
fun ByteArray.fixBits(bytePosition: Int, clear: IntArray = IntArray(0), set: IntArray = IntArray(0)) =
        if (this.isEmpty()) this
        else this.copyOf().also {
            if (bytePosition - 1 in it.indices) {
                it[bytePosition - 1] = it[bytePosition - 1].clearBits(clear).setBits(set)
            }
        }

fun ByteArray.turnOff(bytePosition: Int, vararg bits: Int) = fixBits(bytePosition, clear = bits)
fun ByteArray.turnOn(bytePosition: Int, vararg bits: Int) = fixBits(bytePosition, set = bits)


/**
 * Size 3 with minSize 5 gives 2 pad bytes, and an already long enough array gives none.
 */
private fun padding(bytes: ByteArray, minSize: Int, padByte: Byte) =
        Math.max(minSize - bytes.size, 0).let { padLength -> ByteArray(padLength) { padByte } }
