package com.alnolix.ingp.types

class StringArgumentChecker(name: String, value: String) : StringChecker(name, value) {
    override fun fail(text: String) {
        illegalArgument(text)
    }
}
