package toolbar;

import logging.Logger2;

/**
 * Starts the notification toolbar service; its start results are logged under this tag.
 */
public final class ToolbarServiceController {
    public static final Logger2 log = new Logger2("ToolbarServiceController");

    private ToolbarServiceController() {
    }
}
