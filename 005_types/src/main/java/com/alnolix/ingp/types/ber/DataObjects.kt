/*
 * Encodes and decodes BER tag-length-value data: tags are kept as Longs holding their raw
 * one-to-four big-endian bytes, lengths as Ints in short, 0x81 or 0x82 form. Readers return a
 * decoded value with the count of bytes consumed, or null when the bytes cannot be read.
 * Validation is recursive: skipBerDataObject checks constructed values with isBerSequence, which
 * walks its children through berDataObjectIndices and skipBerDataObject again. Parsing functions
 * rely on that check before reading with noCheck or non-null assertions.
 */
package com.alnolix.ingp.types.ber

import com.alnolix.ingp.types.getUnsigned
import com.alnolix.ingp.types.hexToByteArray

/**
 * Instantiates a new [DataObject]
 */
public fun DataObject(tag: Long, value: ByteArray): DataObject = when {
    // A primitive tag accepts any value; a constructed tag needs a value that parses entirely as
    // BER objects, and an empty value counts as one; any other tag throws
    // IllegalArgumentException.
    tag.isPrimitiveBerTag ||
            tag.isConstructedBerTag && value.isBerSequence() -> AnyDataObject(tag, value)
    else -> throw IllegalArgumentException()
}
/**
 * Both strings are hex; a non-hex tag makes toLong throw NumberFormatException.
 */
public fun DataObject(tag: String, value: String): DataObject = DataObject(tag.toLong(16), value.hexToByteArray())
public fun <T> DataObject(tag: Long, value: T, serializer: T.() -> ByteArray): DataObject = DataObject(tag, value.serializer())
public fun List<DataObject>.toDataObjects(): DataObjects = DataObjects(this)

public fun String.toBerTag(): Long = toLong(16).also {
    require(it.isBerTag) { "invalid BER tag" }
}

public fun List<TagValue>.toTagValues(): TagValues = TagValues(this)

// A BER tag takes one to four bytes; continuation bytes have the high bit set, the last one has it cleared.
public val Long.isBerTag: Boolean get() = when {
    this < 0L -> false
    // A single byte with all low five bits set announces a longer tag, so 0x5F alone is rejected
    // while 0x9F02 passes the next branch (0x9F02 and 0x1F00 is 0x1F00, last byte 0x02 has its
    // high bit clear).
    this < 0xff ->
        and(0x1fL) != 0x1fL
    this < 0xffff ->
        and(0x1f00L) == 0x1f00L && and(0x80L) == 0x00L
    this < 0xffffff ->
        and(0x1f8000L) == 0x1f8000L && and(0x80L) == 0x00L
    this < 0xffffffffL ->
        and(0x1f808000L) == 0x1f808000L && and(0x80L) == 0x00L
    else -> false
}

/**
 * Tests bit 0x20 of the leading byte, found by magnitude: 0x70 and 0xBF0C are constructed, 0x9F02
 * is not.
 */
public fun Long.berTagIsConstructed(): Boolean = when {
    this <= 0xff ->
        and(0x20L) == 0x20L
    this <= 0xffff ->
        and(0x2000L) == 0x2000L
    this <= 0xffffff ->
        and(0x200000L) == 0x200000L
    this <= 0xffffffffL ->
        and(0x20000000L) == 0x20000000L
    else -> false
}

public val Long.isConstructedBerTag: Boolean get() = isBerTag && berTagIsConstructed()
public val Long.isPrimitiveBerTag: Boolean get() = isBerTag && !berTagIsConstructed()

/**
 * Big-endian with no leading zero bytes; values above four bytes give an empty array.
 */
public fun Long.berTagBytes(): ByteArray = when {
    this <= 0xff -> byteArrayOf(toByte())
    this <= 0xffff -> byteArrayOf((shr(8)).toByte(), toByte())
    this <= 0xffffff -> byteArrayOf((shr(16)).toByte(), (shr(8)).toByte(), toByte())
    this <= 0xffffffffL -> byteArrayOf((shr(24)).toByte(), (shr(16)).toByte(), (shr(8)).toByte(), toByte())
    else -> byteArrayOf()
}

/**
 * The first branch that matches sets the byte count: bytes 9F 02 give (0x9F02, 2) because 0x9F
 * ends in 0x1F and 0x02 has its high bit clear.
 */
internal fun ByteArray.readBerTag(offset: Int = 0): Pair<Long, Int>? = when {
    offset in indices && getUnsigned(offset) and 0x1f != 0x1f -> 1
    offset + 1 in indices && getUnsigned(offset + 1) and 0x80 != 0x80 -> 2
    offset + 2 in indices && getUnsigned(offset + 2) and 0x80 != 0x80  -> 3
    offset + 3 in indices && getUnsigned(offset + 3) and 0x80 != 0x80  -> 4
    else -> null
}?.let { nBytes ->
    when (nBytes) {
        1 -> getUnsigned(offset).toLong()
        2 -> (getUnsigned(offset).toLong() shl 8) + getUnsigned(offset + 1)
        3 -> (getUnsigned(offset).toLong() shl 16) + (getUnsigned(offset + 1).toLong() shl 8) + getUnsigned(offset + 2)
        4 -> (getUnsigned(offset).toLong() shl 24) + (getUnsigned(offset + 1).toLong() shl 16) + (getUnsigned(offset + 2).toLong() shl 8) + getUnsigned(offset + 3)
        else -> 0L
    } to nBytes
}

