/*
 * Abstract base class; loading it calls Logger2.forClass for CameraBase once.
 */
package flashlight;

import logging.Logger2;

public abstract class CameraBase {
    static {
        Logger2.forClass(CameraBase.class);
    }
}
