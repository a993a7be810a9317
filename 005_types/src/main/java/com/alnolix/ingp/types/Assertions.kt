package com.alnolix.ingp.types

/** Lève une erreur avec un message (validation d'un argument passé à une méthode). */
internal fun illegalArgument(text: String) {
    throw IllegalArgumentException(text)
}

/** Lève une erreur avec un message (validation d'un état interne). */
internal fun illegalState(text: String) {
    throw IllegalStateException(text)
}

/** Construit un objet permettant de vérifier la validité d'un argument entier. */
internal inline fun checkArgument(name: String, value: Int): IntChecker = IntArgumentChecker(name, value)

/** Construit un objet permettant de vérifier la validité d'un argument long. */
internal inline fun checkArgument(name: String, value: Long): LongChecker = LongArgumentChecker(name, value)

/** Construit un objet permettant de vérifier la validité d'un argument chaine. */
internal inline fun checkArgument(name: String, value: String): StringChecker = StringArgumentChecker(name, value)

/** Lève une erreur d'état si la valeur est null. */
internal fun <T> illegalNullState(name: String, value: T?) {
    if (value == null) {
        // A missing value is reported as an IllegalStateException, not an
        // IllegalArgumentException.
        illegalState("$name should have a value")
    }
}

/** Construit un objet permettant de vérifier la validité d'un état entier. */
internal inline fun checkState(name: String, value: Int?): IntChecker {
    // illegalNullState throws on null but returns Unit, so the compiler still sees a nullable
    // value; the !! below only satisfies the type checker and cannot fail after this call.
    illegalNullState(name, value)
    return IntStateChecker(name, value!!)
}

/** Construit un objet permettant de vérifier la validité d'un état chaine. */
internal inline fun checkState(name: String, value: String?): StringChecker {
    illegalNullState(name, value)
    return StringStateChecker(name, value!!)
}
