/*
 * Holds one snapshot of drawing attributes as public mutable fields: path, font, format, brush,
 * paint, colours, line settings, transforms, clip and visible rectangles, and clip shapes. The two
 * copy methods differ in depth. clone makes a shallow copy and then gives the copy its own path,
 * world and base transforms and rectangles. deepClone also duplicates the font, format, brush,
 * colours and path geometry. In both copies the page transform and the clip, stroke and text-clip
 * shapes stay shared, so changing those objects in place affects every copy.
 */
package com.aspose.slides.internal.emf.render;

import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2D;
import com.aspose.slides.internal.paths.GeneralPathUtil;
import com.aspose.slides.internal.brushes.BrushBase;
import com.aspose.slides.internal.paint.Pen2;
import com.aspose.slides.internal.paint.StringFormatRef;
import com.aspose.slides.ms.System.DeepCloneable;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public final class GraphicsState implements DeepCloneable, Cloneable
{
	public GeneralPath path = null;
	public Pen2 font;
	public StringFormatRef format;

	public BrushBase brush;
	public Paint paint;
	/**
	 * A fresh state defaults to lineCap 1, lineJoin 1, textRotation 1 and miterLimit 13; isWinding
	 * reads lineJoin, not a separate fill-rule field.
	 */
	public int lineCap = 1;
	public int lineJoin = 1;
	public int textRotation = 1;
	public int clipState = 0;
	public int clipMode = 0;
	public int miterLimit = 13;
	public int dashPhase = 0;
	public int opacityMode = 0;

	public Color background = Color.WHITE;
	public Color foreground = Color.BLACK;
	public AffineTransform worldTransform;
	public AffineTransform pageTransform;
	public AffineTransform baseTransform;
	public Rectangle clipBounds;
	public Rectangle visibleBounds;
	public boolean enabled = true;
	public Shape clipShape;
	public Shape strokeShape;
	public Shape textClip;
	public float flatness = 10;

	@Override
	public Object clone()
	{
		// The class implements Cloneable, so super.clone does not throw here and the returned copy
		// is non-null.
		GraphicsState copy = null;
		try
		{
			copy = (GraphicsState)super.clone();
			// cloneTransforms runs on the copy, so it replaces the copy's fields with clones and
			// leaves this object's instances untouched.
			copy.cloneTransforms();
		}
		catch (CloneNotSupportedException e) {}
		return copy;
	}

	@Override
	public Object deepClone()
	{
		GraphicsState copy = null;
		try
		{
			copy = (GraphicsState)super.clone();
			copy.path = this.path;
			if (this.path != null)
			{
				// The path is rebuilt through a Geometry round trip rather than GeneralPath.clone,
				// giving the copy a new path object built from the converted geometry.
				Geometry geom =GeneralPathUtil. fromPath(this.path);
				copy.path = new GeneralPath(Geometry.toShape(geom));
			}
			copy.font = this.font;
			if (this.font != null)
			{
				copy.font = (Pen2)this.font.deepClone();
			}
			copy.format = this.format;
			if (this.format != null)
			{
				copy.format = (StringFormatRef)this.format.deepClone();
			}

			copy.brush = this.brush;
			if (this.brush != null)
			{
				copy.brush = (BrushBase)this.brush.deepClone();
			}

			copy.paint = this.paint;
			// Only a Color paint is duplicated; any other Paint, such as a gradient, is shared
			// with the source.
			if (this.paint != null && this.paint instanceof Color)
			{
				copy.paint = new Color(((Color)this.paint).getRed(), ((Color)this.paint).getGreen(), ((Color)this.paint).getBlue(), ((Color)this.paint).getAlpha());
			}

			copy.lineCap = this.lineCap;
			copy.lineJoin = this.lineJoin;
			copy.textRotation = this.textRotation;
			copy.clipState = this.clipState;
			// clipMode is not copied, so a deep copy always starts with clipMode 0 whatever the
			// source held.
			copy.clipMode = 0;
			copy.miterLimit = this.miterLimit;
			copy.dashPhase = this.dashPhase;
			copy.opacityMode = this.opacityMode;
			copy.background = this.background;

			if (this.background != null)
			{
				copy.background = new Color(this.background.getRed(), this.background.getGreen(), this.background.getBlue(), this.background.getAlpha());
			}

			copy.foreground = this.foreground;
			if (this.foreground != null)
			{
				copy.foreground = new Color(this.foreground.getRed(), this.foreground.getGreen(), this.foreground.getBlue(), this.foreground.getAlpha());
			}

			// The world and base transforms are copied through Matrix2D, while pageTransform on
			// the next line stays shared with the source.
			copy.worldTransform =Matrix2D. unwrap(Matrix2D.wrap(this.worldTransform).copy());
			copy.pageTransform = this.pageTransform;
			copy.baseTransform =Matrix2D. unwrap(Matrix2D.wrap(this.baseTransform).copy());
			copy.clipBounds = this.clipBounds;
			if (this.clipBounds != null)
			{
				copy.clipBounds = new Rectangle(this.clipBounds.getLocation(), this.clipBounds.getSize());
			}

			copy.visibleBounds = this.visibleBounds;
			if (this.visibleBounds != null)
			{
				copy.visibleBounds = new Rectangle(this.visibleBounds.getLocation(), this.visibleBounds.getSize());
			}

			copy.enabled = this.enabled;
			// The clip, stroke and text-clip shapes are assigned by reference, so the copy and the
			// source point at the same Shape objects.
			copy.clipShape = this.clipShape;
			copy.strokeShape = this.strokeShape;
			copy.textClip = this.textClip;

		}
		catch (CloneNotSupportedException e) {}
		return copy;
	}

	/**
	 * Returns 1 only when lineJoin is 2, and 0 for every other value.
	 */
	public int isWinding()
	{
		return (this.lineJoin == 2) ? 1 : 0;
	}

	/**
	 * Called on a fresh shallow copy; each field is cloned only when non-null, so null fields stay
	 * null.
	 */
	private void cloneTransforms()
	{
		if (this.path != null)
		{
			this.path = (GeneralPath)this.path.clone();
		}
		if (this.worldTransform != null)
		{
			this.worldTransform = (AffineTransform)this.worldTransform.clone();
		}
		if (this.baseTransform != null)
		{
			this.baseTransform = (AffineTransform)this.baseTransform.clone();
		}
		if (this.clipBounds != null)
		{
			this.clipBounds = (Rectangle)this.clipBounds.clone();
		}
		if (this.visibleBounds != null)
		{
			this.visibleBounds = (Rectangle)this.visibleBounds.clone();
		}
	}

	/**
	 * Stores the given rectangle itself, so later changes the caller makes to it show through this
	 * state.
	 */
	public void setVisibleBounds(Rectangle rect)
	{
		visibleBounds = rect;
	}

	public Rectangle getVisibleBounds()
	{
		return visibleBounds;
	}

	public void setClipBounds(Rectangle rect)
	{
		clipBounds = rect;
	}

	public int getTextRotation()
	{
		return textRotation;
	}
}
