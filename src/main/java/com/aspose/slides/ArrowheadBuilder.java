/*
 * Collects line formatting (width, dash, compound, cap, join, fill and arrowheads) and turns it
 * into pen objects plus arrowhead cap geometry for drawing. Settings either come straight from one
 * effective format or are merged in order from several parameter sources, where later sources
 * override earlier ones. Most byte fields use -1 to mean "not set", and each getter turns that
 * into a default. The two pen factories share the same style-to-pen mapping and both call the
 * arrow-cap builders, which share one geometry routine scaled by the length and width indexes.
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.BiDictionary;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing6.PathPair;
import com.aspose.slides.internal.pen.ObjectSpec;
import com.aspose.slides.internal.pen.Pen2;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.MathHelper;

/**
 * Mutable holder that is cloneable; clones get their own fill renderer.
 */
final class ArrowheadBuilder implements IGenericCloneable, Cloneable
{
	/**
	 * A negative value means unset, and getWidth then reports 1.
	 */
	private double width;



	private byte style;
	/**
	 * A negative value defers to the fill (visible unless it is NoFill), zero hides the line, and
	 * any other value shows it.
	 */
	private short visibility;

	FillRenderer fillHolder;
	/**
	 * When set, swaps the high and low compound arrays used for styles 2 and 3.
	 */
	boolean reversed = false;

	/**
	 * Tip at the origin, base 10 units wide at y = -10; createArrowGeometry later shrinks it by
	 * the scale indexes.
	 */
	private static PointF[] triangleArrowPoints = new PointF[] 
			{
					new PointF(0, 0),
					new PointF(-5, -10),
					new PointF(5, -10),
					new PointF(0, 0)};

	/**
	 * Like the triangle, but the back is notched in to y = -6.
	 */
	private static PointF[] stealthArrowPoints = new PointF[] 
			{
					new PointF(0, -6),
					new PointF(5, -10),
					new PointF(0, 0),
					new PointF(-5, -10),
					new PointF(0, -6)};

	/**
	 * Centred on the origin rather than tipped at it.
	 */
	private static PointF[] diamondArrowPoints = new PointF[] 
			{
					new PointF(-5, 0),
					new PointF(0, -5),
					new PointF(5, 0),
					new PointF(0, 5),
					new PointF(-5, 0)
	};

	/**
	 * Indexed by the width index, and only for style 5.
	 */
	private static float[] arrowLengthScales =
	{
			1.25f,
			1.75f,
			2.5f
	};

	/**
	 * Indexed by the length index, and only for style 5.
	 */
	private static float[] arrowWidthScales =
			{
					2.0f,
					3.0f,
					4.5f
			};


	/**
	 * Unlike the other constructors, this one leaves referenceSize at its initial 576, so pens
	 * from createPen come out 8 times the width.
	 */
	public ArrowheadBuilder(ArgbColor CS1, float width)
	{
		// The chained casts set all four arrowhead length and width fields to -1, so their getters
		// report 1.
		this.endArrowheadLength = beginArrowheadLength =(byte)(endArrowheadWidth =(byte)(beginArrowheadWidth =(byte)(-1)));
		this.width = width;
		this.fillHolder = new FillRenderer(CS1.toColor());
		this.style = 0;
		this.visibility = 1;
		this.dashStyle = 0;
		this.endArrowheadStyle = beginArrowheadStyle = 0;
		this.capStyle = 2;
		this.joinStyle = 0;
	}

	public ArrowheadBuilder(RenderRequest req, ILineParamSource... src)
	{

		initFromSources(req, src);
	}

