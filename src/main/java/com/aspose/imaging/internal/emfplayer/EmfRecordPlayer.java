/*
 * Replays EMF records onto an EmfRecordHolder. It switches on each record's numeric type and
 * passes the record's data to drawing, clipping, object-table and render-state calls. The holder's
 * state keeps the current origin and transform, so records must play in file order: MoveTo sets
 * the origin, and LineTo, ArcTo and the poly *To records draw from it or advance it. EMF+ comments
 * are played by an IconReader into a separate EmfPlusRenderer. While such a sequence is open, most
 * plain records are skipped unless the render mode is 1 or 3, and its drawing is appended when the
 * reader finishes or at end of file.
 */
package com.aspose.imaging.internal.emfplayer;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Size;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.MetaObjectList;
import com.aspose.imaging.fileformats.emf.emf.consts.EmfDibColors;
import com.aspose.imaging.fileformats.emf.emf.consts.EmfRecordType;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfBasePen;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPalette;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPenEx;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfText;
import com.aspose.imaging.fileformats.emf.emf.records.EmfAlphaBlend;
import com.aspose.imaging.fileformats.emf.emf.records.EmfAngleArc;
import com.aspose.imaging.fileformats.emf.emf.records.EmfArc;
import com.aspose.imaging.fileformats.emf.emf.records.EmfArcTo;
import com.aspose.imaging.fileformats.emf.emf.records.EmfBitBlt;
import com.aspose.imaging.fileformats.emf.emf.records.EmfChord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfColorMatchToTargetW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCommentEmfPlus;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCommentRecordType;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateBrushIndirect;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateColorSpace;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateColorSpaceW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateDibPatternBrushPt;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateMonoBrush;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreatePalette;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreatePen;
import com.aspose.imaging.fileformats.emf.emf.records.EmfDeleteColorSpace;
import com.aspose.imaging.fileformats.emf.emf.records.EmfDeleteObject;
import com.aspose.imaging.fileformats.emf.emf.records.EmfEllipse;
import com.aspose.imaging.fileformats.emf.emf.records.EmfEof;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExcludeClipRect;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtCreateFontIndirectW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtCreatePen;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtSelectClipRgn;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtTextOutA;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtTextOutW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfFillRgn;
import com.aspose.imaging.fileformats.emf.emf.records.EmfFrameRgn;
import com.aspose.imaging.fileformats.emf.emf.records.EmfIntersectClipRect;
import com.aspose.imaging.fileformats.emf.emf.records.EmfLineTo;
import com.aspose.imaging.fileformats.emf.emf.records.EmfModifyWorldTransform;
import com.aspose.imaging.fileformats.emf.emf.records.EmfMoveToEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfOffsetClipRgn;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPaintRgn;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPie;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPixelFormat;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyBezier;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyBezier16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyBezierTo;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyBezierTo16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyDraw;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyDraw16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyPolygon;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyPolygon16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyPolyline;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyPolyline16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyTextOutA;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyTextOutW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolygon;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolygon16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyline;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyline16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolylineTo;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolylineTo16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRectangle;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRestoreDc;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRoundRect;
import com.aspose.imaging.fileformats.emf.emf.records.EmfScaleViewportExtex;
import com.aspose.imaging.fileformats.emf.emf.records.EmfScaleWindowExtex;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSelectClipPath;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSelectObject;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSelectPalette;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetArcDirection;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetBkColor;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetBkMode;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetBrushOrgEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetColorAdjustment;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetColorSpace;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetIcmMode;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetIcmProfileA;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetIcmProfileW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetLayout;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetLinkedUfis;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetMapMode;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetMapperFlags;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetMiterLimit;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetPaletteEntries;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetPixelV;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetPolyFillMode;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetRop2;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetStrechBltMode;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetTextAlign;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetTextColor;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetTextJustification;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetViewportExtEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetViewportOrgEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetWindowExtEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetWindowOrgEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetWorldTransform;
import com.aspose.imaging.fileformats.emf.emf.records.EmfStretchBlt;
import com.aspose.imaging.fileformats.emf.emf.records.EmfStretchDiBits;
import com.aspose.imaging.imageoptions.EmfRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawing.PointConverter;
import com.aspose.imaging.internal.drawing.PointGroups;
import com.aspose.imaging.internal.emfconvert.MatrixConverter;
import com.aspose.imaging.internal.emfconvert.PolyFillModeConverter;
import com.aspose.imaging.internal.emfplus.state.EmfPlusRenderer;
import com.aspose.imaging.internal.emfstate.EmfRecordHolder;
import com.aspose.imaging.internal.emfstate.EmfRenderState;
import com.aspose.imaging.internal.emfstate.PixelDataHolder;
import com.aspose.imaging.internal.dibobjects.DibMetaObject;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.progress.ProgressEventHandlerProvider;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.util.Iterator;

/**
 * Per-playback state carries over from one playRecord call to the next: the record counter,
 * whether an EMF+ sequence is open, and the previous wide text record's bounds. Feeding two record
 * sequences through one instance would therefore mix these values.
 */
public class EmfRecordPlayer
{

	/**
	 * Receives every drawing, clipping, object-table and state change; the player keeps no
	 * geometry of its own and reads the current origin and transform back from this holder.
	 */
	private final EmfRecordHolder renderTarget;
	/**
	 * Created per player; it collects EMF+ output from IconReader into a root group that is taken
	 * and appended to renderTarget when a reader finishes or when the end-of-file record arrives.
	 */
	private final EmfPlusRenderer emfPlusContext;

