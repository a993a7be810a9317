package com.alnolix.ingp.secure.api;

/** RF reader of the service. */
interface IRFReaderWrapper {
    boolean isExist();
    void halt();
    int deactivate();
    int closeDevice();
}
