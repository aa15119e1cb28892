/*
 * Reads and writes a slide as an XML "sld" part, using the reader, writer and registry that
 * SlideShapeWalker provides. readSlideData parses each "sld" element into a SlideData and copies
 * content, color-map override, transition, visibility, comments, theme override and timing into
 * the Slide. writeSlideData does the reverse: it registers a slide id, collects and saves shapes,
 * builds timing, color map and transition, and then may add a locked, centered text box to the
 * shape tree before writing the XML. Each direction is enclosed in its begin and end calls on the
 * walker.
 */
package com.aspose.slides;

class SlideSerializer extends SlideShapeWalker
{
    final void readSlideData(Slide slide)
    {
        // beginSlide opens the read, and endSlide closes it after the reader is exhausted.
        beginSlide();

        while (getReader().advance())
        {
            // Node type 1 is an element start; only elements named "sld" are parsed, and each one
            // found is applied to the same slide.
            if (getReader().getNodeType() == 1 && "sld".equals(getReader().getLocalName()))
            {
                com.aspose.slides.internal.odf.SlideData source = new com.aspose.slides.internal.odf.SlideData(getReader());

                SlideCopier.copySlideContent(slide, source.getCommonData(), getSlideNodes());
                ColorMapHelper.applyThemeOverride(slide.getThemeManager(), source.getClrMapOverride());
                SlideTransitionConverter.readTransition(slide.getSlideShowTransition(), source.getTransition(), getRegistry());
                slide.setHidden(!source.isShow());
                slide.setShowMasterShapes(source.isShowMasterSp());
                // Called after the visibility flags are set; it loads legacy comments, not
                // transitions.
                readTransition(slide);
                readTiming(slide);
                OverrideThemeUtil.applyOverrideTheme(slide.getThemeManager(), getRegistry());
                readSlideAttributes(slide, source);
            }
        }

        endSlide();
    }

    /**
     * Writes comments into the slide from the first legacy comments relationship of the package;
     * with no such relationship nothing happens, and any further relationships are ignored.
     */
    private void readTransition(Slide slide)
    {
        com.aspose.slides.internal.opc.PackageRelationship2[] comments = getRegistry().getPackage().getRelationshipsByType(com.aspose.slides.internal.opc.CommentRelationshipTypes.COMMENTS);
        if (comments.length > 0)
        {
            new CommentsWriter(comments[0].getPart(), getRegistry()).write(slide);
        }
    }

    /**
     * Does the same as readTransition, but for the first modern comments relationship.
     */
    private void readTiming(Slide slide)
    {
        com.aspose.slides.internal.opc.PackageRelationship2[] comments = getRegistry().getPackage().getRelationshipsByType(com.aspose.slides.internal.opc.ModernCommentRelationshipTypes.MODERN_COMMENTS);
        if (comments.length > 0)
        {
            new ModernCommentsWriter(comments[0].getPart(), getRegistry()).write(slide);
        }
    }

    /**
     * Stores the parsed timing and extension data in the slide's data store and builds the
     * timeline from the timing.
     */
    private void readSlideAttributes(ISlide slide, com.aspose.slides.internal.odf.SlideData slideData)
    {
        SlideDataStore dataStore = ((Slide)slide).getSlideDataStoreInternal();

        // The lookup resolves timing targets against the components collected while the slide
        // content was copied.
        ComponentLookup componentLookup = new ComponentLookup(getSlideNodes().getComponents(), getSlideNodes().getContext());
        // Timing is created when absent, so the data store and the timeline reader always receive
        // a non-null timing.
        if (slideData.getTiming() == null)
        {
            slideData.getTimingAdder().create();
        }
        dataStore.setTiming(slideData.getTiming());
        AnimationTimingUtil.readTimeLine(slide.getTimeline(), slideData.getTiming(), componentLookup);
        com.aspose.slides.internal.fr.DebugLog.assertCondition(slideData.getTiming() != null);

        dataStore.setMainSequence(slideData.getTiming().getMainSequence());
        dataStore.setInteractiveSequence(slideData.getTiming().getInteractiveSequence());
        dataStore.setExtLst(slideData.getExtLst());
        dataStore.setShowMasterPhAnim(slideData.isShowMasterPhAnim());
    }

