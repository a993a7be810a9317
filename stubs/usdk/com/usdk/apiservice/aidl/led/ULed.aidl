// Stand-in of the terminal's USDK service (com.usdk.apiservice), which this repository doesn't hold: only what 002_sdk calls.
package com.usdk.apiservice.aidl.led;

interface ULed {
    void turnOn(int led);
    void turnOff(int led);
}
