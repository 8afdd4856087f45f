package zo;

import functional.Consumer;

import logging.Logger2;

/**
 * Logs a failed reload of the recycled photos.
 */
public final class PhotoErrorConsumer implements Consumer<Throwable> {
    public static final Logger2 LOG = Logger2.forClass(PhotoErrorConsumer.class);

    @Override
    public final void accept(Throwable error) {
        LOG.error("Load recycled photos failed", error);
    }
}
