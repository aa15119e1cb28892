/*
 * Turns an SVG document into a page of vector canvas nodes sized in points. load runs fixed passes
 * over the parsed tree: collect class rules, push presentation attributes down to children and
 * merge attributes of href-linked elements, load CSS sheets, register @font-face fonts, and fill
 * per-element default attributes. write then walks the tree through renderChildren, which handles
 * svg viewports, use copies, clipped groups and skipped elements, and hands each drawable element
 * to renderNode. renderNode dispatches on the element name to the shared element and text
 * renderers. The length converter, definition tables, href map, filter results, viewBox and clip
 * scale are instance state that load does not reset, so a second document inherits what the first
 * left behind.
 */
package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.core.Payload;
import com.aspose.imaging.internal.core.TextKey;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css2.ResourceContext;
import com.aspose.imaging.internal.css2.RuleFactory;
import com.aspose.imaging.internal.css2.RuleWrapper;
import com.aspose.imaging.internal.in.AttributeNameProvider;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.imageCodec.ImageBackendFacade;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.OutlineBuilder;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.ScalingVisitor;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.svgattributes.AttributeEntry;
import com.aspose.imaging.internal.svgattributes.AttributeMap;
import com.aspose.imaging.internal.svgdom.SvgDocument;
import com.aspose.imaging.internal.svgdom.SvgElement;
import com.aspose.imaging.internal.svgelements.SvgElementFactory;
import com.aspose.imaging.internal.parsing.SvgParser;
import com.aspose.imaging.internal.svgstyles.DefaultStyles;
import com.aspose.imaging.internal.svgstyles.FontFaceParser;
import com.aspose.imaging.internal.svgstyles.StyleApplier;
import com.aspose.imaging.internal.serialization.contracts.ObjectWriter;
import com.aspose.imaging.internal.raster.MatrixParser;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.io.MemoryStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own ObjectWriter, passing itself as the writer into renderChildren and the
 * renderers; dispose releases the font factory built in the constructor.
 */
public class SvgImporter implements ObjectWriter, IDisposable {
    /**
     * Position in this list is the dispatch key. renderNode switches on indexes 0 to 15,
     * resolveFilters tests 16 for feBlend, and renderImage switches on 17 to 22 for its attribute
     * names, so inserting or reordering a name shifts every later case. For example, "rect" is
     * index 9 and "xlink:href" is 22.
     */
    private static final StringIndexMap elementNames = new StringIndexMap("a", "circle", "ellipse", "image", "line", "foreignObject", "path", "polygon", "polyline", "rect", "rawText", "text", "tspan", "altGlyph", "use", "symbol", "feBlend", "x", "y", "width", "height", "href", "xlink:href");
    /**
     * Package-wide mutable default font size of 16 user units, shared by every instance.
     */
    static float defaultFontSize = 16F;
    // Attributes that are passed on from an element to its children.
    private static final String presentationAttributes = ",x,y,width,height,fill,stroke,stroke-width,font-size," +
            "font-family,font-weight,transform,opacity,fill-opacity,stroke-opacity,cap-height,rotate,text-anchor" +
            "," +
            "x,y,glyph-orientation-horizontal,glyph-orientation-vertical,bounding-box-width,bounding-box-height," +
            "view-clip-id,clip-path,";
    /**
     * Holds class rules gathered by collectStyles; processAttributes asks it to resolve each class
     * attribute into declaration text.
     */
    private final StyleParser styleParser = new StyleParser();
    /**
     * Maps a filter primitive's result name to its element. resolveFilters fills it and never
     * clears it, so results from an earlier filter remain visible to later ones.
     */
    private final Dictionary<String, SvgElement> filterResults = new Dictionary<String, SvgElement>();
    /**
     * Shared with the transform parser, the element renderer and the text renderer. renderChildren
     * overwrites its width and height for the outer viewport and for every viewBox, so lengths
     * resolved later depend on the last svg element processed.
     */
    private final LengthParser lengthConverter;
    private final SvgTransformParser transformParser;
    private final ElementRenderer elementRenderer;
    private final SvgTextRenderer textRenderer;
    /**
     * Receives every CSS sheet parsed by applyStyleSheets and is handed to the text renderer.
     */
    private final FontResolver styleSheets;
    /**
     * The loader-taking constructor assigns this field after the text renderer was built with the
     * default loader. The replacement is therefore used by this class's own stylesheet and image
     * loads, while the text renderer keeps the loader it received at construction.
     */
    private ResourceLoader resourceLoader = new DefaultResourceLoader();
    /**
     * Maps a referenced id, without the '#', to the attribute map of the svg, g or use element
     * that links to it. set_Item replaces any earlier entry, so the last referrer in document
     * order wins.
     */
    private final Dictionary<String, AttributeMap> hrefElements = new Dictionary<String, AttributeMap>();
    /**
     * Built from a copy of the empty size so that later writes do not touch the shared constant. A
     * zero width here tells renderChildren to use the render size passed to write instead.
     */
    private final SizeF2 viewportSize = SizeF2.EMPTY.copy();

    /**
     * Construction order matters: the length converter must exist before the transform parser and
     * element renderer that take it, and the font factory before the text renderer that receives
     * it.
     */
    public SvgImporter() {
        super();
        this.styleSheets = new FontResolver();
        this.lengthConverter = new LengthParser();
        this.transformParser = new SvgTransformParser(this.lengthConverter);
        this.elementRenderer = new ElementRenderer(this, this.lengthConverter, this.transformParser);

        // A separate font factory built from the default one, so fonts registered from @font-face
        // rules go into this instance's factory, which dispose releases.
        FontFactory factory = FontFactory.getDefault();
        this.fontManager = new FontFactory(factory);
        this.textRenderer = new SvgTextRenderer(this.elementRenderer, this.lengthConverter, this.transformParser, this.resourceLoader, this.styleSheets, this.fontManager);
        // Cache of element descriptors keyed by type name, filled lazily by applyDefaultStyles.
        this.fontFaces = new Dictionary<String, AttributeNameProvider>();
    }

    /**
     * Uses a custom loader for stylesheet links and image hrefs; all other setup comes from the
     * default constructor.
     */
    public SvgImporter(ResourceLoader resourceLoader) {
        this();
        this.resourceLoader = resourceLoader;
    }