	public ArrowheadBuilder(RenderRequest req, ILineFormatEffectiveData effFormat)
	{
		// -1 makes visibility follow the fill type.
		visibility = -1;
		referenceSize = 72f;
		style = effFormat.getStyle();
		beginArrowheadStyle = effFormat.getBeginArrowheadStyle();
		endArrowheadStyle = effFormat.getEndArrowheadStyle();
		beginArrowheadLength = effFormat.getBeginArrowheadLength();
		endArrowheadLength = effFormat.getEndArrowheadLength();
		beginArrowheadWidth = effFormat.getBeginArrowheadWidth();
		endArrowheadWidth = effFormat.getEndArrowheadWidth();
		capStyle = effFormat.getCapStyle();
		joinStyle = effFormat.getJoinStyle();
		dashStyle = effFormat.getDashStyle();
		// The custom pattern is only taken for dash style 11; otherwise it keeps its previous
		// value.
		if (effFormat.getDashStyle() == 11)
		{
			customDashPattern = effFormat.getCustomDashPattern();
		}
		fillHolder = new FillRenderer(req, (EffectiveFillFormat) effFormat.getFillFormat(), 0);
		width = effFormat.getWidth();
	}

	//reference size used to scale the pen and arrowhead sizes (width * referenceSize / 72).
	float referenceSize = 576f;

	private void initFromSources(RenderRequest req, ILineParamSource[] src)
	{
		// Reset everything to the -1 "unset" marker so that only values supplied by a source take
		// effect.
		this.width = -1;
		this.style = (capStyle = (joinStyle = -1));
		this.visibility = -1;
		this.fillHolder = new FillRenderer(req);
		this.endArrowheadStyle = beginArrowheadStyle = -1;
		this.endArrowheadLength = beginArrowheadLength = -1;
		this.endArrowheadWidth = beginArrowheadWidth = -1;
		this.dashStyle = -1;
		referenceSize = 72f;
		FillOverride dsq = null;
		// A one-element array lets mergeSource replace the fill override; the value read back is
		// passed to the next source, so an override set by one source stays in force for later
		// ones.
		FillOverride[] dsp = new FillOverride[]{dsq};
		for (ILineParamSource effectiveData : src)
		{
			dsp[0] = dsq;
			mergeSource(req, dsp, effectiveData);
			dsq = dsp[0];
		}

	}

	private void mergeSource(RenderRequest req, FillOverride[] dsq, ILineParamSource effectiveData)
	{		
		// Null sources are skipped and change nothing.
		if (effectiveData == null) return;
		if (com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(effectiveData, ILineFormat.class))
		{
			ILineFormat lineFormat = (ILineFormat) effectiveData;
			// Only values other than -1 override the result of earlier sources; the fill is always
			// handed to the renderer.
			if (lineFormat.getStyle() != -1) style = lineFormat.getStyle();
			if (lineFormat.getBeginArrowheadStyle() != -1)
			{
				beginArrowheadStyle = lineFormat.getBeginArrowheadStyle();
			}
			if (lineFormat.getEndArrowheadStyle() != -1)
			{
				endArrowheadStyle = lineFormat.getEndArrowheadStyle();
			}
			if (lineFormat.getBeginArrowheadLength() != -1)
			{
				beginArrowheadLength = lineFormat.getBeginArrowheadLength();
			}
			if (lineFormat.getEndArrowheadLength() != -1)
			{
				endArrowheadLength = lineFormat.getEndArrowheadLength();
			}
			if (lineFormat.getBeginArrowheadWidth() != -1)
			{
				beginArrowheadWidth = lineFormat.getBeginArrowheadWidth();
			}
			if (lineFormat.getEndArrowheadWidth() != -1)
			{
				endArrowheadWidth = lineFormat.getEndArrowheadWidth();
			}
			if (lineFormat.getCapStyle() != -1) capStyle = lineFormat.getCapStyle();
			if (lineFormat.getJoinStyle() != -1) joinStyle = lineFormat.getJoinStyle();
			if (lineFormat.getDashStyle() != -1)
			{
				dashStyle = lineFormat.getDashStyle();
				if (lineFormat.getDashStyle() == 11)
				{
					customDashPattern = lineFormat.getCustomDashPattern();
				}
			}

			fillHolder.applySource(req, dsq, lineFormat.getFillFormat());
			// A NaN width counts as unset and keeps the earlier width.
			if (!DoubleHelper.isNaN(lineFormat.getWidth()))
			{
				width = lineFormat.getWidth();
			}

		}
		else if (com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(effectiveData, LineFormatParams.class))
		{
			// A parameter set overwrites every field unconditionally, including with -1 values.
			LineFormatParams aa = (LineFormatParams) effectiveData;
			width = aa.getWidth();
			style = aa.getStyle();
			beginArrowheadStyle = aa.getBeginArrowheadStyle();
			endArrowheadStyle = aa.getEndArrowheadStyle();
			beginArrowheadLength = aa.getBeginArrowheadLength();
			endArrowheadLength = aa.getEndArrowheadLength();
			beginArrowheadWidth = aa.getBeginArrowheadWidth();
			endArrowheadWidth = aa.getEndArrowheadWidth();
			capStyle = aa.getCapStyle();
			joinStyle = aa.getJoinStyle();
			dashStyle = aa.getDashStyle();
			if (aa.getDashStyle() == 11)
			{
				customDashPattern = aa.getCustomDashPattern();
			}
			fillHolder.applySource(req, dsq, aa.getFillFormat());
		}
		else if (com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(effectiveData, OverriddenLineSource.class))
		{
			// Installs the override's fill (if any) before merging its base source, so the base
			// source's fill is applied under that override.
			OverriddenLineSource overLO = (OverriddenLineSource) effectiveData;
			if(overLO.fillOverride!= null)
			{
				dsq[0] = overLO.fillOverride;					
			}
			mergeSource(req, dsq, overLO.baseSource);
		}

	}

