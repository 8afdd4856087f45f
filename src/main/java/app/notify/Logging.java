/*
 * Exposes one static logger created for the Logging class.
 */
package app.notify;

import logging.Logger2;

public final class Logging {

    public static final Logger2 logger = Logger2.forClass(Logging.class);
}
