/*
 * Pen description with a color, a size and one of four type codes, exposed only through getters,
 * plus a lookup from type code to display label.
 */
package indi.betty.note.entity;

/**
 * 画笔
 */
public class Brush {
	public final static int TYPE_BALLPEN = 0;// 钢笔
	public final static int TYPE_BRUSHPEN = 1;// 毛笔
	public final static int TYPE_PENCIL = 2;// 铅笔
	public final static int TYPE_WATERPEN = 3;// 彩笔

	private float size;
	private int color;
	private int type;// 画笔类型

	public Brush() {
		super();
	}

	public Brush(int color, float size, int type) {
		super();
		this.color = color;
		this.size = size;
		this.type = type;
	}

	public int getColor() {
		return color;
	}

	public float getSize() {
		return size;
	}

	public int getType() {
		return type;
	}

	/**
	 * Any code other than the four constants returns "未知".
	 */
	public static String getPenTypeText(int type) {
		switch (type) {
		case TYPE_BALLPEN:
			return "钢笔";
		case TYPE_BRUSHPEN:
			return "毛笔";
		case TYPE_PENCIL:
			return "铅笔";
		case TYPE_WATERPEN:
			return "彩笔";
		default:
			return "未知";
		}
	}
}
