/*
 * Stand-in for Google Play services' analytics tracker. The app only creates it; it sends
 * nothing.
 */
package com.google.android.gms.analytics;

/**
 * Has no send or set methods, which the public Tracker offers.
 */
public final class Tracker {
}
