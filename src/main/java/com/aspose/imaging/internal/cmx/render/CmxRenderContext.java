/*
 * Builds a page tree of paths, text and images for CMX objects while tracking the current pen,
 * brush and font. A caller passes an object to loadObjectState, which records its outline and
 * turns its fill style into a brush factory. It then calls renderObject with the shape bounds to
 * derive the current stroke and fill, and adds figures through appendStyledFigure, drawText or
 * drawImage. pushGroup descends into a new transformed group, and applyStyles returns to its
 * parent. Colors and outlines are converted through caches keyed by the CMX comparers.
 */
package com.aspose.imaging.internal.cmx.render;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.ResolutionSetting;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxObject;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxImageSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxFillStyle;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.brushes.BrushFactory;
import com.aspose.imaging.internal.cmx.comparers.CmxColorComparer;
import com.aspose.imaging.internal.cmx.comparers.CmxOutlineComparer;
import com.aspose.imaging.internal.cmxrasterization.RasterizationOptions;
import com.aspose.imaging.internal.cmxreader2.RasterImageConverter;
import com.aspose.imaging.internal.drawing.PathBuilder;
import com.aspose.imaging.internal.fillconverters.CachingConverter;
import com.aspose.imaging.internal.fillconverters.ColorConverter;
import com.aspose.imaging.internal.fillconverters.Converter;
import com.aspose.imaging.internal.fillconverters.FillStyleConverter;
import com.aspose.imaging.internal.fillconverters.OutlineConverter;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.fonts2.FontData;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.OutlineBuilder;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.system.io.MemoryStream;

public class CmxRenderContext extends PathBuilder
{
	/**
	 * Keyed by CmxColorComparer; the same instance is handed to the outline and fill converters.
	 */
	private final Converter<CmxColor, Color2> colorStyles;
	private final Converter<CmxOutline, Pen2> outlineStyles;
	private final Converter<CmxFillStyle, BrushFactory> fillStyles;

	/**
	 * Built from the current object's fill style; it needs shape bounds before it yields a brush,
	 * and renderObject supplies them.
	 */
	private BrushFactory fillBrush;
	private Brush2 fill;
	private Pen2 stroke;
	private FontMetrics2 font;
	private CmxOutline outline;

	public CmxRenderContext(ResolutionSetting settings, RasterizationOptions reader)
	{
		super(reader);
		// Uses a StyleStore, whose stroke state is created as a new Matrix2.
		this.state = new StyleStore(null);
		colorStyles = new CachingConverter<>(
			new ColorConverter(),
			new CmxColorComparer());
		outlineStyles = new CachingConverter<>(
			new OutlineConverter(colorStyles),
			new CmxOutlineComparer());
		fillStyles = new FillStyleConverter(colorStyles, settings, reader);
	}

	public final CmxOutline wrapRoot()
	{
		return outline;
	}

	public final Converter<CmxColor, Color2> getColorStyles()
	{
		return colorStyles;
	}

	public final void setStroke(Pen2 pen)
	{
		// A null pen falls back to a black pen instead of leaving the stroke empty.
		if (pen == null) pen = new Pen2(Color2.Black);

		stroke = pen;
	}

	public final void setFill(Brush2 brush)
	{
		// A null brush falls back to a solid white brush.
		if (brush == null) brush = new SolidBrush2(Color2.White);

		fill = brush;
	}

	public final void setFont(FontMetrics2 font)
	{
		// A null font falls back to metrics of size 16 with default FontData.
		if (font == null) font = new FontMetrics2(16f, 0, new FontData());

		this.font = font;
	}

	public final void resetStyles()
	{
		// Clears to null, not to the setters' defaults, so an object without an outline or fill
		// leaves its figures with a null pen or brush.
		stroke = null;
		fill = null;
		font = null;
	}

	public final void pushGroup(Matrix2 matrix)
	{
		CanvasElement group = new CanvasElement();
		group.setTransform(matrix);
		root.addChild(group);
		// Makes the new group, taken as the root's last child, the target of later additions until
		// applyStyles steps back out.
		root = (CanvasElement) root.getChild(root.getChildCount() - 1);
	}

