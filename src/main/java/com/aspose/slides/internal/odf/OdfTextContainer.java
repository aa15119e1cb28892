/*
 * Reads and writes a footer element's data from an ODF style: a display flag, up to six single
 * declaration blocks, an ordered list of body content elements, and left, center and right
 * regions. readContent walks the child nodes with an XmlReader and dispatches on each name's
 * position in elementNames. Single children go into their own fields, and content children are
 * appended to contentElements in document order. writeXml emits the same data back through a
 * RelationshipUriResolver in a fixed order: declarations, then content, then regions. The integer
 * case labels in every switch are positions in elementNames, which ties all three methods to that
 * one table.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Footer element data of an ODF style: text declarations, body content elements
 * and the left, center and right regions.
 */
public class OdfTextContainer extends ElementBase {
    /**
     * Defaults to true in setDefaults, so a missing display attribute reads as true. writeXml
     * emits the attribute only when this is false.
     */
    private boolean displayTrackedChanges;
    /**
     * Each of the six declaration fields holds at most one child. If the input repeats an element,
     * the later one replaces the earlier one. A null field means the element was absent, and
     * writeXml skips it.
     */
    private TrackedChanges3 trackedChanges;
    private VariableDeclsElement variableDecls;
    private SequenceDeclsElement sequenceDecls;
    private UserFieldDecls userFieldDecls;
    private DdeConnectionDecls ddeConnectionDecls;
    private HyperlinkElement3 alphabeticalIndexAutoMarkFile;
    /**
     * Body content in document order, each item paired with its element name. The name decides
     * which writer is used and which tag is written. Repeated names are all kept.
     */
    private List<NamedElement2> contentElements;
    /**
     * The three region fields follow the same rule as the declaration fields: one each, the last
     * one read wins, and null ones are not written.
     */
    private ParagraphContainer regionLeft;
    private ParagraphContainer regionCenter;
    private ParagraphContainer regionRight;

    /**
     * Each of these objects only reports an identifier string through getDelegateId. The one
     * exception is addContentElementsDelegate, whose create method builds and appends a content
     * element.
     */
    private TrackedChanges3.AddChangedRegionDelegate addTrackedChangesDelegate;
    private TrackedChanges3.AppendChangedRegionDelegate setTrackedChangesDelegate;
    private VariableDeclsElement.VariableDeclsAdder addVariableDeclsDelegate;
    private VariableDeclsElement.VariableDeclsSetter setVariableDeclsDelegate;
    private SequenceDeclsElement.AddDelegate addSequenceDeclsDelegate;
    private SequenceDeclsElement.AppendDelegate setSequenceDeclsDelegate;
    private UserFieldDecls.AddUserFieldDeclsDelegate addUserFieldDeclsDelegate;
    private UserFieldDecls.AppendUserFieldDeclsDelegate setUserFieldDeclsDelegate;
    private DdeConnectionDecls.DdeConnectionDeclsAdder addDdeConnectionDeclsDelegate;
    private DdeConnectionDecls.DdeConnectionDeclsSetter setDdeConnectionDeclsDelegate;
    private HyperlinkElement3.HyperlinkEnd addAlphabeticalIndexAutoMarkFileDelegate;
    private HyperlinkElement3.HyperlinkStart setAlphabeticalIndexAutoMarkFileDelegate;
    private NamedElement2.ElementFactory addContentElementsDelegate;
    private ParagraphContainer.AddHandler addRegionLeftDelegate;
    private ParagraphContainer.AppendHandler setRegionLeftDelegate;
    private ParagraphContainer.AddHandler addRegionCenterDelegate;
    private ParagraphContainer.AppendHandler setRegionCenterDelegate;
    private ParagraphContainer.AddHandler addRegionRightDelegate;
    private ParagraphContainer.AppendHandler setRegionRightDelegate;


