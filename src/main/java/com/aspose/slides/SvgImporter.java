/*
 * Converts an SVG document into shapes inside a slide group. renderSvgImage parses the markup,
 * finds the svg root and lets applyViewBox set the base matrix and default size that every later
 * step reads. processChildren then walks the tree depth first, and renderElement passes each
 * visible element to importImage, importPath or a TextSpanWriter; the writer calls back into
 * createTextShape and fillTextPortion. Each shape is placed at the viewport origin plus its
 * transformed coordinates. Fill and stroke come from a solid colour, the first gradient stop or a
 * rasterised pattern. The group, viewport, matrix, default size and current text writer are kept
 * per call, so renderSvgImage has to run before the other steps.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawing.ClipRect;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.drawing.IntSize;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.imaging.ImageGraphics;
import com.aspose.slides.internal.imaging.ImageSnapshot;
import com.aspose.slides.internal.drawing.ImageWrapper;
import com.aspose.slides.internal.svg.CssRegistry;
import com.aspose.slides.internal.svg.DefaultResourceProvider;
import com.aspose.slides.internal.svg.DocumentContext;
import com.aspose.slides.internal.svg.FloatUtil;
import com.aspose.slides.internal.svg.ResourceProvider;
import com.aspose.slides.internal.svg.TransformParser;
import com.aspose.slides.internal.svg.UnitContext;
import com.aspose.slides.internal.svgdom.ElementBase;
import com.aspose.slides.internal.svgdom.StyleFinder;
import com.aspose.slides.internal.svgdom.SvgStyle;
import com.aspose.slides.internal.shapes.ShapeLayout;
import com.aspose.slides.internal.svgpaint.Gradient;
import com.aspose.slides.internal.svgelements.Pattern2;
import com.aspose.slides.internal.svgparser.SvgParser;
import com.aspose.slides.internal.path.PathConverter;
import com.aspose.slides.internal.svgrender.RenderContext;
import com.aspose.slides.internal.svgshapes.PathElement;
import com.aspose.slides.internal.svg.SvgImage2;
import com.aspose.slides.internal.svg.SvgRoot;
import com.aspose.slides.internal.svgtypes.SvgColor;
import com.aspose.slides.internal.svgtypes.ViewBox;
import com.aspose.slides.internal.textlayout.FontSpec;
import com.aspose.slides.internal.textlayout.TextLayout;
import com.aspose.slides.internal.textmetrics.LayoutMetrics;
import com.aspose.slides.internal.textstyle.TextRun;
import com.aspose.slides.internal.utils.NameIndex;
import com.aspose.slides.internal.utils.TypeChecks;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Holds the state of one import: the target group, the root matrix, the size of SVG user space,
 * and the parsing and styling contexts that are shared with the renderers it creates.
 */
class SvgImporter {
	/**
	 * Target group for every shape this importer adds. It is set on each renderSvgImage call, and
	 * the shape-creating methods depend on it.
	 */
	private IGroupShape slideGroup;
	/**
	 * Root matrix from SVG user space to slide coordinates. It starts as identity and is replaced
	 * by applyViewBox. Each element's own transform is combined with a clone of it, so this matrix
	 * itself is never modified by elements.
	 */
	private Matrix2 transform;
    private TransformParser transformParser;
    private UnitContext unitContext;
    private DocumentContext documentContext;
    private ResourceProvider resourceProvider;
    private CssRegistry cssRegistry;
    /**
     * Writer for the current text element. It is created for each "text" element and reused by the
     * "tspan" and "rawText" elements under it.
     */
    private TextSpanWriter elementRenderer;
    /**
     * Slide rectangle given to renderSvgImage. Its X and Y are added to every shape position, and
     * its size drives the root scale.
     */
    private FloatRectangle viewport = new FloatRectangle();
    /**
     * User-space size of the SVG, set by applyViewBox. It also serves as the reference size for
     * transforms, lengths and text.
     */
    private SizeF2 defaultSize = new SizeF2();
    private Dictionary<String, IGenericDictionary<String, String>> classStyles = new Dictionary<String, IGenericDictionary<String, String>>();

    /**
     * The order matters: renderElement switches on the index, so 0 to 2 are text handling, 3 is
     * image, and 4 to 10 all go to importPath.
     */
    private static final NameIndex SHAPE_TAGS = new NameIndex(
            "text", "tspan", "rawText", "image", "rect", "circle", "ellipse",
            "line", "polyline", "polygon", "path");

    public final DocumentContext getDocumentContext() {
        return documentContext;
    }

    public final UnitContext getUnitContext() {
        return unitContext;
    }

    public final CssRegistry getCssRegistry() {
        return cssRegistry;
    }

