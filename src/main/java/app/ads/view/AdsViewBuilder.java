/*
 * Descriptor whose configure call takes two Kotlin types, a list and attributes, and returns a
 * builder.
 */
package app.ads.view;

import java.util.ArrayList;

import attributes.Attributes;
import declarations.Descriptor;
import types.KotlinType;

public interface AdsViewBuilder extends Descriptor {
    AdsViewBuilder configure(KotlinType kotlinType, ArrayList arrayList, KotlinType kotlinType2, Attributes attributes);
}
