// Small stand-in for the slides library (only what ShapeConvertor calls), handing on to POI XSLF.
package com.aspose.slides;

import org.apache.poi.xslf.usermodel.XSLFSheet;

/**
 * A slide, slide master or layout slide.
 */
public class BaseSlide {

    private final XSLFSheet sheet;

    BaseSlide(XSLFSheet sheet) {
        this.sheet = sheet;
    }

    public IShapeCollection getShapes() {
        return new ShapeCollection(sheet.getShapes());
    }
}