    public final ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    /**
     * Uses a DefaultResourceProvider to load resources that the document references.
     */
    public SvgImporter() {
        this(new DefaultResourceProvider());
    }

    /**
     * The transform parser is built around the same unitContext instance that applyViewBox later
     * updates with viewBox dimensions.
     */
    public SvgImporter(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
        documentContext = new DocumentContext();
        cssRegistry = new CssRegistry();
        unitContext = new UnitContext();
        transformParser = new TransformParser(unitContext);
        transform = new Matrix2();
    }

    /**
     * A null group or null image makes this a no-op. The image must be an SvgImage, because the
     * cast below has no check. The bounds are copied rather than kept, so the caller's rectangle
     * is not changed.
     */
    public final void renderSvgImage(IGroupShape group, ISvgImage image, FloatRectangle bounds) {
        if (group == null || image == null) {
            return;
        }

        this.slideGroup = group;
        bounds.copyTo(viewport);
        // Parsing also fills documentContext and the style registries, which are read later when
        // fill and stroke references are resolved.
        ElementBase root = parseDocument(((SvgImage) image).getSvgContent()).attributes;
        if (root == null) {
            return;
        }

        // Follows the first child at each level until it reaches an svg element or a leaf. Only
        // the first branch is searched.
        while (!"svg".equals(root.tagName) && root.getChildren().size() > 0) {
            root = root.getChildren().get(0);
        }

        // If no svg element is found, no viewBox is applied: transform stays identity, defaultSize
        // stays empty, and the leaf's children, if any, are still processed.
        if ("svg".equals(root.tagName)) {
            applyViewBox(root);
        }

        processChildren(root);
    }

    /**
     * Depth first and in document order. A parent is rendered before its children, which lets a
     * "text" element create the writer that its tspans use.
     */
    private void processChildren(ElementBase parent) {
        for (int i = 0; i < parent.getChildren().size(); i++) {
            ElementBase child = parent.getChildren().get(i);

            // Children are visited even when renderElement skips the parent as hidden. Each child
            // then checks its own visibility and display attributes.
            if (FloatUtil.isRenderable(child)) {
                renderElement(child);
                processChildren(child);
            }
        }
    }

    private void renderElement(ElementBase element) {
        String visibility = element.attributes.getAttribute("visibility");
        // Hidden, collapsed or display-none elements produce no shape. The match is a prefix
        // comparison through StringUtil.isPrefixEqual.
        if (StringUtil.isPrefixEqual("hidden", visibility, (short) 3) || StringUtil.isPrefixEqual("collapse", visibility, (short) 3) || StringUtil.isPrefixEqual("none", element.attributes.getAttribute("display"), (short) 3)) {
            return;
        }

        // Any other tag index matches no case, so no shape is produced for it.
        switch (SHAPE_TAGS.indexOf(element.tagName)) {
            case 0: {
                // A new writer is created for each text element. This replaces the previous
                // writer, so text state does not carry over from one text element to the next.
                elementRenderer = new TextSpanWriter(this);
                elementRenderer.writeText((com.aspose.slides.internal.textstyle.TextStyle) element, defaultSize.toSize());
                break;
            }
            case 1: {
                // Reuses the writer created by the enclosing "text" element, which processChildren
                // renders first.
                elementRenderer.writeText((com.aspose.slides.internal.textstyle.TextStyle) element, defaultSize.toSize());
                break;
            }
            case 2: {
                // Raw text is written only when its node is a text or tspan element.
                if ("text".equals(element.node.tagName) || "tspan".equals(element.node.tagName)) {
                    elementRenderer.writeTextRun((TextRun) element, defaultSize.toSize());
                }
                break;
            }
            case 3: {
                importImage(element);
                break;
            }

            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10: {
                importPath(element);
                break;
            }
        }
    }

    /**
     * Transforms the given array in place, then makes each point relative to the bounds corner.
     * The returned list holds x and y in turn. For example, a transformed point (10, 20) with
     * bounds at (4, 5) becomes (6, 15), which gives the entries 76200 and 190500.
     */
    private List<Long> convertPointsToEmu(PointF2[] points,
                                          FloatRectangle bounds,
                                          Matrix2 matrix) {
        List list = new List();
        matrix.transformPoints(points);
        for (int i = 0; i < points.length; i++) {
	        // make the point relative to the top-left corner of the bounds
            points[i].setX(points[i].getX() - bounds.getX());
            points[i].setY(points[i].getY() - bounds.getY());
            // 12700 EMU per point
            list.addItem(TypeChecks.roundToLong((points[i].getX() * 12700.0F), 13));
            list.addItem(TypeChecks.roundToLong((points[i].getY() * 12700.0F), 13));
        }
        return list;
    }

