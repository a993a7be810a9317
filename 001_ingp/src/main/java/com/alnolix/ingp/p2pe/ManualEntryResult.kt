/*
 * Mutable result of manual card entry; every field starts null.
 */
package com.alnolix.ingp.p2pe

data class ManualEntryResult(
  var error: String? = null,
  var panBlock: String? = null,
  var expiredDate: String? = null,
  var cvv: String? = null
)
