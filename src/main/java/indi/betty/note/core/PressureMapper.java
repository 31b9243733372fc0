/*
 * Scales each reading against a running maximum kept across calls; NaN and non-positive input map
 * to 0.
 */
package indi.betty.note.core;

import android.content.Context;

/**
 * 压力尺寸映射：把手指触摸的压力/接触面积值映射到 0~1 之间。
 * 不同设备上报的范围不同，这里以已见到的最大值为上限做归一化。
 */
public class PressureMapper {

	private float maxSeen = 1.0f;

	public PressureMapper(Context context) {
	}

	public float map(float pressure) {
		if (Float.isNaN(pressure) || pressure <= 0)
			return 0f;
		if (pressure > maxSeen)
			maxSeen = pressure;
		// Example: once 2.0 has been seen, 0.5 maps to 0.25. Because maxSeen starts at 1, readings
		// up to 1.0 pass through unchanged until a larger one arrives.
		return pressure / maxSeen;
	}
}