    private void importImage(ElementBase element) {
        // Elements that are not SvgImage2, or whose content is itself SVG, are not imported as
        // pictures.
        SvgImage2 renderer = TypeChecks.as(element, SvgImage2.class);
        if (renderer == null || renderer.isSvgImage())
            return;
        // The cloned root matrix, combined with the element's transform, gives the element's full
        // matrix.
        Matrix2 matrix = transform.clone();
        matrix.multiply(transformParser.parseTransform(element.getTransformAttribute(), defaultSize.toSize()));
        try {
            byte[] data = null;
            data = renderer.getData(getResourceProvider());
            if (data == null)
                return;

            PPImage ppimage = new PPImage(data);

            // Only the diagonal entries 0 and 3 and the offset of the matrix are used, so rotation
            // and skew are not applied to the frame. Example: bounds (10, 20, 50, 40), scale 2,
            // offset (5, 5) and viewport at (100, 100) give a frame at (125, 145) of size 100 by
            // 80.
            FloatRectangle bounds = renderer.resolveSize(unitContext, defaultSize.toSize()).clone();
            // The image has no transform of its own, so the element's matrix is applied to its bounds

            slideGroup.getShapes().addPictureFrame(5,
                    viewport.getX() + (bounds.getX() * matrix.toFloatArray()[0]) + matrix.getOffsetX(),
                    viewport.getY() + (bounds.getY() * matrix.toFloatArray()[3]) + matrix.getOffsetY(),
                    bounds.getWidth() * matrix.toFloatArray()[0],
                    bounds.getHeight() * matrix.toFloatArray()[3],
                    ppimage);
        } catch (RuntimeException pe) {
            // an image that cannot be loaded is skipped
        }
    }

    /**
     * Builds a custom-geometry shape for rect, circle, ellipse, line, polyline, polygon and path
     * elements. computeTransform returns geometry only for PathElement instances, so any other
     * element returns early here.
     */
    private void importPath(ElementBase element) {
        if (element == null)
            return;

        Matrix2[] transform_temp = new Matrix2[]{null};
        Geometry geometry = this.computeTransform(element, transform_temp);
        Matrix2 matrix = transform_temp[0];

        if (geometry == null || geometry.getSegmentCount() == 0)
            return;

        // The bounds are measured after transformation. They set the shape's position and size,
        // and they are the origin for the EMU path points.
        FloatRectangle bounds = geometry.getBounds(matrix).clone();

        List<Byte> tempFlags = new List<Byte>();
        List<Long> pathPoints = convertPointsToEmu(geometry.getPoints(), bounds.clone(), matrix);

        // point types: 0 starts a figure, 1 is a line, 3 is a bezier (three points); 0x80 closes the figure
        for (int i = 0; i < geometry.getFlags().length; i++) {
            // The low three bits select the point type. The 0x80 bit is tested separately after
            // the type is handled.
            int flag = (int) (geometry.getFlags()[i] & 0xff) & 7;

            if (flag == 0) {
                tempFlags.addItem((byte) 1);
            }
            if (flag == 1)
                tempFlags.addItem((byte) 2);
            if (flag == 3) {
                tempFlags.addItem((byte) 5);
                // Skips the other two points of the bezier, so the close test below reads the flag
                // of its last point. Example: flags 0, 1, 3, 3, 3|0x80 produce 1, 2, 5, 0.
                i += 2;
            }

            if ((geometry.getFlags()[i] & 0xff & 0x80) != 0)
                tempFlags.addItem((byte) 0);
        }

        // Only matrix entry 0 is passed as the stroke scale, so stroke width follows the
        // horizontal scale.
        IAutoShape autoShape = createStyledShape(bounds.clone(), element, matrix.toFloatArray()[0]);
        GeometryShape geometryShape = (GeometryShape) autoShape;
        GeometryRenderer renderer = geometryShape.getGeometryRenderer();
        renderer.setPathMode(0);
        GeometryPath2 pathFigure = new GeometryPath2(tempFlags, pathPoints);
        // The path's width and height equal the shape's size in EMU, so the EMU points map onto
        // the shape one to one.
        pathFigure.setHeight(TypeChecks.roundToLong((autoShape.getHeight() * 12700.0F), 13));
        pathFigure.setWidth(TypeChecks.roundToLong((autoShape.getWidth() * 12700.0F), 13));
        renderer.setPaths(new GeometryPath2[]{pathFigure});
    }

