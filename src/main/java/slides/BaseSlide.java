package slides;

import app.ads.LabelProvider;

/**
 * A page of the permission guides: its kind and the title the guides show for it.
 */
public abstract class BaseSlide implements LabelProvider {
    public final int kind;

    public BaseSlide(int kind) {
        this.kind = kind;
    }

    public abstract String getTitle();

    @Override
    public String getLabel() {
        return getTitle();
    }
}
