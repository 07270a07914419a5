// Stand-in for the Facebook Audience Network Ad (the SDK is served by no registry).
package com.facebook.ads;

public interface Ad {
}