/**
 * Example: 100 gives 64, 200 gives 81 C8, 300 gives 82 01 2C; anything above 0xFFFF yields no
 * bytes.
 */
public fun Int.berLengthBytes(): ByteArray = when {
    this <= 0x7f -> byteArrayOf(toByte())
    this <= 0xff -> byteArrayOf(0x81.toByte(), toByte())
    this <= 0xffff -> byteArrayOf(0x82.toByte(), shr(8).toByte(), toByte())
    else -> byteArrayOf()
}

/**
 * Returns (length, bytes used) for the same three forms only, so 82 01 2C reads as (300, 3) and a
 * first byte such as 0x83 yields null.
 */
internal fun ByteArray.readBerLength(offset: Int): Pair<Int, Int>? = when {
    offset in indices && getUnsigned(offset) < 0x80 -> 1
    offset + 1 in indices && getUnsigned(offset) == 0x81 -> 2
    offset + 2 in indices && getUnsigned(offset) == 0x82 -> 3
    else -> null
}?.let {
    when (it) {
        1 -> getUnsigned(offset)
        2 -> getUnsigned(offset + 1)
        3 -> (getUnsigned(offset + 1) shl 8) + getUnsigned(offset + 2)
        else -> 0
    } to it
}

/**
 * Constructed values must also be a BER sequence that fills exactly offset to offset + length.
 */
internal fun ByteArray.isValidBerValue(tag: Long, offset: Int, length: Int) : Boolean = offset + length <= size &&
        (tag.isPrimitiveBerTag || isBerSequence(offset, length))

/**
 * Returns the index just past the object; with noCheck the length is not compared with the array
 * size.
 */
internal fun ByteArray.skipBerDataObject(offset: Int, noCheck : Boolean = false): Int? {
    val (tag, nTagBytes) = readBerTag(offset) ?: return null
    val (length, nLenBytes) = readBerLength(offset + nTagBytes) ?: return null
    val dataOffset = offset + nTagBytes + nLenBytes
    return when {
        !noCheck && !isValidBerValue(tag, dataOffset, length) -> null
        else -> dataOffset + length
    }
}

internal fun ByteArray.readBerDataObject(offset: Int = 0, noCheck : Boolean = false): DataObject? {
    val (tag, nTagBytes) = readBerTag(offset) ?: return null
    val (length, nLenBytes) = readBerLength(offset + nTagBytes) ?: return null
    val dataOffset = offset + nTagBytes + nLenBytes
    return when {
        !noCheck && !isValidBerValue(tag, dataOffset, length) -> null
        // Constructed objects are decoded recursively into their children instead of being copied.
        tag.isPrimitiveBerTag -> AnyDataObject(tag, copyOfRange(dataOffset, dataOffset + length))
        else -> ConstructedDataObject(tag, toBerDataObjects(dataOffset, length))
    }
}

// Start offsets of the consecutive data objects; empty if any of them is malformed.
internal fun ByteArray.berDataObjectIndices(offset: Int = 0, length: Int = size): List<Int> = buildList {
    var idx = offset
    while (idx < offset + length) {
        // Each skip validates the object, including nested content, so one bad child empties the
        // whole list.
        val nextIdx = skipBerDataObject(idx) ?: return emptyList()
        add(idx)
        idx = nextIdx
    }
}

/**
 * Only top-level objects in the range are searched; the decoder runs on the first match's value
 * bytes, and no match or a malformed range gives null.
 */
internal fun <T> ByteArray.findBerDataObject(tag: Long, offset: Int = 0, length: Int = size,
                                             decoder: ByteArray.() -> T?): T? =
    berDataObjectIndices(offset, length).firstOrNull { idx ->
        readBerTag(idx)?.let { (foundTag, _) -> foundTag == tag } ?: false
    }?.let { idx -> readBerDataObject(idx)!!.valueBytes.decoder() }

/**
 * The last object must end exactly at offset + length.
 */
public fun ByteArray.isBerSequence(offset: Int = 0, length: Int = size): Boolean =
    length == 0 || berDataObjectIndices(offset, length).takeIf(List<Int>::isNotEmpty)?.let { indices ->
        skipBerDataObject(indices.last()) == offset + length
    } ?: false

public fun ByteArray.toBerDataObjects(offset: Int = 0, length: Int = size): DataObjects =
    berDataObjectIndices(offset, length).map {
        // The indices were already validated, so reading again without checks is expected to
        // succeed.
        readBerDataObject(it, true)!!
    }.toDataObjects()

/**
 * Space-separated hex values that are not valid tags are dropped silently.
 */
public fun tagList(hexString: String): List<Long> = hexString.split(" ").map { it.toLong(16) }.filter(Long::isBerTag)

/**
 * Entries are tag and length pairs with no value, so 9F 02 06 gives (0x9F02, 6); any unreadable
 * entry makes the whole result null.
 */
internal fun ByteArray.readDol(): List<Pair<Long, Int>>? = buildList {
    var idx = 0
    while (idx < size) {
        val (tag, nTagBytes) = readBerTag(idx) ?: return null
        val (len, nLenBytes) = readBerLength(idx + nTagBytes) ?: return null
        idx += nTagBytes + nLenBytes
        add(tag to len)
    }
}
