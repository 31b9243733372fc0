/*
 * Exponential smoothing of x, y and pressure: each input moves the running values halfway toward
 * it, and the smoothed point goes to the sink at once. finish sends the last raw point as a pen-up
 * and resets, so the next addPoint starts a new stroke.
 */
package indi.betty.note.core;

import indi.betty.note.entity.Point;

/**
 * 笔迹平滑：对输入点的坐标和压力做加权平均后交给 PointSink，
 * finish 时把最后一个点作为断点（抬笔）送出并清空状态。
 */
public class StrokeSmoother {

	private static final float WEIGHT = 0.5f;

	private final PointSink sink;
	private Point last;
	private float sx, sy, sp;

	public StrokeSmoother(PointSink sink) {
		this.sink = sink;
	}

	public void addPoint(Point p) {
		if (last == null) {
			sx = p.getX();
			sy = p.getY();
			sp = p.getPressure();
		} else {
			// Example with WEIGHT 0.5: inputs at x=0 and then x=10 emit x=0 and then x=5.
			sx = sx + WEIGHT * (p.getX() - sx);
			sy = sy + WEIGHT * (p.getY() - sy);
			sp = sp + WEIGHT * (p.getPressure() - sp);
		}
		last = new Point(p);
		Point out = new Point(p);
		out.setX(sx);
		out.setY(sy);
		out.setPressure(sp);
		sink.strokePoint(out, true);
	}

	public void finish() {
		if (last != null) {
			Point out = new Point(last);
			// The pen-up point carries the last raw coordinates, not the smoothed ones, so it can
			// lie away from the last emitted point.
			sink.strokePoint(out, false);
		}
		last = null;
	}
}
