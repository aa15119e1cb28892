package com.aspose.imaging;

import com.aspose.imaging.brushes.HatchBrush;
import com.aspose.imaging.brushes.LinearGradientBrushBase;
import com.aspose.imaging.brushes.PathGradientBrushBase;
import com.aspose.imaging.brushes.SolidBrush;
import com.aspose.imaging.brushes.TextureBrush;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * The Pen class describes the appearance, type, curve, and width of a line drawn on an image.
 */

@SerializableAttribute
public class Pen extends TransparencySupporter {
	
	/**
	 * The brush decides the pen type and whether the color accessors work; it is not null-checked
	 * here or in setBrush.
	 */
	private Brush brush;
	private float width;
	private int startCap;
	private int endCap;
	private int dashCap;
	private int lineJoin;
	private CustomLineCap customStartCap;
	private CustomLineCap customEndCap;
	/**
	 * Default miter limit of 10 applies until setMiterLimit is called.
	 */
	private float miterLimit = 10;
	private int alignment;
	/**
	 * Each pen starts with its own matrix; the transform methods below change this object in
	 * place.
	 */
	private Matrix transform = new Matrix();
	private int dashStyle;
	private float dashOffset;
	/**
	 * Null until setDashPattern is called, so callers of getDashPattern must handle null.
	 */
	private float[] dashPattern = null;
	/**
	 * A single element of 1 means one band covering the whole pen width.
	 */
	private float[] compoundArray = new float[] { 1 };

	public Pen(Color color) {
		this(color, 1);
	}

	public Pen(Color color, float width) {
		this(new SolidBrush(color), width);
	}

	public Pen(Brush brush) {
		this(brush, 1);
	}

	/**
	 * Neither argument is validated: a null brush makes getColor and setColor throw, and
	 * getPenType report SolidColor.
	 */
	public Pen(Brush brush, float width) {
		this.brush = brush;
		this.width = width;
	}

	public float getWidth() {
		return this.width;
	}

	public void setWidth(float value) {
		this.width = value;
	}

	public int getStartCap() {
		return this.startCap;
	}

	public void setStartCap(int value) {
		this.startCap = value;
	}

	public int getEndCap() {
		return this.endCap;
	}

	public void setEndCap(int value) {
		this.endCap = value;
	}

	public int getDashCap() {
		return this.dashCap;
	}

	public void setDashCap(int value) {
		this.dashCap = value;
	}

	public int getLineJoin() {
		return this.lineJoin;
	}

	public void setLineJoin(int value) {
		this.lineJoin = value;
	}

	public CustomLineCap getCustomStartCap() {
		return this.customStartCap;
	}

	public void setCustomStartCap(CustomLineCap value) {
		this.customStartCap = value;
	}

	public CustomLineCap getCustomEndCap() {
		return this.customEndCap;
	}

	public void setCustomEndCap(CustomLineCap value) {
		this.customEndCap = value;
	}

	public float getMiterLimit() {
		return this.miterLimit;
	}

	public void setMiterLimit(float value) {
		this.miterLimit = value;
	}

	public int getAlignment() {
		return this.alignment;
	}

	public void setAlignment(int value) {
		this.alignment = value;
	}

	public Matrix getTransform() {
		return this.transform;
	}

	/**
	 * Null is refused so the transform methods never meet a null matrix; the given matrix is kept,
	 * so later changes to it affect this pen.
	 */
	public void setTransform(Matrix value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		this.transform = value;
	}

	/**
	 * Gets the type of pen, derived from the type of its brush.
	 */
	public int getPenType() {
		// Checks run in this order and anything unmatched, including a null brush, falls through
		// to SolidColor.
		if (ValueConverter.isInstance2(this.brush, HatchBrush.class)) {
			return PenType.HatchFill;
		} else if (ValueConverter.isInstance2(this.brush, LinearGradientBrushBase.class)) {
			return PenType.LinearGradient;
		} else if (ValueConverter.isInstance2(this.brush, PathGradientBrushBase.class)) {
			return PenType.PathGradient;
		} else if (ValueConverter.isInstance2(this.brush, TextureBrush.class)) {
			return PenType.TextureFill;
		} else {
			return PenType.SolidColor;
		}
	}

	/**
	 * Gets or sets the color.
	 */
	public Color getColor() {
		// Only a SolidBrush has one color; other brush types throw rather than guess.
		SolidBrush solidBrush = ValueConverter.tryCast(this.brush, SolidBrush.class);
		if (solidBrush != null) {
			return solidBrush.getColor();
		}

		throw new NotImplementedException("The Pen color can be determined for SolidBrush only.");
	}

