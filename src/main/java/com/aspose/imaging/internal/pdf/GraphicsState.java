/*
 * Holds the graphics parameters a content stream has set, so ContentStateWriter can compare new
 * values against them and save them across q and Q. The defaults follow the PDF initial graphics
 * state: gray color spaces, black colors, full opacity, line width 1, miter limit 10, and zero
 * cap, join, leading, spacing and render mode.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;

class GraphicsState
{
	/**
	 * Updated through multiply by ContentStateWriter.writeMatrix, so each saved state needs its
	 * own instance, which copy provides.
	 */
	private Matrix2 matrix = new Matrix2();
	private ColorSpace2 strokeColorSpace = ColorSpace2.getGray();
	private ColorSpace2 fillColorSpace = ColorSpace2.getGray();
	private Color2 strokeColor = Color2.Black;
	private Color2 fillColor = Color2.Black;
	private float strokeAlpha = 1;
	private float fillAlpha = 1;
	private float leading;
	/**
	 * Null until setFont is called, and ContentStateWriter compares it by reference.
	 */
	private FontBase font;
	private float fontSize;
	private int renderMode;
	private float characterSpacing;
	private float lineWidth = 1;
	private int lineCap;
	private int lineJoin;
	private float miterLimit = 10;

	GraphicsState()
	{
	}

	/**
	 * duplicate shares the matrix reference, so the matrix is replaced by its own copy. Without
	 * this, a cm written after saveState would also change the saved state's matrix, and
	 * restoreState would not undo it.
	 */
	GraphicsState copy()
	{
		GraphicsState state = (GraphicsState) this.duplicate();
		state.matrix = matrix.copy();
		return state;
	}

	Matrix2 getMatrix()
	{
		return this.matrix;
	}

	void setMatrix(Matrix2 m)
	{
		this.matrix = m;
	}

	ColorSpace2 getStrokeColorSpace()
	{
		return this.strokeColorSpace;
	}

	void setStrokeColorSpace(ColorSpace2 colorSpace)
	{
		this.strokeColorSpace = colorSpace;
	}

	ColorSpace2 getFillColorSpace()
	{
		return this.fillColorSpace;
	}

	void setFillColorSpace(ColorSpace2 colorSpace)
	{
		this.fillColorSpace = colorSpace;
	}

	Color2 getStrokeColor()
	{
		return this.strokeColor;
	}

	void setStrokeColor(Color2 color)
	{
		this.strokeColor = color;
	}

	float getStrokeAlpha()
	{
		return this.strokeAlpha;
	}

	void setStrokeAlpha(float alpha)
	{
		this.strokeAlpha = alpha;
	}

	float getFillAlpha()
	{
		return this.fillAlpha;
	}

	void setFillAlpha(float alpha)
	{
		this.fillAlpha = alpha;
	}

	Color2 getFillColor()
	{
		return this.fillColor;
	}

	void setFillColor(Color2 color)
	{
		this.fillColor = color;
	}

	float getLeading()
	{
		return this.leading;
	}

	void setLeading(float leading)
	{
		this.leading = leading;
	}

	FontBase getFont()
	{
		return this.font;
	}

	void setFont(FontBase font)
	{
		this.font = font;
	}

	float getFontSize()
	{
		return this.fontSize;
	}

	void setFontSize(float fontSize)
	{
		this.fontSize = fontSize;
	}

	int getRenderMode()
	{
		return this.renderMode;
	}

	void setRenderMode(int mode)
	{
		this.renderMode = mode;
	}

	float getCharacterSpacing()
	{
		return this.characterSpacing;
	}

	void setCharacterSpacing(float value)
	{
		this.characterSpacing = value;
	}

	float getLineWidth()
	{
		return this.lineWidth;
	}

	void setLineWidth(float width)
	{
		this.lineWidth = width;
	}

	int getLineCap()
	{
		return this.lineCap;
	}

	void setLineCap(int lineCap)
	{
		this.lineCap = lineCap;
	}

	int getLineJoin()
	{
		return this.lineJoin;
	}

	void setLineJoin(int lineJoin)
	{
		this.lineJoin = lineJoin;
	}

	float getMiterLimit()
	{
		return this.miterLimit;
	}

	void setMiterLimit(float miterLimit)
	{
		this.miterLimit = miterLimit;
	}

	/**
	 * Shallow field-by-field copy: colors, color spaces, font and matrix are shared with this
	 * state. Use copy when the result must survive matrix changes.
	 */
	protected Object duplicate()
	{
		GraphicsState state = new GraphicsState();
		state.lineCap = this.lineCap;
		state.lineJoin = this.lineJoin;
		state.lineWidth = this.lineWidth;
		state.miterLimit = this.miterLimit;

		state.fillAlpha = this.fillAlpha;
		state.fillColor = this.fillColor;
		state.fillColorSpace = this.fillColorSpace;
		state.strokeAlpha = this.strokeAlpha;
		state.strokeColor = this.strokeColor;
		state.strokeColorSpace = this.strokeColorSpace;

		state.characterSpacing = this.characterSpacing;
		state.font = this.font;
		state.fontSize = this.fontSize;
		state.leading = this.leading;
		state.renderMode = this.renderMode;

		state.matrix = this.matrix;
		return state;
	}
}
