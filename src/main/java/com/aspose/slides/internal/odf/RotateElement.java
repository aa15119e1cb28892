/*
 * Loads one element's attributes from an XmlReader into string fields plus an unsigned 32-bit
 * z-index, discards every child element, and writes the same attributes back through a
 * RelationshipUriResolver. The reader constructor hands off to the inherited readFrom, while
 * readContent first pulls attributes through readAttributes and then walks forward to the
 * element's own end tag. writeXml passes svg:viewBox and svg:d on every call, and each other
 * attribute only when it differs from null or from the unset z-index marker.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// <summary>
/// Reads and writes a dr3d rotate element: a shape given by its svg:viewBox and svg:d attributes
/// and turned by the angle in its dr3d:transform attribute.
/// </summary>
public class RotateElement extends ElementBase {
    private String viewBox;
    private String d;
    /**
     * Held in a long so the whole unsigned 32-bit range fits; readAttributes masks the parsed
     * value down to its low 32 bits.
     */
    private long zIndex;
    private String id;
    private String layer;
    private String styleName;
    private String classNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private String transform;

    /**
     * Positions in this list are the case numbers readAttributes switches on, so entries can be
     * appended but not reordered or removed without renumbering those cases.
     */
    private static final NameIndex attributeLookup =
            new NameIndex(
                    "svg:viewBox",
                    "svg:d",
                    "draw:z-index",
                    "draw:id",
                    "draw:layer",
                    "draw:style-name",
                    "draw:class-names",
                    "presentation:style-name",
                    "presentation:class-names",
                    "dr3d:transform"
            );

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before readAttributes moves the reader onto attributes, so the end-tag test in
        // the loop compares against the element's own name.
        String content = reader.getLocalName();

        readAttributes(reader);

        // A self-closing element has no end tag, so entering the loop would read past this element
        // into the nodes that follow it.
        if (reader.isEmptyElement()) {
            return;
        }

        // Set only after a skip; since && binds tighter than ||, a true flag bypasses read()
        // unless the reader is at EOF, in which case read() runs, returns false and ends the loop.
        boolean emptyRead = false;

        // reads until the end tag of this element; after a skip the reader already stands on the next node
        while (emptyRead
                && !reader.isEOF()
                || reader.read()) {
            // Cleared on each pass so the next iteration calls read() again unless another skip
            // sets it.
            emptyRead = false;
            // 15 is the end-element node type
            if (reader.getNodeType() == 15
                    && com.aspose.slides.ms.System.Strings.areEqual(reader.getLocalName(), content)) {
                // Nested children are consumed whole by skip, so the first end tag with this name
                // that reaches here closes this element.
                break;
            }

            // 1 is the element node type
            if (reader.getNodeType() == 1) {
                // The switch has only a default branch, so every child element is skipped whatever
                // its name and no child content is kept.
                switch (attributeLookup.indexOf(reader.getLocalName())) {
                    default:
                        // Consumes the child together with all its descendants.
                        reader.skip();
                        emptyRead = true;
                        continue;
                }
            }
        }
    }

    /**
     * Visits each attribute once, matching first its qualified name and then the name from
     * resolveName against attributeLookup; each match stores one field, and a later attribute
     * mapping to the same entry overwrites an earlier one.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            String prefix = reader.getPrefix();

            // Namespace declarations carry the xmlns prefix and are never treated as data
            // attributes.
            if ("xmlns".equals(prefix)) {
                continue;
            }

            // Here the flag means the qualified name matched a field; the default branch clears it
            // to request the second lookup.
            boolean emptyRead = true;
            switch (attributeLookup.indexOf(reader.getName())) {
                case 0:
                    viewBox = reader.getValue();
                    break;
                case 1:
                    d = reader.getValue();
                    break;
                case 2:
                    // Masking keeps the low 32 bits as a non-negative long; a parsed value of
                    // 4294967295 equals the unset marker, so writeXml will not write it back.
                    zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 3:
                    id = reader.getValue();
                    break;
                case 4:
                    layer = reader.getValue();
                    break;
                case 5:
                    styleName = reader.getValue();
                    break;
                case 6:
                    classNames = reader.getValue();
                    break;
                case 7:
                    presentationStyleName = reader.getValue();
                    break;
                case 8:
                    presentationClassNames = reader.getValue();
                    break;
                case 9:
                    transform = reader.getValue();
                    break;
                default:
                    emptyRead = false;
                    break;
            }

            // Only unmatched names reach the next switch, which has no default, so a name matching
            // neither way is ignored.
            if (emptyRead) {
                continue;
            }

            // not found by its written name, retry with the resolved name
            switch (attributeLookup.indexOf(resolveName(reader))) {
                case 0:
                    viewBox = reader.getValue();
                    break;
                case 1:
                    d = reader.getValue();
                    break;
                case 2:
                    zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 3:
                    id = reader.getValue();
                    break;
                case 4:
                    layer = reader.getValue();
                    break;
                case 5:
                    styleName = reader.getValue();
                    break;
                case 6:
                    classNames = reader.getValue();
                    break;
                case 7:
                    presentationStyleName = reader.getValue();
                    break;
                case 8:
                    presentationClassNames = reader.getValue();
                    break;
                case 9:
                    transform = reader.getValue();
                    break;
            }
        }
        // Returns the reader from its last attribute to the element, so isEmptyElement and the
        // following reads in readContent act on the element itself.
        reader.moveToElement();
    }

    /**
     * Fills the fields from the reader's current element through the inherited readFrom.
     */
    public RotateElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an element with no data read, through the inherited initialize.
     */
    public RotateElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // 0xFFFFFFFF marks an unset z-index
        zIndex = 0xFFFFFFFFL;
    }

    /**
     * No delegates are needed and, as child elements are never kept, createChildren below has
     * nothing to build either.
     */
    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String pref, RelationshipUriResolver resolv, String name) {
        // Attribute values are set after addRelationship and before endElement, in this fixed
        // order.
        resolv.addRelationship(pref, name, null);
        resolv.setAttributeValue("svg:viewBox", viewBox);
        resolv.setAttributeValue("svg:d", d);
        // The masked compare matches the marker from setDefaults, so a z-index that was never read
        // is left out.
        if ((zIndex & 0xFFFFFFFFL) != 0xFFFFFFFFL)
            resolv.setAttributeValue("draw:z-index", XmlNumberConverter.fromUInt32(zIndex));
        if (id != null)
            resolv.setAttributeValue("draw:id", id);
        if (layer != null)
            resolv.setAttributeValue("draw:layer", layer);
        if (styleName != null)
            resolv.setAttributeValue("draw:style-name", styleName);
        if (classNames != null)
            resolv.setAttributeValue("draw:class-names", classNames);
        if (presentationStyleName != null)
            resolv.setAttributeValue("presentation:style-name", presentationStyleName);
        if (presentationClassNames != null)
            resolv.setAttributeValue("presentation:class-names", presentationClassNames);
        if (transform != null)
            resolv.setAttributeValue("dr3d:transform", transform);

        resolv.endElement();
    }
}
