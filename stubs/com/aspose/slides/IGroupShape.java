// Small stand-in for the slides library (only what ShapeConvertor calls), handing on to POI XSLF.
package com.aspose.slides;

/**
 * A group shape; its children are reached through {@link #getShapes()}.
 */
public interface IGroupShape extends IShape {

    IShapeCollection getShapes();
}
