package ora.lib.widget.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.ui.BaseFinishActivity;

import com.bumptech.glide.o_2;
import com.welvelix.common.ui.view.TitleBar;

import app.ui.dialog.ClickHandler;

import imageloader.ImageLoader;

import presenter.BasePresenter2;

import phone.master.clean.battery.antivirus.ora.R;

import q0.c_2;

import t0.e_2;

/**
 * Opened from requestPinWidget when pin requests are unavailable. It shows two step-by-step guide
 * images.
 */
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
        o_2 load = ImageLoader.with(this).m(R.drawable.img_guide_widget_step_1);
        // Both step images are requested at the same 400 by 400 target size.
        final int i = 400;
        load.F(new c_2(i, i) {
            @Override
            public final void d(@NonNull Object tmp, @Nullable r0.d_2 d2) {
                Drawable drawable = (Drawable)tmp;
                ImageView imageView = findViewById(R.id.iv_guide_step_1);
                imageView.setImageDrawable(drawable);
            }
            @Override
            public final void h(@Nullable Drawable drawable) {
            }
        }, null, load, e_2.a);
        o_2 load2 = ImageLoader.with(this).m(R.drawable.img_guide_widget_step_2);
        load2.F(new c_2(i,i) {
            @Override
            public final void d(@NonNull Object tmp, @Nullable r0.d_2 d2) {
                Drawable drawable = (Drawable)tmp;
                ((ImageView)findViewById(R.id.iv_guide_step_2)).setImageDrawable(drawable);
            }

            @Override
            public final void h(@Nullable Drawable drawable) {

            }
        }, null, load2, e_2.a);
    }
}
