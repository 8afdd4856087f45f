/*
 * Enum whose only constant, INSTANCE, the JVM creates once.
 */
package app.core;

public enum AppSingleton {
    INSTANCE;

}
