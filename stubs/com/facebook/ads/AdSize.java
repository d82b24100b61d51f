// Stand-in of the Facebook Audience Network SDK's AdSize (the SDK is not served): only the size the app uses.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
