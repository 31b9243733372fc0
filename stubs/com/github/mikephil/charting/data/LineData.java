/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served by any registry):
   the lines a LineChart draws. */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }
}
