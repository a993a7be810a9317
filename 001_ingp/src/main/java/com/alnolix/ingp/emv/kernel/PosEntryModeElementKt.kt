package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.emv.PosEntryMode
import com.alnolix.ingp.types.emv.toPosEntryMode as parsePosEntryMode

fun ByteArray.toPosEntryMode(): PosEntryMode = bcdToString().parsePosEntryMode()
