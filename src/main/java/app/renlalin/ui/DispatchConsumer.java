/*
 * A Consumer whose behavior depends on variant, with source and consumer fixed at construction and
 * cast differently in each branch. Variant 0 treats source as a RecentAppFragment, consumer as a
 * list of UsageRecord and the accepted value as a StatsViewModel. It then rebuilds the fragment's
 * bar chart for the view model's period index, choosing the x-axis labels, grouping and padding to
 * match. Every other variant treats source as a WifiSecurityMainPresenter, posts a WhiteListTask
 * for the accepted RiskItem and passes the item on to the wrapped Consumer.
 */
package app.renlalin.ui;

import android.view.View;
import androidx.core.util.Consumer;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.util.CollectionUtils2;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import wifirisk.RiskItem;
import stats.StatsViewModel;
import usage.UsageRecord;
import wifiscan.WhiteListTask;

public final class DispatchConsumer implements Consumer
{
  public final Object consumer;
  public final Object source;
  public final int variant;
  
  public DispatchConsumer(int variant, Object source, Object consumer)
  {
    this.variant = variant;
    this.source = source;
    this.consumer = consumer;
  }
  
  @Override
  public final void accept(Object value)
  {
    int variant = this.variant;
    Object consumer = this.consumer;
    Object source = this.source;
    switch (variant)
    {
    case 0: 
      {
        // Builds the usage bar chart for the selected statistics duration
        RecentAppFragment fragment = (RecentAppFragment) source;
        List records = (List) consumer;
        StatsViewModel viewModel = (StatsViewModel) value;
        int defaultValue = RecentAppFragment.DEFAULT_VALUE;
        Integer duration = (Integer) viewModel.getPeriodIndex().getValue();
        // Throws NullPointerException when the period index holds no value, before the chart is
        // touched.
        Objects.requireNonNull(duration);
        int durationType = duration;
        ArrayList entries = new ArrayList<>();
        // Period 1 gives minute bars, 2 or 3 gives hour bars, and 4 or 5 gives day bars; any other
        // value leaves entries empty, so the chart is cleared and hidden below.
        if (durationType != 1)
        {
          if (durationType != 2 && durationType != 3)
          {
            if (durationType == 4 || durationType == 5)
            {
              // One bar per day over the last 31 days
              long startMillis = System.currentTimeMillis() - 2678400000L;
              fragment.chart.getXAxis().f = new DateAxisFormatter(startMillis);
              for (UsageRecord record : (List<UsageRecord>) records)
              {
                // Math.round maps each record to its nearest whole day, e.g. 2.6 days after
                // startMillis gives x = 3, which DateAxisFormatter turns back into a month.day
                // label.
                float x = Math.round((record.timestamp - startMillis) * 1.0F / 8.64E07F);
                float y = record.duration;
                entries.add(new BarEntry(x, y));
              }
            }
          }
          else
          {
            // One bar per hour of the day
            fragment.chart.getXAxis().f = new HourAxisFormatter();
            HashMap hourMap = (HashMap) CollectionUtils2.reduceValues(records, new HashMap<>(), new HourGrouper());
            // Missing hours are padded only when some record exists, so all 24 hours get bars
            // (empty lists sum to 0) while no data still leaves the map empty.
            if (!hourMap.isEmpty())
            {
              for (int hour = 0; hour < 24; hour++)
              {
                if (!hourMap.containsKey(hour)) {
                  hourMap.put(hour, Collections.emptyList());
                }
              }
            }
            for (Map.Entry entry : (Set<Map.Entry>) hourMap.entrySet())
            {
              float x = ((Integer) entry.getKey()).intValue();
              // The sum starts at 0L so DurationSummer always receives a Long total.
              float y = ((Long) CollectionUtils2.reduceValues((Collection) entry.getValue(), 0L, new DurationSummer())).longValue();
              entries.add(new BarEntry(x, y));
            }
          }
        }
        else
        {
          // One bar per minute over the last hour
          fragment.chart.getXAxis().f = new HourMinuteAxisFormatter();
          // Keys are read back below as Long epoch minutes and values as Integer bar heights.
          HashMap minuteMap = (HashMap) CollectionUtils2.reduceValues(records, new HashMap<>(), new TimeSumFunction(1));
          if (!minuteMap.isEmpty())
          {
            // Padding covers the past hour in epoch minutes; with time2 = 1000 it adds minutes 940
            // to 999 with value 0, boxing each key as a Long to match the map.
            long time1 = (System.currentTimeMillis() - 3600000L) / 1000L / 60L;
            long time2 = System.currentTimeMillis() / 1000L / 60L;
            for (; time1 < time2; time1 += 1L)
            {
              if (!minuteMap.containsKey(time1)) {
                minuteMap.put(time1, 0);
              }
            }
          }
          for (Map.Entry entry : (Set<Map.Entry>) minuteMap.entrySet())
          {
            long millis = (Long) entry.getKey() * 1000L * 60L;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, so x is the minute of the day, e.g.
            // 14:05 gives 14 × 60 + 5 = 845, the value HourMinuteAxisFormatter expects.
            int hourMinutes = calendar.get(11) * 60;
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(millis);
            float x = calendar2.get(12) + hourMinutes;
            float y = ((Integer) entry.getValue()).intValue();
            entries.add(new BarEntry(x, y));
          }
          Collections.sort(entries, new androidx.media3.datasource.cache.a_2(5));
        }
        // With no entries, the chart's fields are reset and it is redrawn before being hidden.
        if (entries.isEmpty())
        {
          BarChart chart = fragment.chart;
          chart.d = null;
          chart.z = false;
          chart.A = null;
          chart.o.d = null;
          chart.invalidate();
          fragment.chart.setVisibility(View.GONE);
        }
        else
        {
          // Made visible again because an earlier empty result may have hidden it.
          fragment.chart.setVisibility(View.VISIBLE);
          l2.e_2 dataSet = new l2.b(entries);
          dataSet.l0(fragment.getResources().getColor(R.color.colorPrimary));
          dataSet.j = false;
          List dataSets = Collections.singletonList(dataSet);
          l2.a_2 barData = new l2.a_2(dataSets);
          fragment.chart.setData(barData);
        }
        // These run on both paths, after the data has been set or cleared.
        fragment.chart.setFitBars(true);
        fragment.chart.k();
        fragment.chart.invalidate();
        return;
      }
    default: 
      {
        WifiSecurityMainPresenter presenter = (WifiSecurityMainPresenter) source;
        Consumer riskConsumer = (Consumer) consumer;
        RiskItem riskItem = (RiskItem) value;
        // The whitelist task is only posted to the presenter's handler, so riskConsumer is called
        // without waiting for it to run.
        presenter.handler.post(new WhiteListTask(presenter, riskItem, 1));
        riskConsumer.accept(riskItem);
        return;
      }
    }
  }
}
