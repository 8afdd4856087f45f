/*
 * Lays out a themed cell that centers a title or icon and hangs a smaller subtitle just below it,
 * sizing all text from the cell's own height. setTheme must run before the first setTitle or
 * setSubtitle, since those create their TextView children lazily from the theme's colors and
 * fonts. onMeasure then scales the children, and onLayout positions whichever of title, icon and
 * subtitle are non-null.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class TitledIconView extends ViewGroup {

    public ViewTheme theme;

    public TextView title;
    public TextView subtitle;

    public ImageView icon;
    /**
     * An int the owner stores and reads back. Layout and measuring never use it.
     */
    public int code;



    public TitledIconView(Context context) {
        super(context);
    }


    public int getCode() {
        return code;
    }


    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Worked example: a height of 100, a title 50 tall and a subtitle 20 tall give y2 = -10.
        // The title's top is then 15 and its bottom 65, and the subtitle's top is 65 - 6 = 59, so
        // the pair sits slightly above centre to make room below.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int y;
        int x;
        int y2;
        int bottom = 0;
        if(subtitle!=null) {
            y2 = -(int) (subtitle.getMeasuredHeight() / 2d);
        }
        else {
            y2 = 0;
        }


        if(title!=null) {

            x = (width - title.getMeasuredWidth())/2;
            y = (height - title.getMeasuredHeight())/2 + y2;
            bottom = y + title.getMeasuredHeight();

            title.layout(x, y, x + title.getMeasuredWidth(), bottom);
        }


        // When both title and icon exist they are centered on the same spot, and bottom is taken
        // from the icon, so the subtitle hangs under the icon.
        if(icon !=null) {
            x = (width - icon.getMeasuredWidth())/2;
            y = (height - icon.getMeasuredHeight())/2 + y2;
            bottom = y + icon.getMeasuredHeight();

            icon.layout(x, y, x + icon.getMeasuredWidth(), bottom);
        }

        // The subtitle slightly overlaps the bottom of the title or icon
        if(subtitle !=null) {
            x = (width - subtitle.getMeasuredWidth())/2;
            y = bottom - ((int)(subtitle.getMeasuredHeight()*0.3));

            subtitle.layout(x, y, x + subtitle.getMeasuredWidth(), y + subtitle.getMeasuredHeight());
        }
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getSuggestedMinimumWidth();
        int h = getSuggestedMinimumHeight();

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        // AT_MOST takes the whole offered size, or the minimum if that is larger. UNSPECIFIED
        // keeps the suggested minimum, and EXACTLY uses the given size.
        switch (mode) {
            case MeasureSpec.AT_MOST:
                w = Math.max(size, w);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            default:
                w = size;
                break;
        }

        mode = MeasureSpec.getMode(heightMeasureSpec);
        size = MeasureSpec.getSize(heightMeasureSpec);

        switch (mode) {
            case MeasureSpec.AT_MOST:
                h = Math.max(size, h);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            default:
                h = size;
                break;
        }


        if(title!=null) {
            // Text sizes follow the final height: h = 120 gives a 60 px title and an 18 px
            // subtitle. The children are then measured unconstrained so they report their natural
            // size.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (h * 0.5f));
            title.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }

        if(icon !=null) {
            // The icon is forced to exactly half the cell's width and half its height.
            icon.measure(MeasureSpec.makeMeasureSpec((int) (w * 0.5f), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (h * 0.5f), MeasureSpec.EXACTLY));
        }

        if(subtitle !=null) {
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (h * 0.15f));
            subtitle.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }

        setMeasuredDimension(w, h);
    }


    public void setCode(int code) {
        this.code = code;
    }


    public void setSubtitle(String subtitle) {
        if(this.subtitle==null) {
            this.subtitle = new TextView(getContext());
            this.subtitle.setTextColor(theme.subtitleColor);
            this.subtitle.setTypeface(Typeface.create(theme.subtitleFont, Typeface.NORMAL));
            this.subtitle.setGravity(Gravity.CENTER);
            this.subtitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.addView(this.subtitle);
        }

        this.subtitle.setText(subtitle);
    }


    /**
     * Only the background changes at once. Colors and fonts reach the title and subtitle when they
     * are first created, so a later theme does not restyle existing children.
     */
    public void setTheme(ViewTheme theme) {
        this.theme = theme;
        this.setBackgroundResource(theme.backgroundRes);
    }


    public void setTitle(String title) {
        if(this.title==null) {
            this.title = new TextView(getContext());
            this.title.setTextColor(theme.titleColor);
            this.title.setTypeface(Typeface.create(theme.titleFont, Typeface.NORMAL));
            this.title.setGravity(Gravity.CENTER);
            this.title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.addView(this.title);
        }

        this.title.setText(title);
    }
}
