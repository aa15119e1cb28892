/*
 * Parses, holds and writes back an ordered list of tagged child elements: runs, nested containers,
 * range markers, revision wrappers, math, fields, hyperlinks and sub-documents. Each child is kept
 * as a NamedElement2 that pairs its tag name with its parsed object. readContent maps each child
 * start tag through elementNames to a constructor that reads that child from the reader.
 * createChild, reached through the elementFactory delegate, makes the same objects empty so
 * content can be built in code. writeXml walks the list in order and uses each stored name to pick
 * a cast and write the child back.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SdtContentRunContainer extends BaseElement {
    /**
     * Children are kept in the order they were read or created, and duplicates are kept. The
     * stored name, not the object's type, decides which tag is written, which matters because
     * several names share one type.
     */
    private List<NamedElement2> children;
    /**
     * Assigned in initDelegates. createChild is private and is called only from this delegate's
     * invoke.
     */
    private NamedElement2.ElementFactory elementFactory;

    /**
     * Position 0 is customXml and position 31 is subDoc. readContent, writeXml and createChild all
     * switch on these positions, so inserting or reordering a name shifts every later case in all
     * three switches, and they must be changed together.
     */
    private static final NameIndex elementNames = new NameIndex("customXml", "smartTag", "sdt", "r", "proofErr", "permStart", "permEnd", "bookmarkStart", "bookmarkEnd", "moveFromRangeStart", "moveFromRangeEnd", "moveToRangeStart", "moveToRangeEnd", "commentRangeStart", "commentRangeEnd", "customXmlInsRangeStart", "customXmlInsRangeEnd", "customXmlDelRangeStart", "customXmlDelRangeEnd", "customXmlMoveFromRangeStart", "customXmlMoveFromRangeEnd", "customXmlMoveToRangeStart", "customXmlMoveToRangeEnd", "ins", "del", "moveFrom", "moveTo", "oMathPara", "oMath", "fldSimple", "hyperlink", "subDoc");

    @Override
    protected void readContent(XmlReader reader) {
        // The start tag's local name is kept so the loop can recognise this element's own end tag
        // and stop there.
        String localName = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no children, so returning here leaves the list as setDefaults made
        // it.
        if (reader.isEmptyElement()) {
            return;
        }

        // Set after skip(), which already places the reader on the node after the skipped element.
        // The next pass then only checks for end of input rather than calling read() again, which
        // would pass over that node.
        boolean needReadNextNode = false;
        // node type 15 is the end of an element, 1 the start of one
        while ((needReadNextNode && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName))) {
            needReadNextNode = false;
            // Only element starts are dispatched; text, whitespace and other node kinds are simply
            // read past.
            if (reader.getNodeType() == 1) {
                // Each recognised start tag is handed to the reader constructor of the matching
                // class, and the result is appended under the same tag name. For example, a w:r
                // start tag gives index 3, so a RunElement2 is built from the reader and stored as
                // "r".
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0: {
                        CustomXmlElement element = new CustomXmlElement(reader);
                        children.addItem(new NamedElement2("customXml", element));
                        break;
                    }
                    case 1: {
                        SmartTagElement element = new SmartTagElement(reader);
                        children.addItem(new NamedElement2("smartTag", element));
                        break;
                    }
                    case 2: {
                        SdtElement element = new SdtElement(reader);
                        children.addItem(new NamedElement2("sdt", element));
                        break;
                    }
                    case 3: {
                        RunElement2 element = new RunElement2(reader);
                        children.addItem(new NamedElement2("r", element));
                        break;
                    }
                    case 4: {
                        ProofErrorElement element = new ProofErrorElement(reader);
                        children.addItem(new NamedElement2("proofErr", element));
                        break;
                    }
                    case 5: {
                        PermStartElement element = new PermStartElement(reader);
                        children.addItem(new NamedElement2("permStart", element));
                        break;
                    }
                    // permEnd is parsed as a StringIdElement, not as the PermStartElement type
                    // used for permStart.
                    case 6: {
                        StringIdElement element = new StringIdElement(reader);
                        children.addItem(new NamedElement2("permEnd", element));
                        break;
                    }
                    case 7: {
                        NameElementData element = new NameElementData(reader);
                        children.addItem(new NamedElement2("bookmarkStart", element));
                        break;
                    }
                    // DisplacedIdElement serves five names: bookmarkEnd, moveFromRangeEnd,
                    // moveToRangeEnd, commentRangeStart and commentRangeEnd. Only the stored name
                    // keeps them apart when writing.
                    case 8: {
                        DisplacedIdElement element = new DisplacedIdElement(reader);
                        children.addItem(new NamedElement2("bookmarkEnd", element));
                        break;
                    }
                    // The move range starts use AuthorDateElement, while their matching ends use
                    // DisplacedIdElement.
                    case 9: {
                        AuthorDateElement element = new AuthorDateElement(reader);
                        children.addItem(new NamedElement2("moveFromRangeStart", element));
                        break;
                    }
                    case 10: {
                        DisplacedIdElement element = new DisplacedIdElement(reader);
                        children.addItem(new NamedElement2("moveFromRangeEnd", element));
                        break;
                    }
                    case 11: {
                        AuthorDateElement element = new AuthorDateElement(reader);
                        children.addItem(new NamedElement2("moveToRangeStart", element));
                        break;
                    }
                    case 12: {
                        DisplacedIdElement element = new DisplacedIdElement(reader);
                        children.addItem(new NamedElement2("moveToRangeEnd", element));
                        break;
                    }
                    case 13: {
                        DisplacedIdElement element = new DisplacedIdElement(reader);
                        children.addItem(new NamedElement2("commentRangeStart", element));
                        break;
                    }
                    case 14: {
                        DisplacedIdElement element = new DisplacedIdElement(reader);
                        children.addItem(new NamedElement2("commentRangeEnd", element));
                        break;
                    }
                    // The four customXml range pairs (Ins, Del, MoveFrom, MoveTo) each use
                    // RevisionInfoElement for the start and IdElement2 for the end.
                    case 15: {
                        RevisionInfoElement element = new RevisionInfoElement(reader);
                        children.addItem(new NamedElement2("customXmlInsRangeStart", element));
                        break;
                    }
                    case 16: {
                        IdElement2 element = new IdElement2(reader);
                        children.addItem(new NamedElement2("customXmlInsRangeEnd", element));
                        break;
                    }
                    case 17: {
                        RevisionInfoElement element = new RevisionInfoElement(reader);
                        children.addItem(new NamedElement2("customXmlDelRangeStart", element));
                        break;
                    }
                    case 18: {
                        IdElement2 element = new IdElement2(reader);
                        children.addItem(new NamedElement2("customXmlDelRangeEnd", element));
                        break;
                    }
                    case 19: {
                        RevisionInfoElement element = new RevisionInfoElement(reader);
                        children.addItem(new NamedElement2("customXmlMoveFromRangeStart", element));
                        break;
                    }
                    case 20: {
                        IdElement2 element = new IdElement2(reader);
                        children.addItem(new NamedElement2("customXmlMoveFromRangeEnd", element));
                        break;
                    }
                    case 21: {
                        RevisionInfoElement element = new RevisionInfoElement(reader);
                        children.addItem(new NamedElement2("customXmlMoveToRangeStart", element));
                        break;
                    }
                    case 22: {
                        IdElement2 element = new IdElement2(reader);
                        children.addItem(new NamedElement2("customXmlMoveToRangeEnd", element));
                        break;
                    }
                    // ins, del, moveFrom and moveTo all become ContentContainer objects and differ
                    // only in the stored name.
                    case 23: {
                        ContentContainer element = new ContentContainer(reader);
                        children.addItem(new NamedElement2("ins", element));
                        break;
                    }
                    case 24: {
                        ContentContainer element = new ContentContainer(reader);
                        children.addItem(new NamedElement2("del", element));
                        break;
                    }
                    case 25: {
                        ContentContainer element = new ContentContainer(reader);
                        children.addItem(new NamedElement2("moveFrom", element));
                        break;
                    }
                    case 26: {
                        ContentContainer element = new ContentContainer(reader);
                        children.addItem(new NamedElement2("moveTo", element));
                        break;
                    }
                    // The two math entries, oMathPara and oMath, use separate classes and are the
                    // only children later written with the m prefix.
                    case 27: {
                        MathPara element = new MathPara(reader);
                        children.addItem(new NamedElement2("oMathPara", element));
                        break;
                    }
                    case 28: {
                        OMathElements element = new OMathElements(reader);
                        children.addItem(new NamedElement2("oMath", element));
                        break;
                    }
                    case 29: {
                        SimpleFieldElement element = new SimpleFieldElement(reader);
                        children.addItem(new NamedElement2("fldSimple", element));
                        break;
                    }
                    case 30: {
                        HyperlinkElement element = new HyperlinkElement(reader);
                        children.addItem(new NamedElement2("hyperlink", element));
                        break;
                    }
                    case 31: {
                        SubDocElement element = new SubDocElement(reader);
                        children.addItem(new NamedElement2("subDoc", element));
                        break;
                    }
                    // Unlisted tags are skipped with their whole subtree, so they are not kept and
                    // do not reappear when writing.
                    default: {
                        reader.skip();
                        needReadNextNode = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * No attributes are taken from this element, so any attributes on it are not kept and are not
     * written back.
     */
    private void readAttributes(XmlReader reader) {

    }

    @Override
    protected void setDefaults() {
        // children exists only after setDefaults runs. readContent and createChild both append to
        // it and would fail on a null list before then.
        children = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        // The delegate's invoke forwards to createChild, so code holding elementFactory can add an
        // empty child by tag name and fill it afterwards.
        elementFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                // Fixed identifier string returned by the delegate; the child itself is built in
                // invoke.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SdtContentRunElementData.AddPContentInternal(System.String)";
            }

            @Override
            public NamedElement2 invoke(String localName) {
                return createChild(localName);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String namespace, RelationshipUriResolver resolver, String localName) {
        // The container's own tag is opened here and closed by writeEndElement after the loop, so
        // every child is written nested inside it.
        resolver.addRelationship(namespace, localName, null);
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 child = (NamedElement2) iterator.next();
                // The stored name selects both the cast and the tag. The cast must match the type
                // that readContent or createChild put under that name; for example, an entry named
                // bookmarkEnd must hold a DisplacedIdElement, or a ClassCastException follows.
                switch (elementNames.indexOf(child.getName())) {
                    case 0: {
                        CustomXmlElement element = (CustomXmlElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 1: {
                        SmartTagElement element = (SmartTagElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 2: {
                        SdtElement element = (SdtElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 3: {
                        RunElement2 element = (RunElement2) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 4: {
                        ProofErrorElement element = (ProofErrorElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 5: {
                        PermStartElement element = (PermStartElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 6: {
                        StringIdElement element = (StringIdElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 7: {
                        NameElementData element = (NameElementData) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 8: {
                        DisplacedIdElement element = (DisplacedIdElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 9: {
                        AuthorDateElement element = (AuthorDateElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 10: {
                        DisplacedIdElement element = (DisplacedIdElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 11: {
                        AuthorDateElement element = (AuthorDateElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 12: {
                        DisplacedIdElement element = (DisplacedIdElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 13: {
                        DisplacedIdElement element = (DisplacedIdElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 14: {
                        DisplacedIdElement element = (DisplacedIdElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 15: {
                        RevisionInfoElement element = (RevisionInfoElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 16: {
                        IdElement2 element = (IdElement2) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 17: {
                        RevisionInfoElement element = (RevisionInfoElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 18: {
                        IdElement2 element = (IdElement2) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 19: {
                        RevisionInfoElement element = (RevisionInfoElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 20: {
                        IdElement2 element = (IdElement2) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 21: {
                        RevisionInfoElement element = (RevisionInfoElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 22: {
                        IdElement2 element = (IdElement2) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 23: {
                        ContentContainer element = (ContentContainer) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 24: {
                        ContentContainer element = (ContentContainer) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 25: {
                        ContentContainer element = (ContentContainer) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 26: {
                        ContentContainer element = (ContentContainer) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    // Math children are written with the m prefix; all other cases pass w.
                    case 27: {
                        MathPara element = (MathPara) child.getElement();
                        element.writeXml("m", resolver, child.getName());
                        break;
                    }
                    case 28: {
                        OMathElements element = (OMathElements) child.getElement();
                        element.writeXml("m", resolver, child.getName());
                        break;
                    }
                    case 29: {
                        SimpleFieldElement element = (SimpleFieldElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 30: {
                        HyperlinkElement element = (HyperlinkElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    case 31: {
                        SubDocElement element = (SubDocElement) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    // An entry whose name is not in elementNames writes nothing. Neither
                    // readContent nor createChild stores such an entry.
                    default: {
                        break;
                    }
                }
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable, and the finally block
            // does this even if a child's writeXml throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        // Runs only after the loop completes; an exception from a child skips the closing call.
        resolver.writeEndElement();
    }

    /**
     * Builds a new, unparsed child for the given tag name, appends it and returns it so the caller
     * can fill it in. The class chosen for each name matches the one readContent uses, so
     * writeXml's casts hold for both paths.
     */
    private NamedElement2 createChild(String localName) {
        NamedElement2 entry = null;
        switch (elementNames.indexOf(localName)) {
            case 0: {
                entry = new NamedElement2("customXml", new CustomXmlElement());
                break;
            }
            case 1: {
                entry = new NamedElement2("smartTag", new SmartTagElement());
                break;
            }
            case 2: {
                entry = new NamedElement2("sdt", new SdtElement());
                break;
            }
            case 3: {
                entry = new NamedElement2("r", new RunElement2());
                break;
            }
            case 4: {
                entry = new NamedElement2("proofErr", new ProofErrorElement());
                break;
            }
            case 5: {
                entry = new NamedElement2("permStart", new PermStartElement());
                break;
            }
            case 6: {
                entry = new NamedElement2("permEnd", new StringIdElement());
                break;
            }
            case 7: {
                entry = new NamedElement2("bookmarkStart", new NameElementData());
                break;
            }
            case 8: {
                entry = new NamedElement2("bookmarkEnd", new DisplacedIdElement());
                break;
            }
            case 9: {
                entry = new NamedElement2("moveFromRangeStart", new AuthorDateElement());
                break;
            }
            case 10: {
                entry = new NamedElement2("moveFromRangeEnd", new DisplacedIdElement());
                break;
            }
            case 11: {
                entry = new NamedElement2("moveToRangeStart", new AuthorDateElement());
                break;
            }
            case 12: {
                entry = new NamedElement2("moveToRangeEnd", new DisplacedIdElement());
                break;
            }
            case 13: {
                entry = new NamedElement2("commentRangeStart", new DisplacedIdElement());
                break;
            }
            case 14: {
                entry = new NamedElement2("commentRangeEnd", new DisplacedIdElement());
                break;
            }
            case 15: {
                entry = new NamedElement2("customXmlInsRangeStart", new RevisionInfoElement());
                break;
            }
            case 16: {
                entry = new NamedElement2("customXmlInsRangeEnd", new IdElement2());
                break;
            }
            case 17: {
                entry = new NamedElement2("customXmlDelRangeStart", new RevisionInfoElement());
                break;
            }
            case 18: {
                entry = new NamedElement2("customXmlDelRangeEnd", new IdElement2());
                break;
            }
            case 19: {
                entry = new NamedElement2("customXmlMoveFromRangeStart", new RevisionInfoElement());
                break;
            }
            case 20: {
                entry = new NamedElement2("customXmlMoveFromRangeEnd", new IdElement2());
                break;
            }
            case 21: {
                entry = new NamedElement2("customXmlMoveToRangeStart", new RevisionInfoElement());
                break;
            }
            case 22: {
                entry = new NamedElement2("customXmlMoveToRangeEnd", new IdElement2());
                break;
            }
            case 23: {
                entry = new NamedElement2("ins", new ContentContainer());
                break;
            }
            case 24: {
                entry = new NamedElement2("del", new ContentContainer());
                break;
            }
            case 25: {
                entry = new NamedElement2("moveFrom", new ContentContainer());
                break;
            }
            case 26: {
                entry = new NamedElement2("moveTo", new ContentContainer());
                break;
            }
            case 27: {
                entry = new NamedElement2("oMathPara", new MathPara());
                break;
            }
            case 28: {
                entry = new NamedElement2("oMath", new OMathElements());
                break;
            }
            case 29: {
                entry = new NamedElement2("fldSimple", new SimpleFieldElement());
                break;
            }
            case 30: {
                entry = new NamedElement2("hyperlink", new HyperlinkElement());
                break;
            }
            case 31: {
                entry = new NamedElement2("subDoc", new SubDocElement());
                break;
            }
            default: {
                // An unknown name throws, with the message "Wrong element: " followed by the name.
                // Because the throw comes before the append, the list is left unchanged.
                throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", localName));
            }
        }
        // The append happens once after the switch, so each new child goes to the end of the list
        // and is written after all existing children.
        children.addItem(entry);
        return entry;
    }

    public SdtContentRunContainer(XmlReader reader) {
        readFrom(reader);
    }

    public SdtContentRunContainer() {
        initialize();
    }

    public static abstract class Handler extends ConversionBase {
    }

    public static abstract class Key extends ConversionBase {
    }
}
