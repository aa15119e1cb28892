/*
 * Models a footer-left region element: it reads its display attribute and its children from XML
 * and writes them back in a fixed order. readContent keeps the declaration blocks, the auto-mark
 * file link and the three regions in single fields. It appends block content such as headings,
 * paragraphs, lists, tables, sections, indexes and change marks to contentElements in document
 * order, each wrapped in a NamedElement2 with its tag name. One NameIndex, elementNames, drives
 * reading, writing and createChild, so its positions serve as case numbers throughout. writeXml
 * emits display, then the single children, the content list and the regions; createChild, reached
 * through addContentElementsDelegate, appends new empty content items.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class FooterLeftElement extends ElementBase {
    /**
     * Set to true by setDefaults; writeXml writes style:display only when this is false.
     */
    private boolean display;
    private TrackedChanges3 trackedChanges;
    private VariableDeclsElement variableDecls;
    private SequenceDeclsElement sequenceDecls;
    private UserFieldDecls userFieldDecls;
    private DdeConnectionDecls ddeConnectionDecls;
    private HyperlinkElement3 alphabeticalIndexAutoMarkFile;
    /**
     * Insertion order is output order in writeXml. The list is created in setDefaults, and both
     * readContent and createChild add to it, so it must exist before either of them runs.
     */
    private List<NamedElement2> contentElements;
    private TextElementContent regionLeft;
    private TextElementContent regionCenter;
    private TextElementContent regionRight;
    /**
     * The delegates from here on only report a fixed id string through getDelegateId, except
     * addContentElementsDelegate, whose create method forwards to createChild.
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
    private TextElementContent.AddHandler addRegionLeftDelegate;
    private TextElementContent.AppendHandler setRegionLeftDelegate;
    private TextElementContent.AddHandler addRegionCenterDelegate;
    private TextElementContent.AppendHandler setRegionCenterDelegate;
    private TextElementContent.AddHandler addRegionRightDelegate;
    private TextElementContent.AppendHandler setRegionRightDelegate;
    /**
     * Indices 0 to 5 are the single declaration children, 6 to 21 the content items kept in
     * contentElements, 22 to 24 the three regions, and 25 the style:display attribute. The
     * switches in readContent, readAttributes, writeXml and createChild all depend on these
     * positions, so the order must not change.
     */
    private static final NameIndex elementNames = new NameIndex("tracked-changes", "variable-decls", "sequence-decls", "user-field-decls", "dde-connection-decls", "alphabetical-index-auto-mark-file", "h", "p", "list", "table", "section", "table-of-content", "illustration-index", "table-index", "object-index", "user-index", "alphabetical-index", "bibliography", "index-title", "change", "change-start", "change-end", "region-left", "region-center", "region-right", "style:display");

    @Override
    protected void readContent(XmlReader reader) {
        // set after skip(), when the reader already stands on the next node
        boolean needAttributes = false;
        // The loop stops only at an end tag with this name, so the reader has to stand on this
        // element's start tag when readContent begins.
        String startName = reader.getName();
        readAttributes(reader);
        // A self-closing footer has no children and no end tag, so only its attributes are read.
        if (reader.isEmptyElement()) {
            return;
        }

        // After skip() the reader already stands on the next node. Calling read() then would step
        // over that node, so the loop checks it in place.
        while (needAttributes || reader.read()) {
            // Cleared at once so that only the single node left by skip() is examined without a
            // read.
            needAttributes = false;
            switch (reader.getNodeType()) {
                // End tags of nested children have other names and are passed over; only the
                // matching one ends reading.
                case 15:
                    if (StringUtil.sameString(reader.getName(), startName)) {
                        return;
                    }

                    break;
                case 1:
                    // The node's name is looked up as the reader reports it; a name missing from
                    // elementNames, or one that hits the attribute entry at 25, reaches default
                    // and is skipped.
                    switch (elementNames.indexOf(reader.getName())) {
                        case 0:
                            // Cases 0 to 5 each fill one field, so a repeated child replaces the
                            // earlier one and the last occurrence wins.
                            trackedChanges = new TrackedChanges3(reader);
                            break;
                        case 1:
                            variableDecls = new VariableDeclsElement(reader);
                            break;
                        case 2:
                            sequenceDecls = new SequenceDeclsElement(reader);
                            break;
                        case 3:
                            userFieldDecls = new UserFieldDecls(reader);
                            break;
                        case 4:
                            ddeConnectionDecls = new DdeConnectionDecls(reader);
                            break;
                        case 5:
                            alphabeticalIndexAutoMarkFile = new HyperlinkElement3(reader);
                            break;
                        case 6:
                            // Cases 6 to 21 parse the child and append it with its tag name; for
                            // example two p elements followed by a list give three entries in that
                            // order, and writeXml replays them in the same order.
                            OdfTextParser heading = new OdfTextParser(reader);
                            contentElements.addItem(new NamedElement2("h", heading));
                            break;
                        case 7:
                            ParagraphElement paragraph = new ParagraphElement(reader);
                            contentElements.addItem(new NamedElement2("p", paragraph));
                            break;
                        case 8:
                            ListElement list = new ListElement(reader);
                            contentElements.addItem(new NamedElement2("list", list));
                            break;
                        case 9:
                            TableElement table = new TableElement(reader);
                            contentElements.addItem(new NamedElement2("table", table));
                            break;
                        case 10:
                            SectionElement section = new SectionElement(reader);
                            contentElements.addItem(new NamedElement2("section", section));
                            break;
                        case 11:
                            TableOfContentElement tableOfContent = new TableOfContentElement(reader);
                            contentElements.addItem(new NamedElement2("table-of-content", tableOfContent));
                            break;
                        case 12:
                            IllustrationIndexElement illustrationIndex = new IllustrationIndexElement(reader);
                            contentElements.addItem(new NamedElement2("illustration-index", illustrationIndex));
                            break;
                        case 13:
                            TableIndexElement tableIndex = new TableIndexElement(reader);
                            contentElements.addItem(new NamedElement2("table-index", tableIndex));
                            break;
                        case 14:
                            ObjectIndexElement objectIndex = new ObjectIndexElement(reader);
                            contentElements.addItem(new NamedElement2("object-index", objectIndex));
                            break;
                        case 15:
                            UserIndex userIndex = new UserIndex(reader);
                            contentElements.addItem(new NamedElement2("user-index", userIndex));
                            break;
                        case 16:
                            AlphabeticalIndexElement alphabeticalIndex = new AlphabeticalIndexElement(reader);
                            contentElements.addItem(new NamedElement2("alphabetical-index", alphabeticalIndex));
                            break;
                        case 17:
                            BibliographySource bibliography = new BibliographySource(reader);
                            contentElements.addItem(new NamedElement2("bibliography", bibliography));
                            break;
                        case 18:
                            IndexTitle indexTitle = new IndexTitle(reader);
                            contentElements.addItem(new NamedElement2("index-title", indexTitle));
                            break;
                        case 19:
                            // change, change-start and change-end all use ChangeReferenceElement;
                            // only the stored name tells them apart, and that name is reused as
                            // the tag on output.
                            ChangeReferenceElement changeReference = new ChangeReferenceElement(reader);
                            contentElements.addItem(new NamedElement2("change", changeReference));
                            break;
                        case 20:
                            ChangeReferenceElement changeReference2 = new ChangeReferenceElement(reader);
                            contentElements.addItem(new NamedElement2("change-start", changeReference2));
                            break;
                        case 21:
                            ChangeReferenceElement changeReference3 = new ChangeReferenceElement(reader);
                            contentElements.addItem(new NamedElement2("change-end", changeReference3));
                            break;
                        case 22:
                            // Regions behave like the declaration fields: a second region-left
                            // overwrites the first.
                            regionLeft = new TextElementContent(reader);
                            break;
                        case 23:
                            regionCenter = new TextElementContent(reader);
                            break;
                        case 24:
                            regionRight = new TextElementContent(reader);
                            break;
                        default:
                            // Unknown elements are dropped with their whole subtree and are not
                            // written back by writeXml.
                            reader.skip();
                            needAttributes = true;
                    }
            }
        }

    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            boolean processed = true;
            // Only an attribute named exactly xmlns is ignored; every other attribute goes through
            // the lookups below.
            if (!"xmlns".equals(reader.getAttributeName())) {
                // Only index 25 is an attribute. A local name at any other position, or at none,
                // falls through to the resolveName lookup, which likewise acts only on 25.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 25:
                        // The parsed boolean replaces the true set by setDefaults.
                        display = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    default:
                        processed = false;
                }

                if (!processed) {
                    switch (elementNames.indexOf(resolveName(reader))) {
                        case 25:
                            display = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    }
                }
            }
        }

        // Moves the reader back from the last attribute to the element, so the isEmptyElement
        // check in readContent applies to the element itself.
        reader.moveToElement();
    }

    public FooterLeftElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public FooterLeftElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // A default of true is why writeXml writes display only when it is false.
        display = true;
        // A new list is made on each call, so any earlier content list is replaced rather than
        // cleared.
        contentElements = new List<>();
    }

    @Override
    protected void initDelegates() {
        addTrackedChangesDelegate = new TrackedChanges3.AddChangedRegionDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.AddTrackedChangesInternal()";
            }
        };
        setTrackedChangesDelegate = new TrackedChanges3.AppendChangedRegionDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.SetTrackedChangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TrackedChangesElementData)";
            }
        };
        addVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.AddVariableDeclsInternal()";
            }
        };
        setVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.SetVariableDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_VariableDeclsElementData)";
            }
        };
        addSequenceDeclsDelegate = new SequenceDeclsElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.AddSequenceDeclsInternal()";
            }
        };
        setSequenceDeclsDelegate = new SequenceDeclsElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.SetSequenceDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SequenceDeclsElementData)";
            }
        };
        addUserFieldDeclsDelegate = new UserFieldDecls.AddUserFieldDeclsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.AddUserFieldDeclsInternal()";
            }
        };
        setUserFieldDeclsDelegate = new UserFieldDecls.AppendUserFieldDeclsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.SetUserFieldDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserFieldDeclsElementData)";
            }
        };
        addDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.AddDdeConnectionDeclsInternal()";
            }
        };
        setDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.SetDdeConnectionDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DdeConnectionDeclsElementData)";
            }
        };
        addAlphabeticalIndexAutoMarkFileDelegate = new HyperlinkElement3.HyperlinkEnd() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.AddAlphabeticalIndexAutoMarkFileInternal()";
            }
        };
        setAlphabeticalIndexAutoMarkFileDelegate = new HyperlinkElement3.HyperlinkStart() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.SetAlphabeticalIndexAutoMarkFileInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexAutoMarkFileElementData)";
            }
        };
        // The factory is bound to this instance; create("table") calls createChild and thus
        // appends a new empty TableElement to this footer's contentElements.
        addContentElementsDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.AddContentElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return FooterLeftElement.this.createChild(name);
            }
        };
        addRegionLeftDelegate = new TextElementContent.AddHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.AddRegionLeftInternal()";
            }
        };
        setRegionLeftDelegate = new TextElementContent.AppendHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.SetRegionLeftInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData)";
            }
        };
        addRegionCenterDelegate = new TextElementContent.AddHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.AddRegionCenterInternal()";
            }
        };
        setRegionCenterDelegate = new TextElementContent.AppendHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.SetRegionCenterInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData)";
            }
        };
        addRegionRightDelegate = new TextElementContent.AddHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.AddRegionRightInternal()";
            }
        };
        setRegionRightDelegate = new TextElementContent.AppendHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterLeftElementData.SetRegionRightInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver res, String ns) {
        res.addRelationship(prefix, ns, null);
        // Only a false display is written, as the text false; true is the default and is left out.
        if (!display) {
            res.setAttributeValue("style:display", display ? "true" : "false");
        }

        // The single children are written before the content list and in this fixed order,
        // whatever order they were read in; each one uses the text prefix and its own tag name.
        if (trackedChanges != null) {
            trackedChanges.writeXml("text", res, "tracked-changes");
        }

        if (variableDecls != null) {
            variableDecls.writeXml("text", res, "variable-decls");
        }

        if (sequenceDecls != null) {
            sequenceDecls.writeXml("text", res, "sequence-decls");
        }

        if (userFieldDecls != null) {
            userFieldDecls.writeXml("text", res, "user-field-decls");
        }

        if (ddeConnectionDecls != null) {
            ddeConnectionDecls.writeXml("text", res, "dde-connection-decls");
        }

        if (alphabeticalIndexAutoMarkFile != null) {
            alphabeticalIndexAutoMarkFile.writeXml("text", res, "alphabetical-index-auto-mark-file");
        }

        // Items are written in list order; each stored name picks the cast and is also passed as
        // the tag name.
        Iterator iterator = contentElements.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 item = (NamedElement2) iterator.next();
                switch (elementNames.indexOf(item.getName())) {
                    case 6:
                        ((OdfTextParser) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    case 7:
                        ((ParagraphElement) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    case 8:
                        ((ListElement) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    // Tables alone take the table prefix; all other content items use text.
                    case 9:
                        ((TableElement) item.getElement()).writeXml("table", res, item.getName());
                        break;
                    case 10:
                        ((SectionElement) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    case 11:
                        ((TableOfContentElement) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    case 12:
                        ((IllustrationIndexElement) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    case 13:
                        ((TableIndexElement) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    case 14:
                        ((ObjectIndexElement) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    case 15:
                        ((UserIndex) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    case 16:
                        ((AlphabeticalIndexElement) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    case 17:
                        ((BibliographySource) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    case 18:
                        ((IndexTitle) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    case 19:
                        ((ChangeReferenceElement) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    case 20:
                        ((ChangeReferenceElement) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    case 21:
                        ((ChangeReferenceElement) item.getElement()).writeXml("text", res, item.getName());
                        break;
                    // An item whose name lies outside positions 6 to 21 matches no case and is not
                    // written.
                    default:
                        break;
                }
            }
        } finally {
            // The iterator is disposed only if it implements IDisposable, and the finally block
            // does this even when a child's writeXml throws.
            if (TypeUtil.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Regions come after all content items and use the style prefix.
        if (regionLeft != null) {
            regionLeft.writeXml("style", res, "region-left");
        }

        if (regionCenter != null) {
            regionCenter.writeXml("style", res, "region-center");
        }

        if (regionRight != null) {
            regionRight.writeXml("style", res, "region-right");
        }

        // Called after every child so that all of them are nested inside this element.
        res.endElement();
    }

    private NamedElement2 createChild(String name) {
        NamedElement2 cntElement;
        // Example: createChild("list") finds index 8 and builds an empty ListElement; it is
        // appended and also returned so the caller can fill it in.
        switch (elementNames.indexOf(name)) {
            case 6:
                cntElement = new NamedElement2("h", new OdfTextParser());
                break;
            case 7:
                cntElement = new NamedElement2("p", new ParagraphElement());
                break;
            case 8:
                cntElement = new NamedElement2("list", new ListElement());
                break;
            case 9:
                cntElement = new NamedElement2("table", new TableElement());
                break;
            case 10:
                cntElement = new NamedElement2("section", new SectionElement());
                break;
            case 11:
                cntElement = new NamedElement2("table-of-content", new TableOfContentElement());
                break;
            case 12:
                cntElement = new NamedElement2("illustration-index", new IllustrationIndexElement());
                break;
            case 13:
                cntElement = new NamedElement2("table-index", new TableIndexElement());
                break;
            case 14:
                cntElement = new NamedElement2("object-index", new ObjectIndexElement());
                break;
            case 15:
                cntElement = new NamedElement2("user-index", new UserIndex());
                break;
            case 16:
                cntElement = new NamedElement2("alphabetical-index", new AlphabeticalIndexElement());
                break;
            case 17:
                cntElement = new NamedElement2("bibliography", new BibliographySource());
                break;
            case 18:
                cntElement = new NamedElement2("index-title", new IndexTitle());
                break;
            case 19:
                cntElement = new NamedElement2("change", new ChangeReferenceElement());
                break;
            case 20:
                cntElement = new NamedElement2("change-start", new ChangeReferenceElement());
                break;
            case 21:
                cntElement = new NamedElement2("change-end", new ChangeReferenceElement());
                break;
            default:
                // Names at positions 0 to 5 and 22 to 25, and unknown names, throw because they
                // are not list items; for example "region-left" at index 22 throws with the
                // message Wrong element: region-left.
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }

        // New items go to the end of the list, so they are written after everything already
        // present.
        this.contentElements.addItem(cntElement);
        return cntElement;
    }

    public static abstract class SetDelegate extends ConversionBase {
    }

    public static abstract class AddDelegate extends ConversionBase {
    }
}
