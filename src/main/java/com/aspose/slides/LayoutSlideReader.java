/*
 * Reads a layout part's sldLayout element into a layout slide created under a given master, and
 * writes a layout slide back out as a sldLayout element. Reading parses each element into element
 * data and copies content, color override, transition, timing and settings onto the new layout.
 * Writing registers the slide's part, gathers its shape nodes and builds the element data from
 * them.
 */
package com.aspose.slides;

import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.odf.SlideLayoutElementData;

class LayoutSlideReader extends SlideShapeWalker {
    public LayoutSlideReader(PackagePart2 part, ResourceRegistry resources) {
        super(part, resources);
    }

    public LayoutSlideReader(PackagePart2 part, ConnectorWriteArgs args, IBaseSlide ownerSlide) {
        super(part, args, ownerSlide);
    }

    /**
     * slide is an output holder: its first slot receives the layout made for the last sldLayout
     * element read, or stays null when the part has none.
     */
    final void loadLayoutSlides(IMasterSlide masterSlide, ILayoutSlide[] slide) {
        beginRead();

        slide[0] = null;
        while (getXmlReader().read()) {
            // node type 1 is an element
            if (getXmlReader().getNodeType() == 1 && "sldLayout".equals(getXmlReader().getLocalName())) {
                SlideLayoutElementData t = new SlideLayoutElementData(getXmlReader());

                // Creating the layout through the master's own layout collection makes it belong
                // to that master; the cast requires masterSlide to be a MasterSlide.
                slide[0] = ((MasterSlide)masterSlide).getMasterSlideProperties().layoutSlides.createLayoutSlide(t.getType());
                SlideCopier.copySlideContent(slide[0], t.getCommonSlideData(), getSlideNodes());
                ColorMapHelper.applyThemeOverride(slide[0].getThemeManager(), t.getColorMapOverride());
                SlideTransitionConverter.readTransition(slide[0].getSlideShowTransition(), t.getTransition(), getResources());
                slide[0].setShowMasterShapes(t.getShowMasterSp());

                // Runs after copySlideContent because the timeline lookup it builds reads the
                // shape and media maps of the same slide nodes that copy used.
                applyLayoutProperties(slide[0], t);

                ThemeOverrideLoader.apply(slide[0].getThemeManager(), getResources());
            }
        }

        endRead();
    }

    private void applyLayoutProperties(ILayoutSlide slide, SlideLayoutElementData t) {
        LayoutSlideSettings settings = ((LayoutSlide)slide).getLayoutSlideSettings();

        // The timing, build list and timing extensions are set only when the element carries
        // timing; the other settings below are copied either way.
        if (t.getTiming() != null) {
            settings.setTiming(t.getTiming());
            final ComponentLookup lookup = new ComponentLookup(getSlideNodes().getShapeMap(), getSlideNodes().getMediaMap());
            AnimationTimingUtil.readTimeLine(slide.getTimeline(), t.getTiming(), lookup);
            settings.setBuildList(t.getTiming().getBuildList());
            settings.setTimingExtensionList(t.getTiming().getExtensionList());
        }
        PropertyCopier.readHeaderFooter(settings.getBackground(),t.getHeaderFooter());
        settings.setExtensionList(t.getExtensionList());
        settings.setVisible(t.getShowMasterPhAnim());
        settings.setLayoutName(t.getMatchingName());
        settings.setShowMasterShapes(t.getPreserve());
        settings.setPreserved(t.getUserDrawn());
    }

    final void writeLayoutSlide(ILayoutSlide slide) {
        beginWrite();
        {
            SlideLayoutElementData t = new SlideLayoutElementData();

            // Records the slide-to-part mapping, which the master writer later reads to build its
            // relationship ids for layouts.
            getSaveContext().getSlideParts().addItem(slide, getPart());

            // Shapes must be collected first, since applyLayout reads these shape nodes to fill
            // the element data.
            collectShapes(slide.getShapes(), getShapeNodes());
            LayoutSlideWriter.applyLayout(slide, t, getShapeNodes());

            t.writeXml(null, getXmlWriter(), "sldLayout");
        }
        endWrite();
    }
}
