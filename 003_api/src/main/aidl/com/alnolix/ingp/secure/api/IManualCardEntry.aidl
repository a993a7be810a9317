package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.PManualEntryResult;

/** Manual entry of the card data on the service's keypad. */
interface IManualCardEntry {
    PManualEntryResult doManualCardEntry(boolean cvvRequired);
}
