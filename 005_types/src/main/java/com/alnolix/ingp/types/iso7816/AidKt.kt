@file:JvmName("AidKt")

package com.alnolix.ingp.types.iso7816

const val RID_SIZE = 5
const val PIX_MIN_SIZE = 0
const val PIX_MAX_SIZE = 11

const val AID_MIN_SIZE = RID_SIZE
const val AID_MAX_SIZE = AID_MIN_SIZE + PIX_MAX_SIZE
