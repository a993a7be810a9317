package com.alnolix.ingp.dev.sdk

object Light {
    const val BLUE: Int = 1
    const val YELLOW: Int = 2
    const val GREEN: Int = 3
    const val RED: Int = 4
}
