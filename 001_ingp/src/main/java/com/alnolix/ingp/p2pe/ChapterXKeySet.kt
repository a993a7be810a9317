package com.alnolix.ingp.p2pe

/**
 * ksn calls ksnGetter on every read, so the value is never cached here.
 */
class ChapterXKeySet internal constructor(
  val id: String,
  val chapterXDataKey: ChapterXDataKey,
  private val ksnGetter: () -> ByteArray
) {
  /**
   * Key Serial Number for the key that was used to perform the encryption.
   */
  val ksn: ByteArray
    get() = ksnGetter()
}