    /**
     * Adds a shape at the viewport offset plus the bounds, clears its default style, then applies
     * the SVG stroke and fill attributes.
     */
    private IAutoShape createStyledShape(FloatRectangle bounds,
                                         ElementBase element,
                                         float matrixScale) {
        IAutoShape autoShape = slideGroup.getShapes().addAutoShape(5,
                viewport.getX() + bounds.getX(), viewport.getY() + bounds.getY(),
                bounds.getWidth(), bounds.getHeight());
        ((AutoShape) autoShape).clearStyle();
        // The width is parsed with the invariant culture, then multiplied by 0.75 and the matrix
        // scale. Example: "2" with scale 1.5 gives 2.25.
        if (element.attributes.hasAttribute("stroke-width")) {
            autoShape.getLineFormat().setWidth(DoubleHelper.parseDouble(
                    element.attributes.getAttribute("stroke-width"),
                    DefaultFormat.getInvariantCulture()) * 0.75 * matrixScale);
        }

        if (element.attributes.hasAttribute("stroke") && !"none".equals(element.attributes.getAttribute("stroke"))) {
            if (!StringUtil.contains(element.attributes.getAttribute("stroke"), "url")) {
                autoShape.getLineFormat().getFillFormat().setFillType((byte) 1);
                ((ColorFormat) autoShape.getLineFormat().getFillFormat().getSolidFillColor()).setColorInternal(SvgColor.parse(
                        element.attributes.getAttribute("stroke")).getColor().toColor());
            } else {
                // A url() stroke is resolved by reference, and xlink:href links are followed until
                // an element without one is reached. A gradient contributes only the colour of its
                // first stop, as a solid line colour.
                ElementBase colorElement = documentContext.resolveReference(element.attributes.getAttribute("stroke"));

                while (colorElement.attributes.hasAttribute("xlink:href"))
                    colorElement = documentContext.resolveReference(colorElement.attributes.getAttribute("xlink:href"));

                if (TypeChecks.isInstance(colorElement, Gradient.class)) {
                    autoShape.getLineFormat().getFillFormat().setFillType((byte) 1);
                    ((ColorFormat) autoShape.getLineFormat().getFillFormat().getSolidFillColor()).setColorInternal(((com.aspose.slides.internal.svgelements.GradientStop) ((Gradient)
                            colorElement).getStops().get_Item(0)).getStopColor().getColor().toColor());
                }
            }
        }

        // With no fill attribute, the shape gets ArgbColor.getDefault() as a solid fill. "none"
        // leaves the fill unset after clearStyle.
        if (element.attributes.hasAttribute("fill")) {
            if (!"none".equals(element.attributes.getAttribute("fill"))) {
                if (!StringUtil.contains(element.attributes.getAttribute("fill"), "url")) {
                    autoShape.getFillFormat().setFillType((byte) 1);
                    ((ColorFormat) autoShape.getFillFormat().getSolidFillColor()).setColorInternal(SvgColor.parse(
                            element.attributes.getAttribute("fill")).getColor().toColor());
                } else {
                    ElementBase colorElement = documentContext.resolveReference(element.attributes.getAttribute("fill"));

                    while (colorElement.attributes.hasAttribute("xlink:href"))
                        colorElement = documentContext.resolveReference(colorElement.attributes.getAttribute("xlink:href"));

                    if (TypeChecks.isInstance(colorElement, Gradient.class)) {
                        autoShape.getFillFormat().setFillType((byte) 1);
                        ((ColorFormat) autoShape.getFillFormat().getSolidFillColor()).setColorInternal(((com.aspose.slides.internal.svgelements.GradientStop) ((Gradient)
                                colorElement).getStops().get_Item(0)).getStopColor().getColor().toColor());
                    } else if (TypeChecks.isInstance(colorElement,
                            Pattern2.class)) {
                        // A pattern is rendered to an image the size of the shape's frame and used
                        // as a picture fill. If rasterizeToImage returns null, no fill is set.
                        ImageTypes texture = rasterizeToImage((Pattern2) colorElement,
                                ((ShapeFrame) autoShape.getFrame()).getRectangle().clone());

                        if (texture != null) {
                            IPPImage image = ((ImageCollection) autoShape.getPresentation().getImages()).addImage(texture);
                            autoShape.getFillFormat().setFillType((byte) 4);
                            autoShape.getFillFormat().getPictureFillFormat().getPicture().setImage(image);
                            autoShape.getFillFormat().getPictureFillFormat().setPictureFillMode(1);
                        }
                    }
                }
            }
        } else {
            autoShape.getFillFormat().setFillType((byte) 1);
            ((ColorFormat) autoShape.getFillFormat().getSolidFillColor()).setColorInternal(ArgbColor.getDefault().toColor());
        }

        // The fill and stroke opacities are added to the colour transforms in every case,
        // including when the fill or stroke is "none".
        autoShape.getFillFormat().getSolidFillColor().getColorTransform().add(5, ((SvgStyle) element).getFillOpacity());
        autoShape.getLineFormat().getFillFormat().getSolidFillColor().getColorTransform().add(5,
                ((SvgStyle) element).getStrokeOpacity());

        return autoShape;
    }

