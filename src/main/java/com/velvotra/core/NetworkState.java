package com.velvotra.core;

/**
 * Whether the device had a network the last time it was reported available.
 */
public final class NetworkState {
    public volatile boolean available;
}
