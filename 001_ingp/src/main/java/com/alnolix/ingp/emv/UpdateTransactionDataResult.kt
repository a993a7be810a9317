/*
 * Holds three optional update results, each defaulting to null: CVM action, error, kernel status.
 */
package com.alnolix.ingp.emv

data class UpdateTransactionDataResult(val firstCvm: CvmAction? = null,
                                       val error: EmvError? = null,
                                       val kernelStatus: Int? = null)
