// Small stand-in for the slides library (only what ShapeConvertor calls), handing on to POI XSLF.
package com.aspose.slides;

import org.apache.poi.xslf.usermodel.XSLFGroupShape;

class GroupShape extends Shape implements IGroupShape {

    private final XSLFGroupShape group;

    GroupShape(XSLFGroupShape group) {
        super(group);
        this.group = group;
    }

    @Override
    public IShapeCollection getShapes() {
        return new ShapeCollection(group.getShapes());
    }
}
