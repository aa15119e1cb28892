/*
 * Renders 3D-formatted shapes onto a GraphicsRenderer. It builds mesh models, rasterizes them off
 * screen, and draws the resulting bitmap back at the shape's centre under a rotation. A static
 * table maps preset keys to six-float parameter sets, which buildShapeParams copies and adjusts;
 * createTiltTransform, createRotationTransform and computeProjection read those slots to build
 * matrices. renderShape and renderEdges follow the same order: tilt, projection and look-at view
 * first, then an internal target sized from the projection size times antiAliasingFactor and the
 * graphics scale, then rasterization, then a draw under a rotation chosen by the inGroup flag. The
 * remaining helpers build textures and grid meshes for RenderElement instances and read camera and
 * 3D format data from shapes, SmartArt and text frames.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.curves.Descriptor;
import com.aspose.slides.internal.curves.RenderTarget;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.Brush;
import com.aspose.slides.internal.drawing.Graphics;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.drawing.Rectangle;
import com.aspose.slides.internal.drawing.RectangleF;
import com.aspose.slides.internal.drawing.TextureBrush;
import com.aspose.slides.internal.effects.BitmapFilters;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.interop.NativeMemory;
import com.aspose.slides.internal.pen.TransformMatrix;
import com.aspose.slides.internal.scene.Scene3dData;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.ArrayHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathUtils;
import com.aspose.slides.ms.System.Nullable;
import com.aspose.slides.ms.System.SingleUtils;

import java.util.Iterator;

/**
 * Abstract base that carries the shared 3D rendering steps; subclasses supply render options by
 * overriding getRenderOptions and set the group flag before rendering.
 */
abstract class BaseRenderer {
	/**
	 * Each entry holds six floats. buildShapeParams can replace slots 0 to 2 with adjusters, and
	 * createRotationTransform reads those three slots as X, Y and Z angles in degrees. Slot 3
	 * drives computeProjection: below Float.MIN_VALUE it is orthographic, otherwise it is a
	 * field-of-view angle in degrees. createTiltTransform reads slot 4 as a tilt angle in degrees
	 * and slot 5 as a tilt length. Key 16 has no entry, so buildShapeParams returns null for it.
	 */
	protected static final Dictionary<Integer, float[]> presetShapeData = new Dictionary<Integer, float[]>();

