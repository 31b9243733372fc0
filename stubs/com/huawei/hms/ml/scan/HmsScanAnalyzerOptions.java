/* Stand-in for Huawei HMS Scan Kit (com.huawei.hms.ml.scan, not served by any registry): scan
   options; the creator keeps the values it is given. */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int[] scanTypes;
    public final boolean photoMode;
    public final int viewType;

    private HmsScanAnalyzerOptions(Creator c) {
        scanTypes = c.scanTypes;
        photoMode = c.photoMode;
        viewType = c.viewType;
    }

    public static class Creator {
        private int[] scanTypes = new int[0];
        private boolean photoMode;
        private int viewType;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            scanTypes = new int[moreTypes.length + 1];
            scanTypes[0] = type;
            System.arraycopy(moreTypes, 0, scanTypes, 1, moreTypes.length);
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public Creator setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(this);
        }
    }
}
