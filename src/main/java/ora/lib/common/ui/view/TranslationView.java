package ora.lib.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * A guide that plays its children one step at a time: each step slides the next child in from the
 * bottom. While it plays it is "opened" and dims the screen behind it with the shadow color.
 */
public class TranslationView extends FrameLayout {
    public final ArrayList<ObjectAnimator> animators = new ArrayList<>();
    public int currentIndex = -1;
    public boolean playing = false;
    public boolean opened = false;
    public int shadowColor;

    public TranslationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        if (opened) {
            setBackgroundColor(color);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        buildAnimators();
    }

    public void buildAnimators() {
        animators.clear();
        float distance = getResources().getDisplayMetrics().heightPixels;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.setVisibility(View.INVISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(child, View.TRANSLATION_Y, distance, 0f);
            animator.setDuration(300L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    opened = true;
                    setBackgroundColor(shadowColor);
                    child.setVisibility(View.VISIBLE);
                }
            });
            animators.add(animator);
        }
    }

    /**
     * Plays the next step; after the last one the guide stops playing.
     */
    public void playNext() {
        if (currentIndex + 1 < animators.size()) {
            currentIndex++;
            animators.get(currentIndex).start();
        } else {
            playing = false;
        }
    }

    /**
     * Hides every step and returns to the start.
     */
    public void close() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.INVISIBLE);
        }
        setBackground(null);
        currentIndex = -1;
        playing = false;
        opened = false;
    }
}
