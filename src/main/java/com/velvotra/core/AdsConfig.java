package com.velvotra.core;

import java.util.ArrayList;

/**
 * What the ad SDK facade is built with: the listeners told of every ad shown and every impression. The ads
 * initializer adds them through a, the same list as listeners.
 */
public final class AdsConfig {
    public final ArrayList<d_2.a_2> listeners = new ArrayList<>();
    public final ArrayList<d_2.a_2> a = listeners;
}
