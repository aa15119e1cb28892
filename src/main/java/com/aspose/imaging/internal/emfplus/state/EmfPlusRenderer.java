/*
 * Builds a canvas tree from EMF+ drawing calls. Each draw or fill method turns its geometry into a
 * CurveSegment, PathElement, TextItem or image node, gives it a pen stroke or a brush or ARGB fill
 * taken from the ObjectTable, stamps it with the current PageState transform and appends it to the
 * current group. The clip-style calls fillPath, fillRegion, fillRect and scaleRegion add no node;
 * they combine geometry into the current PageState after prepareDrawing fixes the clip on the
 * current group and opens a sibling group. beginRootGroup must run before any drawing so that a
 * current group with a parent exists, and takeRootGroup hands over the finished tree. PageStates
 * are parked in a map keyed by the caller's state index and brought back by popState or
 * restoreState.
 */
package com.aspose.imaging.internal.emfplus.state;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.emf.EmfImage;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBitmap;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBrush;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCompressedImage;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusImage;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusImageAttributes;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusMetafile;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPath;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPen;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRegion;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusStringFormat;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusHeader;
import com.aspose.imaging.fileformats.wmf.WmfImage;
import com.aspose.imaging.imageoptions.EmfRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.drawing.BezierCurves;
import com.aspose.imaging.internal.drawing.GraphicsState;
import com.aspose.imaging.internal.drawing.RasterImageExporter;
import com.aspose.imaging.internal.emfconvert.CombineModeConverter;
import com.aspose.imaging.internal.emfconvert.EmfPlusPathConverter;
import com.aspose.imaging.internal.emfconvert.EmfPlusPenConverter;
import com.aspose.imaging.internal.emfconvert.EmfPlusRegionConverter;
import com.aspose.imaging.internal.emfconvert.EmfPlusBrushConverter;
import com.aspose.imaging.internal.emfstate.EmfPlusBitmapPixelLoader;
import com.aspose.imaging.internal.emfplayer.PathOperations;
import com.aspose.imaging.internal.emf.EmfStreamLoader;
import com.aspose.imaging.internal.wmf.WmfStreamLoader;
import com.aspose.imaging.internal.metafiles.EmfRasterizer;
import com.aspose.imaging.internal.rasterizer.WmfRasterizer;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.math.NumberConverter;
import com.aspose.imaging.internal.progress.ProgressEventHandlerProvider;
import com.aspose.imaging.internal.paths.ArcSegment;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CanvasNode;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.ImageElement;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.gdi.ArgbColor;
import com.aspose.imaging.internal.gdi.FillStyle;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.gdi.SolidFillStyle;
import com.aspose.imaging.internal.gdi.StrokeStyle;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class EmfPlusRenderer
{	
	/**
	 * Shared by every instance; used when drawString receives a null format and for glyph
	 * placement in drawGlyphString.
	 */
	private static final EmfPlusStringFormat defaultStringFormat = new EmfPlusStringFormat();
	
	private final ObjectTable objectTable = new ObjectTable();
	/**
	 * Parked PageStates keyed by state index; an entry lives from a save call until the matching
	 * popState or restoreState removes it.
	 */
	private final IntKeyedMap<PageState> stateStack = new IntKeyedMap<PageState>();
	/**
	 * Transform, clip and brush state read by every drawing call; the save methods either replace
	 * it with a fresh default state or park a duplicate.
	 */
	private PageState currentState = new PageState((GraphicsState.AsyncActionDelegate) null);
	private EmfPlusHeader header;
	/**
	 * Group that receives new nodes; it starts as a child of rootGroup and is replaced by a fresh
	 * sibling each time prepareDrawing runs.
	 */
	private CanvasElement currentGroup;
	private CanvasElement rootGroup;
	/**
	 * Passed to RectangleProcessor when bitmap pixels are loaded in drawImage.
	 */
	private final ProgressEventHandlerProvider context;
	
	public EmfPlusRenderer(ProgressEventHandlerProvider context)
	{
		this.context = context;
	}

	public ObjectTable getObjectTable()
	{
		return objectTable;
	}
	
	public PageState getCurrentState()
	{
		return currentState; 
	}
	
	public EmfPlusHeader getHeader()
	{
		return header;
	}
	
	/**
	 * A second call throws ArgumentException once a non-null header is stored; storing null leaves
	 * the header open to be set later.
	 */
	public void setHeader(EmfPlusHeader value)
	{
		if (header != null)
			throw new ArgumentException("Header already is set.");
		header = value; 
	}
	
	/**
	 * Calls while a root exists are ignored, so one tree is built between takeRootGroup calls; the
	 * first group sits under the root so that startNewGroup always finds a parent.
	 */
	public void beginRootGroup()
	{
		if (rootGroup == null)
		{
			TraceWriter.assertTrue(currentGroup == null);
			rootGroup = new CanvasElement();
			currentGroup = new CanvasElement();
			rootGroup.addChild(currentGroup); 
		}
	}
	
	/**
	 * Clears both references after handing over the tree, so drawing fails until beginRootGroup is
	 * called again; returns null if no root was begun.
	 */
	public CanvasElement takeRootGroup()
	{
		final CanvasElement res = rootGroup;
		rootGroup = null;
		currentGroup = null;
		return res;
	}
	
	/**
	 * Parks the current state and starts a default state whose transform maps frameRect onto
	 * targetRect. Example: target (0,0,200,100) and frame (10,20,100,50) give scale 2 and 2 and
	 * offset -10 and -20; the offset is the plain difference of the origins and is not multiplied
	 * by the scale. A frame of zero width or height yields infinite or NaN scale by float
	 * division.
	 */
	public void saveTransformedState(int unitType, RectangleD targetRect, RectangleD frameRect, int stateIndex)
	{
		stateStack.put(stateIndex, currentState);
		currentState = new PageState((GraphicsState.AsyncActionDelegate) null);
		final float scaleX = targetRect.getWidth() / frameRect.getWidth();
		final float scaleY = targetRect.getHeight() / frameRect.getHeight(); 
		final float offsetX = targetRect.getX() - frameRect.getX();
		final float offsetY = targetRect.getY() - frameRect.getY(); 
		currentState.setTransform(unitType, offsetX, offsetY, scaleX, scaleY);
	}	
	
	/**
	 * Unlike saveStateIndex, this parks the live object and continues on a new default state, so
	 * transform and clip are not carried over.
	 */
	public void saveState(int stateIndex)
	{
		stateStack.put(stateIndex, currentState);
		currentState = new PageState((GraphicsState.AsyncActionDelegate) null);
	}
	
	/**
	 * Swaps the parked state back in and drops its entry, so each saved index can be restored only
	 * once; the state that was current is discarded.
	 */
	public void popState(int stateIndex)
	{
		final PageState state = stateStack.get(stateIndex);
		currentState = state;
		stateStack.remove(stateIndex);
	}
	
	public void saveStateIndex(int stateIndex)
	{
		// A save parks a copy for the matching restore; drawing goes on with the same state.
		stateStack.put(stateIndex, currentState.duplicateState());
	}
	
	/**
	 * When the index was saved by saveStateIndex, the duplicate comes back and every change made
	 * after the save is undone.
	 */
	public void restoreState(int stateIndex)
	{
		popState(stateIndex);
	}
	
	/**
	 * Adds no node: the path, moved into device space by the current transform, is combined into
	 * the state using the decoded combine mode. A path that converts to null is skipped, but
	 * prepareDrawing has already opened a new group.
	 */
	public final void fillPath(byte mode, EmfPlusPath path)
	{
		prepareDrawing();
		final PathElement segment = EmfPlusPathConverter.convertPath(path);
		if (segment != null)
		{
			segment.applyTransform(currentState.getTransform());
			PathOperations.applyFigureOperation(currentState, CombineModeConverter.toCombineMode(mode), segment);
		}
	}
	
	public void fillRegion(byte mode, EmfPlusRegion region)
	{
		prepareDrawing();
		// The current transform is applied inside the region conversion rather than to its result.
		final TransformMatrix regionMatrix = EmfPlusRegionConverter.convertRegion(region, currentState.getTransform());
		PathOperations.applyPathOperation(currentState, CombineModeConverter.toCombineMode(mode), regionMatrix);
	}
	
	public void fillRect(byte mode, RectangleD r)
	{
		prepareDrawing();
		// Transformed before combining, so the state holds the rectangle in the same space as the
		// paths from fillPath.
		RectangleD r2 = currentState.getTransform().transformRect(r);
		PathOperations.applyPointOperation(currentState, CombineModeConverter.toCombineMode(mode), r2);
	}
	
	/**
	 * Moves the state's brush matrix by the offsets times the transform's scale factors; sx 10
	 * with a scale of 2 shifts by 20. With no brush set nothing happens, not even prepareDrawing.
	 */
	public void scaleRegion(int sx, int sy)
	{
		final TransformMatrix regionMatrix0 = currentState.getBrush();
		if (regionMatrix0 != null)
		{
			prepareDrawing();
			final Matrix2 transformMatrix = currentState.getTransform();
			regionMatrix0.translate(sx * transformMatrix.getScaleX(), sy * transformMatrix.getScaleY());
			currentState.setBrush(regionMatrix0);
		}
	}
	
	/**
	 * The brush overload closes the arc back through the center via createEllipseCurve to make a
	 * filled pie sector; the pen overload below strokes only the open arc.
	 */
	public void drawEllipse(float startAngle, float sweepAngle, RectangleD r, boolean isColor, int brushId)
	{
		addObject(createEllipseCurve(r, startAngle, sweepAngle), isColor, brushId);
	}
	
	public void drawEllipse(float startAngle, float sweepAngle, RectangleD r, int penId)
	{
		final ArcSegment arc = new ArcSegment(r, startAngle, sweepAngle);
		final CurveSegment object = new CurveSegment();
		object.addPath(arc);
		addObject(object, penId);
	}
	
	/**
	 * Strokes the closed pie outline built by createEllipseCurve: the arc plus its edges to the
	 * center.
	 */
	public void drawPie(float startAngle, float sweepAngle, RectangleD r, int penId)
	{
		addObject(createEllipseCurve(r, startAngle, sweepAngle), penId);
	}
	
	public void drawCurve(PathPoint[] points, int penId, boolean closed)
	{
		final CurveSegment curves = new CurveSegment();
		curves.setPoints(points);
		curves.setClosed(closed);
		addObject(curves, penId);
	}
				
	/**
	 * Passes false to toBezierPoints where drawCurveTension passes true; closed only sets the
	 * closed flag of the stroked figure.
	 */
	public void drawClosedCurve(PathPoint[] points, float tension, int penId, boolean closed)
	{
		drawCurve(BezierCurves.toBezierPoints(points, false, tension), penId, closed);
	}
	
	/**
	 * The segment is always closed for filling; the closed argument instead picks the fill mode, 1
	 * when true and 0 when false.
	 */
	public void drawCurveTension(PathPoint[] pathPoint, float tension, boolean isColor, int brushId, boolean closed)
	{	
		final PathPoint[] points = BezierCurves.toBezierPoints(pathPoint, true, tension);
		final CurveSegment curves = new CurveSegment();
		
		curves.setPoints(points);
		curves.setClosed(true);
		final PathElement body = new PathElement();
		body.setFillMode(closed ? 1 : 0);		
		body.setGeometry(curves);
		addObject(body, isColor, brushId);
	}	
	
	/**
	 * Strokes the rectangle outline with pen objectID through the pen overload of addObject; no
	 * fill is set.
	 */
	public void fillRectangle(RectangleD rect, int objectID)	
	{
		RectangleD r = rect;
		CurveSegment curve = CurveSegment.fromRect(r);
		addObject(curve, objectID);
	}	
	
	public void drawRect(RectangleD rect, int penId)
	{
		final ArcSegment arc = new ArcSegment(rect);
		final CurveSegment curves = new CurveSegment();
		
		curves.addPath(arc);
		addObject(curves, penId);
	}	
	
	public void drawRect(RectangleD rect, boolean isColor, int brushId)
	{
		final ArcSegment arc = new ArcSegment(rect);
		final CurveSegment curves = new CurveSegment();
		
		curves.addPath(arc);
		addObject(curves, isColor, brushId);
	}	
	
	public void drawPolygon(PathPoint[] points, int penId, boolean closed)
	{
		final CurveSegment pathSegment = CurveSegment.fromPoints(points, false);
		pathSegment.setClosed(closed);
		addObject(pathSegment, penId);
	}
	
	public void drawPath(EmfPlusPath path, int penId)
	{
		addObject(EmfPlusPathConverter.convertPath(path), penId);
	}
	
	public void fillGraphicsPath(EmfPlusPath path, boolean isColor, int brushId)
	{
		addObject(EmfPlusPathConverter.convertPath(path), isColor, brushId);
	}
	
	public void fillPolygon(PathPoint[] points, boolean isColor, int brushId)	
	{
		final CurveSegment curves = CurveSegment.fromPoints(points, false);
		addObject(curves, isColor, brushId);
	}	
	
	/**
	 * All rectangles go into one segment, so they share a single fill node.
	 */
	public void fillRectangles(RectangleD[] rects, boolean isColor, int brushId)	
	{
		final CurveSegment curves = new CurveSegment();
		for (RectangleD r: rects)
			curves.addRect(r);
		addObject(curves, isColor, brushId);		
	}	
	
	/**
	 * Only baselinePos[0] is read, so the array needs at least one point; the text is placed by
	 * computeImageMatrix using the default format rather than a caller-supplied one.
	 */
	public void drawGlyphString(String text, PathPoint[] baselinePos, FontMetrics2 font, boolean isColor, int color, Matrix2 transform)
	{
		final SizeF2 size = font.measureString(text);
		final TextItem item = new TextItem(font, new ArgbColor(color), ArgbColor.TRANSPARENT, baselinePos[0], text, size, 0.0F);
		
		// One-element array used as an output slot: computeImageMatrix replaces its point, which
		// then becomes the item's location.
		final PathPoint[] layoutRect = new PathPoint[1];
		layoutRect[0] = baselinePos[0].copy();
		final Matrix2 matrix = computeImageMatrix(layoutRect, size, item.getFont(), defaultStringFormat, currentState.getTransform()); 
		item.applyTransform(matrix);
		item.setLocation(layoutRect[0]);
		this.currentGroup.addChild(item);		
	}	
	
	/**
	 * Lines run top to bottom. The vertical start comes from the size of the whole text block,
	 * each line is aligned horizontally on its own width, and each following line starts that
	 * line's height lower.
	 */
	public void drawString(FontMetrics2 font, int color, EmfPlusStringFormat format, RectangleF layoutRect, String text)	
	{
		if (format == null)
		{
			format = defaultStringFormat; 
		}
		
		final String[] lines = splitLines(text);
		final SizeF2 textSize = measureText(text, font);
		final SizeF2 layoutSize = RectangleConverter.toRectangleFData(layoutRect).getSize();
		
		float startX = 0;
		float startY = getAlignedY(textSize, layoutSize, font, format);		
		final PathPoint position = PointConverter.toPointData(layoutRect.getLocation());
		for (String textFragment: lines)
		{
			final SizeF2 size = font.measureString(textFragment);
			// Tracking is passed as an offset from 1, so a format tracking of 1 yields 0 and 1.5
			// yields 0.5.
			final float tracking = format.getTracking() - 1;
			final TextItem item = new TextItem(font, new ArgbColor(color), ArgbColor.TRANSPARENT, position, textFragment, size,  tracking);
			item.applyTransform(currentState.getTransform().copy());
			// Recomputed for each line from that line's measured width, so lines of different
			// lengths align independently.
			startX = getAlignedX(size, layoutSize, format);
			item.getTransform().translate(startX, startY);

			this.currentGroup.addChild(item);
			startY += size.getHeight();
		}		
	}
		
	/**
	 * Places bitmap or metafile data at rectangleF when it is given, otherwise at a rectangle
	 * taken from points. Image types other than 1 and 2, and subtypes without a case, add nothing.
	 */
	public void drawImage(EmfPlusImage image, EmfPlusImageAttributes attributes, RectangleD srcRect, RectangleD rectangleF, PathPoint[] points, int unit)
	{		
		RectangleD r = new RectangleD();		
		boolean drawToPoint = rectangleF == null;
		// Needs at least three points: origin from points[0], width from points[1].x and height
		// from points[2].y. Example: (10,10), (110,10), (10,60) give a 100 by 50 rectangle at
		// (10,10); any shear in the points is dropped.
		if (drawToPoint)
		{
			PathPoint p = new PathPoint(points[0].getX(), points[0].getY());
			float w = points[1].getX() - points[0].getX();
			float h = points[2].getY() - points[0].getY();
			r = new RectangleD(p, new SizeF2(w, h));
		}
		else
		{
			rectangleF.copyTo(r);
		}		
		// Destination-to-source ratios; a 100 by 50 destination for a 50 by 25 source gives 2 and
		// 2.
		final float ratioX = r.getWidth() / srcRect.getWidth();
		final float ratioY = r.getHeight() / srcRect.getHeight();
		
		switch (image.getType())
		{
			case 1:
				final EmfPlusBitmap bitmap = (EmfPlusBitmap) image.getImageData();
				final byte[] rawImage;
				switch (bitmap.getType())
				{
					case 0:
						// The loader reads the srcRect area through RectangleProcessor with
						// progress reporting, and the result is exported to a byte array; the
						// loader is disposed even if loading or export throws.
						final EmfPlusBitmapPixelLoader bitmapLoader = new EmfPlusBitmapPixelLoader(bitmap, srcRect);
						try
						{
							RectangleProcessor.processWithListener(
							  	new Rectangle(
							  		0, 
							  		0, 
							  		NumberConverter.toInt32(srcRect.getWidth()), 
							  		NumberConverter.toInt32(srcRect.getHeight())), 
							  	bitmapLoader, context);
							rawImage = RasterImageExporter.exportImage(bitmapLoader.getImage()).toArray();
						}
						finally
						{
							bitmapLoader.dispose();
						}
						break;
					case 1:
						final EmfPlusCompressedImage compressedImage = (EmfPlusCompressedImage)bitmap.getBitmapData();
						// Compressed data goes to the image node as is.
						rawImage = compressedImage.getCompressedImageData();
						break;
					default:
						// Any other bitmap type returns without adding a node.
						return;
				}
				
				// The node has the source size at the origin; placement and scaling onto the
				// destination come only from the element's matrix.
				final ImageElement imageElement = new ImageElement(PathPoint.EMPTY, srcRect.getSize(), rawImage);				
				// Translate first, then scale, so the source size multiplied by ratioX and ratioY
				// lands on r.
				final Matrix2 matrix = this.currentState.getTransform();
				matrix.translate(r.getX(), r.getY());
				matrix.scale(ratioX, ratioY);
				final PathElement element = new PathElement();
				element.setTransform(matrix);
				element.setGeometry(imageElement);
				this.currentGroup.addChild((CanvasNode) element);				
				break;
			case 2:
				final EmfPlusMetafile metafile = (EmfPlusMetafile) image.getImageData();
				final byte[] data = metafile.getMetafileData();
				switch (metafile.getType())
				{
					case 1:
					case 2:
						// WMF
						final PathElement metafileNode = new PathElement();
						// The WMF is read from the whole data array. The nested finally blocks
						// close the image, then the container, then the stream, so each is
						// released even when loading or rasterizing throws.
						Stream memoryStream = new MemoryStream(data, 0, data.length, false, false);
						try
						{
							StreamContainer streamContainer = null;
							try
							{
								streamContainer = new StreamContainer(memoryStream);
								final WmfImage wmf = (WmfImage) new WmfStreamLoader(memoryStream).load();
								try
								{
									WmfRasterizer.exportWmf(metafileNode, wmf, streamContainer, 0);
								}
								finally
								{
									wmf.close();
								}
							}
							finally
							{
								StreamUtils.disposeSafely(streamContainer);
							}
						}
						finally
						{
							memoryStream.dispose();
						}
						// Starts from a new matrix, adds the destination translate and scale, then
						// multiplies in the state transform.
						final Matrix2 metafileMatrix = new Matrix2();
						metafileMatrix.translate(r.getX(), r.getY()); // Translate
						metafileMatrix.scale(ratioX, ratioY); // Scale
						metafileMatrix.multiply(currentState.getTransform());
						metafileNode.setTransform(metafileMatrix);
						this.currentGroup.addChild((CanvasNode) metafileNode);
						break;
					case 3:
					case 4:
					case 5:
						final PathElement emfRoot = new PathElement();						
						// Unlike the WMF case, the stream is limited to getMetafileDataSize bytes
						// of the array.
						memoryStream = new MemoryStream(data, 0, metafile.getMetafileDataSize(), false, false);
						try
						{
							StreamContainer streamContainer = null;
							try
							{
								streamContainer = new StreamContainer(memoryStream);
								final EmfImage emf = (EmfImage) new EmfStreamLoader(streamContainer).load();
								try
								{
									// Data is cached before rasterizing, while the stream is still
									// open.
									emf.cacheData();
									EmfRasterizer.rasterizeEmf(emfRoot, emf,
										streamContainer, metafile.getType(), new EmfRasterizationOptions());
									// The EMF's own header-based matrix comes first, then the
									// destination translate and scale, then the state transform.
									final Matrix2 emfMatrix = EmfRasterizer.createMatrix(emf.getHeader().getEmfHeader(), emf.getWidth(), emf.getHeight());
									emfMatrix.translate(r.getX(), r.getY()); // Translate
									emfMatrix.scale(ratioX, ratioY); // Scale
									emfMatrix.multiply(currentState.getTransform());
									emfRoot.setTransform(emfMatrix);
								}
								finally
								{
									emf.close();
								}
							}
							finally
							{
								StreamUtils.disposeSafely(streamContainer);
							}
						}
						finally
						{
							memoryStream.dispose();
						}
						
						// An EMF node is attached only if rasterizing produced children; the WMF
						// node is attached even when empty.
						if (emfRoot.getCount() > 0)
							this.currentGroup.addChild((CanvasNode) emfRoot);
						break;
				}
				break;
		}	
	}

	/**
	 * Builds the text matrix for drawGlyphString. It shifts the transform by the alignment
	 * offsets, turns each negative scale factor into its absolute value and moves that sign onto
	 * layoutRect[0]. Example: m[0] = -2 with layout x 5 gives scale 2 and x -5; m[4] keeps its
	 * value when m[0] is positive and becomes its absolute value when m[0] is negative.
	 */
	private static Matrix2 computeImageMatrix(PathPoint[] layoutRect, SizeF2 textSize, FontMetrics2 font,
			EmfPlusStringFormat format, Matrix2 transform)
	{
		// The horizontal offset is negated to pull the text left: text 40 wide shifts by -20 for
		// alignment 1 and by -40 for alignment 2, while the vertical offset stays positive.
		final float x1 = -getHorizontalOffset(textSize, format);
		final float y1 = getVerticalOffset(textSize, format);		
		transform.translate(x1, y1, 0);
		
		final float[] m = transform.getElements();
		// Signs of the scale factors; the translation is only kept for mirrored axes
		final float[] signs = { MathUtils.sign(m[0]), MathUtils.sign(m[3]), MathUtils.sign(m[4]), MathUtils.sign(m[5]) };
		signs[2] = signs[0] < 0 ? signs[2] : 1;
		signs[3] = signs[1] < 0 ? signs[3] : 1;
		
		layoutRect[0] = new PathPoint(signs[0] * layoutRect[0].getX(), signs[1] * layoutRect[0].getY());
		
		return new Matrix2(signs[0] * m[0], m[1], m[2], signs[1] * m[3], signs[2] * m[4], signs[3] * m[5]);
	}

	/**
	 * Alignment 1 gives half the width, 2 the full width and any other value 0.
	 */
	private static float getHorizontalOffset(SizeF2 textSize, EmfPlusStringFormat format)
	{
		float startX = 0;
		switch (format.getStringAlignment())
		{
			case 1:
				startX = textSize.getWidth() / 2;
				break;
			case 2:
				startX = textSize.getWidth();
				break;
		}
		return startX;
	}

	/**
	 * Chooses half, all or none of the height by the horizontal string alignment, not the line
	 * alignment.
	 */
	private static float getVerticalOffset(SizeF2 textSize, EmfPlusStringFormat format)
	{
		float startY = 0;		
		switch (format.getStringAlignment())
		{
			case 1:
				startY = textSize.getHeight() / 2;
				break;
			case 2:
				startY = textSize.getHeight();
				break;
		}
		return startY;
	}

	/**
	 * Example with layout width 100, text 40, leading margin 2 and trailing margin 4: alignment 1
	 * gives (100-40-2-4)/2 = 27, alignment 2 gives 100-40-4 = 56, any other value gives 2.
	 */
	private static float getAlignedX(SizeF2 textSize, SizeF2 layoutSize, EmfPlusStringFormat format)
	{
		float startX = 0;
		switch (format.getStringAlignment())
		{
			case 1:
				startX = (layoutSize.getWidth() - textSize.getWidth() - format.getLeadingMargin() - format.getTrailingMargin()) / 2;
				break;
			case 2:
				startX = layoutSize.getWidth() - textSize.getWidth() - format.getTrailingMargin();
				break;
			default:
				startX = format.getLeadingMargin();
		}
		return startX;
	}
		
	/**
	 * Every case adds the font ascent, so the result is a baseline. With ascent 10, layout height
	 * 50 and text height 30, line alignment 1 gives 10+10 = 20, 2 gives 30 and other values 10.
	 */
	private static float getAlignedY(SizeF2 textSize, SizeF2 layoutSize, FontMetrics2 font, EmfPlusStringFormat format)
	{
		float startY = 0;
		switch (format.getLineAlign())
		{
			case 1:
				startY = font.getAscent() + (layoutSize.getHeight() - textSize.getHeight()) / 2;
				break;
			case 2:
				startY = font.getAscent() + layoutSize.getHeight() - textSize.getHeight();
				break;
			default:
				startY = font.getAscent();
		}
		return startY;
	}

	/**
	 * Carriage returns are removed first so CRLF and LF text split the same way; the text is then
	 * trimmed and newline characters are stripped from both ends before splitting on newline.
	 */
	private static String[] splitLines(String text)
	{
		return StringUtils2.split(StringUtils2.trim(StringUtils2.trim(StringUtils2.replace(
		    	text, "\r", StringUtils2.EMPTY)), new char[] { '\n' }), '\n');
	}
	
	private static SizeF2 measureText(String text, FontMetrics2 font)
	{
		final String[] lines = splitLines(text);
		float width = 0;
		for (String s : lines)
		{
			final float w = font.getTextWidth(s);
			if (w > width)
			{
				width = w;
			}			
		}
		return new SizeF2(width, font.getLineHeight() * lines.length);
	}
	
	/**
	 * Order matters: the clip is fixed on the group being left, then a sibling group is opened, so
	 * nodes added afterwards go into the new group and not into the clipped one.
	 */
	private void prepareDrawing()
	{
		applyClipState();
		startNewGroup();
	}

	private void applyClipState()
	{
		// A group that already has a non-empty clip keeps it.
		if (this.currentGroup.getClip() != null && this.currentGroup.getClip().getCount() != 0)
		{
			return;
		}
		// The state's path data becomes the clip unless the clip is both infinite and empty.
		if (!this.currentState.isClipInfinite() || !this.currentState.isClipEmpty())
		{
			this.currentGroup.setClip(this.currentState.getPathData());
		}
	}
	
	/**
	 * The new group copies the old group's transform and joins the same parent. currentGroup must
	 * have a parent; beginRootGroup provides one for the first group, and each new sibling shares
	 * it.
	 */
	private void startNewGroup()
	{
		final CanvasElement element = new CanvasElement();
		element.setTransform(currentGroup.getTransform());
		final ContainerElement parent = (ContainerElement) currentGroup.getParent();
		if (parent == null)
			throw new NullPointerException("Parent must be not null.");
		
		parent.addChild(element);
		currentGroup = element;
	}		
	
	/**
	 * When isColor is true, brushId holds an ARGB value and not an object index; otherwise the
	 * brush is looked up, and the lookup throws for an unknown id.
	 */
	private FillStyle createFillStyle(boolean isColor, int brushId)	
	{
		if (isColor)
		{
			return new SolidFillStyle(new ArgbColor(brushId));
		}
		final EmfPlusBrush brushObject = objectTable.getBrush(brushId);
		final FillStyle brush = EmfPlusBrushConverter.toFillStyle(brushObject); 
		return brush;
	}
	
	/**
	 * Pen overloads set only a stroke and leave the fill null; the brush overloads do the reverse.
	 */
	private void addObject(PathElement element, int objectID)
	{
		final EmfPlusPen pen = objectTable.getPen(objectID);
		final StrokeStyle style = EmfPlusPenConverter.toStrokeStyle(pen);
		appendObject(element, style, null);
	}
	
	private void addObject(PathElement element, boolean isColor, int objectID)
	{
		final FillStyle fill = createFillStyle(isColor, objectID);
		appendObject(element, null, fill);
	}	
	
	private void addObject(CurveSegment curves, int objectID)
	{
		final EmfPlusPen pen = objectTable.getPen(objectID);
		final StrokeStyle style = EmfPlusPenConverter.toStrokeStyle(pen);
		appendObject(curves, style, null);
	}
	
	private void addObject(CurveSegment curves, boolean isColor, int objectID)
	{
		final FillStyle fill = createFillStyle(isColor, objectID);
		appendObject(curves, null, fill);
	}	
	
	/**
	 * Replaces whatever transform the element had with the current state's transform.
	 */
	private void appendObject(PathElement element, StrokeStyle stroke, FillStyle fill)
	{
		element.setStroke(stroke);
		element.setFill(fill);
		element.setTransform(currentState.getTransform());
		this.currentGroup.addChild((CanvasNode) element);
	}
	
	/**
	 * Wraps a bare segment in a new PathElement before styling it.
	 */
	private void appendObject(CurveSegment segment, StrokeStyle stroke, FillStyle fill)
	{
		final PathElement element = new PathElement();
		element.setGeometry(segment);
		element.setStroke(stroke);
		element.setFill(fill);
		element.setTransform(currentState.getTransform());
		this.currentGroup.addChild((CanvasNode) element);
	}
	
	/**
	 * For rect (0,0,10,20) the center is (5,10). The arc is added, then a line between the center
	 * and the arc's start point, and the figure is closed to make a pie sector. The first segment
	 * is cast to BezierSegment2, and if the arc produced no segments the line uses
	 * PathPoint.EMPTY.
	 */
	private static CurveSegment createEllipseCurve(RectangleD rect, float startAngle, float sweepAngle)
	{
		final CurveSegment res = new CurveSegment();
		
		final float centerX = rect.getX() + rect.getWidth() / 2;
		final float centerY = rect.getY() + rect.getHeight() / 2;
		
		final ArcSegment arc = new ArcSegment(rect, startAngle, sweepAngle);
		res.addPath(arc);
		
		final PathPoint firstPoint = res.getCount() > 0
			? ((BezierSegment2)res.getSegment(0)).getCurve().getStartPoint() : PathPoint.EMPTY;
		
		res.addLine(new PathPoint(centerX, centerY), firstPoint); 
		res.setClosed(true);
		return res;		
	}
}