	static {
		presetShapeData.addItem(Integer.valueOf(0), new float[] { 35.4F, 314.7F, 299.8F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(1), new float[] { 35.4F, 45.3F, 60.2F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(2), new float[] { 35.0F, 45.0F, 0.0F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(3), new float[] { 35.0F, 45.0F, 0.0F, 0.0F, 0.0F, 0.0F });

		presetShapeData.addItem(Integer.valueOf(4), new float[] { 18.0F, 64.0F, 0.0F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(5), new float[] { 18.0F, 334.0F, 0.0F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(6), new float[] { 301.3F, 306.5F, 57.6F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(7), new float[] { 18.0F, 26.0F, 0.0F, 0.0F, 0.0F, 0.0F });

		presetShapeData.addItem(Integer.valueOf(8), new float[] { 18.0F, 296.0F, 0.0F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(9), new float[] { 301.3F, 53.5F, 302.4F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(10), new float[] { 58.7F, 306.5F, 302.4F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(11), new float[] { 342.0F, 64.0F, 0.0F, 0.0F, 0.0F, 0.0F });

		presetShapeData.addItem(Integer.valueOf(12), new float[] { 342.0F, 334.0F, 0.0F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(13), new float[] { 58.7F, 53.5F, 57.6F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(14), new float[] { 342.0F, 26.0F, 0.0F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(15), new float[] { 325.0F, 315.0F, 0.0F, 0.0F, 0.0F, 0.0F });

		presetShapeData.addItem(Integer.valueOf(17), new float[] { 35.0F, 315.0F, 0.0F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(18), new float[] { 324.6F, 45.3F, 299.8F, 0.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(19), new float[] { 324.6F, 314.7F, 60.2F, 0.0F, 0.0F, 0.0F });

		// Entries from key 20 onward keep zero rotation and vary only the tilt angle and length in
		// slots 4 and 5, with a nonzero slot 3 on some keys.
		presetShapeData.addItem(Integer.valueOf(20), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 90.0F, 0.5F });
		presetShapeData.addItem(Integer.valueOf(21), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 45.0F, 0.5F });
		presetShapeData.addItem(Integer.valueOf(22), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 135.0F, 0.5F });
		presetShapeData.addItem(Integer.valueOf(23), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F });

		presetShapeData.addItem(Integer.valueOf(24), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5F });
		presetShapeData.addItem(Integer.valueOf(25), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 180.0F, 0.5F });
		presetShapeData.addItem(Integer.valueOf(26), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 270.0F, 0.5F });
		presetShapeData.addItem(Integer.valueOf(27), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 315.0F, 0.5F });

		presetShapeData.addItem(Integer.valueOf(28), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 225.0F, 0.5F });
		// Keys 29 to 37 carry 65 in slot 3; buildShapeParams multiplies their slot 5 by the
		// tangent of half of slot 3 after any scale override.
		presetShapeData.addItem(Integer.valueOf(29), new float[] { 0.0F, 0.0F, 0.0F, 65.0F, 90.0F, 0.3F });

		presetShapeData.addItem(Integer.valueOf(30), new float[] { 0.0F, 0.0F, 0.0F, 65.0F, 45.0F, 0.45F });
		presetShapeData.addItem(Integer.valueOf(31), new float[] { 0.0F, 0.0F, 0.0F, 65.0F, 135.0F, 0.45F });

		presetShapeData.addItem(Integer.valueOf(32), new float[] { 0.0F, 0.0F, 0.0F, 65.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(33), new float[] { 0.0F, 0.0F, 0.0F, 65.0F, 0.0F, 0.3F });
		presetShapeData.addItem(Integer.valueOf(34), new float[] { 0.0F, 0.0F, 0.0F, 65.0F, 180.0F, 0.45F });
		presetShapeData.addItem(Integer.valueOf(35), new float[] { 0.0F, 0.0F, 0.0F, 65.0F, 270.0F, 0.3F });

		presetShapeData.addItem(Integer.valueOf(36), new float[] { 0.0F, 0.0F, 0.0F, 65.0F, 315.0F, 0.45F });
		presetShapeData.addItem(Integer.valueOf(37), new float[] { 0.0F, 0.0F, 0.0F, 65.0F, 225.0F, 0.45F });
		presetShapeData.addItem(Integer.valueOf(38), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 90.0F, 0.3F });
		presetShapeData.addItem(Integer.valueOf(39), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 45.0F, 0.3F });

		presetShapeData.addItem(Integer.valueOf(40), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 135.0F, 0.3F });
		presetShapeData.addItem(Integer.valueOf(41), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.3F });
		presetShapeData.addItem(Integer.valueOf(42), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 180.0F, 0.3F });
		presetShapeData.addItem(Integer.valueOf(43), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 270.0F, 0.3F });

		presetShapeData.addItem(Integer.valueOf(44), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 315.0F, 0.3F });
		presetShapeData.addItem(Integer.valueOf(45), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 225.0F, 0.3F });
		presetShapeData.addItem(Integer.valueOf(46), new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F });

		// From key 47 on, slot 3 is 45, so computeProjection takes the perspective path unless
		// buildShapeParams overrides it with a scale factor.
		presetShapeData.addItem(Integer.valueOf(47), new float[] { 340.0F, 0.0F, 0.0F, 45.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(48), new float[] { 39.3F, 14.3F, 341.1F, 45.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(49), new float[] { 39.3F, 345.7F, 18.9F, 45.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(50), new float[] { 20.0F, 0.0F, 0.0F, 45.0F, 0.0F, 0.0F });

		presetShapeData.addItem(Integer.valueOf(51), new float[] { 10.4F, 43.9F, 356.4F, 45.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(52), new float[] { 10.4F, 316.1F, 3.6F, 45.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(53), new float[] { 0.0F, 0.0F, 0.0F, 45.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(54), new float[] { 8.1F, 34.5F, 357.1F, 45.0F, 0.0F, 0.0F });

		presetShapeData.addItem(Integer.valueOf(55), new float[] { 8.1F, 325.5F, 2.9F, 45.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(56), new float[] { 349.0F, 14.3F, 2.6F, 45.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(57), new float[] { 349.0F, 345.7F, 357.4F, 45.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(58), new float[] { 0.0F, 20.0F, 0.0F, 45.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(59), new float[] { 309.6F, 0.0F, 0.0F, 45.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(60), new float[] { 324.8F, 0.0F, 0.0F, 45.0F, 0.0F, 0.0F });
		presetShapeData.addItem(Integer.valueOf(61), new float[] { 0.0F, 340.0F, 0.0F, 45.0F, 0.0F, 0.0F });
	}

	/**
	 * Maps keys 0 to 11 to pairs of control points and segment flags taken from the CurvePresets
	 * table; each pair is created once, when the class loads.
	 */
	protected static final Dictionary<Integer, BevelPair> bevelPairs;

	static {
		bevelPairs = new Dictionary<Integer, BevelPair>();
		bevelPairs.addItem(Integer.valueOf(0), new BevelPair(
				com.aspose.slides.internal.curves.CurvePresets.LinearCurve.getControlPoints(),
				com.aspose.slides.internal.curves.CurvePresets.LinearCurve.getSegmentFlags()));

		bevelPairs.addItem(Integer.valueOf(1), new BevelPair(
				com.aspose.slides.internal.curves.CurvePresets.IfEaseCurve.getControlPoints(),
				com.aspose.slides.internal.curves.CurvePresets.IfEaseCurve.getSegmentFlags()));

		bevelPairs.addItem(Integer.valueOf(2), new BevelPair(
				com.aspose.slides.internal.curves.CurvePresets.ForEaseCurve.getControlPoints(),
				com.aspose.slides.internal.curves.CurvePresets.ForEaseCurve.getSegmentFlags()));

		bevelPairs.addItem(Integer.valueOf(3), new BevelPair(
				com.aspose.slides.internal.curves.CurvePresets.IntEaseCurve.getControlPoints(),
				com.aspose.slides.internal.curves.CurvePresets.IntEaseCurve.getSegmentFlags()));

		bevelPairs.addItem(Integer.valueOf(4), new BevelPair(
				com.aspose.slides.internal.curves.CurvePresets.NewEaseCurve.getControlPoints(),
				com.aspose.slides.internal.curves.CurvePresets.NewEaseCurve.getSegmentFlags()));

		bevelPairs.addItem(Integer.valueOf(5), new BevelPair(
				com.aspose.slides.internal.curves.CurvePresets.TryStepCurve.getControlPoints(),
				com.aspose.slides.internal.curves.CurvePresets.TryStepCurve.getSegmentFlags()));

		bevelPairs.addItem(Integer.valueOf(6), new BevelPair(
				com.aspose.slides.internal.curves.CurvePresets.ByteWaveCurve.getControlPoints(),
				com.aspose.slides.internal.curves.CurvePresets.ByteWaveCurve.getSegmentFlags()));

		bevelPairs.addItem(Integer.valueOf(7), new BevelPair(
				com.aspose.slides.internal.curves.CurvePresets.CaseEaseCurve.getControlPoints(),
				com.aspose.slides.internal.curves.CurvePresets.CaseEaseCurve.getSegmentFlags()));

		bevelPairs.addItem(Integer.valueOf(8), new BevelPair(
				com.aspose.slides.internal.curves.CurvePresets.CharEaseCurve.getControlPoints(),
				com.aspose.slides.internal.curves.CurvePresets.CharEaseCurve.getSegmentFlags()));

		bevelPairs.addItem(Integer.valueOf(9), new BevelPair(
				com.aspose.slides.internal.curves.CurvePresets.ElseEaseCurve.getControlPoints(),
				com.aspose.slides.internal.curves.CurvePresets.ElseEaseCurve.getSegmentFlags()));

		bevelPairs.addItem(Integer.valueOf(10), new BevelPair(
				com.aspose.slides.internal.curves.CurvePresets.GotoEaseCurve.getControlPoints(),
				com.aspose.slides.internal.curves.CurvePresets.GotoEaseCurve.getSegmentFlags()));

		bevelPairs.addItem(Integer.valueOf(11), new BevelPair(
				com.aspose.slides.internal.curves.CurvePresets.LongEaseCurve.getControlPoints(),
				com.aspose.slides.internal.curves.CurvePresets.LongEaseCurve.getSegmentFlags()));
	}

	/**
	 * Chooses the rotation pivot in renderShape and renderEdges and the offset and rotation in
	 * renderShapeTexture; when true, the shape must have a parent group, because those paths call
	 * getParentGroup().
	 */
	private boolean inGroup;

	/**
	 * Oversampling factor for the internal render target. It is multiplied by the graphics'
	 * horizontal scale before the target width and height are computed.
	 */
	protected float antiAliasingFactor;
	/**
	 * Target edge length of one grid cell in buildGridModel; smaller values produce more cells per
	 * side.
	 */
	protected float flatShapePolygonSize;

	public BaseRenderer(float antial, float polygonSize) {
		this.antiAliasingFactor = antial;
		this.flatShapePolygonSize = polygonSize;
		setInGroup(false);
	}

	/**
	 * Default returns null, and renderShape passes that value unchanged to the render target;
	 * subclasses override this to supply options.
	 */
	protected com.aspose.slides.internal.curves.RenderOptions getRenderOptions() {
		return null;
	}

	/**
	 * Rasterizes the element meshes into an internal target of rw by rh pixels, copies the pixels
	 * into a bitmap, and draws that bitmap centred on csCenter at targetSize under a rotation
	 * about the shape or group centre. state selects the shading passes through
	 * createElementPasses, and camMat is modified in place.
	 */
	protected final void renderShape(GraphicsRenderer render, GeometryShape shape, List<RenderElement> elements,
			com.aspose.slides.internal.curves.Connector modelMatrix,
			com.aspose.slides.internal.curves.Vector2F csCenter,
			com.aspose.slides.internal.curves.Vector3F csExtents, int state, float[] shapeData,
			com.aspose.slides.internal.curves.Matrix3 camMat) {
		// clipPlane and targetSize are outputs of computeProjection, passed through one-element
		// arrays and copied back just after the call.
		float clipPlane = 0.0F;
		com.aspose.slides.internal.curves.Vector2I targetSize = new com.aspose.slides.internal.curves.Vector2I();

		// The tilt matrix is used twice: computeProjection widens the target by it, and it is
		// multiplied with the view matrix for the style transform.
		com.aspose.slides.internal.curves.Connector mat = createTiltTransform(shapeData).copy();
		float[] clipPlaneTemp = new float[] { clipPlane };
		com.aspose.slides.internal.curves.Vector2I[] targetSizeTemp = new com.aspose.slides.internal.curves.Vector2I[] { targetSize };

		com.aspose.slides.internal.curves.Connector matrix = computeProjection(shapeData, mat.copy(),
				csExtents.copy(),
				new com.aspose.slides.internal.curves.Vector2I(render.getWidth(), render.getHeight()), clipPlaneTemp,
				targetSizeTemp).copy();
		// The look-at below needs the clip plane, so the value must be taken out of the array
		// before the view matrix is built.
		clipPlane = clipPlaneTemp[0];
		targetSizeTemp[0].copyTo(targetSize);

		// The camera sits on the Z axis at the clip-plane distance, looks at the origin and has +Y
		// as up. A smaller clipPlane moves the camera closer.
		com.aspose.slides.internal.curves.Connector viewMat = com.aspose.slides.internal.curves.Connector
				.lookAt(
						new com.aspose.slides.internal.curves.Vector3F(0.0F, 0.0F, clipPlane),
						new com.aspose.slides.internal.curves.Vector3F(0.0F),
						new com.aspose.slides.internal.curves.Vector3F(0.0F, 1.0F, 0.0F))
				.copy();
		// The style carries the model matrix, the tilt-times-view transform and the projection
		// matrix into every pass that createElementPasses builds for the elements.
		com.aspose.slides.internal.curves.Style style = new com.aspose.slides.internal.curves.Style();
		style.setBase(modelMatrix.copy());
		style.setTransform(com.aspose.slides.internal.curves.Connector.multiply(mat, viewMat).copy());
		style.setLightDirection(matrix.copy());
		style.setMode(1);

		// Moves the camera translation into model space in place, so the caller's camMat is
		// changed after this method returns.
		camMat.setTranslation(
				modelMatrix.transformPoint(camMat.getTranslation().copy()).copy().getVector());

		// The first entry of the graphics getStroke() array is used as the horizontal scale; with
		// no graphics the scale is 1.
		float rendScaleX = (render.getGraphics() != null)
				? render.getGraphics().getStroke().toFloatArray()[0]
				: 1.0F;

		// Example: factor 2, scale 1.5 and targetSize.X 400 give antial 3 and a width of 1200
		// pixels.
		float antial = this.antiAliasingFactor * rendScaleX;
		int rw = Operators.roundToInt(targetSize.getX() * antial, 13);
		int rh = Operators.roundToInt(targetSize.getY() * antial, 13);

		// States 2 to 5 set the third constructor flag, and these are the same states in which
		// createElementPasses builds the segment passes with the 0.9/0.1 or 0.05/0.5 parameters.
		RenderTarget internalTarget = new RenderTarget(rw, rh,
				(state == 2 || state == 3 || state == 4 || state == 5));
		internalTarget.setOptions(getRenderOptions());
		// A fixed seed of zero makes repeated renders of the same input produce the same pixels,
		// as far as the target uses the seed.
		internalTarget.setSeed(0L);

		// Every branch of createElementPasses assigns both slots, so the values here are replaced
		// for each element before renderModel reads them; in state 1, tex2 is null.
		Descriptor tex1 = null;
		Descriptor tex2 = null;

		Iterator elementIterator = elements.iterator();
		try {
			while (elementIterator.hasNext()) {
				RenderElement el = (RenderElement) elementIterator.next();
				Descriptor[] tex1Temp = new Descriptor[] { tex1 };
				Descriptor[] tex2Temp = new Descriptor[] { tex2 };
				createElementPasses(el, state, style, camMat, tex1Temp, tex2Temp);
				tex1 = tex1Temp[0];
				tex2 = tex2Temp[0];
				internalTarget.renderModel(el.getModel(), tex1, tex2);
			}
		} finally {
			// The iterator is disposed only when it implements IDisposable; the check runs even if
			// rendering throws.
			if (Operators.is(elementIterator, IDisposable.class)) {
				((IDisposable) elementIterator).dispose();
			}
		}

		// Creates a bitmap of the same pixel size as the internal target, so the raw pixel copy
		// below lines up row for row.
		Bitmap tmpBmp = new Bitmap(rw, rh);

		// The bitmap stays locked only for the copy and is unlocked right after; drawing it while
		// locked is not done here.
		BitmapData bmpData = tmpBmp.lockBits(new Rectangle(0, 0, tmpBmp.getWidth(), tmpBmp.getHeight()), 2, 2498570);
		// The stride is made positive before multiplying, so numBytes is the full pixel buffer
		// size whatever the sign of the stride.
		int numBytes = MathUtils.abs(bmpData.getStride()) * tmpBmp.getHeight();
		NativeMemory.writeBytes(internalTarget.getPixels(), 0, bmpData.getPixelBuffer(), numBytes);
		tmpBmp.unlockBits(bmpData);

		TransformMatrix internalMatrix = new TransformMatrix();

		// In a group, the pivot comes from csCenter and targetSize and the angle from the parent
		// group; otherwise, the pivot is the centre of the shape's own box and the angle is the
		// shape's rotation.
		if (isInGroup()) {
			float pivotPoint = Operators.roundToInt(Float.valueOf(csCenter.getX() - targetSize.getX() / 2.0F), 13)
					+ targetSize.getX() / 2.0F;
			float pivotPoint2 = Operators.roundToInt(Float.valueOf(csCenter.getY() - targetSize.getY() / 2.0F
					+ targetSize.getY() / 2.0F), 13);
			internalMatrix.rotateAt(shape.getParentGroup().getRotation(),
					new PointF(pivotPoint, pivotPoint2));
		} else {
			// Example: x 100, width 200, y 50, height 80 give a pivot of (200, 90).
			float pivotPointX = shape.getX() + shape.getWidth() / 2.0F;
			float pivotPointY = shape.getY() + shape.getHeight() / 2.0F;
			internalMatrix.rotateAt(shape.getRotation(), new PointF(pivotPointX, pivotPointY));
		}

		// internalMatrix was just created, so the transform is always pushed and popped around the
		// draw.
		if (internalMatrix != null)
			render.multiplyTransform(internalMatrix);

		// The bitmap is placed so that its centre lands on csCenter. Example: csCenter (300, 200)
		// and targetSize 400 by 300 give the top-left corner (100, 50).
		render.drawRectangle(tmpBmp, Operators.roundToInt(csCenter.getX() - targetSize.getX() / 2.0F, 13),
				Operators.roundToInt(csCenter.getY() - targetSize.getY() / 2.0F, 13), targetSize.getX(), targetSize.getY());

		if (internalMatrix != null)
			render.popTransform();
	}

	/**
	 * Draws wireframe edges of the meshes instead of shaded surfaces. It uses the same tilt,
	 * projection, target sizing and final placement as renderShape, but projects vertices itself
	 * and strokes lines on a bitmap cleared to ARGB 0. The pen comes from the shape's 3D contour
	 * colour when one is set.
	 */
	protected final void renderEdges(GraphicsRenderer render, GeometryShape shape, List<RenderElement> elements,
			com.aspose.slides.internal.curves.Connector modelMatrix,
			com.aspose.slides.internal.curves.Vector2F csCenter, com.aspose.slides.internal.curves.Vector3F csExtents,
			float[] shapeData) {
		float clipPlane = 0.0F;
		com.aspose.slides.internal.curves.Vector2I targetSize = new com.aspose.slides.internal.curves.Vector2I();

		// Build transformation matrices
		com.aspose.slides.internal.curves.Connector mat = createTiltTransform(shapeData).copy();
		// The one-element arrays carry the clip plane and target size back out of
		// computeProjection.
		float[] clipPlaneArr = new float[] { clipPlane };
		com.aspose.slides.internal.curves.Vector2I[] targetArr = new com.aspose.slides.internal.curves.Vector2I[] {
				targetSize };

		com.aspose.slides.internal.curves.Connector matrix = computeProjection(shapeData, mat.copy(),
				csExtents.copy(),
				new com.aspose.slides.internal.curves.Vector2I(render.getWidth(), render.getHeight()),
				clipPlaneArr, targetArr).copy();

		// The clip plane must be copied out before it is used in the look-at inside the combined
		// transform.
		clipPlane = clipPlaneArr[0];
		targetArr[0].copyTo(targetSize);

		// Build full transform
		com.aspose.slides.internal.curves.Connector transformM = com.aspose.slides.internal.curves.Connector.multiply(
				com.aspose.slides.internal.curves.Connector.multiply(modelMatrix,
						com.aspose.slides.internal.curves.Connector.multiply(mat,
								com.aspose.slides.internal.curves.Connector.lookAt(
										new com.aspose.slides.internal.curves.Vector3F(0.0F, 0.0F, clipPlane),
										new com.aspose.slides.internal.curves.Vector3F(0.0F),
										new com.aspose.slides.internal.curves.Vector3F(0.0F, 1.0F, 0.0F))
										.copy())),
				matrix).copy();

		// Edge pen: contour color and width when set, otherwise black
		PenSettings pen = new PenSettings(ArgbColor.black().toArgb(), 1.0F);

		// getShapeFormat can return null when the shape has no explicit 3D data and no effective
		// camera; the black one-pixel pen then stays.
		ThreeDFormatInfo lineFormat = getShapeFormat(shape);
		if (lineFormat != null) {
			// The contour colour replaces the default pen only when a width is also nonzero,
			// because a zero-width pen would draw nothing visible.
			if (lineFormat.getWidth() != 0.0F && lineFormat.getYPath().hasValue()) {
				ArgbColor c = (ArgbColor) lineFormat.getYPath().getValue();
				pen = new PenSettings(c.toArgb(), lineFormat.getWidth());
			}
		}

		// Target sizing matches renderShape, so both methods produce bitmaps of the same pixel
		// size for the same inputs.
		float rendScaleX = (render.getGraphics() != null) ? render.getGraphics().getStroke().toFloatArray()[0] : 1.0F;
		float antial = this.antiAliasingFactor * rendScaleX;
		int rw = Operators.roundToInt(targetSize.getX() * antial, 13);
		int rh = Operators.roundToInt(targetSize.getY() * antial, 13);

		Bitmap tmpBmp = new Bitmap(rw, rh);
		Graphics tempEngine = Graphics.create(tmpBmp);
		// Clears the edge bitmap to ARGB 0 so that only the drawn lines are opaque.
		tempEngine.setPaint3(ArgbColor.fromArgb(0).toArgb());

		// Render elements edges
		Iterator elementIterator = elements.iterator();
		try {
			while (elementIterator.hasNext()) {
				// Each element's model is walked mesh by mesh, and each mesh is walked segment by
				// segment; every level disposes its iterator in a finally block when the iterator
				// is IDisposable.
				Iterator meshIterator = ((RenderElement) elementIterator.next()).getModel().iterator();
				try {
					while (meshIterator.hasNext()) {
						com.aspose.slides.internal.curves.MeshData meshData = (com.aspose.slides.internal.curves.MeshData) meshIterator
								.next();
						// Only meshes whose flags have bit value 4 set get edges; the rest are
						// skipped.
						if ((meshData.getFlags() & 4) == 0)
							continue;

						Iterator segmentIterator = meshData.iterator();
						try {
							while (segmentIterator.hasNext()) {
								Descriptor.Segments it = (Descriptor.Segments) segmentIterator.next();

								// Each segment carries three points, which are transformed by
								// model, tilt, view and projection in that multiplication order.
								com.aspose.slides.internal.curves.Color2 p1 = transformM
										.transform(it.first.point.copy()).copy();
								com.aspose.slides.internal.curves.Color2 p2 = transformM
										.transform(it.second.point.copy()).copy();
								com.aspose.slides.internal.curves.Color2 p3 = transformM
										.transform(it.third.point.copy()).copy();

								// A triangle is dropped when any transformed vertex has a negative
								// Z, so partly clipped triangles leave no lines.
								if (p1.getZ() < 0.0F || p2.getZ() < 0.0F || p3.getZ() < 0.0F)
									continue;

								// The perspective divide by W gives normalized coordinates, which
								// normalizedToPixel maps onto the rw by rh bitmap.
								com.aspose.slides.internal.curves.Vector2I v1 = com.aspose.slides.internal.curves.GeometryUtils2
										.normalizedToPixel(com.aspose.slides.internal.curves.Color2
												.divideByW(p1, p1.getW()).copy(), rw, rh)
										.copy();
								com.aspose.slides.internal.curves.Vector2I v2 = com.aspose.slides.internal.curves.GeometryUtils2
										.normalizedToPixel(com.aspose.slides.internal.curves.Color2
												.divideByW(p2, p2.getW()).copy(), rw, rh)
										.copy();
								com.aspose.slides.internal.curves.Vector2I v3 = com.aspose.slides.internal.curves.GeometryUtils2
										.normalizedToPixel(com.aspose.slides.internal.curves.Color2
												.divideByW(p3, p3.getW()).copy(), rw, rh)
										.copy();

								// The temporary geometry is disposed after each triangle, even
								// when drawing throws.
								com.aspose.slides.internal.drawing6.Geometry gp = new com.aspose.slides.internal.drawing6.Geometry();
								try {
									// Only the two edges from v1 to v2 and from v1 to v3 are
									// stroked; the edge from v2 to v3 is not added here.
									gp.addLine(v1.getX(), v1.getY(), v2.getX(), v2.getY());
									gp.addLine(v1.getX(), v1.getY(), v3.getX(), v3.getY());
									tempEngine.drawString(pen, gp);
								} finally {
									if (gp != null)
										gp.dispose();
								}
							}
						} finally {
							if (Operators.is(segmentIterator, IDisposable.class)) {
								((IDisposable) segmentIterator).dispose();
							}
						}
					}
				} finally {
					if (Operators.is(meshIterator, IDisposable.class)) {
						((IDisposable) meshIterator).dispose();
					}
				}
			}
		} finally {
			if (Operators.is(elementIterator, IDisposable.class)) {
				((IDisposable) elementIterator).dispose();
			}
		}

		// The rotation pivot is chosen exactly as in renderShape, so edges line up with the shaded
		// render of the same shape.
		TransformMatrix internalMatrix = new TransformMatrix();

		if (isInGroup()) {
			float dx = Operators.roundToInt(Float.valueOf(csCenter.getX() - targetSize.getX() / 2.0F), 13)
					+ targetSize.getX() / 2.0F;
			float dy = Operators.roundToInt(Float.valueOf(csCenter.getY() - targetSize.getY() / 2.0F
					+ targetSize.getY() / 2.0F), 13);
			internalMatrix.rotateAt(shape.getParentGroup().getRotation(), new PointF(dx, dy));
		} else {
			float dx = shape.getX() + shape.getWidth() / 2.0F;
			float dy = shape.getY() + shape.getHeight() / 2.0F;
			internalMatrix.rotateAt(shape.getRotation(), new PointF(dx, dy));
		}

		// Unlike renderShape, the push and pop here happen without a null test; the matrix is
		// never null at this point.
		render.multiplyTransform(internalMatrix);

		render.drawRectangle(tmpBmp, Operators.roundToInt(csCenter.getX() - targetSize.getX() / 2.0F, 13),
				Operators.roundToInt(csCenter.getY() - targetSize.getY() / 2.0F, 13),
				targetSize.getX(), targetSize.getY());
		render.popTransform();

		// Both temporaries are disposed only on the normal path; an exception before this line
		// skips the disposal.
		tempEngine.dispose();
		tmpBmp.dispose();
	}

	/**
	 * Fills tex1[0] and tex2[0] with the shading passes for one element, based on state. Each pass
	 * wraps the element's texture in a TextureBrush2 and shares the style and camera. The texture1
	 * pass gets 2 and the texture2 pass gets 4 as the fourth constructor argument.
	 */
	protected final void createElementPasses(RenderElement el, int state, com.aspose.slides.internal.curves.Style style,
			com.aspose.slides.internal.curves.Matrix3 currentCamera,
			Descriptor[] tex1,
			Descriptor[] tex2) {
		switch (state) {
			// State 1 builds a single ConstrainedCurve pass on texture1 and clears tex2, so the
			// target receives only one pass for each element.
			case 1:
				tex1[0] = new com.aspose.slides.internal.curves.ConstrainedCurve(
						new com.aspose.slides.internal.curves.TextureBrush2(el.getTexture1(), 2, 0), style,
						currentCamera, 2);
				tex2[0] = null;
				break;

			// States 2 and 3 use SoftEdgeSegment and differ only in the trailing pair, 0.9/0.1
			// against 0.05/0.5; states 4 and 5 repeat the same split with UniformStrokeSegment.
			case 2:
				tex1[0] = new com.aspose.slides.internal.curves.SoftEdgeSegment(
						new com.aspose.slides.internal.curves.TextureBrush2(el.getTexture1(), 2), style, currentCamera, 2,
						0.9F, 0.1F);
				tex2[0] = new com.aspose.slides.internal.curves.SoftEdgeSegment(
						new com.aspose.slides.internal.curves.TextureBrush2(el.getTexture2(), 2), style, currentCamera, 4, 0.9F,
						0.1F);
				break;

			case 3:
				tex1[0] = new com.aspose.slides.internal.curves.SoftEdgeSegment(
						new com.aspose.slides.internal.curves.TextureBrush2(el.getTexture1(), 2), style, currentCamera, 2,
						0.05F, 0.5F);
				tex2[0] = new com.aspose.slides.internal.curves.SoftEdgeSegment(
						new com.aspose.slides.internal.curves.TextureBrush2(el.getTexture2(), 2), style, currentCamera, 4, 0.05F,
						0.5F);
				break;

			case 4:
				tex1[0] = new com.aspose.slides.internal.curves.UniformStrokeSegment(
						new com.aspose.slides.internal.curves.TextureBrush2(el.getTexture1(), 2), style, currentCamera, 2,
						0.9F, 0.1F);
				tex2[0] = new com.aspose.slides.internal.curves.UniformStrokeSegment(
						new com.aspose.slides.internal.curves.TextureBrush2(el.getTexture2(), 2), style, currentCamera, 4, 0.9F,
						0.1F);
				break;

			case 5:
				tex1[0] = new com.aspose.slides.internal.curves.UniformStrokeSegment(
						new com.aspose.slides.internal.curves.TextureBrush2(el.getTexture1(), 2), style, currentCamera, 2,
						0.05F, 0.5F);
				tex2[0] = new com.aspose.slides.internal.curves.UniformStrokeSegment(
						new com.aspose.slides.internal.curves.TextureBrush2(el.getTexture2(), 2), style, currentCamera, 4, 0.05F,
						0.5F);
				break;

			// Any other state, including 0 and negative values, falls back to VariableWidthSegment
			// passes on both textures.
			default:
				tex1[0] = new com.aspose.slides.internal.curves.VariableWidthSegment(
						new com.aspose.slides.internal.curves.TextureBrush2(el.getTexture1(), 2), style,
						currentCamera, 2);
				tex2[0] = new com.aspose.slides.internal.curves.VariableWidthSegment(
						new com.aspose.slides.internal.curves.TextureBrush2(el.getTexture2(), 2), style,
						currentCamera, 4);
				break;
		}
	}

	/**
	 * Renders the shape's 2D geometry into a transparent bitmap that is larger than the shape on
	 * every side. The enlarged rectangle is returned through shapeRect[0], and the caller receives
	 * the bitmap and is responsible for it. The pixel size follows the current graphics scale, and
	 * in a group the shape is rotated by its angle relative to the parent group.
	 */
	protected final Bitmap renderShapeTexture(GraphicsRenderer render, ShapeContext3 context, GeometryShape shape,
			ShapeElement[] shapeElements, ShapeFrame shapeFrame, float shadowExtension, byte method,
			RectangleF[] shapeRect) {
		// use group transform
		float groupOffsetX = shape.getX();
		// Outside a group, the offset is the shape's own position and shapeTransform stays the
		// identity.
		float groupOffsetY = shape.getY();
		TransformMatrix shapeTransform = new TransformMatrix();

		if (isInGroup()) {
			groupOffsetX = shapeFrame.getX();
			groupOffsetY = shapeFrame.getY();
			// Only the rotation that differs from the group's is applied. Example: shape 50
			// degrees, group 30 degrees gives 20 degrees about the frame centre.
			float groupRotation = shape.getRotation() - shape.getParentGroup().getRotation();
			shapeTransform.rotateAt(groupRotation, new PointF(shapeFrame.getCenterX(), shapeFrame.getCenterY()));
		}

		// extends rect for shadow
		float maxFigureLineWidth = MathUtils.max(shadowExtension, MathUtils.min(shape.getWidth(), shape.getHeight()));
		// The margin is the larger of the shadow extension and the shorter side. Example: 200 by
		// 100 with extension 10 gives a margin of 100 and a 400 by 300 rectangle.
		shapeRect[0] = new RectangleF(groupOffsetX - maxFigureLineWidth, groupOffsetY - maxFigureLineWidth,
				shape.getWidth() + maxFigureLineWidth * 2.0F, shape.getHeight() + maxFigureLineWidth * 2.0F);

		// scale of the current graphics transform
		Graphics gRestore = render.getGraphics();
		// Entries 0 and 3 of the getStroke() array are read as horizontal and vertical scales;
		// with no graphics both are 1.
		float scaleX = (gRestore != null) ? gRestore.getStroke().toFloatArray()[0] : 1.0F;
		float scaleY = (gRestore != null) ? gRestore.getStroke().toFloatArray()[3] : 1.0F;
		// Example: width 400 at scale 1.5 gives 600.5 before rounding, so the pixel width is about
		// 600 or 601, depending on the rounding mode.
		int width = Operators.roundToInt((shapeRect[0].getWidth() * scaleX) + 0.5F, 13);
		int height = Operators.roundToInt((shapeRect[0].getHeight() * scaleY) + 0.5F, 13);

		// render image data
		Bitmap colorImage = new Bitmap(width, height, 2498570);
		// A fixed 96 DPI resolution keeps the bitmap's physical size tied to its pixel size.
		colorImage.setResolution(96.0F, 96.0F);

		// This graphics object only clears the bitmap to transparent and is disposed at once; the
		// drawing below goes through ShapeRenderer5.
		Graphics tempEngine = Graphics.create(colorImage);
		try {
			ArgbColor clr = ArgbColor.getTransparent();
			tempEngine.setPaint3(clr.toArgb());
		} finally {
			if (tempEngine != null)
				tempEngine.dispose();
		}

		ShapeRenderer5 shaper = new ShapeRenderer5(colorImage, shapeRect[0].getWidth(), shapeRect[0].getHeight());
		try {
			// Moves the enlarged rectangle's top-left corner to the origin and then combines the
			// result with the group rotation, so the geometry lands inside the bitmap.
			TransformMatrix rectMatrix = new TransformMatrix(1.0F, 0.0F, 0.0F, 1.0F, -shapeRect[0].getX(),
					-shapeRect[0].getY());
			rectMatrix.multiply(shapeTransform, 0);
			shaper.setBaseTransform(rectMatrix);

			// The geometry draws itself with the shape's effective format data; method is passed
			// through unchanged.
			shape.getGeometry().renderTo(shaper, context, shapeElements, shapeFrame,
					shape.getFormatData().getEffective(), method);
		} finally {
			if (shaper != null)
				shaper.dispose();
		}

		// The renderer is already disposed at this point, while the bitmap it drew into stays
		// alive for the caller.
		return colorImage;
	}

	protected final com.aspose.slides.internal.curves.MeshModel createPlaneModel(
			com.aspose.slides.internal.curves.Vector2F offset, float size,
			RectangleF bounds, boolean back) {
		// A plane with no extra transform; this is the same as buildGridModel with a null
		// transform.
		return buildGridModel(offset, size, bounds, back, null);
	}

	/**
	 * Builds a flat grid over bounds at depth size, made of two triangles per cell with a +Z
	 * normal and texture coordinates from 0 to 1. When back is true, it adds a second mesh over
	 * the same vertices with the winding reversed and a -Z normal, so both faces can render.
	 */
	protected final com.aspose.slides.internal.curves.MeshModel buildGridModel(
			com.aspose.slides.internal.curves.Vector2F offset, float size, RectangleF bounds,
			boolean back, TransformMatrix transform) {
		com.aspose.slides.internal.curves.MeshModel model = null;

		com.aspose.slides.internal.curves.Vector3F n = new com.aspose.slides.internal.curves.Vector3F(0.0F, 0.0F,
				1.0F);
		com.aspose.slides.internal.curves.Vector3F n2 = new com.aspose.slides.internal.curves.Vector3F(0.0F, 0.0F,
				-1.0F);
		// Coordinates are taken relative to offset, and Y is flipped: bounds.Y becomes the top
		// edge maxY, and Y decreases downward.
		float minX = bounds.getX() - offset.getX();
		float maxY = offset.getY() - bounds.getY();
		float maxX = minX + bounds.getWidth();
		float minY = maxY - bounds.getHeight();
		// At least one cell is used per axis, so numX and numY are at least 2 and the divisions by
		// numX - 1 and numY - 1 below are never by zero.
		int tesselationX = MathUtils.max(1,
				Operators.roundToInt(bounds.getWidth() / flatShapePolygonSize + 0.5F, 13));
		int tesselationY = MathUtils.max(1,
				Operators.roundToInt(bounds.getHeight() / flatShapePolygonSize + 0.5F, 13));
		// Example: bounds 95 by 45 with polygon size 10 give 10 by 5 cells, 11 by 6 = 66 vertices
		// and 10 * 5 * 6 = 300 indices.
		int numX = tesselationX + 1;
		int numY = tesselationY + 1;
		// arrays are created filled with default vectors
		com.aspose.slides.internal.curves.Vector3F[] tempPositions = (com.aspose.slides.internal.curves.Vector3F[]) ArrayHelper
				.toJava(ArrayHelper.createInstance(
						Operators.typeOf(com.aspose.slides.internal.curves.Vector3F.class), numX * numY));
		// The normal arrays start filled with default vectors because copyTo below writes into
		// existing elements instead of assigning new ones.
		com.aspose.slides.internal.curves.Vector3F[] tempNormals = (com.aspose.slides.internal.curves.Vector3F[]) ArrayHelper
				.toJava(ArrayHelper.createInstance(
						Operators.typeOf(com.aspose.slides.internal.curves.Vector3F.class), numX * numY));
		com.aspose.slides.internal.curves.Vector3F[] tempNormals2 = (com.aspose.slides.internal.curves.Vector3F[]) ArrayHelper
				.toJava(ArrayHelper.createInstance(
						Operators.typeOf(com.aspose.slides.internal.curves.Vector3F.class), numX * numY));
		com.aspose.slides.internal.curves.Vector2F[] textures = (com.aspose.slides.internal.curves.Vector2F[]) ArrayHelper
				.toJava(ArrayHelper.createInstance(
						Operators.typeOf(com.aspose.slides.internal.curves.Vector2F.class), numX * numY));

		int indicexSize = tesselationX * tesselationY * 6;
		int iVertex = 0;

		PointF tempVec = new PointF();
		for (int y = 0; y < numY; y++) {
			// Row 0 is the top edge, maxY, and the last row is minY; yPos runs from 0 to 1 down
			// the rows.
			float yPos = (float) y / (numY - 1);
			tempVec.setY(maxY + (minY - maxY) * yPos);

			for (int x = 0; x < numX; x++) {
				float xPos = (float) x / (numX - 1);
				tempVec.setX(minX + (maxX - minX) * xPos);

				// The optional transform acts only on the 2D position; Z is set to size for every
				// vertex either way.
				if (transform != null) {
					PointF temp = transform.transformPoint(tempVec.copy()).copy();
					tempPositions[iVertex] = new com.aspose.slides.internal.curves.Vector3F(temp.getX(),
							temp.getY(), size);
				} else {
					tempPositions[iVertex] = new com.aspose.slides.internal.curves.Vector3F(tempVec.getX(),
							tempVec.getY(), size);
				}

				// The texture coordinate equals the grid fraction, so V is 0 on the top row,
				// matching a bitmap whose first row is its top.
				textures[iVertex] = new com.aspose.slides.internal.curves.Vector2F(xPos, yPos);
				n.copyTo(tempNormals[iVertex]);
				n2.copyTo(tempNormals2[iVertex]);
				iVertex++;
			}
		}

		// Vertices are stored row-major, so the vertex at column x and row y has index x + y *
		// numX; the index loop below relies on this.
		model = new com.aspose.slides.internal.curves.MeshModel();

		int[] tempIndices = new int[indicexSize];
		int iIdx = 0;
		for (int y = 0; y < tesselationY; y++) {
			for (int x = 0; x < tesselationX; x++) {
				// p0 and p3 are the upper corners of the cell, and p1 and p2 are the lower
				// corners. Example: with numX 11, the cell at (0,0) uses 0, 11, 12 and 1.
				int p0 = x + y * numX;
				int p1 = x + (y + 1) * numX;
				int p2 = x + (y + 1) * numX + 1;
				int p3 = x + y * numX + 1;

				// The first triangle runs from the upper left down to the lower right.
				tempIndices[iIdx + 0] = p0;
				tempIndices[iIdx + 1] = p1;
				tempIndices[iIdx + 2] = p2;

				// The second triangle closes the cell from the lower right through the upper right
				// back to the upper left.
				tempIndices[iIdx + 3] = p2;
				tempIndices[iIdx + 4] = p3;
				tempIndices[iIdx + 5] = p0;

				iIdx += 6;
			}
		}

		com.aspose.slides.internal.curves.MeshData trigMesh = new com.aspose.slides.internal.curves.MeshData(2);
		trigMesh.setPositions(tempPositions);
		trigMesh.setNormals(tempNormals);
		trigMesh.setTexCoords(textures);
		trigMesh.setIndices(tempIndices);
		// setMesh is called once for the front face and again for the back face, so a model with
		// back true holds two meshes that share the same positions and texture arrays.
		model.setMesh(trigMesh);

		if (back) {
			int[] backndices = new int[indicexSize];
			// Each six-index group is reversed in order, which flips the winding of both triangles
			// in the cell while keeping the same vertices.
			for (int i = 0; i < backndices.length; i += 6) {
				backndices[i + 5] = tempIndices[i + 0];
				backndices[i + 4] = tempIndices[i + 1];
				backndices[i + 3] = tempIndices[i + 2];
				backndices[i + 2] = tempIndices[i + 3];
				backndices[i + 1] = tempIndices[i + 4];
				backndices[i + 0] = tempIndices[i + 5];
			}

			com.aspose.slides.internal.curves.MeshData trigMesh2 = new com.aspose.slides.internal.curves.MeshData(2);
			trigMesh2.setPositions(tempPositions);
			trigMesh2.setNormals(tempNormals2);
			trigMesh2.setTexCoords(textures);
			trigMesh2.setIndices(backndices);
			model.setMesh(trigMesh2);
		}

		return model;
	}

	/**
	 * Computes a bevel size from the geometry's bounding box and clamps each axis to mmPoint.
	 * Bevel types 3 and 4 use a quarter of the longer side, type 5 uses half the height, types 1
	 * and 2 use 0.4 of the height plus 0.1 of the width, and any other type gives zero. Example: a
	 * 200 by 100 box with type 1 gives 60, and mmPoint (50, 80) yields (50, 60).
	 */
	protected static com.aspose.slides.internal.curves.Vector2F computeBevelPoint(
			com.aspose.slides.internal.drawing6.Geometry geometry, byte bevelType,
			com.aspose.slides.internal.curves.Vector2F mmPoint) {
		com.aspose.slides.internal.curves.Vector2F bevel = new com.aspose.slides.internal.curves.Vector2F();
		// With no geometry, the result is zero on both axes and mmPoint is not consulted.
		if (geometry == null) {
			return bevel;
		}

		RectangleF shapeRect = geometry.getBoundingBox().copy();
		if (bevelType == 3 || bevelType == 4) {
			bevel.setX(MathUtils.max(shapeRect.getWidth(), shapeRect.getHeight()) * 0.25F);
			bevel.setY(MathUtils.max(shapeRect.getWidth(), shapeRect.getHeight()) * 0.25F);
		} else if (bevelType == 5) {
			bevel.setX(shapeRect.getHeight() * 0.5F);
			bevel.setY(shapeRect.getHeight() * 0.5F);
		} else if (bevelType == 1 || bevelType == 2) {
			bevel.setX(
					shapeRect.getHeight() * 0.4f + shapeRect.getWidth() * 0.1f);
			bevel.setY(
					shapeRect.getHeight() * 0.4f + shapeRect.getWidth() * 0.1f);
		}

		// The clamp applies to every bevel type, so mmPoint sets the upper limit of the returned
		// vector.
		bevel.setX(MathUtils.min(bevel.getX(), mmPoint.getX()));
		bevel.setY(MathUtils.min(bevel.getY(), mmPoint.getY()));

		return bevel;
	}

	/**
	 * Chooses one of six lighting codes from the format's shape type, which createFormatData fills
	 * from the material. Type 0 gives 4 or 2, type 13 gives 5 or 3, and anything else or a null
	 * format gives 1 or 0; in each pair the first value is for outside.
	 */
	protected static int getLightingMode(ThreeDFormatInfo effectiveFormat, boolean outside) {
		if (effectiveFormat != null) {
			switch (effectiveFormat.getShapeType()) {
			case 0:
				return (outside) ? 4 : 2;
			case 13:
				return (outside) ? 5 : 3;

			default:
				break;
			}
		}

		return (outside) ? 1 : 0;
	}

	/**
	 * For a grouped SmartArt shape, the camera comes from the SmartArt scene when that camera is
	 * set, has a rotation and differs in type from the shape's own camera. Otherwise it comes from
	 * the shape's 3D format, then from the SmartArt's 3D format. In all other cases, and when
	 * these yield nothing, it falls back to the shape's own 3D format.
	 */
	protected static CameraBaseSettings getShapeCameraSettings(GeometryShape shape) {
		CameraBaseSettings baseSettings = null;

		if (shape.isGrouped() && shape.getParentGroup() != null && Operators.isInstanceOf(shape, SmartArtShape.class)) {
			SmartArtShape smartShape = Operators.<SmartArtShape>as(shape, SmartArtShape.class);
			Scene3dData smartShapeEffectiveData = smartShape.getSmartArtNode().getLayoutNode()
					.getLayoutContext().getSmartArt().getSceneContext().getSceneData().getScene3dParser();
			// A camera type of -1 means "not set" throughout this class, here and in
			// getCameraSettings and createFormatData.
			if (smartShapeEffectiveData.getCamera().getCameraType() != -1
					&& smartShapeEffectiveData.getCamera().getRotation() != null
					&& smartShapeEffectiveData.getCamera().getCameraType() != smartShape.getThreeDFormat()
							.getCamera().getCameraType()) {
				// The scene rotation arrives as separate X, Y and Z values and is packed into a
				// three-element array to match CameraBaseSettings.
				baseSettings = new CameraBaseSettings();
				baseSettings.setRotation(new float[] {
						smartShapeEffectiveData.getCamera().getRotation().getX(),
						smartShapeEffectiveData.getCamera().getRotation().getY(),
						smartShapeEffectiveData.getCamera().getRotation().getZ() });
				baseSettings.setFov(smartShapeEffectiveData.getCamera().getFieldOfView());
				baseSettings.setPresetType(smartShapeEffectiveData.getCamera().getCameraType());
			} else if (smartShape.getThreeDFormat().getCamera().getCameraType() != -1) {
				baseSettings = getCameraSettings(smartShape.getThreeDFormat());
			} else if (smartShape.getSmartArtNode().getLayoutNode().getLayoutContext().getSmartArt()
					.getThreeDFormat().getCamera().getCameraType() != -1) {
				baseSettings = getCameraSettings(smartShape.getSmartArtNode().getLayoutNode()
						.getLayoutContext().getSmartArt().getThreeDFormat());
			}
		}

		// A null result from the SmartArt branches also falls through to the shape's own format,
		// and that call can return null too.
		if (baseSettings == null) {
			baseSettings = getCameraSettings(shape.getThreeDFormatImpl());
		}

		return baseSettings;
	}

	/**
	 * Reads the camera from the text frame's own 3D format, using the same explicit-then-effective
	 * rule as shapes.
	 */
	protected static CameraBaseSettings getTextCameraSettings(TextFrame textFrame) {
		return getCameraSettings(textFrame.getFormat().getThreeDFormat());
	}

	protected static ThreeDFormatInfo getShapeFormat(GeometryShape shape) {
		return createFormatData(shape.getThreeDFormatImpl());
	}

	protected static ThreeDFormatInfo getTextFormat(TextFrame textFrame) {
		return createFormatData(textFrame.getFormat().getThreeDFormat());
	}

	/**
	 * Takes the explicit camera when its type is set, otherwise the effective camera, and returns
	 * null when neither has a type. The rotation array is stored as it is returned, not copied
	 * here.
	 */
	protected static CameraBaseSettings getCameraSettings(IThreeDFormat data) {
		CameraBaseSettings baseSettings = null;
		if (data.getCamera().getCameraType() != -1) {
			baseSettings = new CameraBaseSettings();
			baseSettings.setRotation(data.getCamera().getRotation());
			baseSettings.setFov(data.getCamera().getFieldOfViewAngle());
			baseSettings.setPresetType(data.getCamera().getCameraType());
		} else {
			IThreeDFormatEffectiveData effectiveData = data.getEffective();
			if (effectiveData.getCamera().getCameraType() != -1) {
				baseSettings = new CameraBaseSettings();
				baseSettings.setRotation(effectiveData.getCamera().getRotation());
				baseSettings.setFov(effectiveData.getCamera().getFieldOfViewAngle());
				baseSettings.setPresetType(effectiveData.getCamera().getCameraType());
			}
		}

		return baseSettings;
	}

	/**
	 * Collects 3D settings into a ThreeDFormatInfo under the setter names it uses. Extrusion
	 * height goes to PositionX, depth to PositionY, material to ShapeType, contour width to
	 * Rotation, extrusion and contour colours to XPath and YPath, and light direction and type to
	 * Depth and Opacity. The argument must be a ThreeDFormat, or the first cast throws. The
	 * explicit data is read when internal data exists; otherwise the effective data is used, but
	 * only when its camera type is set.
	 */
	protected static ThreeDFormatInfo createFormatData(IThreeDFormat data) {
		if (((ThreeDFormat) data).getInternalData() != null) {
			ThreeDFormatInfo format = new ThreeDFormatInfo();
			format.setPositionX((float) data.getExtrusionHeight());
			format.setPositionY((float) data.getDepth());
			format.setShapeType(data.getMaterial());
			format.setRotation((float) data.getContourWidth());
			// On the explicit path, a colour is stored only when its colour type is set, so XPath
			// or YPath can stay without a value; renderEdges then keeps its black pen.
			if (data.getExtrusionColor().getColorType() != -1) {
				format.setXPath(
						new Nullable<>(((ColorFormat) data.getExtrusionColor()).getColor().toArgb()));
			}
			if (data.getContourColor().getColorType() != -1) {
				format.setYPath(
						new Nullable<>(((ColorFormat) data.getContourColor()).getColor().toArgb()));
			}

			// A bevel is kept only when its type is set and its height is positive; otherwise the
			// slot is null.
			format.setTopBevel((data.getBevelTop() != null && data.getBevelTop().getBevelType() != -1
					&& data.getBevelTop().getHeight() > Double.MIN_VALUE) ? data.getBevelTop() : null);
			format.setBottomBevel((data.getBevelBottom() != null && data.getBevelBottom().getBevelType() != -1
					&& data.getBevelBottom().getHeight() > Double.MIN_VALUE) ? data.getBevelBottom() : null);
			format.setDepth(data.getLightRig().getDirection());
			format.setOpacity(data.getLightRig().getLightType());
			return format;
		} else {
			IThreeDFormatEffectiveData effectiveData = data.getEffective();
			// Without a set effective camera, the method returns null, even when other effective
			// 3D values exist.
			if (effectiveData.getCamera().getCameraType() != -1) {
				ThreeDFormatInfo format = new ThreeDFormatInfo();
				format.setPositionX((float) effectiveData.getExtrusionHeight());
				format.setPositionY((float) effectiveData.getDepth());
				format.setShapeType(effectiveData.getMaterial());
				// On the effective path, both colours are stored unconditionally from the
				// ThreeDFormatData colour data.
				format.setXPath(new Nullable<>(
						((ThreeDFormatData) effectiveData).getExtrusionColorData().toArgb()));
				format.setRotation((float) effectiveData.getContourWidth());
				format.setYPath(new Nullable<>(
						((ThreeDFormatData) effectiveData).getContourColorData().toArgb()));

				ShapeBevelState formatBevelTop = null;
				IShapeBevelEffectiveData bevelTop = (effectiveData.getBevelTop() != null
						&& effectiveData.getBevelTop().getBevelType() != -1
						&& effectiveData.getBevelTop().getHeight() > Double.MIN_VALUE) ? effectiveData.getBevelTop()
								: null;
				if (bevelTop != null) {
					// The effective bevel is copied into a new ShapeBevelState flagged true for
					// top and false for bottom, instead of storing the effective object itself.
					formatBevelTop = new ShapeBevelState(true);
					formatBevelTop.copyEffectiveFrom(bevelTop);
					format.setTopBevel(formatBevelTop);
				}

				ShapeBevelState formatBevelBottom = null;
				IShapeBevelEffectiveData bevelBottom = (effectiveData.getBevelBottom() != null
						&& effectiveData.getBevelBottom().getBevelType() != -1
						&& effectiveData.getBevelBottom().getHeight() > Double.MIN_VALUE)
								? effectiveData.getBevelBottom()
								: null;
				if (bevelBottom != null) {
					formatBevelBottom = new ShapeBevelState(false);
					formatBevelBottom.copyEffectiveFrom(bevelBottom);
					format.setBottomBevel(formatBevelBottom);
				}

				format.setDepth(effectiveData.getLightRig().getDirection());
				// The light type here is read from effectiveData, like the direction on the
				// previous line.
				format.setOpacity(effectiveData.getLightRig().getLightType());
				return format;
			}
		}

		return null;
	}

	/**
	 * Reads the keep-text-flat flag straight from the text frame format.
	 */
	public static boolean isTextFlat(TextFrame textFrame) {
		return textFrame.getFormat().getKeepTextFlat();
	}

	/**
	 * Same as buildShapeParams with testValues true, so an all-zero result comes back as null.
	 */
	protected static float[] getShapeParams(int preset, float[] presetAdjusters, float scaleFactor) {
		return buildShapeParams(preset, presetAdjusters, scaleFactor, true);
	}

	/**
	 * Returns a copy of the preset's six parameters with optional overrides, or null for an
	 * unknown preset. presetAdjusters replaces slots 0 to 2, and a scale factor that is not NaN
	 * replaces slot 3 when the preset's slot 3 is nonzero. When testValues is set, a result with
	 * slots 0 to 3 and 5 all zero also returns null, whatever the tilt angle in slot 4.
	 */
	protected static float[] buildShapeParams(int preset, float[] presetAdjusters, float scaleFactor,
			boolean testValues) {
		float[][] paramDataTemp = new float[][] { null };
		// tryGetValue fills the one-element array and reports a hit; a miss returns null before
		// any copying.
		boolean notFound = !presetShapeData.tryGetValue(Integer.valueOf(preset), paramDataTemp);
		float[] paramData = paramDataTemp[0];

		if (notFound) {
			return null;
		}

		// The table entry is deep-cloned, so the overrides below never change the shared static
		// array.
		float[] result = Operators.<float[]>copyAs(
				ArrayHelper.wrap(paramData).deepClone(), float[].class);
		// The adjusters array needs at least three entries; only the first three are read.
		if (presetAdjusters != null) {
			result[0] = presetAdjusters[0];
			result[1] = presetAdjusters[1];
			result[2] = presetAdjusters[2];
		}

		// Presets with slot 3 equal to zero stay orthographic even when a scale factor is passed.
		if (result[3] != 0.0F && !SingleUtils.isNaN(scaleFactor)) {
			result[3] = scaleFactor;
		}

		// Example: preset 29 {0,0,0,65,90,0.3} with scale factor 45 sets slot 3 to 45, then slot 5
		// to 0.3 * tan(22.5 degrees), about 0.124.
		if (preset >= 29 && preset <= 37) {
			result[5] *= (float) MathUtils.tan(
					com.aspose.slides.internal.curves.GeometryUtils2.toRadians(result[3] / 2.0F));
		}

		if (testValues) {
			// Example: preset 23 is all zeros, so with testValues it returns null, while with
			// testValues false the zero array is returned.
			if (MathUtils.abs(result[0]) < Float.MIN_VALUE && MathUtils.abs(result[1]) < Float.MIN_VALUE
					&& MathUtils.abs(result[2]) < Float.MIN_VALUE && MathUtils.abs(result[3]) < Float.MIN_VALUE
					&& MathUtils.abs(result[5]) < Float.MIN_VALUE) {
				return null;
			}
		}

		return result;
	}

	/**
	 * Builds a 4x4 matrix that is the identity except for two values placed in the ninth and tenth
	 * of its sixteen arguments. These values, tx and ty, are the tilt length split by the tilt
	 * angle. Example: angle 90 and length 0.5 give tx close to 0 and ty 0.5, and angle 0 gives tx
	 * 0.5 and ty 0.
	 */
	protected static com.aspose.slides.internal.curves.Connector createTiltTransform(float[] data) {
		float tilt = data[4];
		float size = data[5];
		double radins = com.aspose.slides.internal.curves.GeometryUtils2.toRadiansDouble(tilt);
		float tx = (float) MathUtils.cos(radins) * size;
		float ty = (float) MathUtils.sin(radins) * size;
		return new com.aspose.slides.internal.curves.Connector(1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F,
				0.0F, tx, ty, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F);
	}

	/**
	 * Combines rotations built from slots 0, 1 and 2 in degrees, with the Y angle negated, and
	 * multiplies them in the order Y, then X, then Z.
	 */
	protected static com.aspose.slides.internal.curves.Connector createRotationTransform(float[] data) {
		com.aspose.slides.internal.curves.Connector rx = com.aspose.slides.internal.curves.Connector
				.rotationX(com.aspose.slides.internal.curves.GeometryUtils2
						.toRadians(data[0]))
				.copy();
		com.aspose.slides.internal.curves.Connector ry = com.aspose.slides.internal.curves.Connector
				.rotationY(com.aspose.slides.internal.curves.GeometryUtils2
						.toRadians(-data[1]))
				.copy();
		com.aspose.slides.internal.curves.Connector rz = com.aspose.slides.internal.curves.Connector
				.rotationZ(com.aspose.slides.internal.curves.GeometryUtils2
						.toRadians(data[2]))
				.copy();
		return com.aspose.slides.internal.curves.Connector.multiply(
				com.aspose.slides.internal.curves.Connector.multiply(ry, rx), rz);
	}

	/**
	 * Returns a projection matrix and writes the target pixel size and camera distance through the
	 * one-element arrays. Slot 3 below Float.MIN_VALUE selects an orthographic projection;
	 * otherwise slot 3 is the vertical field of view in degrees for a perspective projection. In
	 * both cases the near plane is 1 and the far plane is twice the camera distance.
	 */
	protected static com.aspose.slides.internal.curves.Connector computeProjection(float[] data, com.aspose.slides.internal.curves.Connector mat,
			com.aspose.slides.internal.curves.Vector3F size, com.aspose.slides.internal.curves.Vector2I resolution, float[] clipPlane,
			com.aspose.slides.internal.curves.Vector2I[] targetSize) {
		com.aspose.slides.internal.curves.Connector projection;
		// A new vector is stored in the output slot, so the caller's original targetSize object is
		// not written; callers copy the new value back.
		targetSize[0] = new com.aspose.slides.internal.curves.Vector2I();

		if (data[3] < Float.MIN_VALUE) {
			float antiAliasAmount = 1.0F;
			// The orthographic size covers the extents, grown by depth times the tilt offsets plus
			// a one-pixel margin, and doubled. Example: X extent 100, Z 20 and offset 0.5 give
			// (100 + 10 + 1) * 2 = 222.
			targetSize[0].setX(Operators.roundToInt(((size.getX() + size.getZ()
					* MathUtils.abs(mat.getOffsetX()) + antiAliasAmount) * 2.0F), 13));
			targetSize[0].setY(Operators.roundToInt(((size.getY() + size.getZ()
					* MathUtils.abs(mat.getOffsetY()) + antiAliasAmount) * 2.0F), 13));

			// Example: a resolution height of 400 puts the camera at 800 and the far plane at
			// 1600.
			clipPlane[0] = resolution.getY() * 2.0F;
			float clipNear = 1.0F;
			float clipFar = clipPlane[0] * 2.0F;
			projection = com.aspose.slides.internal.curves.Connector.createOrthographic(
					targetSize[0].getX(), targetSize[0].getY(), clipNear, clipFar);
		} else {
			float epsilon = 1.6666666F;
			// The perspective target is 5/3 of the output resolution. Example: 600 by 400 gives
			// 1000 by about 667.
			targetSize[0].setX(Operators.roundToInt(resolution.getX() * epsilon, 13));
			targetSize[0].setY(Operators.roundToInt(resolution.getY() * epsilon, 13));

			float alpha = com.aspose.slides.internal.curves.GeometryUtils2.toRadians(data[3] / 2.0F);
			// The camera is placed so that half the target height fits the half-angle. Example:
			// height 667 and a 45-degree field of view give 333.5 / tan(22.5 degrees), about 805.
			clipPlane[0] = targetSize[0].getY() * 0.5F / (float) MathUtils.tan(alpha);
			float clipNear = 1.0F;
			float clipFar = clipPlane[0] * 2.0F;

			projection = com.aspose.slides.internal.curves.Connector.createPerspective(
					com.aspose.slides.internal.curves.GeometryUtils2.toRadians(data[3]),
					(float) targetSize[0].getX() / targetSize[0].getY(), clipNear, clipFar);
		}

		return projection;
	}

	/**
	 * Returns true as soon as any byte in the geometry data has its high bit set, and false for
	 * empty data.
	 */
	protected static boolean hasNonAsciiBytes(com.aspose.slides.internal.drawing6.Geometry geometry) {
		byte[] data = geometry.getData();
		for (int i = 0; i < data.length; i++) {
			if ((data[i] & 0xFF & 0x80) == 128)
				return true;
		}

		return false;
	}

	/**
	 * Splits a path into one geometry per figure, where a figure starts at each data byte whose
	 * low three bits are zero. Paths with fewer than two figures come back as a one-item list
	 * holding the same geometry instance. Example: flags 0,1,1,0,1 give two geometries, built from
	 * points 0 to 2 and 3 to 4.
	 */
	protected static List<com.aspose.slides.internal.drawing6.Geometry> splitPathByLoops(com.aspose.slides.internal.drawing6.Geometry geometry) {
		byte[] data = geometry.getData();

		int count = 0;
		int loopLen = 0;
		// The first pass only counts figures, to size the list; the second pass builds the
		// figures.
		for (byte b : data) {
			if ((b & 0xFF & 0x07) == 0) {
				if (loopLen > 0) {
					count++;
					loopLen = 0;
				}
			}
			loopLen++;
		}

		if (loopLen > 0)
			count++;

		List<com.aspose.slides.internal.drawing6.Geometry> geometries = new List<com.aspose.slides.internal.drawing6.Geometry>(count);
		if (count < 2) {
			geometries.addItem(geometry);
			return geometries;
		}

		PointF[] ptx = geometry.getPoints();
		List<PointF> geoPoints = new List<PointF>();
		List<Byte> geoFlags = new List<Byte>();

		// The loop runs over getPointCount() and indexes data and ptx in step, so both must have
		// at least that many entries.
		for (int i = 0; i < geometry.getPointCount(); i++){
			byte f = (byte)(data[i] & 0xFF);
			// A start byte closes the figure collected so far before the new point is added, and
			// the byte itself becomes the first flag of the next figure.
			if ((f & 0x07) == 0) {
				if (geoPoints.size() > 0) {
					// Each sub-geometry keeps the source fill mode and gets copies of the points.
					geometries.addItem(new com.aspose.slides.internal.drawing6.Geometry(
							geoPoints.toArray(new PointF[0]),
							com.aspose.slides.internal.markup.CommonUtils
									.toByteArray(geoFlags),
							geometry.getFillMode()));

					geoPoints.clear();
					geoFlags.clear();
				}
			}

			geoPoints.addItem(ptx[i].copy());
			geoFlags.addItem(Byte.valueOf(data[i]));
		}

		// The last figure has no following start byte, so it is flushed after the loop.
		if (geoPoints.size() > 0) {
			geometries.addItem(new com.aspose.slides.internal.drawing6.Geometry(
					geoPoints.toArray(new PointF[0]),
					com.aspose.slides.internal.markup.CommonUtils
							.toByteArray(geoFlags),
					geometry.getFillMode()));
		}
		return geometries;
	}

	/**
	 * Fills the geometry with no stroke and no extra matrix.
	 */
	protected static Bitmap renderPathTexture(GraphicsRenderer render,
			com.aspose.slides.internal.drawing6.Geometry geometry, FillRenderer fillRenderer) {
		return renderPathTextureFull(render, geometry, fillRenderer, null, null);
	}

	/**
	 * Fills the geometry and then strokes it when the line data is enabled.
	 */
	protected static Bitmap renderPathTextureWithStroke(GraphicsRenderer render,
			com.aspose.slides.internal.drawing6.Geometry geometry, FillRenderer fillRenderer,
			ArrowheadBuilder lineFormatEffectiveData) {
		return renderPathTextureFull(render, geometry, fillRenderer, lineFormatEffectiveData, null);
	}

	/**
	 * Rasterizes a filled and optionally stroked path into a transparent-based bitmap the size of
	 * its bounds times the graphics scale. The geometry is deep-cloned, transformed by matrix2 and
	 * flattened only to measure the bounds, so the caller's geometry is not modified. The graphics
	 * scale is applied first and then shifted by minus the bounds origin, so the bounds' top-left
	 * corner lands at pixel (0,0).
	 */
	protected static Bitmap renderPathTextureFull(GraphicsRenderer render,
			com.aspose.slides.internal.drawing6.Geometry geometry, FillRenderer fillRenderer,
			ArrowheadBuilder lineFormatEffectiveData, com.aspose.slides.internal.drawing6.Matrix2 matrix2) {
		com.aspose.slides.internal.drawing6.Geometry workingGeometry = (com.aspose.slides.internal.drawing6.Geometry) geometry
				.deepClone();
		if (matrix2 != null) {
			workingGeometry.applyMatrix(matrix2);
		}
		workingGeometry.flatten();

		RectangleF bounds = workingGeometry.getBoundingBox().copy();

		Graphics gRestore = render.getGraphics();
		float scaleX = (gRestore != null) ? gRestore.getStroke().toFloatArray()[0] : 1.0F;
		float scaleY = (gRestore != null) ? gRestore.getStroke().toFloatArray()[3] : 1.0F;
		int width = Operators.roundToInt(bounds.getWidth() * scaleX + 0.5F, 13);
		int height = Operators.roundToInt(bounds.getHeight() * scaleY + 0.5F, 13);
		// A path with zero width or height still gets a 1 by 1 bitmap, because bitmaps cannot have
		// a zero dimension.
		int tempWidth = MathUtils.max(width, 1);
		int tempHeight = MathUtils.max(height, 1);

		Bitmap colorImage = new Bitmap(tempWidth, tempHeight, 2498570);
		colorImage.setResolution(96.0F, 96.0F);

		Graphics tempEngine = Graphics.create(colorImage);
		// The scale matrix is set before the shift, and the drawing below depends on both being in
		// place.
		tempEngine.setStroke2(new com.aspose.slides.internal.drawing6.Matrix2(scaleX, 0.0F, 0.0F,
				scaleY, 0.0F, 0.0F));
		tempEngine.setScale(-bounds.getX(), -bounds.getY());
		if (matrix2 != null) {
			tempEngine.setStrokeHint(matrix2, 0);
		}
		Brush paintBrush = new FillRenderer2(fillRenderer).getCanvas();
		// For a patterned texture brush, the brush is offset by the inverse of the scale, so the
		// pattern shifts by one device pixel once scaled.
		if (Operators.isInstanceOf(paintBrush, TextureBrush.class)
				&& fillRenderer.getPatternStyle2() != -1) {
			((TextureBrush) paintBrush).translate4(1.0F / scaleX, 1.0F / scaleY);
		}
		// Passing the brush fills the path; the stroke below, when enabled, is drawn on top of the
		// fill.
		tempEngine.drawStringResource(paintBrush, geometry);

		if (lineFormatEffectiveData != null && lineFormatEffectiveData.isEnabled()) {
			tempEngine.setSmoothingMode(4);
			tempEngine.drawString(lineFormatEffectiveData.getPen(), geometry);
		}

		// The edge-alpha filter runs after both fill and stroke, so it also sees stroke pixels.
		BitmapFilters.fixEdgeAlpha(colorImage, 4);

		return colorImage;
	}

	/**
	 * Creates a single-pixel bitmap in the given colour, for elements that need a texture but have
	 * a plain colour.
	 */
	protected static Bitmap createBlankTexture(ArgbColor color) {
		Bitmap colorImage = new Bitmap(1, 1, 2498570);
		colorImage.clear(0, 0, color.toArgb());
		return colorImage;
	}

	/**
	 * Checks is shape placed in group shape
	 */
	public final boolean isInGroup() {
		return inGroup;
	}

	/**
	 * Sets property isInGroup
	 *
	 * @param value
	 *            true if shape placed in group shape
	 */
	public final void setInGroup(boolean value) {
		inGroup = value;
	}

	/**
	 * Holds one entry of bevelPairs: the curve's control points and one flag per segment; both are
	 * set once in the constructor and have no public setters.
	 */
	protected static class BevelPair {
		public BevelPair(com.aspose.slides.internal.curves.Vector2F[] controlPoints, boolean[] segmentsFlags) {
			setPoints(controlPoints);
			setFlags(segmentsFlags);
		}

		private com.aspose.slides.internal.curves.Vector2F[] points;

		public final com.aspose.slides.internal.curves.Vector2F[] getPoints() {
			return points;
		}

		private void setPoints(com.aspose.slides.internal.curves.Vector2F[] value) {
			points = value;
		}

		private boolean[] flags;

		public final boolean[] getFlags() {
			return flags;
		}

		private void setFlags(boolean[] value) {
			flags = value;
		}
	}

	/**
	 * Mutable holder for one renderable part. renderShape reads its model and both textures, and
	 * renderEdges walks its model's meshes.
	 */
	protected static class RenderElement {
		/**
		 * Gets the basic rendering mode mask of this element.
		 *
		 */
		private int meshTypeMask;

		/**
		 * Stored and returned as set; nothing in this class reads the mask.
		 */
		public final int getMeshTypeMask() {
			return meshTypeMask;
		}

		public final void setMeshTypeMask(int value) {
			meshTypeMask = value;
		}

		/**
		 * Gets the normal smoothing mode of this element.
		 *
		 */
		private int normalSmoothingMode;

		public final int getNormalSmoothingMode() {
			return normalSmoothingMode;
		}

		public final void setNormalSmoothingMode(int value) {
			normalSmoothingMode = value;
		}

		/**
		 * Determines whether path errors should be removed.
		 * <p>
		 * true if path errors should be removed; otherwise, false.
		 */
		private boolean removePathErrors;

		public final boolean getRemovePathErrors() {
			return removePathErrors;
		}

		public final void setRemovePathErrors(boolean value) {
			removePathErrors = value;
		}

		/**
		 * List of geometries kept for the element; splitPathByLoops produces lists of this type.
		 */
		private List<com.aspose.slides.internal.drawing6.Geometry> processedPaths;

		public final List<com.aspose.slides.internal.drawing6.Geometry> getProcessedPaths() {
			return processedPaths;
		}

		public final void setProcessedPaths(List<com.aspose.slides.internal.drawing6.Geometry> value) {
			processedPaths = value;
		}

		/**
		 * Wrapped by every pass that createElementPasses builds; state 1 uses only this texture.
		 */
		private Bitmap texture1;

		public final Bitmap getTexture1() {
			return texture1;
		}

		public final void setTexture1(Bitmap value) {
			texture1 = value;
		}

		/**
		 * Read by the second pass in every state except 1, so for those states it should be set
		 * before renderShape runs.
		 */
		private Bitmap texture2;

		public final Bitmap getTexture2() {
			return texture2;
		}

		public final void setTexture2(Bitmap value) {
			texture2 = value;
		}

		/**
		 * Passed to the render target in renderShape and iterated as MeshData by renderEdges; a
		 * null model fails both.
		 */
		private com.aspose.slides.internal.curves.MeshModel model;

		public final com.aspose.slides.internal.curves.MeshModel getModel() {
			return model;
		}

		public final void setModel(com.aspose.slides.internal.curves.MeshModel value) {
			model = value;
		}
	}

	/**
	 * Camera values gathered by getCameraSettings and getShapeCameraSettings; a null instance,
	 * rather than default values, signals that no camera is set.
	 */
	protected static class CameraBaseSettings {
		/**
		 * Holds rotation angles as returned by the camera, or three X, Y and Z values in the
		 * SmartArt scene case; the array is stored without copying.
		 */
		private float[] rotation;

		public final float[] getRotation() {
			return rotation;
		}

		public final void setRotation(float[] value) {
			rotation = value;
		}

		/**
		 * Field of view as read from the camera's field-of-view accessors, stored without
		 * conversion.
		 */
		private float fov;

		public final float getFov() {
			return fov;
		}

		public final void setFov(float value) {
			fov = value;
		}

		/**
		 * Camera preset type; a stored instance never holds -1, because callers create settings
		 * only for a set type.
		 */
		private int presetType;

		public final int getPresetType() {
			return presetType;
		}

		public final void setPresetType(int value) {
			presetType = value;
		}
	}
}
