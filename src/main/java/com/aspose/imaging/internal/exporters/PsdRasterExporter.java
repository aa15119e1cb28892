/*
 * Writes PSD output along two paths. exportFrames streams a whole file: the header, color data,
 * image resources, layer and mask data and the image data section go out in that order, and the
 * source pixels are then pushed through a partial pixel loader that starts after them. The page
 * path builds an in-memory ImageContainer in beginExport, draws pages into it in writeRaster, then
 * serializes and disposes it in endExport. Those three calls must come in that order and share the
 * fields below.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IMultipageImage;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.imageoptions.MultiPageOptions;
import com.aspose.imaging.imageoptions.PsdOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.caching.CachedArgbLoader;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exporters.ExportPipeline.PageExportState;
import com.aspose.imaging.internal.helpers.IndexedPalette;
import com.aspose.imaging.internal.helpers.PixelLoader;
import com.aspose.imaging.internal.helpers.TransparencyBlendLoader;
import com.aspose.imaging.internal.imagecreators.PsdPaletteUtils;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.imageresources.PartialPixelLoader;
import com.aspose.imaging.internal.imageresources.PixelFormatSpec;
import com.aspose.imaging.internal.imageresources.PixelLoaderFactory;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.psd.PsdLayer;
import com.aspose.imaging.internal.psdheader.ColorDataSection;
import com.aspose.imaging.internal.psdheader.ImageDataSection;
import com.aspose.imaging.internal.psdheader.ImageResourcesSection;
import com.aspose.imaging.internal.psdheader.LayerAndMaskWriter;
import com.aspose.imaging.internal.psdheader.Psd2LoadOptions;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.resources.ResourceCopier;
import com.aspose.imaging.system.io.Stream;

/**
 * Exporter for PSD
 */
public class PsdRasterExporter extends FrameAwareExporter
{
	/**
	 * True from beginExport until the first writeRaster ends, so the layer-preparing branch of
	 * writeRaster runs at most once per export.
	 */
	private boolean pendingCache;

	/**
	 * Set for color mode 3 with more than three channels or mode 4 with more than four;
	 * writeRaster checks it on the first page.
	 */
	private boolean hasExtraChannels;
	
	private Stream outputStream;
	
	/**
	 * Built by beginExport, drawn into by writeRaster, and written and disposed by endExport.
	 */
	private ImageContainer psdImage;

	@Override
	protected boolean supportsBatchExport()
	{
		return false;
	}	

	@Override
	protected String getFormatName()
	{
		return "";
	}

	@Override
	protected boolean canExport(Image image, ImageOptionsBase optionsBase)
	{
		// Only ImageContainer images are accepted, and only with no multipage options or multipage
		// mode 4.
		return ValueConverter.isInstance(image, ImageContainer.class)
				&& (optionsBase.getMultiPageOptions() == null || 
					optionsBase.getMultiPageOptions().getMode() == 4);
	}	

	@Override
	protected boolean isSinglePage()
	{
		return false;
	}	
	
