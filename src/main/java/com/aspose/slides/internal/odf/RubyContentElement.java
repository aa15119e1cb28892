/*
 * Holds the ordered mix of runs, range markers, revision containers and math elements found inside
 * a ruby text or ruby base, keeping each one paired with its element name in the children list.
 * readContent fills that list from an XmlReader, addElement appends an empty entry on request
 * through the factory built in initDelegates, and writeXml walks the list in order to emit each
 * child. All three dispatch on the index of a name in elementNames, so the case numbers in each
 * switch depend on that list's order. The children list, created in setDefaults, is the state
 * every path shares.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class RubyContentElement extends ElementBase {
    /**
     * Children in document order; each entry carries the element name that later picks the cast
     * and prefix on writing, and repeated names stay as separate entries.
     */
    private List<EffectEntry> children;
    /**
     * Factory returned to outside callers; creating through it appends to children via addElement.
     */
    private EffectEntry.ElementFactory resolver;

    /**
     * Position in this list is the case number used by readContent, writeXml and addElement; for
     * example "bookmarkEnd" sits at index 5 and maps to DisplacedIdElement in all three. Inserting
     * or reordering names shifts every case after it, so all three switches must change together.
     */
    private static final NameIndex elementNames = new NameIndex(
        "r", "proofErr", "permStart", "permEnd", "bookmarkStart", "bookmarkEnd",
        "moveFromRangeStart", "moveFromRangeEnd", "moveToRangeStart", "moveToRangeEnd",
        "commentRangeStart", "commentRangeEnd", "customXmlInsRangeStart", "customXmlInsRangeEnd",
        "customXmlDelRangeStart", "customXmlDelRangeEnd", "customXmlMoveFromRangeStart", "customXmlMoveFromRangeEnd",
        "customXmlMoveToRangeStart", "customXmlMoveToRangeEnd", "ins", "del",
        "moveFrom", "moveTo", "oMathPara", "oMath"
    );

    @Override
    protected void readContent(XmlReader r) {
        // The element's own name is captured before reading on, so the loop can recognize the
        // matching end tag and stop there instead of consuming the parent's content.
        String name = r.getName();
        skipElement(r);
        // An empty element such as a self-closing tag has no children and no end tag, so reading
        // further would walk into the following siblings.
        if (r.isEmptyElement())
            return;
        // after skip() the reader already stands on the next node
        boolean skipRead = false;
        // After r.skip() the reader is already on the next node, so the loop must not call read()
        // again or that node would be lost; it handles that node first and only then falls back
        // to read().
        while (skipRead || r.read()) {
            skipRead = false;
            // Node type 15 is XmlNodeType.EndElement; only the end tag whose name equals the start
            // tag's ends the loop, so end tags of nested children pass through.
            if (r.getNodeType() == 15 && StringUtil.namesEqual(r.getName(), name))
                break;
            // Node type 1 is XmlNodeType.Element; text, whitespace and other node kinds are passed
            // over without being stored.
            if (r.getNodeType() == 1) {
                // Each recognized child is parsed by its reader-taking constructor and stored
                // under its name; several names share one type, e.g. indexes 5, 7, 9, 10 and 11
                // all build DisplacedIdElement.
                switch (elementNames.indexOf(r.getName())) {
                    case 0: {
                        RunElement2 c = new RunElement2(r);
                        children.addItem(new EffectEntry("r", c));
                        break;
                    }
                    case 1: {
                        ProofErrorElement c = new ProofErrorElement(r);
                        children.addItem(new EffectEntry("proofErr", c));
                        break;
                    }
                    case 2: {
                        PermStartElement c = new PermStartElement(r);
                        children.addItem(new EffectEntry("permStart", c));
                        break;
                    }
                    case 3: {
                        StringIdElement c = new StringIdElement(r);
                        children.addItem(new EffectEntry("permEnd", c));
                        break;
                    }
                    case 4: {
                        NameElementData c = new NameElementData(r);
                        children.addItem(new EffectEntry("bookmarkStart", c));
                        break;
                    }
                    case 5: {
                        DisplacedIdElement c = new DisplacedIdElement(r);
                        children.addItem(new EffectEntry("bookmarkEnd", c));
                        break;
                    }
                    case 6: {
                        AuthorDateElement c = new AuthorDateElement(r);
                        children.addItem(new EffectEntry("moveFromRangeStart", c));
                        break;
                    }
                    case 7: {
                        DisplacedIdElement c = new DisplacedIdElement(r);
                        children.addItem(new EffectEntry("moveFromRangeEnd", c));
                        break;
                    }
                    case 8: {
                        AuthorDateElement c = new AuthorDateElement(r);
                        children.addItem(new EffectEntry("moveToRangeStart", c));
                        break;
                    }
                    case 9: {
                        DisplacedIdElement c = new DisplacedIdElement(r);
                        children.addItem(new EffectEntry("moveToRangeEnd", c));
                        break;
                    }
                    case 10: {
                        DisplacedIdElement c = new DisplacedIdElement(r);
                        children.addItem(new EffectEntry("commentRangeStart", c));
                        break;
                    }
                    case 11: {
                        DisplacedIdElement c = new DisplacedIdElement(r);
                        children.addItem(new EffectEntry("commentRangeEnd", c));
                        break;
                    }
                    case 12: {
                        RevisionInfoElement c = new RevisionInfoElement(r);
                        children.addItem(new EffectEntry("customXmlInsRangeStart", c));
                        break;
                    }
                    case 13: {
                        IdElement2 c = new IdElement2(r);
                        children.addItem(new EffectEntry("customXmlInsRangeEnd", c));
                        break;
                    }
                    case 14: {
                        RevisionInfoElement c = new RevisionInfoElement(r);
                        children.addItem(new EffectEntry("customXmlDelRangeStart", c));
                        break;
                    }
                    case 15: {
                        IdElement2 c = new IdElement2(r);
                        children.addItem(new EffectEntry("customXmlDelRangeEnd", c));
                        break;
                    }
                    case 16: {
                        RevisionInfoElement c = new RevisionInfoElement(r);
                        children.addItem(new EffectEntry("customXmlMoveFromRangeStart", c));
                        break;
                    }
                    case 17: {
                        IdElement2 c = new IdElement2(r);
                        children.addItem(new EffectEntry("customXmlMoveFromRangeEnd", c));
                        break;
                    }
                    case 18: {
                        RevisionInfoElement c = new RevisionInfoElement(r);
                        children.addItem(new EffectEntry("customXmlMoveToRangeStart", c));
                        break;
                    }
                    case 19: {
                        IdElement2 c = new IdElement2(r);
                        children.addItem(new EffectEntry("customXmlMoveToRangeEnd", c));
                        break;
                    }
                    // The four wrappers ins, del, moveFrom and moveTo all parse into
                    // ContentContainer, so only the stored name tells them apart when written
                    // back.
                    case 20: {
                        ContentContainer c = new ContentContainer(r);
                        children.addItem(new EffectEntry("ins", c));
                        break;
                    }
                    case 21: {
                        ContentContainer c = new ContentContainer(r);
                        children.addItem(new EffectEntry("del", c));
                        break;
                    }
                    case 22: {
                        ContentContainer c = new ContentContainer(r);
                        children.addItem(new EffectEntry("moveFrom", c));
                        break;
                    }
                    case 23: {
                        ContentContainer c = new ContentContainer(r);
                        children.addItem(new EffectEntry("moveTo", c));
                        break;
                    }
                    // Math content: these two entries are later written with the "m" prefix rather
                    // than "w".
                    case 24: {
                        MathPara c = new MathPara(r);
                        children.addItem(new EffectEntry("oMathPara", c));
                        break;
                    }
                    case 25: {
                        OMathElements c = new OMathElements(r);
                        children.addItem(new EffectEntry("oMath", c));
                        break;
                    }
                    // An unrecognized element is skipped whole, subtree included, and skipRead
                    // makes the next iteration examine the node the skip landed on.
                    default:
                        r.skip(); skipRead = true; break;
                }
            }
        }
    }

    /**
     * Called at the start of readContent with the reader on the start tag; it does nothing, so the
     * reader is still on that start tag when isEmptyElement is checked.
     */
    private void skipElement(XmlReader r) {
    }

    /**
     * Builds the element by parsing from a reader positioned on its start tag, through the base
     * class's readFrom.
     */
    public RubyContentElement(XmlReader r) {
        readFrom(r);
    }

    /**
    Initializes a new instance of <see cref='RubyContentElement' />.
*/
    public RubyContentElement() {
        // The no-argument path goes through initialize instead of parsing from a reader.
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Both readContent and addElement append to this list, so it has to exist before either
        // runs; a fresh list means a new element starts with no children.
        children = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates() {
        // The factory exposes a fixed identifier string and routes create(name) to addElement, so
        // a caller holding only the factory can add typed children by name.
        resolver = new EffectEntry.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RubyContentElementData.AddRubyContentInternal(System.String)";
            }

            @Override
            public EffectEntry create(String name) {
                return addElement(name);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String elementName) {
        // Called before any child is written and paired with endElement after the loop, so
        // children appear inside this element in list order.
        uriResolver.addRelationship(prefix, elementName, null);

        // Iteration follows children order, reproducing the order in which entries were read or
        // added.
        Iterator<EffectEntry> iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                EffectEntry item = iterator.next();
                // The same indexes as in readContent pick the concrete type to cast to; a name
                // whose index falls outside 0 through 25 matches no case and that entry produces
                // no output.
                switch (elementNames.indexOf(item.getName())) {
                    // Cases 0 through 23 write with the "w" prefix; the stored element must be the
                    // type readContent or addElement created for that name, or the cast throws
                    // ClassCastException.
                    case 0:
                        ((RunElement2) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 1:
                        ((ProofErrorElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 2:
                        ((PermStartElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 3:
                        ((StringIdElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 4:
                        ((NameElementData) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 5:
                        ((DisplacedIdElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 6:
                        ((AuthorDateElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 7:
                        ((DisplacedIdElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 8:
                        ((AuthorDateElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 9:
                        ((DisplacedIdElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 10:
                        ((DisplacedIdElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 11:
                        ((DisplacedIdElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 12:
                        ((RevisionInfoElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 13:
                        ((IdElement2) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 14:
                        ((RevisionInfoElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 15:
                        ((IdElement2) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 16:
                        ((RevisionInfoElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 17:
                        ((IdElement2) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 18:
                        ((RevisionInfoElement) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 19:
                        ((IdElement2) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 20:
                        ((ContentContainer) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 21:
                        ((ContentContainer) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 22:
                        ((ContentContainer) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    case 23:
                        ((ContentContainer) item.getElement()).writeXml("w", uriResolver, item.getName());
                        continue;
                    // The two math children are the only ones written with the "m" prefix.
                    case 24:
                        ((MathPara) item.getElement()).writeXml("m", uriResolver, item.getName());
                        continue;
                    case 25:
                        ((OMathElements) item.getElement()).writeXml("m", uriResolver, item.getName());
                        continue;
                }
            }
        } finally {
            // The iterator is disposed in finally only if it implements IDisposable, so an
            // exception while writing a child still releases it.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        // Pairs with the addRelationship call above and runs after every child; leaving it out
        // would place later output inside this element.
        uriResolver.endElement();
    }

    /**
     * Builds an empty child of the type registered for elementName, appends it to children and
     * returns the same entry so the caller can fill it. For example "commentRangeStart" (index 10)
     * yields a new DisplacedIdElement stored under that name.
     */
    private EffectEntry addElement(String elementName) {
        EffectEntry entry;
        switch (elementNames.indexOf(elementName)) {
            case 0: {
                entry = new EffectEntry("r", new RunElement2());
                break;
            }
            case 1: {
                entry = new EffectEntry("proofErr", new ProofErrorElement());
                break;
            }
            case 2: {
                entry = new EffectEntry("permStart", new PermStartElement());
                break;
            }
            case 3: {
                entry = new EffectEntry("permEnd", new StringIdElement());
                break;
            }
            case 4: {
                entry = new EffectEntry("bookmarkStart", new NameElementData());
                break;
            }
            case 5: {
                entry = new EffectEntry("bookmarkEnd", new DisplacedIdElement());
                break;
            }
            case 6: {
                entry = new EffectEntry("moveFromRangeStart", new AuthorDateElement());
                break;
            }
            case 7: {
                entry = new EffectEntry("moveFromRangeEnd", new DisplacedIdElement());
                break;
            }
            case 8: {
                entry = new EffectEntry("moveToRangeStart", new AuthorDateElement());
                break;
            }
            case 9: {
                entry = new EffectEntry("moveToRangeEnd", new DisplacedIdElement());
                break;
            }
            case 10: {
                entry = new EffectEntry("commentRangeStart", new DisplacedIdElement());
                break;
            }
            case 11: {
                entry = new EffectEntry("commentRangeEnd", new DisplacedIdElement());
                break;
            }
            case 12: {
                entry = new EffectEntry("customXmlInsRangeStart", new RevisionInfoElement());
                break;
            }
            case 13: {
                entry = new EffectEntry("customXmlInsRangeEnd", new IdElement2());
                break;
            }
            case 14: {
                entry = new EffectEntry("customXmlDelRangeStart", new RevisionInfoElement());
                break;
            }
            case 15: {
                entry = new EffectEntry("customXmlDelRangeEnd", new IdElement2());
                break;
            }
            case 16: {
                entry = new EffectEntry("customXmlMoveFromRangeStart", new RevisionInfoElement());
                break;
            }
            case 17: {
                entry = new EffectEntry("customXmlMoveFromRangeEnd", new IdElement2());
                break;
            }
            case 18: {
                entry = new EffectEntry("customXmlMoveToRangeStart", new RevisionInfoElement());
                break;
            }
            case 19: {
                entry = new EffectEntry("customXmlMoveToRangeEnd", new IdElement2());
                break;
            }
            case 20: {
                entry = new EffectEntry("ins", new ContentContainer());
                break;
            }
            case 21: {
                entry = new EffectEntry("del", new ContentContainer());
                break;
            }
            case 22: {
                entry = new EffectEntry("moveFrom", new ContentContainer());
                break;
            }
            case 23: {
                entry = new EffectEntry("moveTo", new ContentContainer());
                break;
            }
            case 24: {
                entry = new EffectEntry("oMathPara", new MathPara());
                break;
            }
            case 25: {
                entry = new EffectEntry("oMath", new OMathElements());
                break;
            }
        // A name at no index from 0 through 25 throws with the name in the message, and nothing is
        // added to children.
        default:
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
        }

        // Appending happens after the switch, so a failed lookup never leaves a partial entry;
        // repeated calls with one name add separate entries.
        children.addItem(entry);
        return entry;
    }
}
