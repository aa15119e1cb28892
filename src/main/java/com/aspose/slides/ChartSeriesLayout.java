/*
 * Canvas that records text as outline geometry instead of drawing it. Each renderText call turns
 * the text into a Geometry path and appends the path, its frame and the style to three lists that
 * stay the same length, so index i in getShapes, getShapeFrames and getSourceItems describes the
 * same run. The constructor applies an identity Matrix, and text is also mapped through baseCanvas
 * when one is set.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.transforms.CanvasTransforms;

class ChartSeriesLayout extends InsetCanvasBase
{
	private List<Geometry> shapes;
	public final List<Geometry> getShapes()
	{
		return shapes;
	}
	
	private List<FloatRectangle> shapeFrames;
	public final List<FloatRectangle> getShapeFrames()
	{
		return shapeFrames;
	}
	
	private List<RunStyle> sourceItems;
	public final List<RunStyle> getSourceItems()
	{
		return sourceItems;
	}

	public ChartSeriesLayout(int screenDPI, int pixelWidth, float width, float height)
	{
		super(screenDPI, pixelWidth, width, height);
		applyTransform(new Matrix());
		
		shapes = new List<Geometry>();
		shapeFrames = new List<FloatRectangle>();
		sourceItems = new List<RunStyle>();
		
	}
	


	@Override
	public void renderPortion(Geometry path, ArrowheadBuilder startState, FillRenderer endState) {
		throw new NotImplementedException();
	}

	@Override
	public void drawPoint(ImageTypes type, int x, int y)
	{
		throw new NotImplementedException();
	}
	
	@Override
	public void drawRectangle(ImageTypes type, int x, int y, int width, int height)
	{
		throw new NotImplementedException();
	}

	@Override
	FloatRectangle getBounds()
	{
		return new FloatRectangle();
	}
	
	@Override
	void setBounds(FloatRectangle value)
	{
		
	}

	@Override
	public void renderText(String text, FloatRectangle frame, RunStyle stlr)
	{
		FontInfo familyInfo = stlr.getFont().isBold3();
		int style = familyInfo.getStyle();
		FontFamily2 family = familyInfo.getFamily();

		// We shift the text up by the empty descent space and the extra space required by the raise settings. 
		float fontSize = stlr.getFontSize();
		// Descent is the cell descent divided by the em height, scaled to the measured font
		// height. raise then adds the escapement share of the font size: size 20 with escapement
		// 30 adds 6.
		float baseline = (float)family.getCellDescent(style) / family.getEmHeight(style) * familyInfo.measureHeight(graphics);
		float raise = baseline + fontSize * stlr.getEscapement() / 100;
		frame.setY(frame.getY() - raise);
		// The 0.66 scale is applied only after raise is computed, so the shift uses the full font
		// size.
		if (stlr.getEscapement() != 0)
		{
			fontSize *= 0.66f;
		}

		Geometry path = new Geometry();
		path.addString(text, familyInfo.getFamily(), style, fontSize, frame.getLocation().copy(), options);

		// The path and the frame are both mapped through the base canvas matrix, so stored shapes
		// and stored frames share its coordinates.
		if (baseCanvas != null)
		{
			path.transform(CanvasTransforms.getMatrix(baseCanvas));
			baseCanvas.transformRectangle(frame.copy()).copyTo(frame);
		}

		shapes.addItem(path);
		// frame was shifted in place on the caller's object; storing a copy keeps later changes by
		// the caller out of the list.
		shapeFrames.addItem(frame.copy());
		sourceItems.addItem(stlr);
		
	}

	@Override
	public void drawImage(IPPImage image, FloatRectangle srcRect, FloatRectangle dstRect, GeometryContext ctx)
	{
		throw new NotImplementedException();
	}
}
