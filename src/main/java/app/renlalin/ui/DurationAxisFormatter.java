/*
 * Labels axis values as formatted durations and writes zero as the plain "0".
 */
package app.renlalin.ui;

import m2.c_2;
import app.common.util.UiUtils;

public final class DurationAxisFormatter
		extends c_2
{
	@Override
	public final String b(float value) {
		return  value == 0 ? "0" : UiUtils.formatDuration((long)value);
	}
}
