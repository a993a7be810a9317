/*
 * Sealed result of an encryption: the encrypted block plus any missing items or tags.
 */
package com.alnolix.ingp.p2pe

sealed interface DataEncryptionResult {
  val encryptedBlock: ByteArray?
  val missingItems: List<SensitiveDataItem>?
  val missingTags: List<Long>?
}
