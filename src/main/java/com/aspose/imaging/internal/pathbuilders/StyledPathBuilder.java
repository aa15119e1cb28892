/*
 * Path builder that keeps the current pen, brush, font and colour and builds a node tree below
 * m_root. Its setters replace null with defaults, and the style getters return what was stored.
 * pushTransform and wrapRoot move m_root down into a new transformed canvas element and back up
 * again. addPoint appends a short line node styled with the pen.
 */
package com.aspose.imaging.internal.pathbuilders;

import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawing.PathBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fonts2.FontData;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.rendering.GraphicsFactory;
import com.aspose.imaging.internal.vector.DefaultCanvasFactory;

public final class StyledPathBuilder extends PathBuilder
{
	private Brush2 brush;

	private FontMetrics2 font;

	private Pen2 pen;

	private int argb;

	public StyledPathBuilder()
	{
		super(new GraphicsFactory());
		this.m_state = new DefaultCanvasFactory(null);
	}

	/**
	 * A null pen becomes a black Pen2.
	 */
	public void setPen(Pen2 pen)
	{
		Pen2 value = pen;
		if (value == null)
		{
			value = new Pen2(Color2.BLACK);
		}
		this.pen = value;
	}

	/**
	 * A null brush becomes a white SolidBrush2.
	 */
	public void setBrush(Brush2 brush)
	{
		Brush2 value = brush;
		if (value == null)
		{
			value = new SolidBrush2(Color2.WHITE);
		}
		this.brush = value;
	}

	/**
	 * A null font becomes size 16 metrics with GeometryConverter.toFontStyle(0) and a new
	 * FontData.
	 */
	public void setFont(FontMetrics2 font)
	{
		FontMetrics2 value = font;
		if (value == null)
		{
			value = new FontMetrics2(16.0f, GeometryConverter.toFontStyle(0), new FontData());
		}
		this.font = value;
	}

	public final void setArgb(int value)
	{
		this.argb = value;
	}

	/**
	 * The new element is appended to the current root before it becomes the root, so later
	 * children nest under its transform.
	 */
	public void pushTransform(Matrix2 matrix)
	{
		CanvasElement canvasElement = new CanvasElement();
		m_root.appendContainer(canvasElement);
		canvasElement.setTransform(matrix);
		m_root = canvasElement;
	}

	public void wrapRoot()
	{
		// Climbs back only when the parent is a CanvasElement other than m_pending; otherwise
		// m_root stays where it is.
		CanvasElement canvasElement = ValueConverter.<CanvasElement>tryCast(m_root.getParent(), CanvasElement.class);
		if (canvasElement != null && canvasElement != this.m_pending)
		{
			m_root = canvasElement;
		}
	}

	@Override
	public Pen2 getStrokeStyle()
	{
		return this.pen;
	}

	@Override
	public Pen2 getFillStyle()
	{
		// Returns the same pen as getStrokeStyle.
		return this.pen;
	}

	@Override
	public Brush2 getClipGeometry()
	{
		return this.brush;
	}

	@Override
	public FontMetrics2 getFont()
	{
		return this.font;
	}

	@Override
	public Color2 getTextOptions()
	{
		// A new Color2 is built from the stored argb on each call.
		return new Color2(this.argb);
	}

	@Override
	public void addPoint(PointF point)
	{
		// a point is drawn as a one unit long line
		PathElement pathElement = PathElement.fromLine(GeometryConverter.toInternalPoint(point), GeometryConverter.toInternalPoint(new PointF(point.getX() + 1f, point.getY())));
		pathElement.setPen(this.pen);
		// The node's brush is taken from the pen, so the point is filled with the pen's brush.
		pathElement.setBrush(pathElement.getPen().getBrush());
		m_root.addChild((PageNode) pathElement);
	}
}