    /**
     * Runs the passes in this order on one tree: defaults, reference resolution into
     * documentContext, use expansion, class styles, then CSS. The later style lookups read the
     * documentContext filled here.
     */
    private StyleFinder parseDocument(String svg) {
        StyleFinder parser = SvgParser.parse(svg);
        ElementBase root = parser.attributes;
        FloatUtil.applyDefaults(root, false);
        FloatUtil.resolveReferences(root, documentContext, resourceProvider);
        FloatUtil.resolveUses(root, documentContext);
        FloatUtil.applyClassStyles(root, false, classStyles);
        FloatUtil.applyCss(root, resourceProvider, cssRegistry);
        return parser;
    }

	/// <summary>
	/// Applies the view box.
	/// </summary>
	/// <param name="element">The element.</param>
	private void applyViewBox(ElementBase element)
	{
		// size stays 0 by 0 unless the root has a parsed viewBox.
		SizeF2 size = new SizeF2(0.0F, 0.0F);
		String[] d_Temp = null;

		// The raw viewBox text is split here so that its width and height entries can be read
		// below.
		if ((element.attributes.hasAttribute("viewBox")))
		{
			// 1: empty entries are dropped
			d_Temp = StringUtil.split(element.attributes.getAttribute("viewBox"), new String[] { " ", "," }, 1);
		}

		// With a parsed viewBox, defaultSize comes from FloatUtil.resolveViewBox. Without one, it
		// comes from the root's resolved size.
		if (((SvgRoot)element).getViewBox() != null)
		{
			SizeF2[] size_Temp = new SizeF2[] { size };
			FloatUtil.resolveViewBox(element, unitContext, size_Temp, ((SvgRoot)element).getViewBox());
			size_Temp[0].copyTo(size);
			size.copyTo(defaultSize);
		}
		else
			((SvgRoot)element).resolveSize(unitContext, new SizeF2()).getSize().copyTo(defaultSize);

		// The base scale maps user space onto the viewport. Example: a viewport of 200 by 100 with
		// defaultSize 400 by 200 gives 0.5 on both axes.
		transform = new Matrix2(viewport.getWidth() / defaultSize.getWidth(), 0.0F, 0.0F,
			viewport.getHeight() / defaultSize.getHeight(), 0.0F, 0.0F);

		if (element.attributes.hasAttribute("viewBox"))
		{
			String align = "xMidYMid";

			// The extra viewBox matrix is built only when the attribute splits into exactly four
			// entries. Other counts keep only the base scale.
			if (d_Temp.length == 4)
			{
				// Stores the viewBox width and height in unitContext so that later length
				// resolution can use them.
				unitContext.setViewBoxWidth(unitContext.parseLength(d_Temp[2], "viewBox", element));
				unitContext.setViewBoxHeight(unitContext.parseLength(d_Temp[3], "viewBox", element));

				Matrix2 matrix = new Matrix2();
				ViewBox viewBox = ((SvgRoot)element).getViewBox();

				SizeF2 targetSizeLiteral = new SizeF2((float)MathHelper.ceiling(size.getWidth()), (float)
					MathHelper.ceiling(size.getHeight()));
				// The root's resolved rectangle is aligned into a target rectangle at the origin,
				// following preserveAspectRatio. The ratio and position that result give the scale
				// and offset below.
				FloatRectangle sourceRect = ((SvgRoot)element).resolveSize(unitContext, size.toSize()).clone();
				SizeF2 targetSize = (viewBox != null ? viewBox.transform(unitContext).getSize() : targetSizeLiteral).toSize();
				FloatRectangle scaledSource = FloatUtil.alignViewBox(((SvgRoot)element).getPreserveAspectRatio(),
					new FloatRectangle(PointF2.ZERO.clone(), targetSize.toSize()), sourceRect.clone()).clone();

				// matrix order 1: append
				if (viewBox != null)
					matrix.translate(-viewBox.transform(unitContext).getX(), -viewBox.transform(unitContext).getY(), 1);

				// Example: scaledSource 300 wide with targetSize 600 gives an x scale of 0.5.
				matrix.scale(scaledSource.getWidth() / targetSize.getWidth(), scaledSource.getHeight() / targetSize.getHeight(), 1);
				matrix.translate(scaledSource.getX(), scaledSource.getY(), 1);
				transform.multiply(matrix, 1);
			}
		}
	}

	/**
	 * Returns the element's matrix through transformMatrix[0] as a clone, so callers can change it
	 * freely. It returns path geometry only for PathElement, and null otherwise.
	 */
	private Geometry computeTransform(ElementBase element, Matrix2[] transformMatrix)
	{
		Matrix2 matrix = transform.clone();
		matrix.multiply(transformParser.parseTransform(element.getTransformAttribute(), defaultSize.toSize()));
		transformMatrix[0] = matrix.clone();

		if (TypeChecks.isInstance(element, PathElement.class))
			return PathConverter.buildPath(((PathElement)element).getPath(unitContext, defaultSize.toSize()));

		return null;
	}

