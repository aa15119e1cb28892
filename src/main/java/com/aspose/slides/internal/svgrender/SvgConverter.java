/*
 * Converts SVG markup into a Placement whose content is a Stroke2 canvas tree. parse prepares the
 * parsed document with attribute normalisation, definition collection, class styles and style
 * sheets. It then walks the tree with renderChildren, which handles viewBox scaling, use
 * references and clipped groups, and passes each element to renderElement for dispatch by name.
 * The converter keeps state across calls: the definitions library, class styles, the length
 * context with its viewport, and the filter results and counter used for blend inputs. Rendering
 * methods swallow RuntimeExceptions when ConfigFlags.ignoreErrors is set and rethrow them
 * otherwise.
 */
package com.aspose.slides.internal.svgrender;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.bezier.Gradient;
import com.aspose.slides.internal.bezier.Placement;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.parser.ConfigFlags;
import com.aspose.slides.internal.svgsupport.Definitions;
import com.aspose.slides.internal.svgsupport.FloatUtil;
import com.aspose.slides.internal.svgsupport.LengthContext;
import com.aspose.slides.internal.svgsupport.TransformBuilder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Class responsible for converting svg content into a placement
 **/
public class SvgConverter {
    public static float defaultFontSize = 10;

    /** 
     Parses content of an .svg file into a placement.
     
     @param svg An .svg file content.
    */
    public final Placement parse(String svg) {
        // Definitions are gathered before rendering starts, so later reference and filter lookups
        // during the walk can find them.
        com.aspose.slides.internal.svgdom.ElementBase doc = com.aspose.slides.internal.parser.SvgParser.parse(svg).root;
        FloatUtil.normalizeAttributes(doc, false);
        FloatUtil.collectDefinitions(doc, defs, resourceLoader); //Initialising Defs library, for later use in solving links
        FloatUtil.applyClassStyles(doc, false, classStyles);
        FloatUtil.loadStyleSheets(doc, resourceLoader, styleContext);

        //currentSize stays changing while rendering of svg document
        //and finally must hold width,height of whole svg document
        SizeF2 currentSize = new SizeF2(0, 0);

        //Creating Canvas for svg rendering
        com.aspose.slides.internal.bezier.Stroke2 canvas = new com.aspose.slides.internal.bezier.Stroke2();
        // A one-element array lets renderChildren and the viewport code replace the size object.
        // The final value is copied back into currentSize afterwards.
        SizeF2[] tmp = new SizeF2[1];
        tmp[0] = currentSize;
        renderChildren(doc, canvas, tmp);
        tmp[0].copyTo(currentSize);
        // Any dimension still zero after rendering falls back to the right or bottom edge of the
        // drawn content, so an offset counts: content spanning x 10 to 110 gives width 110, not
        // 100.
        if (currentSize.getWidth() == 0 || currentSize.getHeight() == 0) {
            FloatRectangle rect = new com.aspose.slides.internal.bezier.BoundsCalculator().getBounds(canvas);
            rect = rect.copy();
            if (currentSize.getWidth() == 0) {
                currentSize.setWidth(rect.getRight());
            }
            if (currentSize.getHeight() == 0) {
                currentSize.setHeight(rect.getBottom());
            }
        }

        Placement place = new Placement(currentSize.getWidth(), currentSize.getHeight());
        // An identity transform is attached when no viewBox set one, so the placement's content
        // always carries a transform.
        if (canvas.getTransform() == null) {
            canvas.setTransform(new com.aspose.slides.internal.pen.TransformMatrix());
        }

        place.setContent(canvas);

        return place;
    }