	public final double getWidth()
	{
		// Example: a width of -1 left by initFromSources reads as 1.
		if (width < 0)
			return 1;
		else
			return width;
	}

	public final void setWidth(double value)
	{
		width = value;
	}

	private byte dashStyle;


	public final byte getStyle()
	{
		if (style == -1)
			return 0;
		else
			return style;
	}

	public final void setStyle(byte value)
	{
		style = value;
	}

	public final byte getDashStyle()
	{
		if (dashStyle == -1)
			return 0;
		else
			return dashStyle;
	}

	public final void setDashStyle(byte value)
	{
		dashStyle = value;
	}

	private byte capStyle;


	public final byte getCapStyle()
	{
		// An unset cap reads as 2, the value the first constructor also uses.
		if (capStyle != -1)
			return capStyle;
		else
			return 2;
	}

	public final void setCapStyle(byte value)
	{
		capStyle = value;
	}

	private byte joinStyle;


	public final byte getJoinStyle()
	{
		if (joinStyle != -1)
			return joinStyle;
		else
			return 0;
	}

	public final boolean isVisible()
	{
		// Example: with visibility -1 and a NoFill renderer, the line reports invisible.
		if (visibility < 0)
		{
			return fillHolder.getFillType() != FillType.NoFill;
		}
		else
			return visibility != 0;
	}

	public final void setVisible(boolean value)
	{
		visibility = (short) (value ? 1 : 0);
	}

	public final ArgbColor getFillSource()
	{
		return fillHolder.getForeColor2();
	}

	public final void setFillSource(ArgbColor value)
	{
		// Replaces the whole renderer, discarding any fill settings merged from sources.
		fillHolder = new FillRenderer(value.toColor());
	}

	public final FillRenderer getFillHolder()
	{
		return fillHolder;
	}

	private byte beginArrowheadStyle, endArrowheadStyle;

	public final byte getBeginArrowheadStyle()
	{
		if (beginArrowheadStyle != -1)
			return beginArrowheadStyle;
		else
			return 0;
	}

	public final void setBeginArrowheadStyle(byte value)
	{
		beginArrowheadStyle = value;
	}

	public final byte getEndArrowheadStyle()
	{
		if (endArrowheadStyle != -1)
			return endArrowheadStyle;
		else
			return 0;
	}

	public final void setEndArrowheadStyle(byte value)
	{
		endArrowheadStyle = value;
	}

	private byte beginArrowheadLength, endArrowheadLength;


