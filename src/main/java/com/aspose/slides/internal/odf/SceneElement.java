/*
 * Maps one 3D scene element between XML and fields: readAttributes fills 29 attribute fields, and
 * readContent gathers title and desc text, light children into lights, and nested scene, extrude,
 * sphere, rotate and cube elements into children as EffectEntry objects tagged with their element
 * name. writeXml writes the attributes, then title and desc, then every light, then every child in
 * list order, choosing the cast from each entry's name. A single elementLookup table serves both
 * sides, with indices 0 to 7 naming child elements and 8 to 36 naming attributes. createChild,
 * reached through addFormat3DDelegate, appends a new empty child of a given kind.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/// <summary>
/// Describes a dr3d scene element, a container for lights and other 3D elements.
/// </summary>
public class SceneElement extends ElementBase {
    /**
     * Holds the dr3d:vrp attribute (index 8); vrp holds dr3d:vpn and vpn holds dr3d:vup, and
     * writeXml writes each back under the same attribute name it was read from.
     */
    private String viewBox;
    private String vrp;
    private String vpn;
    /**
     * projection, shadeMode and anchorType keep converter codes; writeXml treats 0 as unset and
     * omits the attribute.
     */
    private int projection;
    private String distance;
    private String focalLength;
    /**
     * Like zIndex and anchorPageNumber, stored masked to 32 bits so the long never goes negative.
     */
    private long shadowSlant;
    private int shadeMode;
    private String ambientColor;
    /**
     * Not set in setDefaults, so it starts false, and writeXml always writes it; an element read
     * without the attribute is written back with dr3d:lighting-mode="false".
     */
    private boolean lightingMode;
    private String x;
    private String y;
    private String width;
    private String height;
    private String styleName;
    private String classNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private long zIndex;
    private String id;
    private String layer;
    private String endCellAddress;
    private String endX;
    private String endY;
    /**
     * Tri-state byte: writeXml writes "true" only for 1, "false" for every other value except -1,
     * and nothing for -1.
     */
    private byte tableBackground;
    private int anchorType;
    private long anchorPageNumber;
    private String transform;
    private String captionId;
    private String title;
    private String desc;
    /**
     * Lights are kept apart from children, so writeXml emits all lights before any child even when
     * the input interleaved them.
     */
    private List<LightElement> lights;
    /**
     * Each entry pairs an element with the name it was read or created under; writeXml picks the
     * cast from that name.
     */
    private List<EffectEntry> children;
    private LightElement.AddLightDelegate addLightDelegate;
    private LightElement.AppendLightDelegate appendLightDelegate;
    /**
     * addFormat3DDelegate forwards create to createChild; the two light delegates above only
     * report their id strings.
     */
    private EffectEntry.EffectFactory addFormat3DDelegate;

    /**
     * Element entries are bare local names because readContent looks up getLocalName, while
     * attribute entries carry prefixes because readAttributes looks up getName, so a child's local
     * name never hits indices 8 to 36. The case numbers in readContent, readAttributes, writeXml
     * and createChild are positions in this list, so it can only be appended to safely.
     */
    private static final NameIndex elementLookup =
            new NameIndex(
                    "title",
                    "desc",
                    "light",
                    "scene",
                    "extrude",
                    "sphere",
                    "rotate",
                    "cube",
                    "dr3d:vrp",
                    "dr3d:vpn",
                    "dr3d:vup",
                    "dr3d:projection",
                    "dr3d:distance",
                    "dr3d:focal-length",
                    "dr3d:shadow-slant",
                    "dr3d:shade-mode",
                    "dr3d:ambient-color",
                    "dr3d:lighting-mode",
                    "svg:x",
                    "svg:y",
                    "svg:width",
                    "svg:height",
                    "draw:style-name",
                    "draw:class-names",
                    "presentation:style-name",
                    "presentation:class-names",
                    "draw:z-index",
                    "draw:id",
                    "draw:layer",
                    "table:end-cell-address",
                    "table:end-x",
                    "table:end-y",
                    "table:table-background",
                    "text:anchor-type",
                    "text:anchor-page-number",
                    "dr3d:transform",
                    "draw:caption-id");

    @Override
    protected void readContent(XmlReader reader) {
        // Taken before readAttributes moves the reader, to recognise this element's own end tag
        // later.
        String content = reader.getLocalName();

        readAttributes(reader);

        // Self-closing: there is no end tag to wait for, and lights and children stay as
        // setDefaults left them.
        if (reader.isEmptyElement()) {
            return;
        }

        // Set only after a skip; because && binds tighter than ||, a true flag bypasses read()
        // unless the reader is at EOF, where read() returns false and ends the loop.
        boolean emptyRead = false;

        // reads until the end tag of this element; after a skip the reader already stands on the next node
        while (emptyRead
                && !reader.isEOF()
                || reader.read()) {
            // Cleared each pass so the next iteration advances with read() unless another skip
            // happens.
            emptyRead = false;
            // 15 is the end-element node type
            if (reader.getNodeType() == 15
                    && com.aspose.slides.ms.System.Strings.areEqual(reader.getLocalName(), content)) {
                // Stops at the first end tag whose local name equals this element's.
                break;
            }
            // 1 is the element node type
            if (reader.getNodeType() == 1) {
                // Children are matched by local name alone, so any prefix on title, desc, light or
                // the 3D elements is accepted.
                switch (elementLookup.indexOf(reader.getLocalName())) {
                    case 0: {
                        // Starts with the text readString returns; unless the reader reports an
                        // empty element, it keeps stepping with read() and appending each
                        // readString result until it stands on an end tag, so text split by other
                        // nodes ends up as one string.
                        title = reader.readString();

                        if (reader.isEmptyElement()) {
                            continue;
                        }
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            title = com.aspose.slides.ms.System.Strings.concat(title, reader.readString());
                        }
                        continue;
                    }
                    case 1: {
                        // Gathered the same way as title, by concatenating readString results up
                        // to an end tag.
                        desc = reader.readString();

                        if (reader.isEmptyElement()) {
                            continue;
                        }
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            desc = com.aspose.slides.ms.System.Strings.concat(desc, reader.readString());
                        }
                        continue;
                    }
                    case 2: {
                        // The new LightElement is built from the reader at its current position
                        // and goes into lights, not children.
                        LightElement lightElement = new LightElement(reader);
                        lights.addItem(lightElement);
                        continue;
                    }

                    case 3: {
                        // Recursive: a nested scene is parsed by its own SceneElement, with its
                        // own lights and children.
                        SceneElement sceneElement = new SceneElement(reader);

                        // The stored name must equal the elementLookup entry, since writeXml
                        // dispatches on it; the same holds for the four cases below.
                        EffectEntry effectEntry = new EffectEntry("scene", sceneElement);
                        children.addItem(effectEntry);
                        continue;
                    }
                    case 4: {
                        ExtrudeElement extrudeElement = new ExtrudeElement(reader);

                        EffectEntry effectEntry = new EffectEntry("extrude", extrudeElement);
                        children.addItem(effectEntry);
                        continue;
                    }

                    case 5: {
                        // A sphere element is held as a Dr3dShapeElement under the name "sphere".
                        Dr3dShapeElement dr3dShapeElement = new Dr3dShapeElement(reader);

                        EffectEntry effectEntry = new EffectEntry("sphere", dr3dShapeElement);
                        children.addItem(effectEntry);
                        continue;
                    }
                    case 6: {
                        RotateElement rotateElement = new RotateElement(reader);
                        EffectEntry effectEntry = new EffectEntry("rotate", rotateElement);
                        children.addItem(effectEntry);
                        continue;
                    }
                    case 7: {
                        CubeElement cubeElement = new CubeElement(reader);
                        EffectEntry effectEntry = new EffectEntry("cube", cubeElement);
                        children.addItem(effectEntry);
                        continue;
                    }

                    default:
                        // Unlisted children are skipped whole, and as skip already moves the
                        // reader on, the flag keeps the loop from calling read() again.
                        reader.skip();
                        emptyRead = true;
                        continue;
                }
            }
        }
    }

    /**
     * Only attribute indices 8 to 36 are cases, so an attribute whose name equals a child element
     * name such as title falls to the default and is retried through resolveName.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            String prefix = reader.getPrefix();

            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(prefix)) {
                continue;
            }
            // The flag means the qualified name matched; the default branch clears it to trigger
            // the second lookup.
            boolean emptyRead = true;
            switch (elementLookup.indexOf(reader.getName())) {
                case 8:
                    viewBox = reader.getValue();
                    break;
                case 9:
                    vrp = reader.getValue();
                    break;
                case 10:
                    vpn = reader.getValue();
                    break;
                case 11:
                    // Turned into an int code that writeXml formats back only when it is not 0.
                    projection = ProjectionConverter.parse(reader.getValue());
                    break;
                case 12:
                    distance = reader.getValue();
                    break;
                case 13:
                    focalLength = reader.getValue();
                    break;
                case 14:
                    // The mask widens the parsed 32-bit value to a non-negative long: a value
                    // whose bits are all ones becomes 4294967295, equal to the unset marker, and
                    // is then not written back.
                    shadowSlant = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 15:
                    shadeMode = ShadeModeConverter.parse(reader.getValue());
                    break;
                case 16:
                    ambientColor = reader.getValue();
                    break;
                case 17:
                    // Overwrites the false default only when the attribute is present.
                    lightingMode = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 18:
                    x = reader.getValue();
                    break;
                case 19:
                    y = reader.getValue();
                    break;
                case 20:
                    width = reader.getValue();
                    break;
                case 21:
                    height = reader.getValue();
                    break;
                case 22:
                    styleName = reader.getValue();
                    break;
                case 23:
                    classNames = reader.getValue();
                    break;
                case 24:
                    presentationStyleName = reader.getValue();
                    break;
                case 25:
                    presentationClassNames = reader.getValue();
                    break;
                case 26:
                    zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 27:
                    id = reader.getValue();
                    break;
                case 28:
                    layer = reader.getValue();
                    break;
                case 29:
                    endCellAddress = reader.getValue();
                    break;
                case 30:
                    endX = reader.getValue();
                    break;
                case 31:
                    endY = reader.getValue();
                    break;
                case 32:
                    // The inherited parseBoolean yields the byte that writeXml later compares with
                    // -1 and 1.
                    tableBackground = parseBoolean(reader.getValue());
                    break;
                case 33:
                    anchorType = AnchorTypeConverter.parse(reader.getValue());
                    break;
                case 34:
                    anchorPageNumber = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 35:
                    transform = reader.getValue();
                    break;
                case 36:
                    captionId = reader.getValue();
                    break;
                default:
                    emptyRead = false;

                    break;
            }
            // Unmatched names go on to the second switch, which has no default, so a name matching
            // neither way is dropped.
            if (emptyRead) {
                continue;
            }

            // not found by its written name, retry with the resolved name
            switch (elementLookup.indexOf(resolveName(reader))) {
                case 8:
                    viewBox = reader.getValue();
                    break;
                case 9:
                    vrp = reader.getValue();
                    break;
                case 10:
                    vpn = reader.getValue();
                    break;
                case 11:
                    projection = ProjectionConverter.parse(reader.getValue());
                    break;
                case 12:
                    distance = reader.getValue();
                    break;
                case 13:
                    focalLength = reader.getValue();
                    break;
                case 14:
                    shadowSlant = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 15:
                    shadeMode = ShadeModeConverter.parse(reader.getValue());
                    break;
                case 16:
                    ambientColor = reader.getValue();
                    break;
                case 17:
                    lightingMode = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 18:
                    x = reader.getValue();
                    break;
                case 19:
                    y = reader.getValue();
                    break;
                case 20:
                    width = reader.getValue();
                    break;
                case 21:
                    height = reader.getValue();
                    break;
                case 22:
                    styleName = reader.getValue();
                    break;
                case 23:
                    classNames = reader.getValue();
                    break;
                case 24:
                    presentationStyleName = reader.getValue();
                    break;
                case 25:
                    presentationClassNames = reader.getValue();
                    break;
                case 26:
                    zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 27:
                    id = reader.getValue();
                    break;
                case 28:
                    layer = reader.getValue();
                    break;
                case 29:
                    endCellAddress = reader.getValue();
                    break;
                case 30:
                    endX = reader.getValue();
                    break;
                case 31:
                    endY = reader.getValue();
                    break;
                case 32:
                    tableBackground = parseBoolean(reader.getValue());
                    break;
                case 33:
                    anchorType = AnchorTypeConverter.parse(reader.getValue());
                    break;
                case 34:
                    anchorPageNumber = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 35:
                    transform = reader.getValue();
                    break;
                case 36:
                    captionId = reader.getValue();
                    break;
            }
        }
        // Moves back from the last attribute to the element, so readContent's isEmptyElement check
        // and reads work on the element itself.
        reader.moveToElement();
    }

    /**
     * Fills the fields from the reader through the inherited readFrom.
     */
    public SceneElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty scene through the inherited initialize; createChild uses this for nested
     * scenes.
     */
    public SceneElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // 0 and 0xFFFFFFFF mark unset values, -1 an unset tri-state flag
        projection = 0;
        shadowSlant = 0xFFFFFFFFL;
        shadeMode = 0;
        zIndex = 0xFFFFFFFFL;
        tableBackground = -1;
        anchorType = 0;
        anchorPageNumber = 0xFFFFFFFFL;
        // Both lists are created here; readContent, writeXml and createChild use them without a
        // null check.
        lights = new List<LightElement>();
        children = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates() {
        // Only getDelegateId is overridden, returning a fixed id string; the append delegate below
        // is built the same way.
        addLightDelegate = new LightElement.AddLightDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdr3d_CT_SceneElementData.AddLightInternal()";
            }
        };
        appendLightDelegate = new LightElement.AppendLightDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdr3d_CT_SceneElementData.AppendLightInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdr3d_CT_LightElementData)";
            }
        };
        addFormat3DDelegate = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdr3d_CT_SceneElementData.AddFormat3DElementInternal(System.String)";
            }

            @Override
            public EffectEntry create(String elementName) {
                // Lets callers outside this class add a 3D child of a named kind; createChild
                // decides which names are accepted.
                return createChild(elementName);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String pref, RelationshipUriResolver resolv, String name) {
        // Attributes are set first, then title and desc, then lights and children, and endElement
        // comes last.
        resolv.addRelationship(pref, name, null);

        // These three go back under the names they were read from, with viewBox holding dr3d:vrp,
        // as the field pairing requires.
        if (viewBox != null)
            resolv.setAttributeValue("dr3d:vrp", viewBox);
        if (vrp != null)
            resolv.setAttributeValue("dr3d:vpn", vrp);
        if (vpn != null)
            resolv.setAttributeValue("dr3d:vup", vpn);

        if (projection != 0)
            resolv.setAttributeValue("dr3d:projection", ProjectionConverter.format(projection));
        if (distance != null)
            resolv.setAttributeValue("dr3d:distance", distance);
        if (focalLength != null)
            resolv.setAttributeValue("dr3d:focal-length", focalLength);

        if ((shadowSlant & 0xFFFFFFFFL) != 0xFFFFFFFFL)
            resolv.setAttributeValue("dr3d:shadow-slant", XmlNumberConverter.fromUInt32(shadowSlant));

        if (shadeMode != 0)
            resolv.setAttributeValue("dr3d:shade-mode", ShadeModeConverter.format(shadeMode));
        if (ambientColor != null)
            resolv.setAttributeValue("dr3d:ambient-color", ambientColor);

        // Written unconditionally, unlike the other attributes.
        resolv.setAttributeValue("dr3d:lighting-mode", lightingMode ? "true" : "false");

        if (x != null)
            resolv.setAttributeValue("svg:x", x);
        if (y != null)
            resolv.setAttributeValue("svg:y", y);
        if (width != null)
            resolv.setAttributeValue("svg:width", width);
        if (height != null)
            resolv.setAttributeValue("svg:height", height);

        if (styleName != null)
            resolv.setAttributeValue("draw:style-name", styleName);
        if (classNames != null)
            resolv.setAttributeValue("draw:class-names", classNames);
        if (presentationStyleName != null)
            resolv.setAttributeValue("presentation:style-name", presentationStyleName);
        if (presentationClassNames != null)
            resolv.setAttributeValue("presentation:class-names", presentationClassNames);
        if ((zIndex & 0xFFFFFFFFL) != 0xFFFFFFFFL)
            resolv.setAttributeValue("draw:z-index", XmlNumberConverter.fromUInt32(zIndex));
        if (id != null)
            resolv.setAttributeValue("draw:id", id);
        if (layer != null)
            resolv.setAttributeValue("draw:layer", layer);
        if (endCellAddress != null)
            resolv.setAttributeValue("table:end-cell-address", endCellAddress);
        if (endX != null)
            resolv.setAttributeValue("table:end-x", endX);
        if (endY != null)
            resolv.setAttributeValue("table:end-y", endY);
        // Only 1 gives "true"; 0 or any other value except -1 gives "false".
        if (tableBackground != -1)
            resolv.setAttributeValue("table:table-background", tableBackground == 1 ? "true" : "false");

        if (anchorType != 0)
            resolv.setAttributeValue("text:anchor-type", AnchorTypeConverter.format(anchorType));
        if ((anchorPageNumber & 0xFFFFFFFFL) != 0xFFFFFFFFL)
            resolv.setAttributeValue("text:anchor-page-number", XmlNumberConverter.fromUInt32(anchorPageNumber));
        if (transform != null)
            resolv.setAttributeValue("dr3d:transform", transform);
        if (captionId != null)
            resolv.setAttributeValue("draw:caption-id", captionId);

        // Written with the svg prefix whatever prefix they were read with, since reading matched
        // local names only.
        if (title != null)
            writeStringElement("svg", resolv, "title", title, false);
        if (desc != null)
            writeStringElement("svg", resolv, "desc", desc, false);


        // Lights come out before any child, so their position relative to the other children in
        // the input is not kept.
        Iterator<LightElement> light$it = lights.iterator();
        try {
            while (light$it.hasNext()) {
                LightElement lightElement = light$it.next();
                lightElement.writeXml("dr3d", resolv, "light");
            }
        } finally {
            // Disposed in finally, so an iterator that needs cleanup is released even when a
            // writeXml call throws.
            if (TypeChecks.isInstanceOf(light$it, IDisposable.class))
                ((IDisposable) light$it).dispose();
        }


        Iterator<EffectEntry> children$it = children.iterator();
        try {
            while (children$it.hasNext()) {
                EffectEntry effectEntry = children$it.next();
                // Dispatches on the stored name; the switch has no default, so an entry whose name
                // is not one of indices 3 to 7 produces no output.
                switch (elementLookup.indexOf(effectEntry.getName())) {
                    case 3:
                        // The cast relies on the name-to-type pairing made in readContent and
                        // createChild; an entry named "scene" that held another type would throw
                        // ClassCastException here.
                        SceneElement se = (SceneElement) effectEntry.getElement();
                        se.writeXml("dr3d", resolv, effectEntry.getName());
                        break;
                    case 4:
                        ExtrudeElement e = (ExtrudeElement) effectEntry.getElement();
                        e.writeXml("dr3d", resolv, effectEntry.getName());
                        break;
                    case 5: {
                        Dr3dShapeElement dr3dShapeElement = (Dr3dShapeElement) effectEntry.getElement();
                        dr3dShapeElement.writeXml("dr3d",
                                resolv,
                                effectEntry.getName());
                        break;
                    }

                    case 6: {
                        RotateElement rotateElement = (RotateElement) effectEntry.getElement();
                        rotateElement.writeXml("dr3d",
                                resolv,
                                effectEntry.getName());
                        break;
                    }


                    case 7: {
                        CubeElement cubeElement = (CubeElement) effectEntry.getElement();
                        cubeElement.writeXml("dr3d",
                                resolv,
                                effectEntry.getName());
                        break;
                    }
                }


            }
        } finally {
            if (TypeChecks.isInstanceOf(children$it, IDisposable.class))
                ((IDisposable) children$it).dispose();
        }

        resolv.endElement();
    }

    /**
     * Builds an empty child through its no-argument constructor, adds it to children and returns
     * it so the caller can fill it in. For example, "rotate" is index 6 and yields a new
     * RotateElement under the name "rotate", while "light" is index 2, not a case, and throws.
     */
    private EffectEntry createChild(String elementName) {
        EffectEntry effectEntry;
        switch (elementLookup.indexOf(elementName)) {
            case 3:
                effectEntry = new EffectEntry("scene", new SceneElement());
                break;
            case 4: {
                ExtrudeElement extrudeElement = new ExtrudeElement();
                effectEntry = new EffectEntry("extrude", extrudeElement);
            }
            break;
            case 5: {
                Dr3dShapeElement dr3dShapeElement = new Dr3dShapeElement();
                effectEntry = new EffectEntry("sphere", dr3dShapeElement);
            }
            break;
            case 6: {
                RotateElement rotateElement = new RotateElement();
                effectEntry = new EffectEntry("rotate", rotateElement);
            }
            break;
            case 7: {
                CubeElement cubeElement = new CubeElement();
                effectEntry = new EffectEntry("cube", cubeElement);
            }
            break;
            default:
                // title, desc, light and every attribute name end up here too, as do names missing
                // from elementLookup.
                throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.Strings.combine("Wrong element: ", elementName));
        }

        // Appended in call order, which is the order writeXml later emits children.
        children.addItem(effectEntry);
        return effectEntry;
    }
}
