package com.alnolix.ingp.types

import com.alnolix.ingp.types.iso7816.Aid

/**
 * Élément d'une liste de sélection d'applications.
 *
 * @property [aid] Identifiant de l'application.
 * @property [label] Libellé de l'application.
 * @property [priorityIndicator] Indicateur de priorité de l'application.
 */
data class AidSelectionListItem(val aid: Aid = Aid(ByteArray(0)), val label: String = "", val priorityIndicator: Int = 0)
