// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting, not served): a plain line chart view. It keeps its data and
// settings and draws the line through the visible window of entries (or the no-data text) plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final ComponentBase axisLeft = new ComponentBase();
    private final ComponentBase axisRight = new ComponentBase();
    private final ComponentBase xAxis = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewX;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * This and the four setters below do nothing here, unlike MPAndroidChart, where they change
     * the grid, borders, y scaling and content offsets.
     */
    public void setDrawGridBackground(boolean drawGridBackground) {
    }

    public void setDrawBorders(boolean drawBorders) {
    }

    public void setBorderWidth(float borderWidth) {
    }

    public void setAutoScaleMinMaxEnabled(boolean autoScaleMinMaxEnabled) {
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
    }

    /**
     * This only redraws, while MPAndroidChart animates the chart in over the two durations.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    /**
     * The stub ends the drawn window at the later of this x and the last entry, whereas
     * MPAndroidChart moves the viewport's left edge to this x.
     */
    public void moveViewToX(float xValue) {
        viewX = xValue;
        invalidate();
    }

    public void notifyDataSetChanged() {
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public ComponentBase getAxisLeft() {
        return axisLeft;
    }

    public ComponentBase getAxisRight() {
        return axisRight;
    }

    public ComponentBase getXAxis() {
        return xAxis;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the first data set's line is drawn here, with no axes, legend, description, values
        // or circles whatever their settings say; MPAndroidChart draws every set and every enabled
        // part.
        LineDataSet set = data == null ? null : data.getDataSetByIndex(0);
        if (set == null || set.getEntryCount() == 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(24f);
            canvas.drawText(noDataText, 0, getHeight() / 2f, paint);
            return;
        }
        // The window ends at the x moved to (or the last entry) and spans the visible range.
        float maxX = Math.max(viewX, set.getEntryForIndex(set.getEntryCount() - 1).getX());
        float minX = Math.max(0, maxX - Math.min(visibleXRangeMaximum, maxX));
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() < minX) continue;
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        float spanX = maxX - minX == 0 ? 1 : maxX - minX;
        float spanY = maxY - minY == 0 ? 1 : maxY - minY;
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth());
        float lastX = -1, lastY = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() < minX) continue;
            float x = (e.getX() - minX) / spanX * getWidth();
            float y = getHeight() - (e.getY() - minY) / spanY * getHeight();
            if (lastX >= 0)
                canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
        }
    }
}