    private void renderChildren(com.aspose.slides.internal.svgdom.ElementBase element,
            com.aspose.slides.internal.bezier.Stroke2 canvas, SizeF2[] currentSize) {
        try {
            // Only svg elements set up a viewport. For them, the viewBox is split on spaces or
            // commas, and applyViewport updates the size array before the viewBox matrix is
            // computed against it.
            if ("svg".equals(element.name)) {
                String[] params = null;
                if (element.attributes.has("viewBox")) {
                    params = StringUtil.split(element.attributes.get("viewBox"), new String[] { " ", "," }, 1);
                }
                FloatUtil.applyViewport(element, this.context, currentSize,
                        ((com.aspose.slides.internal.svg.SvgRoot) element).getDimensions());

                if (element.attributes.has("viewBox")) {
                    String par = "xMidYMid";
                    if (element.attributes.has("preserveAspectRatio")) {
                        par = element.attributes.get("preserveAspectRatio");
                    }

                    // A viewBox whose value count is not four is ignored. The first two values are
                    // offsets, and the third and fourth become the viewport width and height of
                    // the shared LengthContext, where they stay for the rest of the walk.
                    if (params.length == 4) {
                        float llx = com.aspose.slides.internal.runtime.TypeChecks
                                .castToSingle(this.context.toPixels(params[0], StringUtil.Empty, element), 13);
                        float lly = com.aspose.slides.internal.runtime.TypeChecks
                                .castToSingle(this.context.toPixels(params[1], StringUtil.Empty, element), 13);
                        float urx = this.context.toPixels(params[2], "viewBox", element);
                        float ury = this.context.toPixels(params[3], "viewBox", element);
                        this.context.setViewportWidth(urx);
                        this.context.setViewportHeight(ury);

                        float[] viewPort = new float[] { llx, lly, this.context.getViewportWidth(),
                                this.context.getViewportHeight() };

                        // The matrix maps the viewBox onto the current width and height according
                        // to the aspect-ratio keyword, which defaults to xMidYMid. It is then
                        // multiplied into the transform of the canvas passed in.
                        com.aspose.slides.internal.pen.TransformMatrix matr = this.pathBuilder.getViewBoxTransform(
                                viewPort, currentSize[0].getWidth(), currentSize[0].getHeight(), par);

                        if (canvas.getTransform() == null) {
                            canvas.setTransform(new com.aspose.slides.internal.pen.TransformMatrix());
                        }

                        canvas.getTransform().multiply(matr, 1);
                    }
                }
            }

            // The child count is re-read on every pass. A use child is swapped for the clone that
            // resolveUse returns, and a use whose reference is not found is skipped.
            for (int i = 0; i < element.getChildren().size(); i++) {
                com.aspose.slides.internal.svgdom.ElementBase child = element.getChildren().getAt(i);
                // A child that FloatUtil rejects as not renderable is skipped together with its
                // whole subtree, because recursion happens only after this check.
                if (!FloatUtil.isRenderable(child)) {
                    continue;
                }

                if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(child,
                        com.aspose.slides.internal.svg.UseElement.class)) {
                    child = resolveUse(element, child, currentSize[0].copy(), this.defs, this.context, classStyles,
                            true);
                    if (child == null) {
                        continue;
                    }
                }

                com.aspose.slides.internal.bezier.Stroke2 group = canvas;
                // Only g elements with a clip-path get their own sub-canvas. It is added to the
                // parent before its content is drawn, so it keeps its place in drawing order, and
                // its clip is moved by the group's transform attribute.
                if (child.attributes.has("clip-path") && "g".equals(child.name)) {
                    com.aspose.slides.internal.bezier.Stroke2 canvasg = new com.aspose.slides.internal.bezier.Stroke2();

                    canvasg.setClip(this.useRenderer.createClip(currentSize[0].copy(), child));

                    group.add(canvasg);

                    if (canvasg.getClip() != null && child.attributes.has("transform")) {
                        canvasg.getClip().transform(com.aspose.slides.internal.compression.MatrixConverter.convert(
                                this.pathBuilder.buildTransform(child.attributes.get("transform").toString(),
                                        currentSize[0].copy())));
                    }

                    group = canvasg;
                }

                // Each child is drawn first and its descendants afterwards, into the same target
                // canvas. They share the size array, so a nested svg can change it.
                renderElement(child, group, currentSize[0].copy(), true);
                renderChildren(child, group, currentSize);

                group = canvas;
            }
        } catch (RuntimeException ex) {
            if (ConfigFlags.ignoreErrors) {
                return;
            } else {
                throw ex;
            }
        }
    }

    /**
     * Returns a deep clone of the referenced definition, ready for drawing, or null when the
     * reference id is not in the definitions. The clone is also appended to the use element's
     * children. The use element's own attributes are edited too: width and height are copied to
     * the bounding-box keys, and x and y are folded into its transform.
     */
    public static com.aspose.slides.internal.svgdom.ElementBase resolveUse(com.aspose.slides.internal.svgdom.ElementBase root,
            com.aspose.slides.internal.svgdom.ElementBase element, SizeF2 viewSize, Definitions svgDefinition,
            LengthContext context, Dictionary<String, IGenericDictionary<String, String>> classStyles,
            boolean checkParent) {
        com.aspose.slides.internal.svgdom.ElementBase result = svgDefinition
                .find(((com.aspose.slides.internal.svg.UseElement) element).getReferenceId());
        if (result != null) {
            result = result.deepClone();
            // The defaults go onto the clone, not the stored definition, because deepClone ran
            // first.
            if ("rect".equals(result.name) && !result.attributes.has("x")) {
                result.attributes.add("x", "0");
            }

            if ("rect".equals(result.name) && !result.attributes.has("y")) {
                result.attributes.add("y", "0");
            }

            element.getChildren().insert(element.getChildren().size(), result);

            if (element.attributes.has("width") && !element.attributes.has("bounding-box-width")) {
                element.attributes.add("bounding-box-width", element.attributes.get("width"));
            }

            if (element.attributes.has("height") && !element.attributes.has("bounding-box-height")) {
                element.attributes.add("bounding-box-height", element.attributes.get("height"));
            }

            //put coordinates of element using transform
            float x = 0, y = 0;
            // x and y are converted to pixels against root and appended as a translate. For
            // example, x=5 y=0 with transform scale(2) becomes scale(2) translate(5 0); invariant
            // formatting keeps a dot as the decimal separator. When both are zero, nothing is
            // appended.
            if (element.attributes.has("x")) {
                x = context.toPixels(element.attributes.get("x"), StringUtil.Empty, root);
            }

            if (element.attributes.has("y")) {
                y = context.toPixels(element.attributes.get("y"), StringUtil.Empty, root);
            }

            if ((x != 0) || (y != 0)) {
                String add = StringUtil.concat(" translate(", SingleHelper.toString(x, DefaultFormat.getInvariant()), " ",
                        SingleHelper.toString(y, DefaultFormat.getInvariant()), ")");
                if (element.attributes.has("transform")) {
                    element.attributes.set("transform", element.attributes.get("transform") + add);
                } else {
                    element.attributes.add("transform", add);
                }
            }

            // fill and stroke of the use element replace the referenced ones, other attributes only fill gaps
            Iterator iterator = element.attributes.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<String, String> item = (KeyValuePair<String, String>) iterator.next();
                    // x and y are skipped because the translate already carries them. Keys other
                    // than fill and stroke only fill gaps, so the use element's transform reaches
                    // the clone only when the clone has no transform of its own.
                    if ("x".equals(item.getKey()) || "y".equals(item.getKey())) {
                        continue;
                    }
                    if ("fill".equals(item.getKey()) && result.attributes.has(item.getKey())) {
                        result.attributes.remove(item.getKey());
                    }
                    if ("stroke".equals(item.getKey()) && result.attributes.has(item.getKey())) {
                        result.attributes.remove(item.getKey());
                    }
                    if (!result.attributes.has(item.getKey())) {
                        result.attributes.add(item.getKey(), item.getValue());
                    }
                }
            } finally {
                if (com.aspose.slides.internal.runtime.TypeChecks.implementsType(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
            // Class styles are applied to the clone after the merge, using the shared class style
            // table.
            FloatUtil.applyClassStyles(result, true, classStyles);
        }

        return result;
    }

    public final void renderElement(com.aspose.slides.internal.svgdom.ElementBase element,
            com.aspose.slides.internal.bezier.Stroke2 canvas, SizeF2 currentSize, boolean checkParent) {
        // Returning here does not stop renderChildren from visiting this element's children; each
        // child is checked on its own.
        String state = element.attributes.get("visibility");
        if (StringUtil.equals("hidden", state, (short) 3) || StringUtil.equals("collapse", state, (short) 3)) {
            return;
        }

        if (StringUtil.equals("none", element.attributes.get("display"), (short) 3)) {
            return;
        }

        if (!FloatUtil.checkConditions(element)) {
            return;
        }

        // The text renderer draws into whichever canvas was set last, so it is pointed at this
        // canvas before dispatch.
        this.shapeRenderer.setCanvas(canvas);
        try {
            // Case numbers are positions in elementTypes. An a element draws nothing itself; its
            // children are drawn by renderChildren.
            switch (SvgConverter.elementTypes.indexOf(element.name)) {
                case 0: {
                    this.renderNone(element);
                    break;
                }
                case 1: {
                    this.useRenderer.renderCircle(element, canvas, currentSize.copy());
                    break;
                }
                case 2: {
                    this.useRenderer.renderEllipse(element, canvas, currentSize.copy());
                    break;
                }
                case 3: {
                    this.renderImage(element, canvas, currentSize.copy());
                    break;
                }
                case 4: {
                    element.prepare();
                    this.useRenderer.renderLine(element, canvas, currentSize.copy());
                    break;
                }
                case 5: {
                    this.checkRequiredExtensions(element);
                    break;
                }
                case 6: {
                    this.useRenderer.renderPath(element, canvas, currentSize.copy());
                    break;
                }
                case 7: {
                    // Polygon and polyline share one routine, with the flag true for polygon and
                    // false for polyline.
                    this.useRenderer.renderPolygon(element, canvas, currentSize.copy(), true);
                    break;
                }
                case 8: {
                    this.useRenderer.renderPolygon(element, canvas, currentSize.copy(), false);
                    break;
                }
                case 9: {
                    IGenericDictionary<String, String> attributes = element.styleProperties;
                    // A computed stroke-width of "-1" is replaced by "1" before the rect is drawn.
                    if (attributes.containsKey("stroke-width") && "-1".equals(attributes.get_Item("stroke-width"))) {
                        attributes.removeItemByKey("stroke-width");
                        attributes.addItem("stroke-width", "1");
                    }
                    this.useRenderer.renderRect(element, canvas, currentSize.copy(), checkParent);
                    break;
                }
                case 10: {
                    // Raw text is drawn only when its parent is text, altGlyph or tspan.
                    if ("text".equals(element.parent.name) || "altGlyph".equals(element.parent.name)
                            || "tspan".equals(element.parent.name)) {
                        this.shapeRenderer.renderRawText((com.aspose.slides.internal.textstyle.RawTextElement) element,
                                currentSize.copy());
                    }
                    break;
                }
                case 11: {
                    // A text element restarts the horizontal position at 0. A tspan (case 12)
                    // continues from wherever the previous text left it.
                    shapeRenderer.setCurrentX(0.0f);
                    shapeRenderer.renderText((com.aspose.slides.internal.textstyle.TextStyle) element,
                            currentSize.copy());
                    break;
                }
                case 12: {
                    shapeRenderer.renderText((com.aspose.slides.internal.textstyle.TextStyle) element,
                            currentSize.copy());
                    break;
                }
                case 13: {
                    this.renderReference(element, canvas, currentSize.copy(), true);
                    break;
                }
                case 14: {
                    // Symbol children are drawn directly into the same canvas. Each item the
                    // children iterator yields is read as a key-value pair whose value is the
                    // element.
                    Iterator iterator = element.getChildren().iterator();
                    try {
                        while (iterator.hasNext()) {
                            this.renderElement(
                                    (com.aspose.slides.internal.svgdom.ElementBase) ((KeyValuePair) iterator.next())
                                            .getValue(),
                                    canvas, currentSize.copy(), checkParent);
                        }
                    } finally {
                        if (com.aspose.slides.internal.runtime.TypeChecks.implementsType(iterator, IDisposable.class)) {
                            ((IDisposable) iterator).dispose();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (RuntimeException ex) {
            // When errors are ignored, the failing element is dropped and the caller carries on
            // with the next one.
            if (ConfigFlags.ignoreErrors) {
                return;
            } else {
                throw ex;
            }
        }
    }

    /**
     * Copies each listed attribute from src to dst only where dst lacks it, so values already on
     * dst win.
     */
    private void copyAttributes(com.aspose.slides.internal.svgdom.ElementBase src, com.aspose.slides.internal.svgdom.ElementBase dst, String[] attrs) {
        for (String attr: attrs) {
            if (src.attributes.has(attr) && !dst.attributes.has(attr)) {
                dst.attributes.add(attr, src.attributes.get(attr));
            }
        }
    }

    /**
     * The first pass registers every child that has a result name, so the second pass can resolve
     * an in or in2 naming a result that appears later in the filter. feImage results also inherit
     * the filter's x, y, width and height where they have none. Only feBlend children are resolved
     * in the second pass.
     */
    private void collectFilterResults(com.aspose.slides.internal.svgdom.ElementBase filter, com.aspose.slides.internal.bezier.Stroke2 canvas, SizeF2 currentSize) {
        for (int i = 0; i < filter.getChildren().size(); i++) {
            com.aspose.slides.internal.svgdom.ElementBase child = filter.getChildren().getAt(i);
            if (child.attributes.has("result")) {
                if ("feImage".equals(child.name)) {
                   copyAttributes(filter, child, new String[] {"x", "y", "width", "height"});
                }
                // namedResults is never cleared, so names registered by earlier filters stay
                // visible to later ones.
                namedResults.addItem(child.attributes.get("result"), child);
            }
        }

        for (int i = 0; i < filter.getChildren().size(); i++) {
            com.aspose.slides.internal.svgdom.ElementBase child = filter.getChildren().getAt(i);
            switch (SvgConverter.elementTypes.indexOf(child.name)) {
                case 15:
                    resolveFilterInputs(child, canvas, currentSize.copy());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Counts blend sources drawn so far. It is never reset, so blendOrder values keep rising
     * across filters and parse calls.
     */
    private int resultCounter = 0;

    private void resolveFilterInputs(com.aspose.slides.internal.svgdom.ElementBase filterPrimitiveElement, com.aspose.slides.internal.bezier.Stroke2 canvas, SizeF2 currentSize) {
        // isolate img blend elements
            //get first source
        if (filterPrimitiveElement.attributes.has("in")
                && namedResults.containsKey(filterPrimitiveElement.attributes.get("in"))) {
            // Each input is drawn with renderImage whatever its element type, after the blend mode
            // has been copied onto the source.
            com.aspose.slides.internal.svgdom.ElementBase source =
                    namedResults.get_Item(filterPrimitiveElement.attributes.get("in").toString());
            if (filterPrimitiveElement.attributes.has("mode")) {
                source.attributes.add("mode", filterPrimitiveElement.attributes.get("mode").toString());
            }
            resultCounter++;
            renderImage(source, canvas, currentSize.copy());
        }

            //get second source
        if (filterPrimitiveElement.attributes.has("in2")
                && namedResults.containsKey(filterPrimitiveElement.attributes.get("in2"))) {
            com.aspose.slides.internal.svgdom.ElementBase source =
                    namedResults.get_Item(filterPrimitiveElement.attributes.get("in2").toString());
            if (filterPrimitiveElement.attributes.has("mode")) {
                source.attributes.add("mode", filterPrimitiveElement.attributes.get("mode").toString());
            }
            // Only the in2 source gets a blendOrder. With the counter at 0, in is drawn and the
            // counter becomes 1; then in2 gets blendOrder 1 and the counter becomes 2.
            source.blendOrder = resultCounter;
            resultCounter++;
            renderImage(source, canvas, currentSize.copy());
        }
    }

    public final void renderReference(com.aspose.slides.internal.svgdom.ElementBase element,
            com.aspose.slides.internal.bezier.Stroke2 canvas, SizeF2 currentSize, boolean checkParent) {
        try {
            // Every # is removed from xlink:href, and the matching definition is drawn with
            // checkParent set. A filter referenced by url then has its named results collected and
            // its feBlend inputs drawn into the same canvas.
            String href = StringUtil.Empty;
            if (element.attributes.has("xlink:href")) {
                href = StringUtil.replace(element.attributes.get("xlink:href").toString(), "#", StringUtil.Empty);
            }
            if (defs.getElements().containsKey(href)) {
                renderElement((com.aspose.slides.internal.svgdom.ElementBase) defs.getElements().get_Item(href), canvas,
                        currentSize.copy(), true);
            }
            if (element.attributes.has("filter")) {
                String key = FloatUtil.extractUrlId(element.attributes.get("filter").toString());
                if (defs.getElements().containsKey(key)) {
                    com.aspose.slides.internal.svgdom.ElementBase filter =
                            (com.aspose.slides.internal.svgdom.ElementBase) defs.getElements().get_Item(key);
                    collectFilterResults(filter, canvas, currentSize.copy());
                }
            }
        } catch (RuntimeException ex) {
            if (ConfigFlags.ignoreErrors) {
                return;
            } else {
                throw ex;
            }
        }
    }

    public final void renderNone(com.aspose.slides.internal.svgdom.ElementBase node) {
    }

    public final void renderImage(com.aspose.slides.internal.svgdom.ElementBase element,
            com.aspose.slides.internal.bezier.Stroke2 canvas, SizeF2 currentSize) {
        try {
            /*
             *  x 	length 	0 	Matches the [x] attribute, defines  x-axis coordinate of an image.
             *  y 	length 	0 	Matches the [y] attribute, defines y-axis coordinate of an image.
             *  width 	length 	- 	Matches the [width] attribute, defines the width of an image.
             *  height 	length 	- 	Matches the [height] attribute, defines the height of an image.
             */
            float x = 0, y = 0, w = 0, h = 0;
            // data stays empty unless an href attribute supplies bytes, and in that case nothing
            // is added to the canvas.
            byte[] data = new byte[0];
            Iterator iterator = element.attributes.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<String, String> attr = (KeyValuePair<String, String>) iterator.next();
                    // Cases 16 to 21 match attribute names, not element names, and x, y, width and
                    // height stay 0 when absent. A plain href requires the element to be an
                    // SvgImage2, or the cast throws. If both href forms are present, whichever the
                    // iterator yields last supplies the data.
                    switch (SvgConverter.elementTypes.indexOf(attr.getKey())) {
                        case 16:
                            x = this.context.toPixels(element.attributes.get("x").toString(), "x", element);
                            break;
                        case 17:
                            y = this.context.toPixels(element.attributes.get("y").toString(), "y", element);
                            break;
                        case 18:
                            w = this.context.toPixels(element.attributes.get("width").toString(), "width", element);
                            break;
                        case 19:
                            h = this.context.toPixels(element.attributes.get("height").toString(), "height", element);
                            break;
                        case 20:
                            data = resourceLoader.load(this,
                                    new com.aspose.slides.internal.parser.ResourceUri(
                                            element.attributes.get("xlink:href").toString()))
                                    .getBytes();
                            break;
                        case 21:
                            data = ((com.aspose.slides.internal.svg.SvgImage2) element).loadData(resourceLoader);
                            break;
                        default:
                            break;
                    }
                }
            } finally {
                if (com.aspose.slides.internal.runtime.TypeChecks.implementsType(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            if (data.length > 0) {
                com.aspose.slides.internal.bezier.Stroke2 image = new com.aspose.slides.internal.bezier.Stroke2();
                image.setTransform(new com.aspose.slides.internal.pen.TransformMatrix());

                float ix = 0, iy = 0, iw = 0, ih = 0;

                float[] outref = new float[1];
                float[] outref2 = new float[1];
                // The decoded bitmap gives the image's natural size, which becomes the source
                // rectangle for the fit.
                readImageSize(data, outref, outref2);
                iw = outref[0];
                ih = outref2[0];
                SizeF2 size = new SizeF2(iw, ih);

                float[] dest = new float[] { ix, iy, iw, ih };
                // The target box takes the smaller of the width/height attribute and the current
                // view size. For example, width 300 in a 250-wide view gives 250, while an absent
                // width stays 0 and so yields 0 for any non-negative view width.
                float minW = MathHelper.min(w, currentSize.getWidth());
                float minH = MathHelper.min(h, currentSize.getHeight());
                String par = "xMidYMid";
                if (element.attributes.has("preserveAspectRatio")) {
                    par = element.attributes.get("preserveAspectRatio");
                }

                // The resulting matrix maps the natural image rectangle into the target box. The
                // transformed rectangle's origin is then offset by x and y to place the image.
                com.aspose.slides.internal.pen.TransformMatrix matr =
                        pathBuilder.getViewBoxTransform(dest, minW, minH, par);

                FloatRectangle rect = new FloatRectangle(0, 0, size.getWidth(), size.getHeight());
                matr.transformRectangle(rect.copy()).copyTo(rect);

                Gradient imageData = new Gradient(new PointF2(x + rect.getX(), y + rect.getY()),
                        rect.getSize().copy(), data);

                // Each image gets its own identity-transformed Stroke2 wrapper, which is then
                // added to the caller's canvas.
                image.add(imageData);

                canvas.add(image);
            }
        } catch (RuntimeException ex) {
            if (ConfigFlags.ignoreErrors) {
                return;
            } else {
                throw ex;
            }
        }
    }

    /**
     * Decodes the bytes once to read width and height, and disposes of the bitmap even when
     * reading fails.
     */
    private static void readImageSize(byte[] data, float[] w, float[] h) {
        com.aspose.slides.internal.fs.Bitmap img = new com.aspose.slides.internal.fs.Bitmap(
                new com.aspose.slides.internal.streams.MemoryStream2(data));
        try {
            w[0] = img.getWidth();
            h[0] = img.getHeight();
        } finally {
            if (img != null) {
                img.dispose();
            }
        }
    }

    /*
     * requiredExtensions 	strings list 	- 	Specifies a list of language extensions that SVG viewer must support.
     */
    public final void checkRequiredExtensions(com.aspose.slides.internal.svgdom.ElementBase node) {
        try {
            String extensions = StringUtil.Empty;
            if (node.attributes.has("requiredExtensions")) {
                extensions = node.attributes.get("requiredExtensions").toString();
            }

            switch (SvgConverter.elementTypes.indexOf(extensions)) {
                default: {
                    break;
                }
            }
        } catch (RuntimeException ex) {
            if (ConfigFlags.ignoreErrors) {
                return;
            } else {
                throw ex;
            }
        }
    }

    /**
     * Filled during parse and reused when resolveUse applies class styles to cloned definitions.
     */
    private Dictionary<String, IGenericDictionary<String, String>> classStyles;
    //filter primitives with result attrs
    private Dictionary<String, com.aspose.slides.internal.svgdom.ElementBase> namedResults = new Dictionary<String, com.aspose.slides.internal.svgdom.ElementBase>();

    /**
     * Shared with the transform builder and both renderers; each svg viewBox overwrites its
     * viewport width and height.
     */
    private LengthContext context;

    private TransformBuilder pathBuilder;

    private TransformApplier elementFactory;

    private ShapeRenderer useRenderer;

    private Definitions defs;

    private TextRenderer shapeRenderer;

    private com.aspose.slides.internal.svgsupport.StyleContext styleContext;

    private com.aspose.slides.internal.svgsupport.ResourceLoader resourceLoader;

    /**
     * The switches in renderElement, collectFilterResults and renderImage depend on these
     * positions, so inserting or reordering names changes what each case handles.
     */
    private static final com.aspose.slides.internal.runtime.NameIndex elementTypes =
            new com.aspose.slides.internal.runtime.NameIndex("a", "circle", "ellipse", "image", "line", "foreignObject",
                    "path", "polygon", "polyline", "rect", "rawText", "text", "tspan", "use", "symbol", "feBlend",
                    "x", "y", "width", "height", "xlink:href", "href");

    public SvgConverter() {
        // Uses the default resource loader for resources that the SVG references.
        this(new com.aspose.slides.internal.svgsupport.DefaultResourceLoader());
    }

    /**
     * Collaborators are built in dependency order: the transform builder needs the length context,
     * the transform applier needs the builder, and the TextRenderer needs the ShapeRenderer. As a
     * result, all of them share one length context, definitions library and style context.
     */
    public SvgConverter(com.aspose.slides.internal.svgsupport.ResourceLoader resourceLoader) {
        /// init main objects
        /// Resource loader for loading resources referenced in svg
        /// Creating Definitions library of definitions which can be used in whole renderring process
        /// Creating shared Dictionary of CSS Style definitions which can be used in whole renderring process
        this.classStyles = new Dictionary<String, IGenericDictionary<String, String>>();

        this.resourceLoader = resourceLoader;
        this.defs = new Definitions();
        this.styleContext = new com.aspose.slides.internal.svgsupport.StyleContext();
        this.context = new LengthContext();
        this.pathBuilder = new TransformBuilder(this.context);
        this.elementFactory = new TransformApplier(this.pathBuilder);
        this.useRenderer = new ShapeRenderer(this, defs, context, styleContext, elementFactory);
        this.shapeRenderer = new TextRenderer(this.useRenderer, elementFactory, this.defs, this.context, this.styleContext,
                this.resourceLoader);
    }
}
