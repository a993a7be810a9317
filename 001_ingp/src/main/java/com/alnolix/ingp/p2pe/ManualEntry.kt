package com.alnolix.ingp.p2pe

/**
 * Interface to add on Card Payment Data Entry pipe item to perform a manual card entry support
 */
interface ManualEntry {
  /**
   * Listener for manual data entry.
   */
  suspend fun doManualCardEntry(cvvRequired: Boolean): ManualEntryResult
}
