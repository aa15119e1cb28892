/*
 * Builds a vector page tree for one CMX page so it can be rasterized. rasterize works out a page
 * size in pixels and a clip rectangle in inches from the positioning option, then sizes a
 * PageSegment in points with the borders added. renderPage fills that segment with an optional
 * background and a canvas whose transform maps the clip onto the page, and renders the CMX page
 * into it through a CmxRenderContext. The render target's resource is kept in renderResource until
 * releaseManagedResources disposes it.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Image;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.cmx.ICmxImage;
import com.aspose.imaging.imageoptions.CmxRasterizationOptions;
import com.aspose.imaging.imageoptions.PositioningTypes;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.rasterization.VectorRasterizer;
import com.aspose.imaging.internal.targets.RenderTarget;
import com.aspose.imaging.internal.targets.RenderTargetFactory;
import com.aspose.imaging.internal.cmx.render.CmxRenderContext;
import com.aspose.imaging.internal.cmx.render.SpecRendererFactory;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.IDisposable;

public class CmxVectorRasterizer extends VectorRasterizer
{
	/**
	 * Source of the page, its bound box, its normalized flag and its width and height.
	 */
	private final ICmxImage cmxImage;
	/**
	 * Compared with 0 and 1 to decide whether a background rectangle is added and whether
	 * drawBackground runs.
	 */
	private final int renderMode;
	/**
	 * Set by each rasterize call and disposed by releaseManagedResources.
	 */
	private IDisposable renderResource;

	public CmxVectorRasterizer(ICmxImage cmxImage, int renderMode)
	{
		this.cmxImage = cmxImage;
		this.renderMode = renderMode;
	}

	@Override
	public PageSegment rasterize(VectorRasterizationOptions options, Rectangle bounds)
	{
		// PageWidth and PageHeight in Pixels!
		float pageWidth = 0;
		float pageHeight = 0;
		RectangleF clip = null;

		CmxRasterizationOptions rasterizationOptions = castOptions(CmxRasterizationOptions.class, options);
		RectangleF cmxPageBBox = new RectangleF();
		int positioning = rasterizationOptions.getPositioning();
		// A normalized page asked for positioning 1 is handled by the bound-box branch (case 2)
		// instead.
		if (this.cmxImage.getCmxPage().isNormalized() && positioning == 1)
		{
			positioning = 2;
		}
		switch (positioning)
		{
			case 2:
			{
				// The clip comes from the page's stored bound box. For example, left 2 and right
				// -1 give x = -1 and width 3.
				this.cmxImage.getCmxPage().getBoundBox().CloneTo(cmxPageBBox);
				// The box may be stored with its edges in either order; min of the edges and abs
				// of the sizes give the same rectangle either way.
				RectangleF r = new RectangleF(
						MathUtils.min(cmxPageBBox.getLeft(), cmxPageBBox.getRight()),
						MathUtils.min(cmxPageBBox.getTop(), cmxPageBBox.getBottom()),
						MathUtils.abs(cmxPageBBox.getWidth()),
						MathUtils.abs(cmxPageBBox.getHeight()));

				// Valid caller bounds fix the output size. Otherwise the box size in inches times
				// 96 is used, so a box 3 wide gives 288 px.
				if (bounds.isValid())
				{
					pageWidth = bounds.getWidth();
					pageHeight = bounds.getHeight();
				}
				else
				{
					pageWidth = r.getWidth() * 96F;
					pageHeight = r.getHeight() * 96F;
				}

				// one pixel, in inches
				float w = 0.010416667f;
				// The clip is trimmed by one pixel. Its left edge moves in by w, and its width and
				// height shrink by w while the top stays. For example, r = (0, 0, 3, 2) gives
				// about (0.0104, 0, 2.9896, 1.9896).
				clip = new RectangleF(r.getX() + w, r.getY(), r.getWidth() - w, r.getHeight() - w);
				break;
			}

			case 0:
			{
				if (bounds.isValid())
				{
					pageWidth = bounds.getWidth();
					pageHeight = bounds.getHeight();
					clip = new RectangleF();
					// The clip is computed in pixels around an image centred on the origin, then
					// divided by 96 below. For example, an image 4 x 3 and bounds 100 x 50 give x
					// = -192 and y = 144 - 50 = 94.
					clip.setX(-(cmxImage.getWidthF() * 96F / 2));
					clip.setY(cmxImage.getHeightF() * 96F / 2 - bounds.getHeight());
					clip.setWidth(bounds.getWidth());
					clip.setHeight(bounds.getHeight());
				}
				else
				{
					pageWidth = cmxImage.getWidthF() * 96F;
					pageHeight = cmxImage.getHeightF() * 96F;
					clip = new RectangleF();
					clip.setX(-pageWidth / 2);
					clip.setY(-pageHeight / 2);
					clip.setWidth(pageWidth);
					clip.setHeight(pageHeight);
				}
				RectangleF.op_Division(clip, 96F).CloneTo(clip); //Convert pixels to inches
				break;
			}

			case 1:
			{
				// This mode takes the page size from the options. The clip is the image extent
				// centred on the origin, already in image units, so it is not divided by 96.
				pageWidth = options.getPageWidth();
				pageHeight = options.getPageHeight();

				float width = cmxImage.getWidthF();
				float height = cmxImage.getHeightF();
				clip = new RectangleF();
				clip.setX(-width / 2);
				clip.setY(-height / 2);
				clip.setWidth(width);
				clip.setHeight(height);
				break;
			}

			default:
				// The message reports the value from the options, not the remapped one.
				throw new NotSupportedException(
						StringUtils2.format("Specified positioning type is not supported: {0}",
								new Object[] { EnumExtensions.toString(PositioningTypes.class, rasterizationOptions.getPositioning()) }));
		}

		// Borders are added on both sides before converting to points, so the segment includes
		// them.
		PageSegment pageSegment = new PageSegment(
				(float) UnitConverter.pixelsToPoints(pageWidth + options.getBorderX() * 2, 96.0),
				(float) UnitConverter.pixelsToPoints(pageHeight + options.getBorderY() * 2, 96.0));

		// The background path and the rendered page are added before drawBackground runs, and the
		// returned resource is kept for disposal.
		this.renderResource = renderPage(pageSegment, pageWidth, pageHeight, clip, rasterizationOptions, bounds);
		if (this.renderMode != 1)
		{
			drawBackground(pageSegment, (Image) this.cmxImage, Color2.White);
		}

		return pageSegment;
	}

	@Override
	protected void prepareOptions(VectorRasterizationOptions options)
	{
		// Base preparation of the options runs only for positioning 1; the other modes use the
		// options as given.
		if (options.getPositioning() == 1)
		{
			super.prepareOptions(options);
		}
	}

	@Override
	protected void releaseManagedResources()
	{
		IDisposable disposable = this.renderResource;
		if (disposable != null)
		{
			disposable.dispose();
			// The field is cleared so a second release does not dispose the same resource again.
			this.renderResource = null;
		}

		super.releaseManagedResources();
	}

	/**
	 * Returns the render target's resource, which the caller must dispose. The root canvas is
	 * attached to pageSegment first, so any later children of the segment come after it.
	 */
	private IDisposable renderPage(PageSegment pageSegment, float pageWidth, float pageHeight, RectangleF clipFloat,
								   CmxRasterizationOptions options, Rectangle bounds)
	{
		CanvasElement root = new CanvasElement();
		pageSegment.addChild(root);

		Color2 cmxBackseColor = new Color2(options.getBackgroundColor().toArgb());
		// && binds tighter than ||. The fill is added in mode 0 when the colour is not white, or
		// in mode 1 when the colour is not empty. It covers the whole segment, borders included.
		if (this.renderMode == 0 && Color2.isNotEqual(cmxBackseColor, Color2.White) || this.renderMode == 1 && !cmxBackseColor.isEmpty())
		{
			PathElement pathBackground = PathElement.fromRect(new RectangleD(0, 0, pageSegment.getWidth(), pageSegment.getHeight()));
			pathBackground.setBrush(new SolidBrush2(cmxBackseColor));
			root.addChild((PageNode) pathBackground);
		}

		float pageWidthPt = (float)UnitConverter.pixelsToPoints(pageWidth, 96.0);
		float pageHeightPt = (float)UnitConverter.pixelsToPoints(pageHeight, 96.0);

		// These hold points despite the Px suffix, matching the page size above, so the border
		// translation and clip are in the same unit.
		float borderXPx = (float)UnitConverter.pixelsToPoints(options.getBorderX(), 96.0);
		float borderYPx = (float)UnitConverter.pixelsToPoints(options.getBorderY(), 96.0);

		// w and h are the source area in inches: caller bounds in pixels divided by 96, or else
		// the clip size. With 288 px (216 pt) and a clip 3 wide, scaleX is 72.
		float w = bounds.isValid() ? bounds.getWidth() / 96F : clipFloat.getWidth();
		float h = bounds.isValid() ? bounds.getHeight() / 96F : clipFloat.getHeight();

		float scaleX = pageWidthPt / w;
		float scaleY = pageHeightPt / h;

		Matrix2 matrix = new Matrix2();
		//move root group to border width and height
		matrix.translate(borderXPx, borderYPx, 0);
		//scale root group
		matrix.scale(scaleX, -scaleY, 0);
		//move root group to page bounds
		matrix.translate(-clipFloat.getX(), -clipFloat.getY() - clipFloat.getHeight(), 0);

		if (bounds.isValid())
		{
			// The bounds offset is converted from pixels to inches. X is subtracted and Y is added
			// because of the flipped Y axis.
			matrix.translate(-bounds.getX() / 96F, bounds.getY() / 96F, 0);
		}

		RenderTarget target = RenderTargetFactory.create(((Image) this.cmxImage).getThreadSettings());
		CmxRenderContext context = new CmxRenderContext(options.getResolutionSettings(), target);
		// Everything rendered into the context is drawn under this transform.
		context.pushGroup(matrix);

		CanvasElement mainCanvas = context.getCanvas();

		// With a border, the canvas is clipped to the page area inside it, so content cannot draw
		// over the border, and the same matrix is also applied to the canvas transform.
		if (borderXPx > 0 || borderYPx > 0)
		{
			mainCanvas.setClip(PathElement.fromRect(new RectangleD(borderXPx, borderYPx, pageWidthPt, pageHeightPt)));
			mainCanvas.getRenderTransform().applyMatrix(matrix.getElements());
		}
		else
		{
			mainCanvas.setClip((PathElement) null);
		}

		SpecRendererFactory.create(this.cmxImage.getCmxPage()).render(context);

		// Styles are applied before the result is taken. The result is added after the background
		// path, so it is drawn above it.
		context.applyStyles();
		root.addChild(context.getResult());
		return target.getResource();
	}
}
