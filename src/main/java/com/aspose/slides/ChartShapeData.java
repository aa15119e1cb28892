/*
 * Chart data holder that adds three settable properties to ChartDataBase: an array of DocumentPart
 * paths, an ExtensionListElement fill format and a DataLabelFieldTableParser line format.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.DataLabelFieldTableParser;
import com.aspose.slides.internal.odf.DocumentPart;
import com.aspose.slides.internal.odf.ExtensionListElement;

class ChartShapeData extends ChartDataBase {
    public final DocumentPart[] getPaths() {
        return paths;
    }

    public final void setPaths(DocumentPart[] value) {
        paths = value;
    }

    /**
     * Starts as an empty array rather than null, so a read before any set gives zero length;
     * setPaths stores whatever reference it is given, null included.
     */
    private DocumentPart[] paths = new DocumentPart[0];
    public ChartShapeData(IChart chart) {
        super(chart);
    }

    public final ExtensionListElement getFillFormat() {
        return fillFormat;
    }

    public final void setFillFormat(ExtensionListElement value) {
        fillFormat = value;
    }

    private ExtensionListElement fillFormat;

    public final DataLabelFieldTableParser getLineFormat() {
        return lineFormat;
    }

    public final void setLineFormat(DataLabelFieldTableParser value) {
        lineFormat = value;
    }

    private DataLabelFieldTableParser lineFormat;
}
