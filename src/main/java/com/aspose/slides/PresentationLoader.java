/*
 * Loads a presentation package into a Presentation object. load opens the OPC package with a
 * processing step that checks the interruption token, and creates a ResourceRegistry that the part
 * readers share. It then runs the readers in a fixed order and wraps any runtime failure in a
 * slides exception. Readers that consume a package part mark it processed; readSlideContents later
 * keeps every still-unprocessed part as a raw entry and records relationship descriptors against
 * those entries. processShapeMedia runs last, filling media playback settings and zoom-frame
 * targets before hyperlinks are resolved, while the static helpers for modify-password checks,
 * property reading and volume mapping work without a load.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Both fields are overwritten by each load call, so two loads running on one instance at the same
 * time would share and overwrite the same registry and root part.
 */
class PresentationLoader {
    /**
     * Created anew by each load and passed to the readers; it carries the presentation and
     * interruption token and holds the shapes, slides by name, hyperlink index and mode that later
     * steps of the same load read back.
     */
    private ResourceRegistry registry;
    /**
     * Root presentation part of the package being loaded; readPresentationParts reads its
     * comment-author and notes-master relationships, so it depends on load having set this field
     * first.
     */
    private com.aspose.slides.internal.opc.PackagePart2 rootPart;

    public final void load(Presentation master_slide, com.aspose.slides.internal.io.Stream2 stream, com.aspose.slides.InterruptionToken token) {

        try {
            // The step handed to the package runs the token's interruption check, so a
            // cancellation requested while the package is parsed surfaces as an exception; its id
            // joins the token's identity hash with a fixed label.
            final com.aspose.slides.internal.opc.OpcPackage opcPackage = new com.aspose.slides.internal.opc.OpcPackage(stream, false, new com.aspose.slides.internal.encoding.ProcessingStep() {
                @Override
                public String getDelegateId() {
                    return (System.identityHashCode(token)) + "Aspose.Slides.InterruptionToken.ThrowIfInterruptionRequested()";
                }

                @Override
                public void run() {
                    token.throwIfInterruptionRequested();
                }
            });
            // The registry must exist before any reader runs, because every reader below receives
            // it.
            registry = new ResourceRegistry(master_slide, token);
            PresentationInternals internals = master_slide.getViewPropertiesInternal();
            rootPart = opcPackage.getRootPart();
            // The view type stored in the internals is derived from the root part's content type
            // string.
            internals.setViewType(RelationUtils.getDocumentType(rootPart.getContentType().getValue(), 0));
            // Custom XML and document properties are read first; each reader that consumes a part
            // marks it processed so that it is not kept again later.
            readCustomXmlParts(opcPackage, master_slide);
            readDocumentProperties(opcPackage, master_slide);
            readPresentationParts(master_slide);
            collectRelatedParts(opcPackage, master_slide);
            readAudioFrames(opcPackage, master_slide);
            readVideoFrames(opcPackage, master_slide);
            readPresentationTags(opcPackage, master_slide);
            readCommentAuthors(opcPackage, master_slide);
            indexRelationsByType(opcPackage, registry);
            readPresentationSettings(opcPackage, master_slide);
            readVbaProject(opcPackage, master_slide);
            readCustomShows(opcPackage, master_slide);
            readPrintOptions(opcPackage, master_slide);
            readViewProperties(opcPackage, master_slide);
            readDigitalSignatures(opcPackage, master_slide, registry);
            // Must stay after every reader that marks parts processed, because it stores whatever
            // is still unprocessed as raw entries; a reader moved after it would leave its part
            // stored twice.
            readSlideContents(opcPackage, master_slide, registry);
            // Runs last so that zoom frames are matched against slides and sections already
            // loaded, and hyperlinks are resolved after that.
            processShapeMedia(opcPackage, master_slide, registry);
        } catch (RuntimeException ex) {
            // Only RuntimeException is caught: package-format errors become
            // PptxUnsupportedFormatException and every other runtime failure PptxReadException,
            // both keeping the original as cause.
            if (com.aspose.slides.internal.lang.TypeChecks.isInstance(ex, com.aspose.slides.internal.opc.OpcException.class)) {
                throw new PptxUnsupportedFormatException(ex.getMessage(), ex);
            } else {
                throw new PptxReadException(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Copies the root part's bytes into a memory stream and rewinds it so the XML reader starts at
     * the beginning, then reports whether a p:modifyVerifier element is present; it works on the
     * package directly and needs no prior load.
     */
    public static boolean hasModifyVerifier(com.aspose.slides.internal.opc.OpcPackage opcPackage) {
        com.aspose.slides.internal.io.MemoryStream2 xmlMemoryStream = new com.aspose.slides.internal.io.MemoryStream2();
        xmlMemoryStream.write(opcPackage.getRootPart().getContent(), 0, opcPackage.getRootPart().getContent().length);
        xmlMemoryStream.seek(0, 0);
        com.aspose.slides.ms.System.Xml.XmlDocumentReader reader = com.aspose.slides.ms.System.Xml.XmlDocumentReader.create(xmlMemoryStream);
        return reader.hasElement("p:modifyVerifier");
    }

    /**
     * Returns false when the root part has no p:modifyVerifier element, so a package without a
     * modify password never verifies; otherwise the algorithm settings are read through the same
     * reader and checked against the given password.
     */
    public static boolean verifyModifyPassword(com.aspose.slides.internal.opc.OpcPackage opcPackage, String password) {
        com.aspose.slides.internal.io.MemoryStream2 xmlMemoryStream = new com.aspose.slides.internal.io.MemoryStream2();
        xmlMemoryStream.write(opcPackage.getRootPart().getContent(), 0, opcPackage.getRootPart().getContent().length);
        xmlMemoryStream.seek(0, 0);
        com.aspose.slides.ms.System.Xml.XmlDocumentReader reader = com.aspose.slides.ms.System.Xml.XmlDocumentReader.create(xmlMemoryStream);
        if (!reader.hasElement("p:modifyVerifier")) {
            return false;
        }
        return PasswordVerifier.verify(password, new com.aspose.slides.internal.odf.CryptoAlgorithmInfo(reader));
    }

    /**
     * Core and extended properties are read only when the protection manager reports encrypted
     * document properties, while custom properties are always applied; the core and extended parts
     * are marked processed either way, so readSlideContents never keeps them as raw entries.
     */
    final void readDocumentProperties(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide) {
        if (master_slide.getProtectionManager().getEncryptDocumentProperties()) {
            applyCoreProperties(opcPackage, master_slide.getDocumentProperties(), registry);
        }
        if (opcPackage.getCorePropertiesPart() != null) {
            opcPackage.getCorePropertiesPart().setProcessed(true);
        }
        if (opcPackage.getExtendedPropertiesPart() != null) {
            opcPackage.getExtendedPropertiesPart().setProcessed(true);
        }
        applyExtendedProperties(opcPackage, master_slide.getDocumentProperties(), registry);
    }

    private void readPresentationParts(IPresentation presentation) {
        com.aspose.slides.internal.opc.PackagePart2[] commentAuthorsPart = rootPart.getRelationshipsOf(new com.aspose.slides.internal.opc.CommentAuthorsFilter());
        // Only the first comment-authors relationship is read; any further ones are ignored here.
        if (commentAuthorsPart.length > 0) {
            new CommentAuthorList2(commentAuthorsPart[0], registry).readCommentAuthors(presentation);
        }
        com.aspose.slides.internal.opc.PackagePart2[] notesMasterPart = rootPart.getRelationshipsOf(new com.aspose.slides.internal.opc.NotesMasterFilter());
        if (notesMasterPart.length > 0) {
            // A debug assertion expects exactly one notes master; only the first is read.
            com.aspose.slides.internal.fr.DebugLog.assertCondition(notesMasterPart.length == 1);
            new NotesMasterReader(notesMasterPart[0], registry).read(presentation);
        }

    }

    /**
     * Passes every part related to any top-level part, over all relationship kinds selected by
     * ThemeType.ALL, to the registry's image resolver.
     */
    private void collectRelatedParts(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation presentation) {
        com.aspose.slides.internal.opc.PackagePart2[] topLevelParts = opcPackage.getTopLevelParts();
        int length = topLevelParts.length;
        for (int i = 0; i < length; i++) {
            for (com.aspose.slides.internal.opc.PackagePart2 other : topLevelParts[i].getRelationships(com.aspose.slides.internal.opc.ThemeType.ALL)) {
                // Checked once per related part, so a large package can be cancelled between
                // parts.
                registry.getBreak().throwIfInterruptionRequested();
                registry.resolveImage(other);
            }
        }
    }

    /**
     * Hands each package part whose content type starts with "audio/", such as "audio/mpeg", to
     * the registry, whichever slide references it.
     */
    private void readAudioFrames(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide) {
        for (com.aspose.slides.internal.opc.PackagePart2 next : opcPackage.getParts()) {
            if (com.aspose.slides.ms.System.StringUtil.startsWith(next.getContentType().getValue(), "audio/")) {
                registry.resolveAudio(next);
            }
        }
    }

    /**
     * Same scan as readAudioFrames but for content types starting with "video/", such as
     * "video/mp4".
     */
    private void readVideoFrames(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide) {
        for (com.aspose.slides.internal.opc.PackagePart2 next : opcPackage.getParts()) {
            if (com.aspose.slides.ms.System.StringUtil.startsWith(next.getContentType().getValue(), "video/")) {
                registry.resolveVideo(next);
            }
        }
    }

    /**
     * Returns with no change when the package has no tags part; otherwise the table-style list
     * serializer reads it into the presenter-view object. The argument must be a Presentation,
     * since it is cast.
     */
    private void readPresentationTags(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide) {
        if (opcPackage.getTagsPart() == null) {
            return;
        }
        new TableStyleListSerializer(opcPackage.getTagsPart(), registry).readTableStyles(((Presentation) master_slide).getViewPropertiesInternal().getPresenterView());
    }

    private void readCommentAuthors(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide) {
        // The master theme part goes straight to MasterThemeSerializer with no null check, unlike
        // the optional parts read by the other readers.
        new MasterThemeSerializer(opcPackage.getMasterThemePart(), registry).loadMasterTheme(master_slide);
    }

    /**
     * Groups slide parts by the target of their first slide-type relationship: the hyperlink index
     * maps each such target to a sorted list from part identifier to part. Example: slide parts A
     * and B whose first slide relationship both point to T give index[T] = {id of A: A, id of B:
     * B}.
     */
    static void indexRelationsByType(com.aspose.slides.internal.opc.OpcPackage opcPackage, ResourceRegistry registry) {
        for (com.aspose.slides.internal.opc.PackagePart2 next : opcPackage.getSlideParts()) {
            com.aspose.slides.internal.opc.PackageRelationship2[] filterRelationships = next.getTarget().filterRelationships(com.aspose.slides.internal.opc.SlideRelationshipTypes.SLIDE);
            // Parts with a null or empty slide-relationship array are left out of the index.
            if (filterRelationships != null && filterRelationships.length > 0) {
                SortedList hyperlinkIndex = registry.getHyperlinkIndex();
                // The inner list is created the first time a target is seen; the lookup that
                // follows relies on getHyperlinkIndex returning the same collection as the local
                // hyperlinkIndex.
                if (!hyperlinkIndex.containsKey(filterRelationships[0].getTarget())) {
                    registry.getHyperlinkIndex().addItem(filterRelationships[0].getTarget(), new SortedList());
                }
                ((SortedList)hyperlinkIndex.get_Item(filterRelationships[0].getTarget())).addItem(next.getIdentifier(), next);
            }
        }
    }

    private void readPresentationSettings(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide) {
        new PresentationPropertiesReader(opcPackage.getRootPart(), registry).read(master_slide);
        String presentationFormat = master_slide.getDocumentProperties().getPresentationFormat();
        // A null or empty format leaves the slide size exactly as the properties reader set it.
        if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(presentationFormat)) {
            return;
        }
        // The format is lower-cased and compared ignoring case, so "Widescreen" and "WIDESCREEN"
        // both match; the size is reset through setSize(16, 0) only when the current size also
        // reports type 16.
        if (com.aspose.slides.ms.System.StringUtil.equalsIgnoreCase("widescreen", com.aspose.slides.ms.System.StringUtil.toLowerCase(presentationFormat)) && ((SlideSize) master_slide.getSlideSize()).isSizeType(16)) {
            master_slide.getSlideSize().setSize(16, 0);
        }
    }

    private void readVbaProject(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide) {
        if (opcPackage.getVbaPart() == null) {
            return;
        }
        // The same VBA bytes are parsed into the presentation's project and also kept raw in the
        // internals together with the project's internal form; marking the part processed stops
        // readSlideContents from also storing it as a raw entry.
        new VbaProjectReader().read(opcPackage.getVbaPart().getContent(), master_slide);
        ((Presentation) master_slide).getViewPropertiesInternal().setVbaData(opcPackage.getVbaPart().getContent());
        ((Presentation) master_slide).getViewPropertiesInternal().setVbaProject(((VbaProject) master_slide.getVbaProject()).getInternal());
        opcPackage.getVbaPart().setProcessed(true);
    }

    /**
     * Keeps the thumbnail part's bytes as preview data and marks the part processed; returns at
     * once when there is no thumbnail part.
     */
    private void readCustomShows(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide) {
        if (opcPackage.getThumbnailPart() == null) {
            return;
        }
        ((Presentation) master_slide).getViewPropertiesInternal().setPreviewData(opcPackage.getThumbnailPart().getContent());
        opcPackage.getThumbnailPart().setProcessed(true);
    }

    /**
     * Reads the presentation-properties part into the presentation and marks it processed; returns
     * at once when the part is absent.
     */
    private void readPrintOptions(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide) {
        if (opcPackage.getPresentationPrPart() == null) {
            return;
        }
        new PresentationPrSerializer(opcPackage.getPresentationPrPart(), registry).readPresentationPr(master_slide);
        opcPackage.getPresentationPrPart().setProcessed(true);
    }

    private void readViewProperties(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide) {
        if (opcPackage.getViewPropsPart() == null) {
            return;
        }
        new ViewPropertiesReader(opcPackage.getViewPropsPart(), registry).read(master_slide);
        SelectedSlideRef selectedSlide = ((Presentation) master_slide).getViewPropertiesInternal().getSelectedSlide();
        // Without a selected-slide record or its view data, the last view, comment flag and
        // sub-view settings below are left untouched.
        if (selectedSlide == null || selectedSlide.getViewPr() == null) {
            return;
        }
        com.aspose.slides.internal.odf.ViewPropertiesElementDataParser viewPr = selectedSlide.getViewPr();
        IViewProperties viewProperties = master_slide.getViewProperties();
        int lastView = viewPr.getLastView();
        // Values 0 to 8 are passed through unchanged; any other value throws PptxReadException
        // whose message names the value through ViewType.
        switch (lastView) {
            case 0:
                viewProperties.setLastView(0);
                break;
            case 1:
                viewProperties.setLastView(1);
                break;
            case 2:
                viewProperties.setLastView(2);
                break;
            case 3:
                viewProperties.setLastView(3);
                break;
            case 4:
                viewProperties.setLastView(4);
                break;
            case 5:
                viewProperties.setLastView(5);
                break;
            case 6:
                viewProperties.setLastView(6);
                break;
            case 7:
                viewProperties.setLastView(7);
                break;
            case 8:
                viewProperties.setLastView(8);
                break;
            default:
                throw new PptxReadException(com.aspose.slides.ms.System.StringUtil.concat("Unknown view type: ", com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.odf.ViewType.class, lastView)));
        }
        // The boolean flag is stored as a byte, 1 when comments are shown and 0 otherwise.
        viewProperties.setShowComments((byte) (viewPr.getShowComments() ? 1 : 0));
        // The normal, slide and notes sub-properties are each applied only when present in the
        // read data.
        if (viewPr.getNormalViewPr() != null) {
            NormalViewPropertiesReader.apply(((ViewProperties) viewProperties).getNormalViewProperties(), viewPr.getNormalViewPr());
        }
        if (viewPr.getSlideViewPr() != null) {
            ViewPropertiesCopier.copy(viewProperties.getSlideViewProperties(), viewPr.getSlideViewPr().getCommonViewPr().getViewPrData());
        }
        if (viewPr.getNotesViewPr() != null) {
            ViewPropertiesCopier.copy(viewProperties.getNotesViewProperties(), viewPr.getNotesViewPr().getCommonViewPr().getViewPrData());
        }
    }

    /**
     * Reads each signature part into a new DigitalSignature added to the presentation and marks
     * the part processed, so none of them is later kept as a raw entry.
     */
    static void readDigitalSignatures(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide, ResourceRegistry registry) {
        for (com.aspose.slides.internal.opc.PackagePart2 next : opcPackage.getDigitalSignatureParts()) {
            DigitalSignature signature = new DigitalSignature();
            new DigitalSignatureReader(next, registry).read(signature);
            ((Presentation) master_slide).getDigitalSignatures().add(signature);
            next.setProcessed(true);
        }
        // The origin part and the load-option finish step are handled only when at least one
        // signature was read; finish is skipped when no load options were supplied.
        if (((Presentation) master_slide).getDigitalSignatures().size() > 0) {
            // The signature origin part is marked processed so readSlideContents does not keep it
            // as a raw entry.
            com.aspose.slides.internal.opc.PackagePart2 partByPath = opcPackage.getPartByPath("/_xmlsignatures/origin.sigs");
            if (partByPath != null) {
                partByPath.setProcessed(true);
            }
            LoadOptions loadOptions = ((Presentation) master_slide).getLoadOptions();
            if (loadOptions != null) {
                loadOptions.finish();
            }
        }
    }

    /**
     * Looks up the relationship target among the raw entries in the print settings, such as those
     * added by readSlideContents; a matching entry with a null or empty path takes the
     * relationship type as its path. A descriptor with the relationship's id, type, target and
     * target mode is appended whether or not an entry matches.
     */
    private static void addSlideItem(PresentationInternals internals, List<PartDescriptor> list, com.aspose.slides.internal.opc.PackageRelationship2 packageRelationship) {
        MediaEntry findEntry = internals.getPrintSettings().findEntry(packageRelationship.getTarget());
        if (findEntry != null) {
            if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(findEntry.getPath())) {
                findEntry.setPath(packageRelationship.getType());
            }
            list.addItem(new PartDescriptor(packageRelationship.getId(), packageRelationship.getType(), packageRelationship.getTarget(), packageRelationship.getTargetMode()));
        } else {
            list.addItem(new PartDescriptor(packageRelationship.getId(), packageRelationship.getType(), packageRelationship.getTarget(), packageRelationship.getTargetMode()));
        }
    }

    /**
     * Same entry lookup and path filling as addSlideItem, but a descriptor is added only when an
     * entry matches, and it carries an extra true flag.
     */
    private static void addSlideItemWithFlag(PresentationInternals internals, List<PartDescriptor> list, com.aspose.slides.internal.opc.PackageRelationship2 packageRelationship) {
        MediaEntry findEntry = internals.getPrintSettings().findEntry(packageRelationship.getTarget());
        if (findEntry != null) {
            if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(findEntry.getPath())) {
                findEntry.setPath(packageRelationship.getType());
            }
            list.addItem(new PartDescriptor(packageRelationship.getId(), packageRelationship.getType(), packageRelationship.getTarget(), packageRelationship.getTargetMode(), true));
        }
    }

