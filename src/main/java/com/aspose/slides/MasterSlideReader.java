/*
 * Reads a master part's sldMaster element into a master slide, then loads every layout the master
 * lists, and writes a master slide back out. Reading copies shapes, color map, transition, text
 * styles and properties onto the master before opening each listed layout part with a
 * LayoutSlideReader and giving it a slide id. Writing builds element data from the master's
 * shapes, timeline, layouts, transition and text styles, then serializes it between beginWrite and
 * endWrite. Writing the layout id list requires each layout's part to be registered in the save
 * context first, which LayoutSlideReader.writeLayoutSlide does.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.odf.MasterTextStylesData;
import com.aspose.slides.internal.odf.SlideLayoutIdEntry;
import com.aspose.slides.internal.odf.SlideLayoutIdListParser;
import com.aspose.slides.internal.odf.SlideMasterData;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class MasterSlideReader extends SlideShapeWalker {
    public MasterSlideReader(PackagePart2 part, ResourceRegistry resources) {
        super(part, resources);
    }

    public MasterSlideReader(PackagePart2 part, ConnectorWriteArgs args, IBaseSlide ownerSlide) {
        super(part, args, ownerSlide);
    }

    /**
     * Every sldMaster element found is applied onto the same slide, so a later element overwrites
     * what an earlier one set.
     */
    final void loadMasterSlide(IMasterSlide slide) {
        beginRead();
        while (getXmlReader().read()) {
            // node type 1 is an element
            if (getXmlReader().getNodeType() == 1 && "sldMaster".equals(getXmlReader().getLocalName())) {
                SlideMasterData t = new SlideMasterData(getXmlReader());

                SlideCopier.copySlideContent(slide, t.getCommonSlideData(), getSlideNodes());
                ColorMapHelper.applyThemeMapping(slide.getThemeManager(), t.getColorMap());
                SlideTransitionConverter.readTransition(slide.getSlideShowTransition(), t.getTransition(), getResources());

                // Title, body and other styles are filled only when the element has a text styles
                // part; otherwise the slide's styles are left as they are.
                MasterTextStylesData txStyles = t.getTextStyles();
                if (txStyles != null) {
                    TextStyleWriter.applyTextStyle(slide.getTitleStyle(), txStyles.getTitleStyle(), getResources());
                    TextStyleWriter.applyTextStyle(slide.getBodyStyle(), txStyles.getBodyStyle(), getResources());
                    TextStyleWriter.applyTextStyle(slide.getOtherStyle(), txStyles.getOtherStyle(), getResources());
                }

                slide.setPreserve(t.isPreserve());

                // Layouts are loaded after the master's own content and properties, and the master
                // theme is applied last.
                applyMasterProperties(slide, t);
                loadLayouts(slide, t);
                applyMasterTheme(slide.getThemeManager());
            }
        }
        endRead();
    }

    /**
     * Loads the layouts named by the master's layout id list in list order, gives each one a slide
     * id according to the resource mode, registers it by part name and drops its part name from
     * the per-master sorted list. Nothing happens when the element has no layout id list.
     */
    private void loadLayouts(IMasterSlide slide, SlideMasterData t) {
        SortedList idHint = null;

        { SortedList[] outParameter = { null };
        // tryGetValue writes into the holder array; idHint stays null when no list is stored for
        // this master's part name.
        getResources().getLayoutsByMaster().tryGetValue(getPart().getPartName(), outParameter);
        idHint = outParameter[0]; }

        if (t.getLayoutIdList() != null) {
            for (SlideLayoutIdEntry layoutIdEntry : t.getLayoutIdList().getEntries()) {
                String rId = layoutIdEntry.getRelationshipId();

                // Each rId must resolve to a relationship of this master part.
                // Otherwise getById's result decides the outcome.
                PackagePart2 layoutPart = getPart().getRelationships().getById(rId).getTargetPart();
                final LayoutSlideReader reader = new LayoutSlideReader(layoutPart, getResources());

                ILayoutSlide layoutPair;
                { ILayoutSlide[] outParameter = { null };
                reader.loadLayoutSlides(slide, outParameter);
                layoutPair = outParameter[0]; }

                // Mode 0 keeps the id read from the file, mode 1 takes a fresh id from the
                // presentation's generator, modes 2 and 3 leave the layout's id unchanged, and any
                // other mode throws.
                switch (getResources().getMode()) {
                    case 0:
                        ((LayoutSlide) layoutPair).getLayoutSlideSettings().setSlideId(layoutIdEntry.getId());
                        break;
                    case 1:
                        ((LayoutSlide) layoutPair).getLayoutSlideSettings()
                                .setSlideId(((Presentation) slide.getPresentation()).getSlideIdGenerator()
                                        .nextId());
                        break;
                    case 2:
                    case 3:
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }

                ((Presentation) slide.getPresentation()).getSlideIdGenerator().reserveId(layoutIdEntry.getId());
                // Later readers can find this layout by its part name through this map.
                getResources().getSlidesByName().addItem(layoutPart.getPartName(), layoutPair);
                ((LayoutSlide) layoutPair).getLayoutSlideSettings().setLayoutIdExtensions(layoutIdEntry.getExtensionList());

                // Each listed layout is removed from the per-master sorted list, so after the loop
                // that list holds only entries this id list did not name.
                if (idHint != null) {
                    idHint.removeItemByKey(layoutPart.getPartName());
                }
            }
        }
    }

    private void applyMasterProperties(IMasterSlide slide, SlideMasterData t) {
        MasterSlideProperties properties = ((MasterSlide)slide).getMasterSlideProperties();

        // Timing is stored and read here without a null check, unlike the layout reader, which
        // skips timing when it is absent.
        properties.setTiming(t.getTiming());
        ComponentLookup lookup = new ComponentLookup(getSlideNodes().getShapeMap(), getSlideNodes().getMediaMap());
        AnimationTimingUtil.readTimeLine(slide.getTimeline(), t.getTiming(), lookup);
        PropertyCopier.readHeaderFooter(properties.getHeaderFooter(), t.getHeaderFooter());
        properties.setExtensionList(t.getExtList());

        MasterTextStylesData txStyles = t.getTextStyles();
        if (txStyles != null) {
            properties.setTextStylesExtensions(txStyles.getExtensionList());
        }
    }

    /**
     * withLayout controls whether the layout id list is written; it is emitted only when that flag
     * is true and the master has at least one layout.
     */
    final void writeMasterSlide(IMasterSlide slide, boolean withLayout) {
        beginWrite();
        {
            SlideMasterData t = new SlideMasterData();

            MasterSlideProperties properties = ((MasterSlide)slide).getMasterSlideProperties();

            // The master's own part is registered before anything else is written, matching what
            // writeLayoutSlide does for layouts.
            getSaveContext().getSlideParts().addItem(slide, getPart());

            collectShapes(slide.getShapes(), getShapeNodes());
            // A timing element is created when missing, because writeTimeLine needs a target to
            // write into.
            if (t.getTiming() == null) {
                t.getAddTimingHandler().invoke();
            }

            // The lookup uses id maps filled by collectShapes above, so shapes must be collected
            // before the timeline is written.
            AudioLookup audioLookup = new AudioLookup(getShapeNodes().getShapeIdMap(), getShapeNodes().getMediaIdMap());
            AnimationTimingUtil.writeTimeLine(slide.getTimeline(), slide.getShapes(), t.getTiming(), audioLookup);

            SlideCopier.saveSlideContent(slide, t.getCommonSlideData(), getShapeNodes());
            ColorMapHelper.exportThemeMapping(slide.getThemeManager(), t.getColorMap());

            if (slide.getLayoutSlides().size() > 0 && withLayout) {
                SlideLayoutIdListParser layoutIdList = t.getAddLayoutIdListHandler().invoke();
                Iterator iterator = slide.getLayoutSlides().iterator();
                try {
                    while (iterator.hasNext()) {
                        LayoutSlide layout = (LayoutSlide) iterator.next();
                        SlideLayoutIdEntry entry = layoutIdList.getAddSldLayoutIdFactory().invoke();

                        // Each entry reuses the layout's stored slide id, the value that
                        // loadLayouts set or left in place.
                        entry.setId(layout.getLayoutSlideSettings().getSlideId());
                        entry.setRelationshipId(getPart().getRelationships()
                                .getRelationshipTo((PackagePart2) getSaveContext().getSlideParts().get_Item(layout)).getId());
                        entry.getSetExtLstHandler().invoke(layout.getLayoutSlideSettings().getLayoutIdExtensions());
                    }
                } finally {
                    // The iterator is disposed only when it implements IDisposable; the finally
                    // block runs even if building an entry throws.
                    if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            }

            SlideTransitionConverter.writeTransition(slide.getSlideShowTransition(), t.getAddTransitionHandler(),
                    getSaveContext());

            // Text styles are always added on write, even though reading treats them as optional.
            MasterTextStylesData txStyles = t.getAddTxStylesHandler().invoke();
            TextStyleWriter.applyTextStyleData(slide.getTitleStyle(), txStyles.getAddTitleStyleHandler(), getSaveContext());
            TextStyleWriter.applyTextStyleData(slide.getBodyStyle(), txStyles.getAddBodyStyleHandler(), getSaveContext());
            TextStyleWriter.applyTextStyleData(slide.getOtherStyle(), txStyles.getAddOtherStyleHandler(), getSaveContext());

            t.setPreserve(slide.getPreserve());
            PropertyCopier.writeHeaderFooter(properties.getHeaderFooter(), t.getAddHfHandler());
            t.getSetExtLstHandler().invoke(properties.getExtensionList());
            // getTextStyles returns the element just added above, so its extension list can be set
            // here.
            t.getTextStyles().getSetExtLstHandler().invoke(properties.getTextStylesExtensions());

            t.writeXml(null, getXmlWriter(), "sldMaster");
        }
        endWrite();
    }
}
