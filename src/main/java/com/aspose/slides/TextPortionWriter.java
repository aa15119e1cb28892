/*
 * Turns parsed slide-drawing elements into shapes in a ShapeCollection. A static map from element
 * name to loader sends each NamedElement to a typed loader. The loader casts the element, creates
 * the shape from its bounds and fills text paragraphs. It then applies the named styles, hides the
 * shape when its layer says so, and registers the shape under its element id. Frames first try
 * table, OLE object, object and image content in that order, and only then fall back to a text
 * shape built from a text box. The shared StyleCache holds list styles, layers, the slide indexer
 * for placeholder ids and the id-to-shape map that every loader writes to. Group loading calls
 * loadShape again for each child.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.lang.TypeChecks;
import com.aspose.slides.internal.odf.BinaryDataElement;
import com.aspose.slides.internal.odf.ConnectorElementData;
import com.aspose.slides.internal.odf.CustomShapeElement;
import com.aspose.slides.internal.odf.EllipseData;
import com.aspose.slides.internal.odf.FrameElement2;
import com.aspose.slides.internal.odf.GroupElement;
import com.aspose.slides.internal.odf.ImageElementData;
import com.aspose.slides.internal.odf.LayerElement;
import com.aspose.slides.internal.odf.LineElement2;
import com.aspose.slides.internal.odf.ListElement;
import com.aspose.slides.internal.odf.ListStyleElement;
import com.aspose.slides.internal.odf.NamedElement;
import com.aspose.slides.internal.odf.ObjectElement2;
import com.aspose.slides.internal.odf.OdfCircleElement;
import com.aspose.slides.internal.odf.PathElement;
import com.aspose.slides.internal.odf.PolygonElement2;
import com.aspose.slides.internal.odf.RectElement;
import com.aspose.slides.internal.odf.TableElement;
import com.aspose.slides.internal.odf.TextBoxElement;
import com.aspose.slides.internal.odf.TextElementContent;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.Uri;

import java.util.Iterator;

/**
 * Only static members: the loader map, its entry point loadShape, the per-element loaders, and
 * shared helpers for text, styles, visibility and registration.
 */
class TextPortionWriter {

    /**
     * Keyed by element name as NamedElement.getName returns it. loadShape and loadShapeParagraphs
     * both look names up here, and a name with no entry is skipped without error.
     */
    private static final Dictionary<String, ShapeLoader> shapeLoaders = new Dictionary<String, ShapeLoader>();

    static {
        // Each entry is an anonymous ShapeLoader that forwards the untyped element to one private
        // loader. That loader checks the element's real type and throws InvalidOperationException
        // when it does not match.
        shapeLoaders.set_Item("rect", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                // Returns a fixed descriptive identifier string for this entry. Shape creation
                // itself goes only through loadShape below.
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadRectShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public Shape loadShape(ShapeCollection shapes, Object shape, StyleCache context) {
                // Passes the element object unchanged; loadRectShape does the RectElement cast.
                return loadRectShape(shapes, shape, context);
            }
        });

