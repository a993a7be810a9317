package com.alnolix.ingp.types

class StringStateChecker(name: String, value: String) : StringChecker(name, value) {
    override fun fail(text: String) {
        illegalState(text)
    }
}