    /**
     * Reads this element's attributes, then consumes child nodes until it reaches the end node
     * whose name equals the starting element's name. Each recognised child's constructor reads
     * that child's own subtree from the same reader.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // Captured before readAttributes moves the reader onto attributes. It is needed later to
        // recognise this element's own end node.
        final String rootName = reader.getName();
        readAttributes(reader);

        // An empty element has no children and no separate end node. Entering the loop here would
        // read past this element into its siblings.
        if (reader.isEmptyElement()) {
            return;
        }

        // Set only after skipElement. In that case the reader already stands on the next node, and
        // a further moveNext would lose that node.
        boolean unknown = false;

        // after a skipped element the reader already stands on the next node; stop at this element's end node (15)
        while ((unknown && !reader.isEof() || reader.moveNext())
                && (reader.getNodeType() != 15 || !StringExtensions.isEqual(reader.getName(), rootName))) {
            // A recognised child leaves the reader at that child's end, so the next pass must
            // advance with moveNext again.
            unknown = false;

            // element node
            if (reader.getNodeType() == 1) {
                // For example, "p" is position 7 in elementNames, so it becomes a
                // TextElementContent appended under the name "p". Text, whitespace and other
                // non-element nodes fall through this if and are ignored.
                switch (elementNames.indexOf(reader.getName())) {
                    case 0:
                        // Assigning the field directly means a second tracked-changes element
                        // overwrites the first one.
                        trackedChanges = new TrackedChanges3(reader);
                        continue;
                    case 1:
                        variableDecls = new VariableDeclsElement(reader);
                        continue;
                    case 2:
                        sequenceDecls = new SequenceDeclsElement(reader);
                        continue;
                    case 3:
                        userFieldDecls = new UserFieldDecls(reader);
                        continue;
                    case 4:
                        ddeConnectionDecls = new DdeConnectionDecls(reader);
                        continue;
                    case 5:
                        alphabeticalIndexAutoMarkFile = new HyperlinkElement3(reader);
                        continue;
                    case 6:
                        // Cases 6 to 21 wrap the parsed object in a NamedElement2 under its
                        // literal name. writeXml later uses that name to pick the cast and the
                        // tag.
                        OdfTextParser heading = new OdfTextParser(reader);
                        contentElements.addItem(new NamedElement2("h", heading));
                        continue;
                    case 7:
                        TextElementContent paragraph = new TextElementContent(reader);
                        contentElements.addItem(new NamedElement2("p", paragraph));
                        continue;
                    case 8:
                        ListElement list = new ListElement(reader);
                        contentElements.addItem(new NamedElement2("list", list));
                        continue;
                    case 9:
                        TableElement table = new TableElement(reader);
                        contentElements.addItem(new NamedElement2("table", table));
                        continue;
                    case 10:
                        SectionElement section = new SectionElement(reader);
                        contentElements.addItem(new NamedElement2("section", section));
                        continue;
                    case 11:
                        TableOfContentElement tocElement = new TableOfContentElement(reader);
                        contentElements.addItem(new NamedElement2("table-of-content", tocElement));
                        continue;
                    case 12:
                        IllustrationIndexElement illustrationIndex = new IllustrationIndexElement(reader);
                        contentElements.addItem(new NamedElement2("illustration-index", illustrationIndex));
                        continue;
                    case 13:
                        TableIndexElement tableIndex = new TableIndexElement(reader);
                        contentElements.addItem(new NamedElement2("table-index", tableIndex));
                        continue;
                    case 14:
                        ObjectIndexElement objectIndex = new ObjectIndexElement(reader);
                        contentElements.addItem(new NamedElement2("object-index", objectIndex));
                        continue;
                    case 15:
                        UserIndex userIndex = new UserIndex(reader);
                        contentElements.addItem(new NamedElement2("user-index", userIndex));
                        continue;
                    case 16:
                        AlphabeticalIndexElement alphabeticalIndex = new AlphabeticalIndexElement(reader);
                        contentElements.addItem(new NamedElement2("alphabetical-index", alphabeticalIndex));
                        continue;
                    case 17:
                        BibliographySource bibliography = new BibliographySource(reader);
                        contentElements.addItem(new NamedElement2("bibliography", bibliography));
                        continue;
                    case 18:
                        IndexTitle indexTitle = new IndexTitle(reader);
                        contentElements.addItem(new NamedElement2("index-title", indexTitle));
                        continue;
                    case 19:
                        // The three change cases (19 to 21) share ChangeReferenceElement. Only the
                        // stored name ("change", "change-start" or "change-end") tells them apart
                        // when they are written back.
                        ChangeReferenceElement change = new ChangeReferenceElement(reader);
                        contentElements.addItem(new NamedElement2("change", change));
                        continue;
                    case 20:
                        ChangeReferenceElement changeStart = new ChangeReferenceElement(reader);
                        contentElements.addItem(new NamedElement2("change-start", changeStart));
                        continue;
                    case 21:
                        ChangeReferenceElement changeEnd = new ChangeReferenceElement(reader);
                        contentElements.addItem(new NamedElement2("change-end", changeEnd));
                        continue;
                    case 22:
                        // The regions are kept in fields rather than in contentElements, so
                        // writeXml always emits them after all content, whatever their input
                        // position.
                        regionLeft = new ParagraphContainer(reader);
                        continue;
                    case 23:
                        regionCenter = new ParagraphContainer(reader);
                        continue;
                    case 24:
                        regionRight = new ParagraphContainer(reader);
                        continue;
                    // Unlisted names land here, and so does "style:display" at position 25 if it
                    // appears as an element. Their whole subtree is skipped and not stored, so
                    // they are absent from the written output.
                    default:
                        reader.skipElement();
                        unknown = true;
                        continue;
                }
            }
        }
    }

    /**
     * Scans every attribute of the current element and sets displayTrackedChanges on a match at
     * position 25. Any other attribute is ignored.
     */
    private void readAttributes(XmlReader reader) {
        boolean done;

        while (reader.moveToNextAttribute()) {
            // A plain namespace declaration carries no data for this element.
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }

            done = true;

            // First attempt: the attribute's local name is looked up directly. done becomes false
            // on a miss so the second lookup runs.
            switch (elementNames.indexOf(reader.getAttributeLocalName())) {
                case 25:
                    this.displayTrackedChanges = XmlNumberConverter.toBoolean(reader.getAttributeValue());
                    break;
                default:
                    done = false;
            }
            if (done) continue;

            // Second attempt: the name produced by resolveName is looked up in the same table. A
            // miss here is ignored.
            switch (elementNames.indexOf(resolveName(reader))) {
                case 25:
                    this.displayTrackedChanges = XmlNumberConverter.toBoolean(reader.getAttributeValue());
                    break;
                default:
                    break;
            }
        }