	public final byte getBeginArrowheadLength()
	{
		// Unset arrowhead length and width read as index 1, which createArrowGeometry turns into a
		// scale of 3.
		if (beginArrowheadLength != -1)
			return beginArrowheadLength;
		else
			return 1;
	}

	public final byte getEndArrowheadLength()
	{
		if (endArrowheadLength != -1)
			return endArrowheadLength;
		else
			return 1;
	}

	private byte beginArrowheadWidth, endArrowheadWidth;

	public final byte getBeginArrowheadWidth()
	{
		if (beginArrowheadWidth != -1)
			return beginArrowheadWidth;
		else
			return 1;
	}

	public final byte getEndArrowheadWidth()
	{
		if (endArrowheadWidth != -1)
			return endArrowheadWidth;
		else
			return 1;
	}

	final Pen2 createPen()
	{
		// Uses referenceSize, so the pen width equals the line width when it is 72.
		return createPenScaled(referenceSize);
	}

	/**
	 * Builds a Pen2 that marks arrowhead ends with cap 255, but does not attach the cap geometry
	 * itself.
	 */
	final Pen2 createPenScaled(float scale)
	{
		ObjectSpec paint = new ShadowBitmapFactory(fillHolder).renderDefault();

		// Width is scaled by scale/72; for example, width 2 with scale 576 gives 16.
		Pen2 pen = new Pen2(paint, (float) getWidth() * scale / 72);
		// Cap style 0 maps to dash cap 2; every other cap style maps to 0.
		pen.setDashCap(getCapStyle() == 0 ? 2 : 0);
		// joinIndexMap has entries only for join styles 0, 1 and 2.
		pen.setLineJoin(joinIndexMap.get(getJoinStyle()).intValue());


		// This default is replaced in the dash switch for the predefined styles and the default
		// branch; style 11 with an empty pattern keeps 5.
		pen.setDashStyle(5);

		// Compound styles 1 to 4 split the stroke into bands given by fractions of its width;
		// other styles leave it as a single band.
		switch (getStyle())
		{
			case 1:
				pen.setCompoundArray(thirdStepPositions);
				break;
			case 2:
				pen.setCompoundArray(reversed ? stepPositionsLow : stepPositionsHigh);
				break;
			case 3:
				pen.setCompoundArray(reversed ? stepPositionsHigh : stepPositionsLow);
				break;
			case 4:
				pen.setCompoundArray(sixStepPositions); 
				break;
			default:
				break;
		}
		// Patterns are in multiples of the pen width; dash styles 7 to 10 and any other value fall
		// through to an index from getDashPatternIndex.
		switch (getDashStyle())
		{
			case 1:
				pen.setDashPattern(new float[]
						{ 1.0f, 3.0f });
				break;
			case 2:
				pen.setDashPattern(new float[]
						{ 4.0f, 3.0f });
				break;
			case 3:
				pen.setDashPattern(new float[]
						{ 8.0f, 3.0f });
				break;
			case 4:
				pen.setDashPattern(new float[]
						{ 4.0f, 3.0f, 1.0f, 3.0f });
				break;
			case 5:
				pen.setDashPattern(new float[]
						{ 8.0f, 3.0f, 1.0f, 3.0f });
				break;
			case 6:
				pen.setDashPattern(new float[]
					{ 8.0f, 3.0f, 1.0f, 3.0f, 1.0f, 3.0f });
				break;
			case 11:

				if (customDashPattern.length > 0)
				{
					pen.setDashPattern(customDashPattern);
				}
				break;
			default:
				pen.setDashStyle(getDashPatternIndex());
				break;
		}
		// Each call builds the arrow geometry just to learn whether that end has an arrowhead.
		PathPair beginArrowPen = createBeginArrowCap();
		PathPair endArrowPen = createEndArrowCap();
		if (beginArrowPen != null)
		{
			pen.setStartCap(255);
		}
		else
			pen.setStartCap(getCapStyle() == 0 ? 2 : 16);
		if (endArrowPen != null)
		{
			pen.setEndCap(255);
		}
		else
			pen.setEndCap(getCapStyle() == 0 ? 2 : 16);
		return pen;
	}

