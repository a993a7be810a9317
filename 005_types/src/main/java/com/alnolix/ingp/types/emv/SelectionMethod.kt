package com.alnolix.ingp.types.emv

/**
 * Selection Method to use for application selection
 */
enum class SelectionMethod {

  /**
   * Selection using PPSE first. Fallback to AID selection for “AID-only” cards.
   */
  PSE_THEN_AID,

  /**
   * Selection using PPSE only
   */
  PSE_ONLY,

  /**
   * Selection using AID only
   */
  AID_ONLY,

  /**
   * Selecting using PPSE only and using card status to detect if card is in card
   */
  PPSE_ONLY
}
