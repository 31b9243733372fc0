package indi.betty.note.core;

import indi.betty.note.entity.Point;

/**
 * 接收平滑后的笔迹点；included 为 false 表示断点（抬笔）
 */
public interface PointSink {
	void strokePoint(Point p, boolean included);
}