	// Maps line join styles to the pen's line join values.
	static final BiDictionary<Byte, Integer> joinIndexMap = new BiDictionary<Byte, Integer>();

	/**
	 * Join style 1 maps to 1, 2 to 0, and 0 to 2.
	 */
	static
	{
		joinIndexMap.put((byte) 1, 1);
		joinIndexMap.put((byte) 2, 0);
		joinIndexMap.put((byte) 0, 2);
	}

	/**
	 * Band edges for style 4: three bands of one sixth of the width, separated by gaps.
	 */
	static final float[] sixStepPositions = new float[]
			{ 0.0f, 0.16666667f, 0.33333334f, 0.6666667f, 0.8333333f, 1f };

	/**
	 * Two bands of width 0.6 and 0.2, with a gap between them.
	 */
	static final float[] stepPositionsHigh = new float[]
			{ 0.0f, 0.6f, 0.8f, 1f };

	/**
	 * The mirror of stepPositionsHigh: 0.2 and 0.6 wide.
	 */
	static final float[] stepPositionsLow = new float[]
			{ 0.0f, 0.2f, 0.4f, 1f };

	/**
	 * Three equal thirds; the middle one is the gap.
	 */
	static final float[] thirdStepPositions = new float[]
			{ 0.0f, 0.33333334f, 0.6666667f, 1f };

	final PenSettings createStroke()
	{
		return createStrokeScaled(referenceSize);
	}

	/**
	 * Same mapping as createPenScaled, except for three things: the custom dash sets style 5 only
	 * when its pattern is non-empty, the arrowhead cap geometry is attached, and ends without an
	 * arrowhead always get cap 16.
	 */
	final PenSettings createStrokeScaled(float scale)
	{
		TransformedPaint paint = new ShadowBitmapFactory(fillHolder).renderPaint();

		PenSettings pen = new PenSettings(paint, (float) getWidth() * scale / 72);
		pen.setDashCap(getCapStyle() == 0 ? 2 : 0);
		pen.setLineJoin(joinIndexMap.get(getJoinStyle()).intValue());
		switch (getStyle())
		{
			case 1:
				pen.setCompoundArray(thirdStepPositions);
				break;
			case 2:
				pen.setCompoundArray(reversed ? stepPositionsLow : stepPositionsHigh);
				break;
			case 3:
				pen.setCompoundArray(reversed ? stepPositionsHigh : stepPositionsLow);
				break;
			case 4:
				pen.setCompoundArray(sixStepPositions); 
				break;
			default:
				break;
		}
		switch (getDashStyle())
		{
			case 1:
				pen.setDashPattern(new float[]
						{ 1.0f, 3.0f });
				break;
			case 2:
				pen.setDashPattern(new float[]
						{ 4.0f, 3.0f });
				break;
			case 3:
				pen.setDashPattern(new float[]
						{ 8.0f, 3.0f });
				break;
			case 4:
				pen.setDashPattern(new float[]
						{ 4.0f, 3.0f, 1.0f, 3.0f });
				break;
			case 5:
				pen.setDashPattern(new float[]
						{ 8.0f, 3.0f, 1.0f, 3.0f });
				break;
			case 6:
				pen.setDashPattern(new float[]
					{ 8.0f, 3.0f, 1.0f, 3.0f, 1.0f, 3.0f });
				break;
			case 11:

				if (customDashPattern.length > 0)
				{
					pen.setDashPattern(customDashPattern);
					pen.setDashStyle(5);
				}
				break;
			default:
				pen.setDashStyle(getDashPatternIndex());
				break;
		}
		PathPair beginArrowPen = createBeginArrowCap();
		PathPair endArrowPen = createEndArrowCap();
		if (beginArrowPen != null)
		{
			pen.setStartCap(255);
			pen.setCustomStartCap(beginArrowPen);
		}
		else
			pen.setStartCap(16);
		if (endArrowPen != null)
		{
			pen.setEndCap(255);
			pen.setCustomEndCap(endArrowPen);
		}
		else
			pen.setEndCap(16);
		return pen;
	}

