/* Stand-in for the fetal-heart monitor SDK's parser (cn.cwkj.bluetooth, not served by any
   registry): the real byte parser is unknown, so it only holds the latest sample it is given. */
package cn.cwkj.bluetooth.parse;

import cn.cwkj.bluetooth.data.ByteEntity;

public class ParseData {
    /** Latest sample; an empty sample until a device hands one over. */
    public static ByteEntity currentRate = new ByteEntity();
}