	@Override
	protected void exportFrames(Image image, Stream outputStream, ImageOptionsBase optionsBase, Rectangle rect)
	{
		final PsdOptions options = ValueConverter.tryCast(optionsBase, com.aspose.imaging.imageoptions.PsdOptions.class);
		if (options != null)
		{
			IColorPalette palette = options.getPalette();
			// Modes 2 and 8 are the ones the message names duotone and indexed; both fill the
			// color data section from the palette.
			if (palette == null && (options.getColorMode() == 2 || options.getColorMode() == 8))
			{
				throw new ArgumentException("When exporting to duotone or indexed color mode the color palette must be specified.");
			}

			// An empty rectangle is overwritten in place with the image bounds, which changes the
			// caller's object.
			if (rect.isEmpty())
			{
				image.getBounds().CloneTo(rect);
			}			

			// Without a data stream container the lock is a fresh object and excludes nothing. The
			// source lock is always taken before the output container's lock.
			Object streamLock = image.getDataStreamContainer() != null ? image.getDataStreamContainer().getSyncRoot() : new Object();
			RasterImage rasterImage = (RasterImage)image;

			synchronized (streamLock)
			{
				StreamContainer sc = new StreamContainer(outputStream);
				try
				{
					synchronized (sc.getSyncRoot())
					{
						PsdHeader psdHeader = createHeader(options);
						psdHeader.setHeight(rect.getHeight());
						psdHeader.setWidth(rect.getWidth());
						
						psdHeader.write(sc);

						ColorDataSection colorDataSection = new ColorDataSection();
						if (options.getColorMode() == 2 || options.getColorMode() == 8)
						{
							final IndexedPalette psdPalette = PsdPaletteUtils.createPsdPalette(options.getPalette());
							colorDataSection.setData(psdPalette.getPaletteBytes());
							// The PSD palette then replaces the user palette, so the resource
							// blocks, the layer writer and the pixel loader all share it.
							palette = psdPalette;
						}

						colorDataSection.write(sc);

						final ImageResourcesSection imageResourcesSection = new ImageResourcesSection();
						imageResourcesSection.setResources(PsdPaletteUtils.getResourceBlocks(null, palette, options.getVersion()).toArray(new ResourceBlock[0]));
						imageResourcesSection.write(sc, options.getVersion());

						LayerAndMaskWriter layerAndMaskWriter = new LayerAndMaskWriter();
						if (options.isRemoveGlobalTextEngineResource())
						{
							((ImageContainer) image).removeGlobalTextEngineResource();
						}
						layerAndMaskWriter.write(sc, options.getVersion(), options.getChannelBitsCount(), palette, psdHeader, options.getCompressionMethod());

						ImageDataSection imageDataSection = new ImageDataSection();
						imageDataSection.setCompressionMethod(options.getCompressionMethod());
						imageDataSection.write(sc);

						// The loader starts at sc.getPosition(), directly after the sections just
						// written, so writing those sections in another order would shift the
						// pixel data.
						PartialPixelLoader loader = PixelLoaderFactory.createPartialLoader(
								new PixelFormatSpec(psdHeader.getColorMode(), imageDataSection.getCompressionMethod(), psdHeader.getDepth()), 
								sc, sc.getPosition(), psdHeader, palette);
						try
						{
							// Only the overlap is read, while the pixel loader still spans the
							// whole rect: bounds 0,0,100,100 with rect 50,50,100,100 capture a
							// 50×50 block.
							Rectangle captured = Rectangle.intersect(image.getBounds(), rect);
							PixelLoader pl = new PixelLoader(rasterImage, rect, loader, palette, true);
							try
							{
								if (captured.getWidth() > 0 && captured.getHeight() > 0)
								{
									// Pixels first pass through a TransparencyBlendLoader built
									// from the transparent and background ARGB values.
									if (rasterImage.hasTransparentColor())
									{
										rasterImage.loadPartialArgb32Pixels(captured,
											new TransparencyBlendLoader(rasterImage.getTransparentColor().toArgb()
													, rasterImage.getBackgroundColor().toArgb(), pl));
									}
									else
									{
										rasterImage.loadPartialArgb32Pixels(captured, pl);
									}							
								}
								// finish runs even when nothing overlapped. close, the loader's
								// dispose and sc.close run in finally blocks, so a failed load
								// still releases them.
								pl.finish();							
							}
							finally
							{						
								pl.close();
							}
						}
						finally
						{				
							if (loader != null)
							{
								loader.dispose();
							}
						}
					}
				}
				finally
				{
					sc.close();
				}
			}
		}
		else
		{
			throw new ArgumentException("Expected PsdSaveOptions", "optionsBase");
		}
	}	

