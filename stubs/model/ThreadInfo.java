// Stand-in for Firebase Crashlytics' thread record (not served here; renamed into this package).
package model;

public final class ThreadInfo {
    public final String name;
    public final int importance;
    public final ImmutableList frames;

    public ThreadInfo(String name, int importance, ImmutableList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
