/*
 * Keeps the store, privacy and developer links as static strings, which initUrls fills from the
 * variant code and the app's package name.
 */
package app.menu;

import android.content.Context;

public class LinkConfig {
    public static String storeUrl = null;
    public static String privacyUrl = null;
    public static String developerUrl = null;
    public static int variant = 2;

    // Define os links conforme a loja de distribuição (2 = Google Play, 3 = Samsung)
    public static void initUrls(Context context) {
        // Only variants 2 and 3 set anything; for any other value all three links stay null.
        // Variant 3 leaves developerUrl as an empty string. Both store links end with the package
        // name from the Context.
        int v = variant;
        if (v != 2) {
            if (v != 3) return;
            privacyUrl = "https://studio-privacy.example/2018/12/personal-identity-information-when-you.html";
            developerUrl = "";
            storeUrl = "http://apps.samsung.com/appquery/appDetail.as?appId=" + context.getPackageName();
        } else {
            privacyUrl = "https://sample-games.example/2018/12/sample-games-privacy-policy.html";
            developerUrl = "https://play.google.com/store/apps/developer?id=Sample+Games";
            storeUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        }
    }
}