	/**
	 * Creates a 1-by-1 text box for one text run. The text frame settings chosen here let the box
	 * take its size from the portion added in fillTextPortion.
	 */
	final AutoShape createTextShape(TextSpanWriter writer, ElementBase element, String text, FontSpec fontSpec,
		TextLayout layout)
	{
        Matrix2[] transform_temp = new Matrix2[]{null};
		// Only the matrix is needed here, so the returned geometry is ignored.
		computeTransform(element, transform_temp);
		Matrix2 matrix = transform_temp[0];

		// Rotation in degrees, negated, from atan2 of entries 2 and 0. Example: entry 0 = 0 and
		// entry 2 = 1 give atan2 = π/2, so the rotation is -90.
		float rotation = -(float)(((MathHelper.atan2(matrix.toFloatArray()[2], matrix.toFloatArray()[0]) * 180.0) / 3.141592653589793));
        // The writer's pen position with the baseline subtracted, so the transformed point is the
        // top of the line rather than the baseline.
        PointF2[] p_temp = new PointF2[]{new PointF2(
				writer.getCurrentX(),
				writer.getCurrentY()
				- ((LayoutMetrics)layout).getMetrics().getBaseline())};

        matrix.transformPoints(p_temp);
		IAutoShape shape = slideGroup.getShapes().addAutoShape(5, viewport.getX() + p_temp[0].getX(),
			viewport.getY() + p_temp[0].getY(), 1.0F, 1.0F);
		// Subtracting the effective left and top margins moves the text itself, not the frame
		// edge, onto the computed point.
		shape.setX(shape.getX() - (float)shape.getTextFrame().getTextFrameFormat().getEffective().getMarginLeft());
		shape.setY(shape.getY() - (float)shape.getTextFrame().getTextFrameFormat().getEffective().getMarginTop());
		((AutoShape)shape).clearStyle();
		shape.setRotation(rotation);
		shape.getTextFrame().getTextFrameFormat().setAnchoringType((byte) 0);
		shape.getTextFrame().getTextFrameFormat().setAutofitType((byte) 2);
		shape.getTextFrame().getTextFrameFormat().setWrapText((byte) 0);
		shape.getTextFrame().getParagraphs().get_Item(0).getParagraphFormat().setAlignment(0);
		// The first paragraph's portions are cleared, so it holds only the portion that
		// fillTextPortion adds.
		shape.getTextFrame().getParagraphs().get_Item(0).getPortions().clear();
		fillTextPortion(shape, writer, element, text, fontSpec, layout);
		return (AutoShape)shape;
	}

	/**
	 * Adds one styled portion to the shape's first paragraph. It recomputes the element matrix, so
	 * it can also add further runs to an existing shape.
	 */
	final void fillTextPortion(IAutoShape shape, TextSpanWriter writer, ElementBase element, String text,
		FontSpec fontSpec, TextLayout layout)
	{
        Matrix2[] transform_temp = new Matrix2[]{null};
		computeTransform(element, transform_temp);
		Matrix2 matrix = transform_temp[0];

		Portion portion = new Portion();
		IPortionFormat f = portion.getPortionFormat();
		f.setLatinFont(new FontData(fontSpec.fontFamily));

		double angle = MathHelper.atan2(matrix.toFloatArray()[2], matrix.toFloatArray()[0]);
		float rotation = -(float)(angle * 180.0 / 3.141592653589793);
		float fontHeight = fontSpec.fontSize;
		// Matrix entry 0 is the default font scale. For a rotated matrix it also holds the cosine,
		// so the block below derives the scale differently.
		float trMatrix = matrix.toFloatArray()[0];
		if (element.getTransformAttribute() != null)
		{
			// take the scale out of a rotated matrix
			Matrix2 rotationMatrix = new Matrix2();
			rotationMatrix.rotate(rotation);
			// When the pure rotation's entry 1 is not zero after rounding, the scale is the
			// matrix's entry 1 divided by the rotation's entry 1, rounded to two places. Example:
			// 0.84 / 0.42 gives 2.0. For no rotation, or when that entry rounds to zero, entry 0
			// is kept.
			if (MathHelper.round(rotationMatrix.toFloatArray()[1], 2) != 0.0)
				trMatrix = (float)MathHelper.round(matrix.toFloatArray()[1]
					/ rotationMatrix.toFloatArray()[1], 2);
		}

		f.setFontHeight(fontHeight * trMatrix);
		applyTextStyle((PortionFormat)f, element, fontSpec, matrix.toFloatArray()[0]);
		portion.setText(text);

		// The size is measured before the portion is added, so the growth caused by autofit can be
		// measured afterwards.
		float widthBefore = shape.getWidth(), heightBefore = shape.getHeight();
		shape.getTextFrame().getParagraphs().get_Item(0).getPortions().add(portion);

		// A rotated box grows about its centre, so half of the growth is shifted along the angle.
		// Example: growth of 40 by 10 at an angle of π/2 leaves x unchanged and moves y up by 5.
		if (rotation != 0.0F)
		{
			float widthAfter = shape.getWidth(), heightAfter = shape.getHeight();
			float compensationX = (widthAfter - widthBefore) / 2.0f;
			float compensationY = (heightAfter - heightBefore) / 2.0f;
			shape.setX(shape.getX() + compensationX * (float)MathHelper.cos(angle));
			shape.setY(shape.getY() - compensationY * (float)MathHelper.sin(angle));
		}
	}