    /**
     * The new slide is registered with the next slide id before shapes are collected, so the id
     * exists while the content is saved.
     */
    final void writeSlideData(ISlide slide)
    {
        beginSlideWrite();

        com.aspose.slides.internal.odf.SlideData slideData = new com.aspose.slides.internal.odf.SlideData();
        SlideDataStore dataStore = ((Slide)slide).getSlideDataStoreInternal();
        getSlideIds().getItems().addItem(slide, nextSlideId());
        collectShapes(slide.getShapes(), getSerializationContext());

        SlideCopier.saveSlideContent(slide, slideData.getCommonData(), getSerializationContext());

        // Timing is created when missing so that writeTimeLine and the build list below have a
        // target.
        if (slideData.getTiming() == null)
        {
            slideData.getTimingAdder().create();
        }

        AudioLookup audioLookup = new AudioLookup(getSerializationContext().getOwner(), getSerializationContext().getShapeIds());
        AnimationTimingUtil.writeTimeLine(slide.getTimeline(), slide.getShapes(), slideData.getTiming(), audioLookup);
        // The build list takes its values from the data store, not from the timeline just written.
        slideData.getTiming().getBuildList().setValues(dataStore.getValues());

        // A color-map override element is always created and filled from the theme manager's color
        // map.
        ColorMapHelper.exportOverride(((BaseThemeManager)slide.getThemeManager()).getColorMap(), slideData.getClrMapOverrideAdder().create());

        SlideTransitionConverter.writeTransition(slide.getSlideShowTransition(), slideData.getTransitionAdder(), getSlideIds());

        slideData.setShow(!slide.getHidden());
        slideData.setShowMasterSp(slide.getShowMasterShapes());
        slideData.getExtLstSetter().setValue(dataStore.getExtLst());
        slideData.setShowMasterPhAnim(dataStore.isShowMasterPhAnim());

        // The slide size is copied before its width and height are used to center the text box.
        com.aspose.slides.internal.fs.SizeF2 size = ((SlideSize)slide.getPresentation().getSlideSize()).getSize().copy();
        // Must run before writeXml so that any added text box is part of the written "sld"
        // element.
        writeTextBoxShape(slideData.getCommonData().getShapeTree(), size.getWidth(), size.getHeight(), "TextBox", getSerializationContext());

        slideData.writeXml(null, getWriter(), "sld");

        endSlideWrite();
    }

    public SlideSerializer(com.aspose.slides.internal.opc.PackagePart2 part, ResourceRegistry registry)
    {
        super(part, registry);
    }

    public SlideSerializer(com.aspose.slides.internal.opc.PackagePart2 part, ConnectorWriteArgs arg, IBaseSlide slide)
    {
        super(part, arg, slide);
    }

