/*
 * Models a w:smartTag element: its w:uri and w:element attribute strings, an optional smartTagPr
 * child and an ordered list of content children such as runs, bookmarks, tracked changes, math and
 * hyperlinks. readContent fills these fields from an XmlReader, createChild adds children by
 * element name, and writeXml emits everything back in a fixed order. The one elementNames index
 * holds the element names at positions 0 to 32 and the attribute names at 33 and 34. The switches
 * in readAttributes, readContent, createChild and writeXml all use those positions, so any change
 * to the name list must be made in all of them together.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.util.TypeHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Extends ElementBase and overrides its hooks (setDefaults, initDelegates, createChildren,
 * readContent, writeXml); the two constructors enter through readFrom or initialize of the base
 * class.
 */
public class SmartTagElement extends ElementBase {

    /**
     * Walks every attribute of the current element and skips those with the xmlns prefix, which
     * are namespace declarations rather than data. Index 33 in elementNames fills uri and 34 fills
     * element; all other attributes are ignored without error. If an attribute repeats, the later
     * value overwrites the earlier one.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean unmatched = false;
                switch (elementNames.indexOf(reader.getAttributeKey())) {
                    case 33: {
                        this.uri = reader.getValue();
                        break;
                    }
                    case 34: {
                        this.element = reader.getValue();
                        break;
                    }
                    default: {
                        unmatched = true;
                        break;
                    }
                }
                if (unmatched) {
                    // Runs only when the raw attribute key matched neither position; the name
                    // returned by resolveName gets one more lookup against the same two positions
                    // before the attribute is dropped.
                    switch (elementNames.indexOf(this.resolveName(reader))) {
                        case 33: {
                            this.uri = reader.getValue();
                            break;
                        }
                        case 34: {
                            this.element = reader.getValue();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            }
        }
        // Moves the reader off the last attribute and back to the element node, so the
        // isEmptyElement and read calls in readContent start from the element itself.
        reader.moveToElement();
    }

    @Override
    protected void setDefaults() {
        // Gives each instance its own empty list. readContent and createChild append to it and
        // writeXml iterates it without a null check, so it must exist before any of them runs.
        this.children = new List<PContentEntry>();
    }

    @Override
    protected void initDelegates() {
        // The two smartTagPr delegates override only getDelegateId and supply no invoke, so in
        // this class they carry an identifier string and nothing more.
        this.addSmartTagPrDelegate = new W_CT_SmartTagPrElementData.AddAttrDelegate() {
                @Override
                public String getDelegateId() {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SmartTagRunElementData.AddSmartTagPrInternal()";
                }

            };
        this.setSmartTagPrDelegate = new W_CT_SmartTagPrElementData.AppendAttrDelegate() {
                @Override
                public String getDelegateId() {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SmartTagRunElementData.SetSmartTagPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SmartTagPrElementData)";
                }

            };
        // The only delegate with a body: invoke forwards the element name to createChild. For
        // example, invoke("hyperlink") appends a new hyperlink entry to children and returns it.
        this.pContentDelegate = new PContentEntry.PContentDelegate() {
                @Override
                public String getDelegateId() {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SmartTagRunElementData.AddPContentInternal(System.String)";
                }


                @Override
                public PContentEntry invoke(String elementKey) {
                    return SmartTagElement.this.createChild(elementKey);
                }
            };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver xws, String namespaceUri) {
        xws.addRelationship(prefix, namespaceUri, null);
        // A null uri means the attribute was absent or never set, and no w:uri is written.
        if (this.uri != null) {
            xws.setAttributeValue("w:uri", this.uri);
        }
        {
            // element is mandatory, so a null value is reported through DebugLog before the write
            // is attempted.
            DebugLog.assertConditionWithMessage(this.element != null, "Required property \"W_Element\" is uninitialized.");
            xws.setAttributeValue("w:element", this.element);
        }
        // smartTagPr always comes before the content children, whatever position it held in the
        // source document.
        if (this.smartTagPr != null) {
            this.smartTagPr.writeXml("w", xws, "smartTagPr");
        }
        // Children are written in list order, which keeps the order readContent met them in,
        // followed by any that createChild appended later.
        Iterator iterator = this.children.iterator();
        try {
            while (iterator.hasNext()) {
                PContentEntry item = (PContentEntry) iterator.next();
                // Chooses the writer by the entry's name, and the cast must match the value type
                // that readContent or createChild stored under that name, or a ClassCastException
                // follows. For example, an entry named "del" has index 25, is cast to
                // W_CT_RunTrackChangeElementData and is written as w:del. A name at index 0, 33 or
                // 34, or one not in the list, reaches the default branch and is left out of the
                // output without any error.
                switch (elementNames.indexOf(item.getName())) {
                    case 1: {
                        ((W_CT_CustomXmlRunElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 2: {
                        ((SmartTagElement)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 3: {
                        ((W_CT_SdtRunElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 4: {
                        ((W_CT_RElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 5: {
                        ((W_CT_ProofErrAttributesElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 6: {
                        ((W_CT_PermStartElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 7: {
                        ((W_CT_PermElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 8: {
                        ((W_CT_BookmarkElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 9: {
                        ((W_CT_MarkupRangeElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 10: {
                        ((W_CT_MoveBookmarkElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 11: {
                        ((W_CT_MarkupRangeElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 12: {
                        ((W_CT_MoveBookmarkElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 13: {
                        ((W_CT_MarkupRangeElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 14: {
                        ((W_CT_MarkupRangeElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 15: {
                        ((W_CT_MarkupRangeElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 16: {
                        ((W_CT_TrackChangeRangeElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 17: {
                        ((W_CT_MarkupElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 18: {
                        ((W_CT_TrackChangeRangeElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 19: {
                        ((W_CT_MarkupElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 20: {
                        ((W_CT_TrackChangeRangeElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 21: {
                        ((W_CT_MarkupElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 22: {
                        ((W_CT_TrackChangeRangeElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 23: {
                        ((W_CT_MarkupElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 24: {
                        ((W_CT_RunTrackChangeElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 25: {
                        ((W_CT_RunTrackChangeElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 26: {
                        ((W_CT_RunTrackChangeElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 27: {
                        ((W_CT_RunTrackChangeElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    // The math entries oMathPara and oMath are written with the "m" prefix; every
                    // other child uses "w".
                    case 28: {
                        ((M_CT_PElementData)item.getValue()).writeXml("m", xws, item.getName());
                        break;
                    }
                    case 29: {
                        ((M_CT_RElementData)item.getValue()).writeXml("m", xws, item.getName());
                        break;
                    }
                    case 30: {
                        ((W_CT_SimpleFieldElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 31: {
                        ((W_CT_HyperlinkElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    case 32: {
                        ((W_CT_RelElementData)item.getValue()).writeXml("w", xws, item.getName());
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        } finally {
            // Disposes the iterator in finally only when it implements IDisposable, so an
            // exception thrown by a child writer still releases it.
            if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Closes the element only after all attributes and children have been written.
        xws.endElement();
    }

    /**
     * Builds an empty child of the type that matches elementKey, appends it to children and
     * returns it for the caller to fill. For example, "r" has index 4 and yields
     * PContentEntry("r", new W_CT_RElementData()). The names and types here mirror the cases in
     * readContent and writeXml.
     */
    private PContentEntry createChild(String elementKey) {
        PContentEntry result;
        switch (elementNames.indexOf(elementKey)) {
            case 1: {
                result = new PContentEntry("customXml", new W_CT_CustomXmlRunElementData());
                break;
            }
            case 2: {
                result = new PContentEntry("smartTag", new SmartTagElement());
                break;
            }
            case 3: {
                result = new PContentEntry("sdt", new W_CT_SdtRunElementData());
                break;
            }
            case 4: {
                result = new PContentEntry("r", new W_CT_RElementData());
                break;
            }
            case 5: {
                result = new PContentEntry("proofErr", new W_CT_ProofErrAttributesElementData());
                break;
            }
            case 6: {
                result = new PContentEntry("permStart", new W_CT_PermStartElementData());
                break;
            }
            case 7: {
                result = new PContentEntry("permEnd", new W_CT_PermElementData());
                break;
            }
            case 8: {
                result = new PContentEntry("bookmarkStart", new W_CT_BookmarkElementData());
                break;
            }
            case 9: {
                result = new PContentEntry("bookmarkEnd", new W_CT_MarkupRangeElementData());
                break;
            }
            case 10: {
                result = new PContentEntry("moveFromRangeStart", new W_CT_MoveBookmarkElementData());
                break;
            }
            case 11: {
                result = new PContentEntry("moveFromRangeEnd", new W_CT_MarkupRangeElementData());
                break;
            }
            case 12: {
                result = new PContentEntry("moveToRangeStart", new W_CT_MoveBookmarkElementData());
                break;
            }
            case 13: {
                result = new PContentEntry("moveToRangeEnd", new W_CT_MarkupRangeElementData());
                break;
            }
            case 14: {
                result = new PContentEntry("commentRangeStart", new W_CT_MarkupRangeElementData());
                break;
            }
            case 15: {
                result = new PContentEntry("commentRangeEnd", new W_CT_MarkupRangeElementData());
                break;
            }
            case 16: {
                result = new PContentEntry("customXmlInsRangeStart", new W_CT_TrackChangeRangeElementData());
                break;
            }
            case 17: {
                result = new PContentEntry("customXmlInsRangeEnd", new W_CT_MarkupElementData());
                break;
            }
            case 18: {
                result = new PContentEntry("customXmlDelRangeStart", new W_CT_TrackChangeRangeElementData());
                break;
            }
            case 19: {
                result = new PContentEntry("customXmlDelRangeEnd", new W_CT_MarkupElementData());
                break;
            }
            case 20: {
                result = new PContentEntry("customXmlMoveFromRangeStart", new W_CT_TrackChangeRangeElementData());
                break;
            }
            case 21: {
                result = new PContentEntry("customXmlMoveFromRangeEnd", new W_CT_MarkupElementData());
                break;
            }
            case 22: {
                result = new PContentEntry("customXmlMoveToRangeStart", new W_CT_TrackChangeRangeElementData());
                break;
            }
            case 23: {
                result = new PContentEntry("customXmlMoveToRangeEnd", new W_CT_MarkupElementData());
                break;
            }
            case 24: {
                result = new PContentEntry("ins", new W_CT_RunTrackChangeElementData());
                break;
            }
            case 25: {
                result = new PContentEntry("del", new W_CT_RunTrackChangeElementData());
                break;
            }
            case 26: {
                result = new PContentEntry("moveFrom", new W_CT_RunTrackChangeElementData());
                break;
            }
            case 27: {
                result = new PContentEntry("moveTo", new W_CT_RunTrackChangeElementData());
                break;
            }
            case 28: {
                result = new PContentEntry("oMathPara", new M_CT_PElementData());
                break;
            }
            case 29: {
                result = new PContentEntry("oMath", new M_CT_RElementData());
                break;
            }
            case 30: {
                result = new PContentEntry("fldSimple", new W_CT_SimpleFieldElementData());
                break;
            }
            case 31: {
                result = new PContentEntry("hyperlink", new W_CT_HyperlinkElementData());
                break;
            }
            case 32: {
                result = new PContentEntry("subDoc", new W_CT_RelElementData());
                break;
            }
            default: {
                // Any key outside positions 1 to 32 throws, including "smartTagPr" and the
                // attribute names "w_Uri" and "w_Element". Nothing is appended in that case.
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ", elementKey));
            }
        }
        // Appends at the end of the list, so a child created here is written after every child
        // that was read.
        this.children.addItem(result);
        return result;
    }