	/**
	 * Same stroke and fill rules as createStyledShape, applied to a text portion. It then adds
	 * font style flags and spacing taken from the FontSpec.
	 */
	private void applyTextStyle(PortionFormat portionFormat, ElementBase element, FontSpec spec,
		float matrixScale)
	{
		if (element.attributes.hasAttribute("stroke-width"))
			portionFormat.getLineFormat().setWidth(DoubleHelper.parseDouble(element.attributes.getAttribute("stroke-width"),
				DefaultFormat.getInvariantCulture()) * 0.75 * matrixScale);

		if (element.attributes.hasAttribute("stroke") && !"none".equals(element.attributes.getAttribute("stroke")))
		{
			if (!StringUtil.contains(element.attributes.getAttribute("stroke"), "url"))
			{
				portionFormat.getLineFormat().getFillFormat().setFillType((byte) 1);
				((ColorFormat)portionFormat.getLineFormat().getFillFormat().getSolidFillColor()).setColorInternal(SvgColor.parse(
					element.attributes.getAttribute("stroke")).getColor().toColor());
			}
			else
			{
				ElementBase colorElement = documentContext.resolveReference(element.attributes.getAttribute("stroke"));

				while (colorElement.attributes.hasAttribute("xlink:href"))
					colorElement = documentContext.resolveReference(colorElement.attributes.getAttribute("xlink:href"));

				if (TypeChecks.isInstance(colorElement, Gradient.class))
				{
					portionFormat.getLineFormat().getFillFormat().setFillType((byte) 1);
					((ColorFormat)portionFormat.getLineFormat().getFillFormat().getSolidFillColor()).setColorInternal(((com.aspose.slides.internal.svgelements.GradientStop)((Gradient)
						colorElement).getStops().get_Item(0)).getStopColor().getColor().toColor());
				}
			}
		}

		if (element.attributes.hasAttribute("fill"))
		{
			if (!"none".equals(element.attributes.getAttribute("fill")))
			{
				if (!StringUtil.contains(element.attributes.getAttribute("fill"), "url"))
				{
					portionFormat.getFillFormat().setFillType((byte) 1);
					((ColorFormat)portionFormat.getFillFormat().getSolidFillColor()).setColorInternal(SvgColor.parse(
						element.attributes.getAttribute("fill")).getColor().toColor());
				}
				else
				{
					ElementBase colorElement = documentContext.resolveReference(element.attributes.getAttribute("fill"));

					while (colorElement.attributes.hasAttribute("xlink:href"))
						colorElement = documentContext.resolveReference(colorElement.attributes.getAttribute("xlink:href"));

					if (TypeChecks.isInstance(colorElement, Gradient.class))
					{
						portionFormat.getFillFormat().setFillType((byte) 1);
						((ColorFormat)portionFormat.getFillFormat().getSolidFillColor()).setColorInternal(((com.aspose.slides.internal.svgelements.GradientStop)((Gradient)
							colorElement).getStops().get_Item(0)).getStopColor().getColor().toColor());
					}
				}
			}
		}
		else
		{
			portionFormat.getFillFormat().setFillType((byte) 1);
			((ColorFormat)portionFormat.getFillFormat().getSolidFillColor()).setColorInternal(ArgbColor.getDefault().toColor());
		}

		// Only these exact style values are matched. Any other value sets nothing here, although
		// the underline and strikethrough flags below still apply.
		switch (spec.getStyle())
		{
			case 1: portionFormat.setFontBold((byte) 1); break;
			case 2: portionFormat.setFontItalic((byte) 1); break;
			case 3: portionFormat.setFontBold((byte) 1); portionFormat.setFontItalic((byte) 1); break;
			case 4: portionFormat.setFontUnderline((byte) 2); break;
			case 8: portionFormat.setStrikethroughType((byte) 1); break;
			default: break;
		}

		if (spec.underline)
			portionFormat.setFontUnderline((byte) 2);

		if (spec.strikethrough)
			portionFormat.setStrikethroughType((byte) 1);

		// Spacing is always copied, including a zero value.
		portionFormat.setSpacing(spec.spacing);
	}

