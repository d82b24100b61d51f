// Stand-in of the Google Mobile Ads SDK's AdRequest (the SDK is not served): an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
