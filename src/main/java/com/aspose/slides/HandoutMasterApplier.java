/*
 * Builds a handout-master element under a master styles element and fills it from a handout master
 * slide. It copies the context's page layout name, creates a new style that carries the slide's
 * background, and exports the slide's shapes into the element's shape tree.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ElementStyle;
import com.aspose.slides.internal.odf.HandoutMasterElement;
import com.aspose.slides.internal.odf.MasterStylesElement;

class HandoutMasterApplier {
    public static void apply(
            final MasterHandoutSlide slide, final MasterStylesElement stylesElement,
            final StylesElementContext context, final ExportContext exportContext)
    {

        // The child is created by its tag name through the styles element's factory and then cast,
        // so the factory must return a HandoutMasterElement for that name.
        HandoutMasterElement handoutMaster = (HandoutMasterElement)
                (stylesElement.getChildFactory().createChild("handout-master").build());

        handoutMaster.setPageLayoutName(context.getPageLayoutName());

        ElementStyle style = context.createStyle();
        // The element refers to the style only by its name. The same style object first has its
        // page properties reset and then receives the background.
        handoutMaster.setStyleName(style.getStyleName());
        MasterSlideSerializer.resetPageProperties(style);
        MasterSlideSerializer.writeBackground(slide, style, exportContext.getContext());

        SlideExporter.exportShapes(slide.getShapes(), handoutMaster.getShapeTree(), exportContext);
    }
}
