/*
 * Int checker that routes every failure to illegalArgument instead of illegalState.
 */
package com.alnolix.ingp.types

class IntArgumentChecker(name: String, value: Int) : IntChecker(name, value) {
    override fun fail(text: String) {
        illegalArgument(text)
    }
}