	final FillRenderer getFillHolderView()
	{
		return fillHolder;
	}

	/**
	 * Returns null when the style yields no geometry; otherwise wraps it with the anchor offset
	 * computed by createArrowGeometry.
	 */
	static PathPair createArrowCap(final byte style, final byte lenScaleIndex, final byte widthScaleIndex)
	{
		float anchorXScale = 0.0f;
		float[] tempRef_anchorXScale = new float[]{anchorXScale};
		Geometry capgeo = createArrowGeometry(style, lenScaleIndex, widthScaleIndex, tempRef_anchorXScale);
		anchorXScale = tempRef_anchorXScale[0];
		if (capgeo == null)
		{
			return null;
		}
		PathPair capPathPair;
		// the open arrowhead is stroked, the other styles are filled
		if (style == 5)
		{
			// The open style goes into the second slot of the pair with origin (2, 2); filled
			// styles go into the first slot.
			capPathPair = new PathPair(null, capgeo, 2, anchorXScale);
			capPathPair.setOrigin(2, 2);
		}
		else
		{
			capPathPair = new PathPair(capgeo, null, 3, anchorXScale);
		}
		return capPathPair;
	}

	final Geometry createBeginArrowPen()
	{
		// Same scaling as the pen width, so the arrowhead grows with the line.
		float scale = ((float) getWidth()) * referenceSize / 72;
		return createArrowPen(getBeginArrowheadStyle(), getBeginArrowheadLength(), getBeginArrowheadWidth(), scale);
	}

	final Geometry createEndArrowPen()
	{
		float scale = ((float) getWidth()) * referenceSize / 72;
		return createArrowPen(getEndArrowheadStyle(), getEndArrowheadLength(), getEndArrowheadWidth(), scale);
	}

	/**
	 * Returns geometry in drawing units, unlike createArrowCap, which keeps it relative to the pen
	 * width.
	 */
	static Geometry createArrowPen(final byte style, final byte lenScaleIndex, final byte widthIndex, float scale)
	{
		float anchorScale = 0.0f;
		float[] tempRef_anchorScale = new float[]{anchorScale};
		Geometry capshapeGeo = createArrowGeometry(style, lenScaleIndex, widthIndex, tempRef_anchorScale);
		anchorScale = tempRef_anchorScale[0];
		if (capshapeGeo == null)
		{
			return null;
		}
		Matrix2 finalScaleM = new Matrix2();
		finalScaleM.scale(scale, scale);

		capshapeGeo.transform(finalScaleM);
		// The open arrowhead becomes an outline traced with a pen as wide as the scale, with cap 2
		// at both ends.
		if (style == 5)
		{
			PenSettings ps = new PenSettings(ArgbColor.getDefault().toColor(), scale);
			ps.setStartCap(2);
			ps.setEndCap(2);
			capshapeGeo.outline(ps);
		}
		return capshapeGeo;

	}

