package palette;

import android.view.View;

import ora.lib.screencheck.ui.view.PaletteView;

/**
 * Click on one colour swatch of the palette: hands the swatch's colour to the palette's listener.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final PaletteView paletteView;
    public final int color;

    public ColorClickListener(PaletteView paletteView, int color) {
        this.paletteView = paletteView;
        this.color = color;
    }

    @Override
    public void onClick(View v) {
        // A faded-out palette takes no picks.
        if (paletteView.getAlpha() == 0.0f) {
            return;
        }
        PaletteView.Listener listener = paletteView.listener;
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }
}