        // Both the "ellipse" and "circle" entries lead to loaders that create an auto shape with
        // the same type value 35, but they read different element classes.
        shapeLoaders.set_Item("ellipse", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadEllipseShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public Shape loadShape(ShapeCollection shapes, Object shape, StyleCache context) {
                return loadEllipseShape(shapes, shape, context);
            }
        });

        shapeLoaders.set_Item("circle", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadCircleShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public Shape loadShape(ShapeCollection shapes, Object shape, StyleCache context) {
                return loadCircleShape(shapes, shape, context);
            }
        });

        // Frames are the only entry whose loader picks among several kinds of result: table, OLE
        // object, picture or text shape.
        shapeLoaders.set_Item("frame", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadFrameShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public Shape loadShape(ShapeCollection shapes, Object shape, StyleCache context) {
                return loadFrameShape(shapes, shape, context);
            }
        });

        shapeLoaders.set_Item("line", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadLineShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public Shape loadShape(ShapeCollection shapes, Object shape, StyleCache context) {
                return loadLineShape(shapes, shape, context);
            }
        });

        shapeLoaders.set_Item("path", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadPathShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public Shape loadShape(ShapeCollection shapes, Object shape, StyleCache context) {
                return loadPathShape(shapes, shape, context);
            }
        });

        shapeLoaders.set_Item("polygon", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadPolygonShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public Shape loadShape(ShapeCollection shapes, Object shape, StyleCache context) {
                return loadPolygonShape(shapes, shape, context);
            }
        });

        shapeLoaders.set_Item("custom-shape", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadCustomShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public Shape loadShape(ShapeCollection shapes, Object shape, StyleCache context) {
                return loadCustomShape(shapes, shape, context);
            }
        });

        shapeLoaders.set_Item("connector", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadConnectorShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public Shape loadShape(ShapeCollection shapes, Object shape, StyleCache context) {
                return loadConnectorShape(shapes, shape, context);
            }
        });

        // The "g" entry leads to loadGroupShape, which calls loadShape again for each child, so
        // nesting depth follows the element tree.
        shapeLoaders.set_Item("g", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadGroupShape(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public Shape loadShape(ShapeCollection shapes, Object shape, StyleCache context) {
                return loadGroupShape(shapes, shape, context);
            }
        });

        // The "table:table" key is matched literally, prefix included, against the element name.
        shapeLoaders.set_Item("table:table", new ShapeLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ShapeOdpDeserialization.LoadTable(Aspose.Slides.ShapeCollection,System.Object,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext)";
            }

            @Override
            public Shape loadShape(ShapeCollection shapes, Object shape, StyleCache context) {
                return loadTable(shapes, shape, context);
            }
        });
    }

    /**
     * Loads a shape from the given named element representation.
     *
     * @param shapes  the shape collection
     * @param shape   the named element containing shape data
     * @param context the styles deserialization context
     */
    public static void loadShape(ShapeCollection shapes, NamedElement shape, StyleCache context) {
        // The null check comes before the name lookup, because getName would otherwise fail
        // without a clear message.
        if (shape == null) {
            throw new ArgumentNullException("shape");
        }
        // Unknown element names are ignored, so unsupported content is dropped rather than
        // aborting the slide.
        if (!shapeLoaders.containsKey(shape.getName())) {
            return;
        }
        // The loader's returned shape is discarded here; callers rely on the shape having been
        // added to the collection.
        shapeLoaders.get_Item(shape.getName()).loadShape(shapes, shape.getElement(), context);
    }

    /**
     * Rectangle path: bounds, auto shape, text frame reset and styled, paragraphs loaded, draw and
     * presentation styles, layer visibility, optional text content, id registration.
     */
    private static Shape loadRectShape(ShapeCollection shapes, Object shape, StyleCache context) {
        // tryCast yields null for any element of another type, which the next check turns into
        // InvalidOperationException.
        RectElement rect = TypeChecks.tryCast(shape, RectElement.class);
        if (rect == null) {
            throw new InvalidOperationException();
        }

        // The four SVG strings are turned into a rectangle by StyleUtil.createBounds; its x, y,
        // width and height feed addAutoShape directly.
        FloatRectangle frame = StyleUtil.createBounds(rect.getSvgX(), rect.getSvgY(), rect.getSvgWidth(), rect.getSvgHeight()).copy();
        // The shape type value is 5 and the last argument is true; the draw-frame fallback in
        // loadDrawShape uses the same type but passes false.
        AutoShape theShape = (AutoShape) shapes.addAutoShape(5, frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight(), true);
        SourceAdapter source = new SourceAdapter(rect);

        // The text frame is reset before the source's text styles are applied, so those styles
        // land on the reset state rather than on whatever addAutoShape produced.
        TextStyleApplier.resetTextFrame(((TextFrame) theShape.getTextFrame()), context);
        TextStyleApplier.applyTextStyles(((TextFrame) theShape.getTextFrame()), source, context);

        // Child paragraphs use the default text scope, not a style-name-based one as in
        // loadShapeParagraphs.
        loadTextParagraphs(((TextFrame) theShape.getTextFrame()), new SourceAdapter(rect), rect.getChildren(), context, TextScope.defaultScope());

        // The draw style is applied first and the presentation style second, so wherever both set
        // the same property, the presentation style's value is the one left.
        applyShapeStyle(theShape, rect.getDrawStyleName(), context);
        applyShapeStyle(theShape, rect.getPresentationStyleName(), context);
        applyVisibility(theShape, rect.getDrawLayer(), context);
        // applyTextContent feeds this string to an ElementParser as markup, and it runs only when
        // StyleUtil.hasText reports text.
        if (StyleUtil.hasText(rect.getDrawTransform())) {
            applyTextContent(theShape, rect.getDrawTransform(), context);
        }
        // Registration is last, so the id maps to a shape that already carries its text and
        // styles.
        registerShape(rect.getDrawId(), theShape, context);
        return theShape;
    }

    /**
     * Same sequence as loadRectShape, read from EllipseData getters; the shape type value is 35.
     */
    private static Shape loadEllipseShape(ShapeCollection shapes, Object shape, StyleCache context) {
        EllipseData ellipse = TypeChecks.tryCast(shape, EllipseData.class);
        if (ellipse == null) {
            throw new InvalidOperationException();
        }

        FloatRectangle frame = StyleUtil.createBounds(ellipse.getPosX(), ellipse.getPosY(), ellipse.getWidth(), ellipse.getHeight()).copy();
        // Type value 35 is shared with loadCircleShape.
        AutoShape theShape = (AutoShape) shapes.addAutoShape(35, frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight(), true);
        SourceAdapter source = new SourceAdapter(ellipse);

        TextStyleApplier.resetTextFrame(((TextFrame) theShape.getTextFrame()), context);
        TextStyleApplier.applyTextStyles(((TextFrame) theShape.getTextFrame()), source, context);

        // Paragraph children come from getElements here, unlike getChildren for rectangles.
        loadTextParagraphs(((TextFrame) theShape.getTextFrame()), new SourceAdapter(ellipse), ellipse.getElements(), context, TextScope.defaultScope());

        applyShapeStyle(theShape, ellipse.getStyleName(), context);
        applyShapeStyle(theShape, ellipse.getPresentationStyleName(), context);
        applyVisibility(theShape, ellipse.getLayer(), context);
        if (StyleUtil.hasText(ellipse.getTransform())) {
            applyTextContent(theShape, ellipse.getTransform(), context);
        }
        registerShape(ellipse.getId(), theShape, context);
        return theShape;
    }

    /**
     * Same sequence as loadEllipseShape, read from OdfCircleElement; paragraphs come from
     * getTextElements.
     */
    private static Shape loadCircleShape(ShapeCollection shapes, Object shape, StyleCache context) {
        OdfCircleElement circle = TypeChecks.tryCast(shape, OdfCircleElement.class);
        if (circle == null) {
            throw new InvalidOperationException();
        }

        FloatRectangle frame = StyleUtil.createBounds(circle.getX(), circle.getY(), circle.getWidth(), circle.getHeight()).copy();
        AutoShape theShape = (AutoShape) shapes.addAutoShape(35, frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight(), true);
        SourceAdapter source = new SourceAdapter(circle);

        TextStyleApplier.resetTextFrame(((TextFrame) theShape.getTextFrame()), context);
        TextStyleApplier.applyTextStyles(((TextFrame) theShape.getTextFrame()), source, context);

        loadTextParagraphs(((TextFrame) theShape.getTextFrame()), new SourceAdapter(circle), circle.getTextElements(), context, TextScope.defaultScope());

        applyShapeStyle(theShape, circle.getStyleName(), context);
        applyShapeStyle(theShape, circle.getPresentationStyleName(), context);
        applyVisibility(theShape, circle.getLayer(), context);
        if (StyleUtil.hasText(circle.getTransform())) {
            applyTextContent(theShape, circle.getTransform(), context);
        }
        registerShape(circle.getId(), theShape, context);
        return theShape;
    }

    /**
     * A frame first tries to become a content shape; only when tryLoadContentShape returns null is
     * a text shape built. Either result then goes through finishShape.
     */
    private static Shape loadFrameShape(ShapeCollection shapes, Object shape, StyleCache context) {
        FrameElement2 frame = TypeChecks.tryCast(shape, FrameElement2.class);
        if (frame == null) {
            throw new InvalidOperationException();
        }
        Shape theShape = tryLoadContentShape(shapes, frame, context);
        if (theShape == null) {
            theShape = loadDrawShape(shapes, frame, context);
        }
        // finishShape runs for every frame result, so table, OLE, image and text frames all get
        // placeholder handling and id registration there.
        return finishShape(theShape, frame, context);
    }

    /**
     * Placeholder setup runs before the text content is parsed. Text content is parsed before
     * registration.
     */
    private static Shape finishShape(Shape shape, FrameElement2 frame, StyleCache context) {
        applyPlaceholder(frame, shape, context);
        if (StyleUtil.hasText(frame.getTransform())) {
            applyTextContent(shape, frame.getTransform(), context);
        }
        registerShape(frame.getId(), shape, context);
        return shape;
    }

    /**
     * The handler must be attached before parse, because parse drives it. The handler is bound to
     * targetShape, so parsed content is written into that shape.
     */
    private static void applyTextContent(Shape targetShape, String xml, StyleCache context) {
        TextSource source = new TextSource(xml);
        ElementParser parser = new ElementParser(source);
        parser.setHandler(new ShapeHandler(parser, targetShape, context));
        parser.parse();
    }

    /**
     * Content checks run in a fixed order: table, "object-ole", "object", then "image". The first
     * match wins, so a frame holding both a table and an image becomes a table.
     */
    private static Shape tryLoadContentShape(ShapeCollection shapes, FrameElement2 frame, StyleCache context) {
        TableElement tbl = StyleUtil.findElement(TableElement.class, "table", frame.getObjects());
        if (tbl != null) {
            return loadTableShape(shapes, frame, tbl, context);
        }
        BinaryDataElement oleObject = StyleUtil.findElement(BinaryDataElement.class, "object-ole", frame.getObjects());
        if (oleObject != null) {
            // OLE and object shapes are returned as built by OleObjectLoader; no style or
            // visibility is applied to them here.
            return OleObjectLoader.createFromOleObjectElement(shapes, frame, oleObject, context.getPresentationData());
        }
        ObjectElement2 obj = StyleUtil.findElement(ObjectElement2.class, "object", frame.getObjects());
        if (obj != null) {
            return OleObjectLoader.createFromObjectElement(shapes, frame, obj, context.getPresentationData());
        }
        // Only the image branch applies styles and layer visibility inside this method.
        ImageElementData image = StyleUtil.findElement(ImageElementData.class, "image", frame.getObjects());
        if (image != null) {
            Shape theShape = loadImageShape(shapes, frame, image, context);
            // Picture frames get picture styles from both the style name and the presentation
            // style name, in that order; other shapes get shape styles instead.
            if (TypeChecks.isInstance(theShape, PictureFrame.class)) {
                applyPictureStyle((PictureFrame) theShape, image, frame.getStyleName(), context);
                applyPictureStyle((PictureFrame) theShape, image, frame.getPresentationStyleName(), context);
            } else {
                applyShapeStyle((AutoShape) theShape, frame.getStyleName(), context);
                applyShapeStyle((AutoShape) theShape, frame.getPresentationStyleName(), context);
            }
            applyVisibility(theShape, frame.getLayer(), context);
            return theShape;
        }
        // Null tells loadFrameShape to fall back to loadDrawShape.
        return null;
    }

    /**
     * Builds a text shape for a frame with no table, object or image content.
     */
    private static Shape loadDrawShape(ShapeCollection shapes, FrameElement2 frame, StyleCache context) {
        FloatRectangle bounds = StyleUtil.createBounds(frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight()).copy();
        // The last argument is false here, unlike the element loaders, and addTextFrame("") then
        // gives the shape an empty text frame to fill.
        AutoShape shape = (AutoShape) shapes.addAutoShape(5, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), false);
        shape.addTextFrame("");
        // Only the first TextBoxElement among the frame objects is read; later ones are ignored.
        TextBoxElement textBoxElement = findListElement(frame.getObjects());
        if (textBoxElement != null) {
            // The frame itself is wrapped as the style source, so the frame's style names drive
            // paragraph scopes.
            loadShapeParagraphs(shapes, shape, new SourceAdapter(frame), textBoxElement, frame, context);
        }
        applyShapeStyle(shape, frame.getStyleName(), context);
        applyShapeStyle(shape, frame.getPresentationStyleName(), context);
        applyVisibility(shape, frame.getLayer(), context);
        return shape;
    }

    /**
     * Loads the paragraphs from a list element frame into a shape.
     *
     * @param shapes     the shape collection
     * @param shape      the target shape to receive the paragraphs
     * @param source     the source adapter providing style information
     * @param list       the text box element containing list items
     * @param frame      the frame element
     * @param styleCache the styles deserialization context
     */
    public static void loadShapeParagraphs(ShapeCollection shapes, AutoShape shape, SourceAdapter source, TextBoxElement list, FrameElement2 frame, StyleCache styleCache) {
        // Text is enabled and the frame reset before any item is loaded, so earlier text-frame
        // state does not mix with the loaded items.
        shape.setTextEnabled(true);
        TextStyleApplier.resetTextFrame(((TextFrame) shape.getTextFrame()), styleCache);

        // A one-slot array acts as an out parameter: resolveListMode stores in it either the text
        // box children or the collected list items.
        NamedElement[][] itemsHolder = {null};
        int listMode = resolveListMode(list, frame, styleCache, itemsHolder);

        // Each item is a list element, a nested shape that has a loader, or a "p" paragraph; any
        // other item is skipped.
        for (NamedElement item : itemsHolder[0]) {
            ListElement listItem = TypeChecks.tryCast(item.getElement(), ListElement.class);
            if (listItem != null) {
                // List items use the source style name with scope value 10, even when that name is
                // blank.
                TextScope listScope = TextScope.of(source.getStyleName(), 10);
                // The source style is applied again for every list item, before the item's text is
                // written.
                applyShapeStyle(shape, source.getStyleName(), styleCache);
                loadListItem(shape.getTextFrameInternal(), source, listItem, styleCache, listMode, listScope);
                // Only a frame whose presentation class is 2 gets applyHyperlink, which applies
                // outline styles from the source.
                if (frame.getPresentationClass() == 2) {
                    applyHyperlink(shape, source, styleCache);
                }
                // The style class is applied after the item's text, so where it overlaps the style
                // name, its values are the ones that stay.
                applyShapeStyle(shape, source.getStyleClass(), styleCache);
            } else if (shapeLoaders.containsKey(item.getName())) {
                // Nested shapes are added to the outer collection passed in, not inside this
                // shape.
                shapeLoaders.get_Item(item.getName()).loadShape(shapes, item.getElement(), styleCache);
            } else if ("p".equals(item.getName())) {
                // Scope choice for a paragraph: the style name with value 10 if it has text, else
                // the style class with value 9, else the default scope. For example, a blank style
                // name with class "c1" gives TextScope.of("c1", 9).
                TextScope scope = TextScope.defaultScope();
                if (StyleUtil.hasText(source.getStyleName())) {
                    scope = TextScope.of(source.getStyleName(), 10);
                } else if (StyleUtil.hasText(source.getStyleClass())) {
                    scope = TextScope.of(source.getStyleClass(), 9);
                }
                // The single item is wrapped in a one-element array, because loadTextParagraphs
                // takes an array.
                loadTextParagraphs(((TextFrame) shape.getTextFrame()), source, new NamedElement[]{item}, styleCache, scope);
            }
        }
    }

    /**
     * Loads text frame content from a text box element.
     *
     * @param textFrame  the target text frame
     * @param source     the source adapter
     * @param list       the text box element
     * @param frame      the frame element
     * @param styleCache the styles deserialization context
     */
    public static void loadTextFrameContent(TextFrame textFrame, SourceAdapter source, TextBoxElement list, FrameElement2 frame, StyleCache styleCache) {
        // Fills an existing text frame from a text box. Unlike loadShapeParagraphs it applies no
        // shape styles and skips nested shapes, and it always uses the style-name scope with value
        // 10.
        TextStyleApplier.resetTextFrame(textFrame, styleCache);

        NamedElement[][] itemsHolder = {null};
        // The same list-mode detection as loadShapeParagraphs, so both callers see the same item
        // list for a given frame.
        int listMode = resolveListMode(list, frame, styleCache, itemsHolder);

        for (NamedElement item : itemsHolder[0]) {
            ListElement listItem = TypeChecks.tryCast(item.getElement(), ListElement.class);
            if (listItem != null) {
                loadListItem(textFrame, source, listItem, styleCache, listMode, TextScope.of(source.getStyleName(), 10));
            } else if ("p".equals(item.getName())) {
                loadTextParagraphs(textFrame, source, new NamedElement[]{item}, styleCache, TextScope.of(source.getStyleName(), 10));
            }
        }
    }

    /**
     * Returns 1 and the raw text box children, unless OpenOfficeListHelper recognises the frame as
     * a list text box. In that case the items are replaced by its collected list items and 2 is
     * returned.
     */
    private static int resolveListMode(TextBoxElement list, FrameElement2 frame, StyleCache styleCache, NamedElement[][] itemsOut) {
        int listMode = 1;
        // The out slot is always set before the check, so callers never iterate a null array from
        // here.
        itemsOut[0] = list.getChildren();
        // The application name from the presentation's document properties is passed to the helper
        // as part of its check.
        String appName = styleCache.getPresentationData().getPresentation().getDocumentProperties().getNameOfApplication();
        if (OpenOfficeListHelper.isListTextBoxFrame(frame, list, appName)) {
            itemsOut[0] = OpenOfficeListHelper.collectListItems(itemsOut[0]);
            listMode = 2;
        }
        return listMode;
    }

    /**
     * The image source is tried in order: embedded binary data first, then an image found by href.
     * When neither gives an image, an empty picture shape is built that holds the href as a linked
     * URL.
     */
    private static Shape loadImageShape(ShapeCollection shapes, FrameElement2 frame, ImageElementData image, StyleCache styleCache) {
        FloatRectangle bounds = StyleUtil.createBounds(frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight()).copy();
        IPPImage rawImage = null;
        // Embedded data is decoded by NumericUtil.readBytes; a null or zero-length result leaves
        // rawImage null so the href lookup runs.
        if (StyleUtil.hasText(image.getBinaryData())) {
            try {
                byte[] imageBytes = NumericUtil.readBytes(image.getBinaryData());
                if (imageBytes != null) {
                    if (imageBytes.length > 0) {
                        rawImage = styleCache.getPresentationData().getPresentation().getImages().addImage(imageBytes);
                    }
                }
            } catch (RuntimeException ignored) {
                CommonUtils.ignoreException(ignored);
            }
        }
        if (rawImage == null) {
            // findImage is consulted only when no embedded image was added.
            rawImage = styleCache.getPresentationData().findImage(image.getHref());
        }
        Shape theShape;
        if (rawImage != null) {
            // Picture frame path: pictureBinding is cleared, the line fill type set to 0 and the
            // picture's image data marked cached.
            theShape = (Shape) shapes.addPictureFrame(5, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), rawImage);
            ((PictureFrame) theShape).pictureBinding = null;
            ((PictureFrame) theShape).getLineFormat().getFillFormat().setFillType((byte) 0);
            ((Picture) ((PictureFrame) theShape).getPictureFormat().getPicture()).getImageData().setCached(true);
        } else {
            // No image was resolved. An empty shape is given the frame bounds and treated as a
            // PictureFrame with type 5, line fill type 0 and picture fill mode 1.
            theShape = shapes.addEmptyShape();
            theShape.setFrame(new ShapeFrame(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), (byte) 0, (byte) 0, 0));
            ((PictureFrame) theShape).pictureBinding = null;
            ((PictureFrame) theShape).setShapeType(5);
            ((PictureFrame) theShape).getLineFormat().getFillFormat().setFillType((byte) 0);
            ((PictureFrame) theShape).getPictureFormat().setPictureFillMode(1);
            // An absolute URI is stored in its absolute form, a relative one as its local path. If
            // the Uri constructor throws, the raw href string is stored instead.
            try {
                Uri uri = new Uri(image.getHref());
                ((Picture) ((PictureFrame) theShape).getPictureFormat().getPicture()).setLinkedUrl(uri.isAbsoluteUri() ? uri.getAbsoluteUri() : uri.getLocalPath());
            } catch (RuntimeException ignored) {
                ((Picture) ((PictureFrame) theShape).getPictureFormat().getPicture()).setLinkedUrl(image.getHref());
                CommonUtils.ignoreException(ignored);
            }
        }
        // The frame name overrides the shape name only when it has text; otherwise the name
        // assigned on creation stays.
        if (StyleUtil.hasText(frame.getName())) {
            theShape.setName(frame.getName());
        }
        return theShape;
    }

    /**
     * TableBuilder builds the table from the frame and table element. Only layer visibility is
     * added here, and registration happens later in finishShape.
     */
    private static Shape loadTableShape(ShapeCollection shapes, FrameElement2 frame, TableElement table, StyleCache context) {
        Table tb = (Table) TableBuilder.createTable(shapes, frame, table, context);
        applyVisibility(tb, frame.getLayer(), context);
        return tb;
    }

    /**
     * Turns a frame with a qualifying presentation class into a placeholder and records it in the
     * slide indexer.
     */
    private static void applyPlaceholder(FrameElement2 frame, Shape shape, StyleCache context) {
        if (!needsPlaceholder(frame)) {
            return;
        }
        // The presentation class is mapped to a placeholder type through
        // PlaceholderMappings.placeholderTypes.
        byte placeholderType = PlaceholderMappings.placeholderTypes.get_Item(frame.getPresentationClass());
        // For auto shapes whose placeholder type is 0 or 3, unset values (-1) are filled:
        // anchoring becomes 1 and each paragraph's alignment becomes 1. Explicit values are left
        // unchanged.
        if (TypeChecks.isInstance(shape, AutoShape.class) && (placeholderType == 0 || placeholderType == 3)) {
            TextFrame textFrame = ((AutoShape) shape).getTextFrameInternal();
            if (textFrame != null) {
                if (textFrame.getTextFrameFormat().getAnchoringType() == (byte) -1) {
                    textFrame.getTextFrameFormat().setAnchoringType((byte) 1);
                }
                // The paragraph iterator is disposed in the finally block when it implements
                // IDisposable, even if the loop throws.
                Iterator enumerator = textFrame.getParagraphs().iterator();
                try {
                    while (enumerator.hasNext()) {
                        Paragraph p = (Paragraph) enumerator.next();
                        if (p.getParagraphFormat().getAlignment() == (byte) -1) {
                            p.getParagraphFormat().setAlignment(1);
                        }
                    }
                } finally {
                    if (TypeChecks.isInstanceOf(enumerator, IDisposable.class)) {
                        ((IDisposable) enumerator).dispose();
                    }
                }
            }
        }
        Object style = null;
        // Header and footer types do not update the indexer's current placeholder type; all other
        // types do.
        if (!BaseSlideHeaderFooterManager.isHeaderFooterType(placeholderType)) {
            context.getSlideIndexer().setPlaceholderType(placeholderType);
        }
        // The id is read from the indexer and then advanced by one, so consecutive placeholders
        // get consecutive ids, for example 7 then 8.
        long shapeId = context.getSlideIndexer().getNextShapeId();
        Placeholder placeholder = new Placeholder((byte) 0, (byte) 0, placeholderType, shapeId, false);
        shape.initPlaceholder(placeholder.getOrientation(), placeholder.getSize(), placeholder.getType(), shapeId, placeholder.isDefined());
        context.getSlideIndexer().setNextShapeId(context.getSlideIndexer().getNextShapeId() + 1);
        // The shape is stored in the indexer's shape map under the frame's presentation class.
        context.getSlideIndexer().getShapeMap().set_Item(frame.getPresentationClass(), shape);
    }

    /**
     * Presentation classes 0 and 11 never become placeholders; every other value does.
     */
    private static boolean needsPlaceholder(FrameElement2 frame) {
        if (frame.getPresentationClass() == 0) {
            return false;
        }
        if (frame.getPresentationClass() == 11) {
            return false;
        }
        return true;
    }

    /**
     * Lines have no text or text content. Their bounds come from the two end points rather than x,
     * y, width and height.
     */
    private static Shape loadLineShape(ShapeCollection shapes, Object shape, StyleCache context) {
        LineElement2 line = TypeChecks.tryCast(shape, LineElement2.class);
        if (line == null) {
            throw new InvalidOperationException();
        }

        // Each coordinate string is parsed by StyleUtil.parseNumber and narrowed to float before
        // the box is computed.
        FloatRectangle bounds = computeBounds((float) StyleUtil.parseNumber(line.getX1()),
                (float) StyleUtil.parseNumber(line.getY1()),
                (float) StyleUtil.parseNumber(line.getX2()),
                (float) StyleUtil.parseNumber(line.getY2())).copy();

        // Shape type value 1, the same value the polygon loader uses.
        AutoShape theShape = (AutoShape) shapes.addAutoShape(1, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), true);
        applyShapeStyle(theShape, line.getStyleName(), context);
        applyShapeStyle(theShape, line.getPresentationStyleName(), context);
        applyVisibility(theShape, line.getLayer(), context);
        registerShape(line.getId(), theShape, context);
        return theShape;
    }

    /**
     * Builds the bounding rectangle of the two end points. For example, (x1, y1, x2, y2) =
     * (1, 5, 2, 3): the result is x = 1, y = 3, width = 2 - 1 = 1, height =
     * |3 - 5| = 2.
     */
    private static FloatRectangle computeBounds(float x1, float y1, float x2, float y2) {
        // Taking the smaller coordinate keeps the box origin at the top-left whatever the line
        // direction. For example, (4, 0) to (1, 0) gives x = 1 and width = 3.
        float shapeX = x1 > x2 ? x2 : x1;
        float shapeY = y1 > y2 ? y2 : y1;
        // Width uses a conditional and height uses abs; both give the non-negative distance, so a
        // reversed line still has a positive size.
        float shapeWidth = x1 > x2 ? x1 - x2 : x2 - x1;
        float shapeHeight = MathHelper.abs(y2 - y1);
        return new FloatRectangle(shapeX, shapeY, shapeWidth, shapeHeight);
    }

    /**
     * Path shapes get type value 0, and AutoShapePathBuilder fills in their geometry. The path's
     * class names are applied as a second style, in place of a presentation style.
     */
    private static Shape loadPathShape(ShapeCollection shapes, Object shape, StyleCache context) {
        PathElement path = TypeChecks.tryCast(shape, PathElement.class);
        if (path == null) {
            throw new InvalidOperationException();
        }

        FloatRectangle bounds = StyleUtil.createBounds(path.getX(), path.getY(), path.getWidth(), path.getHeight()).copy();
        AutoShape theShape = (AutoShape) shapes.addAutoShape(0, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), true);

        AutoShapePathBuilder.addPathElement(theShape, path, context);
        applyShapeStyle(theShape, path.getStyleName(), context);
        // getClassNames is passed as one style name string to applyShapeStyle.
        applyShapeStyle(theShape, path.getClassNames(), context);
        applyVisibility(theShape, path.getLayer(), context);
        if (StyleUtil.hasText(path.getTransform())) {
            applyTextContent(theShape, path.getTransform(), context);
        }
        registerShape(path.getId(), theShape, context);
        return theShape;
    }

    /**
     * Same pattern as loadPathShape, but the shape type value is 1 and the geometry comes from
     * addPolygonPath.
     */
    private static Shape loadPolygonShape(ShapeCollection shapes, Object shape, StyleCache context) {
        PolygonElement2 polyline = TypeChecks.tryCast(shape, PolygonElement2.class);
        if (polyline == null) {
            throw new InvalidOperationException();
        }

        FloatRectangle frame = StyleUtil.createBounds(polyline.getX(), polyline.getY(), polyline.getWidth(), polyline.getHeight()).copy();
        AutoShape theShape = (AutoShape) shapes.addAutoShape(1, frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight(), true);

        AutoShapePathBuilder.addPolygonPath(theShape, polyline, context);
        applyShapeStyle(theShape, polyline.getStyleName(), context);
        applyShapeStyle(theShape, polyline.getClassNames(), context);
        applyVisibility(theShape, polyline.getLayer(), context);
        if (StyleUtil.hasText(polyline.getTransform())) {
            applyTextContent(theShape, polyline.getTransform(), context);
        }
        registerShape(polyline.getId(), theShape, context);
        return theShape;
    }

    /**
     * CustomShapeFactory creates and adds the shape, so the only work left here is text content
     * and registration.
     */
    private static Shape loadCustomShape(ShapeCollection shapes, Object shape, StyleCache context) {
        CustomShapeElement custom = TypeChecks.tryCast(shape, CustomShapeElement.class);
        if (custom == null) {
            throw new InvalidOperationException();
        }

        Shape theShape = CustomShapeFactory.createCustomShape(shapes, custom, context);
        // Text content comes from getTextContent here, not from a transform getter as in the other
        // loaders.
        if (StyleUtil.hasText(custom.getTextContent())) {
            applyTextContent(theShape, custom.getTextContent(), context);
        }
        registerShape(custom.getId(), theShape, context);
        return theShape;
    }

    /**
     * ConnectorFactory builds the shape; only visibility and registration are added here.
     */
    private static Shape loadConnectorShape(ShapeCollection shapes, Object shape, StyleCache context) {
        ConnectorElementData connector = TypeChecks.tryCast(shape, ConnectorElementData.class);
        if (connector == null) {
            throw new InvalidOperationException();
        }

        Shape theShape = ConnectorFactory.createConnector(shapes, connector, context);
        applyVisibility(theShape, connector.getLayer(), context);
        registerShape(connector.getId(), theShape, context);
        return theShape;
    }

    /**
     * The group is created and registered before its children are loaded, so its id is in the map
     * before any child id.
     */
    private static Shape loadGroupShape(ShapeCollection shapes, Object shape, StyleCache context) {
        GroupElement groupElement = TypeChecks.tryCast(shape, GroupElement.class);
        if (groupElement == null) {
            throw new InvalidOperationException();
        }

        GroupShape group = (GroupShape) shapes.addGroupShape();
        registerShape(groupElement.getId(), group, context);
        // The group is renamed only when the element name has text.
        if (StyleUtil.hasText(groupElement.getName())) {
            group.setName(groupElement.getName());
        }

        // Children go into the group's own shape collection through loadShape, so children with
        // unknown names are skipped and nested groups recurse.
        for (NamedElement shapeElement : groupElement.getShapes()) {
            loadShape((ShapeCollection) group.getShapes(), shapeElement, context);
        }
        return null;
    }

    /**
     * Reads the element as PolygonElement2 and builds a type-1 auto shape with polygon geometry.
     * Only the style name is applied, with no class or presentation style.
     */
    private static Shape loadTable(ShapeCollection shapes, Object shape, StyleCache context) {
        PolygonElement2 tableElement = TypeChecks.tryCast(shape, PolygonElement2.class);
        if (tableElement == null) {
            throw new InvalidOperationException();
        }

        FloatRectangle bounds = StyleUtil.createBounds(tableElement.getX(), tableElement.getY(), tableElement.getWidth(), tableElement.getHeight()).copy();
        AutoShape theShape = (AutoShape) shapes.addAutoShape(1, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), true);

        AutoShapePathBuilder.addPolygonPath(theShape, tableElement, context);
        applyShapeStyle(theShape, tableElement.getStyleName(), context);
        applyVisibility(theShape, tableElement.getLayer(), context);
        registerShape(tableElement.getId(), theShape, context);
        return theShape;
    }

    /**
     * Populates a text frame with an array of list text boxes.
     *
     * @param textFrame     the target text frame
     * @param propertySrc   the property source adapter
     * @param paragraphList the array of list text boxes
     * @param context       the styles deserialization context
     * @param defaultStyle  the text style scope
     */
    public static void loadTextParagraphs(TextFrame textFrame, SourceAdapter propertySrc, NamedElement[] paragraphList, StyleCache context, TextScope defaultStyle) {
        // Passes null and 0 for the two extra writeParagraphs arguments; everything else is
        // forwarded unchanged.
        TextStyleApplier.writeParagraphs(textFrame, propertySrc, paragraphList, null, 0, context, defaultStyle);
    }

    /**
     * Writes one list element into a text frame: text styles first, then the body paragraphs when
     * present, then the list item runs.
     */
    private static void loadListItem(TextFrame textFrame, SourceAdapter propertiesProviderContext, ListElement listElementData, StyleCache context, int listMode, TextScope defaultStyle) {
        if (propertiesProviderContext == null) {
            throw new ArgumentNullException("propertiesProviderContext");
        }
        if (listElementData == null) {
            throw new ArgumentNullException("listElementData");
        }

        // Text styles are applied for every list item, before any paragraph of it is added.
        TextStyleApplier.applyTextStyles(textFrame, propertiesProviderContext, context);

        // The list style is looked up by the element's style name; a name with no entry yields
        // null, which downstream calls accept.
        ListStyleElement listStyle = context.getListStyles().containsKey(listElementData.getStyleName())
                ? (ListStyleElement) context.getListStyles().get_Item(listElementData.getStyleName())
                : null;

        // The body check here matters because loadParagraphs throws InvalidOperationException when
        // the body is null.
        if (listElementData.getBody() != null) {
            loadParagraphs(textFrame, listElementData, listStyle, context, defaultStyle);
        }

        // The runs are written after the paragraphs, and listMode from resolveListMode tells
        // TextRunWriter how to treat the item.
        TextRunWriter.writeListItemRuns(textFrame, propertiesProviderContext, listElementData, listStyle, listMode, context, defaultStyle);
    }

    /**
     * Loads paragraphs from a list element into a text frame.
     *
     * @param textFrame    the target text frame
     * @param listElement  the list element containing paragraph data
     * @param listStyle    the associated list style, may be null
     * @param styleCache   the styles deserialization context
     * @param defaultStyle the text style scope
     */
    public static void loadParagraphs(TextFrame textFrame, ListElement listElement, ListStyleElement listStyle, StyleCache styleCache, TextScope defaultStyle) {
        if (textFrame == null) {
            throw new ArgumentNullException("textFrame");
        }
        if (listElement == null) {
            throw new ArgumentNullException("listElement");
        }
        if (listElement.getBody() == null) {
            throw new InvalidOperationException();
        }

        // Only "p" children of the body are taken. Each is cast to TextElementContent, so a
        // matching child of another class fails with ClassCastException.
        Object[] bodyChildren = StyleUtil.findElements("p", listElement.getBody().getChildren());
        TextElementContent[] listTextBoxes = new TextElementContent[bodyChildren.length];
        for (int i = 0; i < bodyChildren.length; i++) {
            listTextBoxes[i] = (TextElementContent) bodyChildren[i];
        }

        for (TextElementContent listTextBoxData : listTextBoxes) {
            // A null entry aborts the whole list with InvalidOperationException.
            if (listTextBoxData == null) {
                throw new InvalidOperationException();
            }
            // Each paragraph is created in the frame and styled from the list style and scope. Its
            // portions are then styled with level value 1.
            Paragraph p = TextStyleApplier.createStyledParagraph(textFrame, listTextBoxData, listStyle, styleCache, defaultStyle);
            TextStyleApplier.applyParagraphPortions(p, listStyle, 1, styleCache);
            // After styling, the bullet type is forced to 1 and the bullet character to a space,
            // overriding what the list style set.
            p.getParagraphFormat().getBullet().setType((byte) 1);
            p.getParagraphFormat().getBullet().setChar(' ');
        }
    }

    /**
     * Applies the source's outline styles to a shape if the source has a style name.
     *
     * @param shape    the auto shape
     * @param source   the source adapter
     * @param stylePtr the styles deserialization context
     */
    public static void applyHyperlink(AutoShape shape, SourceAdapter source, StyleCache stylePtr) {
        // Does nothing when the source style name has no text.
        if (StyleUtil.hasText(source.getStyleName())) {
            ShapeStyleApplier.applyOutlineStyles(shape, source, stylePtr);
        }
    }

    /**
     * Applies a shape style if the style name is non-empty.
     *
     * @param shape    the target auto shape
     * @param style    the style name
     * @param dsContext the styles deserialization context
     */
    public static void applyShapeStyle(AutoShape shape, String style, StyleCache dsContext) {
        // Blank or absent style names are skipped, which lets loaders pass optional style getters
        // without checking them.
        if (StyleUtil.hasText(style)) {
            ShapeStyleApplier.applyShapeStyle(shape, style, dsContext);
        }
    }

    /**
     * Applies a picture style if the style name is non-empty.
     *
     * @param frame    the target picture frame
     * @param element  the image element data
     * @param style   the style name
     * @param context the styles deserialization context
     */
    public static void applyPictureStyle(PictureFrame frame, ImageElementData element, String style, StyleCache context) {
        // Picture counterpart of applyShapeStyle; the image element is passed through so the style
        // can use it.
        if (StyleUtil.hasText(style)) {
            ShapeStyleApplier.applyPictureFrameStyle(frame, element, style, context);
        }
    }

    /**
     * Applies visibility to a shape based on its layer settings.
     *
     * @param shape     the shape to apply visibility to
     * @param layerName the layer name
     * @param dsContext the styles deserialization context
     */
    public static void applyVisibility(IShape shape, String layerName, StyleCache dsContext) {
        // The shape is hidden only when the layer name has text, is known in the registry, and the
        // layer's display mode is 4.
        if (!StyleUtil.hasText(layerName)) {
            return;
        }
        if (!dsContext.getStyleRegistry().getLayers().containsKey(layerName)) {
            return;
        }
        LayerElement layer = (LayerElement) dsContext.getStyleRegistry().getLayers().get_Item(layerName);
        if (layer.getDisplayMode() == 4) {
            // Visibility is only ever set to hidden here, never back to visible, so an earlier
            // hidden state stays.
            shape.setHidden(true);
        }
    }

    /**
     * Finds the first text box element in an named element array.
     *
     * @param textBoxList the array of named elements to search
     * @return the first text box element found or null
     */
    public static TextBoxElement findListElement(NamedElement[] textBoxList) {
        // Returns the first element that casts to TextBoxElement. An empty array, or one with no
        // match, returns null because the loop leaves the last failed cast's null.
        TextBoxElement elementData = null;
        for (NamedElement textBox : textBoxList) {
            elementData = TypeChecks.tryCast(textBox.getElement(), TextBoxElement.class);
            if (elementData != null) {
                break;
            }
        }
        return elementData;
    }

    /**
     * Elements without an id add nothing to the context's shapes-by-name map.
     */
    private static void registerShape(String id, Shape shape, StyleCache context) {
        if (StyleUtil.hasText(id)) {
            context.getShapesByName().addItem(id, shape);
        }
    }


    /**
     * Each map entry subclasses this and supplies loadShape and getDelegateId.
     */
    private static abstract class ShapeLoader extends ConversionBase {

        /**
         * Receives the element as Object; each implementation casts it to its own element class.
         */
        public abstract Shape loadShape(ShapeCollection shapes, Object shape, StyleCache context);
    }
}
