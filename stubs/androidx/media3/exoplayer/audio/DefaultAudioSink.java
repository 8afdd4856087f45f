// Stand-in for AndroidX Media3 (not served here): the audio sink. Its minified step a releases an AudioTrack off the playback thread and then opens the
// condition that waiters block on.
package androidx.media3.exoplayer.audio;

import android.media.AudioTrack;

import androidx.media3.common.util.ConditionVariable;

public final class DefaultAudioSink {
    public static void a(AudioTrack audioTrack, ConditionVariable releasedCondition) {
        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            releasedCondition.open();
        }
    }
}
