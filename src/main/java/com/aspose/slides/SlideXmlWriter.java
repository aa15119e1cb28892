/*
 * Serializes a presentation into an OPC zip package and writes the zip to an output stream.
 * writePresentation builds a PresentationPackage and a ConnectorWriteArgs context. It registers
 * every slide's part name first, then writes document metadata, masters with their layouts and
 * themes, the notes and handout masters, each slide with its notes and comments, and the
 * presentation-level parts. Each part is linked through package relationships. The args context is
 * shared by all helpers and supplies the numbered-part counters, the part-name, layout-part and
 * theme-part maps, and the write mode that the static helpers branch on. buildSlideContentType
 * serializes one slide into a throwaway package and returns its content type followed by a summary
 * of its relationships.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;

class SlideXmlWriter {
    /**
     * One-shot guard for writePresentation. It is set before any work starts, so even a run that
     * throws leaves the instance unable to write again.
     */
    private boolean written = false;

    /**
     * Serialization context for the current run, assigned by writePresentation or
     * buildSlideContentType. The instance helpers read this field rather than taking args as a
     * parameter.
     */
    private ConnectorWriteArgs args;

    /**
     * pptType selects the main part kind through createPresentationPart (0 to 5) and also decides
     * whether writeVbaProject emits a VBA part. options may be null, in which case no conformance
     * is set on the package.
     */
    public final void writePresentation(IPresentation presentation, com.aspose.slides.internal.io.Stream2 output, int pptType, IPptxOptions options, InterruptionToken interruptionToken) {
        // A second call on the same instance is rejected here, because the flag stays true after
        // the first call.
        if (written)
            throw new com.aspose.slides.exceptions.Exception("PptxSerializator instance can call WritePresentationToZipFile() method only once.");

        written = true;

        // The package is first saved into this in-memory zip, and only then is the zip copied to
        // output. Nothing reaches output unless the whole package is built.
        com.aspose.slides.internal.zip.ZipArchive m = new com.aspose.slides.internal.zip.ZipArchive();
        try {
            com.aspose.slides.internal.opc.PresentationPackage pack = new com.aspose.slides.internal.opc.PresentationPackage();
            try {
                if (options != null)
                    pack.setConformance(options.getConformance());

                // Every part written below shares this context, including its file-number counters
                // and lookup maps, so it must exist before the first addPart.
                args = new ConnectorWriteArgs(pack, presentation, null, options, interruptionToken);

                // The main part's content type follows pptType. The root relationship then marks
                // this part as the package's start part.
                com.aspose.slides.internal.opc.PackagePart2 pres = pack.addPart("/ppt/presentation.xml", null, createPresentationPart(pptType));
                pack.getRootRelationships().addRelationship(pres);

                writePresentationInfo(presentation, pres);
                writeCustomXmlParts(pack, presentation, args);
                writeCoreProperties(pack, presentation);
                writeAppProperties(pack, presentation);
                writeThumbnail(pack, presentation);
                writeCommentAuthors(pack, presentation);
                writeAuthors(pack, presentation);

                // Slide part names are reserved up front as /ppt/slides/slideN.xml, drawing N from
                // args' slide counter. writeSlide later reads each slide's name back from this map
                // instead of numbering it again.
                for (ISlide slide : presentation.getSlides()) {
                    args.getPartNames().addItem(slide, (
                            com.aspose.slides.ms.System.StringUtil.concatAll("/ppt/slides/slide",
                                    com.aspose.slides.ms.System.IntFormatter.format(args.getNextSlideFileNumber()), ".xml")));
                }

                // true asks writeMasterSlide to also write each master's layouts. writeSlide looks
                // up each slide's layout part through args, so masters and layouts must come
                // before the slide loop.
                for (IMasterSlide masterSlide : presentation.getMasters()) {
                    writeMasterSlide(pack, masterSlide, true, args);
                }

                // Must run before the slide loop, because writeNotesSlide links notes slides to
                // the package's first notes master in write mode 0.
                writeMasterNotesSlide(pack, presentation, args);
                writeHandoutMaster(pack, presentation, args);

                for (ISlide slide : presentation.getSlides()) {
                    writeSlide(pack, slide, args);
                }

                // The presentation part's own XML is written only after all slides, masters and
                // other parts exist, so the reader sees every part and relationship already in
                // args.
                new PresentationPropertiesReader(pres, args).writePresentationPart(presentation);
                writePresProps(pack, presentation);
                writeViewProperties(pack, presentation);
                writeCustomProperties(pack, presentation);
                writeVbaProject(pack, presentation, pptType);
                // The master theme is written here only if no master already produced a part for
                // it, because writeTheme skips themes already in args. The presentation part is
                // then related to whichever theme part is on record.
                writeTheme(pack, presentation.getMasterTheme(), args);
                pack.getPresentationPart().getTarget().addRelationship((
                        com.aspose.slides.internal.opc.PackagePart2) (args.getThemeParts().get_Item(presentation.getMasterTheme())));
                writeTableStyles(pack, presentation);
                writeDigitalSignatures(pack, presentation, args);
                // Saves every added part into the zip archive m. The next line copies the finished
                // archive to the caller's stream.
                pack.save(m);

                m.writeTo(output);

            } finally {
                // The package is disposed before the zip archive because its finally block is the
                // inner one. Both are disposed even when a write step throws.
                if (pack != null)
                    pack.dispose();
            }
        } finally {
            if (m != null)
                m.dispose();
        }
    }

    /**
     * Defaults allRels to true, so the result includes the relationship summary.
     */
    public final String buildSlideContentType(BaseSlide slide) {
        return buildSlideContentType(slide, true);
    }

    /**
     * Builds a new package and args on every call and overwrites the args field. Any instance
     * helper run afterwards therefore uses this throwaway context. The result is the part's
     * content type, followed by "; " plus an entry for each qualifying relationship when allRels
     * is true.
     */
    public final String buildSlideContentType(BaseSlide slide, boolean allRels) {
        com.aspose.slides.internal.opc.PresentationPackage pack = new com.aspose.slides.internal.opc.PresentationPackage();
        args = new ConnectorWriteArgs(pack, slide.getPresentation(), null, new PptxOptions(), InterruptionToken.getNone());

        // All slide names are registered, just as in writePresentation, so a Slide finds its own
        // name in the map. Serializers that look up other slides' names can also resolve them.
        for (ISlide s : slide.getPresentation().getSlides()) {
            args.getPartNames().addItem(s, (
                    com.aspose.slides.ms.System.StringUtil.concatAll("/ppt/slides/slide",
                            com.aspose.slides.ms.System.IntFormatter.format(args.getNextSlideFileNumber()), ".xml")));
        }

        // A slide that is not a Slide has no reserved name, so it is mapped to an empty string.
        // That empty string becomes the part name used by addPart below.
        if (!com.aspose.slides.internal.events2.TypeChecks.is(slide, Slide.class)) {
            args.getPartNames().addItem(slide, "");
        }

        Object part;

        // The first matching type picks the part kind and its serializer. A type outside the six
        // handled kinds ends in NotImplementedException.
        if (com.aspose.slides.internal.events2.TypeChecks.is(slide, Slide.class)) {
            part = pack.addPart((String) args.getPartNames().get_Item(slide), null, new com.aspose.slides.internal.opc.SlidePart());
            SlideSerializer serializer = new SlideSerializer(
                    (com.aspose.slides.internal.opc.PackagePart2) part, args, slide);
            serializer.writeSlideData((Slide) ((slide instanceof Slide) ? slide : null));
        } else if (com.aspose.slides.internal.events2.TypeChecks.is(slide, LayoutSlide.class)) {
            part = pack.addPart((String) args.getPartNames().get_Item(slide), null, new com.aspose.slides.internal.opc.SlideLayoutPart());
            LayoutSlideReader reader = new LayoutSlideReader(
                    (com.aspose.slides.internal.opc.PackagePart2) part, args, slide);
            reader.writeLayoutSlide((LayoutSlide) ((slide instanceof LayoutSlide) ? slide : null));
        } else if (com.aspose.slides.internal.events2.TypeChecks.is(slide, MasterSlide.class)) {
            part = pack.addPart((String) args.getPartNames().get_Item(slide), null, new com.aspose.slides.internal.opc.SlideMasterPart());
            MasterSlideReader reader = new MasterSlideReader(
                    (com.aspose.slides.internal.opc.PackagePart2) part, args, slide);
            reader.writeMasterSlide((MasterSlide) ((slide instanceof MasterSlide) ? slide : null), false);
        } else if (com.aspose.slides.internal.events2.TypeChecks.is(slide, NotesSlide.class)) {
            part = pack.addPart((String) args.getPartNames().get_Item(slide), null, new com.aspose.slides.internal.opc.NotesSlidePart());
            NotesSlideSerializer serializer = new NotesSlideSerializer(
                    (com.aspose.slides.internal.opc.PackagePart2) part, args, slide);
            serializer.writeNotesSlide((NotesSlide) ((slide instanceof NotesSlide) ? slide : null));
        } else if (com.aspose.slides.internal.events2.TypeChecks.is(slide, MasterNotesSlide.class)) {
            part = pack.addPart((String) args.getPartNames().get_Item(slide), null, new com.aspose.slides.internal.opc.NotesMasterPart());
            MasterNotesSlideSerializer serializer = new MasterNotesSlideSerializer(
                    (com.aspose.slides.internal.opc.PackagePart2) part, args, slide);
            serializer.writeMasterNotesSlide((MasterNotesSlide) ((slide instanceof MasterNotesSlide) ? slide : null));
        } else if (com.aspose.slides.internal.events2.TypeChecks.is(slide, MasterHandoutSlide.class)) {
            part = pack.addPart((String) args.getPartNames().get_Item(slide), null, new com.aspose.slides.internal.opc.HandoutMasterPart());
            HandoutMasterSerializer serializer = new HandoutMasterSerializer(
                    (com.aspose.slides.internal.opc.PackagePart2) part, args, slide);
            serializer.writeTo((MasterHandoutSlide) ((slide instanceof MasterHandoutSlide) ? slide : null));
        } else
            throw new NotImplementedException();

        // Starts empty, so the result is the bare content type when allRels is false or no
        // relationship qualifies.
        String typeName = com.aspose.slides.ms.System.StringUtil.empty;

        if (allRels) {
            // Relationships whose target contains "slide" are skipped, which leaves out slide,
            // layout and master links. Each remaining relationship adds "; " plus the target
            // part's byte length, or the raw target text when there is no part. For example,
            // content type T with one image part of 1200 bytes gives "T; 1200".
            for (com.aspose.slides.internal.opc.PackageRelationship2 rel : ((com.aspose.slides.internal.opc.PackagePart2) part).getTarget()) {
                if (rel.getTarget() == null || !com.aspose.slides.ms.System.StringUtil.containsString(rel.getTarget(), "slide")) {
                    if (rel.getPart() != null) {
                        typeName = com.aspose.slides.ms.System.StringUtil.concat2(typeName,
                                (com.aspose.slides.ms.System.StringUtil.concatAll("; ", com.aspose.slides.ms.System.LongFormatter.format(rel.getPart().getLength()))));
                    } else {
                        typeName = com.aspose.slides.ms.System.StringUtil.concat2(typeName,
                                (com.aspose.slides.ms.System.StringUtil.concatAll("; ", rel.getTarget())));
                    }
                }
            }
        }
        return com.aspose.slides.ms.System.StringUtil.concatAll(((com.aspose.slides.internal.opc.PackagePart2) part).getContentType(), typeName);
    }

    /**
     * Even values give the plain variant and odd values the macro-enabled one: 0/1 presentation,
     * 2/3 slide show, 4/5 template. Any other value throws.
     */
    private com.aspose.slides.internal.opc.VariantPartType createPresentationPart(int type) {
        com.aspose.slides.internal.opc.VariantPartType node;
        switch (type) {
            case 0:
                node = new com.aspose.slides.internal.opc.PresentationMainPart();
                break;

            case 1:
                node = new com.aspose.slides.internal.opc.MacroEnabledPresentationMainPart();
                break;

            case 2:
                node = new com.aspose.slides.internal.opc.SlideShowMainPart();
                break;

            case 3:
                node = new com.aspose.slides.internal.opc.MacroEnabledSlideShowMainPart();
                break;

            case 4:
                node = new com.aspose.slides.internal.opc.TemplateMainPart();
                break;

            case 5:
                node = new com.aspose.slides.internal.opc.MacroEnabledTemplateMainPart();
                break;

            default:
                throw new com.aspose.slides.exceptions.Exception();
        }
        return node;
    }

    /**
     * Adds relationships from the presentation part for the stored print settings and custom
     * shows. Each print-settings media entry is then ensured as a node in the package.
     */
    private void writePresentationInfo(IPresentation presentation, com.aspose.slides.internal.opc.PackagePart2 part) {
        PresentationPartData viewOptions = ((Presentation) presentation).getPartData();
        RelationshipApplier.applyRelations(part, viewOptions.getPrintSettings(), viewOptions.getCustomShows());

        for (MediaEntry mediaEntry : viewOptions.getPrintSettings()) {
            RelationshipApplier.ensureNode(args.getPackage(), mediaEntry);
        }
    }

    /**
     * Stamps the last-saved time in UTC on the presentation's own document properties before
     * serializing them. Saving therefore changes the in-memory properties as well as core.xml.
     */
    private void writeCoreProperties(com.aspose.slides.internal.opc.PresentationPackage pack, IPresentation presentation) {
        ((DocumentProperties) presentation.getDocumentProperties()).updateLastSavedTime(com.aspose.slides.ms.System.DoubleHolder.current().toUtc());
        com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart("/docProps/core.xml", null, new com.aspose.slides.internal.opc.CorePropertiesPart());

        CorePropertiesSerializer serializer = new CorePropertiesSerializer(part, args);
        serializer.writeCoreProperties(presentation.getDocumentProperties());
        pack.getRootRelationships().addRelationship(part);
    }

    /**
     * app.xml is written from the document properties together with the presentation itself, and
     * is linked from the package root.
     */
    private void writeAppProperties(com.aspose.slides.internal.opc.PresentationPackage pack, IPresentation presentation) {
        com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart("/docProps/app.xml", null, new com.aspose.slides.internal.opc.ExtendedPropertiesPart());
        new ExtendedPropertiesReader(part, args).writeExtendedProperties(presentation.getDocumentProperties(), presentation);
        pack.getRootRelationships().addRelationship(part);
    }

    /**
     * presProps.xml is always written and linked from the presentation part, not from the root.
     */
    private void writePresProps(com.aspose.slides.internal.opc.PresentationPackage pack, IPresentation presentation) {
        com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart("/ppt/presProps.xml", null,
                new com.aspose.slides.internal.opc.PresPropsPart());
        PresentationPrSerializer s = new PresentationPrSerializer(part, args);
        s.writePresentationPr(presentation);
        pack.getPresentationPart().getTarget().addRelationship(part);
    }

    /**
     * A zero count of custom properties leaves the package without a custom.xml part or
     * relationship.
     */
    private void writeCustomProperties(com.aspose.slides.internal.opc.PresentationPackage pack, IPresentation presentation) {
        if (presentation.getDocumentProperties().getCountOfCustomProperties() > 0) {
            com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart("/docProps/custom.xml", null, new com.aspose.slides.internal.opc.CustomPropertiesPart());
            pack.getRootRelationships().addRelationship(part);

            new CustomPropertiesReader(part, args).writeCustomProperties(presentation.getDocumentProperties());
        }
    }

    /**
     * Fills the stored view-properties model from the presentation's IViewProperties, then
     * serializes it into viewProps.xml.
     */
    private void writeViewProperties(com.aspose.slides.internal.opc.PresentationPackage pack, IPresentation presentation) {
        PresentationPartData viewOptions = ((Presentation) presentation).getPartData();
        // A missing selected-slide record is created with empty properties, so the code below can
        // read and fill it without null checks.
        if (viewOptions.getSelectedSlide() == null) {
            viewOptions.setSelectedSlide(new SelectedSlideRef());
            viewOptions.getSelectedSlide().setProperties(new com.aspose.slides.internal.odf.ViewPropertiesElementDataParser());
        }

        com.aspose.slides.internal.odf.ViewPropertiesElementDataParser viewProperties = viewOptions.getSelectedSlide().getProperties();

        int viewType;
        com.aspose.slides.IViewProperties presViewProperties = presentation.getViewProperties();
        // A last view of 0 leaves the stored value untouched. Values 1 to 8 are copied as is, and
        // any other value is written as 1.
        if (presViewProperties.getLastView() != 0) {
            viewType = presViewProperties.getLastView();

            int enumVal;
            switch (viewType) {
                case 0:
                    enumVal = 0;
                    break;
                case 1:
                    enumVal = 1;
                    break;
                case 2:
                    enumVal = 2;
                    break;
                case 3:
                    enumVal = 3;
                    break;
                case 4:
                    enumVal = 4;
                    break;
                case 5:
                    enumVal = 5;
                    break;
                case 6:
                    enumVal = 6;
                    break;
                case 7:
                    enumVal = 7;
                    break;
                case 8:
                    enumVal = 8;
                    break;
                default:
                    enumVal = 1;
                    break;
            }

            viewProperties.setLastView(enumVal);
        }
        // Only 1 and 0 set the flag to true or false. Any other value keeps whatever the stored
        // properties already hold.
        int showComments = presViewProperties.getShowComments();
        if (showComments == 1) {
            viewProperties.setShowComments(true);
        } else if (showComments == 0) {
            viewProperties.setShowComments(false);
        }

        // The normal, slide and notes view elements are created when absent, because the copy
        // calls below write into them and would otherwise have no target.
        if (viewProperties.getNormalViewPr() == null) {
            viewProperties.getNormalViewPrAdder().add();
        }

        if (viewProperties.getSlideViewPr() == null) {
            viewProperties.getSlideViewPrAdder().add();
        }

        if (viewProperties.getNotesViewPr() == null) {
            viewProperties.getNotesViewPrAdder().add();
        }

        NormalViewPropertiesReader.writeNormalView(((ViewProperties) presViewProperties).getNormalViewProperties(),
                viewProperties.getNormalViewPr());

        ViewPropertiesCopier.copy(presViewProperties.getSlideViewProperties(),
                viewProperties.getSlideViewPr().getCommonSlideViewPr().getCommonViewPr());

        ViewPropertiesCopier.copy(presViewProperties.getNotesViewProperties(), viewProperties.getNotesViewPr().getCommonSlideViewPr().getCommonViewPr());

        com.aspose.slides.internal.opc.PackagePart2 part;

        if (viewOptions.getSelectedSlide() == null) {
            String presProps = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\r\n<p:viewPr xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"><p:normalViewPr><p:restoredLeft sz=\"15620\"/><p:restoredTop sz=\"94660\"/></p:normalViewPr><p:slideViewPr><p:cSldViewPr><p:cViewPr varScale=\"1\"><p:scale><a:sx n=\"101\" d=\"100\"/><a:sy n=\"101\" d=\"100\"/></p:scale><p:origin x=\"-558\" y=\"-90\"/></p:cViewPr><p:guideLst><p:guide orient=\"horz\" pos=\"2160\"/><p:guide pos=\"2880\"/></p:guideLst></p:cSldViewPr></p:slideViewPr><p:notesTextViewPr><p:cViewPr><p:scale><a:sx n=\"1\" d=\"1\"/><a:sy n=\"1\" d=\"1\"/></p:scale><p:origin x=\"0\" y=\"0\"/></p:cViewPr></p:notesTextViewPr><p:gridSpacing cx=\"73736200\" cy=\"73736200\"/></p:viewPr>";

            part = pack.addPartWithData("/ppt/viewProps.xml", null, new com.aspose.slides.internal.opc.ViewPropsPart(), com.aspose.slides.internal.text3.TextEncoding.getDefault().getBytes(presProps));
        }
        else {
            // The part is filled by ViewPropertiesReader from the presentation, which reads the
            // model updated above through args.
            part = pack.addPart("/ppt/viewProps.xml", null, new com.aspose.slides.internal.opc.ViewPropsPart());
            new ViewPropertiesReader(part, args).writeViewProperties(presentation);
        }

        // viewProps.xml is related from the presentation part, not from the package root.
        pack.getPresentationPart().getTarget().addRelationship(part);
    }

    /**
     * Renders a JPEG thumbnail whose longer side is 256 pixels and whose other side scales with
     * the slide, rounded up. A 720x540 slide gives 256 by ceil(256*540/720) = 192. A 540x720 slide
     * gives 192 by 256. A square slide falls into the second branch and gives 256 by 256.
     */
    private void writeThumbnail(com.aspose.slides.internal.opc.PresentationPackage pack, IPresentation presentation) {
        com.aspose.slides.internal.drawing.SizeF slideSize = ((SlideSize) presentation.getSlideSize()).getSlideSizeData().getSize();

        com.aspose.slides.internal.drawing.Size size = (slideSize.getWidth() > slideSize.getHeight())
                ? new com.aspose.slides.internal.drawing.Size(256,
                com.aspose.slides.internal.events2.TypeChecks.toInt(
                        (com.aspose.slides.ms.System.MathHelper.ceiling(256.0F * slideSize.getHeight() / slideSize.getWidth())), 14))
                : new com.aspose.slides.internal.drawing.Size(com.aspose.slides.internal.events2.TypeChecks.toInt(
                (com.aspose.slides.ms.System.MathHelper.ceiling(256.0F * slideSize.getWidth() / slideSize.getHeight())), 14), 256);
        size = size.copy();

        com.aspose.slides.internal.fs.Bitmap bmpThumbnail = null;

        // Only the first slide is rendered. With no slides, a blank bitmap of the same size at 96
        // dpi is filled with the fill brush instead.
        if (presentation.getSlides().size() > 0)
            bmpThumbnail = ((Slide) presentation.getSlides().get_Item(0)).getThumbnailBitmap(size.copy());
        else {
            bmpThumbnail = new com.aspose.slides.internal.fs.Bitmap(size.getWidth(), size.getHeight());
            bmpThumbnail.setResolution(96.0F, 96.0F);

            com.aspose.slides.internal.fs.GraphicsContext gctx = com.aspose.slides.internal.fs.GraphicsContext.create(
                    bmpThumbnail);
            gctx.fillRectangle(com.aspose.slides.internal.drawing.Brushes.getFillBrush(), 0, 0,
                    size.getWidth(), size.getHeight());
        }

        com.aspose.slides.internal.io.MemoryStream s = new com.aspose.slides.internal.io.MemoryStream();
        bmpThumbnail.save(s, com.aspose.slides.internal.imaging.ImageFormat.getJpeg());

        com.aspose.slides.internal.opc.PackagePart2 thumbPart = pack.addPartWithData("/docProps/thumbnail.jpeg", null,
                new com.aspose.slides.internal.opc.ThumbnailPart(), s.toArray());
        pack.getRootRelationships().addRelationship(thumbPart);
    }

    /**
     * Writes each custom XML part as a numbered item plus a numbered itemProps part. The item is
     * related to its props part, and the presentation part is related to the item.
     */
    private void writeCustomXmlParts(com.aspose.slides.internal.opc.PresentationPackage pack, IPresentation presentation,
                                     ConnectorWriteArgs args) {
        for (Object item : ((Presentation) presentation).getAllCustomXmlParts()) {
            CustomXmlPart customXmlPart = (CustomXmlPart) item;
            // The provider hands addPart the next custom-XML number from args for the {0} slot.
            // Its delegate id combines args' identity hash with a fixed name, which ties the
            // counter to this args instance.
            com.aspose.slides.internal.opc.PackagePart2 part = pack.addPartWithData("/customXml/item{0}.xml",
                    new com.aspose.slides.internal.opc.DocumentLoader.Provider() {
                        @Override
                        public String getDelegateId() {
                            return System.identityHashCode(args) +
                                    "Aspose.Slides.PptxSerialization.PptxSerializationContext" +
                                    ".GetNextCustomXmlFileNumber()";
                        }

                        @Override
                        public int getValue() {
                            return args.getNextCustomXmlFileNumber();
                        }
                    }, new com.aspose.slides.internal.opc.CustomXmlItemPart(),
                    customXmlPart.getXmlData());

            // The properties part uses a separate counter from the item part, so the item and
            // props numbers advance independently.
            com.aspose.slides.internal.opc.PackagePart2 customXmlPropertiesPart = pack.addPart("/customXml/itemProps{0}.xml",
                    new com.aspose.slides.internal.opc.DocumentLoader.Provider() {
                        @Override
                        public String getDelegateId() {
                            return System.identityHashCode(args) +
                                    "Aspose.Slides.PptxSerialization.PptxSerializationContext" +
                                    ".GetNextCustomXmlPropsFileNumber()";
                        }

                        @Override
                        public int getValue() {
                            return args.getNextCustomXmlPropsFileNumber();
                        }
                    }, new com.aspose.slides.internal.opc.CustomXmlPropertiesPart());


            CustomXmlReader xmlSerializer = new CustomXmlReader(customXmlPropertiesPart, args);
            xmlSerializer.saveDatastoreItem(customXmlPart);
            part.getTarget().addRelationship(customXmlPropertiesPart);

            // The relationship from the presentation part to the item is stored in args against
            // the CustomXmlPart, so that it can be looked up later by the owning object.
            args.getCustomXmlRelationships().addItem(customXmlPart, pack.getPresentationPart().getTarget().addRelationship(part));
        }
    }

    /**
     * fileNumberInTarget controls both whether the layouts are written here and the flag passed to
     * the master reader. The returned part is also registered in args' part names under the
     * master.
     */
    static com.aspose.slides.internal.opc.PackagePart2 writeMasterSlide(com.aspose.slides.internal.opc.PresentationPackage pack,
                                                                        IMasterSlide masterSlide,
                                                                        boolean fileNumberInTarget,
                                                                        final ConnectorWriteArgs args) {
        com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart("/ppt/slideMasters/slideMaster{0}.xml",
                new com.aspose.slides.internal.opc.DocumentLoader.Provider() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(args) +
                                "Aspose.Slides.PptxSerialization.PptxSerializationContext" +
                                ".GetNextMasterSlideFileNumber()";
                    }

                    @Override
                    public int getValue() {
                        return args.getNextMasterSlideFileNumber();
                    }
                },
                new com.aspose.slides.internal.opc.SlideMasterPart());

        MasterSlideReader reader = new MasterSlideReader(part, args, masterSlide);

        // Only write mode 0 links the master from the presentation part. Modes 1 and 2 leave it
        // unlinked, and any other mode throws.
        switch (args.getWriteMode()) {
            case 0:
                pack.getPresentationPart().getTarget().addRelationship(part);
                break;

            case 2:
            case 1:
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception();
        }
        args.getPartNames().addItem(masterSlide, part.getUri());

        // Layouts are written before the master's own XML, because writeLayoutSlide adds the
        // master-to-layout relationships that the master content then finds on its part.
        if (fileNumberInTarget) {
            for (ILayoutSlide layoutSlide : masterSlide.getLayoutSlides()) {
                writeLayoutSlide(pack, layoutSlide, part, args);
            }
        }

        reader.writeMasterSlide(masterSlide, fileNumberInTarget);
        IMasterTheme theme = ((MasterThemeManager) masterSlide.getThemeManager()).getMasterTheme();

        // Several masters may share one theme. writeTheme writes it once, and each master then
        // relates to the recorded theme part.
        writeTheme(pack, theme, args);
        part.getTarget().addRelationship((com.aspose.slides.internal.opc.PackagePart2) (args.getThemeParts().get_Item(theme)));

        return part;
    }

    /**
     * Writes a layout as the next numbered slideLayout part and registers its URI in args. When a
     * parent is given, the layout and the parent are related in both directions. A null parent
     * leaves the layout unlinked.
     */
    static com.aspose.slides.internal.opc.PackagePart2 writeLayoutSlide(com.aspose.slides.internal.opc.PresentationPackage pack,
                                                                        ILayoutSlide layoutSlide,
                                                                        com.aspose.slides.internal.opc.PackagePart2 parent,
                                                                        final ConnectorWriteArgs args) {
        com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart("/ppt/slideLayouts/slideLayout{0}.xml",
                new com.aspose.slides.internal.opc.DocumentLoader.Provider() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(args) +
                                "Aspose.Slides.PptxSerialization.PptxSerializationContext" +
                                ".GetNextLayoutFileNumber()";
                    }

                    @Override
                    public int getValue() {
                        return args.getNextLayoutFileNumber();
                    }
                },
                new com.aspose.slides.internal.opc.SlideLayoutPart());
        new LayoutSlideReader(part, args, layoutSlide).writeLayoutSlide(layoutSlide);
        args.getPartNames().addItem(layoutSlide, part.getUri());


        if (parent != null) {
            part.getTarget().addRelationship(parent);
            parent.getTarget().addRelationship(part);
        }

        // The layout's override theme, if any, is written or reused and related from the layout
        // part through args.
        OverrideThemeUtil.updateOverrideTheme(layoutSlide.getThemeManager(), part.getTarget(), args);

        return part;
    }

    /**
     * At most one notes master is written, at the fixed name notesMaster1.xml. null is returned
     * when the presentation has none.
     */
    static com.aspose.slides.internal.opc.PackagePart2 writeMasterNotesSlide(com.aspose.slides.internal.opc.PresentationPackage pack,
                                                                             IPresentation presentation,
                                                                             ConnectorWriteArgs args) {
        IMasterNotesSlide masterNotesSlide = presentation.getMasterNotesSlideManager().getMasterNotesSlide();
        if (masterNotesSlide != null) {
            com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart("/ppt/notesMasters/notesMaster1.xml", null,
                    new com.aspose.slides.internal.opc.NotesMasterPart());
            MasterNotesSlideSerializer xmlSerializer = new MasterNotesSlideSerializer(part, args, masterNotesSlide);
            xmlSerializer.writeMasterNotesSlide(masterNotesSlide);

            // As for slide masters, only write mode 0 relates the notes master from the
            // presentation part. Modes 1 and 2 skip the link, and any other mode throws.
            switch (args.getWriteMode()) {
                case 0:
                    pack.getPresentationPart().getTarget().addRelationship(part);
                    break;

                case 1:
                case 2:
                    break;
                default:
                    throw new com.aspose.slides.exceptions.Exception();
            }

            IMasterTheme theme = ((MasterThemeManager) masterNotesSlide.getThemeManager()).getMasterTheme();
            writeTheme(pack, theme, args);
            part.getTarget().addRelationship((com.aspose.slides.internal.opc.PackagePart2) (args.getThemeParts().get_Item(theme)));

            return part;
        }
        return null;
    }

    /**
     * Writes a signature origin part only when at least one signature has both a certificate and
     * raw certificate data. Each such signature gets its own numbered sig part, linked from the
     * origin, and the origin is linked from the package root.
     */
    static com.aspose.slides.internal.opc.PackagePart2 writeDigitalSignatures(com.aspose.slides.internal.opc.PresentationPackage pack,
                                                                              IPresentation presentation,
                                                                              final ConnectorWriteArgs args) {
        boolean allowWrite = false;
        for (Object item : presentation.getDigitalSignatures()) {
            DigitalSignature digitalSignature = (DigitalSignature) item;
            if (digitalSignature.getCertificate() != null && digitalSignature.getCertificateData().getRawData() != null)
                allowWrite = true;
        }

        if (allowWrite) {
            com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart("/_xmlsignatures/origin.sigs", null, new com.aspose.slides.internal.opc.SignatureOriginPart());
            // The origin part is given empty data and created explicitly, because nothing else
            // serializes content into it.
            part.setData(new byte[0]);
            part.createPart();
            for (Object item : presentation.getDigitalSignatures()) {
                DigitalSignature digitalSignature = (DigitalSignature) item;
                // This repeats the filter from the first loop, so signatures lacking a certificate
                // or its raw data get no part even when others are written.
                if (digitalSignature.getCertificate() != null && digitalSignature.getCertificateData().getRawData() != null) {
                    com.aspose.slides.internal.opc.PackagePart2 sigPart = pack.addPart("/_xmlsignatures/sig{0}.xml",
                            new com.aspose.slides.internal.opc.DocumentLoader.Provider() {
                                @Override
                                public String getDelegateId() {
                                    return System.identityHashCode(args) +
                                            "Aspose.Slides.PptxSerialization.PptxSerializationContext" +
                                            ".GetNextDigitalSignatureFileNumber()";
                                }

                                @Override
                                public int getValue() {
                                    return args.getNextDigitalSignatureFileNumber();
                                }
                            }, new com.aspose.slides.internal.opc.XmlSignaturePart());

                    DigitalSignatureReader serializer = new DigitalSignatureReader(sigPart, args);
                    serializer.writeSignature(digitalSignature);
                    part.getTarget().addRelationship(sigPart);
                }
            }
            pack.getRootRelationships().addRelationship(part);
        }
        return null;
    }

    /**
     * commentAuthors.xml appears only when the collection reports at least one comment author.
     */
    private void writeCommentAuthors(com.aspose.slides.internal.opc.PresentationPackage pack, IPresentation presentation) {
        if (((CommentAuthorCollection) presentation.getCommentAuthors()).getCommentAuthorCount() > 0) {
            com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart("/ppt/commentAuthors.xml", null,
                    new com.aspose.slides.internal.opc.CommentAuthorsPart());
            new CommentAuthorList2(part, args).writeCommentAuthors(presentation);
            pack.getPresentationPart().getTarget().addRelationship(part);
        }
    }

    /**
     * authors.xml depends on a separate author count, so it can be present or absent independently
     * of commentAuthors.xml.
     */
    private void writeAuthors(com.aspose.slides.internal.opc.PresentationPackage pack, IPresentation presentation) {
        if (((CommentAuthorCollection) presentation.getCommentAuthors()).getAuthorCount() > 0) {
            com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart("/ppt/authors.xml", null, new com.aspose.slides.internal.opc.AuthorsPart());
            new NotesMasterReader(part, args).saveAuthors(presentation);
            pack.getPresentationPart().getTarget().addRelationship(part);
        }
    }

    /**
     * The slide's part name must already be registered in args, because it is read back here
     * rather than generated. The slide's XML is written last, after its notes and comments
     * relationships exist on the part.
     */
    static com.aspose.slides.internal.opc.PackagePart2 writeSlide(com.aspose.slides.internal.opc.PresentationPackage pack,
                                                                  ISlide slide, final ConnectorWriteArgs args) {
        com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart((String) args.getPartNames().get_Item(slide), null, new com.aspose.slides.internal.opc.SlidePart());
        SlideSerializer slideSerializer = new SlideSerializer(part, args, slide);

        // In mode 0 the slide is related to its layout's part, which must already be in args'
        // layout map, and the presentation part is related to the slide. Modes 1 and 2 add neither
        // relationship, and any other mode throws.
        switch (args.getWriteMode()) {
            case 0:
                part.getTarget().addRelationship(
                        (com.aspose.slides.internal.opc.PackagePart2) (args.getLayoutParts().get_Item(
                                slide.getLayoutSlide())));
                pack.getPresentationPart().getTarget().addRelationship(part);

                OverrideThemeUtil.updateOverrideTheme(slide.getThemeManager(), part.getTarget(),
                        args);
                break;

            case 1:
            case 2:
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception();
        }

        // Notes are handled in every mode. Comments are written in modes 0 and 1 only.
        writeNotesSlide(pack, slide, part, args);
        switch (args.getWriteMode()) {
            case 0:
            case 1:
                writeComments(pack, slide, part, args);
                writeModernComments(pack, slide, part, args);
                break;

            case 2:
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception();
        }

        slideSerializer.writeSlideData(slide);
        return part;
    }


    /**
     * A slide without a notes slide gets no part. Otherwise the notes part and the slide part are
     * related in both directions.
     */
    private static void writeNotesSlide(com.aspose.slides.internal.opc.PresentationPackage pack,
                                        ISlide slide,
                                        com.aspose.slides.internal.opc.PackagePart2 part,
                                        final ConnectorWriteArgs args) {
        if (slide.getNotesSlideManager().getNotesSlide() != null) {
            INotesSlide notesSlide = slide.getNotesSlideManager().getNotesSlide();
            com.aspose.slides.internal.opc.PackagePart2 notesSlidePart = pack.addPart(
                    "/ppt/notesSlides/notesSlide{0}.xml",
                    new com.aspose.slides.internal.opc.DocumentLoader.Provider() {
                        @Override
                        public String getDelegateId() {
                            return System.identityHashCode(args) +
                                    "Aspose.Slides.PptxSerialization.PptxSerializationContext" +
                                    ".GetNextNotesFileNumber()";
                        }

                        @Override
                        public int getValue() {
                            return args.getNextNotesFileNumber();
                        }
                    }, new com.aspose.slides.internal.opc.NotesSlidePart());

            NotesSlideSerializer notesSlideSerializer = new NotesSlideSerializer(notesSlidePart, args, notesSlide);
            notesSlidePart.getTarget().addRelationship(part);
            part.getTarget().addRelationship(notesSlidePart);

            switch (args.getWriteMode()) {
                case 0:
                    // Links the notes slide to the package's first notes master, which exists only
                    // because writeMasterNotesSlide ran earlier when the presentation has a notes
                    // master.
                    if (notesSlide.getPresentation().getMasterNotesSlideManager().getMasterNotesSlide() != null) {
                        com.aspose.slides.internal.opc.PackagePart2 rel = pack.getNotesMasters()[0];
                        notesSlidePart.getTarget().addRelationship(rel);
                    }
                    OverrideThemeUtil.updateOverrideTheme(notesSlide.getThemeManager(),
                            notesSlidePart.getTarget(), args);
                    break;

                case 1:
                case 2:
                    break;
                default:
                    throw new com.aspose.slides.exceptions.Exception();
            }

            notesSlideSerializer.writeNotesSlide(notesSlide);
        }
    }

    /**
     * The slide is cast to Slide to get its non-modern comments. An empty array produces no
     * comments part and no relationship.
     */
    private static void writeComments(com.aspose.slides.internal.opc.PresentationPackage pack,
                                      ISlide slide,
                                      com.aspose.slides.internal.opc.PackagePart2 slideXmlPart,
                                      final ConnectorWriteArgs args) {
        IComment[] commentList = ((Slide) slide).getNonModernSlideComments(null);
        if (commentList.length > 0) {
            com.aspose.slides.internal.opc.PackagePart2 commentsPart = pack.addPart(
                    "/ppt/comments/comment{0}.xml",
                    new com.aspose.slides.internal.opc.DocumentLoader.Provider() {
                        @Override
                        public String getDelegateId() {
                            return System.identityHashCode(args) +
                                    "Aspose.Slides.PptxSerialization.PptxSerializationContext" +
                                    ".GetNextCommentFileNumber()";
                        }

                        @Override
                        public int getValue() {
                            return args.getNextCommentFileNumber();
                        }
                    }, new com.aspose.slides.internal.opc.CommentsPart());

            new CommentsWriter(commentsPart, args).writeComments(commentList);
            slideXmlPart.getTarget().addRelationship(commentsPart);
        }
    }

    /**
     * Modern comments use their own counter and file-name pattern, so legacy and modern comment
     * parts can both exist for one slide.
     */
    private static void writeModernComments(com.aspose.slides.internal.opc.PresentationPackage pack,
                                            ISlide slide,
                                            com.aspose.slides.internal.opc.PackagePart2 slideXmlPart,
                                            final ConnectorWriteArgs args) {
        IComment[] modernCommentList = ((Slide) slide).getModernSlideComments(null);
        if (modernCommentList.length > 0) {
            com.aspose.slides.internal.opc.PackagePart2 commentsPart = pack.addPart(
                    "/ppt/comments/moderncomment{0}.xml",
                    new com.aspose.slides.internal.opc.DocumentLoader.Provider() {
                        @Override
                        public String getDelegateId() {
                            return System.identityHashCode(args) +
                                    "Aspose.Slides.PptxSerialization.PptxSerializationContext" +
                                    ".GetNextModernCommentFileNumber()";
                        }

                        @Override
                        public int getValue() {
                            return args.getNextModernCommentFileNumber();
                        }
                    }, new com.aspose.slides.internal.opc.ModernCommentsPart());

            new ModernCommentsWriter(commentsPart, args).writeModernComments(modernCommentList);
            slideXmlPart.getTarget().addRelationship(commentsPart);
        }
    }

    /**
     * At most one handout master is written, at the fixed name handoutMaster1.xml. Unlike the
     * other masters, it is related from the presentation part without checking the write mode.
     */
    private static void writeHandoutMaster(com.aspose.slides.internal.opc.PresentationPackage pack, IPresentation pres,
                                           ConnectorWriteArgs args) {
        IMasterHandoutSlide masterHandoutSlide = pres.getMasterHandoutSlideManager().getMasterHandoutSlide();
        if (masterHandoutSlide != null) {
            com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart("/ppt/handoutMasters/handoutMaster1.xml",
                    null, new com.aspose.slides.internal.opc.HandoutMasterPart());
            HandoutMasterSerializer handoutMasterSerializer = new HandoutMasterSerializer(part, args,
                    masterHandoutSlide);
            handoutMasterSerializer.writeTo(masterHandoutSlide);
            pack.getPresentationPart().getTarget().addRelationship(part);

            IMasterTheme theme = ((MasterThemeManager) masterHandoutSlide.getThemeManager()).getMasterTheme();
            writeTheme(pack, theme, args);
            part.getTarget().addRelationship((com.aspose.slides.internal.opc.PackagePart2) (args.getThemeParts().get_Item(theme)));
        }
    }

    /**
     * A null theme, or a theme already recorded in args, adds nothing. This is what lets masters
     * and the presentation share a single theme part.
     */
    private static void writeTheme(com.aspose.slides.internal.opc.PresentationPackage pack, IMasterTheme theme,
                                   final ConnectorWriteArgs args) {
        if (theme != null && !args.getThemeParts().containsKey(theme)) {
            com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart("/ppt/theme/theme{0}.xml",
                    new com.aspose.slides.internal.opc.DocumentLoader.Provider() {
                        @Override
                        public String getDelegateId() {
                            return System.identityHashCode(args) +
                                    "Aspose.Slides.PptxSerialization.PptxSerializationContext" +
                                    ".GetNextThemeFileNumber()";
                        }

                        @Override
                        public int getValue() {
                            return args.getNextThemeFileNumber();
                        }
                    }, new com.aspose.slides.internal.opc.ThemePart());
            new MasterThemeSerializer(part, args).saveMasterTheme(theme);
            args.getThemeParts().addItem(theme, part);
        }
    }

    /**
     * Shares args' theme-part map with master themes, so a recorded override theme is reused and
     * not written twice. The part is added through the package held in args.
     */
    static void writeThemeOverride(IOverrideTheme theme, final ConnectorWriteArgs args) {
        if (theme != null && !args.getThemeParts().containsKey(theme)) {
            com.aspose.slides.internal.opc.PackagePart2 part = args.getPackage().addPart("/ppt/theme/themeOverride{0}.xml",
                    new com.aspose.slides.internal.opc.DocumentLoader.Provider() {
                        @Override
                        public String getDelegateId() {
                            return System.identityHashCode(args) +
                                    "Aspose.Slides.PptxSerialization.PptxSerializationContext" +
                                    ".GetNextThemeOverrideFileNumber()";
                        }

                        @Override
                        public int getValue() {
                            return args.getNextThemeOverrideFileNumber();
                        }
                    }, new com.aspose.slides.internal.opc.ThemeOverridePart());
            new OverrideThemeSerializer(part, args).saveOverrideTheme(theme);
            args.getThemeParts().addItem(theme, part);
        }
    }

    /**
     * Requires both a VBA project and a macro-enabled pptType (1, 3 or 5). Otherwise the project
     * is dropped from the output.
     */
    private void writeVbaProject(com.aspose.slides.internal.opc.PresentationPackage pack,
                                 IPresentation presentation,
                                 int pptType) {
        // only the macro-enabled formats carry a VBA project
        boolean allowWrite = (pptType == 1) || (pptType == 3) || (pptType == 5);
        if (presentation.getVbaProject() != null && allowWrite) {
            com.aspose.slides.internal.opc.PackagePart2 part = pack.addPart("/ppt/vbaProject.bin", null,
                    new com.aspose.slides.internal.opc.PresentationType());
            new VbaProjectReader().write(part, presentation);
            pack.getPresentationPart().getTarget().addRelationship(part);
        }
    }

    /**
     * tableStyles.xml is always written and related from the presentation part, using the part
     * data's getPrintOptions value as the style list.
     */
    private void writeTableStyles(com.aspose.slides.internal.opc.PresentationPackage pack, IPresentation presentation) {
        com.aspose.slides.internal.opc.PackagePart2 tablePart = pack.addPart("/ppt/tableStyles.xml", null,
                new com.aspose.slides.internal.opc.TableStylesPart());
        TableStyleListSerializer tableStyleListSerializer = new TableStyleListSerializer(tablePart, args);
        tableStyleListSerializer.writeTableStyles(((Presentation) presentation).getPartData().getPrintOptions());
        pack.getPresentationPart().getTarget().addRelationship(tablePart);
    }

}
