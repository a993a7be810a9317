package com.alnolix.ingp.types.ber

import com.alnolix.ingp.types.toHexString

/**
 * A BER-TLV data object: a tag and the bytes of its value.
 */
abstract class DataObject(val tag: Long) {

    abstract fun getValueBytes(): ByteArray

    val valueBytes: ByteArray
        @JvmName("valueBytes") get() = getValueBytes()

    /** The nested data objects of a constructed object, null if not decoded. */
    open val valueObjects: DataObjects? = null

    open fun getValueString(): String = getValueBytes().toHexString()

    /** The tag, length and value bytes of this object. */
    fun berBytes(): ByteArray = getValueBytes().let { tag.berTagBytes() + it.size.berLengthBytes() + it }
}

class AnyDataObject(tag: Long, private val value: ByteArray) : DataObject(tag) {
    override fun getValueBytes(): ByteArray = value
}

class ConstructedDataObject(tag: Long, override val valueObjects: DataObjects) : DataObject(tag) {
    override fun getValueBytes(): ByteArray = valueObjects.fold(byteArrayOf()) { acc, it -> acc + it.berBytes() }
}

class DataObjects(dataObjects: List<DataObject>) : List<DataObject> by dataObjects

class TagValue(tag: Long, private val value: ByteArray) : DataObject(tag) {
    override fun getValueBytes(): ByteArray = value
}

class TagValues(tagValues: List<TagValue>) : List<TagValue> by tagValues
