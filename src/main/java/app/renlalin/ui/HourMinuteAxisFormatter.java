package app.renlalin.ui;

import java.util.Locale;

import m2.c_2;

public final class HourMinuteAxisFormatter
  extends c_2
{
  @Override
  public final String b(float value)
  {
    Locale locale = Locale.getDefault();
    String str = "%02d:%02d";
    Object[] args = new Object[2];
    // The x value is the minute of the day
    int minuteOfDay = (int)value;
    // E.g. 845 gives "14:05". Values of 1440 and above would show hours past 23.
    args[0] = (minuteOfDay / 60);
    args[1] = (minuteOfDay % 60);
    return String.format(locale, str, args);
  }
}
