/*
 * Holds one shape's build settings in an animation and moves them between XML attributes and
 * fields. Reading runs readContent, which calls parseAttributes to fill shapeId, groupId,
 * expanded, build and animBg, then walks the children and skips every one, since none is
 * recognised. writeXml puts the element back. It always writes spid and grpId, but writes
 * uiExpand, bld and animBg only when they differ from the values setDefaults assigns. An instance
 * comes either from a reader or empty through initialize.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

// Object Build Properties.
public class AnimationBuildData extends BaseElement {
    //--------------------------------------------------------------------------------------------------------------
    // ATTRIBUTES
    //--------------------------------------------------------------------------------------------------------------

    // Shape ID
    private String shapeId;

    // Group Shape ID
    private long groupId;

    // If true, the shape is expanded in the user interface
    private boolean expanded;

    // Object Build Parameters
    private int build;

    // Animate Background (Default = True)
    private boolean animBg;

    //--------------------------------------------------------------------------------------------------------------
    // ELEMENTS
    //--------------------------------------------------------------------------------------------------------------

    //This element contains no child elements

    public static final int defaultBuild = BuildType.parse("allAtOnce");

    //--------------------------------------------------------------------------------------------------------------
    // ATTRIBUTE KEYS
    //--------------------------------------------------------------------------------------------------------------

    private static final NameIndex elementKeys = new NameIndex(
        "spid",
        "grpId",
        "uiExpand",
        "bld",
        "animBg"
        );

    /**
     * Walks every attribute of the current element and maps each known name to a field by its
     * index in elementKeys (spid 0 up to animBg 4). Names not in the list are ignored, and a
     * repeated attribute keeps its last value.
     */
    private void parseAttributes(final XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no build data, so they are passed over before any
            // lookup.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean found = true;
            // The first match uses the attribute name exactly as it appears, prefix included.
            switch (elementKeys.indexOf(reader.getName())) {
                case 0: shapeId = reader.getValue(); break;
                // The mask keeps the low 32 bits, so the long holds the unsigned range 0 to
                // 4294967295 and never a negative number.
                case 1: groupId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL; break;
                case 2: expanded = XmlNumberConverter.toBoolean(reader.getValue()); break;
                case 3: build = BuildType.parse(reader.getValue()); break;
                case 4: animBg = XmlNumberConverter.toBoolean(reader.getValue()); break;
                default: found = false; break;
            }
            // Only when the plain name is not a key is the name returned by resolveName tried,
            // using the same index-to-field mapping.
            if (!found) {
                switch (elementKeys.indexOf(resolveName(reader))) {
                    case 0: shapeId = reader.getValue(); break;
                    case 1: groupId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL; break;
                    case 2: expanded = XmlNumberConverter.toBoolean(reader.getValue()); break;
                    case 3: build = BuildType.parse(reader.getValue()); break;
                    case 4: animBg = XmlNumberConverter.toBoolean(reader.getValue()); break;
                    default: break;
                }
            }
        }
        // Moves the reader from the last attribute back to the element node, which readContent
        // needs before it asks isEmptyElement and reads on.
        reader.moveToElement();
    }

    @Override
    protected void readContent(final XmlReader reader) {
        // Kept so the loop can stop at the end tag that has this same local name.
        final String startName = reader.getLocalName();
        parseAttributes(reader);
        // A self-closing element has no end tag, so reading further would consume nodes that
        // belong to the parent.
        if (reader.isEmptyElement()) {
            return;
        }
        // Reads children up to the matching end element (node type 15); unknown elements (node type 1) are skipped
        boolean failed = false;
        // After skip() the reader already sits on the next node. While failed is set, the loop
        // only checks for end of file and does not call read(), because calling it would pass over
        // that node.
        while ((failed && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), startName))) {
            failed = false;
            if (reader.getNodeType() == 1) {
                // elementKeys holds only attribute names and the switch has no case labels, so
                // every child element falls to default.
                switch (elementKeys.indexOf(reader.getLocalName())) {
                    default:
                        // unknown or not supported element, skipping
                        reader.skip();
                        failed = true;
                        break;
                }
            }
        }

    }

    //--------------------------------------------------------------------------------------------------------------
    // CONSTRUCTOR (s)
    //--------------------------------------------------------------------------------------------------------------

    public AnimationBuildData(final XmlReader reader) {
        // Fills the fields from the element the reader is positioned on, through the base class
        // readFrom.
        readFrom(reader);
    }

    public AnimationBuildData() {
        // Builds an instance without XML, through the base class initialize.
        initialize();
    }

    //--------------------------------------------------------------------------------------------------------------
    // INITIALIZATION
    //--------------------------------------------------------------------------------------------------------------

    @Override
    protected void setDefaults() {
        // These are the values writeXml treats as not worth writing, so an untouched object writes
        // only spid and grpId.
        expanded = false;
        build = defaultBuild;
        animBg = true;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    //--------------------------------------------------------------------------------------------------------------
    // METHODS
    //--------------------------------------------------------------------------------------------------------------

    @Override
    public void writeXml(final String localName, final RelationshipUriResolver writer, final String ns) {
        // Starts the output element from localName and ns; the attribute calls that follow belong
        // to it until writeEndElement.
        writer.addRelationship(localName, ns, null);
        // Shape ID
        writer.setAttributeValue("spid", shapeId);
        // Group Shape ID
        writer.setAttributeValue("grpId", XmlNumberConverter.formatUInt32(groupId));
        // Optional (Default = False)
        if (expanded) {
            // This branch runs only when expanded is true, so the value written is always "1".
            writer.setAttributeValue("uiExpand", expanded ? "1" : "0");
        }
        // Object Build Parameters, written only when they differ from "allAtOnce"
        if (build != defaultBuild) {
            // BuildType.format turns the int code back into attribute text, the reverse of the
            // parse done on reading.
            writer.setAttributeValue("bld", BuildType.format(build));
        }
        // Animate Background, written only when it differs from the default
        if (!animBg) { writer.setAttributeValue("animBg", animBg ? "1" : "0"); }
        // Closes the element that addRelationship opened at the top.
        writer.writeEndElement();
    }

    public final String getShapeId() {
        return shapeId;
    }

    public final void setShapeId(String value) {
        shapeId = value;
    }

    /**
     * Returns the int code produced by BuildType.parse; compare it with defaultBuild rather than
     * with a literal.
     */
    public final int getBuild() {
        return build;
    }

    /**
     * Any int is accepted; writeXml writes bld only when the value is not defaultBuild.
     */
    public final void setBuild(int value) {
        build = value;
    }

}
