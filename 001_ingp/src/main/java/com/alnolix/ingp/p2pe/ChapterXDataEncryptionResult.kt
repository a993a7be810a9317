/*
 * Chapter X encryption result: the shared block and missing-data fields, plus optional salt and
 * local encrypted data.
 */
package com.alnolix.ingp.p2pe

data class ChapterXDataEncryptionResult(
  override val encryptedBlock: ByteArray? = null,
  override val missingItems: List<SensitiveDataItem>? = null,
  override val missingTags: List<Long>? = null,
  val salt: ByteArray? = null,
  val encLocalData: String? = null
)
  : DataEncryptionResult
