/*
 * One card application's AID with optional selection and display attributes; extension tag values
 * default to null.
 */
package com.alnolix.ingp.emv

import com.alnolix.ingp.types.ber.TagValues
import com.alnolix.ingp.types.iso7816.Aid

data class CardApplication(
    val aid: Aid,
    val kernelId: Byte?,
    val priorityIndicator: Byte?,
    val label: String?,
    val preferredName: String?,
    val languagePreference: String?,
    val codeTableIndex: Byte?,
    val extensionInformation: TagValues? = null
)
