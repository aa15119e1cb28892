// Small stand-in for the slides library (only what ShapeConvertor calls), handing on to POI XSLF.
package com.aspose.slides;

import java.util.List;

import org.apache.poi.xslf.usermodel.XSLFGroupShape;
import org.apache.poi.xslf.usermodel.XSLFShape;

class ShapeCollection implements IShapeCollection {

    private final List<XSLFShape> shapes;

    ShapeCollection(List<XSLFShape> shapes) {
        this.shapes = shapes;
    }

    @Override
    public IShape get_Item(int index) {
        XSLFShape shape = shapes.get(index);
        if (shape instanceof XSLFGroupShape) {
            return new GroupShape((XSLFGroupShape) shape);
        }
        return new Shape(shape);
    }
}
