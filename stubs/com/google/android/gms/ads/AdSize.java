// Stand-in for the Google Mobile Ads SDK's AdSize, which no registry here serves: it names the
// small banner size and carries nothing else.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