    /**
     * Optional; null means no w:uri attribute.
     */
    private String uri;

    /**
     * Required on output: writeXml checks it before writing.
     */
    private String element;

    /**
     * At most one is kept. If the input has more than one smartTagPr, the last one read replaces
     * the earlier ones.
     */
    private W_CT_SmartTagPrElementData smartTagPr;

    /**
     * Content children in document order. Each entry pairs an element name with the data object
     * that writeXml casts by that name.
     */
    private List<PContentEntry> children;

    /**
     * Only identifier strings are attached to this delegate and the next one, both set in
     * initDelegates.
     */
    private W_CT_SmartTagPrElementData.AddAttrDelegate addSmartTagPrDelegate;

    private W_CT_SmartTagPrElementData.AppendAttrDelegate setSmartTagPrDelegate;

    private PContentEntry.PContentDelegate pContentDelegate;

    /**
     * Position matters. 0 is smartTagPr, 1 to 32 are the content children in the order the
     * switches expect, and 33 and 34 are the attribute keys read by readAttributes. Inserting a
     * name shifts every later case number.
     */
    private static final NameIndex elementNames = new NameIndex("smartTagPr", "customXml", "smartTag", "sdt", "r", "proofErr", "permStart", "permEnd", "bookmarkStart", "bookmarkEnd", "moveFromRangeStart", "moveFromRangeEnd", "moveToRangeStart", "moveToRangeEnd", "commentRangeStart", "commentRangeEnd", "customXmlInsRangeStart", "customXmlInsRangeEnd", "customXmlDelRangeStart", "customXmlDelRangeEnd", "customXmlMoveFromRangeStart", "customXmlMoveFromRangeEnd", "customXmlMoveToRangeStart", "customXmlMoveToRangeEnd", "ins", "del", "moveFrom", "moveTo", "oMathPara", "oMath", "fldSimple", "hyperlink", "subDoc", "w_Uri", "w_Element");

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Remembers the element's own local name so the loop can recognise its own end tag.
        String qName = xmlReader.getLocalName();
        this.readAttributes(xmlReader);
        // A self-closing element has only attributes, so children stays empty and smartTagPr stays
        // null.
        if (xmlReader.isEmptyElement()) {
            return;
        }
        // flag is true just after skip(). skip() has already moved the reader to the next node, so
        // the loop tests that node instead of calling read() again. At end of file it falls back
        // to read(), which ends the loop.
        boolean flag = false;
        // Node type 1 starts a child element, 15 ends one; after a skipped child the reader already stands on the next node.
        while ((flag && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringUtil.sameOrEqual(xmlReader.getLocalName(), qName))) {
            // Cleared at the top of each pass so that only a skip in this pass can suppress the
            // next read().
            flag = false;
            // Only element-start nodes are acted on. Text, whitespace and other nodes between
            // children are passed over.
            if ((xmlReader.getNodeType() == 1)) {
                switch (elementNames.indexOf(xmlReader.getLocalName())) {
                    case 0: {
                        // Uses break rather than continue, but either way the pass ends with flag
                        // false, so the next read() moves past the property element.
                        this.smartTagPr = new W_CT_SmartTagPrElementData(xmlReader);
                        break;
                    }
                    case 1: {
                        W_CT_CustomXmlRunElementData customXmlRunElementData = new W_CT_CustomXmlRunElementData(xmlReader);
                        this.children.addItem(new PContentEntry("customXml", customXmlRunElementData));
                        continue;
                    }
                    case 2: {
                        // A nested smart tag is parsed recursively by the same class; its own
                        // readContent consumes up to its end tag before control returns here.
                        SmartTagElement smartTagElement = new SmartTagElement(xmlReader);
                        this.children.addItem(new PContentEntry("smartTag", smartTagElement));
                        continue;
                    }
                    case 3: {
                        W_CT_SdtRunElementData sdtRunElementData = new W_CT_SdtRunElementData(xmlReader);
                        this.children.addItem(new PContentEntry("sdt", sdtRunElementData));
                        continue;
                    }
                    case 4: {
                        W_CT_RElementData rElementData = new W_CT_RElementData(xmlReader);
                        this.children.addItem(new PContentEntry("r", rElementData));
                        continue;
                    }
                    case 5: {
                        W_CT_ProofErrAttributesElementData proofErrAttributesElementData = new W_CT_ProofErrAttributesElementData(xmlReader);
                        this.children.addItem(new PContentEntry("proofErr", proofErrAttributesElementData));
                        continue;
                    }
                    case 6: {
                        W_CT_PermStartElementData permStartElementData = new W_CT_PermStartElementData(xmlReader);
                        this.children.addItem(new PContentEntry("permStart", permStartElementData));
                        continue;
                    }
                    case 7: {
                        W_CT_PermElementData permElementData = new W_CT_PermElementData(xmlReader);
                        this.children.addItem(new PContentEntry("permEnd", permElementData));
                        continue;
                    }
                    case 8: {
                        W_CT_BookmarkElementData bookmarkElementData = new W_CT_BookmarkElementData(xmlReader);
                        this.children.addItem(new PContentEntry("bookmarkStart", bookmarkElementData));
                        continue;
                    }
                    case 9: {
                        W_CT_MarkupRangeElementData markupRangeElementData = new W_CT_MarkupRangeElementData(xmlReader);
                        this.children.addItem(new PContentEntry("bookmarkEnd", markupRangeElementData));
                        continue;
                    }
                    case 10: {
                        W_CT_MoveBookmarkElementData moveBookmarkElementData = new W_CT_MoveBookmarkElementData(xmlReader);
                        this.children.addItem(new PContentEntry("moveFromRangeStart", moveBookmarkElementData));
                        continue;
                    }
                    case 11: {
                        W_CT_MarkupRangeElementData markupRangeElementData = new W_CT_MarkupRangeElementData(xmlReader);
                        this.children.addItem(new PContentEntry("moveFromRangeEnd", markupRangeElementData));
                        continue;
                    }
                    case 12: {
                        W_CT_MoveBookmarkElementData moveBookmarkElementData = new W_CT_MoveBookmarkElementData(xmlReader);
                        this.children.addItem(new PContentEntry("moveToRangeStart", moveBookmarkElementData));
                        continue;
                    }
                    case 13: {
                        W_CT_MarkupRangeElementData markupRangeElementData = new W_CT_MarkupRangeElementData(xmlReader);
                        this.children.addItem(new PContentEntry("moveToRangeEnd", markupRangeElementData));
                        continue;
                    }
                    case 14: {
                        W_CT_MarkupRangeElementData markupRangeElementData = new W_CT_MarkupRangeElementData(xmlReader);
                        this.children.addItem(new PContentEntry("commentRangeStart", markupRangeElementData));
                        continue;
                    }
                    case 15: {
                        W_CT_MarkupRangeElementData markupRangeElementData = new W_CT_MarkupRangeElementData(xmlReader);
                        this.children.addItem(new PContentEntry("commentRangeEnd", markupRangeElementData));
                        continue;
                    }
                    case 16: {
                        W_CT_TrackChangeRangeElementData trackChangeRangeElementData = new W_CT_TrackChangeRangeElementData(xmlReader);
                        this.children.addItem(new PContentEntry("customXmlInsRangeStart", trackChangeRangeElementData));
                        continue;
                    }
                    case 17: {
                        W_CT_MarkupElementData markupElementData = new W_CT_MarkupElementData(xmlReader);
                        this.children.addItem(new PContentEntry("customXmlInsRangeEnd", markupElementData));
                        continue;
                    }
                    case 18: {
                        W_CT_TrackChangeRangeElementData trackChangeRangeElementData = new W_CT_TrackChangeRangeElementData(xmlReader);
                        this.children.addItem(new PContentEntry("customXmlDelRangeStart", trackChangeRangeElementData));
                        continue;
                    }
                    case 19: {
                        W_CT_MarkupElementData markupElementData = new W_CT_MarkupElementData(xmlReader);
                        this.children.addItem(new PContentEntry("customXmlDelRangeEnd", markupElementData));
                        continue;
                    }
                    case 20: {
                        W_CT_TrackChangeRangeElementData trackChangeRangeElementData = new W_CT_TrackChangeRangeElementData(xmlReader);
                        this.children.addItem(new PContentEntry("customXmlMoveFromRangeStart", trackChangeRangeElementData));
                        continue;
                    }
                    case 21: {
                        W_CT_MarkupElementData markupElementData = new W_CT_MarkupElementData(xmlReader);
                        this.children.addItem(new PContentEntry("customXmlMoveFromRangeEnd", markupElementData));
                        continue;
                    }
                    case 22: {
                        W_CT_TrackChangeRangeElementData trackChangeRangeElementData = new W_CT_TrackChangeRangeElementData(xmlReader);
                        this.children.addItem(new PContentEntry("customXmlMoveToRangeStart", trackChangeRangeElementData));
                        continue;
                    }
                    case 23: {
                        W_CT_MarkupElementData markupElementData = new W_CT_MarkupElementData(xmlReader);
                        this.children.addItem(new PContentEntry("customXmlMoveToRangeEnd", markupElementData));
                        continue;
                    }
                    case 24: {
                        W_CT_RunTrackChangeElementData runTrackChangeElementData = new W_CT_RunTrackChangeElementData(xmlReader);
                        this.children.addItem(new PContentEntry("ins", runTrackChangeElementData));
                        continue;
                    }
                    case 25: {
                        W_CT_RunTrackChangeElementData runTrackChangeElementData = new W_CT_RunTrackChangeElementData(xmlReader);
                        this.children.addItem(new PContentEntry("del", runTrackChangeElementData));
                        continue;
                    }
                    case 26: {
                        W_CT_RunTrackChangeElementData runTrackChangeElementData = new W_CT_RunTrackChangeElementData(xmlReader);
                        this.children.addItem(new PContentEntry("moveFrom", runTrackChangeElementData));
                        continue;
                    }
                    case 27: {
                        W_CT_RunTrackChangeElementData runTrackChangeElementData = new W_CT_RunTrackChangeElementData(xmlReader);
                        this.children.addItem(new PContentEntry("moveTo", runTrackChangeElementData));
                        continue;
                    }
                    case 28: {
                        M_CT_PElementData pElementData = new M_CT_PElementData(xmlReader);
                        this.children.addItem(new PContentEntry("oMathPara", pElementData));
                        continue;
                    }
                    case 29: {
                        M_CT_RElementData rElementData = new M_CT_RElementData(xmlReader);
                        this.children.addItem(new PContentEntry("oMath", rElementData));
                        continue;
                    }
                    case 30: {
                        W_CT_SimpleFieldElementData simpleFieldElementData = new W_CT_SimpleFieldElementData(xmlReader);
                        this.children.addItem(new PContentEntry("fldSimple", simpleFieldElementData));
                        continue;
                    }
                    case 31: {
                        W_CT_HyperlinkElementData hyperlinkElementData = new W_CT_HyperlinkElementData(xmlReader);
                        this.children.addItem(new PContentEntry("hyperlink", hyperlinkElementData));
                        continue;
                    }
                    case 32: {
                        W_CT_RelElementData relElementData = new W_CT_RelElementData(xmlReader);
                        this.children.addItem(new PContentEntry("subDoc", relElementData));
                        continue;
                    }
                    default: {
                        // Unknown child elements are skipped together with their whole subtree and
                        // are not kept, so they do not appear when writeXml runs.
                        xmlReader.skip();
                        flag = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds an instance from the reader positioned on a smart-tag element.
     */
    public SmartTagElement(XmlReader xmlReader) {
        this.readFrom(xmlReader);
    }

    /**
     * Builds an empty instance to fill through createChild and the fields before writing.
     */
    public SmartTagElement() {
        this.initialize();
    }
}
