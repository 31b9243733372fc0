package com.galrino.accmodule;

/**
 * 许可检测回调标记：检测结果由实现者在 onPostExecute 中处理
 */
public interface AccCallback {
}
