package androidx.media3.exoplayer.drm;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class h_2 {}
