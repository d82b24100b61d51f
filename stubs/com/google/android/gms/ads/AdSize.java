// Stand-in of the Google Mobile Ads SDK's AdSize (the SDK is not served): only the size the app uses.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
