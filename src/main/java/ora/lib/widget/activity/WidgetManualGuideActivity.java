/*
 * Shows the guide for adding a widget by hand. It sets the layout and title bar, then loads two
 * step images through ImageLoader into 400 by 400 pixel custom targets, which put each drawable
 * into its ImageView once ready.
 */
package ora.lib.widget.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.ui.BaseFinishActivity;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvelix.common.ui.view.TitleBar;

import app.ui.dialog.ClickHandler;

import imageloader.ImageLoader;

import presenter.BasePresenter2;

import phone.master.clean.battery.antivirus.ora.R;


public class WidgetManualGuideActivity extends BaseFinishActivity<BasePresenter2> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_widget_manually_add);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_manually_add_widget);
        configure.g(new ClickHandler(this, 7));
        configure.a();
        RequestBuilder<Drawable> load = ImageLoader.with(this).load(R.drawable.img_guide_widget_step_1);
        // Both targets ask for a 400 × 400 pixel load, so the drawable is decoded for that size
        // rather than for the ImageView's size.
        final int i = 400;
        load.into(new CustomTarget<Drawable>(i, i) {
            @Override
            public final void onResourceReady(@NonNull Drawable tmp, @Nullable Transition<? super Drawable> d2) {
                Drawable drawable = (Drawable)tmp;
                ImageView imageView = findViewById(R.id.iv_guide_step_1);
                imageView.setImageDrawable(drawable);
            }
            @Override
            public final void onLoadCleared(@Nullable Drawable drawable) {
            }
        });
        RequestBuilder<Drawable> load2 = ImageLoader.with(this).load(R.drawable.img_guide_widget_step_2);
        // The second target mirrors the first for the step-two image.
        load2.into(new CustomTarget<Drawable>(i,i) {
            @Override
            public final void onResourceReady(@NonNull Drawable tmp, @Nullable Transition<? super Drawable> d2) {
                Drawable drawable = (Drawable)tmp;
                ((ImageView)findViewById(R.id.iv_guide_step_2)).setImageDrawable(drawable);
            }

            @Override
            public final void onLoadCleared(@Nullable Drawable drawable) {

            }
        });
    }
}
