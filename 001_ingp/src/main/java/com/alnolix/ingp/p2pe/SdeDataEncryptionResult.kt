package com.alnolix.ingp.p2pe

/**
 * This class represents the results of the SDE encryption data process.
 */
data class SdeDataEncryptionResult(

    /**
     * This property contains an encrypted block of data.
     * The value can be null if no block was created because of an empty contents list when calling the SdeDataKey compute functions.
     */
    override val encryptedBlock: ByteArray? = null,
    /**
     * List of sensitive data items that were not found during the SdeDataKey::getStandardBlock call.
     */
    override val missingItems: List<SensitiveDataItem>? = null,
    /**
     * List of EMV tags that were not found during the SdeDataKey::getEmvTagsBlock call.
     */
    override val missingTags: List<Long>? = null
) : DataEncryptionResult
