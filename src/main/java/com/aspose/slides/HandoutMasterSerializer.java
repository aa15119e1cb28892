/*
 * Reads and writes a handout master slide through the reader, writer and contexts of
 * SlideShapeWalker. readFrom scans nodes while the reader reports more. For each handoutMaster
 * element it parses the data, copies the common slide content, applies the color map, stores the
 * header/footer and extension list settings, and then applies the master theme. writeTo follows
 * the reverse path: it registers the slide, saves the content and color map, sets the settings,
 * and writes a single handoutMaster element.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.HandoutMasterElementData;
import com.aspose.slides.internal.opc.PackagePart2;

class HandoutMasterSerializer extends SlideShapeWalker {
    
    void readFrom(IMasterHandoutSlide slide)
    {
        readStart();
        while (getReader().hasNextNode())
        {
            // Only nodes of type 1 with this local name are handled; every other node is passed
            // over.
            if (getReader().getNodeType() == 1 && "handoutMaster".equals(getReader().getLocalName())) { 
                HandoutMasterElementData elementData = new HandoutMasterElementData(getReader());
                SlideCopier.copySlideContent(slide, elementData.getCommonSlideData(), getReadContext());
                // The color map is applied to the theme manager before applyMasterTheme later runs
                // on that same manager.
                ColorMapHelper.applyThemeMapping(slide.getThemeManager(), elementData.getClrMap());
                readSettings(slide, elementData);
                applyMasterTheme(slide.getThemeManager());
            }
        }

        readEnd();
    }
    
    private void readSettings(IMasterHandoutSlide slide, HandoutMasterElementData elementData)
    {
        // Both settings helpers cast to MasterHandoutSlide, so any other IMasterHandoutSlide
        // implementation throws ClassCastException here.
        final HandoutSlideSettings settings = ((MasterHandoutSlide)slide).getHandoutSettings();
        settings.setHeaderFooter(elementData.getHeaderFooter());
        settings.setExtLst(elementData.getExtLst());
    }

    void writeTo(IMasterHandoutSlide slide)
    {
        writeStart();
        HandoutMasterElementData elementData = new HandoutMasterElementData();
        // The slide is registered against this document part before any of its content is saved.
        getWriterCollection().getItems().addItem(slide, getDocumentPart());
        SlideCopier.saveSlideContent(slide, elementData.getCommonSlideData(), getWriteContext());
        ColorMapHelper.exportThemeMapping(slide.getThemeManager(), elementData.getClrMap());
        writeSettings(slide, elementData);
        // The element is written under the name handoutMaster, the same name readFrom matches when
        // reading.
        elementData.writeXml(null, getXmlWriter(), "handoutMaster");
        writeEnd();
    }

    private void writeSettings(IMasterHandoutSlide slide, HandoutMasterElementData elementData)
    {
        final HandoutSlideSettings settings = ((MasterHandoutSlide)slide).getHandoutSettings();
        // Settings reach the element data through its setter delegates, which are the counterpart
        // of the getters that readSettings uses.
        elementData.getSetHeaderFooterDelegate().invoke(settings.getHeaderFooter());
        elementData.getSetExtLstDelegate().invoke(settings.getExtLst());
    }

    /**
     * Both constructors only forward to SlideShapeWalker; the second one takes connector write
     * arguments and a slide in place of a registry.
     */
    public HandoutMasterSerializer(PackagePart2 packagePart, ResourceRegistry registry) {
        super(packagePart, registry);
    }

    public HandoutMasterSerializer(PackagePart2 packagePart, ConnectorWriteArgs cwa, IBaseSlide slide) {
        super(packagePart, cwa, slide);
    }
}
