/*
 * Supplies a new value on each get() call, picking by the kind fixed at construction.
 */
package androidx.media3.datasource;

import androidx.media3.exoplayer.DefaultLoadControl;

import suppliers.ValueSupplier;

public final class b implements ValueSupplier {
    // Selects which component get() creates.
    public final int c;

    public b(int kind) {
        c = kind;
    }

    @Override
    public final Object get() {
        // Only kind 0 uses DataSourceBitmapLoader.a(); 1, -5 or any other value builds a
        // DefaultLoadControl.
        switch (c) {
            case 0:
                return DataSourceBitmapLoader.a();
            default:
                return new DefaultLoadControl();
        }
    }
}
