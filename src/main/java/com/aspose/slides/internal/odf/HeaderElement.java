/*
 * Parses and serializes an ODF header element, an optional display flag plus a set of optional
 * child blocks, ordered body content and three regions. readContent reads attributes through
 * readAttributes and then dispatches each child element by its position in elementNameIndex, and
 * writeXml emits the same children in a fixed order using the same positions. The body content is
 * held as NamedElement2 pairs of tag name and parsed object, so both directions switch on the
 * stored name. createContentElement builds empty content entries on request from the content
 * factory delegate and appends them to the same list. contentElements exists only after
 * setDefaults has run, so reading and creation both depend on that having happened first.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Complex type data of an ODF style header element.
 */
public class HeaderElement extends ElementBase {

    /**
     * Holds the parsed value of the style:display attribute despite its name; setDefaults sets it
     * to true and writeXml writes the attribute only when it is false.
     */
    private boolean trackedChanges;

    /**
     * Optional single-valued children stay null until the matching element is read; a second
     * occurrence in the input replaces the first.
     */
    private TrackedChanges3 trackedChangesElement;

    private VariableDeclsElement variableDeclsElement;

    private SequenceDeclsElement sequenceDeclsElement;

    private UserFieldDecls userFieldDeclsElement;

    private DdeConnectionDecls ddeConnectionDeclsElement;

    private HyperlinkElement3 alphabeticalIndexAutoMarkFileElement;

    /**
     * Ordered body content as (tag name, element) pairs in document order; duplicates are kept,
     * and the stored name decides both the cast and the tag written by writeXml.
     */
    private List<NamedElement2> contentElements;

    /**
     * The three region containers are read from region-left, region-center and region-right and
     * written last, after the body content, under the style prefix.
     */
    private ParagraphContainer regionLeftElement;

    private ParagraphContainer regionCenterElement;

    private ParagraphContainer regionRightElement;

    /**
     * Delegate objects built in initDelegates; apart from the content factory each one only
     * reports an identifier string through getDelegateId.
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

    /**
     * The only delegate that does work: its create method forwards to createContentElement, which
     * builds, stores and returns a new content entry.
     */
    private NamedElement2.ElementFactory addContentElementsDelegate;

    private ParagraphContainer.AddHandler addRegionLeftDelegate;

    private ParagraphContainer.AppendHandler setRegionLeftDelegate;

    private ParagraphContainer.AddHandler addRegionCenterDelegate;

    private ParagraphContainer.AppendHandler setRegionCenterDelegate;

    private ParagraphContainer.AddHandler addRegionRightDelegate;

    private ParagraphContainer.AppendHandler setRegionRightDelegate;

