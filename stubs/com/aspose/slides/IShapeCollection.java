// Small stand-in for the slides library (only what ShapeConvertor calls), handing on to POI XSLF.
package com.aspose.slides;

/**
 * The shapes of a sheet or group, in document order.
 */
public interface IShapeCollection {

    /**
     * @param index 0-based
     */
    IShape get_Item(int index);
}
