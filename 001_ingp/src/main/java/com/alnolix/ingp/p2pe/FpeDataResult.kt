/*
 * FPE encryption outcome; status defaults to -1 and each encrypted field to an empty string.
 */
package com.alnolix.ingp.p2pe

data class FpeDataResult(
  val status: Int = -1,
  val encTrack1: String? = "",
  val encTrack2: String? = "",
  val encPan: String? = "",
  val encExpDate: String? = "",
  val encCVV: String? = "",
  val encChn: String? = "",
  val ksn: String? = ""
)