    /**
     * The position of each name in this list is the case label used by readContent,
     * readAttributes, writeXml and createContentElement, so inserting or reordering a name shifts
     * every switch; for example "p" sits at position 7 and "style:display" at 25.
     */
    private static final NameIndex elementNameIndex = new NameIndex("tracked-changes", "variable-decls",
            "sequence-decls", "user-field-decls", "dde-connection-decls", "alphabetical-index-auto-mark-file", "h",
            "p", "list", "table", "section", "table-of-content", "illustration-index", "table-index", "object-index",
            "user-index", "alphabetical-index", "bibliography", "index-title", "change", "change-start", "change-end",
            "region-left", "region-center", "region-right", "style:display");

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Captured while the reader is on this element so the loop below can recognize this
        // element's own end tag.
        final String elementName = xmlReader.getName( );
        // Attributes are read before the empty-element check so that a self-closing header still
        // gets its display flag.
        readAttributes(xmlReader);
        // A self-closing element has no children and no end tag, so the loop must not run or it
        // would read past this element.
        if (xmlReader.isEmptyElement()) {
            return;
        }
        // Set only after an unrecognized child was skipped; it changes how the loop condition
        // advances the reader on the next pass.
        boolean skip = false;
        // On the pass right after a skip the condition first calls read() and checks hasNext()
        // only if read() returned true; on every other pass it depends on hasNext() alone.
        while ((skip && !xmlReader.read()) || xmlReader.hasNext()) {
            skip = false;
            // Ends the walk at the end tag whose name equals the one captured on entry; the node
            // type constants are the XmlNodeType values noted inline.
            if (xmlReader.getNodeType() == /* XmlNodeType.EndElement */ 15
                    && StringExtensions.equals(xmlReader.getName(), elementName)) {
                break;
            }
            // Text, whitespace, comments and other non-element nodes are ignored here; only start
            // elements are dispatched.
            if (xmlReader.getNodeType() != /* XmlNodeType.Element */ 1) {
                continue;
            }
            // Each recognized child is handed to its type's XmlReader constructor, which consumes
            // that child's subtree.
            switch (elementNameIndex.indexOf(xmlReader.getName())) {
            // Names outside positions 0 to 24, including "style:display" at 25 and any unknown
            // tag, are skipped as a whole and the skip flag is raised.
            default:
                xmlReader.skip();
                skip = true;
                break;
            // Positions 0 to 5 each fill one optional field rather than the content list.
            case 0: {
                trackedChangesElement = new TrackedChanges3(xmlReader);
                break;
            }
            case 1: {
                variableDeclsElement = new VariableDeclsElement(xmlReader);
                break;
            }
            case 2: {
                sequenceDeclsElement = new SequenceDeclsElement(xmlReader);
                break;
            }
            case 3: {
                userFieldDeclsElement = new UserFieldDecls(xmlReader);
                break;
            }
            case 4: {
                ddeConnectionDeclsElement = new DdeConnectionDecls(xmlReader);
                break;
            }
            case 5: {
                alphabeticalIndexAutoMarkFileElement = new HyperlinkElement3(xmlReader);
                break;
            }
            // Positions 6 to 21 append to contentElements in document order, so a header with a
            // paragraph followed by a list yields two entries, "p" then "list".
            case 6: {
                OdfTextParser heading = new OdfTextParser(xmlReader);
                contentElements.addItem(new NamedElement2("h", heading));
                break;
            }
            case 7: {
                TextElementContent paragraph = new TextElementContent(xmlReader);
                contentElements.addItem(new NamedElement2("p", paragraph));
                break;
            }
            case 8: {
                ListElement list = new ListElement(xmlReader);
                contentElements.addItem(new NamedElement2("list", list));
                break;
            }
            case 9: {
                TableElement table = new TableElement(xmlReader);
                contentElements.addItem(new NamedElement2("table", table));
                break;
            }
            case 10: {
                SectionElement section = new SectionElement(xmlReader);
                contentElements.addItem(new NamedElement2("section", section));
                break;
            }
            case 11: {
                TableOfContentElement tocElement = new TableOfContentElement(xmlReader);
                contentElements.addItem(new NamedElement2("table-of-content", tocElement));
                break;
            }
            case 12: {
                IllustrationIndexElement illustrationIndex = new IllustrationIndexElement(xmlReader);
                contentElements.addItem(new NamedElement2("illustration-index", illustrationIndex));
                break;
            }
            case 13: {
                TableIndexElement tableIndex = new TableIndexElement(xmlReader);
                contentElements.addItem(new NamedElement2("table-index", tableIndex));
                break;
            }
            case 14: {
                ObjectIndexElement objectIndex = new ObjectIndexElement(xmlReader);
                contentElements.addItem(new NamedElement2("object-index", objectIndex));
                break;
            }
            case 15: {
                UserIndex userIndex = new UserIndex(xmlReader);
                contentElements.addItem(new NamedElement2("user-index", userIndex));
                break;
            }
            case 16: {
                AlphabeticalIndexElement alphabeticalIndex = new AlphabeticalIndexElement(xmlReader);
                contentElements.addItem(new NamedElement2("alphabetical-index", alphabeticalIndex));
                break;
            }
            case 17: {
                BibliographySource bibliography = new BibliographySource(xmlReader);
                contentElements.addItem(new NamedElement2("bibliography", bibliography));
                break;
            }
            case 18: {
                IndexTitle indexTitle = new IndexTitle(xmlReader);
                contentElements.addItem(new NamedElement2("index-title", indexTitle));
                break;
            }
            case 19: {
                ChangeReferenceElement change = new ChangeReferenceElement(xmlReader);
                contentElements.addItem(new NamedElement2("change", change));
                break;
            }
            // change, change-start and change-end share one parsed type; only the stored name
            // keeps them apart, and writeXml reuses that name as the output tag.
            case 20: {
                ChangeReferenceElement change = new ChangeReferenceElement(xmlReader);
                contentElements.addItem(new NamedElement2("change-start", change));
                break;
            }
            case 21: {
                ChangeReferenceElement change = new ChangeReferenceElement(xmlReader);
                contentElements.addItem(new NamedElement2("change-end", change));
                break;
            }
            // Positions 22 to 24 fill the three region fields; a repeated region element replaces
            // the previous one.
            case 22: {
                regionLeftElement = new ParagraphContainer(xmlReader);
                break;
            }
            case 23: {
                regionCenterElement = new ParagraphContainer(xmlReader);
                break;
            }
            case 24: {
                regionRightElement = new ParagraphContainer(xmlReader);
                break;
            }
            }
        }
    }

    /**
     * Reads every attribute of the current element; only style:display is recognized, and all
     * others are ignored.
     */
    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            // Only the bare name "xmlns" is excluded here; a prefixed namespace declaration falls
            // through to the lookups below and matches nothing.
            if ("xmlns".equals(xmlReader.getAttributeName())) {
                continue;
            }
            boolean parsed = true;
            // The first lookup uses the local name; because the index stores the prefixed form
            // "style:display", a local name such as "display" does not match position 25, and the
            // loop falls to the retry below.
            switch (elementNameIndex.indexOf(xmlReader.getAttributeLocalName())) {
            default:
                parsed = false;
                break;
            case 25: {
                // XmlNumberConverter.toBoolean converts the attribute text to the flag, so for
                // example style:display="false" stores false.
                trackedChanges = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
                break;
            }
            }
            // A successful first lookup skips the retry so the same attribute is never applied
            // twice.
            if (parsed) {
                continue;
            }
            // Retry with the resolved attribute name.
            switch (elementNameIndex.indexOf(resolveName(xmlReader))) {
            default: /* do nothing */ break;
            case 25: {
                trackedChanges = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
                break;
            }
            }
        }
        // Returns the reader from the last attribute to the element itself, which readContent
        // needs before it calls isEmptyElement and starts the child loop.
        xmlReader.moveToElement();
    }

    /**
     * Constructs class object and reads data from XmlReader provided.
     *
     * @param xmlReader The XmlReader to read data from.
     */
    public HeaderElement(XmlReader xmlReader) {
        // All reading is delegated to the inherited readFrom, which ends up in readContent for
        // this type.
        readFrom(xmlReader);
    }

    /**
     * Creates new empty element.
     */
    public HeaderElement() {
        // The inherited initialize prepares an empty element for building in code; contentElements
        // must exist afterwards for createContentElement to work.
        initialize();
    }

    @Override
    protected void setDefaults() {
        // The default display value is true, so when the attribute is absent writeXml omits it;
        // reading "true" gives the same output as reading nothing.
        trackedChanges = true;
        // This is the only place the content list is created; readContent and createContentElement
        // call addItem on it without a null check.
        contentElements = new List<NamedElement2>( );
    }

    @Override
    protected void initDelegates() {
        // The anonymous delegates below override only getDelegateId, whose strings are fixed
        // identifiers; none of them adds or sets children itself.
        addTrackedChangesDelegate = new TrackedChanges3.AddChangedRegionDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.AddTrackedChangesInternal()";
            }
        };

        setTrackedChangesDelegate = new TrackedChanges3.AppendChangedRegionDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.SetTrackedChangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TrackedChangesElementData)";
            }
        };

        addVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.AddVariableDeclsInternal()";
            }
        };

        setVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.SetVariableDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_VariableDeclsElementData)";
            }
        };

        addSequenceDeclsDelegate = new SequenceDeclsElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.AddSequenceDeclsInternal()";
            }
        };

        setSequenceDeclsDelegate = new SequenceDeclsElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.SetSequenceDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SequenceDeclsElementData)";
            }
        };

        addUserFieldDeclsDelegate = new UserFieldDecls.AddUserFieldDeclsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.AddUserFieldDeclsInternal()";
            }
        };

        setUserFieldDeclsDelegate = new UserFieldDecls.AppendUserFieldDeclsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.SetUserFieldDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserFieldDeclsElementData)";
            }
        };

        addDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.AddDdeConnectionDeclsInternal()";
            }
        };

        setDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.SetDdeConnectionDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DdeConnectionDeclsElementData)";
            }
        };

        addAlphabeticalIndexAutoMarkFileDelegate = new HyperlinkElement3.HyperlinkEnd() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.AddAlphabeticalIndexAutoMarkFileInternal()";
            }
        };

        setAlphabeticalIndexAutoMarkFileDelegate = new HyperlinkElement3.HyperlinkStart() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.SetAlphabeticalIndexAutoMarkFileInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexAutoMarkFileElementData)";
            }
        };

        // The content factory overrides create as well, so callers holding the delegate can add
        // body content by tag name.
        addContentElementsDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.AddContentElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String elementName) {
                // The qualified this reaches the outer instance, so created entries land in this
                // header's contentElements.
                return HeaderElement.this.createContentElement(elementName);
            }
        };

        addRegionLeftDelegate = new ParagraphContainer.AddHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.AddRegionLeftInternal()";
            }
        };

        setRegionLeftDelegate = new ParagraphContainer.AppendHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.SetRegionLeftInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData)";
            }
        };

        addRegionCenterDelegate = new ParagraphContainer.AddHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.AddRegionCenterInternal()";
            }
        };

        setRegionCenterDelegate = new ParagraphContainer.AppendHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.SetRegionCenterInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData)";
            }
        };

        addRegionRightDelegate = new ParagraphContainer.AddHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.AddRegionRightInternal()";
            }
        };

        setRegionRightDelegate = new ParagraphContainer.AppendHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderElementData.SetRegionRightInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData)";
            }
        };
    }

    /**
     * No children are created eagerly; optional children remain null until read or assigned, which
     * is why writeXml tests each one for null.
     */
    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver xmlWriter, String elementName) {
        // Paired with the endElement call at the end of this method; nsPrefix and elementName come
        // from the caller, so the same object can be written under whatever tag its parent
        // chooses.
        xmlWriter.addRelationship(nsPrefix, elementName, null);
        // Because the attribute is written only when the flag is false, the conditional inside
        // always yields "false"; true is represented by leaving the attribute out.
        if (!trackedChanges) {
            xmlWriter.setAttributeValue("style:display", trackedChanges ? "true" : "false");
        }
        // The optional blocks are written in a fixed order under the text prefix, regardless of
        // where they appeared in the input.
        if (trackedChangesElement != null) {
            trackedChangesElement.writeXml("text", xmlWriter, "tracked-changes");
        }
        if (variableDeclsElement != null) {
            variableDeclsElement.writeXml("text", xmlWriter, "variable-decls");
        }
        if (sequenceDeclsElement != null) {
            sequenceDeclsElement.writeXml("text", xmlWriter, "sequence-decls");
        }
        if (userFieldDeclsElement != null) {
            userFieldDeclsElement.writeXml("text", xmlWriter, "user-field-decls");
        }
        if (ddeConnectionDeclsElement != null) {
            ddeConnectionDeclsElement.writeXml("text", xmlWriter, "dde-connection-decls");
        }
        if (alphabeticalIndexAutoMarkFileElement != null) {
            alphabeticalIndexAutoMarkFileElement.writeXml("text", xmlWriter, "alphabetical-index-auto-mark-file");
        }
        // Body content is written in list order, which keeps the order in which it was read or
        // created.
        Iterator iterator = contentElements.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 contentElement = (NamedElement2) iterator.next();
                // The stored name picks both the cast and the output tag; a name outside positions
                // 6 to 21 matches no case and that entry is left out without an error.
                switch (elementNameIndex.indexOf(contentElement.getName())) {
                case 6:
                    ((OdfTextParser) contentElement.getElement()).writeXml("text", xmlWriter, contentElement.getName());
                    break;
                case 7:
                    ((TextElementContent) contentElement.getElement()).writeXml("text", xmlWriter, contentElement.getName());
                    break;
                case 8:
                    ((ListElement) contentElement.getElement()).writeXml("text", xmlWriter, contentElement.getName());
                    break;
                // Tables are the only body content written with the table prefix; every other
                // content type uses text.
                case 9:
                    ((TableElement) contentElement.getElement()).writeXml("table", xmlWriter, contentElement.getName());
                    break;
                case 10:
                    ((SectionElement) contentElement.getElement()).writeXml("text", xmlWriter, contentElement.getName());
                    break;
                case 11:
                    ((TableOfContentElement) contentElement.getElement())
                            .writeXml("text", xmlWriter, contentElement.getName());
                    break;
                case 12:
                    ((IllustrationIndexElement) contentElement.getElement())
                            .writeXml("text", xmlWriter, contentElement.getName());
                    break;
                case 13:
                    ((TableIndexElement) contentElement.getElement())
                            .writeXml("text", xmlWriter, contentElement.getName());
                    break;
                case 14:
                    ((ObjectIndexElement) contentElement.getElement())
                            .writeXml("text", xmlWriter, contentElement.getName());
                    break;
                case 15:
                    ((UserIndex) contentElement.getElement())
                            .writeXml("text", xmlWriter, contentElement.getName());
                    break;
                case 16:
                    ((AlphabeticalIndexElement) contentElement.getElement())
                            .writeXml("text", xmlWriter, contentElement.getName());
                    break;
                case 17:
                    ((BibliographySource) contentElement.getElement())
                            .writeXml("text", xmlWriter, contentElement.getName());
                    break;
                case 18:
                    ((IndexTitle) contentElement.getElement())
                            .writeXml("text", xmlWriter, contentElement.getName());
                    break;
                case 19:
                    ((ChangeReferenceElement) contentElement.getElement())
                            .writeXml("text", xmlWriter, contentElement.getName());
                    break;
                case 20:
                    ((ChangeReferenceElement) contentElement.getElement())
                            .writeXml("text", xmlWriter, contentElement.getName());
                    break;
                case 21:
                    ((ChangeReferenceElement) contentElement.getElement())
                            .writeXml("text", xmlWriter, contentElement.getName());
                    break;
                }
            }
        } finally {
            // The finally block releases the iterator when it implements IDisposable, even if one
            // of the writes throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Regions are written after all body content and use the style prefix, unlike the other
        // children.
        if (regionLeftElement != null) {
            regionLeftElement.writeXml("style", xmlWriter, "region-left");
        }
        if (regionCenterElement != null) {
            regionCenterElement.writeXml("style", xmlWriter, "region-center");
        }
        if (regionRightElement != null) {
            regionRightElement.writeXml("style", xmlWriter, "region-right");
        }
        // Closes the element opened by addRelationship at the start of this method.
        xmlWriter.endElement();
    }

    /**
     * Maps a tag name to a new empty element of the matching type, appends it to contentElements
     * and returns the same entry so the caller can fill it in.
     */
    private NamedElement2 createContentElement(String name) {
        NamedElement2 contentElement;
        switch (elementNameIndex.indexOf(name)) {
        // Names outside positions 6 to 21 throw an exception carrying "Wrong element: " plus the
        // name, and nothing is appended; for example "region-left" at position 22 is rejected
        // here.
        default:
            throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
        case 6:
            contentElement = new NamedElement2("h", new OdfTextParser());
            break;
        case 7:
            contentElement = new NamedElement2("p", new TextElementContent());
            break;
        case 8:
            contentElement = new NamedElement2("list", new ListElement());
            break;
        case 9:
            contentElement = new NamedElement2("table", new TableElement());
            break;
        case 10:
            contentElement = new NamedElement2("section", new SectionElement());
            break;
        case 11:
            contentElement = new NamedElement2("table-of-content", new TableOfContentElement());
            break;
        case 12:
            contentElement = new NamedElement2("illustration-index", new IllustrationIndexElement());
            break;
        case 13:
            contentElement = new NamedElement2("table-index", new TableIndexElement());
            break;
        case 14:
            contentElement = new NamedElement2("object-index", new ObjectIndexElement());
            break;
        case 15:
            contentElement = new NamedElement2("user-index", new UserIndex());
            break;
        case 16:
            contentElement = new NamedElement2("alphabetical-index", new AlphabeticalIndexElement());
            break;
        case 17:
            contentElement = new NamedElement2("bibliography", new BibliographySource());
            break;
        case 18:
            contentElement = new NamedElement2("index-title", new IndexTitle());
            break;
        case 19:
            contentElement = new NamedElement2("change", new ChangeReferenceElement());
            break;
        case 20:
            contentElement = new NamedElement2("change-start", new ChangeReferenceElement());
            break;
        case 21:
            contentElement = new NamedElement2("change-end", new ChangeReferenceElement());
            break;
        }
        // Appending happens only after a case matched, so a rejected name never leaves a partial
        // entry in the list.
        contentElements.addItem(contentElement);
        return contentElement;
    }
}
