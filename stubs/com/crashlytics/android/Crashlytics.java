package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit (crash reporting SDK, not published to Maven Central): an
 * empty kit handed to Fabric.with.
 */
public class Crashlytics {
}