	/**
	 * The anchor offset is returned through referenceScale[0], which is 0 whenever null is
	 * returned.
	 */
	static Geometry createArrowGeometry(final byte style, final byte lenScaleIndex, final byte widthIndex, float[] referenceScale)
	{
		referenceScale[0] = 0.0f;
		if (style == ArrowheadStyle.None)
		{
			return null;
		}
		Geometry capshapeGeo = new Geometry(1);
		float yscale = 1.0f;
		// Index 0, 1 and 2 give scales of 2, 3 and 5; for example, the default index 1 turns the
		// 10-unit triangle into one 3 units wide and 3 deep.
		yscale += (1 << lenScaleIndex);
		float xscale = 1.0f;
		xscale += (1 << widthIndex);
		float anchorScale = 0.0f;
		switch (style)
		{
			case ArrowheadStyle.Triangle:
				capshapeGeo.addPolyline(triangleArrowPoints);
				capshapeGeo.flatten();
				anchorScale = 0.9f;
				break;
			case ArrowheadStyle.Stealth:
				capshapeGeo.addPolyline(stealthArrowPoints);
				capshapeGeo.flatten();
				anchorScale = 0.55f;
				break;
			case ArrowheadStyle.Diamond:
				capshapeGeo.addPolyline(diamondArrowPoints);
				capshapeGeo.flatten();
				anchorScale = 0.3f;
				break;
			case ArrowheadStyle.Oval:
				// A 10-by-10 square centred on the origin.
				capshapeGeo.addRectangle(-5, -5, 10, 10);
				capshapeGeo.flatten();
				anchorScale = 0.3f;
				break;
			case 5:
				// two lines meeting at the tip
				float halfHeight = arrowWidthScales[lenScaleIndex];
				float baseLength = arrowLengthScales[widthIndex];
				// Example with both indexes 1: h = 3.0, b = 1.75, so r = sqrt(3.0625 + 9) / 2 /
				// 1.75 ≈ 0.992.
				float radius = (float)(MathHelper.sqrt( baseLength* baseLength + halfHeight * halfHeight) / 2 /  baseLength);
				// The division by xscale and yscale cancels the final scaling, so the arms end at
				// (±b, -r-h) and meet at (0, -r); in the example that is (±1.75, -3.99) and (0,
				// -0.99).
				capshapeGeo.addLine(-baseLength * 10 / xscale, (-radius - halfHeight) * 10 / yscale, 0, -radius * 10 / yscale);
				capshapeGeo.addLine(0, -radius * 10 / yscale, baseLength * 10 / xscale, (-radius - halfHeight) * 10 / yscale);
				// After multiplying by yscale below, the anchor for this style is just r.
				anchorScale = radius / yscale;
				break;

			default://unsupported arrowhead style
				return null;
		}
		// Example: the default triangle gives an anchor of 3 × 0.9 = 2.7.
		referenceScale[0] = yscale * anchorScale;
		Matrix2 finalScaleM = new Matrix2();
		finalScaleM.scale(xscale / 10, yscale / 10);

		capshapeGeo.transform(finalScaleM);
		return capshapeGeo;
	}

	final PathPair createBeginArrowCap()
	{
		return createArrowCap(getBeginArrowheadStyle(), getBeginArrowheadLength(), getBeginArrowheadWidth());
	}

	final PathPair createEndArrowCap()
	{
		return createArrowCap(getEndArrowheadStyle(), getEndArrowheadLength(), getEndArrowheadWidth());
	}

	private float customDashPattern[];

	/**
	 * Used only for dash styles the pens do not handle explicitly; for example, 7 gives 1, 10
	 * gives 4, and 0 or an unknown value gives 0.
	 */
	final int getDashPatternIndex()
	{
		switch (getDashStyle())
		{
			case 1:
			case 8:
				return 2;
			case 2:
			case 3:
			case 7:
				return 1;
			case 4:
			case 5:
			case 9:
				return 3;
			case 6:
			case 10:
				return 4;

		}
		return 0;
	}

	public final ArrowheadBuilder copy()
	{
		// cloneInternal already gives the copy its own renderer; this assignment replaces it with
		// another fresh clone of the original.
		ArrowheadBuilder returnValue = (ArrowheadBuilder) cloneInternal();
		returnValue.fillHolder = fillHolder.cloneRenderer();
		return returnValue;
	}

		
	protected Object cloneInternal()
	{
		try{
			// Object.clone copies fields as they are, so customDashPattern is the same array in
			// both objects.
			ArrowheadBuilder clone = (ArrowheadBuilder) super.clone();
			if (fillHolder != null)
				clone.fillHolder = fillHolder.cloneRenderer();
			return clone; 
		}catch(CloneNotSupportedException e){throw new IllegalStateException(e);}
	}
	
	@Override
	public Object cloneT()
	{		
		// Delegates to copy, so generic cloning also separates the fill renderer.
		return copy();
	}

}
