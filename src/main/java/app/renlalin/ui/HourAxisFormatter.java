/*
 * Labels an hour-of-day value as "HH:00", so 7.6 truncates to "07:00".
 */
package app.renlalin.ui;

import java.util.Locale;

import m2.c_2;

public final class HourAxisFormatter
  extends c_2
{
	@Override
	public final String b(float value) {
		return String.format(Locale.getDefault(), "%02d:00", (int)value);
	}
}
