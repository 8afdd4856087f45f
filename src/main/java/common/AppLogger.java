package common;

import logging.Logger2;

/**
 * A logger named after a screen or class; it logs like {@link Logger2}.
 */
public class AppLogger extends Logger2 {

    public AppLogger(String tag) {
        super(tag);
    }

    public static AppLogger forClass(Class<?> clazz) {
        return new AppLogger(clazz.getSimpleName());
    }
}
