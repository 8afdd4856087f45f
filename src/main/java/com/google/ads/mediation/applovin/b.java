package com.google.ads.mediation.applovin;

import androidx.annotation.NonNull;

/**
 * The native ad scene of a task result screen (e.g. "N_TR_MireRia"): the result fragment asks for its native ad
 * under this scene.
 */
public final class b {
    @NonNull
    public final String scene;

    public b(@NonNull String scene) {
        this.scene = scene;
    }
}
