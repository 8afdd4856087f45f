/*
 * Fragment that shows recent app usage as a bar chart plus a list of apps with per-app usage bars.
 * onCreateView inflates and keeps rootView. onViewCreated then relies on rootView to find its
 * views, set up the list adapter, and configure chart styling and a grow-in animation. Finally it
 * hands the activity's StatsViewModel, if there is one, to a StatsDataConsumer together with the
 * duration label. The chart itself is rebuilt by DispatchConsumer variant 0, which reads the chart
 * field.
 */
package app.renlalin.ui;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

import app.callback2.ClickActionListener;
import app.common.util.UiUtils;
import app.util.ui.ActionClickListener;
import base.BaseSecureActivity;
import imageloader.ImageLoader;
import loader.DataLoader;
import phone.master.clean.battery.antivirus.ora.R;
import stats.StatsViewModel;
import usage.AppUsageItem;

public class RecentAppFragment
  extends Fragment
{
  public static final int DEFAULT_VALUE = 0;
  public View rootView;
  /**
   * Denominator for every row's width fraction; it must hold the total before rows bind.
   */
  public long totalDuration;
  public TextView totalTimeText;
  public RecyclerView appList;
  public BarChart chart;
  public View loadingView;
  public View emptyView;
  public View contentView;
  public final DataLoader loader = new DataLoader();
  /**
   * Diffs AppUsageItem lists with AppUsageDiffCallback and binds each row's name, duration, icon,
   * usage bar and manage button.
   */
  public final ListAdapter adapter = new ListAdapter(new AppUsageItem.AppUsageDiffCallback()){
	  @NonNull
	  @Override
	  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		  return new AppViewHolder(parent);
	  }
	  
	  @Override
	  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		  final AppViewHolder viewHolder = (AppViewHolder)holder;
		  final AppUsageItem item = (AppUsageItem)getItem(position);
		  final String appName = item.appName;
		  viewHolder.appNameText.setText(appName);
		  final String durationStr = UiUtils.formatDuration(item.usageTime);
		  viewHolder.timeText.setText(durationStr);
		  ImageLoader.with(viewHolder.itemView)
				  .load(item)
				  .into(viewHolder.appLogoView);
		  final View timePercentView = viewHolder.timePercentView;
		  final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)timePercentView.getLayoutParams();
		  // Bar width is the share of this app's usage in the total duration
		  layoutParams.matchConstraintPercentWidth = ((float)(item.usageTime * 1.0 / totalDuration));
		  timePercentView.setLayoutParams(layoutParams);
		  // The listener is replaced on every bind, so a recycled holder acts on its current item,
		  // not the one it showed before.
		  final ActionClickListener listener = new ActionClickListener(2, viewHolder, item);
		  viewHolder.manageButton
				  .setOnClickListener(listener);
	  }
  };
  
  /**
   * Calls the consumer only when the host activity is a BaseSecureActivity whose view model is a
   * StatsViewModel; a detached fragment or any other activity makes it a silent no-op.
   */
  public final void withViewModel(Consumer<StatsViewModel> consumer)
  {
    FragmentActivity activity = getActivity();
    if ((activity != null) && ((activity instanceof BaseSecureActivity)))
    {
      BaseSecureActivity baseActivity = (BaseSecureActivity) activity;
      if ((baseActivity.getViewModel() instanceof StatsViewModel)) {
        consumer.accept((StatsViewModel) baseActivity.getViewModel());
      }
    }
  }
  
  @Override
  @Nullable
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    // attachToRoot is false because the fragment framework attaches the returned view itself.
    rootView = inflater.inflate(R.layout.fragment_recent_app_screen, container, false);
    return rootView;
  }
  
  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    rootView.findViewById(R.id.ll_stat_duration).setOnClickListener(new ClickActionListener(this, 23));
    TextView statDurationText = (TextView)rootView.findViewById(R.id.tv_stat_duration);
    totalTimeText = ((TextView)rootView.findViewById(R.id.tv_total_time));
    appList = ((RecyclerView)rootView.findViewById(R.id.rv_apps));
    // The RecyclerView lays out no rows until it has a layout manager.
    appList.setLayoutManager(new LinearLayoutManager(view.getContext()));
    appList.setAdapter(adapter);
    loadingView = rootView.findViewById(R.id.v_loading);
    emptyView = rootView.findViewById(R.id.v_empty);
    contentView = rootView.findViewById(R.id.v_content);
    chart = ((BarChart)rootView.findViewById(R.id.bar_chart));
    chart.setDrawBarShadow(false);
    chart.setDrawGridBackground(false);
    chart.getDescription().a = false;
    chart.setTouchEnabled(false);
    chart.setScaleEnabled(false);
    // Animate the bars growing along the Y axis
    h2.a_2 chartAnimator = chart.u;
    TimeInterpolator interpolator = h2.b.a;
    // Runs once per view creation, animating the "phaseY" property from 0 to 1 over 500 ms.
    ObjectAnimator phaseAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", new float[]{0.0F, 1.0F});
    phaseAnimator.setInterpolator(interpolator);
    phaseAnimator.setDuration(500);
    phaseAnimator.addUpdateListener(chartAnimator.a);
    phaseAnimator.start();
    k2.i_2 xAxis = chart.getXAxis();
    xAxis.G = 2;
    xAxis.r = false;
    xAxis.e = ContextCompat.getColor(rootView.getContext(), R.color.text_light);
    xAxis.d = t2.g_2.c(10.0F);
    k2.j_2 axisRight = chart.getAxisRight();
    axisRight.e = ContextCompat.getColor(rootView.getContext(), R.color.text_light);
    axisRight.d = t2.g_2.c(10.0F);
    axisRight.g = ContextCompat.getColor(rootView.getContext(), R.color.gray_bg);
    axisRight.h = t2.g_2.c(0.5F);
    axisRight.s = false;
    axisRight.f(0.0F);
    // Right-axis labels become formatted durations, with zero shown as "0".
    axisRight.f = new DurationAxisFormatter();
    chart.getAxisLeft().f(0.0F);
    chart.getAxisLeft().a = false;
    chart.getLegend().a = false;
    // Comes last so the chart, list and state views are all assigned before the consumer receives
    // this fragment.
    withViewModel(new StatsDataConsumer(this, statDurationText));
  }
  
  /**
   * Inner rather than static, so each holder keeps a reference to its fragment.
   */
  public final class AppViewHolder
    extends RecyclerView.ViewHolder
  {
    /**
     * Field initializers run after the super constructor, so itemView is already the inflated row
     * when these lookups happen.
     */
    public final View manageButton = itemView.findViewById(R.id.btn_manage);
    public final ImageView appLogoView = (ImageView)itemView.findViewById(R.id.iv_app_logo);
    public final TextView appNameText = (TextView)itemView.findViewById(com.ironsource.sdk.mediation.R.id.tv_app_name);
    public final View timePercentView = itemView.findViewById(R.id.view_time_percent);
    public final TextView timeText = (TextView)itemView.findViewById(R.id.tv_time);
    
    public AppViewHolder(ViewGroup parent)
    {
      super(android.support.v4.media.b.e(parent, R.layout.list_item_recent_app_screen, parent, false));
    }
  }
}
