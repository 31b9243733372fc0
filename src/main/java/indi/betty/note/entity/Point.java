/*
 * Serializable record of one stroke point: position, size, pressure, time, tool, state, color, pen
 * type and radius, each with a getter and setter. The two field constructors fill different
 * subsets and leave the rest at zero, while the copy constructor duplicates every field.
 */
package indi.betty.note.entity;

import java.io.Serializable;

public class Point implements Serializable {

	/**
	 * 序列化标识
	 */
	private static final long serialVersionUID = 1L;

	private float x;// X轴坐标
	private float y;// Y轴坐标
	private float size;// 大小
	private float pressure;// 压力
	private long time;// 点的生成时间
	private int tool;// 点生成时所使用的绘制工具
	private int state;// 生成点的状态
	private int color;// 生成点的颜色编码
	private int penType;// 画笔类型
	private float radius;

	/**
	 * Leaves radius at zero. Color comes before state in the parameters, the reverse of the field
	 * order.
	 */
	public Point(float x, float y, float size, float pressure, long time, int tool, int color, int state, int penType) {
		super();
		this.x = x;
		this.y = y;
		this.size = size;
		this.pressure = pressure;
		this.time = time;
		this.tool = tool;
		this.state = state;
		this.color = color;
		this.penType = penType;
	}

	/**
	 * Fills only position, color, state and radius; size, pressure, time, tool and pen type stay
	 * zero.
	 */
	public Point(float x, float y, int color, int state, float radius) {
		super();
		this.x = x;
		this.y = y;
		this.state = state;
		this.color = color;
		this.radius = radius;
	}

	public Point() {
		super();
	}

	/**
	 * Copies all ten fields; the source must be non-null.
	 */
	public Point(Point point) {
		super();
		this.x = point.getX();
		this.y = point.getY();
		this.size = point.getSize();
		this.pressure = point.pressure;
		this.time = point.getTime();
		this.tool = point.getTool();
		this.state = point.getState();
		this.color = point.getColor();
		this.radius = point.getRadius();
		this.penType = point.getPenType();
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getSize() {
		return size;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public float getPressure() {
		return pressure;
	}

	public void setPressure(float pressure) {
		this.pressure = pressure;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getTool() {
		return tool;
	}

	public void setTool(int tool) {
		this.tool = tool;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getPenType() {
		return penType;
	}

	public void setPenType(int penType) {
		this.penType = penType;
	}
}