    // Passes an attribute of an element on to each of its children.
    private static void applyAttribute(SvgElement element, String attributeName, String attributeValue, boolean appendTransform) {
        // Each child's attribute map is edited in place, and the rule depends on the attribute
        // name. transform is prepended on every call. x and y pass only from container-like
        // parents. clip-path is never copied. Every other name is added only when the child lacks
        // it, unless appendTransform asks for replacement.
        Iterator iterator = element.children.iterator();
        try {
            while (iterator.hasNext()) {
                AttributeEntry child = (AttributeEntry) iterator.next();
                AttributeMap attributes = ((SvgElement) child.getValue()).getAttributes();
                // The parent transform is placed in front of the child's own. A parent "scale(2)"
                // over a child "translate(5 0)" gives "scale(2) translate(5 0)", so the parent's
                // transform is applied outermost. This happens whatever appendTransform says.
                if ("transform".equals(attributeName)) {
                    if (attributes.containsKey("transform")) {
                        String existingValue = attributes.getItem("transform").toString();
                        attributes.set(attributeName, StringUtils2.concat(new String[]{attributeValue, " ", existingValue}));
                    } else {
                        attributes.set(attributeName, attributeValue);

                    }
                } else if (!"x".equals(attributeName) && !"y".equals(attributeName)) {
                    // A child's own value normally wins. With appendTransform set, the child's
                    // value is removed and replaced by the parent's.
                    if (!"clip-path".equals(attributeName) && (!attributes.containsKey(attributeName) || appendTransform)) {
                        if (appendTransform && attributes.containsKey(attributeName)) {
                            attributes.remove(attributeName);
                        }
                        attributes.add(attributeName, attributeValue);
                    }
                } else if (("g".equals(element.name) || "svg".equals(element.name) || "symbol".equals(element.name) || "image".equals(element.name)) && !attributes.containsKey(attributeName)) {
                    attributes.add(attributeName, attributeValue);
                }

                // Bounding-box sizes are written unconditionally, so the parent's value replaces
                // whatever the child carried.
                if ("bounding-box-width".equals(attributeName)) {
                    attributes.set("bounding-box-width", attributeValue);
                }

                if ("bounding-box-height".equals(attributeName)) {
                    attributes.set("bounding-box-height", attributeValue);
                }
            }
        } finally {
            // Iterators that also implement IDisposable are disposed after the loop; the same
            // pattern recurs in every walk below.
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Reports the pixel size through single-element arrays. The Bitmap decoder is tried first; if
     * it throws anything, the image backend reads the dimensions from the raw bytes instead. An
     * IOException from that fallback is rethrown wrapped in the library's own IOException type.
     */
    private static void readImageSize(byte[] imageByteArray, float[] width, float[] height) {
        try {
            Bitmap img = new Bitmap(new MemoryStream(imageByteArray));

            try {
                width[0] = img.getWidth();
                height[0] = img.getHeight();
            } finally {
                img.dispose();
            }
        } catch (Exception e) {
            try {
                ImageBackendFacade.readDimensions(new ByteArrayInputStream(imageByteArray), width, height);
            } catch (IOException ioException) {
                throw new com.aspose.imaging.internal.Exceptions.IO.IOException(ioException.getMessage(), ioException);
            }
        }

    }

    /**
     * Returns the live field, not a copy, so a caller changing the returned size changes the
     * viewport used by the next render.
     */
    public SizeF2 getViewportSize() {
        return this.viewportSize;
    }

    /**
     * Copies the given size into the held instance, so the caller keeps ownership of its own
     * object; value must not be null.
     */
    public void setViewportSize(SizeF2 value) {
        value.copyTo(this.viewportSize);
    }

    /**
     * For a style element, the text of all its children is joined and parsed as one rule block.
     * The walk then recurses into every child, including style elements inside defs, so every
     * style element anywhere in the tree reaches the style parser before processAttributes
     * resolves classes.
     */
    private void collectStyles(SvgElement svgSection) {
        if ("style".equals(svgSection.name)) {
            String cssType = StringUtils2.EMPTY;

            Iterator iterator = svgSection.children.iterator();
            try {
                while (iterator.hasNext()) {
                    SvgElement child = (SvgElement) ((AttributeEntry) iterator.next()).getValue();
                    cssType = StringUtils2.concat(cssType, child.text);
                }
            } finally {
                if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            this.styleParser.parseStyles(cssType);
        }

        Iterator iterator = svgSection.children.iterator();
        try {
            while (iterator.hasNext()) {
                SvgElement child = (SvgElement) ((AttributeEntry) iterator.next()).getValue();
                this.collectStyles(child);
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

    }

    /**
     * A style element is parsed as a CSS sheet from its joined child text. A link element is
     * loaded only when it carries type "text/css", rel "stylesheet" and an href. In both cases the
     * sheet is added to styleSheets and the walk does not descend further; any other element is
     * searched recursively, skipping null children.
     */
    private void applyStyleSheets(SvgElement svgSection) {
        if ("style".equals(svgSection.name)) {
            TextBuilder sb = new TextBuilder();

            Iterator iterator = svgSection.children.iterator();
            try {
                while (iterator.hasNext()) {
                    SvgElement child = (SvgElement) ((AttributeEntry) iterator.next()).getValue();
                    sb.append(child.text);
                }
            } finally {
                if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            RuleFactory ruleFactory = new RuleFactory();
            ResourceContext css = ruleFactory.createRule(null, new RuleWrapper(this.resourceLoader));
            this.styleSheets.addStyleSheet(css.loadFromPath(sb.toString()));
        } else if ("link".equals(svgSection.name)) {
            if (svgSection.getAttributes().containsKey("type") && "text/css".equals(svgSection.getAttributes().getItem("type")) && svgSection.getAttributes().containsKey("rel") && "stylesheet".equals(svgSection.getAttributes().getItem("rel")) && svgSection.getAttributes().containsKey("href")) {
                // The href is fetched through the resource loader, and the returned bytes are
                // decoded as ASCII before being parsed as the sheet text.
                Payload loadedPayload = this.resourceLoader.load(this, new TextKey((String) svgSection.getAttributes().getItem("href")));
                String path = AsciiEncoding2.getInstance().decode(loadedPayload.getData());
                RuleFactory ruleFactory = new RuleFactory();
                ResourceContext css = ruleFactory.createRule(null, new RuleWrapper(this.resourceLoader));
                this.styleSheets.addStyleSheet(css.loadFromPath(path));
            }
        } else {

            Iterator iterator = svgSection.children.iterator();
            try {
                while (iterator.hasNext()) {
                    SvgElement child = (SvgElement) ((AttributeEntry) iterator.next()).getValue();
                    if (child != null) {
                        this.applyStyleSheets(child);
                    }
                }
            } finally {
                if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

    }

    /**
     * Steps run in this order: register href links, merge linked attributes, derive bounding-box
     * sizes, default the text fill, apply class declarations, push presentation attributes to
     * children, then recurse. A defs subtree is skipped whole, so definitions are left as authored
     * until a use copy is processed in renderChildren.
     */
    private void processAttributes(SvgElement svgSection, boolean appendTransform) {
        if ("defs".equals(svgSection.name)) {
            return;
        }
        // Only these three element kinds register href links and turn width and height into
        // bounding-box sizes.
        List<String> tags = Arrays.asList(new String[]{"svg", "g", "use"});
        AttributeMap attributes = svgSection.getAttributes();
        if (attributes.containsKey("xlink:href")) {
            String value = attributes.getItem("xlink:href").toString();
            // A link such as xlink:href="#a" is stored under "a"; links without a leading '#' are
            // ignored here.
            if (tags.contains(svgSection.name) && StringUtils2.startsWith(value, "#")) {
                String href = StringUtils2.substringFrom(value, 1);
                this.hrefElements.set_Item(href, attributes);
            }
        }

        // Copies the attributes of a referrer onto this element wherever it has none of its own.
        // The referrer must have been visited earlier in document order: a use with fill="red"
        // placed before circle id="c" gives the circle a red fill unless the circle sets fill
        // itself. Targets inside defs never receive these attributes, because defs are skipped.
        if (attributes.containsKey("id")) {
            String id = attributes.getItem("id").toString();
            if (this.hrefElements.containsKey(id)) {
                Iterator iterator = this.hrefElements.get_Item(id).iterator();
                try {
                    while (iterator.hasNext()) {
                        AttributeEntry attrKVP = (AttributeEntry) iterator.next();
                        if (!attributes.containsKey(attrKVP.getKey())) {
                            attributes.set(attrKVP.getKey(), attrKVP.getValue());
                        }
                    }
                } finally {
                    if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            }
        }

        // The width and height of svg, g and use elements also become their bounding-box size.
        if (attributes.containsKey("width") && tags.contains(svgSection.name)) {
            attributes.set("bounding-box-width", attributes.getItem("width").toString());
        }

        if (attributes.containsKey("height") && tags.contains(svgSection.name)) {
            attributes.set("bounding-box-height", attributes.getItem("height").toString());
        }
        // The 'fill' property of the 'text' element is by default black. This
        // default value is not explicitly set on the 'text' element in SVGs,
        // but when no other properties
        // are set, it should still be rendered as black.
        if ("text".equals(svgSection.name) && !attributes.containsKey("id") && !attributes.containsKey("fill") && !attributes.containsKey("stroke")) {
            // Uses add rather than set, since the condition already proves that fill is absent.
            attributes.add("fill", "#000000");
        }

        // Class declarations are written with set, so they override same-named attributes already
        // on the element. Presentation-type declarations are also pushed down to children.
        // Declarations without a ':' separated value are ignored.
        if (attributes.containsKey("class")) {
            String section = this.styleParser.resolveClass((String) attributes.getItem("class"));
            String[] stylePairs = StringUtils2.split(section, new String[]{";"}, 1);

            for (String pair : stylePairs) {
                String[] keyValue = StringUtils2.split(pair, new String[]{":"}, 1);
                if (keyValue.length >= 2) {
                    String styleKey = StringUtils2.trim(keyValue[0]);
                    String styleValue = StringUtils2.trim(keyValue[1]);
                    attributes.set(styleKey, styleValue);
                    if (StringHelper.contains(presentationAttributes, StringUtils2.concat(new String[]{",", styleKey, ","}), true)) {
                        applyAttribute(svgSection, styleKey, styleValue, appendTransform);
                    }
                }
            }

        }

        // Unlike class declarations, declarations in the style attribute are not written onto the
        // element itself here; only presentation-type ones are pushed to the children. Other
        // attributes are pushed when their name is in the presentation list.
        Iterator iterator = attributes.iterator();
        try {
            while (iterator.hasNext()) {
                AttributeEntry kvp = (AttributeEntry) iterator.next();
                String k = kvp.getKey().toString();
                String v = kvp.getValue().toString();
                if ("style".equals(kvp.getKey().toString())) {
                    // The value being split here is the style attribute's text.
                    String[] stylePairs = StringUtils2.split(v, new String[]{";"}, 1);

                    for (String pair : stylePairs) {
                        String[] keyValue = StringUtils2.split(pair, new String[]{":"}, 1);
                        if (keyValue.length >= 2) {
                            String styleKey = StringUtils2.trim(keyValue[0]);
                            String styleValue = StringUtils2.trim(keyValue[1]);
                            if (StringHelper.contains(presentationAttributes, StringUtils2.concat(new String[]{",", styleKey, ","}), true)) {
                                applyAttribute(svgSection, styleKey, styleValue, appendTransform);
                            }
                        }
                    }
                } else if (StringHelper.contains(presentationAttributes, StringUtils2.concat(new String[]{",", kvp.getKey().toString(), ","}), true)) {
                    applyAttribute(svgSection, k, v, appendTransform);
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Recursion runs after this element has pushed its values, so an attribute cascades level
        // by level: a child receives the parent's value first and then passes it on to its own
        // children.
        Iterator childIterator = svgSection.children.iterator();
        try {
            while (childIterator.hasNext()) {
                SvgElement svgElement = (SvgElement) ((AttributeEntry) childIterator.next()).getValue();
                this.processAttributes(svgElement, appendTransform);
            }
        } finally {
            if (ValueConverter.isInstanceOf(childIterator, IDisposable.class)) {
                ((IDisposable) childIterator).dispose();
            }
        }

    }

    /**
     * Looks up the descriptor for the element's type, creating one through SvgElementFactory on a
     * miss. It then adds, for each attribute name the descriptor lists, the value from
     * DefaultStyles only when the element lacks that attribute. Running after propagation and
     * stylesheets means defaults only fill gaps.
     */
    private void applyDefaultStyles(SvgElement svgSection) {
        String typeName = svgSection.name;
        AttributeNameProvider[] val = new AttributeNameProvider[]{null};
        // The cache is probed by the raw element name but filled under the type name the factory
        // reports; the containsKey guard keeps a second miss for the same type from adding a
        // duplicate key.
        boolean unresolvedElementTypeName = !this.fontFaces.tryGetValue(typeName, val);
        AttributeNameProvider element = val[0];
        if (unresolvedElementTypeName) {
            String[] elementTypeName = new String[]{null};
            element = SvgElementFactory.createElement(svgSection.name, elementTypeName);
            typeName = elementTypeName[0];
            if (!this.fontFaces.containsKey(typeName)) {
                this.fontFaces.addItem(typeName, element);
            }
        }

        Dictionary<String, Object> defaultMap = DefaultStyles.defaults;
        IGenericList<String> elementAttributeNames = element.getAttributeNames();
        AttributeMap attributes = svgSection.getAttributes();

        Iterator iterator = elementAttributeNames.iterator();
        while (iterator.hasNext()) {
            String attributeName = (String) iterator.next();
            if (!attributes.contains(attributeName)) {
                attributes.add(attributeName, defaultMap.get_Item(attributeName));
            }
        }

        Iterator childIterator = svgSection.children.iterator();
        try {
            while (childIterator.hasNext()) {
                SvgElement c = (SvgElement) ((AttributeEntry) childIterator.next()).getValue();
                this.applyDefaultStyles(c);
            }
        } finally {
            if (ValueConverter.isInstanceOf(childIterator, IDisposable.class)) {
                ((IDisposable) childIterator).dispose();
            }
        }

    }

    /**
     * Registers the contents of a defs element. font children go to the text renderer. Groups
     * without an id are searched recursively, so ids nested in anonymous groups are still found.
     * altGlyphDef maps its id to a glyph href. clipPath elements with an id go to the clip table,
     * and other elements with an id go to the definitions table. Any RuntimeException ends the
     * walk silently, keeping the entries added so far.
     */
    private void collectDefinitions(SvgElement svgSection) {
        try {
            Iterator iterator = svgSection.children.iterator();
            try {
                while (iterator.hasNext()) {
                    AttributeEntry child = (AttributeEntry) iterator.next();
                    SvgElement svgElement = (SvgElement) child.getValue();
                    if ("font".equals(svgElement.name)) {
                        this.textRenderer.loadFontFaces(svgElement);
                    } else if ("g".equals(svgElement.name) && !svgElement.getAttributes().containsKey("id")) {
                        this.collectDefinitions(svgElement);
                    } else if (svgElement.getAttributes().containsKey("id") && "altGlyphDef".equals(svgElement.name)) {

                        Iterator glyphIterator = svgElement.children.iterator();
                        try {
                            while (glyphIterator.hasNext()) {
                                SvgElement glyphRef = (SvgElement) ((AttributeEntry) glyphIterator.next()).getValue();
                                if ("glyphRef".equals(glyphRef.name)) {
                                    String xlinkHref = glyphRef.getAttributes().getItem("xlink:href").toString();
                                    // A leading '#' is stripped, so "#g1" is stored as "g1".
                                    if (StringUtils2.startsWith(xlinkHref, "#")) {
                                        xlinkHref = StringUtils2.substringFrom(xlinkHref, 1);
                                    }

                                    // Only the first glyphRef of a given altGlyphDef id is kept,
                                    // because later ones find the id already present.
                                    if (glyphRef.getAttributes().containsKey("xlink:href") && !this.textRenderer.getSymbolIds().containsKey(svgElement.getAttributes().getItem("id").toString())) {
                                        this.textRenderer.getSymbolIds().addItem(svgElement.getAttributes().getItem("id").toString(), xlinkHref);
                                    }
                                }
                            }
                        } finally {
                            if (ValueConverter.isInstanceOf(glyphIterator, IDisposable.class)) {
                                ((IDisposable) glyphIterator).dispose();
                            }
                        }
                    } else if (svgElement.getAttributes().containsKey("id")) {
                        if ("clipPath".equals(svgElement.name)) {
                            this.elementRenderer.getClipPaths().addItem(svgElement.getAttributes().getItem("id").toString(), (SvgElement) child.getValue());
                        } else {
                            this.elementRenderer.getDefinitions().getElements().addItem(svgElement.getAttributes().getItem("id").toString(), (SvgElement) child.getValue());
                        }
                    }
                }
            } finally {
                if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        } catch (RuntimeException e) {
        }

    }

    /**
     * Parses the text into a document and delegates to the document overload.
     */
    public PageSegment load(String svgText, Size2 size) {
        SvgDocument svgDocument = SvgParser.parseSvg(svgText);
        return load(svgDocument, size);
    }

    /**
     * Rejects a null document, then runs the tree passes in a required order before rendering.
     */
    public PageSegment load(SvgDocument svgSection, Size2 size) {
        if (svgSection == null) {
            throw new ArgumentNullException("svgSection");
        }

        // Class rules must be collected before processAttributes, which resolves class attributes
        // against them.
        collectStyles(svgSection.getRoot());
        CanvasElement canvas = new CanvasElement();
        SizeF2 size1 = new SizeF2(0F, 0F);
        processAttributes(svgSection.getRoot(), false);
        applyStyleSheets(svgSection.getRoot());
        loadFonts(svgSection.getRoot(), svgSection.getBaseUri());
        // Defaults run last so they only fill attributes that none of the earlier passes set.
        applyDefaultStyles(svgSection.getRoot());
        SizeF2[] objArray = {size1};

        // The array lets write and renderChildren report the document size found on the outer svg
        // element.
        write(svgSection.getRoot(), canvas, size, objArray);
        size1 = objArray[0];
        // When the svg element gave no usable width or height, the missing side is taken from the
        // bounds of what was actually drawn on the canvas.
        if (size1.getWidth() == 0 || size1.getHeight() == 0) {
            OutlineBuilder boundsCalculator = new OutlineBuilder();
            RectangleD bounds = boundsCalculator.computeBounds((PageNode) canvas);
            if (size1.getWidth() == 0) {
                size1.setWidth(bounds.getWidth());
            }

            if (size1.getHeight() == 0) {
                size1.setHeight(bounds.getHeight());
            }
        }

        // Converts pixels to points at 96 DPI, so a 200 px wide document becomes a 150 pt wide
        // page.
        float width = (float) UnitConverter.pixelsToPoints(size1.getWidth(), 96.0);
        float height = (float) UnitConverter.pixelsToPoints(size1.getHeight(), 96.0);
        PageSegment page = new PageSegment(width, height);
        if (canvas.getMatrix() == null) {
            canvas.setMatrix(new Matrix2());
        }

        // Ratio of points to pixels, 0.75 at 96 DPI. For 200 px this is 150 / 200 = 0.75, which
        // scales the canvas so its pixel coordinates land on the point-sized page.
        float scaleX = width / size1.getWidth();
        float scaleY = height / size1.getHeight();
        // The canvas scale is read before the page scale is applied. The document's own matrix is
        // composed only when rendering left the canvas unscaled, meaning both factors are exactly
        // 1, as when no viewBox added scaling.
        float widthScalingFactor = canvas.getMatrix().getScaleX();
        float heightScalingFactor = canvas.getMatrix().getScaleY();
        // Uses mode 1, the same mode renderChildren uses when composing viewBox matrices onto the
        // canvas.
        canvas.getMatrix().scaleWithMode(scaleX, scaleY, 1);
        if (svgSection.getMatrix() != null && widthScalingFactor == 1.0F && heightScalingFactor == 1.0F) {
            canvas.getMatrix().applyMatrixWithMode(svgSection.getMatrix(), 1);
        }

        page.setCanvas(canvas);
        return page;
    }

    private void loadFonts(SvgElement svgSection, String baseUri) {
        Iterator iterator = svgSection.children.iterator();
        try {
            while (iterator.hasNext()) {
                SvgElement svgElement = (SvgElement) ((AttributeEntry) iterator.next()).getValue();
                if ("style".equals(svgElement.name)) {

                    Iterator styleIterator = svgElement.children.iterator();
                    try {
                        while (styleIterator.hasNext()) {
                            SvgElement c = (SvgElement) ((AttributeEntry) styleIterator.next()).getValue();
                            if (StringUtils2.indexOf(StringUtils2.toLowerCase(StringUtils2.trim(c.text)), "@font-face") > -1) {
                                FontFaceParser.parseFontFace(c.text, baseUri, this.fontManager);
                            }
                        }
                    } finally {
                        if (ValueConverter.isInstanceOf(styleIterator, IDisposable.class)) {
                            ((IDisposable) styleIterator).dispose();
                        }
                    }
                }

                this.loadFonts(svgElement, baseUri);
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Works on a copy of the requested size, replacing a non-positive width or height with the
     * matching DefaultSizes value. Size2(0, 300), for example, keeps height 300 and takes the
     * default width. The walk then starts with this instance as writer and the outer-viewport flag
     * cleared.
     */
    @Override
    public final void write(SvgElement svgSection, CanvasElement canvas, Size2 size, SizeF2[] defaultSize) {
        Size2 size2 = size.copy();
        int defaultRenderingSize = size2.getWidth();
        if (defaultRenderingSize <= 0) {
            defaultRenderingSize = ValueConverter.toInt(DefaultSizes.getWidth());
        }

        size2.setWidth(defaultRenderingSize);
        defaultRenderingSize = size2.getHeight();
        if (defaultRenderingSize <= 0) {
            defaultRenderingSize = ValueConverter.toInt(DefaultSizes.getHeight());
        }

        size2.setHeight(defaultRenderingSize);
        this.renderChildren(svgSection, canvas, size2, defaultSize, this, false);
    }

    /**
     * Last viewBox seen on any svg element, outer or nested; clipped groups are shifted by its
     * negative left and top. An empty rectangle means no viewBox has been seen.
     */
    private RectangleD viewBox = new RectangleD();
    /**
     * Infinity means not yet computed. The first clipped group drawn under a non-identity canvas
     * matrix sets it, and the value then holds for every later clipped group of this instance.
     */
    private float clipScaleFactor = Float.POSITIVE_INFINITY;

    /**
     * The clip flag is false only until the first svg element is met; that element sizes the
     * viewport and the document, while nested svg elements skip that step. Children are then
     * handled one by one. Hidden elements, patterns and trefs are skipped, use elements are
     * replaced by prepared copies, defs and clipPaths are registered, and everything else is drawn
     * and descended into.
     */
    private void renderChildren(SvgElement svgSection, CanvasElement canvas, Size2 size, SizeF2[] defaultSize, ObjectWriter writer, boolean clip) {
        try {
            if ("svg".equals(svgSection.name)) {
                boolean breakdown = false;
                if (!clip) {
                    clip = true;
                    breakdown = true;
                    // A non-zero viewport width selects the configured viewport; otherwise the
                    // render size from write is used.
                    float width = FloatConverter.approximatelyEquals(this.viewportSize.getWidth(), 0F) ? size.getWidth() : this.viewportSize.getWidth();
                    float height = FloatConverter.approximatelyEquals(this.viewportSize.getWidth(), 0F) ? size.getHeight() : this.viewportSize.getHeight();
                    this.lengthConverter.setWidth(width);
                    this.lengthConverter.setHeight(height);
                    // The document size only grows. With width="300" and a stored width of 0, the
                    // stored width becomes 300, while a smaller value leaves a larger stored width
                    // unchanged.
                    if (svgSection.getAttributes().containsKey("width")) {
                        float w = this.lengthConverter.parseLength(svgSection.getAttributes().getItem("width").toString(), "width", svgSection);
                        if (w > defaultSize[0].getWidth()) {
                            defaultSize[0].setWidth(w);
                        }
                    }

                    // Without a usable width attribute, the document width falls back to the
                    // viewport width just set on the length converter.
                    if (defaultSize[0].getWidth() <= 0F) {
                        defaultSize[0].setWidth(this.lengthConverter.getWidth());
                    }

                    if (svgSection.getAttributes().containsKey("height")) {
                        float w = this.lengthConverter.parseLength(svgSection.getAttributes().getItem("height").toString(), "height", svgSection);
                        if (w > defaultSize[0].getHeight()) {
                            defaultSize[0].setHeight(w);
                        }
                    }

                    if (defaultSize[0].getHeight() <= 0F) {
                        defaultSize[0].setHeight(this.lengthConverter.getHeight());
                    }
                }

                // A viewBox must split on spaces or commas into exactly four parts, or it is
                // ignored. Its size becomes the length converter's reference size for everything
                // drawn later. The outer svg maps it onto the document size; a nested svg maps it
                // onto its own width and height, or onto the viewBox size when those are missing.
                if (svgSection.getAttributes().containsKey("viewBox")) {
                    String alignment = "xMidYMid";
                    if (svgSection.getAttributes().containsKey("preserveAspectRatio")) {
                        alignment = (String) svgSection.getAttributes().getItem("preserveAspectRatio");
                    }
                    String[] parts = StringUtils2.split(svgSection.getAttributes().getItem("viewBox").toString(), new String[]{" ", ","}, 1);
                    if (parts.length == 4) {
                        // The offsets are truncated to whole numbers, so a min-x of "10.7" is used
                        // as 10.
                        float offsetx = ValueConverter.toInt(this.lengthConverter.parseLength(parts[0], StringUtils2.EMPTY, svgSection));
                        float offsety = ValueConverter.toInt(this.lengthConverter.parseLength(parts[1], StringUtils2.EMPTY, svgSection));
                        this.lengthConverter.setWidth(this.lengthConverter.parseLength(parts[2], "viewBox", svgSection));
                        this.lengthConverter.setHeight(this.lengthConverter.parseLength(parts[3], "viewBox", svgSection));
                        float viewportWidth = this.lengthConverter.getWidth();
                        float viewportHeight = this.lengthConverter.getHeight();
                        if (breakdown) {
                            viewportWidth = defaultSize[0].getWidth();
                        } else if (svgSection.getAttributes().containsKey("width")) {
                            viewportWidth = this.lengthConverter.parseLength(svgSection.getAttributes().getItem("width").toString(), "width", svgSection);
                        }

                        if (breakdown) {
                            viewportHeight = defaultSize[0].getHeight();
                        } else if (svgSection.getAttributes().containsKey("height")) {
                            viewportHeight = this.lengthConverter.parseLength(svgSection.getAttributes().getItem("height").toString(), "height", svgSection);
                        }

                        this.viewBox = new RectangleD(offsetx, offsety, this.lengthConverter.getWidth(), this.lengthConverter.getHeight());
                        Matrix2 matrix = SvgTransformParser.computeViewBoxMatrix(new float[]{offsetx, offsety, this.lengthConverter.getWidth(), this.lengthConverter.getHeight()}, viewportWidth, viewportHeight, alignment);
                        if (canvas.getMatrix() == null) {
                            canvas.setMatrix(new Matrix2());
                        }

                        // The viewBox matrix is composed onto whatever the canvas already carries,
                        // so nested viewBoxes accumulate.
                        canvas.getMatrix().applyMatrixWithMode(matrix, 1);
                    }

                }

                // Style declarations on an svg element are parsed into presentationAttributes only
                // while that map is empty, and for a repeated key the first declaration wins.
                if (svgSection.getAttributes().containsKey("style") && svgSection.presentationAttributes.size() == 0) {
                    String[] styles = StringUtils2.split(SvgTextRenderer.normalize(svgSection.getAttributes().getItem("style").toString()), new String[]{";"}, 1);

                    for (String style : styles) {
                        // A declaration without ':' is skipped.
                        String[] skvp = StringUtils2.split(style, ':');
                        if (skvp.length > 1 && !svgSection.presentationAttributes.containsKey(StringUtils2.trim(skvp[0]))) {
                            svgSection.presentationAttributes.add(StringUtils2.trim(skvp[0]), StringUtils2.trim(skvp[1]));
                        }
                    }

                    if (svgSection.presentationAttributes.containsKey("position") && "absolute".equals(svgSection.presentationAttributes.getItem("position").toString())) {
                        if (svgSection.presentationAttributes.containsKey("left")) {
                            this.lengthConverter.parseLength(svgSection.presentationAttributes.getItem("left").toString(), "left", svgSection);
                        }

                        if (svgSection.presentationAttributes.containsKey("top")) {
                            this.lengthConverter.parseLength(svgSection.presentationAttributes.getItem("top").toString(), "top", svgSection);
                        }
                    }
                }
            }

            // Children are addressed by index on this element's own list; use copies are attached
            // to the use element, not to this list, so the count read here is not affected.
            for (int i = 0; i < svgSection.children.size(); ++i) {
                boolean updateAttributes = false;
                SvgElement svgElement = (SvgElement) svgSection.children.getItem(Integer.valueOf(i));
                // Patterns and elements with visibility hidden or collapse are skipped together
                // with their whole subtree.
                if ("pattern".equals(svgElement.name) || svgElement.getAttributes().containsKey("visibility") && ("hidden".equals(Base64Encoder.toText(svgElement.getAttributes().getItem("visibility"))) || "collapse".equals(Base64Encoder.toText(svgElement.getAttributes().getItem("visibility"))))) {
                    continue;
                }

                String id;
                SvgElement definition;
                // A use element whose target id is in the definitions table is replaced by a copy
                // of that definition. Only elements registered before this point can be found:
                // those from defs already collected, or those already drawn with an id.
                if ("use".equals(svgElement.name) && svgElement.getAttributes().containsKey("xlink:href") && this.elementRenderer.getDefinitions().getElements().containsKey(StringUtils2.replace(svgElement.getAttributes().getItem("xlink:href").toString(), "#", StringUtils2.EMPTY))) {
                    id = StringUtils2.replace(svgElement.getAttributes().getItem("xlink:href").toString(), "#", StringUtils2.EMPTY);
                    definition = (SvgElement) ((SvgElement) this.elementRenderer.getDefinitions().getElements().get_Item(id)).copy();
                    // A rect copy with no x or y gets 0, so the translate derived from the use
                    // element positions it.
                    if ("rect".equals(definition.name) && !definition.getAttributes().containsKey("x")) {
                        definition.getAttributes().add("x", "0");
                    }

                    if ("rect".equals(definition.name) && !definition.getAttributes().containsKey("y")) {
                        definition.getAttributes().add("y", "0");
                    }

                    // The copy is attached as the last child of the use element, giving it a
                    // parent for later lookups.
                    svgElement.children.add(Integer.valueOf(svgElement.children.size()), definition);
                    // The use element's width and height become bounding-box sizes, unless
                    // bounding-box sizes are already present.
                    if (svgElement.getAttributes().containsKey("width") && !svgElement.getAttributes().containsKey("bounding-box-width")) {
                        svgElement.getAttributes().add("bounding-box-width", svgElement.getAttributes().getItem("width").toString());
                    }

                    if (svgElement.getAttributes().containsKey("height") && !svgElement.getAttributes().containsKey("bounding-box-height")) {
                        svgElement.getAttributes().add("bounding-box-height", svgElement.getAttributes().getItem("height").toString());
                    }

                    float x = 0F;
                    float v = 0F;
                    if (svgElement.getAttributes().containsKey("x")) {
                        x = this.lengthConverter.parseLength(svgElement.getAttributes().getItem("x").toString(), StringUtils2.EMPTY, svgSection);
                    }

                    if (svgElement.getAttributes().containsKey("y")) {
                        v = this.lengthConverter.parseLength(svgElement.getAttributes().getItem("y").toString(), StringUtils2.EMPTY, svgSection);
                    }

                    // x and y become a translate appended after any existing transform.
                    // transform="rotate(45)" with x=10 and y=5 becomes "rotate(45) translate(10
                    // 5)". Both zero adds nothing.
                    if (x != 0F || v != 0F) {
                        String matrix = StringUtils2.concat(new String[]{" translate(", FloatConverter.formatFloat(x, CultureInfo.getInvariantCulture()), " ", FloatConverter.formatFloat(v, CultureInfo.getInvariantCulture()), ")"});
                        if (svgElement.getAttributes().containsKey("transform")) {
                            svgElement.getAttributes().set("transform", svgElement.getAttributes().getItem("transform") + matrix);
                        } else {
                            svgElement.getAttributes().add("transform", matrix);
                        }
                    }

                    // Every attribute of the use element except x and y is offered to the copy.
                    // fill and stroke from the use element replace the definition's own values,
                    // while any other attribute is added only when the definition lacks it.
                    Iterator iterator = svgElement.getAttributes().iterator();
                    try {
                        while (iterator.hasNext()) {
                            AttributeEntry attribute = (AttributeEntry) iterator.next();
                            if (!"x".equals(attribute.getKey().toString()) && !"y".equals(attribute.getKey().toString())) {
                                if ("fill".equals(attribute.getKey().toString()) && definition.getAttributes().containsKey(attribute.getKey().toString())) {
                                    definition.getAttributes().remove(attribute.getKey().toString());
                                }

                                if ("stroke".equals(attribute.getKey().toString()) && definition.getAttributes().containsKey(attribute.getKey().toString())) {
                                    definition.getAttributes().remove(attribute.getKey().toString());
                                }

                                if (!definition.getAttributes().containsKey(attribute.getKey().toString())) {
                                    definition.getAttributes().add(attribute.getKey().toString(), attribute.getValue().toString());
                                }
                            }
                        }
                    } finally {
                        if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                            ((IDisposable) iterator).dispose();
                        }
                    }

                    // From here on the loop handles the copy: the use element itself is neither
                    // drawn nor descended into, and the copy is drawn with updateAttributes set
                    // after its attributes are propagated.
                    svgElement = definition;
                    updateAttributes = true;
                    this.processAttributes(svgElement, false);
                }

                // A tref to a known definition is skipped; the remaining siblings still render.
                if ("tref".equals(svgElement.name) && svgElement.getAttributes().containsKey("xlink:href") && this.elementRenderer.getDefinitions().getElements().containsKey(StringUtils2.replace(svgElement.getAttributes().getItem("xlink:href").toString(), "#", StringUtils2.EMPTY))) {
                    continue;
                }

                // clipPath, matched in either letter case, is only registered under its id at the
                // end of the loop. defs is collected into the definition tables and style is
                // skipped; none of these three is drawn.
                if (!"clipPath".equals(svgElement.name) && !StringUtils2.equalsIgnoreCase(svgElement.name, StringUtils2.toLowerCase("clipPath"))) {
                    if ("defs".equals(svgElement.name)) {
                        this.collectDefinitions(svgElement);
                    } else if (!"style".equals(svgElement.name)) {
                        CanvasElement parentTemp = canvas;
                        // A g with clip-path gets its own group canvas, clipped to a path built
                        // against the document size. While the current canvas matrix is not
                        // identity, the clip is scaled by clipScaleFactor. The group's transform
                        // becomes the clip matrix, and a viewBox offset shifts it. With viewBox
                        // "10 20 100 100" the clip is translated by (-10, -20).
                        if (svgElement.getAttributes().containsKey("clip-path") && "g".equals(svgElement.name)) {
                            AttributeMap attributes = svgElement.getAttributes();
                            CanvasElement group = new CanvasElement();
                            group.setClip(this.elementRenderer.createClip(defaultSize[0].copy(), svgElement));
                            if (canvas.getMatrix() != null && !canvas.getMatrix().isIdentity() && group.getClip() != null) {
                                if (this.clipScaleFactor == Float.POSITIVE_INFINITY) {
                                    this.clipScaleFactor = this.getClipSize(attributes);
                                }

                                if (this.clipScaleFactor != Float.POSITIVE_INFINITY && this.clipScaleFactor != 1.0F) {
                                    ScalingVisitor visitor = new ScalingVisitor();
                                    visitor.applyScale(group.getClip(), this.clipScaleFactor);
                                }
                            }

                            canvas.addChild(group);
                            if (group.getClip() != null && attributes.containsKey("transform")) {
                                Matrix2 matrix2 = MatrixParser.toMatrix(this.transformParser.parseTransformMatrix(attributes.getItem("transform").toString(), defaultSize[0]));

                                group.getClip().setMatrix(matrix2);
                            }

                            if (group.getClip() != null && RectangleD.inequality(this.viewBox, RectangleD.EMPTY)) {
                                if (group.getClip().getMatrix() != null) {
                                    group.getClip().getMatrix().translate(-this.viewBox.getLeft(), -this.viewBox.getTop());
                                } else {
                                    group.getClip().setMatrix(new Matrix2(1F, 0F, 0F, 1F, -this.viewBox.getLeft(), -this.viewBox.getTop()));
                                }
                            }

                            StyleApplier.applyStyle(group, svgElement);
                            // The group becomes the canvas for this element and its subtree, and
                            // the saved parent is restored once they are done.
                            canvas = group;
                        } else if ("g".equals(svgElement.name)) {
                            // A probe group is styled from the g element. When styling leaves the
                            // probe non-empty, the g and all its children are skipped.
                            CanvasElement group = new CanvasElement();
                            StyleApplier.applyStyle(group, svgElement);
                            if (!group.isEmpty()) {
                                continue;
                            }
                        }

                        // The element is drawn first, then its children into the same canvas, so
                        // children are layered above their parent.
                        this.renderNode(svgElement, canvas, defaultSize[0], updateAttributes, true, writer);
                        this.renderChildren(svgElement, canvas, size, defaultSize, writer, clip);
                        canvas = parentTemp;
                    }
                } else {
                    this.elementRenderer.getClipPaths().addItem((String) svgElement.getAttributes().getItem("id"), svgElement);
                }
            }
        } catch (RuntimeException e) {
            // The catch sits outside the loop, so an exception ends the remaining siblings at this
            // level; the caller's loop goes on with its next child.
            TraceWriter.writeException(e);
        }

    }

    // Size of one unit of the width and height units; the smaller one when both are given.
    private float getClipSize(AttributeMap attributes) {
        // The width result is held in sizeVert and the height result in size. Percentages are
        // skipped, and an odd unit name yields no suffix. With width="2in" and height="5cm", "1in"
        // and "1cm" are both measured and the smaller is returned. When neither side is usable,
        // infinity is returned, which the caller treats as not computed.
        String units = StringUtils2.EMPTY;
        Object width = attributes.getItem("width");
        Object height = attributes.getItem("height");
        float size;
        float sizeVert = Float.POSITIVE_INFINITY;
        size = Float.POSITIVE_INFINITY;
        String wVal;
        if (width != null) {
            wVal = width.toString();
            if (!wVal.endsWith("%")) {
                units = unitSuffix(wVal);
                sizeVert = this.lengthConverter.parseLength(StringUtils2.concat(new String[]{"1", units}), StringUtils2.EMPTY, null);
            }
        }

        if (height != null) {
            wVal = height.toString();
            if (!wVal.endsWith("%")) {
                units = unitSuffix(wVal);
                size = this.lengthConverter.parseLength(StringUtils2.concat(new String[]{"1", units}), StringUtils2.EMPTY, null);
            }
        }

        if (sizeVert != Float.POSITIVE_INFINITY && size != Float.POSITIVE_INFINITY) {
            sizeVert = MathUtils.min(sizeVert, size);
        } else if (size != Float.POSITIVE_INFINITY) {
            sizeVert = size;
        }

        return sizeVert;
    }

    // Two-letter unit at the end of a length, or empty for a unitless number.
    private static String unitSuffix(String value) {
        int n = value.length();
        // Both of the last two characters must be letters: "12px" gives "px", "1.5em" gives "em",
        // and "5" or "5x" give an empty suffix, which measures a plain unitless 1.
        if (n >= 2 && Character.isLetter(value.charAt(n - 1)) && Character.isLetter(value.charAt(n - 2))) {
            return StringUtils2.substringFrom(value, n - 2);
        }
        return StringUtils2.EMPTY;
    }

    /**
     * Only a media declaration in the style attribute can exclude an element. "media:print" or
     * "media:all screen" keeps it, "media:tv" excludes it, and an element with no style or no
     * media key is kept.
     */
    private static boolean isMediaApplicable(SvgElement svgSection) {
        if (!svgSection.getAttributes().containsKey("style")) {
            return true;
        } else {
            String style = svgSection.getAttributes().getItem("style").toString();
            String[] keyValuePairs = StringUtils2.split(style, new String[]{";"}, 1);

            for (String pair : keyValuePairs) {
                String[] keyValue = StringUtils2.split(pair, new String[]{":"}, 1);
                String key = StringUtils2.trim(keyValue[0]);
                String value = StringUtils2.EMPTY;
                if (keyValue.length > 1) {
                    value = StringUtils2.trim(keyValue[1]);
                }

                if ("media".equals(key) && !StringUtils2.containsWord(value, "all") && !StringUtils2.containsWord(value, "print") && !StringUtils2.containsWord(value, "screen")) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Every element with an id is registered in the definitions table by its id with '#' removed,
     * first registration winning, so later use elements can reference already drawn elements.
     * Elements excluded by media are then dropped, and the rest are dispatched by their index in
     * elementNames. Any RuntimeException is swallowed, leaving whatever was already drawn.
     */
    void renderNode(SvgElement svgSection, CanvasElement canvas, SizeF2 size, boolean updateAttributes, boolean groupDefinitions, ObjectWriter writer) {
        try {
            if (svgSection.getAttributes().containsKey("id")) {
                String id = StringUtils2.replace(svgSection.getAttributes().getItem("id").toString(), "#", StringUtils2.EMPTY);
                if (!this.elementRenderer.getDefinitions().getElements().containsKey(id)) {
                    this.elementRenderer.getDefinitions().getElements().addItem(id, svgSection);
                }
            }

            if (!isMediaApplicable(svgSection)) {
                return;
            }

            switch (elementNames.indexOf(svgSection.name)) {
                case 0:
                    this.renderDefinitions(svgSection, writer);
                    break;
                case 1:
                    this.elementRenderer.renderCircle(svgSection, canvas, size.copy(), updateAttributes, writer);
                    break;
                case 2:
                    this.elementRenderer.renderEllipse(svgSection, canvas, size.copy(), writer);
                    break;
                case 3:
                    this.renderImage(svgSection, canvas, size.copy());
                    break;
                case 4:
                    this.elementRenderer.renderLine(svgSection, canvas, size.copy(), writer);
                    break;
                case 5:
                    this.renderUnsupported(svgSection);
                    break;
                case 6:
                    this.elementRenderer.renderPath(svgSection, canvas, size.copy(), writer);
                    break;
                case 7:
                    this.elementRenderer.renderPolygon(svgSection, canvas, size.copy(), true, writer);
                    break;
                case 8:
                    this.elementRenderer.renderPolygon(svgSection, canvas, size, false, writer);
                    break;
                case 9:
                    // A stroke-width of "-1" in the style attributes is replaced by "1" before the
                    // rect is drawn.
                    AttributeMap attributes = svgSection.getStyleAttributes();
                    if (attributes.containsKey("stroke-width") && "-1".equals(attributes.getItem("stroke-width"))) {
                        attributes.remove("stroke-width");
                        attributes.add("stroke-width", "1");
                    }
                    this.elementRenderer.renderRect(svgSection, canvas, size.copy(), groupDefinitions, writer);
                    break;
                case 10:
                    // A text-content node is drawn according to its parent: directly under text or
                    // altGlyph it is rendered as text, and under tspan it is rendered at the
                    // tspan's position.
                    if ("text".equals(svgSection.getParent().name) || "altGlyph".equals(svgSection.getParent().name)) {
                        this.textRenderer.renderText(svgSection, canvas, size, writer);
                    }

                    if ("tspan".equals(svgSection.getParent().name)) {
                        this.textRenderer.renderTextPositioned(svgSection, canvas, size, writer);
                    }
                    break;
                case 11:
                    // A text element draws nothing itself; it resets the running text offset and
                    // sets the start position, and its content nodes are drawn when renderChildren
                    // reaches them.
                    this.textRenderer.setTextOffset(0F);
                    this.textRenderer.setPositionFromAttributes(svgSection, size.copy());
                    break;
                case 12:
                    this.textRenderer.renderTextPositioned(svgSection, canvas, size.copy(), writer);
                    break;
                case 13:
                    this.textRenderer.renderSymbolUse(svgSection, canvas, size.copy(), writer);
                    break;
                case 14:
                    this.renderReference(svgSection, canvas, size.copy(), writer);
                    break;
                case 15:
                    // A symbol draws each direct child through this same dispatch, passing its
                    // flags on unchanged.
                    Iterator iterator = svgSection.children.iterator();
                    try {
                        while (iterator.hasNext()) {
                            this.renderNode((SvgElement) ((AttributeEntry) iterator.next()).getValue(), canvas, size, updateAttributes, groupDefinitions, writer);
                        }
                    } finally {
                        if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                            ((IDisposable) iterator).dispose();
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (RuntimeException e) {
        }

    }

    /**
     * Each listed attribute is copied from the filter element onto the primitive only when the
     * primitive lacks it.
     */
    private static void copyAttributes(SvgElement svgSection, SvgElement feImage, String[] attributeCollection) {
        for (String attr : attributeCollection) {
            if (svgSection.getAttributes().containsKey(attr) && !feImage.getAttributes().containsKey(attr)) {
                feImage.getAttributes().add(attr, svgSection.getAttributes().getItem(attr));
            }
        }
    }

    /**
     * The first pass records every child that names a result, and feImage primitives take the
     * filter's x, y, width and height where they have none. The second pass resolves feBlend
     * inputs. Using two passes lets a blend reference a result declared after it.
     */
    private void resolveFilters(SvgElement svgSection, CanvasElement canvas, SizeF2 size) {
        int i;
        SvgElement svgElement;
        for (i = 0; i < svgSection.children.size(); ++i) {
            svgElement = (SvgElement) svgSection.children.getItem(Integer.valueOf(i));
            if (svgElement.getAttributes().containsKey("result")) {
                if ("feImage".equals(svgElement.name)) {
                    copyAttributes(svgSection, svgElement, new String[]{"x", "y", "width", "height"});
                }

                this.filterResults.set_Item((String) svgElement.getAttributes().getItem("result"), svgElement);
            }
        }

        for (i = 0; i < svgSection.children.size(); ++i) {
            svgElement = (SvgElement) svgSection.children.getItem(Integer.valueOf(i));
            if (elementNames.indexOf(svgElement.name) == 16) {
                this.applyFilterInputs(svgElement, canvas, size.copy());
            }
        }

    }

    /**
     * Counts rendered filter inputs across the whole lifetime of the instance; an in2 input takes
     * the value before the increment as its index.
     */
    private int filterIndex = 0;

    /**
     * The in input is drawn after the counter is raised, and the in2 input takes the current
     * counter as its index before the counter is raised again. On a fresh instance, in is drawn
     * with the counter at 1, and in2 gets index 1 and leaves the counter at 2. A blend mode is
     * added to each referenced element before it is drawn.
     */
    private void applyFilterInputs(SvgElement definition, CanvasElement canvas, SizeF2 size) {
        AttributeMap attributes = definition.getAttributes();
        if (attributes.containsKey("in") && this.filterResults.containsKey((String) attributes.getItem("in"))) {
            SvgElement inReference = this.filterResults.get_Item(attributes.getItem("in").toString());
            if (attributes.containsKey("mode")) {
                inReference.getAttributes().add("mode", attributes.getItem("mode").toString());
            }

            ++this.filterIndex;
            this.renderImage(inReference, canvas, size.copy());
        }

        if (attributes.containsKey("in2") && this.filterResults.containsKey((String) attributes.getItem("in2"))) {
            SvgElement in2Reference = this.filterResults.get_Item(attributes.getItem("in2").toString());
            if (attributes.containsKey("mode")) {
                in2Reference.getAttributes().add("mode", attributes.getItem("mode").toString());
            }

            in2Reference.index = this.filterIndex;
            ++this.filterIndex;
            this.renderImage(in2Reference, canvas, size.copy());
        }

    }

    /**
     * Draws the definition named by xlink:href, with '#' removed, when it is registered. A filter
     * attribute then has its id extracted and the matching definition's primitives resolved. Any
     * RuntimeException is swallowed.
     */
    void renderReference(SvgElement svgSection, CanvasElement canvas, SizeF2 size, ObjectWriter writer) {
        try {
            String xHref = StringUtils2.EMPTY;
            if (svgSection.getAttributes().containsKey("xlink:href")) {
                xHref = StringUtils2.replace(svgSection.getAttributes().getItem("xlink:href").toString(), "#", StringUtils2.EMPTY);
            }

            if (this.elementRenderer.getDefinitions().getElements().containsKey(xHref)) {
                this.renderNode((SvgElement) this.elementRenderer.getDefinitions().getElements().get_Item(xHref), canvas, size.copy(), false, true, writer);
            }

            String id;
            if (svgSection.getAttributes().containsKey("filter")) {
                id = ElementRenderer.extractFilterId(svgSection.getAttributes().getItem("filter").toString());
                this.resolveFilters((SvgElement) this.elementRenderer.getDefinitions().getElements().get_Item(id), canvas, size.copy());
            }
        } catch (RuntimeException e) {
        }

    }

    void renderDefinitions(SvgElement svgSection, ObjectWriter writer) {
    }

    /**
     * Reads x, y, width and height against the given size and fetches the image bytes through the
     * resource loader for href or xlink:href. When both are present, whichever comes later in
     * attribute order wins. Nothing is drawn without bytes, and any RuntimeException is swallowed.
     */
    void renderImage(SvgElement svgSection, CanvasElement canvas, SizeF2 size) {
        try {
            float x = 0F;
            float y = 0F;
            float width = 0F;
            float height = 0F;
            byte[] streamData = new byte[0];

            Iterator iterator = svgSection.getAttributes().iterator();
            try {
                while (iterator.hasNext()) {
                    AttributeEntry entry = (AttributeEntry) iterator.next();
                    switch (elementNames.indexOf(entry.getKey().toString())) {
                        case 17:
                            x = this.lengthConverter.parseLength(svgSection.getAttributes().getItem("x").toString(), "x", svgSection, size);
                            break;
                        case 18:
                            y = this.lengthConverter.parseLength(svgSection.getAttributes().getItem("y").toString(), "y", svgSection, size);
                            break;
                        case 19:
                            width = this.lengthConverter.parseLength(svgSection.getAttributes().getItem("width").toString(), "width", svgSection, size);
                            break;
                        case 20:
                            height = this.lengthConverter.parseLength(svgSection.getAttributes().getItem("height").toString(), "height", svgSection, size);
                            break;
                        case 21:
                        case 22:
                            streamData = this.resourceLoader.load(this, new ImageKey(svgSection.getAttributes().getItem(entry.getKey().toString()).toString())).getData();
                            break;
                        default:
                            break;
                    }
                }
            } finally {
                if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            if (streamData.length > 0) {
                CanvasElement group = new CanvasElement();
                if (svgSection.getAttributes().containsKey("transform")) {
                    // The element's transform is set on the wrapping group, so it applies to the
                    // placed image.
                    group.setMatrix(MatrixParser.toMatrix(this.transformParser.parseTransformMatrix(svgSection.getAttributes().get("transform").toString(), size)));
                }

                float contentWidth = 0.0F;
                float contentHeight = 0.0F;
                float[] cWidth = new float[]{contentWidth};
                float[] cHeight = new float[]{contentHeight};
                // The image's own pixel size is needed to fit its content into the target
                // rectangle according to preserveAspectRatio, with xMidYMid as the default.
                readImageSize(streamData, cWidth, cHeight);
                contentWidth = cWidth[0];
                contentHeight = cHeight[0];
                RectangleD imageBounds = new RectangleD(x, y, width, height);
                String aspectAlignment = "xMidYMid";
                if (svgSection.getAttributes().containsKey("preserveAspectRatio")) {
                    aspectAlignment = (String) svgSection.getAttributes().getItem("preserveAspectRatio");
                }

                Matrix2 matrix = SvgTransformParser.computeViewportMatrix(contentWidth, contentHeight, imageBounds, aspectAlignment);
                // Only the top-left corner of the mapped rectangle is used to position the raster;
                // the raw bytes are stored unchanged.
                RectangleD outRect = matrix.mapRectangle(imageBounds);
                RasterPage image = new RasterPage(outRect.getX(), outRect.getY(), streamData);
                group.addChild(image);
                StyleApplier.applyStyle(group, svgSection);
                canvas.addChild(group);
            }
        } catch (RuntimeException e) {
        }
    }

    void renderUnsupported(SvgElement svgSection) {
    }

    /**
     * Descriptor cache used by applyDefaultStyles; it grows by one entry per distinct element type
     * seen.
     */
    private final Dictionary<String, AttributeNameProvider> fontFaces;
    private final FontFactory fontManager;

    /**
     * Releases only the font factory; the definition tables, style rules and other instance state
     * are left as they are.
     */
    @Override
    public void dispose() {
        this.fontManager.release();
    }
}