	/**
	 * Changes the color of the shared brush object, so every pen or caller holding that brush sees
	 * the new color.
	 */
	public void setColor(Color value) {
		SolidBrush solidBrush = ValueConverter.tryCast(this.brush, SolidBrush.class);
		if (solidBrush != null) {
			solidBrush.setColor(value);
			return;
		}

		throw new NotImplementedException("The Pen color can be changed for SolidBrush only.");
	}

	/**
	 * Gets or sets the brush.
	 */
	public Brush getBrush() {
		return this.brush;
	}

	public void setBrush(Brush value) {
		this.brush = value;

	}

	public int getDashStyle() {
		return this.dashStyle;
	}

	public void setDashStyle(int value) {
		this.dashStyle = value;
	}

	public float getDashOffset() {
		return this.dashOffset;
	}

	public void setDashOffset(float value) {
		this.dashOffset = value;
	}

	public float[] getDashPattern() {
		return this.dashPattern;
	}

	/**
	 * Null and empty arrays are refused; the array is stored as given, and getDashPattern returns
	 * that same array.
	 */
	public void setDashPattern(float[] value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		if (value.length == 0) {
			throw new ArgumentException("The dash pattern value should not be empty.");
		}

		this.dashPattern = value;
	}

	public float[] getCompoundArray() {
		return this.compoundArray;
	}

	/**
	 * Unlike the dash pattern, this is stored without checks, so null or empty is accepted.
	 */
	public void setCompoundArray(float[] value) {
		this.compoundArray = value;
	}

	/**
	 * Sets all three caps at once; none of the values is checked.
	 */
	public void setLineCap(int startCap, int endCap, int dashCap) {
		this.startCap = startCap;
		this.endCap = endCap;
		this.dashCap = dashCap;
	}

	/**
	 * Resets the Transform property of this {@link Pen} to identity.
	 */
	public void resetTransform() {
		// Resets the current matrix in place instead of replacing it.
		this.transform.reset();
	}

	/**
	 * Multiplies the transformation matrix for this Pen by the specified Matrix.
	 * 
	 * @param matrix
	 *            The Matrix by which to multiply the transformation matrix.
	 */
	public void multiplyTransform(Matrix matrix) {
		// Changes this pen's matrix in place; getTransform callers see the result.
		this.transform.multiply(matrix);
	}

	/**
	 * Multiplies the transformation matrix for this Pen by the specified Matrix in the specified order.
	 * 
	 * @param matrix
	 *            The Matrix by which to multiply the transformation matrix.
	 * @param order
	 *            A MatrixOrder enumeration that represents the order in which to perform the multiplication.
	 */
	public void multiplyTransform(Matrix matrix, int order) {
		this.transform.multiply(matrix, order);
	}

	/**
	 * Translates the transformation matrix for this Pen.
	 * 
	 * @param dx
	 *            The value of the translation in x.
	 * @param dy
	 *            The value of the translation in y.
	 */
	public void translateTransform(float dx, float dy) {
		this.transform.translate(dx, dy);
	}

	/**
	 * Translates the transformation matrix for this Pen in the specified order.
	 * 
	 * @param dx
	 *            The value of the translation in x.
	 * @param dy
	 *            The value of the translation in y.
	 * @param order
	 *            A MatrixOrder enumeration that represents the order in which to perform the multiplication.
	 */
	public void translateTransform(float dx, float dy, int order) {
		this.transform.translate(dx, dy, order);
	}

	/**
	 * Scales the transformation matrix for this Pen.
	 * 
	 * @param sx
	 *            The factor by which to scale the pen in the x direction.
	 * @param sy
	 *            The factor by which to scale the pen in the y direction.
	 */
	public void scaleTransform(float sx, float sy) {
		this.transform.scale(sx, sy);
	}

	/**
	 * Scales the transformation matrix for this Pen in the specified order.
	 * 
	 * @param sx
	 *            The factor by which to scale the pen in the x direction.
	 * @param sy
	 *            The factor by which to scale the pen in the y direction.
	 * @param order
	 *            A MatrixOrder enumeration that represents the order in which to perform the multiplication.
	 */
	public void scaleTransform(float sx, float sy, int order) {
		this.transform.scale(sx, sy, order);
	}

	/**
	 * Rotates the transformation matrix for this Pen.
	 * 
	 * @param angle
	 *            The angle of rotation.
	 */
	public void rotateTransform(float angle) {
		this.transform.rotate(angle);
	}

	/**
	 * Rotates the transformation matrix for this Pen in the specified order.
	 * 
	 * @param angle
	 *            The angle of rotation.
	 * @param order
	 *            A MatrixOrder enumeration that represents the order in which to perform the operation.
	 */
	public void rotateTransform(float angle, int order) {
		this.transform.rotate(angle, order);
	}
}
