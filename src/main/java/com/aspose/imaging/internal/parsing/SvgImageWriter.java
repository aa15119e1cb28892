/*
 * Turns a tree of page nodes (canvases, path figures, Bézier and polyline segments, text items and
 * raster images) into the text of one SVG document. exportSvg creates a fresh writer, and buildSvg
 * may first mirror the tree vertically with FlipYVisitor. It then sends each non-empty top-level
 * canvas through writeShape, which recurses into writeFigure, writeText, writeImageElement and the
 * segment writers. Gradients, patterns, masks and clip paths pile up in the instance field
 * defsContent, and font faces go into a CssBuilder. Both are emitted before the shapes, so the
 * shapes must be built first. An optional ElementHandler2 can turn embedded images and fonts into
 * links and post-process the final text.
 */
package com.aspose.imaging.internal.parsing;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.ElementVisitor;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.BezierCurve2;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.internal.tiff.TiffFrameInfo;
import com.aspose.imaging.internal.tiff.FrameInfoReader;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.ThreadStatic;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.core.CharInfo;
import com.aspose.imaging.internal.collections.ListBuffer;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.svgwriter.SvgBuilder;
import com.aspose.imaging.internal.svgwriter.CssBuilder;
import com.aspose.imaging.internal.svgwriter.SvgStyle;
import com.aspose.imaging.internal.fonts.SvgNode;
import com.aspose.imaging.internal.raster.ColorConverter;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.system.Threading.Thread;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class SvgImageWriter
{
	/**
	 * Per-thread counter used for the root element's id. initialValue makes each thread start at
	 * 0, and buildSvg sets it back to 0 when it finishes.
	 */
	@ThreadStatic
	private static final ThreadLocal<Integer> idCounter = new ThreadLocal<Integer>()
	{
			protected Integer initialCounter()
			{
				return 0;
			}

			@Override
			protected Integer initialValue()
			{
				return initialCounter();
			}
	};
	private static final boolean debugMode = false;
	/**
	 * Maps the extensions "ttf" and "woff" to indexes 0 and 1. writeText treats index 1 as a WOFF
	 * font and any other result as TrueType.
	 */
	private static final StringIndexMap fontExtensions = new StringIndexMap("ttf", "woff");

	public static int getIdCounter()
	{
		return idCounter.get();
	}

	public static void setIdCounter(int value)
	{
		idCounter.set(value);
	}

	/**
	 * Optional callback for images, pattern tiles, fonts and the final text. When it is null,
	 * images are always inlined as base64 and fonts are never added to the CSS.
	 */
	private ElementHandler2 imageExporter = null;
	/**
	 * Numbers the suggested file names svg_img1.png, svg_img2.png and so on. It belongs to one
	 * writer instance, so every export starts again at 1.
	 */
	private int imageCounter = 0;

	/**
	 * Builds the SVG text and, when a handler is given, returns whatever the handler's readText
	 * makes of the ASCII bytes of that text, tagged "svg", instead of the raw string.
	 */
	public static String exportSvg(PageSegment image, boolean flipY, ElementHandler2 imageExporter,
			boolean exportTextsAsPathes)
	{
		SvgImageWriter svgWriter = new SvgImageWriter();
		svgWriter.imageExporter = imageExporter;
		String svgString = svgWriter.buildSvg(image, flipY, exportTextsAsPathes);
		if (imageExporter != null)
			return imageExporter.readText(AsciiEncoding2.getInstance().getBytes(svgString), "svg");
		else
			return svgString;
	}

	/**
	 * Handler-free variant: images are embedded inline, no font faces are written and the raw SVG
	 * string is returned.
	 */
	public static String exportSvg(PageSegment image, boolean flipY, boolean exportTextsAsPathes)
	{
		SvgImageWriter svgWriter = new SvgImageWriter();
		return svgWriter.buildSvg(image, flipY, exportTextsAsPathes);
	}

	public static void resetIdCounter()
	{
		setIdCounter(0);
	}

	/**
	 * Changes shared state: it can mutate the input tree (Y flip, default canvas transforms), the
	 * thread's culture and the thread-local id counter. The finally block restores or resets all
	 * of these even when writing fails.
	 */
	private String buildSvg(PageSegment image, boolean flipY, boolean exportTextsAsPathes)
	{
		CultureInfo oldCulture = null;
		try
		{
			oldCulture = Thread.getCurrentThread().getCurrentCulture();
			// Invariant culture keeps the numbers formatted below in one fixed style whatever the
			// thread's locale, for example a dot as decimal separator.
			Thread.getCurrentThread().setCurrentCulture(CultureInfo.getInvariantCulture());

			if (flipY)
				image.accept(new FlipYVisitor());

			float imageWidth = image.getRoundedWidth();
			float imageHeight = image.getRoundedHeight();
			// Ratio between rounded and exact size. For example, a width of 100.6 with a rounded
			// width of 101 gives about 1.004. It is applied to the first layer so the content
			// fills the rounded viewport.
			float sxGlob = image.getRoundedWidth() / image.getWidth();
			float syGlob = image.getRoundedHeight() / image.getHeight();

			TextBuilder result = new TextBuilder();
			result.append("<?xml version=\"1.0\" standalone=\"no\"?>\n");
			result.append(
					"<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.0//EN\" \"http://www.w3.org/TR/2001/REC-SVG-20010904/DTD/svg10.dtd\">\n");
			result.append("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" id=\"body_");
			// Reads the counter and adds one. Since the finally block resets the counter to 0, an
			// export on a thread normally gets id body_1, unless setIdCounter was called before.
			int bodyId = getIdCounter() + 1;
			setIdCounter(bodyId);
			result.append(bodyId).append("\"");
			result.appendFormat(" width=\"{0}\"", new Object[] {Float.valueOf(imageWidth)});
			result.appendFormat(" height=\"{0}\"", new Object[] {Float.valueOf(imageHeight)});
			result.append(">\n");
			SvgBuilder shapesBuilder = new SvgBuilder();
			int depth = 0;
			CssBuilder cssBuilder = new CssBuilder();
			int imageChildrenCount = image.getChildCount();
			boolean transformInit = true;
			// Only direct CanvasElement children that have children are written. Any other kind of
			// top-level node is skipped.
			for (int childNodeIndex = 0; childNodeIndex < imageChildrenCount; childNodeIndex++)
			{
				if (image.getChild(childNodeIndex) instanceof CanvasElement)
				{
					CanvasElement canvas = (CanvasElement) image.getChild(
							childNodeIndex);
					if (canvas.getChildCount() != 0)
					{
						Matrix2 layerMatrix = null;
						// only the first non-empty layer gets the global scale
						if (transformInit)
						{
							// A missing transform is stored on the canvas itself, so the input
							// tree is changed. The copy keeps the global scale out of the canvas's
							// own matrix.
							if (canvas.getTransform() == null)
								canvas.setTransform(new Matrix2());
							layerMatrix = canvas.getTransform().copy();
							layerMatrix.scale(sxGlob, syGlob, 1);
							transformInit = false;
						}
						shapesBuilder.append(writeShape(image, canvas, depth, exportTextsAsPathes,
								cssBuilder, layerMatrix));
					}
				}
			}
			// Building the shapes fills cssBuilder and defsContent, so the style and defs blocks
			// are only complete after this point, even though they come first in the output.
			String shapes = shapesBuilder.build();
			String css = cssBuilder.build();
			if (!StringUtils2.isNullOrEmpty(css))
			{
				result.appendLine("<style>");
				result.append(css);
				result.appendLine("</style>");
			}
			if (!StringUtils2.isNullOrEmpty(defsContent))
			{
				result.append("\n<defs>\n");
				result.append(defsContent);
				result.append("</defs>\n");
			}
			result.append(shapes);
			result.append("\n</svg>");

			return result.toString();
		}
		finally
		{
			// Resetting the accumulated defs and the clip counter stops a later call on the same
			// instance from reusing old definitions or ids.
			defsContent = StringUtils2.EMPTY;
			clipPathId = 0;

			if (oldCulture != null)
				Thread.getCurrentThread().setCurrentCulture(oldCulture);

			setIdCounter(0);
		}
	}

	/**
	 * Returns four spaces per level. For example, depth 2 gives eight spaces and depth 0 gives an
	 * empty string.
	 */
	private static String indent(int depth)
	{
		String result = StringUtils2.EMPTY;
		for (int level = 0; level < depth; level++)
		{
			result = StringUtils2.concat(result, "    ");
		}
		return result;
	}

	/**
	 * Crops by drawing the source at minus the rectangle's origin onto a bitmap the size of the
	 * rectangle. For bounds (10, 20, 50, 40), a 50×40 bitmap gets the source drawn at (-10, -20).
	 */
	static Bitmap createTransformedImage(Bitmap bitmap, RectangleD bounds)
	{
		Bitmap result = new Bitmap(Base64Encoder.toInt32(Float.valueOf(bounds.getWidth())),
				Base64Encoder.toInt32(Float.valueOf(bounds.getHeight())));
		GraphicsRenderer.fromImage(result).drawImage(bitmap, -bounds.getX(), -bounds.getY());
		return result;
	}

	/**
	 * Writes an image element whose pixels are always PNG, either inlined as a data URI or linked
	 * through the handler. Position comes from the page's context and size from its color space.
	 */
	private String writeImageElement(RasterPage image, int depth)
	{
		Bitmap imageBitmap = null;

		final BaseImage img = BaseImage.load(new MemoryStream(image.getData()));
		try
		{
			// WMF and EMF metafiles are rasterized into a Bitmap at their own pixel size. Any
			// other loaded image is cast to Bitmap directly.
			if (ImageFormat.getWmf().equals(img.getFormat())
					|| ImageFormat.getEmf().equals(img.getFormat()))
			{
				imageBitmap = new Bitmap(img, img.getWidth(), img.getHeight());
			}
			else
			{
				imageBitmap = (Bitmap) img;
			}

			TextBuilder result = new TextBuilder(StringUtils2.format("\n{0}<image ", new Object[] {indent(depth)}));

			float nImgWidth = image.getColorSpace().getWidth();
			float nImgHeight = image.getColorSpace().getHeight();

			result.append(StringUtils2.format(" x=\"{0:G}\" y=\"{1:G}\"", new Object[] {Float.valueOf(image.getContext().getX()),
					Float.valueOf(image.getContext().getY())}));

			byte[] imageData;
			TiffMargins margins = image.getInfo();
			// When non-empty margins are present, only the inner region is kept: the image bounds
			// are shrunk by the margins, then cropped and re-encoded as PNG.
			if (margins != null && !margins.isEmpty())
			{
				final RectangleD rect = img.getBounds(new int[] {2});
				margins.applyToRectF(rect).copyTo(rect);
				final Bitmap subImage = createTransformedImage(imageBitmap, rect);
				try
				{
					final MemoryStream stream = new MemoryStream();
					subImage.save(stream, ImageFormat.getPng());
					imageData = stream.toArray();
				}
				finally
				{
					subImage.dispose();
				}
			}
			else if (ImageFormat.getPng().equals(img.getFormat()))
			{
				// PNG data without margins is passed through byte for byte, with no decode and
				// re-encode.
				imageData = image.getData();
			}
			else
			{
				final MemoryStream stream = new MemoryStream();
				imageBitmap.save(stream, ImageFormat.getPng());
				imageData = stream.toArray();
			}

			// One-element array used as an out flag. The handler may set it to false to ask for a
			// link instead of inline data.
			boolean[] embedImage = new boolean[] {true};
			if (imageExporter != null)
			{
				// The handler gets the PNG bytes, the kind value 1 and a suggested name. It
				// returns the link used when it turns embedding off.
				String link = imageExporter.readSegment(imageData, 1,
						StringUtils2.concat(new String[] {"svg_img", IntFormatter.format(++imageCounter), ".png"}),
						embedImage);
				if (embedImage[0])
				{
					result.append(" xlink:href=\"data:image/");
					result.append("png");
					result.append(";base64,");
					result.append(StringUtils2.concat(new String[] {Base64Encoder.toBase64String(imageData), "\""}));
				}
				else
					result.append(" xlink:href=").append("\"").append(link).append("\"");
			}
			else
			{
				result.append(" xlink:href=\"data:image/");
				result.append("png");
				result.append(";base64,");
				result.append(StringUtils2.concat(new String[] {Base64Encoder.toBase64String(imageData), "\""}));
			}

			result.append(StringUtils2.format(" width=\"{0:G}\" height=\"{1:G}\"", new Object[] {Float.valueOf(nImgWidth),
					Float.valueOf(nImgHeight)}));
			result.append("/>");
			return result.toString();
		}
		finally
		{
			// Disposes the bitmap that was used. For non-metafile input this is the loaded image
			// itself, because of the cast above.
			if (imageBitmap != null)
				imageBitmap.dispose();
		}
	}

	/**
	 * Id of the most recently written clip path. It is incremented before each write, so callers
	 * read it right after writeClipPath to reference that clip.
	 */
	private int clipPathId = 0;

	/**
	 * Appends a clipPath definition to defsContent. It holds only the clip figure's geometry: no
	 * stroke or fill, with clip-rule evenodd. It uses ids 1, 2, 3… within one export.
	 */
	private void writeClipPath(int depth, PageSegment image, PathElement elt)
	{
		clipPathId++;
		defsContent = StringUtils2
				.concat(defsContent, StringUtils2.format("{0}<clipPath  id=\"{1}\">\n",
						new Object[] {indent(depth + 1), Integer.valueOf(clipPathId)}));
		String clipPathText = writeFigure(image, elt, false, depth + 2, true, null);
		defsContent = StringUtils2.concat(defsContent, clipPathText);
		defsContent = StringUtils2.concat(defsContent, StringUtils2.format("{0}</clipPath>\n", new Object[] {indent(depth + 1)}));
	}

	/**
	 * Writes a canvas as an SVG group and recurses into its children. A non-null initialMatrix
	 * replaces the canvas's own transform, which is how the first top-level layer gets the global
	 * scale. A clip, when present, goes into defs before the group opens, so its id can be placed
	 * on the group.
	 */
	private String writeShape(PageSegment image, CanvasElement canvas, int depth,
			boolean exportTextsAsPathes, CssBuilder cssBuilder, Matrix2 initialMatrix)
	{
		if (canvas.getChildCount() == 0)
			return StringUtils2.EMPTY;
		if (canvas.getClip() != null)
		{
			writeClipPath(depth, image, canvas.getClip());
		}

		SvgBuilder result = new SvgBuilder();

		result.newLine().indent(depth).startGroup();

		if (initialMatrix != null)
			result.appendTransform(initialMatrix);
		else if (canvas.getTransform() != null)
			result.appendTransform(canvas.getTransform());
		if (canvas.getClip() != null)
		{
			result.append(StringUtils2.format(" clip-path=\"url(#{0})\" ", new Object[] {Integer.valueOf(clipPathId)}));
		}
		result.closeStartTag();
		int childNodeCount = canvas.getChildCount();
		for (int nodeId = 0; nodeId < childNodeCount; nodeId++)
		{
			PageNode node = canvas.getChild(nodeId);

			if (ValueConverter.isInstance2(node, BezierSegment2.class))
			{
				result.append(writePathElement(nodeId, (BezierSegment2) node, depth + 1));
			}
			if (ValueConverter.isInstance2(node, PathElement.class))
			{
				result.append(writeFigure(image, (PathElement) node, true, depth + 1, false, cssBuilder));
			}
			if (ValueConverter.isInstance2(node, PolyLineSegment.class))
			{
				result.append(writePolyline((PolyLineSegment) node, depth + 1));
			}
			if (ValueConverter.isInstance2(node, TextItem.class))
			{
				TextItem textEntry = (TextItem) node;

				// In text-as-path mode, the glyph outlines built by PathElement.fromText are
				// placed at the text box. The vertical shift is the box top plus the ascent minus
				// the outline's current Y offset. For example, y 10, ascent 8 and offset 3 give
				// 15.
				if (exportTextsAsPathes)
				{
					PathElement textFigure = PathElement.fromText(textEntry.getText(),
							textEntry.getFont(),
							textEntry.getFillPaint(),
							textEntry.getOutlinePaint());
					int pathElementCount = textFigure.getChildCount();
					for (int pathNodeIndex = 0; pathNodeIndex < pathElementCount; pathNodeIndex++)
					{
						PageNode pathNode = textFigure.getChild(pathNodeIndex);
						if (ValueConverter.isInstance2(pathNode, PathElement.class))
						{
							PathElement element = (PathElement) pathNode;
							element.getTransform().translate(
									textEntry.getBounds().getX(),
									(textEntry.getBounds().getY() + textEntry.getFont().getAscent()) -
											element.getTransform().getOffsetY(),
									1);
							result.append(writeFigure(image, element, true, depth + 1, false, cssBuilder));
						}
					}
				}
				else
				{
					// Otherwise a real text element is written. The handler is passed on so the
					// font can be embedded or linked once per family.
					result.append(writeText(textEntry, depth + 1, imageExporter, cssBuilder));
				}
			}
			if (ValueConverter.isInstance2(node, CanvasElement.class))
			{
				// Nested canvases never get an initial matrix, so they use only their own
				// transform.
				result.append(writeShape(image, (CanvasElement) canvas.getChild(nodeId),
						depth + 1, exportTextsAsPathes, cssBuilder, null));
			}
			if (ValueConverter.isInstance2(node, RasterPage.class))
			{
				result.append(writeImageElement(
						(RasterPage) node,
						depth + 1));
			}
		}

		result.newLine().indent(depth).endElement();

		return result.build();
	}

	/**
	 * Writes a loose Bézier segment as its own path with a fixed black, one-unit stroke and no
	 * fill attribute.
	 */
	private static String writePathElement(int number, BezierSegment2 arg, int depth)
	{
		TextBuilder result = new TextBuilder(StringUtils2.format("\n{0}<path d=\"", new Object[] {indent(depth)}));
		result.append(StringUtils2.concat(new String[] {buildPathData(number, arg), "\""}));
		result.append(" stroke=\"black\" stroke-width=\"1\"");
		result.append(" />\n");
		return result.toString();
	}

	private static float normalizeCoordinate(float coord)
	{
		return coord;
	}

	/**
	 * Whether this segment is at index 0 of its parent is passed to appendBezier as its last flag.
	 * The first segment and later ones are therefore written differently.
	 */
	private static String buildPathData(int number, BezierSegment2 arg)
	{
		SvgBuilder result = new SvgBuilder();
		BezierCurve2 curve = arg.getCurve();
		result.appendBezier(curve.getStartPoint(), curve.getFirstControlPoint(), curve.getSecondControlPoint(),
				curve.getEndPoint(), number != 0);
		return result.build();
	}

	/**
	 * Builds the d attribute from the figure's children. Curve children add all their Bézier and
	 * polyline segments and end with "z" when closed. Bézier or polyline segments placed directly
	 * under the figure are added the same way, using their own index.
	 */
	private static String buildPath(PathElement arg)
	{
		TextBuilder result = new TextBuilder(StringUtils2.EMPTY);
		result.append(" d=\"");
		int pathNodeCount = arg.getChildCount();
		for (int nodeInd = 0; nodeInd < pathNodeCount; nodeInd++)
		{
			PageNode node = arg.getChild(nodeInd);
			if (ValueConverter.isInstance2(node, CurveSegment.class))
			{
				CurveSegment curve = (CurveSegment) node;
				int curveNodeCount = curve.getChildCount();
				for (int nodeId = 0; nodeId < curveNodeCount; nodeId++)
				{
					if (ValueConverter.isInstance2(curve.getChild(nodeId), BezierSegment2.class))
						result.append(
								buildPathData(nodeId,
										(BezierSegment2) curve.getChild(nodeId)));
					if (ValueConverter.isInstance2(curve.getChild(nodeId), PolyLineSegment.class))
						result.append(buildPolylinePath(nodeId,
								(PolyLineSegment) curve.getChild(nodeId)));
				}
				if (curve.isClosed())
					result.append("z");
			}
			else
			{
				if (ValueConverter.isInstance2(node, BezierSegment2.class))
					result.append(
							buildPathData(nodeInd,
									(BezierSegment2) node));
				if (ValueConverter.isInstance2(node, PolyLineSegment.class))
					result.append(buildPolylinePath(nodeInd,
							(PolyLineSegment) node));
			}
		}

		result.append("\"");
		return result.toString();
	}

	/**
	 * Returns true as soon as any child is a path, canvas, raster image or text item. A figure
	 * made only of segments returns false and is written as a single path.
	 */
	private static boolean hasNestedElements(PathElement figure)
	{
		int childCount = figure.getChildCount();
		for (int childId = 0; childId < childCount; childId++)
		{
			PageNode child = figure.getChild(childId);
			if (child instanceof PathElement)
			{
				return true;
			}
			if (child instanceof CanvasElement)
			{
				return true;
			}
			if (child instanceof RasterPage)
			{
				return true;
			}
			if (child instanceof TextItem)
				return true;
		}
		return false;
	}

	/**
	 * Writes an SVG matrix(a b c d e f) in the order M11, M12, M21, M22, OffsetX, OffsetY. A null
	 * matrix gives an empty string, so callers can concatenate the result without checking.
	 */
	private static String formatTransform(Matrix2 incomingMtrx)
	{
		if (incomingMtrx == null)
			return StringUtils2.EMPTY;

		return StringUtils2.format(
				" transform=\"matrix({0:G} {1:G} {2:G} {3:G} {4:G} {5:G})\" ",
				new Object[] {
				Float.valueOf(incomingMtrx.getM11()),
				Float.valueOf(incomingMtrx.getM12()),
				Float.valueOf(incomingMtrx.getM21()),
				Float.valueOf(incomingMtrx.getM22()),
				Float.valueOf(incomingMtrx.getOffsetX()),
				Float.valueOf(incomingMtrx.getOffsetY())});
	}

	/**
	 * Writes the RGB part of the solid color as hex; alpha is handled by writeFill through the
	 * opacity attributes. Fill mode 0 maps to evenodd and 1 to nonzero. Any other mode writes no
	 * fill-rule.
	 */
	private static String writeSolidFill(PathElement figure)
	{
		TextBuilder result = new TextBuilder(StringUtils2.EMPTY);
		Color2 color = ((SolidBrush2) figure.getBrush()).getColor();

		result.append(
				StringUtils2.format(" fill=\"#{0}{1}{2}\"",
						new Object[] {
						ColorConverter.toHex(color.getRed()),
						ColorConverter.toHex(color.getGreen()),
						ColorConverter.toHex(color.getBlue())}));

		switch (figure.getFillMode())
		{
			case 0:
				result.append(" fill-rule=\"evenodd\"");
				break;
			case 1:
				result.append(" fill-rule=\"nonzero\"");
				break;
		}

		return result.toString();
	}

	/**
	 * Definitions collected for the defs block during one export: gradients, patterns, masks and
	 * clip paths.
	 */
	private String defsContent = StringUtils2.EMPTY;

	/**
	 * Adds a two-stop linearGradient to defs and returns a fill attribute that refers to it. The
	 * id is the current defs length plus one; for example, 120 characters of defs give id "121".
	 * The definition is appended before another id is taken, so ids from this scheme are distinct
	 * within one export.
	 */
	private String writeLinearGradient(PathElement figure)
	{
		TextBuilder result = new TextBuilder(StringUtils2.EMPTY);
		LinearBrushInfo brushInfo = ValueConverter.tryCast(figure.getBrush(), LinearBrushInfo.class);
		if (brushInfo == null)
			return StringUtils2.EMPTY;
		String name = IntFormatter
				.format(defsContent.length()
						+ 1);
		String gradientContent = StringUtils2.concat(new String[] {indent(1), "<linearGradient"});
		if (brushInfo.getTransform() != null)
		{
			gradientContent = StringUtils2.concat(gradientContent,
					formatTransform(brushInfo.getTransform()));
		}
		// The start and end points are used when both are non-empty. Otherwise the brush
		// rectangle's corners are used: for (0, 0, 100, 50) this gives x1=0 y1=0 x2=100 y2=50.
		if (!brushInfo.getStartPoint().isEmpty() &&
				!brushInfo.getEndPoint().isEmpty())
			gradientContent = StringUtils2.concat(gradientContent,
					StringUtils2
							.format(
									" id=\"{0}\" x1=\"{1:G}\" y1=\"{2:G}\" x2=\"{3:G}\" y2=\"{4:G}\">",
									new Object[] {
									name,
									Float.valueOf(brushInfo.getStartPoint().getX()),
									Float.valueOf(brushInfo.getStartPoint().getY()),
									Float.valueOf(brushInfo.getEndPoint().getX()),
									Float.valueOf(brushInfo.getEndPoint().getY())}));
		else
			gradientContent =
					StringUtils2.concat(gradientContent, StringUtils2.format(" id=\"{0}\" x1=\"{1:G}\" y1=\"{2:G}\" x2=\"{3:G}\" y2=\"{4:G}\">",
							new Object[] {
							name,
							Float.valueOf(brushInfo.getRectangle().getX()),
							Float.valueOf(brushInfo.getRectangle().getY()),
							Float.valueOf(brushInfo.getRectangle().getRight()),
							Float.valueOf(brushInfo.getRectangle().getBottom())}));
		// Only the start and end colors become stops, at 0% and 100%. Color alpha is not written
		// here.
		gradientContent =
				StringUtils2.concat(gradientContent,
						StringUtils2.format("\n{0}<stop stop-color=\"{1}\" offset=\"0%\"/>",
								new Object[] {
								indent(2),
								formatColor(brushInfo.getStartColor())}));
		gradientContent =
				StringUtils2.concat(gradientContent,
						StringUtils2.format("\n{0}<stop stop-color=\"{1}\" offset=\"100%\"/>",
								new Object[] {
								indent(2),
								formatColor(brushInfo.getEndColor())}));
		gradientContent =
				StringUtils2.concat(gradientContent,
						StringUtils2.format("\n{0}</linearGradient>", new Object[] {indent(1)}));
		defsContent = StringUtils2
				.concat(defsContent, StringUtils2.concat(new String[] {gradientContent, "\n"}));
		result.append(StringUtils2.format(" fill=\"url(#{0})\"", new Object[] {name}));
		return result.toString();
	}

	/**
	 * Turns an image-based brush into a tiled pattern in user space. The frame size read from the
	 * brush data sets both the tile and the image size. The data is linked or inlined just as in
	 * writeImageElement.
	 */
	private String writePatternFill(PathElement figure)
	{
		TextBuilder result = new TextBuilder(StringUtils2.EMPTY);

		GradientBrush2 fillInfo = ValueConverter
				.tryCast(figure.getBrush(), GradientBrush2.class);
		if (fillInfo == null)
			return StringUtils2.EMPTY;

		// The pattern image bytes are read to learn their pixel size, and the same bytes are later
		// emitted labelled as PNG.
		TiffFrameInfo frame = FrameInfoReader.readFrameInfo(fillInfo.getData());
		RectangleD dataOut = new RectangleD(0.0F, 0.0F, frame.getWidth(),
				frame.getHeight());

		String name = IntFormatter
				.format(defsContent.length()
						+ 1);

		TextBuilder gradientContent = new TextBuilder();
		gradientContent.append(indent(1)).append("<pattern");

		if (fillInfo.getTransform() != null)
		{
			gradientContent.appendFormat(
					" patternTransform=\"matrix({0:G} {1:G} {2:G} {3:G} {4:G} {5:G})\" ",
					Float.valueOf(fillInfo.getTransform().getM11()),
					Float.valueOf(fillInfo.getTransform().getM12()),
					Float.valueOf(fillInfo.getTransform().getM21()),
					Float.valueOf(fillInfo.getTransform().getM22()),
					Float.valueOf(fillInfo.getTransform().getOffsetX()),
					Float.valueOf(fillInfo.getTransform().getOffsetY()));
		}
		gradientContent.appendFormat(
				" id=\"{0}\" x=\"0\" y=\"0\" width=\"{1:G}\" height=\"{2:G}\" patternUnits=\"userSpaceOnUse\">",
				new Object[] {
				name,
				Float.valueOf(dataOut.getWidth()),
				Float.valueOf(dataOut.getHeight())});
		gradientContent.appendFormat("\n{0}<image ", new Object[] {indent(2)});
		gradientContent.append(" x=\"0\" y=\"0\"");
		gradientContent.append(
				StringUtils2.format(
						" width=\"{0:G}\" height=\"{1:G}\"",
						new Object[] {
						Float.valueOf(dataOut.getWidth()),
						Float.valueOf(dataOut.getHeight())}));

		boolean[] embedImage = new boolean[] {true};
		if (imageExporter != null)
		{
			String link = imageExporter.readSegment(fillInfo.getData(), 1,
					StringUtils2.concat(new String[] {"svg_img", IntFormatter.format(++imageCounter),
							".png"}), embedImage);
			if (embedImage[0])
			{
				gradientContent.append(" xlink:href=\"data:image/");
				gradientContent.append("png");
				gradientContent.append(";base64,");
				gradientContent
						.append(StringUtils2.concat(new String[] {Base64Encoder.toBase64String(fillInfo.getData()), "\""}));
			}
			else
				gradientContent.append(" xlink:href=").append("\"").append(link).append("\"");
		}
		else
		{
			gradientContent.append(" xlink:href=\"data:image/");
			gradientContent.append("png");
			gradientContent.append(";base64,");
			gradientContent
					.append(StringUtils2.concat(new String[] {Base64Encoder.toBase64String(fillInfo.getData()), "\""}));
		}

		gradientContent.append("/>");
		gradientContent.appendFormat("\n{0}</pattern>", new Object[] {indent(1)}).append("\n");
		defsContent =
				StringUtils2.concat(defsContent, gradientContent.toString());
		result.appendFormat(" fill=\"url(#{0})\"", new Object[] {name});
		return result.toString();
	}

	/**
	 * Emulates a path gradient with a radialGradient in bounding-box units, plus a mask that
	 * limits painting to the brush's own path.
	 */
	private String writeRadialGradient(PathElement val)
	{
		TextBuilder result = new TextBuilder(StringUtils2.EMPTY);

		PathBrushInfo brushInfo = ValueConverter.tryCast(val.getBrush(),
				PathBrushInfo.class);
		if (brushInfo == null)
			return StringUtils2.EMPTY;

		PathPoint p0 = new PathPoint(0.0F, 0.0F);
		PathPoint p1 = new PathPoint(0.0F, 0.0F);
		PathPoint[] p0Arr = new PathPoint[] {p0};
		PathPoint[] p1Arr = new PathPoint[] {p1};
		// Gets the bounding points of the brush path under an identity matrix. The one-element
		// arrays act as out parameters and are copied back below.
		brushInfo.getPath().getBoundPoints(p0Arr, p1Arr, new Matrix2());

		p0Arr[0].copyTo(p0);
		p1Arr[0].copyTo(p1);

		String name = IntFormatter
				.format(defsContent.length()
						+ 1);
		// Center, focus and radius become percentages of the path bounds. For example, with bounds
		// (0,0)-(200,100) and center (100,50): radius = hypot(200,100) ≈ 223.6, r ≈
		// (200-100)/223.6*100 ≈ 44.7, and cx = cy = 50. When a bound coordinate is zero or
		// negative, the matching center or focus coordinate falls back to 0.
		float radius = MathUtils.hypot(p1.getX() - p0.getX(), p1.getY() - p0.getY());

		float r = (p1.getX() - brushInfo.getCenterPoint().getX()) / radius * 100f;
		float cX = p1.getX() > 0 ? brushInfo.getCenterPoint().getX() / p1.getX() * 100 : 0;
		float cY = p1.getY() > 0 ? brushInfo.getCenterPoint().getY() / p1.getY() * 100 : 0;
		float fX = p1.getX() > 0 ? brushInfo.getFocusPoint().getX() / p1.getX() * 100 : 0;
		float fY = p1.getY() > 0 ? brushInfo.getFocusPoint().getY() / p1.getY() * 100 : 0;

		String gradientContent = StringUtils2.format("{0}<radialGradient cx=\"{1}%\" cy=\"{2}%\" r=\"{3:G}%\"",
				new Object[] {indent(1), Float.valueOf(cX), Float.valueOf(cY), Float.valueOf(r)});
		// A focus of 0% is left out, so the renderer's default focus is used.
		if (fX != 0)
			gradientContent = StringUtils2.concat(gradientContent,
					StringUtils2.format(" fx=\"{0}%\"", new Object[] {Float.valueOf(fX)}));
		if (fY != 0)
			gradientContent = StringUtils2.concat(gradientContent,
					StringUtils2.format(" fy=\"{0}%\"", new Object[] {Float.valueOf(fY)}));
		gradientContent = StringUtils2.concat(gradientContent,
				StringUtils2.format(" gradientUnits=\"objectBoundingBox\"", new Object[0]));
		gradientContent = StringUtils2.concat(gradientContent,
				StringUtils2.format(" id=\"{0}\"", new Object[] {name}));
		gradientContent = StringUtils2.concat(gradientContent, ">");

		GradientStop[] stops = brushInfo.getStops();
		if (stops != null)
		{
			// With three stops, the first stop written has the position of stops[0] but the color
			// and opacity of stops[2].
			for (int i = 0; i < stops.length; ++i)
			{
				// colors are taken in reverse order, offsets in direct order
				GradientStop reversedStop =
						stops[stops.length - i - 1];
				GradientStop currentStop = stops[i];
				// This value is the alpha as a fraction of 255. Example: alpha 255
				// gives 1, alpha 0 gives 0.
				float opacity = reversedStop.getColor().getAlpha() > 0
														? reversedStop.getColor().getAlpha() /
														255f : 0;
				gradientContent =
						StringUtils2.concat(
								gradientContent,
								StringUtils2
										.format(
												"\n{0}<stop offset=\"{1:G}%\" stop-color=\"{2}\" stop-opacity=\"{3}\"/>",
												new Object[] {
												indent(2),
												Float.valueOf(currentStop.getPosition() *
														100f), formatColor(reversedStop
														.getColor()), Float.valueOf(opacity)}));
			}
		}
		gradientContent =
				StringUtils2.concat(gradientContent,
						StringUtils2.format("\n{0}</radialGradient>", new Object[] {indent(1)}));
		defsContent =
				StringUtils2.concat(defsContent, StringUtils2.concat(new String[] {gradientContent, "\n"}));

		// The mask id is taken after the gradient has been appended, so it differs from the
		// gradient id.
		String maskName = IntFormatter
				.format(defsContent
						.length() + 1);
		String maskContent = StringUtils2.format("<mask id=\"{0}\">", new Object[] {maskName});
		maskContent =
				StringUtils2
						.concat(
								maskContent,
								StringUtils2
										.format("\n<path {0} {1} fill=\"white\"/>",
												new Object[] {
												formatTransform(brushInfo.getTransform()),
												buildPath(brushInfo
														.getPath())}));
		maskContent = StringUtils2.concat(maskContent, "\n</mask>");

		defsContent =
				StringUtils2.concat(defsContent, StringUtils2.concat(new String[] {maskContent, "\n"}));

		result.append(StringUtils2.format(" mask=\"url(#{0})\" fill=\"url(#{1})\" ",
				new Object[] {maskName, name}));

		return result.toString();
	}

	/**
	 * Picks the fill writer by brush type, in this order: none, solid, linear, pattern
	 * (GradientBrush2), path gradient. The first match wins, and an unknown type gives
	 * fill="none". fillAlpha[0] is 1 unless a solid brush sets it to alpha/255.
	 */
	private String writeFill(PathElement figure, float[] fillAlpha)
	{
		TextBuilder result = new TextBuilder(StringUtils2.EMPTY);
		fillAlpha[0] = 1f;
		String fill = " fill=\"none\"";
		if (figure.getBrush() == null)
		{
			result.append(fill);
		}
		else if (ValueConverter.isInstance2(figure.getBrush(), SolidBrush2.class))
		{
			int alpha = ((SolidBrush2) figure.getBrush()).getColor().getAlpha();
			if (alpha != 1)
			{
				fillAlpha[0] = alpha / 255f;
			}
			result.append(writeSolidFill(figure));
		}
		else if (ValueConverter.isInstance2(figure.getBrush(), LinearBrushInfo.class))
		{
			result.append(writeLinearGradient(figure));
		}
		else if (ValueConverter.isInstance2(figure.getBrush(), GradientBrush2.class))
		{
			result.append(writePatternFill(figure));
		}
		else if (ValueConverter.isInstance2(figure.getBrush(), PathBrushInfo.class))
		{
			result.append(writeRadialGradient(figure));
		}
		else
		{
			result.append(fill);
		}

		return result.toString();
	}

	/**
	 * Writes stroke color, width, opacity, cap and dashes. No pen, a pen with no brush, or a null
	 * brush color gives stroke="none". The pen brush is read as SolidBrush2.
	 */
	private static String writeStroke(PathElement figure, float[] strokeOpacity)
	{

		TextBuilder result = new TextBuilder(StringUtils2.EMPTY);
		strokeOpacity[0] = 1f;

		Pen2 pen = figure.getPen();
		if (pen == null || pen.getBrush() == null || (((SolidBrush2) pen.getBrush()).getColor() == null))
			result.append(" stroke=\"none\"");
		else
		{
			Color2 color =
					((SolidBrush2) pen.getBrush()).getColor();
			result.append(StringUtils2
					.concat(new String[] {" stroke=\"#", ColorConverter.toHex(color.getRed()),
							ColorConverter.toHex(color.getGreen()),
							ColorConverter.toHex(color.getBlue()),
							"\""}));
			float strokeWidth = pen.getWidth();
			// When the pen has a positive offset, the width becomes that offset divided by the
			// accumulated transform's scale converted from points to pixels. Otherwise the pen
			// width is written as it is.
			if (pen.getOffset() > 0)
			{
				float scale = getScale(collectTransform(figure));
				if (scale > 0)
				{
					float nPenWidthInPixels = (float) UnitConverter.pointsToPixels(scale);
					strokeWidth = pen.getOffset() / nPenWidthInPixels;
				}
			}
			result.append(StringUtils2.format(" stroke-width=\"{0}\"", new Object[] {Float.valueOf(strokeWidth)}));
			if (color.getAlpha() != 1)
				strokeOpacity[0] = color.getAlpha() / 255f;
			// Only the start cap is mapped: 1 gives square, 2 gives round, and anything else
			// writes no linecap.
			switch (pen.getStartCap())
			{
				case 1:
					result.append(" stroke-linecap=\"square\"");
					break;
				case 2:
					result.append(" stroke-linecap=\"round\"");
					break;
			}
			float[] dashPatterns = pen.getDashArray();
			// Dash entries are scaled by the pen width. For example, [3, 1] with width 2 gives
			// "6,2".
			if (dashPatterns.length > 0)
			{
				result.append(" stroke-dasharray=\"");
				float width = pen.getWidth();
				int patternCount = dashPatterns.length;
				for (int patternId = 0; patternId < patternCount; patternId++)
				{
					if (patternId > 0)
						result.append(",");
					result.append(Base64Encoder.toText(Float.valueOf(dashPatterns[patternId] * width)));
				}
				result.append("\"");
			}
		}
		return result.toString();
	}

	/**
	 * Combines the figure's own transform with those of every ancestor canvas that has one,
	 * walking up through getParent. The collected matrices are multiplied into an identity matrix.
	 */
	private static Matrix2 collectTransform(PathElement val)
	{
		ListBuffer<Matrix2> transformBuilder = new ListBuffer<Matrix2>();
		if (val.getTransform() != null)
			transformBuilder.push(val.getTransform());
		for (PageNode node = val.getParent(); node != null; node = node.getParent())
		{
			CanvasElement pa = ValueConverter.tryCast(node, CanvasElement.class);
			if (pa != null && pa.getTransform() != null)
			{
				transformBuilder.push(pa.getTransform());
			}
		}
		Matrix2 result = new Matrix2();

		while (transformBuilder.size() > 0)
		{
			result.multiply(transformBuilder.pop(), 0);
		}

		return result;
	}

	/**
	 * Length of the image of point (1, 0) under the matrix. A uniform scale by 2 gives 2, and a
	 * pure 90° rotation gives 1.
	 */
	private static float getScale(Matrix2 matrix)
	{
		PathPoint newPoint = matrix.transformPoint(new PathPoint(1.0F, 0.0F));

		return (float) MathUtils.sqrt((newPoint.getX() * newPoint.getX()) +
				(newPoint.getY() * newPoint.getY()));
	}

	/**
	 * Equal stroke and fill opacity below 1 become one opacity attribute: 0.5 and 0.5 give
	 * opacity="0.5". Otherwise each value other than 1 gets its own attribute: stroke 1 and fill
	 * 0.5 give only fill-opacity="0.5".
	 */
	private static String writeOpacity(float strokeOpacity, float fillOpacity)
	{
		TextBuilder result = new TextBuilder(StringUtils2.EMPTY);

		if (strokeOpacity == fillOpacity && fillOpacity != 1f)
		{
			result.append(StringUtils2.format(" opacity=\"{0:G}\"", new Object[] {Float.valueOf(fillOpacity)}));
		}
		else
		{
			if (strokeOpacity != 1f)
				result.append(StringUtils2.format(" stroke-opacity=\"{0:G}\"", new Object[] {Float.valueOf(strokeOpacity)}));
			if (fillOpacity != 1f)
				result.append(StringUtils2.format(" fill-opacity=\"{0:G}\"", new Object[] {Float.valueOf(fillOpacity)}));
		}

		return result.toString();
	}

	private String writeFigure(PageSegment image, PathElement figure, boolean writeStyle, int depth,
			boolean isClipPath, CssBuilder cssBuilder)
	{
		// figures with nested elements are wrapped in a group carrying the transform
		boolean asGroup = !isClipPath && hasNestedElements(figure);
		TextBuilder result = new TextBuilder(StringUtils2.EMPTY);
		if (asGroup)
		{
			// The post-increment indents the group at the current depth and its path one level
			// deeper. The closing tag uses depth - 1 to return to the group's level.
			result.append(StringUtils2.format("\n{0}<g", new Object[] {indent(depth++)}));
			if (figure.getTransform() != null)
				result.append(formatTransform(figure.getTransform()));
			result.append(" >");
		}
		result.append(StringUtils2.format("\n{0}<path", new Object[] {indent(depth)}));
		if (isClipPath)
			result.append(" clip-rule=\"evenodd\"");
		// Without a group, the transform goes on the path itself. With a group, the group carries
		// it, so the children inherit it.
		if (!asGroup && figure.getTransform() != null)
			result.append(formatTransform(figure.getTransform()));
		if (figure.getClip() != null)
		{
			// The clip definition is written before its id is read from clipPathId for the
			// attribute.
			writeClipPath(depth, image, figure.getClip());
			result.append(StringUtils2.format(" clip-path=\"url(#{0})\" ", new Object[] {Integer.valueOf(clipPathId)}));
		}
		result.append(buildPath(figure));
		if (writeStyle)
		{
			// The stroke and fill writers report their opacities through one-element arrays.
			// writeOpacity then merges them.
			float[] strokeOpacity = new float[] {0.0F};
			result.append(writeStroke(figure, strokeOpacity));
			float[] fillOpacity = new float[] {0.0F};
			result.append(writeFill(figure, fillOpacity));
			result.append(writeOpacity(strokeOpacity[0], fillOpacity[0]));
		}
		result.append(" />");
		if (asGroup)
		{
			int childCount = figure.getChildCount();
			for (int childId = 0; childId < childCount; childId++)
			{
				PageNode child = figure.getChild(childId);
				if (ValueConverter.isInstance2(child, CanvasElement.class))
					result.append(writeShape(image, (CanvasElement) child, depth + 1, false, cssBuilder, null));
				else if (ValueConverter.isInstance2(child, PathElement.class))
					result.append(writeFigure(image, (PathElement) child, writeStyle, depth + 1, false, cssBuilder));
				else if (ValueConverter.isInstance2(child, RasterPage.class))
					result.append(writeImageElement(ValueConverter.tryCast(child, RasterPage.class), depth + 1));
				else if (child instanceof TextItem)
					result.append(writeText((TextItem) child, depth + 1, imageExporter, cssBuilder));
			}
			result.append(StringUtils2.format("\n{0}</g>", new Object[] {indent(depth - 1)}));
		}
		return result.toString();
	}

	/**
	 * Each point becomes "x,y," with a trailing comma. For example, (1, 2) and (3, 4) give
	 * "1,2,3,4,".
	 */
	private static String formatPoints(PolyLineSegment arg)
	{
		TextBuilder result = new TextBuilder(StringUtils2.EMPTY);

		List<PathPoint> points = arg.getPoints();
		int pathPointCount = points.size();
		for (int pointId = 0; pointId < pathPointCount; pointId++)
		{
			PathPoint val = points.get_Item(pointId);
			result.append(StringUtils2.format("{0:G},{1:G},", new Object[] {Float.valueOf(val.getX()),
					Float.valueOf(normalizeCoordinate(val.getY()))}));
		}
		return result.toString();
	}

	/**
	 * Loose polyline nodes get a fixed black stroke one unit wide.
	 */
	private static String writePolyline(PolyLineSegment arg, int depth)
	{
		String result = StringUtils2.format("\n{0}<polyline points=\"{1}", new Object[] {indent(depth), formatPoints(arg)});
		result = StringUtils2.concat(result, "\"");
		result = StringUtils2.concat(result, " stroke=\"black\" stroke-width=\"1\"");
		result = StringUtils2.concat(result, " />\n");
		return result;
	}

	private static String formatColor(Color2 fillBrush)
	{
		return StringUtils2.concat(StringUtils2.concat(StringUtils2.concat("#", ColorConverter.toHex(fillBrush.getRed())),
				ColorConverter.toHex(fillBrush.getGreen())), ColorConverter.toHex(fillBrush.getBlue()));
	}

	/**
	 * Writes a text element with position, decoration, fill, font family, style, weight and size.
	 * Control characters are removed from the text first. When a handler is present, it also
	 * registers the font in the CSS the first time each family appears.
	 */
	private static String writeText(TextItem textItem, int depth, ElementHandler2 fontHandler, CssBuilder cssBuilder)
	{
		String text = stripControlChars(textItem.getText());
		SvgBuilder result = new SvgBuilder();
		result.newLine().indent(depth).startText();
		if (textItem.getTransform() != null)
			result.appendTransform(textItem.getTransform());
		result.attribute("x", textItem.getBounds().getX()).attribute("y", normalizeCoordinate(textItem.getBounds().getY()));

		FontMetrics2 font = textItem.getFont();
		// Only bits 0x08 (line-through) and 0x04 (underline) of the style are used. With both set,
		// the value is "line-through underline".
		int textDecoration = font.getStyle() & 0x0C;
		if (textDecoration != 0)
		{
			String textDecor = StringUtils2.EMPTY;
			if ((textDecoration & 0x08) != 0)
					textDecor += "line-through";

			if ((textDecoration & 0x04) != 0)
					textDecor += textDecor.isEmpty() ? "underline" : " underline";

			result.attribute("text-decoration", textDecor);
		}

		SvgStyle style = result.getStyle();

		style.setFill(textItem.getFillColor());
		style.setFontFamily(font.getFamilyName());

		// A family already in the CSS is skipped, so each font is sent to the handler at most once
		// per export.
		if (fontHandler != null && !cssBuilder.containsFont(font.getFamilyName()))
		{
			SvgNode node = new SvgNode();
			node.setFontName(font.getNativeFont().getFilePath());
			node.setFontStyle(font.getNativeFont().getStyleInfo().getValue());
			try
			{
				fontHandler.handleNode(node);
				// Result type 2 embeds the font stream as a base64 data URI. Its format is woff
				// when the file extension maps to index 1 and truetype otherwise.
				if (node.getResultType() == 2)
				{
					String extension = PathResolver.getExtension(font.getNativeFont().getFilePath());
					String format = fontExtensions.indexOf(extension) == 1 ? "woff" : "truetype";
					String embedPart = StringUtils2.concat(new String[] {"data:application/", format, ";charset=utf-8;base64,"});
					embedPart = StringUtils2.concat(embedPart, cssBuilder.toBase64(node.getFontStream()));
					cssBuilder.addFontFace(font.getFamilyName(), embedPart);
				}
				else if (node.getResultType() == 1)
				{
					// Result type 1 links the font by URI and needs a non-blank URI. If the
					// handler supplied an output stream, the font bytes are copied into it. That
					// stream is disposed only when the node says it owns it.
					if (StringUtils2.isNullOrEmpty(StringUtils2.trim(node.getFontUri())))
					{
						throw new ArgumentException("FontFileUri is not valid argument");
					}
					if (node.getOutputStream() != null)
					{
						try
						{
							copyStream(node.getFontStream(), node.getOutputStream());
						}
						finally
						{
							if (node.isOutputStreamOwned())
							{
								node.getOutputStream().dispose();
							}
						}
					}
					cssBuilder.addFontFace(font.getFamilyName(), node.getFontUri());
				}
			}
			finally
			{
				// The font stream is disposed and cleared whatever the handler chose or threw.
				node.getFontStream().dispose();
				node.setFontStream((Stream) null);
			}
		}

		if (font.isItalic())
			style.setFontStyle("italic");
		if (font.isBold())
			style.setFontWeight("bold");

		style.endStyle().attribute("font-size", font.getSize()).closeStartTag().newLine().appendText(text).newLine().indent(depth).endElement();
		return result.build();
	}

	/**
	 * Only the first point of the segment at index 0 becomes a move-to. Every other point,
	 * including all points of later segments, becomes a line-to, so consecutive segments join into
	 * one outline.
	 */
	private static String buildPolylinePath(int number, PolyLineSegment arg)
	{
		SvgBuilder pathBuilder = new SvgBuilder();
		List<PathPoint> points = arg.getPoints();
		int pathPointCount = points.size();
		for (int pointId = 0; pointId < pathPointCount; pointId++)
		{
			PathPoint val = points.get_Item(pointId);
			if (number == 0 && pointId == 0)
				pathBuilder.moveTo(val);
			else
				pathBuilder.lineTo(val);
		}

		return pathBuilder.build();
	}

	/**
	 * Copies in 32 KiB chunks until read returns zero or less, then flushes. Neither stream is
	 * closed here.
	 */
	private static void copyStream(Stream source, Stream destination)
	{
		final int size = 32768;
		final byte[] buffer = new byte[size];
		int number;
		while ((number = source.read(buffer, 0, buffer.length)) > 0)
		{
			destination.write(buffer, 0, number);
		}
		destination.flush();
	}

	/**
	 * Keeps every character whose Unicode category is not 29 and builds the result one character
	 * at a time.
	 */
	private static String stripControlChars(String text)
	{
		String result = StringUtils2.EMPTY;
		int textLength = text.length();
		for (int charId = 0; charId < textLength; charId++)
		{
			char ch = text.charAt(charId);
			if (CharInfo.getUnicodeCategory(ch) != 29)
				result = StringUtils2.concat(result, ch);
		}
		return result;
	}

	/**
	 * Mirrors the tree vertically about the page height before writing: text, paths, flipped
	 * rasters and single-image canvases. visitStartBlock must run first, because the other visits
	 * read the stored height.
	 */
	static class FlipYVisitor extends ElementVisitor
	{
		private float height;

		@Override
		public void visitStartBlock(PageSegment segment)
		{
			height = segment.getHeight();
		}

		@Override
		public void visitClip(TextItem text)
		{
			Matrix2 matrix = text.getTransform();
			if (matrix == null)
			{
				// A text item with no transform only has its position moved. For example, with
				// height 100, a y of 30 becomes 70.
				text.copyBoundsTo(new PathPoint(
						text.getBounds().getX(),
						height - text.getBounds().getY()));
			}
			else
			{
				// A text item with a transform gets a plain Y mirror multiplied with flag 0 and a
				// mirror about the page height multiplied with flag 1.
				matrix.multiply(
						new Matrix2(1, 0, 0, -1, 0, 0), 0);
				matrix.multiply(
						new Matrix2(1, 0, 0, -1, 0, height),
						1);
			}
		}

		@Override
		public void visitPoint(RasterPage image)
		{
			// A raster with a negative height in its color space makes its parent canvas mirror Y.
			// The parent gets an identity matrix first if it has none.
			if (image.getColorSpace().getHeight() < 0)
			{
				CanvasElement parent = ValueConverter.tryCast(image.getParent(),
						CanvasElement.class);
				if (parent != null)
				{
					if (parent.getTransform() == null)
						parent.setTransform(new Matrix2());
					parent.getTransform().multiply(
							new Matrix2(1, 0, 0, -1, 0, 0));
				}
			}
		}

		@Override
		public void visitStroke(PathElement figure)
		{
			// Every figure is mirrored with y' = height - y. With height 100, y 20 becomes 80.
			if (figure.getTransform() == null)
				figure.setTransform(new Matrix2(1, 0, 0, 1, 0, 0));
			figure.getTransform().multiply(
					new Matrix2(1, 0, 0, -1, 0, height),
					1);
		}

		@Override
		public void visitCanvas(CanvasElement canvas)
		{
			Matrix2 matrix = canvas.getTransform();
			if (matrix == null)
				return;

			// Only canvases with a transform and exactly one child that is a raster image are
			// adjusted. All others are left unchanged.
			if (canvas.getChildCount() != 1)
				return;

			if (!(canvas.getChild(0) instanceof RasterPage))
				return;

			RasterPage image = (RasterPage) canvas.getChild(0);
			SizeF2 shape = image.getColorSpace();
			// Maps the image box to a unit square flipped upside down: x/w and 1 - y/h. For w=200,
			// h=100, the point (200, 0) goes to (1, 1) and (0, 100) to (0, 0). After that, the
			// page-height mirror is applied.
			matrix.multiply(
					new Matrix2(1 /
							shape.getWidth(), 0, 0, -1 / shape.getHeight(), 0, 1),
					0);
			matrix.multiply(
					new Matrix2(1, 0, 0, -1, 0, height),
					1);
		}

	}

}
