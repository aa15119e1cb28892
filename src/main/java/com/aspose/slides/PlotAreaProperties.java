/*
 * Holds the raw plot area elements kept between reading and writing: the layout shape properties,
 * the area, wall and floor formats, and a grid format, on top of what LayoutBase holds for the
 * chart. The plot area helpers store elements here when reading and set them back when writing.
 * Fields start null, and setters keep the reference they are given.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.odf.ExtensionListElement;
import com.aspose.slides.internal.odf.ShapePropertiesElementData;

class PlotAreaProperties extends LayoutBase {
    private ShapePropertiesElementData layout;
    private ExtensionListElement areaFormat;
    private ExtensionListElement wallFormat;
    private ExtensionListElement floorFormat;

    private ExtensionListBase gridFormat;



    public final ExtensionListElement getAreaFormat() {
        return areaFormat;
    }
    
    public final void setAreaFormat(ExtensionListElement value) {
        areaFormat = value;
    }
    
    public final ExtensionListElement getWallFormat() {
        return wallFormat;
    }
    
    public final void setWallFormat(ExtensionListElement value) {
        wallFormat = value;
    }

    public final ExtensionListElement getFloorFormat() {
        return floorFormat;
    }
    
    public final void setFloorFormat(ExtensionListElement value) {
        floorFormat = value;
    }

    public final ShapePropertiesElementData getLayout() {
        return layout;
    }
    
    public final void setLayout(ShapePropertiesElementData value) {
        layout = value;
    }

    public final ExtensionListBase getGridFormat() {
        return gridFormat;
    }
    
    public final void setGridFormat(ExtensionListBase value) {
        gridFormat = value;
    }


    /**
     * The chart goes to LayoutBase; no element field is set here.
     */
    public PlotAreaProperties(IChart chart) {
        super(chart);
    }
}
