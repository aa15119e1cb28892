/*
 * Reads and writes an XML hyperlink element that holds six optional attributes and an ordered list
 * of typed child elements. Parsing runs readContent, which calls readAttributes for the attributes
 * and then loops over the child elements. For each known child name it builds the matching typed
 * object, wraps it with its name in an EffectEntry and appends it to children; unknown children
 * are skipped. writeXml emits the attributes that are set, then replays the children in list
 * order, casting each back to the type its name selects. The elementNames table ties together the
 * read switch, the write switch and createChild, which is also reachable through parserDelegate.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.utils.NameIndex;
import com.aspose.slides.internal.utils.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class HyperlinkElement extends ElementBase
{
    /**
     * Holds the target frame attribute value. This field, tooltip, docLocation and anchor below
     * all stay null until a matching attribute is read. Null means the attribute is left out by
     * writeXml.
     */
    private String targetFrame;

    private String tooltip;

    private String docLocation;

    /**
     * Holds the history attribute decoded through OnOffCodec. setDefaults sets it to 0, and
     * writeXml treats 0 as absent, so a value that decodes to 0 is not written back.
     */
    private int history;

    private String anchor;

    /**
     * Holds the value of the r:id attribute. When it is set, writeXml also makes sure the
     * relationships namespace is mapped to the r prefix before writing it.
     */
    private String relationshipId;

    /**
     * Children in input or creation order, each an EffectEntry that pairs the element name with
     * its object. Duplicates are kept. The list is created in setDefaults, so that must have run
     * before readContent or createChild append to it.
     */
    private List<EffectEntry> children;

    /**
     * Factory built in initDelegates whose create method forwards to createChild. Code that holds
     * only the factory can use it to add a child to this element by name. The field is null until
     * initDelegates runs.
     */
    private EffectEntry.EffectFactory parserDelegate;

    /**
     * The case labels of every switch in this class match the positions in this list. Positions 0
     * to 31 are child element names (3 is "r", 30 is "hyperlink", 31 is "subDoc"), and 32 to 37
     * are attribute names (32 is the target frame, 37 is "r:id"). Inserting or reordering a name
     * shifts those positions, so all switches on this table would have to change together.
     */
    private static final NameIndex elementNames = new NameIndex("customXml", "smartTag", "sdt", "r", "proofErr",
            "permStart", "permEnd", "bookmarkStart", "bookmarkEnd", "moveFromRangeStart", "moveFromRangeEnd",
            "moveToRangeStart", "moveToRangeEnd", "commentRangeStart", "commentRangeEnd", "customXmlInsRangeStart",
            "customXmlInsRangeEnd", "customXmlDelRangeStart", "customXmlDelRangeEnd", "customXmlMoveFromRangeStart",
            "customXmlMoveFromRangeEnd", "customXmlMoveToRangeStart", "customXmlMoveToRangeEnd", "ins", "del",
            "moveFrom", "moveTo", "oMathPara", "oMath", "fldSimple", "hyperlink", "subDoc", "w_TgtFrame", "w_Tooltip",
            "w_DocLocation", "w_History", "w_Anchor", "r:id");

    @Override
    protected void readContent(XmlReader reader) {
        // Stored so the loop stops on the end tag of this element, not on the end tag of a nested
        // child with a different name.
        String startName = reader.getLocalName();
        // Attributes are read first. readAttributes ends with moveToElement, so the isEmptyElement
        // check below is asked of the element itself rather than of its last attribute.
        readAttributes(reader);
        // A self-closing element has no children, so children stays exactly as setDefaults left
        // it.
        if (reader.isEmptyElement())
            return;

        // Node type 1 is an element start, 15 an end element. After a skipped element the reader
        // already stands on the next node, so it is not read again.
        boolean isReadFailed = false;
        // The loop ends when readNext returns false or when an end element with the local name in
        // startName is reached. Example: for <hyperlink><r/><foo/></hyperlink>, the r child is
        // parsed, foo is skipped, and the reader is left on </hyperlink>, which ends the loop
        // without another read.
        while ((isReadFailed && !reader.isEOF() || reader.readNext())
                && (reader.getNodeType() != 15 || !StringExtensions.equals(reader.getLocalName(), startName))) {
            // Reset so the next pass reads a fresh node, unless this pass skips an element.
            isReadFailed = false;
            // Text, whitespace and other nodes that are not element starts are passed over without
            // effect.
            if (reader.getNodeType() != 1)
                continue;

            // Each known child name hands the reader, positioned on that child, to the constructor
            // of its typed element. The result is appended under the canonical name from the
            // table, so children follow the input order.
            switch (elementNames.indexOf(reader.getLocalName())) {
                case 30:
                {
                    // Hyperlinks can nest: a child hyperlink is parsed by this same class and can
                    // hold its own children.
                    HyperlinkElement item = new HyperlinkElement(reader);
                    children.addItem(new EffectEntry("hyperlink", item));
                    break;
                }

                case 0:
                {
                    CustomXmlElement item = new CustomXmlElement(reader);
                    children.addItem(new EffectEntry("customXml", item));
                    break;
                }

                case 1:
                {
                    SmartTagElement item = new SmartTagElement(reader);
                    children.addItem(new EffectEntry("smartTag", item));
                    break;
                }

                case 2:
                {
                    SdtElement item = new SdtElement(reader);
                    children.addItem(new EffectEntry("sdt", item));
                    break;
                }

                case 3:
                {
                    RunElement2 item = new RunElement2(reader);
                    children.addItem(new EffectEntry("r", item));
                    break;
                }

                case 4:
                {
                    ProofErrorElement item = new ProofErrorElement(reader);
                    children.addItem(new EffectEntry("proofErr", item));
                    break;
                }

                case 5:
                {
                    PermStartElement item = new PermStartElement(reader);
                    children.addItem(new EffectEntry("permStart", item));
                    break;
                }

                case 6:
                {
                    // Several names share one class (DisplacedIdElement serves five of them). The
                    // name stored in the entry, not the object's type, decides which case writes
                    // it back.
                    StringIdElement item = new StringIdElement(reader);
                    children.addItem(new EffectEntry("permEnd", item));
                    break;
                }

                case 7:
                {
                    NameElementData item = new NameElementData(reader);
                    children.addItem(new EffectEntry("bookmarkStart", item));
                    break;
                }

                case 8:
                {
                    DisplacedIdElement item = new DisplacedIdElement(reader);
                    children.addItem(new EffectEntry("bookmarkEnd", item));
                    break;
                }

                case 9:
                {
                    AuthorDateElement item = new AuthorDateElement(reader);
                    children.addItem(new EffectEntry("moveFromRangeStart", item));
                    break;
                }

                case 10:
                {
                    DisplacedIdElement item = new DisplacedIdElement(reader);
                    children.addItem(new EffectEntry("moveFromRangeEnd", item));
                    break;
                }

                case 11:
                {
                    AuthorDateElement item = new AuthorDateElement(reader);
                    children.addItem(new EffectEntry("moveToRangeStart", item));
                    break;
                }

                case 12:
                {
                    DisplacedIdElement item = new DisplacedIdElement(reader);
                    children.addItem(new EffectEntry("moveToRangeEnd", item));
                    break;
                }

                case 13:
                {
                    DisplacedIdElement item = new DisplacedIdElement(reader);
                    children.addItem(new EffectEntry("commentRangeStart", item));
                    break;
                }

                case 14:
                {
                    DisplacedIdElement item = new DisplacedIdElement(reader);
                    children.addItem(new EffectEntry("commentRangeEnd", item));
                    break;
                }

                case 15:
                {
                    // The custom XML range names alternate between two classes: every "Start" name
                    // uses RevisionInfoElement and every "End" name uses IdElement2.
                    RevisionInfoElement item = new RevisionInfoElement(reader);
                    children.addItem(new EffectEntry("customXmlInsRangeStart", item));
                    break;
                }

                case 16:
                {
                    IdElement2 item = new IdElement2(reader);
                    children.addItem(new EffectEntry("customXmlInsRangeEnd", item));
                    break;
                }

                case 17:
                {
                    RevisionInfoElement item = new RevisionInfoElement(reader);
                    children.addItem(new EffectEntry("customXmlDelRangeStart", item));
                    break;
                }

                case 18:
                {
                    IdElement2 item = new IdElement2(reader);
                    children.addItem(new EffectEntry("customXmlDelRangeEnd", item));
                    break;
                }

                case 19:
                {
                    RevisionInfoElement item = new RevisionInfoElement(reader);
                    children.addItem(new EffectEntry("customXmlMoveFromRangeStart", item));
                    break;
                }

                case 20:
                {
                    IdElement2 item = new IdElement2(reader);
                    children.addItem(new EffectEntry("customXmlMoveFromRangeEnd", item));
                    break;
                }

                case 21:
                {
                    RevisionInfoElement item = new RevisionInfoElement(reader);
                    children.addItem(new EffectEntry("customXmlMoveToRangeStart", item));
                    break;
                }

                case 22:
                {
                    IdElement2 item = new IdElement2(reader);
                    children.addItem(new EffectEntry("customXmlMoveToRangeEnd", item));
                    break;
                }

                case 23:
                {
                    // ins, del, moveFrom and moveTo all map to ContentContainer and differ only by
                    // the entry name.
                    ContentContainer item = new ContentContainer(reader);
                    children.addItem(new EffectEntry("ins", item));
                    break;
                }

                case 24:
                {
                    ContentContainer item = new ContentContainer(reader);
                    children.addItem(new EffectEntry("del", item));
                    break;
                }

                case 25:
                {
                    ContentContainer item = new ContentContainer(reader);
                    children.addItem(new EffectEntry("moveFrom", item));
                    break;
                }

                case 26:
                {
                    ContentContainer item = new ContentContainer(reader);
                    children.addItem(new EffectEntry("moveTo", item));
                    break;
                }

                case 27:
                {
                    // The math children keep their names here. On write they get the "m" prefix
                    // instead of "w".
                    MathPara item = new MathPara(reader);
                    children.addItem(new EffectEntry("oMathPara", item));
                    break;
                }

                case 28:
                {
                    OMathElements item = new OMathElements(reader);
                    children.addItem(new EffectEntry("oMath", item));
                    break;
                }

                case 29:
                {
                    SimpleFieldElement item = new SimpleFieldElement(reader);
                    children.addItem(new EffectEntry("fldSimple", item));
                    break;
                }

                case 31:
                {
                    SubDocElement item = new SubDocElement(reader);
                    children.addItem(new EffectEntry("subDoc", item));
                    break;
                }

                // Unknown child elements, including any element named like the attribute entries
                // 32 to 37, are skipped whole and not stored. They are therefore absent from any
                // later writeXml output.
                default:
                    reader.skipElement();
                    isReadFailed = true;
                    break;
            }
        }
    }

    /**
     * Walks every attribute of the current element and stores the six known ones. A repeated
     * attribute overwrites the earlier value, and unknown attributes are ignored.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Only an attribute named exactly "xmlns" is passed over here. Every other attribute,
            // including prefixed namespace declarations, goes through the lookups below.
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            // Set when the local name alone matches, so the fallback lookup runs only for
            // attributes whose local name is not in the table.
            boolean match = false;
            // Only cases 32 to 37 are handled here. A local name that hits a child element entry
            // such as "r" sets nothing and leaves match false.
            switch (elementNames.indexOf(reader.getAttributeLocalName())) {
                case 32:
                {
                    targetFrame = reader.getAttributeValue();
                    match = true;
                    break;
                }

                case 33:
                {
                    tooltip = reader.getAttributeValue();
                    match = true;
                    break;
                }

                case 34:
                {
                    docLocation = reader.getAttributeValue();
                    match = true;
                    break;
                }

                case 35:
                {
                    // history is stored in decoded form, and OnOffCodec.encode turns it back into
                    // text in writeXml.
                    history = OnOffCodec.decode(reader.getAttributeValue());
                    match = true;
                    break;
                }

                case 36:
                {
                    anchor = reader.getAttributeValue();
                    match = true;
                    break;
                }

                case 37:
                {
                    relationshipId = reader.getAttributeValue();
                    match = true;
                    break;
                }
            }

            if (!match) {
                // Fallback: the name from resolveName is looked up in the same table and sets the
                // same six fields. If nothing matches here either, every field stays unchanged.
                switch (elementNames.indexOf(resolveName(reader))) {
                    case 32:
                    {
                        targetFrame = reader.getAttributeValue();
                        break;
                    }

                    case 33:
                    {
                        tooltip = reader.getAttributeValue();
                        break;
                    }

                    case 34:
                    {
                        docLocation = reader.getAttributeValue();
                        break;
                    }

                    case 35:
                    {
                        history = OnOffCodec.decode(reader.getAttributeValue());
                        break;
                    }

                    case 36:
                    {
                        anchor = reader.getAttributeValue();
                        break;
                    }

                    case 37:
                    {
                        relationshipId = reader.getAttributeValue();
                        break;
                    }
                }
            }
        }

        // Returns the reader from the attribute list to the element node, which readContent relies
        // on before checking isEmptyElement and reading children.
        reader.moveToElement();
    }

    /**
     * Reads the element from the given reader.
     */
    public HyperlinkElement(XmlReader reader) {
        // The reader should stand on the hyperlink start element, because readContent takes that
        // element's local name as the end marker.
        readFrom(reader);
    }

    public HyperlinkElement() {
        // Builds an element without reading XML. Children can then be added through createChild or
        // parserDelegate.
        initialize();
    }

    @Override
    protected void setDefaults() {
        // 0 is the "not set" value; writeXml omits w:history while history stays 0.
        history = 0;
        // A fresh empty list; every parsed or created child is appended here.
        children = new List<>();
    }

    @Override
    protected void initDelegates() {
        // The anonymous factory keeps a reference to this instance, so the children it creates
        // land in this object's list.
        this.parserDelegate = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_HyperlinkElementData.AddPContentInternal(System.String)";
            }

            @Override
            public EffectEntry create(String s) {
                return HyperlinkElement.this.createChild(s);
            }
        };
    }

    /**
     * Nothing is built up front; children come only from parsing or from createChild.
     */
    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String nodeName) {
        // Every attribute and child below is emitted between this call and writeEndElement at the
        // end.
        resolver.addRelationship(prefix, nodeName, null);
        // Each optional attribute is written only when set, so an attribute absent on read stays
        // absent on write.
        if (targetFrame != null) {
            resolver.setAttributeValue("w:tgtFrame", targetFrame);
        }

        if (tooltip != null) {
            resolver.setAttributeValue("w:tooltip", tooltip);
        }

        if (docLocation != null) {
            resolver.setAttributeValue("w:docLocation", docLocation);
        }

        // Example: a decoded history of 0 writes no w:history attribute, while any non-zero value
        // is re-encoded with OnOffCodec.encode.
        if (history != 0) {
            resolver.setAttributeValue("w:history", OnOffCodec.encode(history));
        }

        if (anchor != null) {
            resolver.setAttributeValue("w:anchor", anchor);
        }

        if (relationshipId != null) {
            // The r prefix needs the relationships namespace. If resolveUri finds no mapping for
            // it, an xmlns:r declaration is added first so r:id can be written.
            if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
                resolver.addMappedRelationship("xmlns", "r", null,
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }

            resolver.setAttributeValue("r:id", relationshipId);
        }

        // Children are written in list order, which keeps the input order of runs, bookmarks and
        // other content.
        Iterator<EffectEntry> iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                EffectEntry entry = iterator.next();
                // The entry name picks the cast. A name outside cases 0 to 31 writes nothing for
                // that entry.
                switch (elementNames.indexOf(entry.getName())) {
                    // A nested hyperlink recurses into this same method with prefix "w".
                    case 30:
                        ((HyperlinkElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 0:
                        ((CustomXmlElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 1:
                        ((SmartTagElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 2:
                        ((SdtElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 3:
                        ((RunElement2) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 4:
                        ((ProofErrorElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 5:
                        ((PermStartElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 6:
                        ((StringIdElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 7:
                        ((NameElementData) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 8:
                        ((DisplacedIdElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 9:
                        ((AuthorDateElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 10:
                        ((DisplacedIdElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 11:
                        ((AuthorDateElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 12:
                        ((DisplacedIdElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 13:
                        ((DisplacedIdElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 14:
                        ((DisplacedIdElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 15:
                        ((RevisionInfoElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 16:
                        ((IdElement2) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 17:
                        ((RevisionInfoElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 18:
                        ((IdElement2) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 19:
                        ((RevisionInfoElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 20:
                        ((IdElement2) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 21:
                        ((RevisionInfoElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 22:
                        ((IdElement2) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 23:
                        ((ContentContainer) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 24:
                        ((ContentContainer) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 25:
                        ((ContentContainer) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 26:
                        ((ContentContainer) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    // oMathPara and oMath are the only children written with the "m" prefix; every
                    // other case passes "w".
                    case 27:
                        ((MathPara) entry.getElement()).writeXml("m", resolver, entry.getName());
                        break;

                    case 28:
                        ((OMathElements) entry.getElement()).writeXml("m", resolver, entry.getName());
                        break;

                    case 29:
                        ((SimpleFieldElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;

                    case 31:
                        ((SubDocElement) entry.getElement()).writeXml("w", resolver, entry.getName());
                        break;
                }
            }
        } finally {
            // Disposal runs even if a child's writeXml throws, and only when the iterator
            // implements IDisposable.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        // Closes the element after all children, pairing with the addRelationship call at the top.
        resolver.writeEndElement();
    }

    /**
     * Creates an empty child of the type tied to nodeName, appends it to children and returns the
     * entry so the caller can fill it. Example: "r" gives an entry named "r" that holds a new
     * RunElement2. Unlike readContent, an unknown name is not skipped but raises an exception.
     */
    private EffectEntry createChild(String nodeName) {
        EffectEntry node;
        switch (elementNames.indexOf(nodeName)) {
            case 30:
                node = new EffectEntry("hyperlink", new HyperlinkElement());
                break;

            case 0:
                node = new EffectEntry("customXml", new CustomXmlElement());
                break;

            case 1:
                node = new EffectEntry("smartTag", new SmartTagElement());
                break;

            case 2:
                node = new EffectEntry("sdt", new SdtElement());
                break;

            case 3:
                node = new EffectEntry("r", new RunElement2());
                break;

            case 4:
                node = new EffectEntry("proofErr", new ProofErrorElement());
                break;

            case 5:
                node = new EffectEntry("permStart", new PermStartElement());
                break;

            case 6:
                node = new EffectEntry("permEnd", new StringIdElement());
                break;

            case 7:
                node = new EffectEntry("bookmarkStart", new NameElementData());
                break;

            case 8:
                node = new EffectEntry("bookmarkEnd", new DisplacedIdElement());
                break;

            case 9:
                node = new EffectEntry("moveFromRangeStart", new AuthorDateElement());
                break;

            case 10:
                node = new EffectEntry("moveFromRangeEnd", new DisplacedIdElement());
                break;

            case 11:
                node = new EffectEntry("moveToRangeStart", new AuthorDateElement());
                break;

            case 12:
                node = new EffectEntry("moveToRangeEnd", new DisplacedIdElement());
                break;

            case 13:
                node = new EffectEntry("commentRangeStart", new DisplacedIdElement());
                break;

            case 14:
                node = new EffectEntry("commentRangeEnd", new DisplacedIdElement());
                break;

            case 15:
                node = new EffectEntry("customXmlInsRangeStart", new RevisionInfoElement());
                break;

            case 16:
                node = new EffectEntry("customXmlInsRangeEnd", new IdElement2());
                break;

            case 17:
                node = new EffectEntry("customXmlDelRangeStart", new RevisionInfoElement());
                break;

            case 18:
                node = new EffectEntry("customXmlDelRangeEnd", new IdElement2());
                break;

            case 19:
                node = new EffectEntry("customXmlMoveFromRangeStart", new RevisionInfoElement());
                break;

            case 20:
                node = new EffectEntry("customXmlMoveFromRangeEnd", new IdElement2());
                break;

            case 21:
                node = new EffectEntry("customXmlMoveToRangeStart", new RevisionInfoElement());
                break;

            case 22:
                node = new EffectEntry("customXmlMoveToRangeEnd", new IdElement2());
                break;

            case 23:
                node = new EffectEntry("ins", new ContentContainer());
                break;

            case 24:
                node = new EffectEntry("del", new ContentContainer());
                break;

            case 25:
                node = new EffectEntry("moveFrom", new ContentContainer());
                break;

            case 26:
                node = new EffectEntry("moveTo", new ContentContainer());
                break;

            case 27:
                node = new EffectEntry("oMathPara", new MathPara());
                break;

            case 28:
                node = new EffectEntry("oMath", new OMathElements());
                break;

            case 29:
                node = new EffectEntry("fldSimple", new SimpleFieldElement());
                break;

            case 31:
                node = new EffectEntry("subDoc", new SubDocElement());
                break;

            default:
                // Example: "foo" fails with the message "Wrong element: foo", and nothing is added
                // to children.
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", nodeName));
        }

        // The new child is appended after the switch, so it goes last and is written after every
        // existing child.
        children.addItem(node);
        return node;
    }
}
