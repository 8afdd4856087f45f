/*
 * Serves two unrelated roles depending on the constructor. The three-provider form builds a new
 * ContextComponent from the context and two dependencies on each get call. The list form takes
 * mask models and builds a list of path animations and a list of opacity animations, keeping the
 * masks themselves in the third field. Instances made by the list form must not have get called,
 * because their fields hold lists and the casts would fail.
 */
package keyframe;

import android.content.Context;

import animatable.AnimatableValue;

import h5.ContextComponent;
import core.ContextProvider;
import h5.PrimaryDependency;
import h5.SecondaryDependency;

import java.util.ArrayList;
import java.util.List;

import model.Mask;

import provider.Provider;

public final class DependencySupplier implements Provider {
    public final Object contextSupplier;
    public final Object firstSupplier;
    public final Object secondSupplier;

    public DependencySupplier(ContextProvider contextSupplier, Provider supplier1, Provider supplier2) {
        this.contextSupplier = contextSupplier;
        this.firstSupplier = supplier1;
        this.secondSupplier = supplier2;
    }

    @Override
    public final Object get() {
        Context context = ((ContextProvider) this.contextSupplier).getContext();
        Object component0 = ((Provider) this.firstSupplier).get();
        Object component1 = ((Provider) this.secondSupplier).get();

        return new ContextComponent(context, (PrimaryDependency) component0, (SecondaryDependency) component1);
    }

    public DependencySupplier(List layers) {
        this.secondSupplier = layers;

        int length = layers.size();
        List list0 = new ArrayList<>(length);
        this.contextSupplier = list0;
        List list1 = new ArrayList<>(length);
        this.firstSupplier = list1;
        // The two animation lists stay aligned with the masks: entry i in each comes from mask i.
        for (int i = 0; i < layers.size(); i++) {
            Mask layerModel = (Mask) layers.get(i);
            ((List) this.contextSupplier).add(layerModel.path.createAnimation());
            AnimatableValue maskAndMatteModel = layerModel.opacity;
            ((List) this.firstSupplier).add(maskAndMatteModel.createAnimation());
        }
    }
}