	public final void applyStyles()
	{
		// Read once, so every text item in this group receives the same pen and brush.
		final Pen2 stroke = this.stroke;
		final Brush2 fill = this.fill;

		// Only direct children that are TextItem get the styles here; paths already carry theirs
		// from appendStyledFigure.
		for (int index = 0, length = root.getChildCount(); index < length; index++)
		{
			final PageNode element = root.getChild(index);
			if (ValueConverter.isInstance2(element, TextItem.class))
			{
				TextItem textItem = ( TextItem )element;
				textItem.setOutlinePaint(stroke);
				textItem.setFillPaint(fill);
				root.setChild(index,textItem);
			}
		}

		// Steps back up to the parent group unless the parent is not a CanvasElement or is the
		// pending element. This makes applyStyles the closing half of pushGroup.
		CanvasElement newRoot = ValueConverter.tryCast(root.getParent(), CanvasElement.class);
		if (newRoot != null && newRoot != this.pending)
		{
			root = newRoot;
		}
	}

	public final RectangleF getBounds()
	{
		// With no paths the bounds are empty and nothing is computed.
		if (paths == null)
		{
			return RectangleF.getEmpty();
		}

		OutlineBuilder builder = new OutlineBuilder();
		RectangleD area = builder.computeBounds((PageNode)paths);
		return new RectangleF(
			area.getX(),
			area.getY(),
			area.getWidth(),
			area.getHeight());
	}

	public final void drawText(String text, PointF position)
	{
		PathPoint location = new PathPoint(position.getX(), position.getY());
		// Both colors start transparent and applyStyles later assigns the current pen and brush.
		// The font may be null if resetStyles ran after the last setFont.
		TextItem item = new TextItem(
			font,
			Color2.Transparent,
			Color2.Transparent,
			location,
			text,
			SizeF2.Empty,
			0f);

		item.setRenderMode((byte)3);
		root.addChild(item);
	}

	public final void appendStyledFigure(PathElement path)
	{
		// Uses whatever stroke and fill are current, which may be null after resetStyles.
		path.setPen(this.stroke);
		path.setBrush(this.fill);

		root.addChild((PageNode)path);
	}

	@Override
	public Pen2 getStrokeStyle()
	{
		return stroke;
	}

	@Override
	public Brush2 getClipGeometry()
	{
		return fill;
	}

	@Override
	public FontMetrics2 getFont()
	{
		return font;
	}

	@Override
	public Color2 getTextOptions()
	{
		throw new NotImplementedException();
	}

	public final void loadObjectState(CmxObject obj)
	{
		this.outline = obj.getOutline();
		// An object without a fill style clears the factory, so the previous object's fill is not
		// reused.
		if (obj.getFillStyle() != null)
		{
			fillBrush = fillStyles.convert(obj.getFillStyle());
		}
		else
		{
			fillBrush = null;
		}
	}

	public final void renderObject(RectangleF bounds)
	{
		resetStyles();
		if (outline != null)
		{
			// Converted through the comparer-keyed outline cache.
			setStroke(outlineStyles.convert(outline));
		}
		// A fill is built only when a factory exists and the bounds are not empty. A 10 by 0 line
		// still gets a fill, because isEmptyRect needs both sides to be zero.
		if (fillBrush != null && !isEmptyRect(bounds))
		{
			setFill(fillBrush.createBrush(bounds));
		}
	}

	public final void drawImage(PointF location, SizeF size, CmxImageSpec imageSpec)
	{
		// Nothing is drawn for a null or empty image list.
		if ((imageSpec.getImages() == null) ||
			(imageSpec.getImages().length == 0))
		{
			return;
		}

		BaseImage bitmap =
			RasterImageConverter.toBitmap(imageSpec.getImages(), imageSpec.isCmx3Image());
		// The nested finally blocks dispose the stream and then the bitmap, even when encoding or
		// drawing throws.
		try
		{
			MemoryStream stream = new MemoryStream();
			try
			{
				// The bitmap is encoded as PNG bytes, which drawImageDefault places in the
				// rectangle at location with the given size.
				bitmap.saveInFormat(stream, ImageFormat.getPng());
				drawImageDefault(new RectangleF(location, size), stream.toArray());
			}
			finally
			{
				stream.dispose();
			}
		}
		finally
		{
			bitmap.dispose();
		}
	}

	public final float getStrokeWidth()
	{
		// Requires a stroke to be set, because it reads the pen's width directly.
		return stroke.getWidth();
	}

	@Override
	public Pen2 getFillStyle()
	{
		return stroke;
	}

	private static boolean isEmptyRect(RectangleF bounds)
	{
		return bounds.getWidth() == 0 && bounds.getHeight() == 0;
	}
}
