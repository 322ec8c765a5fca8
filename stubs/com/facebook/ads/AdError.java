// Stand-in for the Facebook Audience Network SDK: the error an ad reports; the stand-in never reports one.
package com.facebook.ads;

/**
 * Empty here, while the SDK's AdError carries an error code and message.
 */
public class AdError {
}
