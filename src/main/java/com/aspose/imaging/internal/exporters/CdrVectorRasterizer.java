/*
 * Turns a CDR image into a vector page tree. rasterizeCdr builds the drawing from a CdrPageContext
 * and picks the page size and content bounds according to the positioning mode. It can add a
 * background rectangle and nests the drawing under a transform that fits it into the scaled,
 * bordered page. rasterize then applies the white base-class background unless pageIndex is 1, and
 * keeps the page as the result.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Image;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Size;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.cdr.CdrImage;
import com.aspose.imaging.fileformats.cdr.CdrImagePage;
import com.aspose.imaging.fileformats.cdr.ICdrImage;
import com.aspose.imaging.imageoptions.CdrRasterizationOptions;
import com.aspose.imaging.imageoptions.PositioningTypes;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.io.MathHelper;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.OutlineBuilder;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.rasterizer.ImageFactory;
import com.aspose.imaging.internal.vector.VectorRasterizerBase;

public class CdrVectorRasterizer extends VectorRasterizerBase
{
	/**
	 * Set by rasterize; null until the first call.
	 */
	private PageSegment result;
	private Color2 backgroundColor = Color2.White;
	private final ICdrImage image;
	/**
	 * Selects the background handling: index 1 skips the white fill in rasterize and relies on the
	 * rectangle added in rasterizeCdr.
	 */
	private final int pageIndex;

	public CdrVectorRasterizer(ICdrImage image, final int pageIndex)
	{
		this.image = image;
		this.pageIndex = pageIndex;
	}

	public final int getPageIndex()
	{
		return pageIndex;
	}

	public final PageSegment getResult()
	{
		return result;
	}


	@Override
	public PageSegment rasterize(VectorRasterizationOptions rasterizationOptions, Rectangle targetRectangle)
	{
		final PageSegment page = rasterizeCdr(castOptions(CdrRasterizationOptions.class, rasterizationOptions), targetRectangle);
		// For every index except 1 the base-class white background is applied to the finished
		// page.
		if (this.pageIndex != 1)
		{
			VectorRasterizerBase.applyBackground(page, (Image)this.image, Color2.White);
		}

		this.result = page;
		return page;
	}

	@Override
	protected void prepareOptions(final VectorRasterizationOptions options)
	{
		// Only positioning mode 1 gets the base-class preparation; all other modes leave the
		// options untouched.
		if (options.getPositioning() == 1)
			super.prepareOptions(options);
	}

	private PageSegment rasterizeCdr(CdrRasterizationOptions options, Rectangle targetRectangle)
	{
		float scaleX = options.getScaleX();
		float scaleY = options.getScaleY();

		// For a multi-page CdrImage the first page is the source, as getSourceImage shows.
		Image image = getSourceImage();
		SizeF originalImageSize = Size.to_SizeF(image.getSize());

		CdrPageContext cdrPageContext = new CdrPageContext((ICdrImage)image);
		image.cacheData();// force caching data
		cdrPageContext.process();

		CanvasElement rootElement = cdrPageContext.getContext().getRootElement();
		SizeF pageSize;
		RectangleF contentBounds;
		switch (options.getPositioning())
		{
			case 0:
				// Mode 0 takes the page size from the target rectangle when it is valid, otherwise
				// from the image, and the content covers the whole image.
				if (targetRectangle.isValid())
				{
					pageSize = Size.to_SizeF(targetRectangle.getSize());
				}
				else
				{
					pageSize = originalImageSize;
				}
				contentBounds = new RectangleF(0, 0, originalImageSize.getWidth(), originalImageSize.getHeight());
				if(image instanceof CdrImagePage)
				{
					CdrImage im = ((CdrImagePage) image).getParentImage();
					Size paperSize = new Size(im.getWidth(), im.getHeight());

					// A page of a larger document is centered on its parent's paper, so a 600-wide
					// page on 800-wide paper gets x = (800 - 600) / 2 = 100.
					contentBounds.setX((paperSize.getWidth() - contentBounds.getWidth()) / 2);
					contentBounds.setY((paperSize.getHeight() - contentBounds.getHeight()) / 2);
				}

				break;
			case 1:
				// Mode 1 takes the page size from the options, with content bounds worked out as
				// in mode 0.
				pageSize = new SizeF(options.getPageWidth(), options.getPageHeight());
				contentBounds = new RectangleF(0, 0, originalImageSize.getWidth(), originalImageSize.getHeight());
				if(image instanceof CdrImagePage)
				{
					CdrImage im = ((CdrImagePage)image).getParentImage();
					Size paperSize = new Size(im.getWidth(), im.getHeight());

					contentBounds.setX((paperSize.getWidth() - contentBounds.getWidth()) / 2);
					contentBounds.setY((paperSize.getHeight() - contentBounds.getHeight()) / 2);
				}
				break;
			case 2:
				// Mode 2 measures the drawing's outline and rounds those bounds into the page
				// size, so the page fits the content tightly.
				contentBounds = GeometryConverter.toRectangleF(new OutlineBuilder().getBounds((PageNode) rootElement));
				pageSize = new SizeF((float) MathHelper.roundSize(contentBounds.getWidth()), (float) MathHelper.roundSize(contentBounds.getHeight()));
				break;
			default:
				throw new NotSupportedException(
						String.format("Specified positioning type is not supported: %s",
								PositioningTypes.toString(PositioningTypes.class, options.getPositioning())));
		}

		// Scaling applies to the page size only; borders are added on both sides afterwards, so a
		// 200x100 page at scale 2x1 with borders 10 and 5 passes 420 and 110 to convertDpi.
		SizeF scaledSize = new SizeF(pageSize.getWidth() * scaleX, pageSize.getHeight() * scaleY);
		PageSegment page = new PageSegment(
				(float)MathHelper.convertDpi(scaledSize.getWidth() + (options.getBorderX() * 2), 96d),
				(float)MathHelper.convertDpi(scaledSize.getHeight() + (options.getBorderY() * 2), 96d)
		);

		CanvasElement backgroundPath = new CanvasElement();
		page.setRoot(backgroundPath);

		// The color is rebuilt from its ARGB value.
		backgroundColor =new Color2(options.getBackgroundColor().toArgb());

		// The condition depends on pageIndex: for index 1 the rectangle is drawn whenever the
		// color is not empty, and indexes other than 0 and 1 never get it here.
		if(this.pageIndex == 0 && backgroundColor != Color2.White || this.pageIndex == 1 && !backgroundColor.isEmpty())
		{
			// The rectangle spans the whole page, borders included.
			PathElement pathCanvas = PathElement.createRectangle(new RectangleD(0, 0, page.getWidth(), page.getHeight()));
			pathCanvas.setBrush(new SolidBrush2(backgroundColor));

			backgroundPath.addChild((PageNode) pathCanvas);
		}


		// create root node for the page content
		CanvasElement imageElement = new CanvasElement();
		// The content gets its own element so the transform below applies to it and not to the
		// background.
		backgroundPath.addElement(imageElement);

		// Maps contentBounds into the scaled size, offset by the borders at 96 dpi, within the
		// target rectangle.
		ImageFactory.applyTransform(imageElement,
				// the input width and height
				scaledSize.getWidth(), scaledSize.getHeight(),
				// border size
				options.getBorderX(), options.getBorderY(),
				// resolution
				96f,
				// the content size
				contentBounds,
				RectangleF.to_RectangleF(targetRectangle));// drawing rectangle

		// The drawing from the page context is attached under the transformed element.
		imageElement.addElement(rootElement);

		return page;
	}

	private com.aspose.imaging.Image getSourceImage()
	{
		// A CdrImage yields its first page; anything else is cast to Image directly.
		return this.image instanceof CdrImage ? ((CdrImage)this.image).getPages()[0] : (Image)this.image;
	}
}