	/**
	 * Only the value 5 changes behaviour; in that mode every record except type 70 is dropped
	 * before any other check.
	 */
	private final int playerMode;

	/**
	 * MAX_SPACING, ZERO_OFFSET and MAX_INDEX_GAP are the thresholds of the wide text gap
	 * adjustment in case 84; ZERO_OFFSET is also the source offset of the palette copy in case 50.
	 */
	private final static int MAX_SPACING = 100;
	private final static int ZERO_OFFSET = 0;
	private final static int MAX_INDEX_GAP = 10;

	/**
	 * Starts at -1 and is incremented first in playRecord, so the first record is numbered 0. It
	 * counts every record passed in, including ones the filters then skip, and is used only in
	 * trace messages and as an argument to IconReader.
	 */
	private int recordIndex = -1;

	private final EmfRasterizationOptions rasterizationOptions;

	/**
	 * Becomes true when an EMF+ comment is played and false once an IconReader completes, fails or
	 * throws; while true, playRecord skips most records that are not EMF+ comments.
	 */
	private boolean emfPlusActive = false;
	/**
	 * Whether the last record that reached the dispatch switch was type 84; records returned early
	 * by the filters leave it unchanged.
	 */
	private boolean previousWasTextOut = false;
	/**
	 * Bounding rectangle of the text drawn by the last type 84 record; the next type 84 record
	 * compares its reference point against it.
	 */
	private RectangleF lastTextBounds = new RectangleF();
	/**
	 * Integer bounds of that same last type 84 record, used for the gap x1 in case 84.
	 */
	private Rectangle lastTextRect = new Rectangle();

	/**
	 * rasterizationOptions is read for its render mode in the EMF+ filter and in comment handling;
	 * progressProvider is only handed to the new EmfPlusRenderer.
	 */
	public EmfRecordPlayer(EmfRecordHolder renderTarget, int playerMode, EmfRasterizationOptions rasterizationOptions,
			ProgressEventHandlerProvider progressProvider)
	{
		this.renderTarget = renderTarget;
		this.emfPlusContext = new EmfPlusRenderer(progressProvider);
		this.playerMode = playerMode;
		this.rasterizationOptions = rasterizationOptions;
	}

