package com.alnolix.ingp.emv

/**
 * The result of terminal action analysis, named by the EMV cryptogram requested from the card.
 */
enum class ActionAnalysisResult {
    TC, //Application approved for payment offline
    ARQC, //Transaction proceeded online
    AAC,//Transaction rejected offline
}
