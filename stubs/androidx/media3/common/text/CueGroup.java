// Stand-in for AndroidX Media3 (not served here): a group of subtitle cues; the replacement player shows no subtitles.
package androidx.media3.common.text;

public final class CueGroup {
}
