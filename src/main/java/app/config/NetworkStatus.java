/*
 * Empty final class: declares no fields, methods or explicit constructors.
 */
package app.config;

public final class NetworkStatus {}
