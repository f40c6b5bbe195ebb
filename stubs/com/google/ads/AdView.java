// Stand-in for the ad SDK's AdView: ad services are not rebuilt here. TableShowView only holds a field of this type.
package com.google.ads;

/**
 * Empty in this stub, unlike the SDK's AdView, which is a View.
 */
public class AdView {
}
