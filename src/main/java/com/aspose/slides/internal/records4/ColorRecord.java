/*
 * Wraps a LogBrush that is either read from a record or built from a fill source, and on play adds
 * the paint created from it to the renderer. fromFillSource maps hatch and solid fills to brush
 * values and, for hatches only, keeps the background color for getFillColor. toBrushRecord passes
 * the brush color on to a BrushStyleRecord.
 */
package com.aspose.slides.internal.records4;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawing.SolidPaint;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.drawing6.HatchPaint;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.objects.LogBrush;
import com.aspose.slides.internal.records.MetafileRecord;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;

import java.awt.Color;
import java.io.IOException;

public final class ColorRecord extends MetafileRecord
{
	LogBrush brushInfo;
	
	public ColorRecord()
	{
	}
	
	public ColorRecord(LogBrush brushInfo)
	{
		this.brushInfo = brushInfo;
	}
	
	public ColorRecord(int type, Color color, int style)
	{
		// The arguments are reordered here, because the LogBrush constructor takes style first and
		// type last.
		this.brushInfo = new LogBrush(style, color, type);
	}
	
	public static ColorRecord fromFillSource(TransformedPaint fillSource)
	{
		// Any fill that is neither a hatch nor solid keeps these defaults: type 0, black and style
		// 0.
		int type = 0;
		Color color = Color.BLACK;
		int style = 0;

		if (fillSource instanceof HatchPaint)
		{
			// hatched brush
			type = 2;
			HatchPaint hatchInfo = (HatchPaint)fillSource;
			// Styles above 6 fall back to style 0; for example, a hatch style of 9 yields type 2
			// with style 0.
			if (hatchInfo.getStyle() <= 6)
				style = hatchInfo.getStyle();
			color = ArgbColor.toColor(hatchInfo.getForegroundBrush());
		}
		else if (fillSource instanceof SolidPaint)
		{
			color = ArgbColor.toColor(((SolidPaint)fillSource).getColor());
		}
		ColorRecord r = new ColorRecord(type, color, style);
		if (fillSource instanceof HatchPaint)
			r.fillColor = ArgbColor.toColor(((HatchPaint)fillSource).getBackgroundBrush());
		return r;
	}

	public BrushStyleRecord toBrushRecord()
	{
		return new BrushStyleRecord(brushInfo.getColor());
	}
	
	@Override
	public void read(byte[] bytes, int offset, int size) throws EmfParseException, IOException
	{
		brushInfo = new LogBrush();
		brushInfo.read(bytes, offset);
	}
	
	@Override
	public int getFunction()
	{
		return 0x2FC;
	}
	
	@Override
	public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws EmfParseException
	{
		renderer.addObject(this.brushInfo.createPaint());
		super.play(renderer, metafile, i);
	}
	
	/**
	 * Stays null for records read from bytes or built by the constructors.
	 */
	private Color fillColor = null;
	public Color getFillColor()
	{
		return fillColor;
	}
}