    static void processShapeMedia(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide, ResourceRegistry registry) {
        Iterator it = registry.getShapes().iterator();
        try {
            while (it.hasNext()) {
                IShape next = (IShape) it.next();
                // Branches are tested in this order and each shape takes only the first that
                // matches, so the two specific zoom-frame types stay ahead of the general
                // IZoomFrame check.
                if (com.aspose.slides.internal.lang.TypeChecks.isInstance(next, IAudioFrame.class)) {
                    readAudioFrame((IAudioFrame) next);
                } else if (com.aspose.slides.internal.lang.TypeChecks.isInstance(next, IVideoFrame.class)) {
                    loadVideoFrame((IVideoFrame) next);
                } else if (com.aspose.slides.internal.lang.TypeChecks.isInstance(next, SummaryZoomFrame.class)) {
                    linkSummaryZoomFrame((SummaryZoomFrame) next, registry.getPresentation());
                } else if (com.aspose.slides.internal.lang.TypeChecks.isInstance(next, SectionZoomFrame.class)) {
                    linkSectionZoomFrame((SectionZoomFrame) next, registry.getPresentation());
                } else if (com.aspose.slides.internal.lang.TypeChecks.isInstance(next, IZoomFrame.class)) {
                    linkZoomFrameToSlide((IZoomFrame) next, registry.getPresentation());
                } else if (com.aspose.slides.internal.lang.TypeChecks.isInstance(next, AutoShape.class)) {
                    ((Shape) next).beforeDirtyChange();
                }
            }
        } finally {
            // The iterator is disposed even when a handler throws, if it supports disposal; the
            // other loops in this class follow the same pattern.
            if (com.aspose.slides.internal.lang.TypeChecks.canCast(it, IDisposable.class)) {
                ((IDisposable)it).dispose();
            }
        }
        // Hyperlinks are resolved only after every shape has been handled.
        registry.resolveHyperlinks();
    }

