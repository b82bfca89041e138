// Stand-in for the ad SDK's MobileAds (no ad network here): only the call ShowitemOne makes.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
