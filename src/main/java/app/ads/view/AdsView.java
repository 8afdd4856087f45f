/*
 * Marker interface that adds no members to ClassDescriptor.
 */
package app.ads.view;

import app.declarations.ClassDescriptor;

public interface AdsView extends ClassDescriptor {
}