	@Override
	protected void writeRaster(PageExportState state, RasterImage rasterImage, Stream outputStream, ImageOptionsBase optionsBase, Rectangle rect)
	{
		RasterCachedImage rasterCache;

		// When the exported-page count is 1 and there are no extra channels, the raster has no
		// alpha, or the source is an ImageContainer, pixels go straight onto the container.
		if (state.getExportedPages() == 1 && (!hasExtraChannels || !rasterImage.hasAlpha() || rasterImage instanceof ImageContainer))
		{
			rasterCache = psdImage;
		}
		else if (pendingCache)
		{
			// Otherwise the first call prepares the cache and targets the first layer. If there
			// are more layers, the second is disposed, the array is shifted by
			// ArrayFactory.shiftArray through a one-element wrapper, and the result is handed back
			// with replaceLayers.
			psdImage.prepareCache();
			rasterCache = psdImage.getLayers()[0];

	        PsdLayer[] layers = psdImage.getLayers();
			if (layers.length > 1)
            {
                layers[1].dispose();
                
                PsdLayer[][] sink = new PsdLayer[][] {layers};
                ArrayFactory.shiftArray(sink, 1);
                layers = sink[0];
                
                psdImage.replaceLayers(layers);
            }
		}
		else
		{
			// Later calls draw into whatever prepareCache returns.
			rasterCache = psdImage.prepareCache();
		}
		
		// Resources are copied onto the target before any pixels are written.
		ResourceCopier.copyResources(rasterImage, rasterCache);

		Rectangle captured = Rectangle.intersect(rasterImage.getBounds(), rect);
		// A rectangle that misses the raster loads nothing, yet pendingCache is still cleared.
		if (captured.getWidth() > 0 && captured.getHeight() > 0)
		{
			CachedArgbLoader ral = new CachedArgbLoader(rasterCache);
			PixelLoader pl = new PixelLoader(rasterImage, rect, ral, null, true);	
			try
			{
				rasterImage.loadPartialArgb32Pixels(captured, pl);
				pl.finish();
			}
			finally
			{						
				pl.close();
			}
					
		}
		pendingCache = false;		
	}

	@Override
	protected void beginExport(Image image, Stream outputStream, ImageOptionsBase optionsBase,
			PageExportState state, Rectangle rect, boolean singleFrame)
	{
		int pixelsWidth = rect.getWidth();
		int pixelsHeight = rect.getHeight();

		// A multipage image exported at full size sizes the container from one page: page 0, or
		// the single page listed in the options. For example, pages {2} takes the width and height
		// of page 2.
		if (ValueConverter.isInstance(image, IMultipageImage.class)
			&& Size.op_Equality(rect.getSize(), image.getSize()))
		{
			int pageNumber = 0;

			final MultiPageOptions pageOptions = optionsBase.getMultiPageOptions();
			if (pageOptions != null && pageOptions.getPages() != null && pageOptions.getPages().length == 1)
			{
				pageNumber = pageOptions.getPages()[0];
			}

			final Image[] pages = ((IMultipageImage)image).getPages();
			if (pages != null && pages.length > 0)
			{
				pixelsWidth = pages[pageNumber].getWidth();
				pixelsHeight = pages[pageNumber].getHeight();
			}
		}

		// In single-frame mode no container, stream or flags are set here.
		if (!singleFrame)
		{
			this.outputStream = outputStream;
			final PsdOptions options = (PsdOptions)optionsBase;
			psdImage = new ImageContainer(
                pixelsWidth,
                pixelsHeight,
                options.getPalette(),
                options.getColorMode(),
                options.getChannelBitsCount(),
                options.getChannelsCount(),
                options.getVersion(),
                options.getCompressionMethod());

			psdImage.setXmpData(options.getXmpData());
		    
			pendingCache = true;
			hasExtraChannels = 
				(options.getColorMode() == 3 && options.getChannelsCount() > 3) ||
				(options.getColorMode() == 4 && options.getChannelsCount() > 4);
		}
	}

	@Override
	protected void endExport(boolean singleFrame, PageExportState state)
	{
		// This is the same condition under which beginExport created the container and stored the
		// stream.
		if (!singleFrame)
		{
			psdImage.writeTo(this.outputStream);
			psdImage.dispose();
		}
	}

	private static PsdHeader createHeader(PsdOptions options)
	{
		PsdHeader result;
		
		// Version 1 gives a plain PsdHeader and version 2 a Psd2LoadOptions; any other value
		// throws. Depth, channel count and color mode come from the options, and the caller sets
		// width and height.
		switch (options.getPsdVersion())
		{
			case 1:
				result = new PsdHeader();
				break;
				
			case 2:
				result = new Psd2LoadOptions();
				break;
			
			default:
				throw new PsdImageException("Unknown PSD Header version");
		}
		
		result.setDepth(options.getChannelBitsCount());
		result.setChannelCount(options.getChannelsCount());
		result.setColorMode(options.getColorMode());
		return result;
	}
}
