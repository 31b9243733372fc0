/* Stand-in for the fetal-heart monitor SDK (cn.cwkj.bluetooth, not served by any registry):
   one parsed sample; it keeps the values it is given. */
package cn.cwkj.bluetooth.data;

public class ByteEntity {
    private final int fhr1;
    private final int toco;
    private final int taidong;
    private final int taidong_auto;

    public ByteEntity() {
        this(0, 0, 0, 0);
    }

    public ByteEntity(int fhr1, int toco, int taidong, int taidong_auto) {
        this.fhr1 = fhr1;
        this.toco = toco;
        this.taidong = taidong;
        this.taidong_auto = taidong_auto;
    }

    public int getFhr1() {
        return fhr1;
    }

    public int getToco() {
        return toco;
    }

    public int getTaidong() {
        return taidong;
    }

    public int getTaidong_auto() {
        return taidong_auto;
    }
}
