@file:JvmName("CapkKt")

package com.alnolix.ingp.types.emv