    private void readCustomXmlParts(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide) {
        for (com.aspose.slides.internal.opc.PackageRelationship2 next : opcPackage.getRootPart().getTarget().filterRelationships(com.aspose.slides.internal.opc.CustomXmlRelationshipTypes.CUSTOM_XML)) {
            com.aspose.slides.internal.opc.PackagePart2 part = next.getPart();
            // A custom-XML part without its own relationships is only marked processed and gets no
            // custom-XML object; one with relationships is resolved through the registry first, so
            // its properties have an object to fill.
            if (part.getTarget() != null) {
                ICustomXmlPart resolveCustomXmlPart = registry.resolveCustomXmlPart(part);
                com.aspose.slides.internal.opc.PackageRelationship2[] filterRelationships = part.getTarget().filterRelationships(com.aspose.slides.internal.opc.CustomXmlPropsRelationshipTypes.CUSTOM_XML_PROPS);
                // Only the first properties relationship is used; an empty properties part is not
                // read but is still marked processed.
                if (filterRelationships.length > 0) {
                    com.aspose.slides.internal.opc.PackagePart2 part2 = filterRelationships[0].getPart();
                    if (part2.getContent().length > 0) {
                        new CustomXmlReader(part2, registry).read(resolveCustomXmlPart);
                    }
                    part2.setProcessed(true);
                }
            } else {
                part.setProcessed(true);
            }
        }
    }

