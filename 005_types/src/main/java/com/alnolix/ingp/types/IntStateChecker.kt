/*
 * Int checker that routes every failure to illegalState instead of illegalArgument.
 */
package com.alnolix.ingp.types

class IntStateChecker(name: String, value: Int) : IntChecker(name, value) {
    override fun fail(text: String) {
        illegalState(text)
    }
}
