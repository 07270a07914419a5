// Stand-in for the style holder of Google's native-ad template view (default styles only).
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyles {

    public static class Builder {
        public NativeTemplateStyles build() {
            return new NativeTemplateStyles();
        }
    }
}
