/*
 * Converts a RectangleF2, or an array of Rectangle2 or RectangleF2 values, into FloatRectangle
 * objects, each rebuilt from its X, Y, right and bottom values through FloatRectangle.fromEdges.
 * toRectangles checks which element type the ArrayHolder wraps and passes it to the matching array
 * converter. Any other element type raises an ArgumentException.
 */
package com.aspose.slides.internal.geometry2;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.buffering.RectangleF2;
import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.StringUtil;

public class RectangleConverter
{
  public static FloatRectangle toRectangle(RectangleF2 rect)
  {
    return FloatRectangle.fromEdges(rect.getX(), rect.getY(), rect.getRight(), rect.getBottom());
  }

  public static FloatRectangle[] toRectangles(ArrayHolder points)
  {
    Rectangle2[] intRects = TypeChecks.safeCast(ArrayHolder.toJavaArray(points), Rectangle2[].class);
    if (intRects != null)
      return convertIntRects(intRects);

    RectangleF2[] floatRects = TypeChecks.safeCast(ArrayHolder.toJavaArray(points), RectangleF2[].class);
    if (floatRects != null)
      return convertDoubleRects(floatRects);

    throw new ArgumentException(StringUtil.format("Support only {0} or {1} arrays.", new Object[] { TypeChecks.typeOf(Rectangle2.class).getName(), TypeChecks.typeOf(RectangleF2.class).getName() }), "pointsArray");
  }

  public static FloatRectangle[] convertIntRects(Rectangle2[] values)
  {
    // The result array is allocated at full length first. Each slot is then filled by copyTo into
    // the element createInstance placed there, not by assigning the new rectangle.
    FloatRectangle[] result =  (FloatRectangle[])ArrayHolder.toJavaArray(ArrayHolder.createInstance(TypeChecks.typeOf(FloatRectangle.class), values.length));
    for (int i = 0; i < values.length; i++)
      FloatRectangle.fromEdges(values[i].getX(), values[i].getY(), values[i].getRight(), values[i].getBottom()).copyTo(result[i]);

    return result;
  }

  public static FloatRectangle[] convertDoubleRects(RectangleF2[] values)
  {
    // Same steps as convertIntRects for float rectangles; an empty input gives an empty result
    // array.
    FloatRectangle[] result = (FloatRectangle[])ArrayHolder.toJavaArray(ArrayHolder.createInstance(TypeChecks.typeOf(FloatRectangle.class), values.length));
    for (int i = 0; i < values.length; i++)
      FloatRectangle.fromEdges(values[i].getX(), values[i].getY(), values[i].getRight(), values[i].getBottom()).copyTo(result[i]);

    return result;
  }
}
