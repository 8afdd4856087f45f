/*
 * Turns a chart x value, counted in days after baseMillis, into a "month.day" label in the default
 * time zone and locale.
 */
package app.renlalin.ui;

import java.util.Calendar;
import java.util.Locale;

import m2.c_2;

public final class DateAxisFormatter
  extends c_2
{
  public final long baseMillis;
  
  public DateAxisFormatter(long baseMillis)
  {
    this.baseMillis = baseMillis;
  }
  
  @Override
  public final String b(float value)
  {
    // The x value counts days from baseMillis
    long value2 = (long)(value * 8.64E7F + baseMillis);
    Locale localeNow = Locale.getDefault();
    String str = "%d.%d";
    Object[] argsObjs = new Object[2];
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(value2);
    // Calendar.MONTH is zero-based, hence the +1; a value of 3 first adds 3 × 86,400,000 =
    // 259,200,000 ms to baseMillis.
    argsObjs[0] = (calendar.get(Calendar.MONTH) + 1);
    Calendar calendar2 = Calendar.getInstance();
    calendar2.setTimeInMillis(value2);
    argsObjs[1] = calendar2.get(Calendar.DAY_OF_MONTH);
    return String.format(localeNow, str, argsObjs);
  }
}
