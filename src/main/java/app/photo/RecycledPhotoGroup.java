/*
 * Pairs a list of recycled photos with an index, passing an empty string and the list to the base
 * constructor.
 */
package app.photo;

import java.util.List;

import ma.PhotoGroupBase;

import ora.lib.similarphoto.model.RecycledPhoto;

public final class RecycledPhotoGroup extends PhotoGroupBase<RecycledPhoto> {

    public final int index;

    public RecycledPhotoGroup(int index, List<RecycledPhoto> recycledPhotos) {
        super("", recycledPhotos);
        this.index = index;
    }

}
