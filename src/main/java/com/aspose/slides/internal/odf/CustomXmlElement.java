/*
 * Holds one custom XML wrapper element as it is read from and written back to XML with a w:
 * prefix: its uri and element attributes, an optional customXmlPr child, and an ordered list of
 * other children. readContent walks the child nodes and turns each recognized tag into a typed
 * child object paired with its tag name, while parseAttributes fills the two attributes. writeXml
 * replays the same data in the same order, choosing each child's type from the stored tag name.
 * createChildElement builds empty children by name for callers that assemble the tree in code.
 * Every switch in the class keys on positions in the shared elementNames table.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CustomXmlElement extends ElementBase {
    /**
     * Value of the uri attribute; it is optional and written only when non-null.
     */
    private String uri;
    /**
     * Value of the element attribute, which writeXml treats as required.
     */
    private String element;
    /**
     * The single customXmlPr child, kept apart from contents; a later customXmlPr tag in the same
     * element replaces an earlier one, and on write it comes before all other children.
     */
    private CustomXmlPrElement customXmlPr;
    /**
     * Children in document order as name/data pairs. The name decides which type writeXml casts
     * the data to, so each name must stay paired with the type that readContent or
     * createChildElement gives it. The list is created only in setDefaults.
     */
    private List<EffectEntry> contents;
    private CustomXmlPrElement.AddDelegate addCustomXmlPrDelegate;
    private CustomXmlPrElement.SetDelegate setCustomXmlPrDelegate;
    /**
     * Its create(key) goes to createChildElement, so each call also appends the new child to
     * contents.
     */
    private EffectEntry.EffectFactory addPContentDelegate;

    /**
     * One table serves two roles: positions 0–32 are child tag names and 33–34 are attribute keys.
     * These positions are the case labels in readContent, parseAttributes, writeXml and
     * createChildElement, so inserting or reordering a name shifts every switch.
     */
    private static final NameIndex elementNames = new NameIndex(new String[]{
        "customXmlPr",
        "customXml",
        "smartTag",
        "sdt",
        "r",
        "proofErr",
        "permStart",
        "permEnd",
        "bookmarkStart",
        "bookmarkEnd",
        "moveFromRangeStart",
        "moveFromRangeEnd",
        "moveToRangeStart",
        "moveToRangeEnd",
        "commentRangeStart",
        "commentRangeEnd",
        "customXmlInsRangeStart",
        "customXmlInsRangeEnd",
        "customXmlDelRangeStart",
        "customXmlDelRangeEnd",
        "customXmlMoveFromRangeStart",
        "customXmlMoveFromRangeEnd",
        "customXmlMoveToRangeStart",
        "customXmlMoveToRangeEnd",
        "ins",
        "del",
        "moveFrom",
        "moveTo",
        "oMathPara",
        "oMath",
        "fldSimple",
        "hyperlink",
        "subDoc",
        "w_Uri",
        "w_Element"
    });

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before the attributes are read so the loop can stop at this element's own end
        // tag.
        String baseName = reader.getLocalName();
        parseAttributes(reader);
        // An empty element has no children and no end tag, so reading on would consume the
        // parent's following nodes.
        if (reader.isEmptyElement())
            return;
        boolean readerContinue = false;
        // after a skip the reader already stands on the next node, so no read is needed
        while (((readerContinue) && (!reader.isEof())) || (reader.read())) {
            readerContinue = false;
            // Node type 1 is an element start and 15 is an end element; text, whitespace and other
            // nodes are passed over unless they end this element.
            if (reader.getNodeType() == 1) {
                // Example: for <customXml><r/><foo/><proofErr/></customXml>, contents ends as [r,
                // proofErr]. r is index 4; foo maps to no case and is skipped, which leaves the
                // reader on proofErr; the readerContinue flag then lets that node be handled
                // without another read(), and it lands in case 5.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // Replaces any customXmlPr read earlier rather than adding to contents.
                        customXmlPr = new CustomXmlPrElement(reader);
                        break;
                    case 1:
                        // Recursion: the nested instance's readContent stops on its own end tag,
                        // so this loop resumes with the next sibling and never sees that inner end
                        // tag.
                        CustomXmlElement newSubElement_CustomXml = new CustomXmlElement(reader);
                        contents.addItem(new EffectEntry("customXml", newSubElement_CustomXml));
                        break;
                    case 2:
                        SmartTagElement newSubElement_SmartTag = new SmartTagElement(reader);
                        contents.addItem(new EffectEntry("smartTag", newSubElement_SmartTag));
                        break;
                    case 3:
                        SdtElement newSubElement_Sdt = new SdtElement(reader);
                        contents.addItem(new EffectEntry("sdt", newSubElement_Sdt));
                        break;
                    case 4:
                        RunElement2 newSubElement_R = new RunElement2(reader);
                        contents.addItem(new EffectEntry("r", newSubElement_R));
                        break;
                    case 5:
                        ProofErrorElement newSubElement_ProofErr = new ProofErrorElement(reader);
                        contents.addItem(new EffectEntry("proofErr", newSubElement_ProofErr));
                        break;
                    case 6:
                        PermStartElement newSubElement_PermStart = new PermStartElement(reader);
                        contents.addItem(new EffectEntry("permStart", newSubElement_PermStart));
                        break;
                    case 7:
                        StringIdElement newSubElement_PermEnd = new StringIdElement(reader);
                        contents.addItem(new EffectEntry("permEnd", newSubElement_PermEnd));
                        break;
                    case 8:
                        NameElementData newSubElement_BookmarkStart = new NameElementData(reader);
                        contents.addItem(new EffectEntry("bookmarkStart", newSubElement_BookmarkStart));
                        break;
                    case 9:
                        DisplacedIdElement newSubElement_BookmarkEnd = new DisplacedIdElement(reader);
                        contents.addItem(new EffectEntry("bookmarkEnd", newSubElement_BookmarkEnd));
                        break;
                    case 10:
                        AuthorDateElement newSubElement_MoveFromRangeStart = new AuthorDateElement(reader);
                        contents.addItem(new EffectEntry("moveFromRangeStart", newSubElement_MoveFromRangeStart));
                        break;
                    case 11:
                        DisplacedIdElement newSubElement_MoveFromRangeEnd = new DisplacedIdElement(reader);
                        contents.addItem(new EffectEntry("moveFromRangeEnd", newSubElement_MoveFromRangeEnd));
                        break;
                    case 12:
                        AuthorDateElement newSubElement_MoveToRangeStart = new AuthorDateElement(reader);
                        contents.addItem(new EffectEntry("moveToRangeStart", newSubElement_MoveToRangeStart));
                        break;
                    case 13:
                        DisplacedIdElement newSubElement_MoveToRangeEnd = new DisplacedIdElement(reader);
                        contents.addItem(new EffectEntry("moveToRangeEnd", newSubElement_MoveToRangeEnd));
                        break;
                    case 14:
                        DisplacedIdElement newSubElement_CommentRangeStart = new DisplacedIdElement(reader);
                        contents.addItem(new EffectEntry("commentRangeStart", newSubElement_CommentRangeStart));
                        break;
                    case 15:
                        DisplacedIdElement newSubElement_CommentRangeEnd = new DisplacedIdElement(reader);
                        contents.addItem(new EffectEntry("commentRangeEnd", newSubElement_CommentRangeEnd));
                        break;
                    case 16:
                        RevisionInfoElement newSubElement_CustomXmlInsRangeStart = new RevisionInfoElement(reader);
                        contents.addItem(new EffectEntry("customXmlInsRangeStart", newSubElement_CustomXmlInsRangeStart));
                        break;
                    case 17:
                        IdElement2 newSubElement_CustomXmlInsRangeEnd = new IdElement2(reader);
                        contents.addItem(new EffectEntry("customXmlInsRangeEnd", newSubElement_CustomXmlInsRangeEnd));
                        break;
                    case 18:
                        RevisionInfoElement newSubElement_CustomXmlDelRangeStart = new RevisionInfoElement(reader);
                        contents.addItem(new EffectEntry("customXmlDelRangeStart", newSubElement_CustomXmlDelRangeStart));
                        break;
                    case 19:
                        IdElement2 newSubElement_CustomXmlDelRangeEnd = new IdElement2(reader);
                        contents.addItem(new EffectEntry("customXmlDelRangeEnd", newSubElement_CustomXmlDelRangeEnd));
                        break;
                    case 20:
                        RevisionInfoElement newSubElement_CustomXmlMoveFromRangeStart = new RevisionInfoElement(reader);
                        contents.addItem(new EffectEntry("customXmlMoveFromRangeStart", newSubElement_CustomXmlMoveFromRangeStart));
                        break;
                    case 21:
                        IdElement2 newSubElement_CustomXmlMoveFromRangeEnd = new IdElement2(reader);
                        contents.addItem(new EffectEntry("customXmlMoveFromRangeEnd", newSubElement_CustomXmlMoveFromRangeEnd));
                        break;
                    case 22:
                        RevisionInfoElement newSubElement_CustomXmlMoveToRangeStart = new RevisionInfoElement(reader);
                        contents.addItem(new EffectEntry("customXmlMoveToRangeStart", newSubElement_CustomXmlMoveToRangeStart));
                        break;
                    case 23:
                        IdElement2 newSubElement_CustomXmlMoveToRangeEnd = new IdElement2(reader);
                        contents.addItem(new EffectEntry("customXmlMoveToRangeEnd", newSubElement_CustomXmlMoveToRangeEnd));
                        break;
                    case 24:
                        ContentContainer newSubElement_Ins = new ContentContainer(reader);
                        contents.addItem(new EffectEntry("ins", newSubElement_Ins));
                        break;
                    case 25:
                        ContentContainer newSubElement_Del = new ContentContainer(reader);
                        contents.addItem(new EffectEntry("del", newSubElement_Del));
                        break;
                    case 26:
                        ContentContainer newSubElement_MoveFrom = new ContentContainer(reader);
                        contents.addItem(new EffectEntry("moveFrom", newSubElement_MoveFrom));
                        break;
                    case 27:
                        ContentContainer newSubElement_MoveTo = new ContentContainer(reader);
                        contents.addItem(new EffectEntry("moveTo", newSubElement_MoveTo));
                        break;
                    case 28:
                        MathPara newSubElement_MathPara = new MathPara(reader);
                        contents.addItem(new EffectEntry("oMathPara", newSubElement_MathPara));
                        break;
                    case 29:
                        OMathElements newSubElement_Math = new OMathElements(reader);
                        contents.addItem(new EffectEntry("oMath", newSubElement_Math));
                        break;
                    case 30:
                        SimpleFieldElement newSubElement_FldSimple = new SimpleFieldElement(reader);
                        contents.addItem(new EffectEntry("fldSimple", newSubElement_FldSimple));
                        break;
                    case 31:
                        HyperlinkElement newSubElement_Hyperlink = new HyperlinkElement(reader);
                        contents.addItem(new EffectEntry("hyperlink", newSubElement_Hyperlink));
                        break;
                    case 32:
                        SubDocElement newSubElement_SubDoc = new SubDocElement(reader);
                        contents.addItem(new EffectEntry("subDoc", newSubElement_SubDoc));
                        break;
                    // Any tag whose name does not map to 0–32, including the attribute keys at 33
                    // and 34, is skipped together with its subtree.
                    default:
                        reader.skip();
                        readerContinue = true;
                        break;
                }
            } else {
                // A skipped subtree's end tag is consumed by skip() and a nested customXml's end
                // tag by that child, so an end tag with the same local name reaching this test
                // closes this element.
                if ((reader.getNodeType() == 15) && (StringUtil.sameOrEqual(reader.getLocalName(), baseName)))
                    break;
            }
        }
    }

    /**
     * Reads uri and element from the current element's attributes and ignores any attribute that
     * matches neither.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no data for this element.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // Records whether the first lookup matched, so the second lookup runs only on a miss.
            boolean isChecked = true;
            // getName() gives the attribute name as written, prefix included.
            switch (elementNames.indexOf(reader.getName())) {
                case 33:
                    uri = reader.getValue();
                    break;
                case 34:
                    element = reader.getValue();
                    break;
                default:
                    isChecked = false;
                    break;
            }
            if (isChecked)
                continue;
            // not matched directly: retry with the resolved attribute name
            switch (elementNames.indexOf(resolveName(reader))) {
                case 33:
                    uri = reader.getValue();
                    break;
                case 34:
                    element = reader.getValue();
                    break;
                default:
                    break;
            }
        }
        // Moves the reader from the last attribute back to the element node; readContent then asks
        // isEmptyElement and reads the children from there, which would go wrong on an attribute
        // node.
        reader.moveToElement();
    }

    /**
     * Builds the object from the reader's current node through readFrom.
     */
    public CustomXmlElement(XmlReader reader){
        readFrom(reader);
    }

    /**
     * Builds an empty object through initialize, for assembling content in code.
     */
    public CustomXmlElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // The only place contents is created. readContent, writeXml and createChildElement all use
        // it without a null check, so this must run before any of them.
        this.contents = new List<EffectEntry>();
    }

    /**
     * Each delegate returns a fixed identifier string; only addPContentDelegate adds behaviour,
     * sending create(key) to createChildElement.
     */
    @Override
    protected void initDelegates() {
        this.addCustomXmlPrDelegate = new CustomXmlPrElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_CustomXmlRunElementData.AddCustomXmlPrInternal()";
            }
        };
        this.setCustomXmlPrDelegate = new CustomXmlPrElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_CustomXmlRunElementData.SetCustomXmlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_CustomXmlPrElementData)";
            }
        };
        this.addPContentDelegate = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_CustomXmlRunElementData.AddPContentInternal(System.String)";
            }

            @Override
            public EffectEntry create(String key) {
                return createChildElement(key);
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    /**
     * Opens the element through addRelationship. It then writes uri if set, then element, then
     * customXmlPr if present, then every entry of contents in list order, and finally the end tag,
     * so the output order follows the list order.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        writer.addRelationship(prefix, name, null);
        if (uri != null) {
            writer.setAttributeValue("w:uri", uri);
        }
        // element is required: a null value is reported through the debug assertion before the
        // attribute is written.
        DebugLog.assertConditionWithMessage(element != null, "Required property \"W_Element\" is uninitialized.");
        writer.setAttributeValue("w:element", element);
        if (customXmlPr != null)
            customXmlPr.writeXml("w", writer, "customXmlPr");
        // Each entry's name selects its case, and the cast there must match the type stored with
        // that name, or a ClassCastException follows. A name outside positions 1–32 writes
        // nothing.
        Iterator iterator = this.contents.iterator();
        try {
            while (iterator.hasNext())
            {
                final EffectEntry i = (EffectEntry) iterator.next();
                // This is the same index lookup readContent used, so a child read as "bookmarkEnd"
                // (index 9) is written back as a DisplacedIdElement under that same name.
                switch (elementNames.indexOf(i.getName())) {
                    case 1:
                        ((CustomXmlElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 2:
                        ((SmartTagElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 3:
                        ((SdtElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 4:
                        ((RunElement2) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 5:
                        ((ProofErrorElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 6:
                        ((PermStartElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 7:
                        ((StringIdElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 8:
                        ((NameElementData) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 9:
                        ((DisplacedIdElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 10:
                        ((AuthorDateElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 11:
                        ((DisplacedIdElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 12:
                        ((AuthorDateElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 13:
                        ((DisplacedIdElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 14:
                        ((DisplacedIdElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 15:
                        ((DisplacedIdElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 16:
                        ((RevisionInfoElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 17:
                        ((IdElement2) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 18:
                        ((RevisionInfoElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 19:
                        ((IdElement2) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 20:
                        ((RevisionInfoElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 21:
                        ((IdElement2) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 22:
                        ((RevisionInfoElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 23:
                        ((IdElement2) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 24:
                        ((ContentContainer) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 25:
                        ((ContentContainer) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 26:
                        ((ContentContainer) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 27:
                        ((ContentContainer) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    // The two math children, at 28 and 29, are written with the m prefix; all
                    // other children use w.
                    case 28:
                        ((MathPara) i.getData()).writeXml("m", writer, i.getName());
                        break;
                    case 29:
                        ((OMathElements) i.getData()).writeXml("m", writer, i.getName());
                        break;
                    case 30:
                        ((SimpleFieldElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 31:
                        ((HyperlinkElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                    case 32:
                        ((SubDocElement) i.getData()).writeXml("w", writer, i.getName());
                        break;
                }
            }
        } finally {
            // release the iterator if it holds resources
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Closes the element opened at the start, after all of its children.
        writer.writeEndElement();
    }

    /**
     * Creates an empty child for a tag name, appends it to the end of contents and returns it so
     * the caller can fill it in. For example, "r" maps to index 4 and yields an entry named "r"
     * holding a new RunElement2. Any name outside positions 1–32 throws with "Wrong element:" and
     * the tag, including customXmlPr at 0, which has its own field.
     */
    private EffectEntry createChildElement(String tagName) {
        EffectEntry entry;
        switch (elementNames.indexOf(tagName)) {
            case 1:
                entry = new EffectEntry("customXml", new CustomXmlElement());
                break;
            case 2:
                entry = new EffectEntry("smartTag", new SmartTagElement());
                break;
            case 3:
                entry = new EffectEntry("sdt", new SdtElement());
                break;
            case 4:
                entry = new EffectEntry("r", new RunElement2());
                break;
            case 5:
                entry = new EffectEntry("proofErr", new ProofErrorElement());
                break;
            case 6:
                entry = new EffectEntry("permStart", new PermStartElement());
                break;
            case 7:
                entry = new EffectEntry("permEnd", new StringIdElement());
                break;
            case 8:
                entry = new EffectEntry("bookmarkStart", new NameElementData());
                break;
            case 9:
                entry = new EffectEntry("bookmarkEnd", new DisplacedIdElement());
                break;
            case 10:
                entry = new EffectEntry("moveFromRangeStart", new AuthorDateElement());
                break;
            case 11:
                entry = new EffectEntry("moveFromRangeEnd", new DisplacedIdElement());
                break;
            case 12:
                entry = new EffectEntry("moveToRangeStart", new AuthorDateElement());
                break;
            case 13:
                entry = new EffectEntry("moveToRangeEnd", new DisplacedIdElement());
                break;
            case 14:
                entry = new EffectEntry("commentRangeStart", new DisplacedIdElement());
                break;
            case 15:
                entry = new EffectEntry("commentRangeEnd", new DisplacedIdElement());
                break;
            case 16:
                entry = new EffectEntry("customXmlInsRangeStart", new RevisionInfoElement());
                break;
            case 17:
                entry = new EffectEntry("customXmlInsRangeEnd", new IdElement2());
                break;
            case 18:
                entry = new EffectEntry("customXmlDelRangeStart", new RevisionInfoElement());
                break;
            case 19:
                entry = new EffectEntry("customXmlDelRangeEnd", new IdElement2());
                break;
            case 20:
                entry = new EffectEntry("customXmlMoveFromRangeStart", new RevisionInfoElement());
                break;
            case 21:
                entry = new EffectEntry("customXmlMoveFromRangeEnd", new IdElement2());
                break;
            case 22:
                entry = new EffectEntry("customXmlMoveToRangeStart", new RevisionInfoElement());
                break;
            case 23:
                entry = new EffectEntry("customXmlMoveToRangeEnd", new IdElement2());
                break;
            case 24:
                entry = new EffectEntry("ins", new ContentContainer());
                break;
            case 25:
                entry = new EffectEntry("del", new ContentContainer());
                break;
            case 26:
                entry = new EffectEntry("moveFrom", new ContentContainer());
                break;
            case 27:
                entry = new EffectEntry("moveTo", new ContentContainer());
                break;
            case 28:
                entry = new EffectEntry("oMathPara", new MathPara());
                break;
            case 29:
                entry = new EffectEntry("oMath", new OMathElements());
                break;
            case 30:
                entry = new EffectEntry("fldSimple", new SimpleFieldElement());
                break;
            case 31:
                entry = new EffectEntry("hyperlink", new HyperlinkElement());
                break;
            case 32:
                entry = new EffectEntry("subDoc", new SubDocElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ", tagName));
        }
        // Reached only after a match, so a name that throws leaves contents unchanged.
        contents.addItem(entry);
        return entry;
    }
}
