/*
 * Holds the data of one extended chart part: a layout element, an index, a count, a format
 * extension list and a style extension list, each exposed through a plain getter and setter pair.
 * The chart passed to the constructor goes to the base class, and nothing here checks or links the
 * stored values. They keep Java defaults (null or zero) until set.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ChartExTxElement;
import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.odf.ExtensionListElement;

class ChartExPartData extends ChartPartBase {

    private ChartExTxElement layout;
    private int index;
    private int count;
    private ExtensionListElement format;
    private ExtensionListBase style;

    public final ExtensionListBase getStyle() {
	return style;
    }

    public final void setStyle(ExtensionListBase value) {
	style = value;
    }

    /**
     * The chart is handed straight to the base class, and no other field is set here.
     */
    public ChartExPartData(IChart chart) {
	super(chart);
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        this.index = value;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final ChartExTxElement getLayout() {
        return layout;
    }

    public final void setLayout(ChartExTxElement value) {
        this.layout = value;
    }

    public final ExtensionListElement getFormat() {
        return format;
    }

    public final void setFormat(ExtensionListElement value) {
        this.format = value;
    }
}
