/*
 * Holds only a logger tagged PushTrackHelper and has no other members.
 */
package app.subscription;

import logging.Logger2;

public final class PushTrackHelper {
    public static final Logger2 log = new Logger2("PushTrackHelper");

}
