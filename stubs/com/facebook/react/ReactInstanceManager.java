// Stand-in for React Native's ReactInstanceManager: one JS instance (none run on the JVM host).
package com.facebook.react;

public class ReactInstanceManager {
}