    /**
     * Keeps leftover parts as raw entries, then records relationship descriptors for the
     * presentation and for each registered slide-like part; the descriptor step looks up the
     * entries from the first step, so the two must keep this order.
     */
    static void readSlideContents(com.aspose.slides.internal.opc.OpcPackage opcPackage, IPresentation master_slide, ResourceRegistry registry) {
        PresentationInternals internals = ((Presentation) master_slide).getViewPropertiesInternal();
        // store the parts that no reader has processed
        for (com.aspose.slides.internal.opc.PackagePart2 next : opcPackage.getParts()) {
            // Relationship parts, empty-relationship parts, already processed parts and any path
            // starting with "ppt/slide" are skipped; that prefix also matches paths such as
            // "ppt/slideLayouts/..." and "ppt/slideMasters/...".
            if (!com.aspose.slides.internal.lang.TypeChecks.isInstance(next.getContentType(), com.aspose.slides.internal.opc.RelationshipInfo.class) && !next.isProcessed() && !com.aspose.slides.internal.lang.TypeChecks.isInstance(next.getContentType(), com.aspose.slides.internal.opc.EmptyRelationshipInfo.class) && !com.aspose.slides.ms.System.StringUtil.startsWith(next.getPath(), "ppt/slide")) {
                String str = "";
                if (next.getContentType().getParameters() != null) {
                    str = next.getContentType().getParameters().getName();
                }
                internals.getPrintSettings().addEntry(next.getIdentifier(), next.getContent(), next.getContentType().getValue(), str, next.getTarget());
                // Marking the part processed means a later pass stores it only once.
                next.setProcessed(true);
            }
        }
        // Mode 0 adds the root part's relationships and the layout relations to the custom-show
        // list; modes 1, 2 and 3 skip this, and any other mode throws ArgumentOutOfRangeException
        // before any slide data is filled.
        int mode = registry.getMode();
        if (mode == 0) {
            for (com.aspose.slides.internal.opc.PackageRelationship2 packageRelationship : opcPackage.getRootPart().getTarget().getRelationships()) {
                addSlideItem(internals, internals.getCustomShows(), packageRelationship);
            }
            for (com.aspose.slides.internal.opc.PackageRelationship2 packageRelationship2 : opcPackage.getLayoutRelations().getRelationships()) {
                addSlideItemWithFlag(internals, internals.getCustomShows(), packageRelationship2);
            }
        } else if (mode != 1 && mode != 2) {
            if (mode != 3) {
                throw new ArgumentOutOfRangeException();
            }
        }
        // Collects layout, slide, notes, master, theme and comment-author parts in that order;
        // each part whose identifier is registered in slidesByName gets every one of its
        // relationships added to that slide's data-store items, and unregistered parts are
        // skipped.
        List list = new List();
        for (com.aspose.slides.internal.opc.PackagePart2 packagePart2 : opcPackage.getLayoutParts()) {
            list.addItem(packagePart2);
        }
        for (com.aspose.slides.internal.opc.PackagePart2 packagePart22 : opcPackage.getSlideParts()) {
            list.addItem(packagePart22);
        }
        for (com.aspose.slides.internal.opc.PackagePart2 packagePart23 : opcPackage.getNotesParts()) {
            list.addItem(packagePart23);
        }
        for (com.aspose.slides.internal.opc.PackagePart2 packagePart24 : opcPackage.getMasterParts()) {
            list.addItem(packagePart24);
        }
        for (com.aspose.slides.internal.opc.PackagePart2 packagePart25 : opcPackage.getThemeParts()) {
            list.addItem(packagePart25);
        }
        for (com.aspose.slides.internal.opc.PackagePart2 packagePart26 : opcPackage.getCommentAuthorParts()) {
            list.addItem(packagePart26);
        }
        Iterator it = list.iterator();
        try {
            while (it.hasNext()) {
                com.aspose.slides.internal.opc.PackagePart2 next2 = (com.aspose.slides.internal.opc.PackagePart2) it.next();
                if (registry.getSlidesByName().containsKey(next2.getIdentifier())) {
                    ShapeDataBase slideDataStore = ((BaseSlide)(IBaseSlide) registry.getSlidesByName().get_Item(next2.getIdentifier())).getSlideDataStore();
                    for (com.aspose.slides.internal.opc.PackageRelationship2 packageRelationship3 : next2.getTarget().getRelationships()) {
                        addSlideItem(internals, slideDataStore.getItems(), packageRelationship3);
                    }
                }
            }
        } finally {
            if (com.aspose.slides.internal.lang.TypeChecks.canCast(it, IDisposable.class)) {
                ((IDisposable)it).dispose();
            }
        }
    }

