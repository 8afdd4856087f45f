package app.notify;

import log.Logger2;

public final class Logging {

    public static final Logger2 logger = Logger2.forClass(Logging.class);
}
