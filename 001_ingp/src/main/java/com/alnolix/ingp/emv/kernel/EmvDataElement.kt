package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.ber.DataObject
import com.alnolix.ingp.types.ber.DataObjects
import com.alnolix.ingp.types.toHexString

//@formatter:off
/**
 * Base class to represent EMV transaction data element.
 *
 * @property valueObjects optional array of nested tag definition. Not implemented at the moment.
 *
 * @constructor
 * create base EMV data element object
 *
 * @param tag tag of the corresponding EMV data element
 *
*/
//@formatter: on
abstract class EmvDataElement(tag: Long) : DataObject(tag) {

    // Not implemented yet
    override val valueObjects: DataObjects? = null

    /**
     * Subclasses supply only the raw bytes, and the string form is always derived from them here.
     */
    override fun getValueString() = getValueBytes().toHexString()
}
