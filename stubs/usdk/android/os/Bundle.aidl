// Stand-in of the terminal's USDK service (com.usdk.apiservice), which this repository doesn't hold: only what 002_sdk calls.
// Declares Android's Bundle to aidl, as the SDK's own Bundle.aidl does.
package android.os;

parcelable Bundle;
