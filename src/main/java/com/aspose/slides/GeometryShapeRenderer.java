/*
 * Renders a 2-D shape's geometry elements as an extruded 3-D model with optional bevels, handing
 * the result to the 3-D pipeline inherited from BaseRenderer. renderShapeElements reads the camera
 * settings and bevel format and drops bevels that are too small. It then builds front and back
 * textures per element from its fill and stroke, and turns each element's transformed path into a
 * GeometryModel. It widens a shared extent box from every model's rotated bounds, optionally adds
 * a textured grid for glow, shadow or reflection effects, and finally calls renderEdges or
 * renderShape.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.graphics3d.BevelPointData;
import com.aspose.slides.internal.graphics3d.BevelSet;
import com.aspose.slides.internal.graphics3d.GeometryModel;
import com.aspose.slides.internal.graphics3d.Math3D;
import com.aspose.slides.internal.graphics3d.Matrix3;
import com.aspose.slides.internal.curves.Vector2F;
import com.aspose.slides.internal.curves.Vector3F;
import com.aspose.slides.internal.runtime.TypeCheck;
import com.aspose.slides.internal.strokes.StrokeUtils;
import com.aspose.slides.internal.transforms.PenTransform;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.NullableValue;

import java.util.Iterator;

class GeometryShapeRenderer extends BaseRenderer
{
	/**
	 * A bevel whose width or height falls below 1 is discarded; see the trimming in
	 * renderShapeElements.
	 */
	private static final Vector2F minSizeThreshold = new Vector2F(1.0f, 1.0f);
	/**
	 * When a shape is smaller than 8 on both axes, both its bevels are discarded.
	 */
	private static final Vector2F smallSizeThreshold = new Vector2F(8.0f, 8.0f);

	public GeometryShapeRenderer(float antiAliasingFactor)
	{
		super(antiAliasingFactor, 100.0f);
	}

	/**
	 * Returns false only when there are no elements, no camera settings, or buildShapeParams
	 * yields null; every other path returns true, even when no element produced a texture. The
	 * bevel object from getShapeFormat is modified in place when bevels are trimmed.
	 */
	public final boolean renderShapeElements(GraphicsRenderer graphics, ShapeContext3 context, GeometryShape shape, ShapeElement[] elements, ShapeFrame frame, IFillParamSource source)
	{
		if (elements.length == 0)
		{
			return false;
		}

		CameraBaseSettings settings = getShapeCameraSettings(shape);
		if (settings == null)
		{
			return false;
		}

		BevelEffectParameters bevel = getShapeFormat(shape);
		boolean noTopBevel = true;

		if (bevel != null && isSupportedShapeType(shape.getShapeType()))
		{
			// Example: a 6 x 5 shape loses both bevels. A 6 x 20 shape keeps them, subject to the
			// per-bevel check below.
			if (shape.getWidth() < smallSizeThreshold.getX() && shape.getHeight() < smallSizeThreshold.getY())
			{
				bevel.setTopBevel(null);
				bevel.setBottomBevel(null);
			}
			else
			{
				// Example: a top bevel of width 0.5 and height 3 is dropped because its width is
				// under 1.
				if (bevel.getTopBevel() != null && (bevel.getTopBevel().getWidth() < minSizeThreshold.getX() || bevel.getTopBevel().getHeight() < minSizeThreshold.getY()))
				{
					bevel.setTopBevel(null);
				}

				if (bevel.getBottomBevel() != null && (bevel.getBottomBevel().getWidth() < minSizeThreshold.getX() || bevel.getBottomBevel().getHeight() < minSizeThreshold.getY()))
				{
					bevel.setBottomBevel(null);
				}
			}

			// The flag passed to buildShapeParams reflects the bevel state after trimming. It
			// stays true when there is no bevel or the shape type is excluded.
			noTopBevel = bevel.getTopBevel() == null;
		}

		final float[] params = buildShapeParams(settings.getPresetType(), settings.getRotation(), settings.getFov(), noTopBevel);
		if (params == null)
		{
			return false;
		}

		float positionX = bevel != null ? bevel.getPositionX() : 0.0f;
		float positionY = bevel != null ? bevel.getPositionY() : 0.0f;

		// The back colour comes from the bevel's getXPath value. When there is no bevel, it is an
		// empty NullableValue.
		NullableValue<ArgbColor> backColor = (bevel != null ? bevel.getXPath() : new NullableValue<ArgbColor>()).orDefault();
		int lightingMode = getLightingMode(bevel, false);
		// Set only when there is no back colour and the lighting mode is 2 or 3; every model
		// receives this flag.
		final boolean useBackColor = NullableValue.referenceEquals(backColor, null) && (lightingMode == 2 || lightingMode == 3);

		// A copy of this rotation is passed to each computeExtents and render call, so no callee
		// can change the shared one.
		Matrix3 invertedRotation = createRotationTransform(params).copy();
		// The six-slot array is passed to every createFillRenderer call, so all elements share it.
		FillRenderer[] fillRenderers = new FillRenderer[6];

		// Grows to the thickest stroked path: max(1, min(width, height)) of the stroked bounds.
		// Example: stroked bounds of 40 x 3 give a depth of 3. The effect texture later uses this
		// value.
		float depth = 1.0f;
		Vector2F shapeOffset = new Vector2F(0.0f, 0.0f);
		// Mirrors about the frame centre on each flipped axis. Example: with flipH and centerX 50,
		// x becomes -x + 100, so 10 maps to 90.
		Matrix2 preTransform = new Matrix2(
			frame.getFlipH() == 1 ? -1.0f : 1.0f, 0.0f,
			0.0f, frame.getFlipV() == 1 ? -1.0f : 1.0f,
			frame.getFlipH() == 1 ? frame.getCenterX() * 2.0f : 0.0f,
			frame.getFlipV() == 1 ? frame.getCenterY() * 2.0f : 0.0f);

		// Inside a group, the shape is turned by its own rotation minus the group's, around the
		// centre of the frame from getFrame(true).
		if (isInGroup())
		{
			ShapeFrame parentFrame = shape.getFrameSource().getFrame(true);
			preTransform.rotateAround(shape.getRotation() - shape.getParentGroup().getRotation(),
					new PointF(parentFrame.getCenterX(), parentFrame.getCenterY()));
		}

		List<RenderElement> renderList = new List<>();

		for (ShapeElement element : elements)
		{
			// Elements with no points contribute nothing and are skipped.
			if (element.geometry.getPointCount() == 0)
			{
				continue;
			}

			RenderElement renderElement = new RenderElement();

			ArrowheadBuilder strokeParams = shape.getShapeFill().createStrokeParams(frame, graphics.getTransform(), element.geometry, context);
			boolean isFilled = false;

			if (element.getFillSource() != 0)
			{
				FillRenderer fillRenderer = shape.getShapeFill().createFillRenderer(graphics, frame, element.geometry, fillRenderers, element.getFillSource(), source, context);
				// Fill types 0 and -1 leave the element unfilled. Fill type 1 is replaced by a
				// blank texture of the second fore colour instead of a rendered path.
				if (fillRenderer != null && fillRenderer.getFillType() != 0 && fillRenderer.getFillType() != -1)
				{
					if (fillRenderer.getFillType() != 0 && element.getStrokeSource() != 0 && strokeParams != null && strokeParams.isEnabled() && strokeParams.getWidthScale() > 1.0)
					{
						// An enabled stroke with width scale above 1 is baked into the fill
						// texture.
						renderElement.setTexture1(renderPathTextureWithStroke(graphics, element.getGeometry(), fillRenderer, strokeParams));
					}
					else
					{
						renderElement.setTexture1(fillRenderer.getFillType() != 1 ? renderPathTexture(graphics, element.getGeometry(), fillRenderer) : createBlankTexture(fillRenderer.getForeColor2().toColor()));
					}

					isFilled = true;
				}
			}

			// Texture2 is a plain back-colour texture when a back colour exists; otherwise it
			// shares texture1.
			renderElement.setTexture2(!NullableValue.referenceEquals(backColor, null) ? createBlankTexture(backColor.getValue().toColor()) : renderElement.getTexture1());

			// A stroke with a visible fill supplies textures that the fill did not. Without a back
			// colour it fills only a missing texture1; with one it replaces texture2 and fills
			// texture1 if that is empty.
			if (element.getStrokeSource() != 0 && strokeParams != null && strokeParams.isEnabled() && strokeParams.getStrokeFill() != null && strokeParams.getStrokeFill().getFillType() != 0 && strokeParams.getStrokeFill().getFillType() != -1)
			{
				if (NullableValue.referenceEquals(backColor, null))
				{
					if (renderElement.getTexture1() == null)
					{
						if (strokeParams.getStrokeFill().getFillType() != 1)
						{
							PenSettings settings2 = strokeParams.getPenSettings();
							// The offset is zeroed on the pen settings before the cloned geometry
							// is widened into the stroke outline, so the element's own geometry
							// stays untouched.
							settings2.setOffset(0);

							Geometry scaled = (Geometry) element.getGeometry().deepClone();
							StrokeUtils.applyPenSettings(scaled, settings2);

							renderElement.setTexture1(renderPathTextureFull(graphics, scaled, strokeParams.getStrokeFill(), null, preTransform));
						}
						else
						{
							renderElement.setTexture1(createBlankTexture(strokeParams.getArrowFill().toColor()));
						}
					}
				}
				else
				{
					if (strokeParams.getStrokeFill().getFillType() != 1)
					{
						PenSettings settings2 = strokeParams.getPenSettings();
						settings2.setOffset(0);

						Geometry scaled = (Geometry) element.getGeometry().deepClone();
						StrokeUtils.applyPenSettings(scaled, settings2);

						renderElement.setTexture2(renderPathTextureFull(graphics, scaled, strokeParams.getStrokeFill(), null, preTransform));
					}
					else
					{
						renderElement.setTexture2(createBlankTexture(strokeParams.getArrowFill().toColor()));
					}

					if (renderElement.getTexture1() == null)
					{
						renderElement.setTexture1(renderElement.getTexture2());
					}
				}
			}

			// Elements that end with neither texture are not added to renderList.
			if (renderElement.getTexture1() != null || renderElement.getTexture2() != null)
			{
				// The clone is moved into frame space by preTransform, so the element's original
				// geometry is never changed.
				Geometry scaledGeom = (Geometry) element.geometry.deepClone();
				scaledGeom.applyTransform(preTransform);

				renderElement.setProcessedPaths(new List<>());
				renderElement.getProcessedPaths().addItem(scaledGeom);
				// Mask is 6 for filled elements and 4 otherwise; an unfilled stroked element gains
				// 2 below, also giving 6.
				renderElement.setMeshTypeMask((isFilled ? 2 : 0) | 4);
				renderElement.setNormalSmoothingMode(0);

				// Applies only to unfilled elements with stroke width, length or end height. Their
				// path becomes the stroke outline and uses the other smoothing mode.
				if (!isFilled && strokeParams != null && (strokeParams.getWidthScale() > 0.0 || strokeParams.getLength() > 0 || strokeParams.getEndY() > 0))
				{
					PenSettings strokeSettings = strokeParams.getPenSettings();
					if (positionX != 0.0f)
					{
						strokeSettings.setOffset(0);
					}

					// Computed before the pen settings widen the path. When the result is true,
					// the stroked path stays a single path instead of being split into loops.
					boolean hasNonAsciiBytes = hasNonAsciiBytes(scaledGeom);
					StrokeUtils.applyPenSettings(scaledGeom, strokeSettings);

					FloatRectangle bounds = scaledGeom.getBounds().copy();
					depth = MathHelper.max(depth, MathHelper.min(bounds.getWidth(), bounds.getHeight()));

					renderElement.setRemovePathErrors(true);
					renderElement.setMeshTypeMask(renderElement.getMeshTypeMask() | 2);
					renderElement.setNormalSmoothingMode(1);

					Vector2F shapeSize = new Vector2F(frame.getWidth(), frame.getHeight());
					Vector2F startPoint = computeBevelPoint(strokeParams.getStartX(), strokeParams.getLength(), shapeSize.copy()).copy();
					Vector2F endPoint = computeBevelPoint(strokeParams.getEndX(), strokeParams.getEndY(), shapeSize.copy()).copy();
					// The difference between the two bevel points is stored in shapeOffset,
					// overwriting any earlier element's value. It is used only when renderList
					// ends with exactly one element.
					Vector2F.subtract(endPoint, startPoint).copyTo(shapeOffset);

					if (!hasNonAsciiBytes)
					{
						renderElement.setProcessedPaths(splitPathByLoops(scaledGeom));
					}
				}

				renderList.addItem(renderElement);
			}
		}

		// No element produced a texture, so nothing is drawn but true is still returned.
		if (renderList.size() == 0)
		{
			return true;
		}

		// The extent starts at half the frame size, with depth equal to the bevel's X position,
		// and grows with each model below.
		Vector3F extent = new Vector3F(frame.getBounds().getWidth() / 2.0f, frame.getBounds().getHeight() / 2.0f, positionX);
		Vector2F shapeCenter = new Vector2F(frame.getCenterX(), frame.getCenterY());

		// With one element, the stroke offset is mirrored on each flipped axis and added to the
		// centre.
		if (renderList.size() == 1)
		{
			if (frame.getFlipH() == 1)
			{
				shapeOffset.setX(-shapeOffset.getX());
			}

			if (frame.getFlipV() == 1)
			{
				shapeOffset.setY(-shapeOffset.getY());
			}

			Vector2F.add(shapeCenter, shapeOffset).copyTo(shapeCenter);
		}

		BevelPointData topExtrude = null;
		BevelPointData bottomExtrude = null;

		if (bevel != null && bevel.getTopBevel() != null)
		{
			BevelPair[] pairs = { null };
			// Bevel types missing from bevelPairs are ignored silently. A null BevelSet means
			// neither top nor bottom matched.
			boolean found = bevelPairs.tryGetValue(bevel.getTopBevel().getBevelType(), pairs);
			BevelPair pair = pairs[0];

			if (found)
			{
				topExtrude = new BevelPointData((float) bevel.getTopBevel().getWidth(), (float) bevel.getTopBevel().getHeight(), pair.getPoints(), pair.getFlags());
			}
		}

		if (bevel != null && bevel.getBottomBevel() != null)
		{
			BevelPair[] pairs = { null };
			boolean found = bevelPairs.tryGetValue(bevel.getBottomBevel().getBevelType(), pairs);
			BevelPair pair = pairs[0];

			if (found)
			{
				bottomExtrude = new BevelPointData((float) bevel.getBottomBevel().getWidth(), (float) bevel.getBottomBevel().getHeight(), pair.getPoints(), pair.getFlags());
			}
		}

		BevelSet bevels = (topExtrude == null && bottomExtrude == null) ? null : new BevelSet(topExtrude, bottomExtrude);

		Iterator iterator = renderList.iterator();
		try
		{
			while (iterator.hasNext())
			{
				RenderElement element = (RenderElement) iterator.next();
				// The first processed path creates the model, later paths are added with identical
				// settings, and setRange is called only when there are several paths.
				element.setModel(new GeometryModel((Geometry) element.getProcessedPaths().get_Item(0), positionY, positionX, element.getMeshTypeMask(), element.getNormalSmoothingMode(), bevels, useBackColor, element.getRemovePathErrors(), new NullableValue<Vector2F>(shapeCenter.copy())));

				for (int i = 1; i < element.getProcessedPaths().size(); i++)
				{
					element.getModel().addPath((Geometry) element.getProcessedPaths().get_Item(i), positionY, positionX, element.getMeshTypeMask(), element.getNormalSmoothingMode(), bevels, useBackColor, element.getRemovePathErrors(), new NullableValue<>(shapeCenter.copy()));
				}

				if (element.getProcessedPaths().size() > 1)
				{
					element.getModel().setRange(new Vector2F(0.0f, 0.0f), new Vector2F(1.0f, 1.0f));
				}

				Vector3F minCorner = new Vector3F();
				Vector3F maxCorner = new Vector3F();

				// Single-element arrays act as out parameters; the results are copied back after
				// the call.
				Vector3F[] outMin = { minCorner };
				Vector3F[] outMax = { maxCorner };

				element.getModel().computeExtents(invertedRotation.copy(), outMin, outMax);

				outMin[0].copyTo(minCorner);
				outMax[0].copyTo(maxCorner);

				// Each axis folds the current extent with the absolute min and max corners through
				// Math3D.productOf.
				extent.setX(Math3D.productOf(extent.getX(), MathHelper.abs(minCorner.getX()), MathHelper.abs(maxCorner.getX())));
				extent.setY(Math3D.productOf(extent.getY(), MathHelper.abs(minCorner.getY()), MathHelper.abs(maxCorner.getY())));
				extent.setZ(Math3D.productOf(extent.getZ(), MathHelper.abs(minCorner.getZ()), MathHelper.abs(maxCorner.getZ())));
			}
		}
		finally
		{
			// The iterator is disposed only if it implements IDisposable, even when model building
			// throws.
			if (TypeCheck.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		final IEffectFormatEffectiveData effective = shape.getEffectFormat().getEffective();

		// Glow, outer shadow or reflection adds one more element: the shape rendered to a texture
		// and mapped onto a flat grid.
		if (effective != null && (effective.getGlowEffect() != null || effective.getOuterShadowEffect() != null || effective.getReflectionEffect() != null))
		{
			FloatRectangle textureBounds = new FloatRectangle();
			ShapeFrame texFrame = frame;

			if (isInGroup())
			{
				// Inside a group, the texture uses the frame from getFrame(true) rather than the
				// frame passed in.
				texFrame = shape.getFrameSource().getFrame(true);
			}

			FloatRectangle[] outRect = { textureBounds };
			// renderShapeTexture writes the texture bounds through outRect, and those bounds size
			// the grid model.
			Bitmap texture = renderShapeTexture(graphics, context, shape, elements, texFrame, depth, (byte) 2, outRect);
			outRect[0].copyTo(textureBounds);

			RenderElement effectElement = new RenderElement();
			effectElement.setTexture1(texture);
			effectElement.setTexture2(texture);

			PenTransform penMatrix = new PenTransform(
				texFrame.getFlipH() == 1 ? -1.0f : 1.0f, 0.0f,
				0.0f, texFrame.getFlipV() == 1 ? -1.0f : 1.0f,
				texFrame.getFlipH() == 1 ? -shapeOffset.getX() * 2.0f : 0.0f,
				texFrame.getFlipV() == 1 ? shapeOffset.getY() * 2.0f : 0.0f);

			// Example: positionY 10, positionX 4 and a top bevel of height 2 give a zScale of 4.
			float zScale = positionY - positionX;

			if (bevel != null && bevel.getTopBevel() != null)
			{
				zScale -= (float) bevel.getTopBevel().getHeight();
			}

			effectElement.setModel(buildGridModel(shapeCenter.copy(), zScale, textureBounds.copy(), false, penMatrix));

			Vector3F minCorner = new Vector3F();
			Vector3F maxCorner = new Vector3F();

			Vector3F[] outMin2 = { minCorner };
			Vector3F[] outMax2 = { maxCorner };

			effectElement.getModel().computeExtents(invertedRotation.copy(), outMin2, outMax2);

			outMin2[0].copyTo(minCorner);
			outMax2[0].copyTo(maxCorner);

			extent.setX(Math3D.productOf(extent.getX(), MathHelper.abs(minCorner.getX()), MathHelper.abs(maxCorner.getX())));
			extent.setY(Math3D.productOf(extent.getY(), MathHelper.abs(minCorner.getY()), MathHelper.abs(maxCorner.getY())));
			extent.setZ(Math3D.productOf(extent.getZ(), MathHelper.abs(minCorner.getZ()), MathHelper.abs(maxCorner.getZ())));

			// The effect element is appended last, after every shape element.
			renderList.addItem(effectElement);
		}

		// Bevel shape type 6 goes to renderEdges, which gets no lighting mode or layout
		// parameters. All other cases go to renderShape.
		if (bevel != null && bevel.getShapeType() == 6)
		{
			renderEdges(graphics, shape, renderList, invertedRotation.copy(), shapeCenter.copy(), extent.copy(), params);
		}
		else
		{
			renderShape(graphics, shape, renderList, invertedRotation.copy(), shapeCenter.copy(), extent.copy(), lightingMode, params, ShapeLayoutHelper.getLayoutParams(bevel));
		}

		return true;
	}

	// Small bevels are dropped for every shape type except the ones listed here.
	private static boolean isSupportedShapeType(int shapeType)
	{
		switch (shapeType)
		{
			case 68:
			case 69:
			case 70:
			case 71:
			case 73:
			case 74:
			case 82:
			case 83:
			case 105:
			case 106:
			case 107:
			case 108:
			case 109:
			case 110:
			case 111:
			case 112:
			case 113:
			case 115:
			case 116:
			case 122:
			case 123:
			case 124:
			case 125:
			case 127:
			case 128:
				return false;
			default:
				return true;
		}
	}
}
