// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting, not served): the data sets a line chart shows.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public LineDataSet getDataSetByIndex(int index) {
        // A bad index throws here, whereas MPAndroidChart returns null.
        return dataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets)
            count += set.getEntryCount();
        return count;
    }

    public void notifyDataChanged() {
    }
}
