/*
 * Reads and writes a frame element whose attributes carry draw:, svg:, presentation:, table:,
 * text: and style: prefixes, and whose children are embedded objects plus a few single-valued
 * parts. readContent first copies the element's attributes into fields through readAttributes,
 * then walks its children and dispatches each by its position in elementNames. Objects and glue
 * points accumulate in lists, while event listeners, image map, title, desc and contour each sit
 * in one field. writeXml reverses this, emitting only attributes that differ from the
 * absent-markers set in setDefaults, then the children in a fixed order. addObject and addContour
 * build empty children for frames assembled in code, and initDelegates exposes them as factories.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Every attribute has its own field, with null for strings and a sentinel for numbers and
 * tri-state flags meaning absent, so writeXml only emits values that were read or set.
 */
public class FrameElement2 extends ElementBase {
    public FrameElement2(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds a frame for code that fills it through setters, addObject and addContour rather than
     * from XML.
     */
    public FrameElement2() {
        initialize();
    }

    /**
     * The tag name is captured before readAttributes walks the attributes, because the end test in
     * the loop compares against it. An empty element has no children, so the method returns once
     * attributes are stored.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String tag = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // after a skip the reader already stands on the next node, so no extra read is done
        boolean skipRead = false;
        // If a skip ended at EOF, the first operand is false and the condition falls through to
        // reader.read(), whose result decides whether the loop goes on.
        while (skipRead && !reader.isEof() || reader.read()) {
            skipRead = false;
            // A type-15 node carrying the frame's own tag name ends the loop. A type-15 node with
            // another name, such as a nested child's end, is passed over.
            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), tag)) {
                break;
            }

            // Only type-1 nodes are dispatched, and other node types are read past. The case
            // numbers are positions in elementNames, so cases 0–14 must stay in step with the
            // first fifteen entries there.
            if (reader.getNodeType() == 1) {
                switch (elementNames.indexOf(reader.getName())) {
                    // Cases 0–7 are embedded objects, each parsed by its own class and appended to
                    // objects under a fixed name. writeXml later uses that name to choose the
                    // cast. Any number of objects of any kind may accumulate, in document order.
                    case 0:
                        TextBoxElement textBoxElement = new TextBoxElement(reader);
                        objects.addItem(new NamedElement2("text-box", textBoxElement));
                        break;
                    case 1:
                        ImageElementData imageData = new ImageElementData(reader);
                        objects.addItem(new NamedElement2("image", imageData));
                        break;
                    case 2:
                        ObjectElement2 object = new ObjectElement2(reader);
                        objects.addItem(new NamedElement2("object", object));
                        break;
                    case 3:
                        BinaryDataElement oleObject = new BinaryDataElement(reader);
                        objects.addItem(new NamedElement2("object-ole", oleObject));
                        break;
                    case 4:
                        AppletElement appletELement = new AppletElement(reader);
                        objects.addItem(new NamedElement2("applet", appletELement));
                        break;
                    case 5:
                        FrameLinkElement floatingFrame = new FrameLinkElement(reader);
                        objects.addItem(new NamedElement2("floating-frame", floatingFrame));
                        break;
                    case 6:
                        PluginElement pluginElement = new PluginElement(reader);
                        objects.addItem(new NamedElement2("plugin", pluginElement));
                        break;
                    case 7:
                        TableElement table = new TableElement(reader);
                        objects.addItem(new NamedElement2("table", table));
                        break;
                    // Event listeners, like the image map and contour, are single-valued: a second
                    // occurrence replaces the first without error.
                    case 8:
                        eventListeners = new EventListenersElement(reader);
                        break;
                    // Glue points, unlike the single-valued children, accumulate in gluePoints in
                    // document order.
                    case 9:
                        GluePointElement gluePointElement = new GluePointElement(reader);
                        gluePoints.addItem(gluePointElement);
                        break;
                    case 10:
                        imageMap = new ImageMapElement(reader);
                        break;
                    // The title is gathered piecewise: the first readText result, then one more
                    // readText after each read() until a type-15 node is reached, all
                    // concatenated. An empty element stops after the first piece. Case 12 does the
                    // same for desc.
                    case 11:
                        title = reader.readText();
                        if (reader.isEmptyElement()) break;
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            title = StringUtil.concat(title, reader.readText());
                        }
                        break;
                    case 12:
                        desc = reader.readText();
                        if (reader.isEmptyElement()) break;
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            desc = StringUtil.concat(desc, reader.readText());
                        }
                        break;
                    // Both contour kinds share the contour field. Reading a second contour
                    // silently overwrites the first, unlike addContour, which throws when a
                    // contour is already set.
                    case 13:
                        contour = new NamedElement2("contour-polygon", new PolylineElementData(reader));
                        break;
                    case 14:
                        contour = new NamedElement2("contour-path", new PathElementData(reader));
                        break;
                    // Unknown children are skipped whole. skip leaves the reader on the following
                    // node, and the flag tells the loop condition not to read past it.
                    default:
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    /**
     * Stores each recognised attribute of the current element in its field. Unrecognised
     * attributes are ignored, and an attribute met twice keeps the last value read.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // The plain xmlns declaration is skipped before any lookup.
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean attrRead = true;
            // The first attempt matches the local name against entries 15–41 of elementNames. Any
            // other result, including a child-element position 0–14, leaves attrRead false and
            // triggers the second attempt below.
            switch (elementNames.indexOf(reader.getAttributeLocalName())) {
                case 15:
                    // parseUnsignedInt yields an int, and masking with 0xFFFFFFFFL widens it to
                    // its unsigned value. "7" becomes 7. An int result of -1 becomes 4294967295,
                    // the same value setDefaults uses for absent, so writeXml then omits
                    // draw:z-index.
                    zIndex = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 16:
                    id = reader.getAttributeValue();
                    break;
                case 17:
                    layer = reader.getAttributeValue();
                    break;
                case 18:
                    styleName = reader.getAttributeValue();
                    break;
                case 19:
                    classNames = reader.getAttributeValue();
                    break;
                case 20:
                    presentationStyleName = reader.getAttributeValue();
                    break;
                case 21:
                    presentationClassNames = reader.getAttributeValue();
                    break;
                case 22:
                    transform = reader.getAttributeValue();
                    break;
                case 23:
                    name = reader.getAttributeValue();
                    break;
                case 24:
                    endCellAddress = reader.getAttributeValue();
                    break;
                case 25:
                    endX = reader.getAttributeValue();
                    break;
                case 26:
                    endY = reader.getAttributeValue();
                    break;
                case 27:
                    // parseBoolean gives a tri-state byte. writeXml treats 1 as true, -1 as absent
                    // and any other value as false.
                    tableBackground = parseBoolean(reader.getAttributeValue());
                    break;
                case 28:
                    // anchorType and presentationClass (case 38) hold converter codes in which 0
                    // means not set, matching setDefaults and the checks in writeXml.
                    anchorType = AnchorTypeConverter.parse(reader.getAttributeValue());
                    break;
                case 29:
                    // Uses the same unsigned widening as z-index, so 4294967295 here also reads
                    // back as absent.
                    anchorPageNumber = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 30:
                    textStyleName = reader.getAttributeValue();
                    break;
                case 31:
                    x = reader.getAttributeValue();
                    break;
                case 32:
                    y = reader.getAttributeValue();
                    break;
                case 33:
                    width = reader.getAttributeValue();
                    break;
                case 34:
                    height = reader.getAttributeValue();
                    break;
                case 35:
                    relWidth = reader.getAttributeValue();
                    break;
                case 36:
                    relHeight = reader.getAttributeValue();
                    break;
                case 37:
                    captionId = reader.getAttributeValue();
                    break;
                case 38:
                    presentationClass = LengthConverter.parse(reader.getAttributeValue());
                    break;
                case 39:
                    placeholder = parseBoolean(reader.getAttributeValue());
                    break;
                case 40:
                    userTransformed = parseBoolean(reader.getAttributeValue());
                    break;
                case 41:
                    copyOf = reader.getAttributeValue();
                    break;
                default:
                    attrRead = false;
                    break;
            }

            if (attrRead)
                continue;

            // not matched directly: retry with the resolved name
            switch (elementNames.indexOf(resolveName(reader))) {
                case 15:
                    zIndex = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 16:
                    id = reader.getAttributeValue();
                    break;
                case 17:
                    layer = reader.getAttributeValue();
                    break;
                case 18:
                    styleName = reader.getAttributeValue();
                    break;
                case 19:
                    classNames = reader.getAttributeValue();
                    break;
                case 20:
                    presentationStyleName = reader.getAttributeValue();
                    break;
                case 21:
                    presentationClassNames = reader.getAttributeValue();
                    break;
                case 22:
                    transform = reader.getAttributeValue();
                    break;
                case 23:
                    name = reader.getAttributeValue();
                    break;
                case 24:
                    endCellAddress = reader.getAttributeValue();
                    break;
                case 25:
                    endX = reader.getAttributeValue();
                    break;
                case 26:
                    endY = reader.getAttributeValue();
                    break;
                case 27:
                    tableBackground = parseBoolean(reader.getAttributeValue());
                    break;
                case 28:
                    anchorType = AnchorTypeConverter.parse(reader.getAttributeValue());
                    break;
                case 29:
                    anchorPageNumber = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 30:
                    textStyleName = reader.getAttributeValue();
                    break;
                case 31:
                    x = reader.getAttributeValue();
                    break;
                case 32:
                    y = reader.getAttributeValue();
                    break;
                case 33:
                    width = reader.getAttributeValue();
                    break;
                case 34:
                    height = reader.getAttributeValue();
                    break;
                case 35:
                    relWidth = reader.getAttributeValue();
                    break;
                case 36:
                    relHeight = reader.getAttributeValue();
                    break;
                case 37:
                    captionId = reader.getAttributeValue();
                    break;
                case 38:
                    presentationClass = LengthConverter.parse(reader.getAttributeValue());
                    break;
                case 39:
                    placeholder = parseBoolean(reader.getAttributeValue());
                    break;
                case 40:
                    userTransformed = parseBoolean(reader.getAttributeValue());
                    break;
                case 41:
                    copyOf = reader.getAttributeValue();
                    break;
            }
        }

        // Moves the reader from its last attribute back to the element itself, so readContent's
        // isEmptyElement test and the following read() start from the element node.
        reader.moveToElement();
    }

    /**
     * Starts output with addRelationship(prefix, name, null) and ends it with resolver.finish().
     * The caller supplies the prefix and name. Every set attribute is passed to setAttributeValue
     * before any child's writeXml runs.
     */
    @Override
    public void writeXml(final String prefix, RelationshipUriResolver resolver, final String name) {
        resolver.addRelationship(prefix, name, null);

        // The masking mirrors the read side, and the default 4294967295 means unset, so an unset
        // z-index is not written. A stored 0 is still written as 0.
        if ((zIndex & 0xFFFFFFFFL) != 4294967295L)
            resolver.setAttributeValue("draw:z-index",
                    XmlNumberConverter.format(zIndex));

        if (id != null)
            resolver.setAttributeValue("draw:id", id);

        if (layer != null)
            resolver.setAttributeValue("draw:layer", layer);

        if (styleName != null)
            resolver.setAttributeValue("draw:style-name", styleName);

        if (classNames != null)
            resolver.setAttributeValue("draw:class-names", classNames);

        if (presentationStyleName != null)
            resolver.setAttributeValue("presentation:style-name", presentationStyleName);

        if (presentationClassNames != null)
            resolver.setAttributeValue("presentation:class-names", presentationClassNames);

        if (transform != null)
            resolver.setAttributeValue("draw:transform", transform);

        if (this.name != null)
            resolver.setAttributeValue("draw:name", this.name);

        if (endCellAddress != null)
            resolver.setAttributeValue("table:end-cell-address", endCellAddress);

        if (endX != null)
            resolver.setAttributeValue("table:end-x", endX);

        if (endY != null)
            resolver.setAttributeValue("table:end-y", endY);

        // For tri-state flags, -1 is skipped, 1 writes "true" and any other value, such as 0,
        // writes "false". The same rule applies to placeholder and user-transformed below.
        if (tableBackground != -1)
            resolver.setAttributeValue("table:table-background", tableBackground == 1 ? "true" : "false");

        // 0 is the not-set code, so only a parsed or assigned non-zero anchor type is formatted
        // back.
        if (anchorType != 0)
            resolver.setAttributeValue("text:anchor-type", AnchorTypeConverter.format(anchorType));

        if ((anchorPageNumber & 0xFFFFFFFFL) != 4294967295L)
            resolver.setAttributeValue("text:anchor-page-number",
                    XmlNumberConverter.format(anchorPageNumber));

        if (textStyleName != null)
            resolver.setAttributeValue("draw:text-style-name", textStyleName);

        if (x != null)
            resolver.setAttributeValue("svg:x", x);

        if (y != null)
            resolver.setAttributeValue("svg:y", y);

        if (width != null)
            resolver.setAttributeValue("svg:width", width);

        if (height != null)
            resolver.setAttributeValue("svg:height", height);

        if (relWidth != null)
            resolver.setAttributeValue("style:rel-width", relWidth);

        if (relHeight != null)
            resolver.setAttributeValue("style:rel-height", relHeight);

        if (captionId != null)
            resolver.setAttributeValue("draw:caption-id", captionId);

        if (presentationClass != 0)
            resolver.setAttributeValue("presentation:class", LengthConverter.format(presentationClass));

        if (placeholder != -1)
            resolver.setAttributeValue("presentation:placeholder", placeholder == 1 ? "true" : "false");

        if (userTransformed != -1)
            resolver.setAttributeValue("presentation:user-transformed", userTransformed == 1 ? "true" : "false");

        if (copyOf != null)
            resolver.setAttributeValue("draw:copy-of", copyOf);

        // Objects are written in list order, each cast to the class its stored name selects.
        // Tables get the table prefix and the rest get draw. readContent and addObject only ever
        // store the eight names handled here.
        Iterator<NamedElement2> iter0 = objects.iterator();
        try {
            while (iter0.hasNext()) {
                NamedElement2 o0 = iter0.next();
            switch (elementNames.indexOf(o0.getName())) {
                    case 0:
                        ((TextBoxElement)o0.getElement()).writeXml("draw", resolver, o0.getName());
                        break;
                    case 1:
                        ((ImageElementData)o0.getElement()).writeXml("draw", resolver, o0.getName());
                        break;
                    case 2:
                        ((ObjectElement2)o0.getElement()).writeXml("draw", resolver, o0.getName());
                        break;
                    case 3:
                        ((BinaryDataElement)o0.getElement()).writeXml("draw", resolver, o0.getName());
                        break;
                    case 4:
                        ((AppletElement)o0.getElement()).writeXml("draw", resolver, o0.getName());
                        break;
                    case 5:
                        ((FrameLinkElement)o0.getElement()).writeXml("draw", resolver, o0.getName());
                        break;
                    case 6:
                        ((PluginElement)o0.getElement()).writeXml("draw", resolver, o0.getName());
                        break;
                    case 7:
                        ((TableElement)o0.getElement()).writeXml("table", resolver, o0.getName());
                        break;
            }
            }
        }
        finally { if (TypeChecks.isInstance(iter0, IDisposable.class)) { ((IDisposable)iter0).dispose(); } }

        // The remaining children follow a fixed order: event listeners, glue points, image map,
        // title, desc, contour. Reordering these calls changes the output order.
        if (eventListeners != null)
            eventListeners.writeXml("office", resolver, "event-listeners");

        // Each glue point is written as draw glue-point, in list order.
        Iterator<GluePointElement> iter1 = gluePoints.iterator();
        try {
            while (iter1.hasNext()) {
                GluePointElement o1 = iter1.next();
                o1.writeXml("draw", resolver, "glue-point");
            }
        }
        finally { if (TypeChecks.isInstance(iter1, IDisposable.class)) { ((IDisposable)iter1).dispose(); } }

        if (imageMap != null)
            imageMap.writeXml("draw", resolver, "image-map");

        // title and desc are written as plain string elements under the svg prefix, and only when
        // they are non-null.
        if (title != null)
            writeStringElement("svg", resolver, "title", title,  false);

        if (desc != null)
            writeStringElement("svg", resolver, "desc", desc, false);

        // The contour's stored name picks its class. Only contour-polygon and contour-path can be
        // stored there, by readContent or addContour.
        if (contour != null)
            switch (elementNames.indexOf(contour.getName())) {
                case 13:
                    ((PolylineElementData)contour.getElement()).writeXml("draw", resolver, contour.getName());
                    break;
                case 14:
                    ((PathElementData)contour.getElement()).writeXml("draw", resolver, contour.getName());
                    break;
            }

        resolver.finish();
    }

    /**
     * Sets the absent-markers that writeXml tests: 4294967295 for the two unsigned numbers, -1 for
     * the three tri-state flags and 0 for the two converter codes. String fields and single
     * children are left as they are.
     */
    @Override
    protected void setDefaults() {
        zIndex = 4294967295L;
        tableBackground = -1;
        anchorType = 0;
        anchorPageNumber = 4294967295L;
        presentationClass = 0;
        placeholder = -1;
        userTransformed = -1;
        // Fresh lists for each call, which readContent and addObject append to.
        objects = new List<NamedElement2> ();
        gluePoints = new com.aspose.slides.Collections.Generic.List<GluePointElement>();
    }

    /**
     * Wraps two private builders as factories with string ids. The objects factory forwards to
     * addObject and the contour factory to addContour, so a holder of either factory still changes
     * this frame. The other five delegate objects carry only an id, with no behaviour defined
     * here.
     */
    @Override
    protected void initDelegates() {
        addObjectsDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_FrameElementData.AddObjectsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String tag) {
                return addObject(tag);
            }
        };

        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_FrameElementData.AddEventListenersInternal()";
            }
        };

        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_FrameElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };

        addGluePointDelegate = new GluePointElement.AddGluePointHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_FrameElementData.AddGluePointInternal()";
            }
        };

        appendGluePointDelegate = new GluePointElement.AppendGluePointHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_FrameElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
            }
        };

        addImageMapDelegate = new ImageMapElement.AddAreasDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_FrameElementData.AddImageMapInternal()";
            }
        };

        setImageMapDelegate = new ImageMapElement.ImageMapDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_FrameElementData.SetImageMapInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_ImageMapElementData)";
            }
        };

        addContourDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_FrameElementData.AddContourInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String tag) {
                return addContour(tag);
            }
        };
    }

    /**
     * Nothing is created eagerly: the child lists come from setDefaults, and the single children
     * stay null until read or added.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Builds an empty contour for a frame assembled in code. It throws if a contour is already
     * present, and throws for any tag other than contour-polygon or contour-path without changing
     * the field. For example, addContour("contour-path") on a fresh frame stores and returns an
     * empty PathElementData wrapper, and a second call of either kind then throws.
     */
    private NamedElement2 addContour(String tag) {
        if (contour != null)
            throw new com.aspose.slides.exceptions.Exception("Contour already is initialized.");

        switch (elementNames.indexOf(tag)) {
            case 13:
                contour = new NamedElement2("contour-polygon", new PolylineElementData());
                break;
            case 14:
                contour = new NamedElement2("contour-path", new PathElementData());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatValues("Wrong element: ", tag));
        }

        return contour;
    }

    /**
     * Returns the factory that forwards to addObject. The field is null until initDelegates has
     * assigned it.
     */
    public final NamedElement2.ElementFactory getAddObjectsDelegate() { return addObjectsDelegate; }

    /**
     * Creates an empty embedded object for one of the eight object tags, appends it to objects and
     * returns it for the caller to fill. Repeated calls with the same tag each add another object.
     * Any other tag, such as "title" or "contour-path", throws before the list changes.
     */
    private NamedElement2 addObject(String tag) {
        NamedElement2 object = null;
        switch (elementNames.indexOf(tag)) {
            case 0:
                object = new NamedElement2("text-box", new TextBoxElement());
                break;
            case 1:
                object = new NamedElement2("image", new ImageElementData());
                break;
            case 2:
                object = new NamedElement2("object", new ObjectElement2());
                break;
            case 3:
                object = new NamedElement2("object-ole", new BinaryDataElement());
                break;
            case 4:
                object = new NamedElement2("applet", new AppletElement());
                break;
            case 5:
                object = new NamedElement2("floating-frame", new FrameLinkElement());
                break;
            case 6:
                object = new NamedElement2("plugin", new PluginElement());
                break;
            case 7:
                object = new NamedElement2("table", new TableElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatValues("Wrong element: ", tag));
        }
        objects.addItem(object);
        return object;
    }

    /**
     * id, layer and name have no setters, so they only change when attributes are read.
     */
    public final String getId() { return id; }
    public final String getLayer() { return layer; }

    public final String getStyleName() { return styleName; }
    public final void setStyleName(final String value) { styleName = value; }

    public final String getPresentationStyleName() { return presentationStyleName; }
    public final void setPresentationStyleName(final String value) { presentationStyleName = value; }

    public final String getTransform() { return transform; }
    public final void setTransform(final String value) { transform = value; }

    public final String getName() { return name; }

    public final String getTextStyleName() { return textStyleName; }
    public final void setTextStyleName(final String value) { textStyleName = value; }

    public final String getX() { return x; }
    public final void setX(final String value) { x = value; }

    public final String getY() { return y; }
    public final void setY(final String value) { y = value; }

    public final String getWidth() { return width; }
    public final void setWidth(final String value) { width = value; }

    public final String getHeight() { return height; }
    public final void setHeight(final String value) { height = value; }


    /**
     * presentationClass holds the code from LengthConverter.parse, and 0 suppresses
     * presentation:class in writeXml.
     */
    public final int getPresentationClass() { return presentationClass; }
    public final void setPresentationClass(final int value) { presentationClass = value; }

    /**
     * Follows the tri-state rule: -1 omits presentation:placeholder, 1 writes true and any other
     * value writes false.
     */
    public final void setPlaceholder (final byte value) { placeholder = value; }

    public final byte getUserTransformed() { return userTransformed; }
    public final void setUserTransformed(final byte value) { userTransformed = value; }


    /**
     * Returns the embedded objects as an array in the order they were read or added.
     */
    public final NamedElement2[] getObjects() { return objects.toArray(new NamedElement2[0]); }

    /**
     * An unsigned 32-bit value widened to long, where 4294967295 marks it absent. anchorPageNumber
     * follows the same rule.
     */
    private long zIndex;
    private String id;
    private String layer;
    private String styleName;
    private String classNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private String transform;
    private String name;
    private String endCellAddress;
    private String endX;
    private String endY;
    /**
     * Tri-state flag: -1 is absent, 1 is true, and any other value is written as false.
     * placeholder and userTransformed use the same encoding.
     */
    private byte tableBackground;
    private int anchorType;
    private long anchorPageNumber;
    private String textStyleName;
    private String x;
    private String y;
    private String width;
    private String height;
    private String relWidth;
    private String relHeight;
    private String captionId;
    private int presentationClass;
    private byte placeholder;
    private byte userTransformed;
    private String copyOf;
    /**
     * Embedded objects. Each wrapper's name selects the concrete class used when writing.
     */
    private List<NamedElement2> objects;
    private EventListenersElement eventListeners;
    private List<GluePointElement> gluePoints;
    private ImageMapElement imageMap;
    private String title;
    private String desc;
    /**
     * At most one contour, polygon or path, and its name tells which.
     */
    private NamedElement2 contour;

    /**
     * Assigned in initDelegates. Of these delegates, only the objects and contour factories do
     * work here, and the rest carry only an identifier string.
     */
    private NamedElement2.ElementFactory addObjectsDelegate;
    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;
    private GluePointElement.AddGluePointHandler addGluePointDelegate;
    private GluePointElement.AppendGluePointHandler appendGluePointDelegate;
    private ImageMapElement.AddAreasDelegate addImageMapDelegate;
    private ImageMapElement.ImageMapDelegate setImageMapDelegate;
    private NamedElement2.ElementFactory addContourDelegate;

    /**
     * One shared lookup for child element names (positions 0–14) and qualified attribute names
     * (15–41). Every switch in the class uses these positions, so inserting or reordering an entry
     * shifts cases in readContent, readAttributes, writeXml, addObject and addContour together.
     */
    private static final NameIndex elementNames = new NameIndex("text-box",
            "image",
            "object",
            "object-ole",
            "applet",
            "floating-frame",
            "plugin",
            "table",
            "event-listeners",
            "glue-point",
            "image-map",
            "title",
            "desc",
            "contour-polygon",
            "contour-path",
            "draw:z-index",
            "draw:id",
            "draw:layer",
            "draw:style-name",
            "draw:class-names",
            "presentation:style-name",
            "presentation:class-names",
            "draw:transform",
            "draw:name",
            "table:end-cell-address",
            "table:end-x",
            "table:end-y",
            "table:table-background",
            "text:anchor-type",
            "text:anchor-page-number",
            "draw:text-style-name",
            "svg:x",
            "svg:y",
            "svg:width",
            "svg:height",
            "style:rel-width",
            "style:rel-height",
            "draw:caption-id",
            "presentation:class",
            "presentation:placeholder",
            "presentation:user-transformed",
            "draw:copy-of"
        );
}
