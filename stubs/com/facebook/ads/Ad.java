// Stand-in for the Facebook Audience Network SDK, an ad service not rebuilt here: an ad that reports to a listener.
package com.facebook.ads;

/**
 * Empty here, while the SDK's Ad declares methods such as destroy.
 */
public interface Ad {
}