    /**
     * Reads core properties and then extended properties into the given object, skipping whichever
     * part is absent; the registry is passed in as the storage argument.
     */
    static void applyCoreProperties(com.aspose.slides.internal.opc.OpcPackage opcPackage, IDocumentProperties documentProperties, com.aspose.slides.internal.opc.VmlStorage storage) {
        if (opcPackage.getCorePropertiesPart() != null) {
            new CorePropertiesSerializer(opcPackage.getCorePropertiesPart(), storage).readCoreProperties(documentProperties);
        }
        if (opcPackage.getExtendedPropertiesPart() != null) {
            new ExtendedPropertiesReader(opcPackage.getExtendedPropertiesPart(), storage).read(documentProperties);
        }
    }

    /**
     * Reads only the custom-properties part, when present, into the given properties.
     */
    static void applyExtendedProperties(com.aspose.slides.internal.opc.OpcPackage opcPackage, IDocumentProperties documentProperties, com.aspose.slides.internal.opc.VmlStorage storage) {
        if (opcPackage.getCustomPropertiesPart() != null) {
            new CustomPropertiesReader(opcPackage.getCustomPropertiesPart(), storage).read(documentProperties);
        }
    }

    /**
     * Derives the video frame's playback settings from the timing nodes of its slide that target
     * this frame; returns without any change when the slide has no timing settings.
     */
    private static void loadVideoFrame(IVideoFrame videoFrame) {
        MediaPlaybackSettings playOptions = ((VideoFrame) videoFrame).getPlayOptions();
        com.aspose.slides.internal.odf.SlideTimingElement settings = ((BaseSlide)videoFrame.getSlide()).getSlideDataStore().getSettings();
        if (settings == null) {
            return;
        }
        com.aspose.slides.internal.odf.FullScreenMediaNode fullScreenMediaNode = null;
        com.aspose.slides.internal.odf.NamedElement2[] collectInteractions = collectInteractions(settings.getTimeNodeList(), videoFrame);
        // Play mode starts at -1. Because the effect lookup and play-mode choice below sit inside
        // the loop, a frame with no matching interactions keeps -1 and its volume unchanged, and
        // with several interactions the last pass decides.
        playOptions.setPlayMode(-1);
        for (com.aspose.slides.internal.odf.NamedElement2 namedElement2 : collectInteractions) {
            if (com.aspose.slides.internal.lang.TypeChecks.isInstance(namedElement2.getElement(), com.aspose.slides.internal.odf.FullScreenMediaNode.class)) {
                fullScreenMediaNode = (com.aspose.slides.internal.odf.FullScreenMediaNode) namedElement2.getElement();
                // Hide-at-showing is the inverse of show-when-stopped, looping is set when the
                // duration parses to positive infinity, and rewind is set when the rewind value
                // equals 0.
                videoFrame.setHideAtShowing(true ^ fullScreenMediaNode.getMediaNode().getShowWhenStopped());
                videoFrame.setPlayLoopMode(AnimationTimingUtil.parseDuration(fullScreenMediaNode.getMediaNode().getCommonTimeNode().getDurationText()) == Float.POSITIVE_INFINITY);
                videoFrame.setFullScreenMode(fullScreenMediaNode.isFullScreen());
                videoFrame.setRewindVideo(fullScreenMediaNode.getMediaNode().getCommonTimeNode().getRewind() == 0);
                if (fullScreenMediaNode.getMediaNode().getMute()) {
                    videoFrame.setVolume(0);
                } else {
                    // An unmuted volume is bucketed through mapVolumeLevel; for example 65 becomes
                    // 2.
                    videoFrame.setVolume(mapVolumeLevel(fullScreenMediaNode.getMediaNode().getVol()));
                }
            }
            // Effects for this frame are gathered from every interactive sequence; only their
            // count is used below.
            List list = new List();
            Iterator iterator = videoFrame.getSlide().getTimeline().getInteractiveSequences().iterator();
            try {
                while (iterator.hasNext()) {
                    for (IEffect iEffect : ((ISequence) iterator.next()).getEffectsByShape(videoFrame)) {
                        list.addItem(iEffect);
                    }
                }
            } finally {
                if (com.aspose.slides.internal.lang.TypeChecks.canCast(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
            IEffect[] effectsByShape = videoFrame.getSlide().getTimeline().getMainSequence().getEffectsByShape(videoFrame);
            // Exactly one main-sequence effect plus one interactive effect: with a full-screen
            // node the slide count can select mode 2, otherwise trigger type 1 gives 3 and any
            // other trigger 0; without the node the mode is 0. Failing that, a single interactive
            // effect gives 1, and other counts leave the mode as it was.
            if (effectsByShape.length == 1 && list.size() == 1) {
                if (fullScreenMediaNode != null) {
                    // a slide count of 999 marks media that keeps playing across slides
                    if ((fullScreenMediaNode.getMediaNode().getNumSld() & 4294967295L) == 999) {
                        playOptions.setPlayMode(2);
                    } else {
                        playOptions.setPlayMode(effectsByShape[0].getTiming().getTriggerType() == 1 ? 3 : 0);
                    }
                } else {
                    playOptions.setPlayMode(0);
                }
            } else if (list.size() == 1) {
                playOptions.setPlayMode(1);
            }
            // Volume -1 is set when no full-screen node has been seen up to this pass.
            if (fullScreenMediaNode == null) {
                videoFrame.setVolume(-1);
            }
        }
    }

    /**
     * Scans every slide and sets the target where the slide id equals the stored target id; with
     * no match the target stays as it was, and with several matches the last one wins.
     */
    private static void linkZoomFrameToSlide(IZoomFrame iZoomFrame, Presentation presentation) {
        Iterator<ISlide> it = presentation.getSlides().iterator();
        try {
            while (it.hasNext()) {
                ISlide next = it.next();
                if (((ZoomFrame) iZoomFrame).getTargetSlideId() == ((Slide) next).getSlideId()) {
                    ((ZoomFrame) iZoomFrame).setTargetSlide(next);
                }
            }
        } finally {
            if (com.aspose.slides.internal.lang.TypeChecks.canCast(it, IDisposable.class)) {
                ((IDisposable)it).dispose();
            }
        }
    }

    /**
     * Finds each section whose GUID equals the frame's stored state, makes it the target section
     * and its starting slide the target slide; frames with no match are left unchanged.
     */
    private static void linkSectionZoomFrame(SectionZoomFrame SectionZoomFrame, Presentation presentation) {
        Iterator<ISection> it = presentation.getSections().iterator();
        try {
            while (it.hasNext()) {
                ISection next = it.next();
                if (com.aspose.slides.ms.System.Guids.areEqual(SectionZoomFrame.getState(), ((Section)(next)).getSectionGuid())) {
                    SectionZoomFrame.initTargetSection(next);
                    SectionZoomFrame.setTargetSlide(next.getStartedFromSlide());
                }
            }
        } finally {
            if (com.aspose.slides.internal.lang.TypeChecks.canCast(it, IDisposable.class)) {
                ((IDisposable)it).dispose();
            }
        }
    }

    /**
     * For each section, compares its GUID with the state of every summary-zoom entry and points
     * matching entries at that section, so the work grows with sections times entries; entries
     * with no match keep their previous target.
     */
    private static void linkSummaryZoomFrame(SummaryZoomFrame SummaryZoomFrame, Presentation presentation) {
        Iterator<ISection> it = presentation.getSections().iterator();
        try {
            while (it.hasNext()) {
                ISection next = it.next();
                Iterator<ISummaryZoomSection> it2 = SummaryZoomFrame.getSummaryZoomCollection().iterator();
                try {
                    while (it2.hasNext()) {
                        ISummaryZoomSection next2 = it2.next();
                        if (com.aspose.slides.ms.System.Guids.areEqual(((SummaryZoomSection)next2).getState(), ((Section) next).getSectionGuid())) {
                            ((SummaryZoomSection) next2).setTargetSection(next);
                        }
                    }
                } finally {
                    if (com.aspose.slides.internal.lang.TypeChecks.canCast(it2, IDisposable.class)) {
                        ((IDisposable) it2).dispose();
                    }
                }
            }
        } finally {
            if (com.aspose.slides.internal.lang.TypeChecks.canCast(it, IDisposable.class)) {
                ((IDisposable) it).dispose();
            }
        }
    }

    /**
     * Maps level 3, 2 and 1 to 0.8, 0.5 and 0.2; 0 and any other value give 0.0. Example:
     * mapVolumeLevel(65) gives 2, which maps here to 0.5.
     */
    static float mapPlayVolumeToFloat(int playMode) {
        float volume = 0.0f;
        if (playMode == 3) {
            volume = 0.8f;
        } else if (playMode == 2) {
            volume = 0.5f;
        } else if (playMode == 1) {
            volume = 0.2f;
        } else if (playMode == 0) {
            volume = 0.0f;
        }
        return volume;
    }

    /**
     * Buckets a volume by the thresholds 80, 50 and 20: 80 or more gives 3, 50 up to 80 gives 2,
     * 20 up to 50 gives 1. Everything lower gives 0, including negative values and NaN, for which
     * every comparison is false.
     */
    static int mapVolumeLevel(float volume) {
        int playMode = 0;
        if (volume >= 80.0f) {
            playMode = 3;
        } else if (volume >= 50.0f) {
            playMode = 2;
        } else if (volume >= 20.0f) {
            playMode = 1;
        } else if (volume >= 0.0f) {
            playMode = 0;
        }
        return playMode;
    }

    /**
     * Fills the audio frame's playback settings from the timing nodes of its slide that target
     * this frame.
     */
    private static void readAudioFrame(IAudioFrame audioFrame) {
        com.aspose.slides.internal.odf.SlideTimingElement settings;
        com.aspose.slides.internal.odf.NarrationMediaNode narrationMediaNode = null;
        com.aspose.slides.internal.odf.FullScreenMediaNode fullScreenMediaNode = null;
        ShapeDataBase slideDataStore = ((BaseSlide)audioFrame.getSlide()).getSlideDataStore();
        com.aspose.slides.internal.odf.MediaBehavior mediaBehavior = null;
        // Unlike loadVideoFrame, a missing timing block is created empty and stored on the slide,
        // so the lookups below always have settings.
        if (slideDataStore.getSettings() == null) {
            slideDataStore.setSettings(new com.aspose.slides.internal.odf.SlideTimingElement());
        }
        settings = slideDataStore.getSettings();
        com.aspose.slides.internal.odf.NamedElement2[] collectInteractions = collectInteractions(settings.getTimeNodeList(), audioFrame);
        // The last narration or full-screen node found supplies the media behavior; full-screen
        // nodes are also removed from the main sequence's extension list.
        for (com.aspose.slides.internal.odf.NamedElement2 node : collectInteractions) {
            if (com.aspose.slides.internal.lang.TypeChecks.isInstance(node.getElement(), com.aspose.slides.internal.odf.NarrationMediaNode.class)) {
                narrationMediaNode = (com.aspose.slides.internal.odf.NarrationMediaNode) node.getElement();
                mediaBehavior = narrationMediaNode.getMediaNode();
            } else if (com.aspose.slides.internal.lang.TypeChecks.isInstance(node.getElement(), com.aspose.slides.internal.odf.FullScreenMediaNode.class)) {
                fullScreenMediaNode = (com.aspose.slides.internal.odf.FullScreenMediaNode) node.getElement();
                mediaBehavior = fullScreenMediaNode.getMediaNode();
                ((Sequence) audioFrame.getSlide().getTimeline().getMainSequence()).getSettings().getExtList().removeItem(node);
            }
        }
        if (mediaBehavior != null) {
            audioFrame.setHideAtShowing(true ^ mediaBehavior.getShowWhenStopped());
            audioFrame.setPlayLoopMode(AnimationTimingUtil.parseDuration(mediaBehavior.getCommonTimeNode().getDurationText()) == Float.POSITIVE_INFINITY);
            ((AudioFrame) audioFrame).setRewindAudio(mediaBehavior.getCommonTimeNode().getRewind() == 0);
            // Same thresholds as mapVolumeLevel except below 20, where the volume is left
            // unchanged instead of being set to 0; for example 30 gives 1, and mute gives 0.
            if (mediaBehavior.getMute()) {
                audioFrame.setVolume(0);
            } else if (mediaBehavior.getVol() >= 80.0f) {
                audioFrame.setVolume(3);
            } else if (mediaBehavior.getVol() >= 50.0f) {
                audioFrame.setVolume(2);
            } else if (mediaBehavior.getVol() >= 20.0f) {
                audioFrame.setVolume(1);
            }
        }
        // Effects for this frame are gathered from every interactive sequence; only their count is
        // used below.
        List list = new List();
        Iterator iterator = audioFrame.getSlide().getTimeline().getInteractiveSequences().iterator();
        try {
            while (iterator.hasNext()) {
                for (IEffect iEffect : ((ISequence) iterator.next()).getEffectsByShape(audioFrame)) {
                    list.addItem(iEffect);
                }
            }
        } finally {
            if (com.aspose.slides.internal.lang.TypeChecks.canCast(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        IEffect[] effectsByShape = audioFrame.getSlide().getTimeline().getMainSequence().getEffectsByShape(audioFrame);
        // Play mode starts at -1: exactly one main-sequence effect with no interactive effects
        // gives 3 for trigger type 1 and 0 otherwise, a single interactive effect gives 1, and any
        // other count keeps -1.
        audioFrame.setPlayMode(-1);
        if (effectsByShape.length == 1 && list.size() == 0) {
            com.aspose.slides.internal.lang.TypeChecks.castTo(audioFrame, AudioFrame.class).playMode = effectsByShape[0].getTiming().getTriggerType() == 1 ? 3 : 0;
        } else if (list.size() == 1) {
            com.aspose.slides.internal.lang.TypeChecks.castTo(audioFrame, AudioFrame.class).playMode = 1;
        }
        // The narration flag and play-across-slides are set only when a narration node was found.
        if (narrationMediaNode != null) {
            com.aspose.slides.internal.lang.TypeChecks.castTo(audioFrame, AudioFrame.class).getPlayOptions().setNarration(narrationMediaNode.isNarration());
            // a slide count of 999 marks media that keeps playing across slides
            if (mediaBehavior != null && (mediaBehavior.getNumSld() & 4294967295L) == 999) {
                audioFrame.setPlayAcrossSlides(true);
            }
        }
        // With neither node found no behavior was applied above, and the volume is set to -1.
        if (narrationMediaNode == null && fullScreenMediaNode == null) {
            audioFrame.setVolume(-1);
        }
    }

    /**
     * Returns the timing nodes whose shape target matches the given shape, in depth-first order
     * with each node before the nodes found in its condition lists; a null list gives an empty
     * array.
     */
    static com.aspose.slides.internal.odf.NamedElement2[] collectInteractions(com.aspose.slides.internal.odf.TimeNodeList timeNodeList, IShape iShape) {
        List list = new List();
        collectInteractionsInto(list, timeNodeList, iShape);
        return (com.aspose.slides.internal.odf.NamedElement2[]) list.toArray(new com.aspose.slides.internal.odf.NamedElement2[0]);
    }

    private static void collectInteractionsInto(List<com.aspose.slides.internal.odf.NamedElement2> list, com.aspose.slides.internal.odf.TimeNodeList timeNodeList, IShape iShape) {
        if (timeNodeList == null) {
            return;
        }
        // Each node is checked for a direct target or for its media node's target, then its start
        // and end condition lists are searched recursively; no other child lists are followed.
        for (int i2 = 0; i2 < timeNodeList.getNodes().length; i2++) {
            com.aspose.slides.internal.odf.NamedElement2 element2 = timeNodeList.getNodes()[i2];
            if (com.aspose.slides.internal.lang.TypeChecks.isInstance(element2.getElement(), com.aspose.slides.internal.odf.TimeTargetElement.class)) {
                addMatchingShapeTarget(list, ((com.aspose.slides.internal.odf.TimeTargetElement) element2.getElement()).getTarget(), element2, iShape);
            } else {
                if (com.aspose.slides.internal.lang.TypeChecks.isInstance(element2.getElement(), com.aspose.slides.internal.odf.NarrationMediaNode.class)) {
                    addMatchingShapeTarget(list, ((com.aspose.slides.internal.odf.NarrationMediaNode) element2.getElement()).getMediaNode().getTargetElement().getTarget(), element2, iShape);
                } else if (com.aspose.slides.internal.lang.TypeChecks.isInstance(element2.getElement(), com.aspose.slides.internal.odf.FullScreenMediaNode.class)) {
                    addMatchingShapeTarget(list, ((com.aspose.slides.internal.odf.FullScreenMediaNode) element2.getElement()).getMediaNode().getTargetElement().getTarget(), element2, iShape);
                }
            }
            // Recursion needs a node name accepted by isValidNodeType and a non-null common time
            // node.
            if (AnimationTimingUtil.isValidNodeType(element2.getName())) {
                com.aspose.slides.internal.odf.TimeNodeBehavior commonTimeNode = AnimationTimingUtil.getCommonTimeNode(element2);
                if (commonTimeNode != null) {
                    if (commonTimeNode.getStCondLst() != null) {
                        collectInteractionsInto(list, commonTimeNode.getStCondLst(), iShape);
                    }
                    if (commonTimeNode.getEndCondLst() != null) {
                        collectInteractionsInto(list, commonTimeNode.getEndCondLst(), iShape);
                    }
                }
            }
        }
    }

    /**
     * Adds the outer node, not the target, when the target is an spTgt element whose shape id
     * equals the shape's id formatted as a number, ignoring case; for example spid "5" matches a
     * shape with id 5. Targets with other names and shapes that do not cast to Shape are skipped.
     */
    private static void addMatchingShapeTarget(List<com.aspose.slides.internal.odf.NamedElement2> list, com.aspose.slides.internal.odf.NamedElement2 namedElement2, com.aspose.slides.internal.odf.NamedElement2 namedElement22, IShape iShape) {
        if (namedElement2 == null || !"spTgt".equals(namedElement2.getName())) {
            return;
        }
        Shape shape2 = com.aspose.slides.internal.lang.TypeChecks.castTo(iShape, Shape.class);
        if (shape2 == null || !com.aspose.slides.ms.System.StringUtil.equalsIgnoreCase(((com.aspose.slides.internal.odf.TargetShapeElement) namedElement2.getElement()).getShapeId(), com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatNumber(shape2.getPptShapeId()))) {
            return;
        }
        list.addItem(namedElement22);
    }
}