	/**
	 * Plays items in iteration order; each item must be an EmfRecord or the cast throws, and an
	 * exception from any record stops the remaining ones from playing.
	 */
	public void playAll(MetaObjectList list)
	{
		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			EmfRecord record = (EmfRecord) iterator.next();
			playRecord(record);
		}
	}

	/**
	 * Dispatches one record by its type number after two filters: the player mode check and the
	 * open-EMF+ check. Shared drawing state lives in renderTarget, so the calls must follow the
	 * file's record order; for example, a LineTo draws from whatever origin the previous MoveTo or
	 * *To record left.
	 */
	public void playRecord(EmfRecord record)
	{
		recordIndex++;
		switch (playerMode)
		{
		case 5:
			// only comment records are played in this mode
			if (record.getType() != 70)
			{
				return;
			}
			break;

		default:
			break;
		}

		// The filter runs after the mode check, so in mode 5 only comment records reach it.
		// Comment records always pass, so an active EMF+ sequence can keep receiving its
		// continuation comments.
		// The end-of-file record also passes, so pending EMF+ drawing is flushed.
		if (emfPlusActive && !ValueConverter.isInstance2(record, EmfCommentEmfPlus.class)
				&& record.getType() != 14
				&& rasterizationOptions.getRenderMode() != 1
				&& rasterizationOptions.getRenderMode() != 3)
		{
			// Returning here also skips the previousWasTextOut update at the end, so text tracking
			// carries across skipped records. In render modes 1 and 3 nothing is skipped here, so
			// plain records are drawn alongside EMF+ output.
			return;
		}

		// Captured now but stored only after the switch, so case 84 below still sees the flag from
		// the record before this one.
		boolean wasTextOut = record.getType() == 84;

		switch (record.getType())
		{

		// Type 1 is accepted without effect, which keeps it out of the unknown-record trace in the
		// default branch.
		case 1:
			break;

		case 2:
			// Absolute point records (2, 3, 4 and the 16-bit 85 to 87) only convert their points
			// to floats and leave the current origin untouched.
			renderTarget.addBezier(PointConverter.toFloatPoints(((EmfPolyBezier) record).getAPoints()));
			break;

		case 3:
			renderTarget.addClosedPolyline(PointConverter.toFloatPoints(((EmfPolygon) record).getAPoints()));
			break;

		case 4:
			renderTarget.addPolyline(PointConverter.toFloatPoints(((EmfPolyline) record).getAPoints()));
			break;

		case 5:
		{
			// Same origin handling as the polyline case below, applied to Bezier points; the last
			// control point becomes the new origin.
			PointF[] poly = com.aspose.imaging.internal.geometry2.PointPathUtils.prependPoint(
					((EmfPolyBezierTo) record).getAPoints(), renderTarget.getState().getOrigin());
			renderTarget.addBezier(poly);
			renderTarget.getState().setOrigin(poly[poly.length - 1]);
		}
			break;

		case 6:
		{
			// prependPoint joins the current origin with the record's points, and the result's
			// last element becomes the new origin, so a following *To record continues from here.
			// For example, origin (0,0) with points (10,0),(10,10) gives a polyline starting at
			// (0,0), and the origin ends at (10,10).
			PointF[] poly = com.aspose.imaging.internal.geometry2.PointPathUtils.prependPoint(
					((EmfPolylineTo) record).getAPoints(), renderTarget.getState().getOrigin());
			renderTarget.addPolyline(poly);
			renderTarget.getState().setOrigin(poly[poly.length - 1]);
		}
			break;

		case 7:
		{
			// Each inner point array becomes one group, so the polylines stay separate rather than
			// being joined into one path.
			PointF[][] poly = PointConverter.toFloatPointGroups(((EmfPolyPolyline) record).getAPoints());
			renderTarget.addMultiPolyline(new PointGroups(poly));
		}
			break;

		case 8:
		{
			PointF[][] poly = PointConverter.toFloatPointGroups(((EmfPolyPolygon) record).getAPoints());
			renderTarget.addMultiPolygon(new PointGroups(poly));
		}
			break;

		case 9:
		{
			EmfSetWindowExtEx extEx = (EmfSetWindowExtEx) record;
			// Window and viewport extent and origin records (9 to 12) copy their values into the
			// render state after conversion to internal size and point types.
			renderTarget.getRenderState().copyWindowExtentTo(GeometryConverter.toInternalSize(extEx.getExtent()));
		}
			break;

		case 10:
		{
			EmfSetWindowOrgEx origin = (EmfSetWindowOrgEx) record;
			renderTarget.getRenderState()
					.copyWindowOriginTo(GeometryConverter.toInternalIntPoint(origin.getOrigin()));
		}
			break;

		case 11:
		{
			EmfSetViewportExtEx extEx = (EmfSetViewportExtEx) record;
			renderTarget.getRenderState().copyViewportExtentTo(GeometryConverter.toInternalSize(extEx.getExtent()));
		}
			break;

		case 12:
		{
			EmfSetViewportOrgEx origin = (EmfSetViewportOrgEx) record;
			renderTarget.getRenderState()
					.copyViewportOriginTo(GeometryConverter.toInternalIntPoint(origin.getOrigin()));
		}
			break;

		case 13:
		{
			EmfSetBrushOrgEx origin = (EmfSetBrushOrgEx) record;
			// The brush origin is stored after mapping through the current transform, so a later
			// transform record does not move it.
			renderTarget.getRenderState().setBrushOrigin(renderTarget.getState().getTransform()
					.transformPoint(com.aspose.imaging.internal.geometry2.PointPathUtils.toPointX(origin.getOrigin())));
		}
			break;

		case 14:
		{
			// Runs even while an EMF+ sequence is open, because the filter lets type 14 through.
			// Besides installing the palette carried by the end-of-file record, it flushes any
			// EMF+ drawing still held in emfPlusContext, such as a sequence whose reader never
			// reported completion; a null or empty group is dropped.
			EmfEof eof = (EmfEof) record;
			EmfLogPalette palette = new EmfLogPalette();
			palette.setPaletteArgb32Entries(eof.getPaletteArgb32Entries());
			renderTarget.getRenderState().setPalette(palette);
			CanvasElement canvas = emfPlusContext.takeRootGroup();
			if (canvas != null && canvas.getCount() > 0)
			{
				renderTarget.appendElement(canvas);
			}
		}
			break;

		case 15:
			// The pixel position is rounded before it is added as a point.
			PointF point = PointConverter.toRoundedPoint(((EmfSetPixelV) record).getPixel());
			renderTarget.addPoint(point);
			break;

		case 16:
		{
			EmfSetMapperFlags flags = (EmfSetMapperFlags) record;
			renderTarget.getRenderState().setFontId(flags.getFlags());
		}
			break;
		case 17:
		{
			EmfSetMapMode mode = (EmfSetMapMode) record;
			renderTarget.getRenderState().setMapMode(mode.getMapMode());
		}
			break;
		case 18:
		{
			EmfSetBkMode mode = (EmfSetBkMode) record;
			renderTarget.getRenderState().setColorMode(mode.getBackgroundMode());
		}
			break;
		case 19:
		{
			EmfSetPolyFillMode mode = (EmfSetPolyFillMode) record;
			renderTarget.getRenderState().setPolyFillMode(PolyFillModeConverter.convert(mode.getPolygonFillMode()));
		}
			break;

		case 20:
		{
			EmfSetRop2 rop = (EmfSetRop2) record;
			renderTarget.getRenderState().setRop2Mode(rop.getRop2Mode());
		}
			break;
		case 21:
		{
			EmfSetStrechBltMode mode = (EmfSetStrechBltMode) record;
			renderTarget.getRenderState().setStretchBltMode(mode.getStretchMode());
		}
			break;
		case 22:
		{
			EmfSetTextAlign align = (EmfSetTextAlign) record;
			renderTarget.getRenderState().setCharSet(align.getTextAlignmentMode());
		}
			break;
		case 23:
		{
			EmfSetColorAdjustment adjustment = (EmfSetColorAdjustment) record;
			renderTarget.getRenderState().setColorAdjustment(adjustment.getColorAdjustment());
		}
			break;
		case 24:
		{
			EmfSetTextColor color = (EmfSetTextColor) record;
			renderTarget.getRenderState().setDefaultFont(color.getArgb32Color());
		}
			break;
		case 25:
		{
			EmfSetBkColor color = (EmfSetBkColor) record;
			renderTarget.getRenderState().setColor(color.getArgb32Color());
		}
			break;
		case 26:
		{
			EmfOffsetClipRgn rgn = (EmfOffsetClipRgn) record;
			// The clip is shifted by the record's x and y offset.
			renderTarget.offsetClip(rgn.getOffset().getX(), rgn.getOffset().getY());
		}
			break;
		case 27:
		{
			EmfMoveToEx ex = (EmfMoveToEx) record;
			// Only moves the current origin; nothing is drawn.
			renderTarget.getState().setOrigin(Point.to_PointF(ex.getOffset()));
		}
			break;
		case 28:
			renderTarget.resetClip();
			break;
		case 29:
		{
			EmfExcludeClipRect rect = (EmfExcludeClipRect) record;
			renderTarget.excludeClip(rect.getClip());
		}
			break;
		case 30:
		{
			EmfIntersectClipRect rect = (EmfIntersectClipRect) record;
			renderTarget.intersectClip(rect.getClip());
		}
			break;
		case 31:
			// Extent scaling applies only when the render state reports a scaled map mode;
			// otherwise the record has no effect. The numerator multiplies before the denominator
			// divides, so a width of 1000 scaled by 3/2 becomes 1500.
			if (renderTarget.getRenderState().isScaledMapMode())
			{
				EmfScaleViewportExtex extex = (EmfScaleViewportExtex) record;
				Size2 size = renderTarget.getRenderState().getViewportExtent();
				size.setWidth(size.getWidth() * extex.getXNum() / extex.getXDenom());
				size.setHeight(size.getHeight() * extex.getYNum() / extex.getYDenom());
				renderTarget.getRenderState().copyViewportExtentTo(size);
			}
			break;
		case 32:
			// Same scaling as case 31, applied to the window extent instead of the viewport
			// extent.
			if (renderTarget.getRenderState().isScaledMapMode())
			{
				EmfScaleWindowExtex extex = (EmfScaleWindowExtex) record;
				Size2 size = renderTarget.getRenderState().getWindowExtent();
				size.setWidth(size.getWidth() * extex.getXNum() / extex.getXDenom());
				size.setHeight(size.getHeight() * extex.getYNum() / extex.getYDenom());
				renderTarget.getRenderState().copyWindowExtentTo(size);
			}
			break;
		case 33:
			renderTarget.saveClip();
			break;
		case 34:
		{
			EmfRestoreDc dc = (EmfRestoreDc) record;
			// A saved-DC value of zero is rejected before restoreClip is reached; any other value
			// is passed through as it is.
			if (dc.getSavedDc() == 0)
			{
				throw new ArgumentOutOfRangeException("SavedDc", "This value must be negative for EmfRestoreDc.");
			}
			renderTarget.restoreClip(dc.getSavedDc());
		}
			break;
		case 35:
		{
			// Replaces the fill-state transform with the converted record matrix, the same call
			// that mode 4 of case 36 makes.
			Matrix2 matrix = MatrixConverter.convertMatrix(((EmfSetWorldTransform) record).getXform());
			renderTarget.getState().setFillState(matrix);
		}
			break;
		case 36:
		{
			EmfModifyWorldTransform transform = (EmfModifyWorldTransform) record;
			// Mode 1 resets the state, modes 2 and 3 append the converted matrix with flag 0 or 1,
			// and mode 4 replaces it. Any other mode throws NotSupportedException, which
			// propagates out of playRecord and playAll.
			switch (transform.getModifyWorldTransformMode())
			{
			case 1:
				renderTarget.getState().resetState();
				break;
			case 2:
			{
				Matrix2 matrix = MatrixConverter.convertMatrix(transform.getXform());
				renderTarget.getState().appendFillState(matrix, 0);
			}
				break;
			case 3:
			{
				Matrix2 matrix = MatrixConverter.convertMatrix(transform.getXform());
				renderTarget.getState().appendFillState(matrix, 1);
			}
				break;
			case 4:
			{
				Matrix2 matrix = MatrixConverter.convertMatrix(transform.getXform());
				renderTarget.getState().setFillState(matrix);
			}
				break;

			default:
				throw new NotSupportedException();
			}
		}
			break;
		case 37:
		{
			// Selection works by handle alone; the same selectObject call also serves palette
			// handles (case 48) and color-space handles (case 100).
			int h = ((EmfSelectObject) record).getObjectHandle();
			renderTarget.getObjects().selectObject(h);
		}
			break;
		case 38:
		{
			EmfCreatePen pen = (EmfCreatePen) record;
			// Creation records register an object under the record's handle in the object table;
			// select and delete records later refer back to that handle.
			renderTarget.getObjects().createPen(pen.getIhPen(), pen.getLogPen());
		}
			break;
		case 39:
		{
			EmfCreateBrushIndirect indirect = (EmfCreateBrushIndirect) record;
			renderTarget.getObjects().createBrush(indirect.getIhBrush(), indirect.getLogBrush());
		}
			break;
		case 40:
		{
			EmfDeleteObject object = (EmfDeleteObject) record;
			renderTarget.getObjects().deleteObject(object.getObjectHandle());
		}
			break;
		case 41:
		{
			EmfAngleArc arc = (EmfAngleArc) record;
			int r = arc.getRadius();
			// The arc's bounding square comes from its centre and radius: centre (50,40) with
			// radius 10 gives x 40, y 30, and width and height 20.
			Rectangle rectangle = new Rectangle(arc.getCenter().getX() - r, arc.getCenter().getY() - r,
					2 * r, 2 * r);
			renderTarget.addArc(RectangleF.to_RectangleF(rectangle), arc.getStartAngle(), arc.getSweepAngle());
		}
			break;
		case 42:
		{
			EmfEllipse ellipse = (EmfEllipse) record;
			renderTarget.addRectangleShape(RectangleF.to_RectangleF(ellipse.getBox()));
		}
			break;
		case 43:
		{
			RectangleF rectangle = RectangleF.to_RectangleF(((EmfRectangle) record).getBox());
			EmfBasePen pen = renderTarget.getObjects().getSelectedPen();
			// When the selected pen's style has both bits of mask 5 set, the box shrinks by one
			// unit in width and height, so 10 by 20 becomes 9 by 19. With no selected pen, the box
			// is used as given.
			if (pen != null && (pen.getPenStyle() & 5) == 5)
			{
				rectangle.setWidth(rectangle.getWidth() - 1);
				rectangle.setHeight(rectangle.getHeight() - 1);
			}
			renderTarget.addRectangle(rectangle);
		}
			break;
		case 44:
		{
			EmfRoundRect rect = (EmfRoundRect) record;
			renderTarget.addRoundedRectangle(RectangleF.to_RectangleF(rect.getBox()), Size.to_SizeF(rect.getCorner()));
		}
			break;
		case 45:
		{
			EmfArc arc = (EmfArc) record;
			// Arc, chord and pie records pass their box and start and end points and, unlike ArcTo
			// in case 55, leave the current origin unchanged.
			renderTarget.addPie(arc.getBox(), arc.getStart(), arc.getEnd());
		}
			break;
		case 46:
		{
			EmfChord chord = (EmfChord) record;
			renderTarget.addClosedPie(chord.getBox(), chord.getStart(), chord.getEnd());
		}
			break;
		case 47:
		{
			EmfPie pie = (EmfPie) record;
			renderTarget.addPieOutline(pie.getBox(), pie.getStart(), pie.getEnd());
		}
			break;
		case 48:
		{
			EmfSelectPalette palette = (EmfSelectPalette) record;
			renderTarget.getObjects().selectObject(palette.getIhPal());
		}
			break;
		case 49:
		{
			EmfCreatePalette palette = (EmfCreatePalette) record;
			renderTarget.getObjects().createPalette(palette.getIhPal(), palette.getLogPalette());
		}
			break;
		case 50:
		{
			EmfSetPaletteEntries entries = (EmfSetPaletteEntries) record;
			// The handle must refer to a palette object; the result is cast to EmfLogPalette and
			// its entry array is written in place.
			EmfLogPalette palette = (EmfLogPalette) renderTarget.getObjects().getPalette(entries.getIhPal());
			int[] argb32PalEntries = entries.getArgb32PalEntries();
			int[] paletteArgb32Entries = palette.getPaletteArgb32Entries();
			int start = entries.getStart();
			int numberofEntries = entries.getNumberofEntries();
			// Rejects writes past the end of the palette: with 16 entries, start 10 and count 8
			// give 18 and throw, while start 8 and count 8 fill indexes 8 to 15.
			if (start + numberofEntries > paletteArgb32Entries.length)
			{
				throw new EmfException("The source palette values is outside of the destination palette.");
			}

			// Source entries are copied from index 0; arraycopy itself throws if the source holds
			// fewer than numberofEntries values or if start is negative.
			System.arraycopy(argb32PalEntries, ZERO_OFFSET, paletteArgb32Entries, start, numberofEntries);
		}
			break;
		case 52:
			renderTarget.getRenderState().reset();
			break;
		case 54:
		{
			EmfLineTo to = (EmfLineTo) record;
			// Draws from the current origin to the record's point, then makes that point the
			// origin, so consecutive LineTo records form a connected run.
			PointF from = renderTarget.getState().getOrigin();
			PointF to1 = Point.to_PointF(to.getPoint());
			renderTarget.addLine(from, to1);
			renderTarget.getState().setOrigin(to1);
		}
			break;
		case 55:
		{
			EmfArcTo to = (EmfArcTo) record;
			Point end = to.getEnd();
			renderTarget.addPie(to.getBox(), to.getStart(), end);
			// Unlike case 45, the arc's end point becomes the new origin for any following *To
			// record.
			renderTarget.getState().setOrigin(Point.to_PointF(end));
		}
			break;
		case 56:
		{
			EmfPolyDraw draw = (EmfPolyDraw) record;
			PointF[] poly = PointConverter.toFloatPoints(draw.getAPoints());
			// The points and the record's type bytes go to drawPolyDraw as they are; the 16-bit
			// form in case 92 does the same.
			renderTarget.drawPolyDraw(poly, draw.getAbTypes());
		}
			break;
		case 57:
		{
			EmfSetArcDirection direction = (EmfSetArcDirection) record;
			renderTarget.getRenderState().setArcDirection(direction.getArcDirection());
		}
			break;
		case 58:
		{
			EmfSetMiterLimit limit = (EmfSetMiterLimit) record;
			renderTarget.getRenderState().setMiterLimit(limit.getMiterLimit());
		}
			break;
		case 59:
			// Path records 59 to 68 carry no data here and are forwarded straight to renderTarget
			// in the order they arrive.
			renderTarget.beginCollecting();
			break;
		case 60:
			renderTarget.closeCollecting();
			break;
		case 61:
			renderTarget.closeAndFill();
			break;
		case 62:
			renderTarget.applyClip();
			break;
		case 63:
			renderTarget.applyStrokeAndClip();
			break;
		case 64:
			renderTarget.applyStroke();
			break;
		case 67:
		{
			EmfSelectClipPath path = (EmfSelectClipPath) record;
			renderTarget.selectClipPath(path.getRegionMode());
		}
			break;
		case 68:
			renderTarget.endCollecting();
			break;

		case 70:
		{
			EmfCommentRecordType type = (EmfCommentRecordType) record;
			// "EMF+" comment signature
			if (type.getCommentIdentifier() == 0x2B464D45)
			{
				// In render mode 1, EMF+ comments are ignored outright. The filter above never
				// skips records in this mode either, so the plain EMF records alone produce the
				// output.
				if (rasterizationOptions.getRenderMode() == 1)
				{
					break;
				}

				// Set before the empty check, so even an empty EMF+ comment starts skipping plain
				// records until a later comment's reader finishes.
				emfPlusActive = true;

				EmfCommentEmfPlus plus = (EmfCommentEmfPlus) type;
				if (plus.getEmfPlusRecords() == null || plus.getEmfPlusRecords().length <= 0)
				{
					TraceWriter.writeMessage(StringUtils2.concat("Emf Player [", IntFormatter.format(recordIndex),
							"] Emf+ comment is empty"));
					break;
				}
				// A new root group is begun for each non-empty EMF+ comment, and IconReader plays
				// this comment's EMF+ records into emfPlusContext under the current record index.
				emfPlusContext.beginRootGroup();
				IconReader iconReader = new IconReader(plus.getEmfPlusRecords(), recordIndex, emfPlusContext);
				try
				{
					iconReader.play();
				}
				catch (RuntimeException ex)
				{
					// A runtime failure inside the reader ends the EMF+ sequence without
					// rethrowing, so playback continues with plain records. The drawing collected
					// so far is appended below only if the reader also reports complete or failed;
					// otherwise it stays for the end-of-file record.
					emfPlusActive = false;
				}
				// When the reader is neither complete nor failed, the sequence stays open. The
				// group is left in emfPlusContext for a later comment or the end-of-file record to
				// take.
				if (iconReader.isComplete() || iconReader.hasFailed())
				{
					emfPlusActive = false;
					CanvasElement canvas = emfPlusContext.takeRootGroup();
					if (canvas.getCount() > 0)
					{
						renderTarget.appendElement(canvas);
					}
				}
			}
			else
			{
				TraceWriter.writeMessage(StringUtils2.concat("Emf Player [", IntFormatter.format(recordIndex),
						"] NotImplemented Comment record type: ", ObjectUtils.getTypeInfo(type).getName()));
			}
		}
			break;
		case 71:
		{
			EmfFillRgn rgn = (EmfFillRgn) record;
			// Region records pass the raw region data; fill and frame also pass a brush handle,
			// while paint passes none.
			renderTarget.fillRegion(rgn.getRgnData(), rgn.getIhBrush());
		}
			break;
		case 72:
		{
			EmfFrameRgn rgn = (EmfFrameRgn) record;
			renderTarget.frameRegion(rgn.getWidth(), rgn.getHeight(), rgn.getRgnData(), rgn.getIhBrush());
		}
			break;
		case 74:
		{
			EmfPaintRgn rgn = (EmfPaintRgn) record;
			renderTarget.paintRegion(rgn.getRgnData());
		}
			break;
		case 75:
		{
			EmfExtSelectClipRgn rgn = (EmfExtSelectClipRgn) record;
			renderTarget.extSelectClipRegion(rgn.getRegionMode(), rgn.getRgnData());
		}
			break;
		case 76:
		{
			EmfBitBlt blt = (EmfBitBlt) record;
			// BitBlt is always forwarded, even without a source bitmap, whereas StretchBlt below
			// is skipped when its source bitmap is null.
			renderTarget.drawBitBlt(blt.getSourceBitmap(), blt.getXDest(), blt.getYDest(), blt.getCxDest(),
					blt.getCyDest(), blt.getBitBltRasterOperation(), blt.getXSrc(), blt.getYSrc(), blt.getXformSrc(),
					blt.getBkSrcArgb32Color(), blt.getUsageSrc());
		}
			break;
		case 77:
		{
			EmfStretchBlt blt = (EmfStretchBlt) record;
			if (blt.getSourceBitmap() != null)
			{
				renderTarget.drawStretchBlt(
						blt.getSourceBitmap(), new PathPoint(blt.getXDest(), blt.getYDest()),
						new SizeF2(blt.getCxDest(), blt.getCyDest()), blt.getBitBltRasterOperation());
			}
		}
			break;
		case 81:
		{
			EmfStretchDiBits bits = (EmfStretchDiBits) record;
			// The destination position and size are built as float values, then converted to
			// internal point and size types.
			renderTarget.drawDibBits(bits.getSourceBitmap(),
					GeometryConverter.toInternalPoint(new PointF(bits.getXDest(), bits.getYDest())),
					GeometryConverter.toInternalSizeF(new SizeF(bits.getCxDest(), bits.getCyDest())),
					bits.getBitBltRasterOperation());
		}
			break;
		case 82:
		{
			EmfExtCreateFontIndirectW w = (EmfExtCreateFontIndirectW) record;
			// Fonts enter the object table by handle, like pens and brushes, so a later case 37
			// can select them.
			renderTarget.getObjects().createFont(w.getIhFonts(), w.getElw());
		}
			break;
		case 83:
		{
			EmfExtTextOutA textOut = (EmfExtTextOutA) record;
			EmfText text = textOut.getAEmrText();
			// ANSI text output takes no part in the gap adjustment; because it is not type 84, it
			// clears previousWasTextOut for the next record.
			renderTarget.drawEmfText(text, textOut.getIGraphicsMode(), textOut.getExScale(), textOut.getEyScale());
		}
			break;
		case 84:
		{
			EmfExtTextOutW w = (EmfExtTextOutW) record;
			EmfText text = w.getWEmrText();
			// pull a text run on the same baseline closer to the previous one when the gap is implausibly large
			if (previousWasTextOut && MathUtils
					.abs(text.getReference().getY() - lastTextBounds.getY()) <= 0.01)
			{
				// x1 is the integer gap between this record's bounds and the previous record's
				// bounds. The text moves only if its float gap exceeds MAX_SPACING and x1 lies
				// strictly between 0 and MAX_INDEX_GAP. For example, previous text bounds at x 50
				// with width 100 and a new reference x of 300 give a float gap of 150. A previous
				// rect at x 48 with width 104 and new bounds at x 157 give x1 = 5, so the
				// reference moves to x 155 at the same y.
				int x1 = w.getBounds().getX() - lastTextRect.getX() - lastTextRect.getWidth();
				if (text.getReference().getX() - lastTextBounds.getX() - lastTextBounds
						.getWidth() > MAX_SPACING && x1 > ZERO_OFFSET && x1 < MAX_INDEX_GAP)
				{
					text.setReference(new Point(ValueConverter
							.toInt(lastTextBounds.getX() + lastTextBounds.getWidth() + 5), text.getReference().getY()));
				}
			}
			renderTarget.drawEmfText(text, w.getIGraphicsMode(), w.getExScale(), w.getEyScale());
			// Recorded after drawing, so the next type 84 record compares against this run's
			// bounds, taken after any reference move above.
			lastTextBounds = text.getBoundingRectangle();
			lastTextRect = w.getBounds();
		}
			break;
		case 85:
			renderTarget.addBezier(PointConverter.toFloatPoints(((EmfPolyBezier16) record).getAPoints()));
			break;
		case 86:
			renderTarget.addClosedPolyline(PointConverter.toFloatPoints(((EmfPolygon16) record).getAPoints()));
			break;
		case 87:
			renderTarget.addPolyline(PointConverter.toFloatPoints(((EmfPolyline16) record).getAPoints()));
			break;
		case 88:
		{
			// The 16-bit variants 88 and 89 follow cases 5 and 6 exactly, including the origin
			// update.
			PointF[] poly = com.aspose.imaging.internal.geometry2.PointPathUtils.prependPoint(
					((EmfPolyBezierTo16) record).getAPoints(), renderTarget.getState().getOrigin());
			renderTarget.addBezier(poly);
			renderTarget.getState().setOrigin(poly[poly.length - 1]);
		}
			break;
		case 89:
		{
			PointF[] poly = com.aspose.imaging.internal.geometry2.PointPathUtils.prependPoint(
					((EmfPolylineTo16) record).getAPoints(), renderTarget.getState().getOrigin());
			renderTarget.addPolyline(poly);
			renderTarget.getState().setOrigin(poly[poly.length - 1]);
		}
			break;
		case 90:
		{
			PointF[][] poly = PointConverter.toFloatPointGroups(((EmfPolyPolyline16) record).getAPoints());
			renderTarget.addMultiPolyline(new PointGroups(poly));
		}
			break;
		case 91:
		{
			PointF[][] poly = PointConverter.toFloatPointGroups(((EmfPolyPolygon16) record).getAPoints());
			renderTarget.addMultiPolygon(new PointGroups(poly));
		}
			break;
		case 92:
		{
			EmfPolyDraw16 draw = (EmfPolyDraw16) record;
			PointF[] poly = PointConverter.toFloatPoints(draw.getAPoints());
			renderTarget.drawPolyDraw(poly, draw.getAbTypes());
		}
			break;
		case 93:
		{
			EmfCreateMonoBrush brush = (EmfCreateMonoBrush) record;
			// Mono brushes register the raw bitmap buffer, whereas DIB pattern brushes below first
			// wrap the buffer and its usage value in a DibMetaObject.
			renderTarget.getObjects().createBrush(brush.getIhBrush(), brush.getBitmapBuffer());
		}
			break;
		case 94:
		{
			EmfCreateDibPatternBrushPt pt = (EmfCreateDibPatternBrushPt) record;
			DibMetaObject dibObject = new DibMetaObject();
			dibObject.setUsage(pt.getUsage());
			dibObject.setDib(pt.getBitmapBuffer());
			renderTarget.getObjects().createBrush(pt.getIhBrush(), dibObject);
		}
			break;
		case 95:
		{
			EmfExtCreatePen pen = (EmfExtCreatePen) record;
			EmfLogPenEx elp = pen.getElp();
			// The record's bitmap buffer is attached to its pen structure before registration, so
			// the registered pen carries its own pattern data.
			elp.setBrushDibPattern(pen.getBitmapBuffer());
			renderTarget.getObjects().createPen(pen.getIhPen(), elp);
		}
			break;
		case 96:
		{
			EmfPolyTextOutA polyTextOut = (EmfPolyTextOutA) record;
			// Each text item is drawn in order with the record-level graphics mode and scale
			// factors; poly text records do not feed the gap adjustment of case 84.
			for (EmfText text : polyTextOut.getAEmrText())
			{
				renderTarget.drawEmfText(text, polyTextOut.getIGraphicsMode(), polyTextOut.getExScale(),
						polyTextOut.getEyScale());
			}

		}
			break;
		case 97:
		{
			EmfPolyTextOutW w = (EmfPolyTextOutW) record;
			for (EmfText text : w.getWEmrText())
			{
				renderTarget.drawEmfText(text, w.getIGraphicsMode(), w.getExScale(), w.getEyScale());
			}
		}
			break;
		case 98:
		{
			EmfSetIcmMode mode = (EmfSetIcmMode) record;
			renderTarget.getRenderState().setTextAlign(mode.getIcmMode());
		}
			break;
		case 99:
		{
			EmfCreateColorSpace space = (EmfCreateColorSpace) record;
			// Color spaces from cases 99 and 122 share the object table, so case 100 selects them
			// and case 101 deletes them through the same calls used for other objects.
			renderTarget.getObjects().createColorSpace(space.getIhCS(), space.getLcs());
		}
			break;
		case 100:
		{
			EmfSetColorSpace space = (EmfSetColorSpace) record;
			renderTarget.getObjects().selectObject(space.getIhCS());
		}
			break;
		case 101:
		{
			EmfDeleteColorSpace space = (EmfDeleteColorSpace) record;
			renderTarget.getObjects().deleteObject(space.getIhCS());
		}
			break;
		case 104:
		{
			EmfPixelFormat format = (EmfPixelFormat) record;
			renderTarget.getRenderState().setPixelFormat(format.getPfd());
		}
			break;
		case 112:
		{
			EmfSetIcmProfileA icmA = (EmfSetIcmProfileA) record;
			// The A and W profile records build the holder the same way, from flags, name and raw
			// data; only the record class differs.
			PixelDataHolder holder = new PixelDataHolder();
			holder.setFormat(icmA.getDwFlags());
			holder.setName(icmA.getName());
			holder.setData(icmA.getRawData());
			renderTarget.getRenderState().setClipRegion(holder);
		}
			break;
		case 113:
		{
			EmfSetIcmProfileW icmW = (EmfSetIcmProfileW) record;
			PixelDataHolder holder = new PixelDataHolder();
			holder.setFormat(icmW.getDwFlags());
			holder.setName(icmW.getName());
			holder.setData(icmW.getRawData());
			renderTarget.getRenderState().setClipRegion(holder);
		}
			break;
		case 114:
		{
			EmfAlphaBlend blend = (EmfAlphaBlend) record;
			// Only usage values 0 and 1 are drawn, with destination and source rectangles built
			// from the record. Any other usage draws nothing and is traced with the record type
			// name and the usage name.
			if (blend.getUsageSrc() == 0
					|| blend.getUsageSrc() == 1)
			{

				Rectangle destRect = new Rectangle(blend.getXDest(), blend.getYDest(), blend.getCxDest(),
						blend.getCyDest());
				Rectangle srcRect = new Rectangle(blend.getXSrc(), blend.getYSrc(), blend.getCxSrc(), blend.getCySrc());
				renderTarget.drawAlphaBlend(blend.getSourceBitmap(), destRect, srcRect, blend.getXformSr(),
						blend.getBlendFunction(), blend.getBkSrcArgb32Color());
			}
			else
			{
				TraceWriter.writeLabeledMessage(
						StringUtils2.concat("Emf Player [", IntFormatter.format(recordIndex), "]"),
						StringUtils2.concat(
								com.aspose.imaging.system.Enum.getName(EmfRecordType.class, record.getType()),
								" NotImplemented UsageSrc: ",
								com.aspose.imaging.system.Enum.getName(EmfDibColors.class, blend.getUsageSrc())));
			}
		}
			break;
		case 115:
		{
			EmfSetLayout layout = (EmfSetLayout) record;
			renderTarget.getRenderState().setLayoutMode(layout.getLayoutMode());
		}
			break;
		case 119:
		{
			EmfSetLinkedUfis ufis = (EmfSetLinkedUfis) record;
			renderTarget.getRenderState().setFontIds(ufis.getUfis());
		}
			break;
		case 120:
		{
			EmfSetTextJustification justification = (EmfSetTextJustification) record;
			// The break count goes to the offset's Y and the break extra to its X before the
			// offset is stored.
			EmfRenderState.Offset offset = new EmfRenderState.Offset();
			offset.setY(justification.getNBreakCount());
			offset.setX(justification.getNBreakExtra());
			renderTarget.getRenderState().setWindowOffset(offset);
		}
			break;
		case 121:
		{
			EmfColorMatchToTargetW w = (EmfColorMatchToTargetW) record;
			EmfRenderState.PayloadData payload = renderTarget.getRenderState().getPayload();
			switch (w.getDwAction())
			{
			case 1:
				// Action 1 marks the payload valid and sets its label before the flags are
				// checked. With flags other than 1, the exception therefore leaves a valid,
				// labelled payload without new bytes.
				payload.setValid(true);
				payload.setLabel(w.getName());
				if (w.getDwFlags() == 1)
				{
					payload.setBytes(w.getRawData());
				}
				else
				{
					throw new NotImplementedException();
				}
				break;

			case 2:
				payload.setValid(false);
				break;

			case 3:
				// Action 3 resets the payload unless getTextAlign reports 2, the kind of value
				// case 98 stores, in which case it throws; unknown actions are ignored.
				if (renderTarget.getRenderState().getTextAlign() != 2)
				{
					payload.reset();
				}
				else
				{
					throw new NotImplementedException();
				}

				break;

			default:
				break;
			}
		}
			break;
		case 122:
		{
			EmfCreateColorSpaceW w = (EmfCreateColorSpaceW) record;
			renderTarget.getObjects().createColorSpace(w.getIhCS(), w.getLcs());
		}
			break;
		default:
			// Any record type without a case is only traced by its EmfRecordType name; nothing is
			// drawn and no exception is thrown.
			TraceWriter.writeMessage(StringUtils2.concat("Emf Player [", IntFormatter.format(recordIndex),
					"] Unknown record: ", com.aspose.imaging.system.Enum.getName(EmfRecordType.class, record.getType())));
			break;
		}

		// Reached only when a record gets past both filters and its case returns normally; an
		// exception thrown by a case leaves the previous value in place.
		previousWasTextOut = wasTextOut;
	}

}