        // Returns the reader from the last attribute to the element node. readContent's
        // isEmptyElement check and its moveNext loop rely on starting there.
        reader.moveToElement();
    }

    /**
     * Builds the object from the element the reader currently stands on, through the base class's
     * readFrom.
     */
    public OdfTextContainer(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty object through the base class's initialize, for code that fills it
     * programmatically before calling writeXml.
     */
    public OdfTextContainer() {
        initialize();
    }

    /**
     * readContent and writeXml use contentElements without a null check, so the list must exist
     * before either one runs.
     */
    @Override
    protected void setDefaults() {
        displayTrackedChanges = true;
        contentElements = new List<NamedElement2>();
    }

    /**
     * Fills every delegate field with an anonymous object. All except the content-element factory
     * only answer getDelegateId with a fixed identifier string.
     */
    @Override
    protected void initDelegates() {
        addTrackedChangesDelegate = new TrackedChanges3.AddChangedRegionDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.AddTrackedChangesInternal()";
            }
        };

        setTrackedChangesDelegate = new TrackedChanges3.AppendChangedRegionDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.SetTrackedChangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TrackedChangesElementData)";
            }
        };

        addVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.AddVariableDeclsInternal()";
            }
        };

        setVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.SetVariableDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_VariableDeclsElementData)";
            }
        };

        addSequenceDeclsDelegate = new SequenceDeclsElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.AddSequenceDeclsInternal()";
            }
        };

        setSequenceDeclsDelegate = new SequenceDeclsElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.SetSequenceDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SequenceDeclsElementData)";
            }
        };

        addUserFieldDeclsDelegate = new UserFieldDecls.AddUserFieldDeclsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.AddUserFieldDeclsInternal()";
            }
        };

        setUserFieldDeclsDelegate = new UserFieldDecls.AppendUserFieldDeclsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.SetUserFieldDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserFieldDeclsElementData)";
            }
        };

        addDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.AddDdeConnectionDeclsInternal()";
            }
        };

        setDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.SetDdeConnectionDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DdeConnectionDeclsElementData)";
            }
        };

        addAlphabeticalIndexAutoMarkFileDelegate = new HyperlinkElement3.HyperlinkEnd() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.AddAlphabeticalIndexAutoMarkFileInternal()";
            }
        };

        setAlphabeticalIndexAutoMarkFileDelegate = new HyperlinkElement3.HyperlinkStart() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.SetAlphabeticalIndexAutoMarkFileInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexAutoMarkFileElementData)";
            }
        };

        // The one delegate with behaviour: create forwards to createContentElement. The caller
        // therefore receives an element that is already appended to contentElements.
        addContentElementsDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.AddContentElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String elementName2) {
                return createContentElement(elementName2);
            }
        };

        addRegionLeftDelegate = new ParagraphContainer.AddHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.AddRegionLeftInternal()";
            }
        };

        setRegionLeftDelegate = new ParagraphContainer.AppendHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.SetRegionLeftInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData)";
            }
        };

        addRegionCenterDelegate = new ParagraphContainer.AddHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.AddRegionCenterInternal()";
            }
        };

        setRegionCenterDelegate = new ParagraphContainer.AppendHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.SetRegionCenterInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData)";
            }
        };

        addRegionRightDelegate = new ParagraphContainer.AddHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.AddRegionRightInternal()";
            }
        };

        setRegionRightDelegate = new ParagraphContainer.AppendHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterElementData.SetRegionRightInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /**
     * The resolver call with uri and element name comes before any attribute or child is written.
     * The finish call comes after the last region, so everything written in between belongs to
     * this element.
     */
    @Override
    public void writeXml(String uri, RelationshipUriResolver relationshipResolver, String elementName2) {
        relationshipResolver.addRelationship(uri, elementName2, null);

        // The attribute is written only in the non-default case, and the value is then always
        // "false". It is set before any child is written.
        if (!displayTrackedChanges) {
            relationshipResolver.setAttributeValue("style:display", (displayTrackedChanges ? "true" : "false"));
        }

        // The declarations are written in a fixed order and under the "text" prefix, regardless of
        // the order in which they were read.
        if (trackedChanges != null) {
            trackedChanges.writeXml("text", relationshipResolver, "tracked-changes");
        }

        if (variableDecls != null) {
            variableDecls.writeXml("text", relationshipResolver, "variable-decls");
        }

        if (sequenceDecls != null) {
            sequenceDecls.writeXml("text", relationshipResolver, "sequence-decls");
        }

        if (userFieldDecls != null) {
            userFieldDecls.writeXml("text", relationshipResolver, "user-field-decls");
        }

        if (ddeConnectionDecls != null) {
            ddeConnectionDecls.writeXml("text", relationshipResolver, "dde-connection-decls");
        }

        if (alphabeticalIndexAutoMarkFile != null) {
            alphabeticalIndexAutoMarkFile.writeXml("text", relationshipResolver, "alphabetical-index-auto-mark-file");
        }

        // Items are written in list order, which is the document order from readContent or the
        // order of createContentElement calls.
        Iterator iterator = contentElements.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 namedElement = (NamedElement2) iterator.next();
                // Dispatches on the stored name, not on the runtime type. That is how the three
                // ChangeReferenceElement items keep their distinct tags.
                switch (elementNames.indexOf(namedElement.getName())) {
                    case 6:
                        OdfTextParser heading = (OdfTextParser) namedElement.getElement();
                        heading.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 7:
                        TextElementContent paragraph = (TextElementContent) namedElement.getElement();
                        paragraph.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 8:
                        ListElement list = (ListElement) namedElement.getElement();
                        list.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 9:
                        TableElement table = (TableElement) namedElement.getElement();
                        // Tables alone are written under the "table" prefix. Every other content
                        // element uses "text".
                        table.writeXml("table", relationshipResolver, namedElement.getName());
                        break;
                    case 10:
                        SectionElement section = (SectionElement) namedElement.getElement();
                        section.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 11:
                        TableOfContentElement tocElement = (TableOfContentElement) namedElement.getElement();
                        tocElement.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 12:
                        IllustrationIndexElement illustrationIndex = (IllustrationIndexElement) namedElement.getElement();
                        illustrationIndex.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 13:
                        TableIndexElement tableIndex = (TableIndexElement) namedElement.getElement();
                        tableIndex.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 14:
                        ObjectIndexElement objectIndex = (ObjectIndexElement) namedElement.getElement();
                        objectIndex.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 15:
                        UserIndex userIndex = (UserIndex) namedElement.getElement();
                        userIndex.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 16:
                        AlphabeticalIndexElement alphabeticalIndex = (AlphabeticalIndexElement) namedElement.getElement();
                        alphabeticalIndex.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 17:
                        BibliographySource bibliography = (BibliographySource) namedElement.getElement();
                        bibliography.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 18:
                        IndexTitle indexTitle = (IndexTitle) namedElement.getElement();
                        indexTitle.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 19:
                        ChangeReferenceElement change = (ChangeReferenceElement) namedElement.getElement();
                        change.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 20:
                        ChangeReferenceElement changeStart = (ChangeReferenceElement) namedElement.getElement();
                        changeStart.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    case 21:
                        ChangeReferenceElement changeEnd = (ChangeReferenceElement) namedElement.getElement();
                        changeEnd.writeXml("text", relationshipResolver, namedElement.getName());
                        break;
                    // Only names at positions 6 to 21 are written. readContent and
                    // createContentElement store only those names, so other names reach here only
                    // if the list is filled some other way.
                    default:
                        break;
                }
            }
        } finally {
            // The iterator is disposed in a finally block when it implements IDisposable, so
            // disposal also happens if a child's writeXml throws.
            if (TypeHelper.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // The regions use the "style" prefix and are written after all content, in left, center,
        // right order.
        if (regionLeft != null) {
            regionLeft.writeXml("style", relationshipResolver, "region-left");
        }

        if (regionCenter != null) {
            regionCenter.writeXml("style", relationshipResolver, "region-center");
        }

        if (regionRight != null) {
            regionRight.writeXml("style", relationshipResolver, "region-right");
        }

        relationshipResolver.finish();
    }

    /**
     * Creates an empty content element for a tag name, appends it to contentElements and returns
     * it, so the caller can fill it in place. For example, "list" maps to position 8 and yields a
     * new ListElement stored under "list".
     */
    private NamedElement2 createContentElement(String elementName2) {
        NamedElement2 element;

        switch (elementNames.indexOf(elementName2)) {
            case 6:
                element = new NamedElement2("h", new OdfTextParser());
                break;
            case 7:
                element = new NamedElement2("p", new TextElementContent());
                break;
            case 8:
                element = new NamedElement2("list", new ListElement());
                break;
            case 9:
                element = new NamedElement2("table", new TableElement());
                break;
            case 10:
                element = new NamedElement2("section", new SectionElement());
                break;
            case 11:
                element = new NamedElement2("table-of-content", new TableOfContentElement());
                break;
            case 12:
                element = new NamedElement2("illustration-index", new IllustrationIndexElement());
                break;
            case 13:
                element = new NamedElement2("table-index", new TableIndexElement());
                break;
            case 14:
                element = new NamedElement2("object-index", new ObjectIndexElement());
                break;
            case 15:
                element = new NamedElement2("user-index", new UserIndex());
                break;
            case 16:
                element = new NamedElement2("alphabetical-index", new AlphabeticalIndexElement());
                break;
            case 17:
                element = new NamedElement2("bibliography", new BibliographySource());
                break;
            case 18:
                element = new NamedElement2("index-title", new IndexTitle());
                break;
            case 19:
                element = new NamedElement2("change", new ChangeReferenceElement());
                break;
            case 20:
                element = new NamedElement2("change-start", new ChangeReferenceElement());
                break;
            case 21:
                element = new NamedElement2("change-end", new ChangeReferenceElement());
                break;

            // Names outside positions 6 to 21 are rejected here, including the declaration and
            // region names that readContent does accept. The exception message carries the given
            // name.
            default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", elementName2));
        }

        // Appending happens before the return, so each call adds exactly one item. Calling twice
        // with the same name adds two items.
        contentElements.addItem(element);

        return element;
    }


    /**
     * Each name's position is the case label used in readContent, readAttributes, writeXml and
     * createContentElement. Inserting, removing or reordering an entry shifts every label after it
     * in all four places.
     */
    private static final NameIndex elementNames = new NameIndex(
        "tracked-changes",
        "variable-decls",
        "sequence-decls",
        "user-field-decls",
        "dde-connection-decls",
        "alphabetical-index-auto-mark-file",
        "h",
        "p",
        "list",
        "table",
        "section",
        "table-of-content",
        "illustration-index",
        "table-index",
        "object-index",
        "user-index",
        "alphabetical-index",
        "bibliography",
        "index-title",
        "change",
        "change-start",
        "change-end",
        "region-left",
        "region-center",
        "region-right",
        "style:display"
    );
}