    /**
     * Adds to the shape tree a locked, centered text box with one paragraph per line of text,
     * unless one of the early-return checks below stops it.
     */
    private static void writeTextBoxShape(com.aspose.slides.internal.odf.XmlShapeBase parentShape, float width, float height, String name, ChartSerializationContext context)
    {
        String[] warnText = null;
        Presentation presentation = (Presentation)context.getOwner().getPresentation();

        {
            // The one-element array serves as an out parameter for the fetched bytes.
            byte[][] dataRef = { null };
            int fillStatus = Presentation.fetchSourceData((PresentationSource)presentation.getSource(), dataRef);
            byte [] data = dataRef[0];
            // The default lines are used unless the fetch reports text and returns at least one
            // byte; the decoded text is then split at any of the CRLF, LF, CR or LFCR line breaks.
            warnText = com.aspose.slides.internal.markup.NativeTextContext.getEmptyLines();
            if (fillStatus == ProcessingStatus.STATUS_TEXT && data != null && data.length > 0)
            {
                warnText = com.aspose.slides.ms.System.StringUtil.splitLimit(Presentation.decodeText(data), new String[] { "\r\n", "\n", "\r", "\n\r" }, 0);
            }

            Integer count = 0;
            ActivationCounter.current();
            // The counter is read again only when the first read gives 1; an IllegalStateException
            // during the re-read sets count to 0 and is ignored.
            if (ActivationCounter.getCount() == 1)
            {
                try
                {
                    ActivationCounter.current().getValue();
                    ActivationCounter.current();
                    count = ActivationCounter.getCount();
                }
                catch (IllegalStateException ex)
                {
                    count = 0;
                    com.aspose.slides.internal.markup.CommonUtils.ignoreException(ex);
                }
            }

            boolean importFromPowerpoint = com.aspose.slides.internal.markup.ImportRegistry.getCurrent() != null
                    && (com.aspose.slides.internal.markup.ImportRegistry.getCurrent() instanceof com.aspose.slides.internal.markup.NativeTextContext);

            boolean fillDataStatus = fillStatus == ProcessingStatus.STATUS_EMPTY;

            // Because && binds tighter than ||, the box is skipped when the context is not
            // initialized and the import registry holds a NativeTextContext, or when the fetch
            // status is empty, or when count is 1.
            if (!com.aspose.slides.internal.markup.NativeTextContext.isInitialized() && importFromPowerpoint
                    || fillDataStatus || count == 1)
            {
                return;
            }
        }
        // The box is centered on the slide: for a slide 720 by 540, x = (720 - 504.8) / 2 = 107.6
        // and y = (540 - 123.6) / 2 = 208.2.
        final double x = (width - 504.8F) / 2.0;
        final double y = (height - 123.6F) / 2.0;

        com.aspose.slides.internal.odf.ShapeParser sp = ((com.aspose.slides.internal.odf.ShapeParser)parentShape.getChildren().getChild("sp").getElement());
        // The shape gets a fresh id from the context and is marked as a text box that cannot be
        // edited, selected, resized or moved.
        sp.getFinalChild().getCNvPr().setId(context.allocateId());
        sp.getFinalChild().getCNvPr().setName(name);
        sp.getFinalChild().getCNvSpPr().setTxBox(true);
        sp.getFinalChild().getCNvSpPr().getLocks().create();
        sp.getFinalChild().getCNvSpPr().getSpLocks().setNoTextEdit(true);
        sp.getFinalChild().getCNvSpPr().getSpLocks().setNoSelect(true);
        sp.getFinalChild().getCNvSpPr().getSpLocks().setNoResize(true);
        sp.getFinalChild().getCNvSpPr().getSpLocks().setNoMove(true);
        
        sp.getChildDelegate().getSpPr().create();
        sp.getChildDelegate().getXfrm().getOffAdder().create();
        sp.getChildDelegate().getXfrm().getOff().setX(x);
        sp.getChildDelegate().getXfrm().getOff().setY(y);
        sp.getChildDelegate().getXfrm().getExtAdder().create();
        // The extents use more exact widths than the rounded 504.8 and 123.6 used for the offsets,
        // so the centering is close but not exact.
        sp.getChildDelegate().getXfrm().getExt().setCx(504.8324409448819);
        sp.getChildDelegate().getXfrm().getExt().setCy(123.59527559055118);
        
        com.aspose.slides.internal.odf.PresetGeometry pg = (com.aspose.slides.internal.odf.PresetGeometry)sp.getChildDelegate().getGeomParent().getChild("prstGeom").getElement();
        pg.setValue(5);
        pg.getAvLst().create();
        sp.getChildDelegate().getFillParent().getChild("noFill");
        sp.getTxBodyAdder().create();

        // bodyPr
        {
            // Body properties are set before the bodyPr element is created, and the shape autofit
            // child is requested.
            sp.getChildList().getChildElements().setDefault(1);
            sp.getChildList().getChildElements().setKind((byte)0);
            sp.getChildList().getChildElements().setFlag((byte)1);
            sp.getChildList().getChildElements().setMode((byte)1);
            sp.getChildList().getChildElements().getAutoFitParent().getChild("spAutoFit");

            sp.getChildList().getBodyProps().create();
        }

        // paragraph properties
        {
            sp.getChildList().getParagraphProps().getParagraphs().create();

            // lnSpc
            {
                // Paragraph-level defaults are set at level 1: 150 percent spacing through the
                // getSpcAft path, 0 percent through the getSpcBefPct and getBuSzPct paths, and
                // bullet color and font elements are created.
                sp.getChildList().getParagraphProps().getLnSpc().setLevel(1);

                sp.getChildList().getParagraphProps().getLnSpc().getSpcBef().create();
                
                com.aspose.slides.internal.odf.SpacingPercent lnSpcBefPct150 = (com.aspose.slides.internal.odf.SpacingPercent)sp.getChildList().getParagraphProps().getLnSpc().getSpcAft().getSpacing().getChild("spcPct").getElement();
                lnSpcBefPct150.setValue(150f);
                
                sp.getChildList().getParagraphProps().getLnSpc().getBulletList().create();
                
                com.aspose.slides.internal.odf.SpacingPercent lnSpcPct0 = (com.aspose.slides.internal.odf.SpacingPercent)sp.getChildList().getParagraphProps().getLnSpc().getSpcBefPct().getSpacing().getChild("spcPct").getElement();
                lnSpcPct0.setValue(0f);

                sp.getChildList().getParagraphProps().getLnSpc().getBuClr().create();

                com.aspose.slides.internal.odf.SpacingPercent lnSpcPct0_2 = (com.aspose.slides.internal.odf.SpacingPercent)sp.getChildList().getParagraphProps().getLnSpc().getBuSzPct().getSpacing().getChild("spcPct").getElement();
                lnSpcPct0_2.setValue(0f);

                sp.getChildList().getParagraphProps().getLnSpc().getBuFont().create();
            }

            // runProperties
            {
                // Default run properties: 32-point bold text that is not italic or underlined,
                // with the language set to en-US.
                sp.getChildList().getParagraphProps().getLnSpc().getRunProps().setLang("en-US");
                sp.getChildList().getParagraphProps().getLnSpc().getRunProps().setSz(32f);
                sp.getChildList().getParagraphProps().getLnSpc().getRunProps().setBold(((byte)1));
                sp.getChildList().getParagraphProps().getLnSpc().getRunProps().setItalic(false);
                sp.getChildList().getParagraphProps().getLnSpc().getRunProps().setUnderline(false);
                sp.getChildList().getParagraphProps().getLnSpc().getRunProps().setFontAlign((byte)1);

                // solidFill 
                {
                    // The text fill is a preset color with lumOff 30 and alpha 40, which lightens
                    // the text and makes it partly transparent.
                    com.aspose.slides.internal.odf.ColorTransformList prstClr = (com.aspose.slides.internal.odf.ColorTransformList)((com.aspose.slides.internal.odf.ColorChoice)sp.getChildList().getParagraphProps().getLnSpc().getRunProps().getFill().getChild("solidFill").getElement()).getAddColorDelegate().getChild("prstClr").getElement();
                    prstClr.setValue(113);
                    com.aspose.slides.internal.odf.PercentageElement lumOff30 = (com.aspose.slides.internal.odf.PercentageElement)prstClr.getFactory().getChild("lumOff").getElement();
                    lumOff30.setValue(30f);
                    com.aspose.slides.internal.odf.PercentageElement alpha40 = (com.aspose.slides.internal.odf.PercentageElement)prstClr.getFactory().getChild("alpha").getElement();
                    alpha40.setValue(40f);
                }


                com.aspose.slides.internal.odf.EffectListParser effectLst = ((com.aspose.slides.internal.odf.EffectListParser)sp.getChildList().getParagraphProps().getLnSpc().getRunProps().getEffectParent().getChild("effectLst").getElement());
                // An outer shadow is added at distance 4 and direction 3, with its own preset
                // color at alpha 80.
                effectLst.getOuterShdwGetter().create();
                effectLst.getOuterShdw().setDist(4.0);
                effectLst.getOuterShdw().setDir(3.0);
                effectLst.getOuterShdw().setAlgn((byte)2);
                effectLst.getOuterShdw().setRotWithShape(false);

                com.aspose.slides.internal.odf.ColorTransformList prstClr = (com.aspose.slides.internal.odf.ColorTransformList)effectLst.getOuterShdw().getColorChoice().getChild("prstClr").getElement();
                prstClr.setValue(7);
                com.aspose.slides.internal.odf.PercentageElement alpha80 = (com.aspose.slides.internal.odf.PercentageElement)prstClr.getFactory().getChild("alpha").getElement();
                alpha80.setValue(80f);


                // The Latin font element is created before its typeface, pitch and family are set.
                sp.getChildList().getParagraphProps().getLnSpc().getRunProps().getLatin().create();

                sp.getChildList().getParagraphProps().getLnSpc().getRunProps().getLatinFont().setTypeface("Calibri");
                sp.getChildList().getParagraphProps().getLnSpc().getRunProps().getLatinFont().setPitch(((byte)34));
                sp.getChildList().getParagraphProps().getLnSpc().getRunProps().getLatinFont().setFamily((byte)0);
            }
        }

        // Adds one paragraph per line at level 2; child i is read right after the i-th create()
        // call, so the code relies on paragraphs being kept in creation order. An empty line array
        // adds no paragraphs.
        for (int i = 0; i < warnText.length; i++)
        {
            String b = warnText[i];
            sp.getChildList().getParagraphs().create();
            sp.getChildList().getChildren()[i].getLnSpc().create().setLevel(2);
            ((com.aspose.slides.internal.odf.TextRun)sp.getChildList().getChildren()[i].getRunParent().getChild("r").getElement()).setText(b);
        }
    }
}
