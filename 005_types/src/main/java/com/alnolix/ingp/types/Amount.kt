package com.alnolix.ingp.types

import java.io.Serializable

/**
 * Montant dans une devise donnée.
 *
 * @property [value] Montant sans séparateur décimal.
 * @property [decimalShift] Indique la position du séparateur décimal.
 * @property [currencyCode] Code ISO 4217 de la devise (978 pour l'Euro par exemple). Si 999,
 *   la devise est non pertinente.
 */
data class Amount(val value: Long, val decimalShift: Int = 0x00, val currencyCode: Int = 999) : Serializable
