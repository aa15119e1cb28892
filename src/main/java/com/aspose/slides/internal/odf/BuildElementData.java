/*
 * Reads and writes one shape's build entry: shape and group ids, a flag for the expanded
 * user-interface state, and at most one build-properties child held as a named pair. readContent
 * calls parseAttributes for the ids and the flag. It then turns a bldAsOne child into
 * AllSlidesData and a bldSub child into AnimationGraphicalObjectBuildProperties, and skips
 * anything else. The same child can instead be made by name through createChild, which the factory
 * built in initDelegates calls. writeXml writes the attributes and then hands the stored child to
 * its own writeXml, chosen by the child's name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

// Build data of a graphical object: shape, group and its build properties
public class BuildElementData extends BaseElement {
    //--------------------------------------------------------------------------------------------------------------
    // ATTRIBUTES
    //--------------------------------------------------------------------------------------------------------------

    // Shape ID
    private String shapeId;

    // Group Shape ID
    private long groupId;

    // If true, the shape is expanded in the user interface
    private boolean expanded;

    //--------------------------------------------------------------------------------------------------------------
    // ELEMENTS
    //--------------------------------------------------------------------------------------------------------------

    // Build properties, either "bldAsOne" or "bldSub"
    private NamedElement2 child;

    /**
     * The attribute names sit at indices 2 to 4 of elementKeys, after the two child element names,
     * so only those cases appear. An attribute named bldAsOne or bldSub reaches default and is
     * ignored.
     */
    private void parseAttributes(final XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // An xmlns prefix marks a namespace declaration, not data.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean found = true;
            switch (elementKeys.indexOf(reader.getName())) {
                case 2: shapeId = reader.getValue(); break;
                // Masking to 32 bits keeps the stored long non-negative, in the range 0 to
                // 4294967295.
                case 3: groupId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL; break;
                case 4: expanded = XmlNumberConverter.toBoolean(reader.getValue()); break;
                default: found = false; break;
            }
            // A second lookup with the result of resolveName catches attributes whose written name
            // did not match a key directly.
            if (!found) {
                switch (elementKeys.indexOf(resolveName(reader))) {
                    case 2: shapeId = reader.getValue(); break;
                    case 3: groupId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL; break;
                    case 4: expanded = XmlNumberConverter.toBoolean(reader.getValue()); break;
                    default: break;
                }
            }
        }
        // Goes back from the attribute list to the element itself, so the emptiness test and the
        // child loop start from the element.
        reader.moveToElement();
    }

    @Override
    protected void readContent(final XmlReader reader) {
        // Remembered so the loop ends at the end tag of this element and not at a nested one with
        // another name.
        final String startName = reader.getLocalName();

        parseAttributes(reader);
        // A self-closing element ends here; without this return the loop would read into the
        // parent's content.
        if (reader.isEmptyElement()) {
            return;
        }

        // Reads children up to the matching end element (node type 15); unknown elements (node type 1) are skipped
        boolean failed = false;
        // When a skip has just moved the reader onto the following node, the read() call is
        // short-circuited so that node is examined instead of passed over. The loop stops at end
        // of file or at the end tag named startName.
        while ((failed && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), startName))) {
            failed = false;

            if (reader.getNodeType() == 1) {
                switch (elementKeys.indexOf(reader.getLocalName())) {
                    // Each child element is read by its own constructor from the same reader. A
                    // second bldAsOne or bldSub replaces the first, so only the last one read is
                    // kept, and this path does not go through the createChild check.
                    case 0:
                        child = new NamedElement2("bldAsOne", new AllSlidesData(reader));
                        break;
                    case 1:
                        child = new NamedElement2("bldSub", new AnimationGraphicalObjectBuildProperties(reader));
                        break;
                    default:
                        // unknown or not supported element, skipping
                        reader.skip();
                        // Marks that the reader has already moved on, so the loop condition does
                        // not call read() again.
                        failed = true;
                        break;
                }
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------------
    // ATTRIBUTE KEYS
    //--------------------------------------------------------------------------------------------------------------

    private static final NameIndex elementKeys = new NameIndex(
        "bldAsOne",
        "bldSub",
        "spid",
        "grpId",
        "uiExpand"
        );

    //--------------------------------------------------------------------------------------------------------------
    // CONSTRUCTOR (s)
    //--------------------------------------------------------------------------------------------------------------

    public BuildElementData(final XmlReader reader) {
        // Fills the object from the element under the reader, through the base class readFrom.
        readFrom(reader);
    }

    public BuildElementData() {
        // Builds an instance without XML, through the base class initialize.
        initialize();
    }

    //--------------------------------------------------------------------------------------------------------------
    // INITIALIZATION
    //--------------------------------------------------------------------------------------------------------------

    @Override
    protected void setDefaults() {
        // Only the flag gets a default. child stays null until it is read or created, so writeXml
        // may write no child at all.
        expanded = false;
    }

    @Override
    protected void initDelegates() {
        // The factory lets code ask for the child by element name. Its create forwards to
        // createChild, which enforces the single-child rule.
        childFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLGraphicalObjectBuildElementData.AddBuildPropertiesInternal(System.String)";
            }
            @Override
            public NamedElement2 create(String key) {
                return createChild(key);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    //--------------------------------------------------------------------------------------------------------------
    // DELEGATES
    //--------------------------------------------------------------------------------------------------------------

    private NamedElement2.ElementFactory childFactory;

    //--------------------------------------------------------------------------------------------------------------
    // METHODS
    //--------------------------------------------------------------------------------------------------------------

    @Override
    public void writeXml(final String localName, final RelationshipUriResolver writer, final String ns) {
        writer.addRelationship(localName, ns, null);

        // Shape ID
        writer.setAttributeValue("spid", shapeId);

        // Group Shape ID
        writer.setAttributeValue("grpId", XmlNumberConverter.formatUInt32(groupId));

        // uiExpand is written only when it is true, and then always as "1".
        if (expanded) {
            writer.setAttributeValue("uiExpand", expanded ? "1" : "0");
        }

        // The child's name selects the cast: index 0 is AllSlidesData and index 1 is the
        // graphical-object build properties. Each writes itself with "p" as the first argument and
        // its own name as the third, the same order this method passes to addRelationship.
        if (child != null) {
            switch (elementKeys.indexOf(child.getName())) {
            case 0: ((AllSlidesData)child.getValue()).writeXml("p", writer, child.getName()); break;
            case 1: ((AnimationGraphicalObjectBuildProperties)child.getValue()).writeXml("p", writer, child.getName()); break;
            }
        }

        // Closes this element after the child, so the child is nested inside it.
        writer.writeEndElement();
    }

    /**
     * Creates the build-properties child on demand. For example, createChild("bldSub") stores and
     * returns a pair named "bldSub" around a new AnimationGraphicalObjectBuildProperties.
     */
    private NamedElement2 createChild(final String key) {
        // Only one child is allowed, so a second call throws whatever the key, even one that names
        // the same kind.
        if (child != null) {
            throw new Exception("BuildProperties already is initialized.");
        }
        switch (elementKeys.indexOf(key)) {
        case 0: child =  new NamedElement2("bldAsOne", new AllSlidesData()); break;
        case 1: child =  new NamedElement2("bldSub", new AnimationGraphicalObjectBuildProperties()); break;
        // Any key other than the two element names throws with the key in the message, including
        // the attribute keys at indices 2 to 4.
        default: throw new Exception(StringExtensions.concat("Wrong element: ", key));
        }

        return child;
    }

    public final String getShapeId() {
        return shapeId;
    }
}
