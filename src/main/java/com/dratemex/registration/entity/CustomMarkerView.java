/*
 * Chart marker that, when a point is highlighted, shows the series label with the point's Y value
 * on one line and the point's date on a second line. It relies on each Entry carrying a
 * LineChartModel as its data, whose X string is parsed as a date.
 */
package com.dratemex.registration.entity;

import android.content.Context;
import android.widget.TextView;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.dratemex.registration.R;

public class CustomMarkerView extends MarkerView {

    private String label;

    private final TextView tvContent;
    private final TextView tvSubContent;

    public CustomMarkerView(Context context, int layoutResource,String label) {
        super(context, layoutResource);
        this.label = label;

        tvContent = (TextView) findViewById(R.id.tvContent);
        tvSubContent = (TextView) findViewById(R.id.tvSubContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // An entry whose data is another type throws ClassCastException here; null data fails at
        // getX.
        LineChartModel lineChartModel = (LineChartModel)e.getData();
        tvContent.setText(StrUtil.format("{}:{}",label, e.getY()));

        DateTime dateTime = DateUtil.parse(lineChartModel.getX());
        // Keeps only the day part; any time in the X string is dropped.
        String dateFormat = DateUtil.format(dateTime,"yyyy-MM-dd");
        tvSubContent.setText(StrUtil.format("{}",dateFormat));

        // Called after the texts are set so the marker measures and lays out the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
        return super.getOffsetForDrawingAtPoint(xpos, ypos);
    }
}
