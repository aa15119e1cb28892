/*
 * Writes PDF graphics-state operators while keeping a GraphicsState mirror of what has been
 * written, so each setter can skip an operator that would not change the current value. saveState
 * and restoreState emit q and Q and push or pop copies of the mirror, so calls must be balanced
 * for the mirror to match the PDF state. resetState must run before any other call, because the
 * state field starts null.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.collections.ElementStack;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.raster.ColorConverter;

class ContentStateWriter
{
	private final PdfContext context;
	private GraphicsState state;
	/**
	 * Saved GraphicsState copies, one for each open q.
	 */
	private final ElementStack  stateStack = new ElementStack();
	ContentStateWriter(PdfContext context)
	{
		this.context = context;
	}

	void resetState()
	{
		this.state = new GraphicsState();
	}

	void saveState(ContentWriter canvas)
	{
		canvas.writeOperator("q");
		stateStack.push(this.state.copy());
	}

	void restoreState(ContentWriter canvas)
	{
		canvas.writeOperator("Q");
		this.state = (GraphicsState) stateStack.pop();
	}

	/**
	 * A null matrix writes nothing. When computeSplitCount returns more than one, the translation
	 * is written as that many equal cm steps, followed by the linear part with zero translation,
	 * which composes to the same transform. For example, a translation of 300,0 with a count of 3
	 * gives three cm operators of 100,0 and then a b c d 0 0.
	 */
	void concatenateMatrix(Matrix2 matrix, ContentWriter canvas)
	{
		if (matrix == null)
		{
			return;
		}

		int count = PdfWriter.computeSplitCount(matrix.getTranslateX(), matrix.getTranslateY());
		if (count > 1)
		{
			Matrix2 mat = new Matrix2();
			mat.setTranslation(matrix.getTranslateX() / count, matrix.getTranslateY() / count);
			for (int i = 0; i < count; i++)
			{
				writeMatrix(mat, canvas);
			}

			mat = new Matrix2(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), 0, 0);
			writeMatrix(mat, canvas);
		}
		else
		{
			writeMatrix(matrix, canvas);
		}
	}

	private void writeMatrix(Matrix2 m, ContentWriter canvas)
	{
		canvas.writeMatrixOperator(m, "cm");
		// Keeps the mirrored matrix in step with the cm just written, since transformBounds and
		// transformPoint read it.
		this.state.getMatrix().multiply(m, 0);
	}

	/**
	 * Color spaces are compared by reference, so only the shared ColorSpace2 instances are
	 * recognized as unchanged.
	 */
	void setColorSpace(ColorSpace2 colorSpace, boolean stroking, ContentWriter canvas)
	{
		if (stroking)
		{
			if (colorSpace == this.state.getStrokeColorSpace())
			{
				return;
			}

			this.state.setStrokeColorSpace(colorSpace);
		}
		else
		{
			if (colorSpace == this.state.getFillColorSpace())
			{
				return;
			}

			this.state.setFillColorSpace(colorSpace);
		}

		String name = colorSpace.getName();
		canvas.writeOperator("/{0} {1}", name, stroking ? "CS" : "cs");
	}

	/**
	 * rg and RG also select DeviceRGB, so the mirror records RGB without a separate CS. The skip
	 * applies only when RGB is already current and the color matches.
	 */
	void setColor(Color2 color, boolean stroking, ContentWriter writer)
	{
		if (stroking)
		{
			if (this.state.getStrokeColorSpace() == ColorSpace2.getRgb() && Color2.isEqual(color, this.state.getStrokeColor()))
			{
				return;
			}

			this.state.setStrokeColorSpace(ColorSpace2.getRgb());
			this.state.setStrokeColor(color);
		}
		else
		{
			if (this.state.getFillColorSpace() == ColorSpace2.getRgb() && Color2.isEqual(color, this.state.getFillColor()))
			{
				return;
			}

			this.state.setFillColorSpace(ColorSpace2.getRgb());
			this.state.setFillColor(color);
		}

		// A partly transparent color stores its alpha for this side (128 gives 128/255, about
		// 0.502), and an ExtGState carrying both alphas is applied. An opaque color after any
		// transparency resets this side to 1 and keeps the other side's alpha, so opacity is
		// restored.
		if (color.getAlpha() < 255)
		{
			ExtendedGraphicsState extendedGraphicsState = this.context.getEncryptionSettings().create();
			float alpha = (float) color.getAlpha() / 255F;
			if (stroking)
			{
				state.setStrokeAlpha(alpha);
			}
			else
			{
				state.setFillAlpha(alpha);
			}

			extendedGraphicsState.setFillAlpha(state.getFillAlpha());
			extendedGraphicsState.setStrokeAlpha(state.getStrokeAlpha());
			applyExtGState(extendedGraphicsState, writer);
		}
		else if (isTransparent())
		{
			ExtendedGraphicsState extendedGraphicsState = this.context.getEncryptionSettings().create();
			if (stroking)
			{
				state.setStrokeAlpha(1);
			}
			else
			{
				state.setFillAlpha(1);
			}

			extendedGraphicsState.setFillAlpha(state.getFillAlpha());
			extendedGraphicsState.setStrokeAlpha(state.getStrokeAlpha());
			applyExtGState(extendedGraphicsState, writer);
		}

		writer.writeOperator("{0} {1}", PdfWriter.toRgbString(color), stroking ? "RG" : "rg");
	}

	void setLeading(float value, ContentWriter canvas)
	{
		if (value == this.state.getLeading())
		{
			return;
		}

		this.state.setLeading(value);
		canvas.writeOperator("{0} TL", PdfWriter.toPdfReal(value));
	}

	/**
	 * Fonts are compared by reference and sizes exactly, and a change in either rewrites Tf with
	 * both.
	 */
	void setFont(FontBase font, float size, ContentWriter canvas)
	{
		if (font == this.state.getFont() && size == this.state.getFontSize())
		{
			return;
		}

		this.state.setFont(font);
		this.state.setFontSize(size);
		canvas.writeOperator("/{0} {1} Tf", font.getName(), PdfWriter.toPdfReal(size));
	}

	void setRenderMode(int mode, ContentWriter canvas)
	{
		if (mode == this.state.getRenderMode())
		{
			return;
		}

		this.state.setRenderMode(mode);
		canvas.writeOperator("{0} Tr", ColorConverter.toPdfInteger(mode));
	}

	void setCharacterSpacing(float charSpace, ContentWriter canvas)
	{
		if (charSpace == this.state.getCharacterSpacing())
		{
			return;
		}
		this.state.setCharacterSpacing(charSpace);
		canvas.writeOperator("{0} Tc", PdfWriter.toPdfReal(charSpace));
	}

	void setLineWidth(float value, ContentWriter canvas)
	{
		if (value == this.state.getLineWidth())
		{
			return;
		}

		this.state.setLineWidth(value);
		canvas.writeOperator("{0} w", PdfWriter.toPdfReal(value));
	}

	void setLineCap(int code, ContentWriter canvas)
	{
		if (code == this.state.getLineCap())
		{
			return;
		}

		this.state.setLineCap(code);
		canvas.writeOperator("{0} J", ColorConverter.toPdfInteger(code));
	}

	void setLineJoin(int code, ContentWriter canvas)
	{
		if (code == this.state.getLineJoin())
		{
			return;
		}

		this.state.setLineJoin(code);
		canvas.writeOperator("{0} j", ColorConverter.toPdfInteger(code));
	}

	void setMiterLimit(float value, ContentWriter canvas)
	{
		if (value == this.state.getMiterLimit())
		{
			return;
		}

		this.state.setMiterLimit(value);
		canvas.writeOperator("{0} M", PdfWriter.toPdfReal(value));
	}

	private static void applyExtGState(ExtendedGraphicsState egs, ContentWriter canvas)
	{
		canvas.writeOperator("/{0} gs", egs.getName());
	}

	/**
	 * Transforms the top-left and bottom-right corners through the mirrored matrix and rebuilds an
	 * axis-aligned rectangle from their minimums and absolute differences. With a matrix that
	 * negates y, bounds 0,0,10,5 become 0,-5,10,5.
	 */
	RectangleD transformBounds(RectangleD bounds)
	{
		PathPoint[] p = new PathPoint[]
				{
						new PathPoint(bounds.getLeft(), bounds.getTop()),
						new PathPoint(bounds.getRight(), bounds.getBottom())
				};
		this.state.getMatrix().transform(p);

		return new RectangleD(
				MathUtils.min(p[0].getX(), p[1].getX()),
				MathUtils.min(p[0].getY(), p[1].getY()),
				MathUtils.abs(p[0].getX() - p[1].getX()),
				MathUtils.abs(p[0].getY() - p[1].getY()));
	}

	PathPoint transformPoint(PathPoint point)
	{
		PathPoint[] p = new PathPoint[] { point.copy() };
		this.state.getMatrix().transform(p);
		return p[0];
	}

	/**
	 * Returns the live mirror, not a copy, so changes made through it alter what the setters
	 * compare against.
	 */
	GraphicsState getState()
	{
		return state;
	}

	boolean isTransparent()
	{
		return this.state.getStrokeAlpha() < 1 || this.state.getFillAlpha() < 1;
	}
}