	//Gets the size of the pattern, renders it and converts to the texture
	private ImageTypes rasterizeToImage(Pattern2 pattern, FloatRectangle bounds)
	{
		pattern.resolveHref(documentContext);
		// Pattern units of 1 switch unitContext's percent mode while width and height are
		// resolved. The previous mode is put back right after.
		boolean legacyPercent = pattern.getPatternUnits() == 1;
		int active_percentMode_Temp = unitContext.percentMode;
		unitContext.percentMode = legacyPercent ? 1 : 0;
		// Lengths are resolved against the shape bounds, with defaults supplied by
		// resolveLengthWithDefault.
		float w = unitContext.resolveLengthWithDefault(pattern.getWidth(), "width", pattern, bounds.getSize().toSize());
		float h = unitContext.resolveLengthWithDefault(pattern.getHeight(), "height", pattern, bounds.getSize().toSize());
		unitContext.percentMode = active_percentMode_Temp;

		// A pattern whose width and height are both effectively zero yields null, and the caller
		// then leaves the shape's fill unset.
		if (MathHelper.abs(w) < 0.001 && MathHelper.abs(h) < 0.001)
		{
			return null;
		}

		ViewBox viewBox = pattern.getViewBox();
		boolean hasViewBox = viewBox != null;
		// With a viewBox, the pattern content is clipped to the viewBox rectangle. Otherwise the
		// shape bounds serve as the reference.
		FloatRectangle clipBounds = (hasViewBox ? viewBox.transform(unitContext) : bounds).clone();
		Matrix2 originalTransform = new Matrix2();

		try
		{
			boolean userSpaceOnUse = pattern.getPatternContentUnits() == 1;

			// Three cases: a viewBox maps its rectangle onto w by h; content units of 1 scale by
			// the bounds size; otherwise content is scaled by bounds over tile size, and the tile
			// grows by 1.3333334.
			if (hasViewBox)
			{
				originalTransform.scale(w / clipBounds.getWidth(), h / clipBounds.getHeight());
				originalTransform.translate(-clipBounds.getX(), -clipBounds.getY());
			}
			else if (userSpaceOnUse)
			{
				originalTransform.scale(bounds.getWidth(), bounds.getHeight());
			}
			else
			{
				originalTransform.scale(clipBounds.getWidth() / w, clipBounds.getHeight() / h);
				w *= 1.3333334F;
				h *= 1.3333334F;
			}

			// Tile pixel sizes use round-half-to-even, so 2.5 becomes 2 and 3.5 becomes 4.
			ImageWrapper result = new ImageWrapper(new IntSize(TypeChecks.roundToInt(Double.valueOf(MathHelper.roundToEven(w)), 14),
				TypeChecks.roundToInt(Double.valueOf(MathHelper.roundToEven(h)), 14)));

			ImageGraphics graphics = ImageGraphics.fromImage(result);

			try
			{
				graphics.setTransform(originalTransform);
				graphics.setSmoothingMode(2);
				graphics.setCompositingQuality(2);

				if (hasViewBox)
					graphics.setClip(new ClipRect(clipBounds.clone()));

				// Renders the pattern subtree with a fresh RenderContext that shares this
				// importer's documents, units, CSS, parser and resources.
				ShapeLayout.renderTree(new RenderContext(graphics, null, documentContext, unitContext, cssRegistry, transformParser,
					resourceProvider), pattern, bounds.getSize().toSize());
			}
			finally
			{
				if (graphics != null)
					graphics.dispose();
			}

			ImageSnapshot original = new ImageSnapshot(result);
			// A second image the size of the shape bounds receives the tile, drawn into a
			// rectangle that covers the whole shape. The picture fill then matches the frame.
			ImageWrapper clipped = new ImageWrapper(new IntSize(TypeChecks.roundToInt(Double.valueOf(MathHelper.roundToEven(bounds.getWidth())), 14),
				TypeChecks.roundToInt(Double.valueOf(MathHelper.roundToEven(bounds.getHeight())), 14)));
			graphics = ImageGraphics.fromImage(clipped);

			try
			{
				graphics.drawImage(original, new FloatRectangle(new PointF2(), bounds.getSize().toSize()));
			}
			finally
			{
				if (graphics != null)
					graphics.dispose();
			}

			// Both graphics objects are disposed in finally blocks before this returns. The matrix
			// is disposed in the outer finally block.
			return clipped.getImage();
		}
		finally
		{
			if (originalTransform != null)
				originalTransform.dispose();
		}
	}
}
