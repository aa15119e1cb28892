/*
 * Static helpers convert single rectangles between IntRect, Rectangle2, RectangleF2 and RectangleD
 * by passing X, Y, width and height to each type's create factory. toRectangleArray takes an
 * untyped ArrayFactory, tries Rectangle2 elements and then RectangleF2 elements, and fills a
 * RectangleD array of the same length. Any other element type throws ArgumentException.
 */
package com.aspose.imaging.internal.converters2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RectangleF2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.RectangleD;

public class RectangleArrayConverter {
	public static Rectangle2 toFloatRect(IntRect rectangle) {
		return Rectangle2.create(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
	}

	public static IntRect toRectangle(Rectangle2 rectangle) {
		return IntRect.create(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
	}

	public static RectangleD toRectangleFromDouble(RectangleF2 rectangle) {
		return RectangleD.create(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
	}

	public static RectangleD[] toRectangleArray(ArrayFactory rectanglesArray) {
		Rectangle2[] rectanglesF = com.aspose.imaging.internal.enums.ValueConverter
				.tryCast(ArrayFactory.unwrap(rectanglesArray), Rectangle2[].class);
		if (rectanglesF != null) {
			return toRectangleArrayF(rectanglesF);
		}

		RectangleF2[] rectanglesD = com.aspose.imaging.internal.enums.ValueConverter
				.tryCast(ArrayFactory.unwrap(rectanglesArray), RectangleF2[].class);
		if (rectanglesD != null) {
			return toRectangleArrayD(rectanglesD);
		}

		// Reached only when the array holds neither supported element type; the message lists both
		// supported type names.
		throw new ArgumentException(
				StringUtils2.format("Support only {0} or {1} arrays.",
						new Object[]{ValueConverter.getTypeInfo(Rectangle2.class).getName(),
						ValueConverter.getTypeInfo(RectangleF2.class).getName()}),
				"pointsArray");
	}

	/**
	 * The array comes from ArrayFactory.createInstance, and each converted rectangle is written
	 * into the slot that is already there through copyTo, rather than by assigning a new
	 * reference.
	 */
	public static RectangleD[] toRectangleArrayF(Rectangle2[] rectanglesF) {
		RectangleD[] rectanglesD = (RectangleD[]) ArrayFactory
				.unwrap(ArrayFactory.createInstance(ValueConverter.getTypeInfo(RectangleD.class), rectanglesF.length));
		for (int i = 0; i < rectanglesF.length; i++) {
			RectangleD.create(rectanglesF[i].getX(), rectanglesF[i].getY(), rectanglesF[i].getWidth(), rectanglesF[i].getHeight())
					.copyTo(rectanglesD[i]);
		}

		return rectanglesD;
	}

	/**
	 * Same steps as toRectangleArrayF, but for RectangleF2 input; the output length always equals
	 * the input length.
	 */
	public static RectangleD[] toRectangleArrayD(RectangleF2[] rectanglesD) {
		RectangleD[] rectanglesDD = (RectangleD[]) ArrayFactory
				.unwrap(ArrayFactory.createInstance(ValueConverter.getTypeInfo(RectangleD.class), rectanglesD.length));
		for (int i = 0; i < rectanglesD.length; i++) {
			RectangleD.create(rectanglesD[i].getX(), rectanglesD[i].getY(), rectanglesD[i].getWidth(), rectanglesD[i].getHeight())
					.copyTo(rectanglesDD[i]);
		}

		return rectanglesDD;
	}
}
