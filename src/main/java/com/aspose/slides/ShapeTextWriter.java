/*
 * Writes the position and size of a shape onto four kinds of ODF drawing element: frame, rect,
 * ellipse and custom shape. The four public methods follow the same steps. OdfUnits.getFrameBounds
 * fills the x, y, width and height strings, and width and height are always set. When
 * buildTransform returns text, the element gets that transform and no x or y. Otherwise it gets
 * plain x and y.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.CustomShapeElement;
import com.aspose.slides.internal.odf.EllipseData;
import com.aspose.slides.internal.odf.FrameElement2;
import com.aspose.slides.internal.odf.RectElement;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

class ShapeTextWriter
{
	public static void fillShapeText(IShape shape, FrameElement2 shapeData)
	{
		String x = null, y = null, width = null, height = null;
		// One-element arrays serve as out parameters for getFrameBounds, and the values are read
		// back from index 0 afterwards. The other three methods use the same pattern.
		String[] __x = {
			x
		};

		String[] __y = {
			y
		};

		String[] __width = {
			width
		};

		String[] __height = {
			height
		};

		OdfUnits.getFrameBounds(shape, __x, __y, __width, __height);

		x = __x[0];
		y = __y[0];
		width = __width[0];
		height = __height[0];

		shapeData.setWidth(width);
		shapeData.setHeight(height);

		String transform = buildTransform(shape);
		// A rotated shape's position is carried by the transform's final translate, which is why x
		// and y are set only when there is no transform.
		if (!StringUtil.isNullOrEmpty(transform))
		{
			shapeData.setTransform(transform);
		}
		else
		{
			shapeData.setX(x);
			shapeData.setY(y);
		}
	}

	public static void fillShapeAttributes(IShape shape, RectElement rectElement)
	{
		String x = null, y = null, width = null, height = null;

		String[] __x = {
			x
		};

		String[] __y = {
			y
		};

		String[] __width = {
			width
		};

		String[] __height = {
			height
		};

		OdfUnits.getFrameBounds(shape, __x, __y, __width, __height);

		x = __x[0];
		y = __y[0];
		width = __width[0];
		height = __height[0];

		rectElement.setWidth(width);
		rectElement.setHeight(height);

		String transform = buildTransform(shape);
		if (!StringUtil.isNullOrEmpty(transform))
		{
			rectElement.setTransform(transform);
		}
		else
		{
			rectElement.setX(x);
			rectElement.setY(y);
		}
	}

	public static void fillShapeGeometry(IShape shape, EllipseData ellipseData)
	{
		String x = null, y = null, width = null, height = null;

		String[] __x = {
			x
		};

		String[] __y = {
			y
		};

		String[] __width = {
			width
		};

		String[] __height = {
			height
		};

		OdfUnits.getFrameBounds(shape, __x, __y, __width, __height);

		x = __x[0];
		y = __y[0];
		width = __width[0];
		height = __height[0];

		ellipseData.setWidth(width);
		ellipseData.setHeight(height);

		String transform = buildTransform(shape);
		if (!StringUtil.isNullOrEmpty(transform))
		{
			ellipseData.setTransform(transform);
		}
		else
		{
			ellipseData.setX(x);
			ellipseData.setY(y);
		}
	}

	public static void fillShapeStyle(IShape shape, CustomShapeElement element)
	{
		String x = null, y = null, width = null, height = null;

		String[] __x = {
			x
		};

		String[] __y = {
			y
		};

		String[] __width = {
			width
		};

		String[] __height = {
			height
		};

		OdfUnits.getFrameBounds(shape, __x, __y, __width, __height);

		x = __x[0];
		y = __y[0];
		width = __width[0];
		height = __height[0];

		element.setWidth(width);
		element.setHeight(height);

		String transform = buildTransform(shape);
		if (!StringUtil.isNullOrEmpty(transform))
		{
			element.setTransform(transform);
		}
		else
		{
			element.setX(x);
			element.setY(y);
		}
	}

	private static String buildTransform(IShape shape)
	{
		String transform = StringUtil.empty;

		// A transform is built only for a rotated shape wider and taller than 1. A rotated shape
		// of width or height 1 or less gets plain x and y, and its rotation is not written.
		if (shape.getRotation() != 0 && shape.getHeight() > 1 && shape.getWidth() > 1)
		{
			float wCenter = shape.getWidth() / 2;
			float hCenter = shape.getHeight() / 2;

			// The rotation is converted to radians with its sign reversed
			double angle = MathHelper.round(shape.getRotation() * (-1) * Math.PI / 180, 5);

			// The shape is moved so its center sits at the origin, rotated, then moved to the
			// frame center, so it turns about its own center. For width 100, height 50, rotation
			// 90 and center (200, 150) this gives translate(-50 -25) rotate(-1.5708) translate(200
			// 150), with each number formatted by OdfUnits.
			transform = StringUtil.concat(transform, StringUtil.concatAll("translate(", OdfUnits.formatLength(-wCenter), " ", OdfUnits
				.formatLength(-hCenter), ") "));
			transform = StringUtil.concat(transform, StringUtil.concatAll("rotate(", OdfUnits.formatAngle(angle), ") "));
			transform = StringUtil.concat(transform, StringUtil.concatAll("translate(", OdfUnits.formatLength(shape.getFrame().getCenterX()),
				" ", OdfUnits.formatLength(shape.getFrame().getCenterY()), ")"));
		}

		return transform;
	}
}
