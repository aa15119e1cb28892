// Small stand-in for the slides library (only what ShapeConvertor calls), handing on to POI XSLF.
package com.aspose.slides;

import java.util.List;

import org.apache.poi.xslf.usermodel.XSLFSheet;

/**
 * The slides, masters or layout slides of a presentation, in document order.
 */
public class SlideCollection {

    private final List<? extends XSLFSheet> sheets;

    SlideCollection(List<? extends XSLFSheet> sheets) {
        this.sheets = sheets;
    }

    /**
     * @param index 0-based
     */
    public BaseSlide get_Item(int index) {
        return new BaseSlide(sheets.get(index));
    }
}
