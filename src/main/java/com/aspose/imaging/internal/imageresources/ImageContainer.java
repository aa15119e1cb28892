/*
 * Represents a layered PSD-style document as a multipage raster image whose pages are its PsdImage
 * layers, and keeps the header, color data, image resources, layer-and-mask writer and image data
 * sections as separate objects. It is built from a file, stream or raster image
 * (initializeFromSource), from a blank size (initializeNew), or from already parsed sections
 * through create, which binds the layers to this container and chooses a pixel data loader. The
 * create methods take an id from getNextLayerIndex and add the layer through appendLayer, which
 * inserts a Background layer copied from the current pixels the first time a layer is added to a
 * flat document. Most accessors synchronize on syncRoot, and edits of the layer array in crop,
 * rotate and insertLayerGroup also hold layersLock. saveData writes the sections in file order and
 * then streams composited pixels after them.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.RasterCachedMultipageImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.adjustment.BrightnessContrastLayer;
import com.aspose.imaging.internal.adjustment.ChannelMixerLayer;
import com.aspose.imaging.internal.adjustment.CurvesAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.ExposureAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.HueSaturationAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.LevelsAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.PhotoFilterLayer;
import com.aspose.imaging.internal.adjustment.PixelAdjustmentLayer;
import com.aspose.imaging.internal.blocks.FixedPoint;
import com.aspose.imaging.internal.blocks.StreamBlock;
import com.aspose.imaging.internal.blocks.TransformBlock;
import com.aspose.imaging.internal.blocks.XmpBlock;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exporters.LayerPixelLoaders;
import com.aspose.imaging.internal.exporters.VectorRasterizer;
import com.aspose.imaging.internal.helpers.Argb32PixelWriter;
import com.aspose.imaging.internal.helpers.ArgbLoaderAdapter;
import com.aspose.imaging.internal.helpers.BoundedLoaderProvider;
import com.aspose.imaging.internal.helpers.BoundedPixelLoader;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.helpers.ImageSourceHolder2;
import com.aspose.imaging.internal.helpers.IndexedPalette;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.StreamHelper;
import com.aspose.imaging.internal.imagecreators.PsdPaletteUtils;
import com.aspose.imaging.internal.layerfactory.LayerFactory;
import com.aspose.imaging.internal.layerfactory.RasterLayerFactory;
import com.aspose.imaging.internal.layerfactory.TextLayerFactory;
import com.aspose.imaging.internal.loading.PsdLoadOptionsBase;
import com.aspose.imaging.internal.opacity.OpacityCalculator;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.processing.ColorFillProcessor;
import com.aspose.imaging.internal.psd.BezierKnotTransformer;
import com.aspose.imaging.internal.psd.BlendPixelLoader;
import com.aspose.imaging.internal.psd.CompositePixelLoader;
import com.aspose.imaging.internal.psd.FlipRotateMatrix;
import com.aspose.imaging.internal.psd.ImageInfoRecord;
import com.aspose.imaging.internal.psd.LayerRecord;
import com.aspose.imaging.internal.psd.PaletteLayer;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psd.TextElement;
import com.aspose.imaging.internal.psdheader.ColorDataSection;
import com.aspose.imaging.internal.psdheader.ImageDataSection;
import com.aspose.imaging.internal.psdheader.ImageResourcesSection;
import com.aspose.imaging.internal.psdheader.LayerAndMaskWriter;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.psdresources.BlendModeResource;
import com.aspose.imaging.internal.psdresources.LayerIdResource;
import com.aspose.imaging.internal.psdresources.LayerNameResource;
import com.aspose.imaging.internal.psdresources.TextEngineDataBlock;
import com.aspose.imaging.internal.psdresources.VectorPathResource;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.xmp.XmpPacketWrapper;

import java.io.InputStream;

/**
 * Pages, the default page, the self image and the bounded loaders are all answered from the layer
 * array, so a container without layers behaves as a single flat raster.
 */
public final class ImageContainer extends RasterCachedMultipageImage  implements BoundedLoaderProvider
	{
		/**
		 * Default padding passed by every short constructor; it is stored in padding and handed to
		 * the resource and layer writers when saving.
		 */
		public static final int DEFAULT_ALIGNMENT = 6;

		public static final String DEFAULT_ENCODING = "Windows-1251";

		private PsdHeader header;
		private ColorDataSection colorData;
		private ImageResourcesSection imageResources;
		private LayerAndMaskWriter layerAndMaskInfo;
		private ImageDataSection imageData;
		/**
		 * Alignment value passed to the image resources and layer-and-mask writers in saveData and
		 * to the palette resource builder; the constructors set it from their padding argument.
		 */
		private int padding;
		/**
		 * Compact flag of the palette last applied by updatePalette; saveData compares it with the
		 * current palette to decide whether the palette sections must be rebuilt.
		 */
		private boolean compactPalette;
		/**
		 * Currently selected layer; it stays null until it is set or until getActiveLayer lazily
		 * falls back to the first layer.
		 */
		private PsdImage activeLayer;
		/**
		 * Composite and channel sources are passed to imageData.createImage when a stream-backed
		 * loader is built; the parsing constructor fills them from resource blocks that match the
		 * header's color mode.
		 */
		private StreamSource compositeSource;
		private StreamSource channelSource;
		/**
		 * Set only by the grayscale branch of the parsing constructor or through setLayerSource.
		 */
		private StreamSource layerSource;

		/**
		 * Fallback monitor that getLockObject returns while no data stream container exists.
		 */
		private final Object lock = new Object();
		/**
		 * Guards edits of the layer array in insertLayerGroup, crop, rotate and hasAtMostOneLayer.
		 */
		public final Object layersLock = new Object();
		/**
		 * Copied from the skip-metadata setting of PSD load options; when true, the stream-backed
		 * loader is kept and createDataBuffer skips vector rasterization.
		 */
		private boolean preserveLayers;

		/**
		 * Uses the defaults shared by every short constructor: mode 3, depth 8, four channels,
		 * DEFAULT_ALIGNMENT padding and compression 0.
		 */
		public ImageContainer(String filePath)
		{
			this(filePath, (short)3, (short)8, (short)4, DEFAULT_ALIGNMENT, (short)0);
		}
		
		public ImageContainer(String filePath, short colorMode, short depth, short channelCount, int padding, short compressionMethod)
		{
			// The holder wraps the file and supplies the raster whose size and palette seed the
			// new sections; initializeFromSource disposes it if setup throws.
			initializeFromSource(new ImageSourceHolder2(filePath), colorMode, depth, channelCount, padding, compressionMethod);
		}

		public ImageContainer(InputStream stream)
		{
			// Wraps the Java stream and continues through the package-private Stream constructor
			// with the same defaults.
			this(Stream.fromJava(stream));
		}
		
		ImageContainer(Stream stream)
		{
			this(stream, (short)3, (short)8, (short)4, DEFAULT_ALIGNMENT, (short)0);
		}
		
		public ImageContainer(InputStream stream, short colorMode, short depth, short channelCount, int padding, short compressionMethod)
		{
		    this(Stream.fromJava(stream), colorMode, depth, channelCount, padding, compressionMethod);
		}
		
		ImageContainer(Stream stream, short colorMode, short depth, short channelCount, int padding, short compressionMethod)
		{
			initializeFromSource(new ImageSourceHolder2(stream), colorMode, depth, channelCount, padding, compressionMethod);
		}

		
		public ImageContainer(RasterImage rasterImage)
		{
			this(rasterImage, (short)3, (short)8, (short)4, DEFAULT_ALIGNMENT, (short)0);
		}

		public ImageContainer(RasterImage rasterImage, short colorMode, short depth, short channelCount, int padding, short compressionMethod)
		{
			initializeFromSource(new ImageSourceHolder2(rasterImage), colorMode, depth, channelCount, padding, compressionMethod);
		}

		/**
		 * Blank document with a null palette, which the initializer accepts only because the
		 * default mode is neither 2 nor 8.
		 */
		public ImageContainer(int width, int height)
		{
			this(width, height, null, (short)3, (short)8, (short)4, DEFAULT_ALIGNMENT, (short)0);
		}

		public ImageContainer(int width, int height, IColorPalette palette, short colorMode, short depth, short channelCount, int padding, short compressionMethod)
		{
			initializeNew(width, height, palette, colorMode, depth, channelCount, padding, compressionMethod);
		}

		private ImageContainer(PsdHeader psdHeader, ColorDataSection colorData, ImageResourcesSection imageResources, LayerAndMaskWriter layerAndMaskInfo, ImageDataSection imageData, IColorPalette palette, int padding, LoadOptions loadOptions, boolean useStreamLoader)
		{
			super(palette);
			// Every section is mandatory: a null argument fails before any field is assigned or
			// any layer is touched.
			if (psdHeader == null)
			{
				throw new ArgumentNullException("psdHeader");
			}
			if (colorData == null)
			{
				throw new ArgumentNullException("colorData");
			}
			if (imageResources == null)
			{
				throw new ArgumentNullException("imageResources");
			}
			if (layerAndMaskInfo == null)
			{
				throw new ArgumentNullException("layerAndMaskInfo");
			}
			if (imageData == null)
			{
				throw new ArgumentNullException("imageData");
			}
			this.header = psdHeader;
			this.colorData = colorData;
			this.imageResources = imageResources;
			this.layerAndMaskInfo = layerAndMaskInfo;
			// The load options reach the layer writer before its layers are queried below.
			this.layerAndMaskInfo.setLoadOptions(loadOptions);
			this.imageData = imageData;
			this.padding = padding;
			// Pixels are read through a rotate-flip processor bound to this container, and raw
			// data reading is switched off.
			this.setPixelLoader(new RotateFlipProcessor(this));
			this.setUseRawData(false);

			// Each parsed layer is bound to this container before the first one becomes active,
			// because setActiveLayer rejects a layer whose container is another image.
			PsdImage[] layers = layerAndMaskInfo.getLayers();
			if (layers.length > 0)
			{
				for(PsdImage psdImage : layers)
				{
					psdImage.setContainer(this);	
				}
				this.setActiveLayer(layers[0]);
			}

			if (this.imageResources != null && this.imageResources.getResources() != null)
			{
				// Each stream resource is checked with the detector for the header's color mode;
				// on a match the stream becomes one source and a built-in profile the other. Later
				// matching blocks overwrite earlier ones, and the last XMP block becomes xmpData.
				for(ResourceBlock res : this.imageResources.getResources())
				{
					StreamBlock streamBlock = (StreamBlock)((res instanceof StreamBlock) ? res : null);
					if (streamBlock != null)
					{
						MemoryStream stream = streamBlock.getStream();
						short colorMode = psdHeader.getColorMode();
						// 4: CMYK, 3: RGB, 1: grayscale
						if (colorMode == 4 && StreamHelper.detectFormatA(stream))
						{
							channelSource = new StreamSource(stream);
							compositeSource = IccProfiles.getSrgbProfile();
						}
						else if (colorMode == 3 && StreamHelper.detectFormatB(stream))
						{
							// For mode 3 the roles swap: the embedded stream is the composite
							// source and the other profile fills the channel source.
							compositeSource = new StreamSource(stream);
							channelSource = IccProfiles.getRswopProfile();
						}
						else if (colorMode == 1 && StreamHelper.detectFormatC(stream))
						{
							layerSource = new StreamSource(stream);
							compositeSource = IccProfiles.getSrgbProfile();
						}
					}
					else
					{
						XmpBlock xmpBlock = (XmpBlock)((res instanceof XmpBlock) ? res : null);
						if (xmpBlock != null)
						{
							xmpData = xmpBlock.getPacket();
						}
					}
				}
			}

			// The stream loader is built before the loader choice so both branches can test
			// whether the image data section supplies pixels at all; when it returns null, no data
			// loader is installed.
			final StreamBackedPixelLoader dataLoader =
				this.imageData.createImage(channelSource, compositeSource, loadOptions);
				
            this.preserveLayers = false;
            // Only PSD-specific load options can turn preserveLayers on; any other options object,
            // or null, leaves it false.
            if (loadOptions != null && ValueConverter.isInstance2(loadOptions, PsdLoadOptionsBase.class))
			{
				this.preserveLayers = ((PsdLoadOptionsBase) loadOptions).isSkipMetadata();
			}
            // Streaming or preserved layers read pixels straight from the image data, while the
            // default path installs a loader that composites this container's layers.
            if (useStreamLoader || this.preserveLayers)
			{
				if (dataLoader != null)
				{
					this.setDataLoader(dataLoader);
				}
			}
			else if (dataLoader != null)
			{
				this.setDataLoader(new LayerPixelLoaders.RasterImageLoader(this));
			}
		}

		@Override
		public XmpPacketWrapper getXmpData()	
		{
			synchronized (syncRoot)
			{
				return xmpData;
			}
		}
	
		@Override
		public void setXmpData(XmpPacketWrapper value)	
		{
			synchronized (syncRoot)
			{
				xmpData = value;
			}
		}

		@Override
		public long getFileFormat()
		{
			return 0x0000000000000040L;
		}

		/**
		 * With layers, the answer comes only from them: true when any layer has alpha. Without
		 * layers, it looks for channels beyond the mode's base count, e.g. mode 3 with 4 channels
		 * gives true, mode 1 with 1 channel gives false, and other modes give false.
		 */
		@Override
		public boolean hasAlpha()
		{
			PsdImage[] layers = this.getLayers();
			if (layers != null && layers.length > 0)
			{
				for(PsdImage image : layers)
				{
					if (image.hasAlpha())
					{
						return true;
					}
				}
				return false;
			}
			short colorMode = header.getColorMode();
			short channelCount = header.getChannelCount();
			if (colorMode == 3 && channelCount > 3)
			{
				return true;
			}
			if (colorMode == 4 && channelCount > 4)
			{
				return true;
			}
			return colorMode == 1 && channelCount > 1;
		}

		/**
		 * Gets the vertical resolution, in dots per inch, of this image.
		 * 
		 * @return A value that specifies the number of dots per inch along the
		 *         y-direction.
		 */
		@Override
		public double getVerticalResolution()
		{
			synchronized (syncRoot)
			{
				// Reads the first TransformBlock among the image resources; without one, 72 dpi is
				// reported.
				TransformBlock tb = getResolutionInfo();
				return tb != null ? tb.getScaleY().toDouble() : 72.0;
			}
		}

		/**
		 * Sets the vertical resolution, in dots per inch, of this image.
		 * 
		 * @param value
		 *            A value that specifies the number of dots per inch along
		 *            the y-direction.
		 */
		@Override
		public void setVerticalResolution(double value)
		{
			synchronized (syncRoot)
			{
				TransformBlock trb = getResolutionInfo();
				// The setters cannot create the block, so a document without it rejects resolution
				// changes instead of falling back to 72.
				if (trb == null)
				{
					throw new PsdImageException("ResolutionInfo resource not found and can not set proper resolution");
				}
				trb.setScaleY(new FixedPoint(value));
			}
		}

		/**
		 * Gets the horizontal resolution, in dots per inch, of this image.
		 * 
		 * @return A value that specifies the number of dots per inch along the
		 *         x-direction.
		 */
		@Override
		public double getHorizontalResolution()
		{
			synchronized (syncRoot)
			{
				// Same lookup as the vertical getter, using the X scale.
				TransformBlock tb = getResolutionInfo();
				return tb != null ? tb.getScaleX().toDouble() : 72.0;
			}
		}

		/**
		 * Sets the horizontal resolution, in dots per inch, of this image.
		 * 
		 * @param value
		 *            A value that specifies the number of dots per inch along
		 *            the x-direction.
		 */
		@Override
		public void setHorizontalResolution(double value)
		{
			synchronized (syncRoot)
			{
				TransformBlock trb = getResolutionInfo();
				if (trb == null)
				{
					throw new PsdImageException("ResolutionInfo resource not found and can not set proper resolution");
				}
				trb.setScaleX(new FixedPoint(value));
			}
		}

		/**
		 * The source accessors only swap references; a data loader already built from the old
		 * sources is not rebuilt.
		 */
		public StreamSource getCompositeSource()
		{
			synchronized (syncRoot)
			{
				return this.compositeSource;
			}
		}
	
		public void setCompositeSource(StreamSource value)	
		{
			synchronized (syncRoot)
			{
				compositeSource = value;
			}
		}

		public StreamSource getChannelSource()
		{
			synchronized (syncRoot)
			{
				return this.channelSource;
			}
		}
	
		public void setChannelSource(StreamSource value)
		{
			synchronized (syncRoot)
			{
				channelSource = value;
			}
		}

		public StreamSource getLayerSource()
		{
			synchronized (syncRoot)
			{
				return this.layerSource;
			}
		}
	
		public void setLayerSource(StreamSource value)
		{
			synchronized (syncRoot)
			{
				layerSource = value;
			}
		}

		/**
		 * Gets the color mode.
		 * 
		 * @return The color mode
		 */
		public short getColorMode()
		{
			synchronized (syncRoot)
			{
				return header.getColorMode();
			}
		}
	
		/**
		 * Changes color mode of image.
		 * 
		 * @param value
		 *            The color mode
		 */
		public void setColorMode(short value)
		{
			synchronized (syncRoot)
			{
				header.setColorMode(value);
				// After the header changes, every PixelAdjustmentLayer is removed, and if any was
				// removed the remaining layers are reinstalled with a fresh loader.
				removeAdjustmentLayers();
			}
		}

		public short getCompressionMethod()
		{
			synchronized (syncRoot)
			{
				return this.imageData.getCompressionMethod();
			}
		}

		public int getChannelCount()
		{
			synchronized (syncRoot)
			{
				return header.getChannelCount();
			}
		}


		public int getBitDepth()
		{
			synchronized (syncRoot)
			{
				return header.getDepth();
			}
		}

		/**
		 * Gets image resource blocks.
		 * 
		 * @return The resources
		 */
		public ResourceBlock[] getResources()
		{
			synchronized (syncRoot)
			{
				return this.imageResources.getResources();
			}
		}

		/**
		 * Replaces the resources data with given resources
		 * 
		 * @param resources
		 *            The new resource data.
		 */
		public void setResources(ResourceBlock[] resources)
		{
			synchronized (syncRoot)
			{
				this.imageResources.setResources(resources);
			}
		}

		public int getPadding()
		{
			synchronized (syncRoot)
			{
				return this.padding;
			}
		}
		
		public void setPadding(int value)
		{
			synchronized (syncRoot)
			{
				this.padding = value;
			}
		}

		/**
		 * Width and height come straight from the header without locking; setDimensions, and
		 * through it crop and updateDimensions, change them there.
		 */
		@Override
		public int getWidth()
		{
			return header.getWidth();
		}

		@Override
		public int getHeight()
		{
			return header.getHeight();
		}

		@Override
		public int getBitsPerPixel()
		{
			// Channels times depth, capped at 32: e.g. 4 channels of 8 bits give 32, and 4
			// channels of 16 bits give 64, reported as 32.
			synchronized (syncRoot)
			{
				final PsdHeader header = this.header;
				return MathUtils.min(header.getChannelCount() * header.getDepth(), 32);
			}
		}

		@Override
		public int getPageCount()
		{
			// One page per layer; no layers gives 0.
			final PsdImage[] layers = getLayerArray();
			return layers == null ? 0 : layers.length;
		}

		@Override
        public Image[] getPages()
		{
		    return getLayerArray();
		}
		
		@Override
		@Deprecated
		public Image getDefaultPage()
		{
		    // The active layer when layers exist, otherwise the container itself.
		    return getPageCount() > 0 ? getActiveLayer() : this;
		}

		public PsdImage[] getLayers()
		{
			// Returns an empty array once layerAndMaskInfo is null, as after
			// releaseManagedResources.
			return (layerAndMaskInfo != null) ? layerAndMaskInfo.getLayers() : new PsdImage[0];
		}

		public void setLayers(PsdImage[] value)
		{
			if (layerAndMaskInfo != null)
			{
				layerAndMaskInfo.setLayers(value);
			}
			// Clearing the layers with null rebuilds the data loader from the image data section
			// with no load options; the imageData check lets releaseManagedResources skip this
			// after it has dropped that section.
			if (value == null && imageData != null)
			{
				setDataLoader(imageData.createImage(channelSource, compositeSource, null));
			}
		}

		public PsdImage[] getLayerArray()
		{
			synchronized (syncRoot)
			{
				return getLayers();
			}
		}
		
		public void replaceLayers(PsdImage[] layers)
		{
			synchronized (syncRoot)
			{
				setLayers(layers);

				// Non-empty layers keep the current size but force a new RasterImageLoader through
				// setDimensions, so pixels are composited from the new layers; a null or empty
				// array skips that step.
				if (layers != null && layers.length > 0)
				{
					setDimensions(getWidth(), getHeight(), true);
				}
			}
		}
		
		public com.aspose.imaging.internal.psd.ResourceBlock[] getLayerInfo()
		{
			synchronized (syncRoot)
			{
				// These are the layer writer's global resource blocks, a different ResourceBlock
				// type from the image resources returned by getResources.
				return layerAndMaskInfo.getResources();
			}
		}
	
		public void setLayerInfo(com.aspose.imaging.internal.psd.ResourceBlock[] value)
		{
			synchronized (syncRoot)
			{
				layerAndMaskInfo.setResources(value);
			}
		}

		public ImageInfoRecord getGlobalMask()
		{
			synchronized (syncRoot)
			{
				return this.layerAndMaskInfo.getLayerMaskInfo();
			}
		}

		public boolean hasTransparencyMask()
		{
			synchronized (syncRoot)
			{
				// Backed by the writer's first-alpha-transparent flag; hasTransparentColor reports
				// the same value.
				return layerAndMaskInfo.isFirstAlphaTransparent();
			}
		}

		public void setTransparencyMask(boolean value)
		{
			synchronized (syncRoot)
			{
				layerAndMaskInfo.setFirstAlphaTransparent(value);
			}
		}

		@Override
		public boolean hasTransparentColor()
		{
			return hasTransparencyMask();
		}

		public PsdImage getActiveLayer()
		{
			synchronized (syncRoot)
			{
				// Disposal is checked first; then the first layer is picked lazily when none is
				// set, and the call fails when there are no layers at all.
				verifyNotDisposed();
				if (this.activeLayer == null)
				{
					PsdImage[] layers = layerAndMaskInfo.getLayers();
					if (layers.length > 0)
					{
						this.activeLayer = layers[0];
					}
					else
					{
						throw new PsdImageException("There is no active layer and no layers in image. Please note: indexed and duatone psd images do not contain layers at all.");
					}
				}
				return this.activeLayer;
			}
		}
	
		public void setActiveLayer(PsdImage value)
		{
			synchronized (syncRoot)
			{
				verifyNotDisposed();
				// Null clears the selection; otherwise a layer is accepted only when its container
				// is this instance.
				if (value != null && value.getContainer() != this)
				{
					throw new PsdImageException("The active layer cannot be set as it belongs to another image.");
				}
				this.activeLayer = value;
			}
		}

		/**
		 * Determines whether this PSD image has at most one layer.
		 * 
		 * @return {@code true} if the PSD has at most one layer; otherwise, {@code false}.
		 */
		public boolean hasAtMostOneLayer()
		{
			synchronized (syncRoot)
			{
				synchronized (layersLock)
				{
					PsdImage[] layers = getLayers();
					if (layers != null)
					{
						// A null layer array counts as false, while an empty array counts as true.
						return layers.length == 1 || layers.length == 0;
					}
					else
					{
						return false;
					}
				}
			}
		}
		
		/**
		 * Calculates the opacity of the current image
		 * 
		 * @return The opacity of this image
		 */
		@Override
		public float getImageOpacity()
		{
			// The full bounds are passed through RectangleProcessor into the calculator, which
			// then reports the accumulated opacity.
			OpacityCalculator opacityCalculator = new OpacityCalculator(this);
			RectangleProcessor.process(getBounds(), opacityCalculator);
			return opacityCalculator.getOpacity();
		}

		@Override
		public boolean isDirty()
		{
			// Dirty state comes only from the layers, so a document whose layer array is null or
			// empty reports false.
			PsdImage[] layers = getLayerArray();
			if (layers == null)
			{
				return false;
			}
			for(PsdImage layer : layers)
			{
				if(layer.isDirty())
				{
					return true;
				}
			}
			return false;
		}
		
		public LayerAndMaskWriter getLayerAndMaskInfo()
		{
			synchronized (syncRoot)
			{
				return this.layerAndMaskInfo;
			}
		}

		/**
		 * Unsynchronized; setHeader swaps the header without validating it or refreshing the
		 * loader.
		 */
		public PsdHeader getHeader()
		{
			return header;
		}
	
		public void setHeader(PsdHeader value)
		{
			header = value;
		}
	
		/**
		 * Once a data stream container exists its monitor is used, otherwise the private lock;
		 * saveData and both initializers synchronize on this object.
		 */
		public Object getLockObject() { return this.getDataStreamContainer() != null ? getDataStreamContainer().getSyncRoot() : this.lock; }

        @Override
        public BoundedPixelLoader[] getLoaders()
        {
            // Layers double as bounded pixel loaders, so the provider's loaders are the current
            // layer array.
            return getLayerArray();
        }

        @Override
        public PixelDataFormat getRawDataFormat()
        {
            return header.createPixelDataFormat();
        }		 

		public final void addLayer(PsdImage image)
		{
			// Goes through appendLayer, so adding to a flat document first inserts a Background
			// layer; unlike the create methods, no id is assigned here.
			appendLayer(image);
		}

		public final PsdImage attachLayer(PsdImage psdImage, PsdImage parentLayer)
		{
			// Only blends psdImage into parentLayer; the container's layer array is not changed,
			// and psdImage itself is returned.
			parentLayer.blendWith(psdImage);
			return psdImage;
		}

		public final void flattenLayers()
		{
			final Rectangle destRectangle = getBounds();              
			
			// The new background takes the current maximum layer id, is bound to this container,
			// sized to the canvas and filled white, so transparent areas of the composite end up
			// white.
			final PsdImage backgroundLayer = createBackgroundLayer(getMaxLayerId());
            backgroundLayer.setContainer(this);			
            backgroundLayer.resizeTo(destRectangle);

            RectangleProcessor.process(backgroundLayer.getBounds(), new ColorFillProcessor(backgroundLayer, Color.getWhite().toArgb()));
			
			// 1852797549L is the 'norm' blend mode key
			IPartialArgb32PixelLoader[] loaders = new IPartialArgb32PixelLoader[]{
					new BlendPixelLoader(this, destRectangle, 1852797549L, (byte)255),
					new Argb32PixelWriter(backgroundLayer)
			};
			// Each region is blended from this container's layers at full opacity and written into
			// the background, so the composite is captured before the old layers are disposed.
			final CompositePixelLoader compositeLoader = new CompositePixelLoader(loaders);
									
			RectangleProcessor.process(destRectangle, new ArgbLoaderAdapter(backgroundLayer, compositeLoader));
			// Iterates a copy of the layer array because the old layers are disposed and then
			// replaced; disposal must follow compositing, which still reads them.
			for (PsdImage item : new List<PsdImage>(getLayerArray()))
			{
				item.dispose();
			}
			// replaceLayers keeps the canvas size and installs a fresh compositing loader for the
			// single remaining layer.
			replaceLayers(new PsdImage[] { backgroundLayer });
			backgroundLayer.setDefaultIndex(2);
		}

		public final PsdImage createLayer()
		{
			// The id also names the layer: with a maximum existing id of 3 the new layer gets id 4
			// and the name "Layer 4", sized to the full canvas.
			final int id = getNextLayerIndex();
			final PsdImage psdImage = this.createLayer(id, StringUtils2.concat(new String[]{"Layer ", IntFormatter.format(id)}), this.getWidth(), this.getHeight());
			appendLayer(psdImage);
			return psdImage;
		}

		public final TextElement createTextLayer(String text, Rectangle rectangle)
		{
			// The text is drawn only after the layer has been appended and bound to this
			// container.
			final TextElement psdImage = TextLayerFactory.createTextLayer(getNextLayerIndex(), this.layerAndMaskInfo, text, rectangle);
			appendLayer(psdImage);
			psdImage.drawText(text);
			return psdImage;
		}

		public final CurvesAdjustmentLayer createAdjustmentLayer()
		{
			// Each factory wrapper below takes the next id, builds the layer from the header
			// through LayerFactory and appends it on top; the returned type is whatever that
			// factory method yields.
			final int id = getNextLayerIndex();
			final CurvesAdjustmentLayer layer = LayerFactory.createShapeLayer(this.header, id);
			appendLayer(layer);
			return layer;
		}

		public final ExposureAdjustmentLayer createSolidColorLayer()
		{
			// The overloads fill missing values with 0, 0 and 1 before reaching the three-argument
			// form.
			return createSolidColorLayer(0, 0, 1);
		}

		public final ExposureAdjustmentLayer createSolidColorLayer(float value1)
		{
			return createSolidColorLayer(value1, 0, 1);
		}

		public final ExposureAdjustmentLayer createSolidColorLayer(float value1, float value2)
		{
			return createSolidColorLayer(value1, value2, 1);
		}

		public final ExposureAdjustmentLayer createSolidColorLayer(float value1, float value2, float value3)
		{
			final int id = getNextLayerIndex();
			final ExposureAdjustmentLayer layer = LayerFactory.createColorBalanceLayer(this.header, id, value1, value2, value3);
			appendLayer(layer);
			return layer;
		}

		public final HueSaturationAdjustmentLayer createLevelsLayer()
		{
			final int id = getNextLayerIndex();
			final HueSaturationAdjustmentLayer layer = LayerFactory.createColorLookupLayer(this.header, id);
			appendLayer(layer);
			return layer;
		}

		public final LevelsAdjustmentLayer createInvertLayer()
		{
			final int id = getNextLayerIndex();
			final LevelsAdjustmentLayer layer = LayerFactory.createPosterizeLayer(this.header, id);
			appendLayer(layer);
			return layer;
		}

		public final PhotoFilterLayer createColorFillLayer(Color value)
		{
			final int id = getNextLayerIndex();
			final PhotoFilterLayer layer = LayerFactory.createSolidColorLayer(this.header, id);
			// Stores a clone of the color on the layer before appending it.
			layer.setColor(value.Clone());
			appendLayer(layer);
			return layer;
		}

		public final ExposureAdjustmentLayer createGradientLayer()
		{
			// Same defaults, 0, 0 and 1, as the solid-color overloads.
			return createGradientLayer(0, 0, 1);
		}

		public final ExposureAdjustmentLayer createGradientLayer(float value1)
		{
			return createGradientLayer(value1, 0, 1);
		}

		public final ExposureAdjustmentLayer createGradientLayer(float value1, float value2)
		{
			return createGradientLayer(value1, value2, 1);
		}

		public final ExposureAdjustmentLayer createGradientLayer(float value1, float value2, float value3)
		{
			final int id = getNextLayerIndex();
			final ExposureAdjustmentLayer layer = LayerFactory.createColorBalanceLayer(this.header, id, value1, value2, value3);
			appendLayer(layer);
			return layer;
		}

		public final ChannelMixerLayer createThresholdLayer()
		{
			final int id = getNextLayerIndex();
			final ChannelMixerLayer layer = LayerFactory.createChannelMixerLayer(this.header, id);
			appendLayer(layer);
			return layer;
		}

		public final BrightnessContrastLayer createPatternLayer(int width, int height)
		{
			final int id = getNextLayerIndex();
			// Unlike the other factory wrappers, the layer size comes from the arguments rather
			// than from the canvas.
			BrightnessContrastLayer layer = LayerFactory.createImageLayer(this.header, id, width, height);
			appendLayer(layer);
			return layer;
		}
		
		public PaletteLayer insertLayerGroup(String groupName, int index, boolean open)
		{
		    PaletteLayer groupEnd = null;
		    PaletteLayer groupStart = null;
		    PsdImage[] layers = this.getLayers();
		    // The index must name an existing layer, so a document with no layers always fails;
		    // with 3 layers, for example, valid indexes are 0 to 2.
		    if (index < 0 || layers == null || index > layers.length - 1)
		    {
		        throw new PsdImageException("Index must be in bounds of Layers count");
		    }
            // Stays true until the new layers are installed; the finally block closes the markers
            // only on that failure path, since after success they belong to the layer array.
            boolean resultIsSuccess = true;
            groupEnd = PaletteLayer.fromSource(this);
		    try
		    {
	            // The end marker gets a name resource and a blend-mode resource with blend value
	            // 3, and its raw name is set to the same marker text.
	            groupEnd.setResources(new com.aspose.imaging.internal.psd.ResourceBlock[2]);
	            LayerNameResource lnr;
	            String endMarker = "</Layer group>";
	            lnr = new LayerNameResource();
	            lnr.setName(endMarker);
	            BlendModeResource endType = new BlendModeResource();
	            endType.setBlendValue(3);
	            endType.setExtraValue(0);

	            groupEnd.swapResolutions()[0] = lnr;
	            groupEnd.swapResolutions()[1] = endType;
	            groupEnd.setNameRaw(endMarker);
	            groupEnd.setFlags((byte) 24);
	            groupStart = PaletteLayer.fromSource(this);
	            groupStart.setResources(new com.aspose.imaging.internal.psd.ResourceBlock[2]);	  
	            lnr = new LayerNameResource();
	            lnr.setName(groupName);
	            BlendModeResource startType = new BlendModeResource();
	            // The start marker stores the caller's name, with blend value 1 for an open group
	            // or 2 for a closed one.
	            startType.setBlendValue(open ? 1 : 2);
	            startType.setExtraValue(0);
	            groupStart.swapResolutions()[0] = lnr;
	            groupStart.swapResolutions()[1] = startType;
	            groupStart.setNameRaw(groupName);
	            groupStart.setFlags((byte) 24);
	            synchronized (layersLock)
	            {
	                PsdImage[] imageLayers = this.getLayers();
	                if (imageLayers == null)
	                {
	                    throw new ArgumentNullException("imageLayers");
	                }
	                // Builds an array two slots longer: the layers before index, then the end
	                // marker at index and the start marker at index+1, then the rest shifted by
	                // two; inserting at 1 into [A, B, C] gives [A, end, start, B, C].
	                PsdImage[] newImageLayers = new PsdImage[imageLayers.length + 2];
	                
	                System.arraycopy(imageLayers, 0, newImageLayers, 0, index);
	                newImageLayers[index] = groupEnd;
	                newImageLayers[index + 1] = groupStart;
	                groupEnd.setOpacity((byte) 0xFF);
	                groupStart.setOpacity((byte) 0xFF);
	                if (imageLayers.length - index >= 0)
	                {
	                    System.arraycopy(imageLayers, index, newImageLayers, index + 2, imageLayers.length - index);
	                }
	                this.setLayers(newImageLayers);
                    resultIsSuccess = false;
	            }
	        }
	        finally
	        {
	            if (resultIsSuccess)
	            {
	                groupEnd.close();
	                if (groupStart != null)
	                    groupStart.close();
	            }
	        }			
			// Returns the end marker, not the start marker that carries the group name.
			return groupEnd;
		}

		 		
		/**
		 * Resize width of the image proportionally.
		 */
		@Override
		public void resizeWidthProportionally(int width, int height)
		{
			super.resizeWidthProportionally(width, height);
		}

		/**
		 * Resize height of the image proportionally.
		 */
		@Override
		public void resizeHeightProportionally(int height, int height2)
		{
			super.resizeHeightProportionally(height, height2);
		}

		@Override
        public void filter(Rectangle rectangle, FilterOptionsBase filterOptions)
        {
			// The base filter works on a clone, leaving the caller's rectangle untouched by it.
			super.filter(rectangle.Clone(), filterOptions);
        }	
		
		/**
		 * Returns image that stores values for current image
		 * 
		 * @return The first layer, or this image when there are no layers
		 */
		@Override
		public Image getSelfImage()
		{
			final PsdImage[] layers = this.getLayerArray();
			if (layers != null && layers.length > 0)
			{
				return layers[0];
			}
			return this;
		}
		
		public final void removeTextEngineDataBlocks()
		{
			if (this.getLayerInfo() != null)
			{
				// Only the last TextEngineDataBlock found is removed: [A, T, B, T] becomes [A, T,
				// B]; with none, the layer info is left as it is.
				int textEngineDataOffset = -1; 
				for (int i = 0; i < this.getLayerInfo().length; i++)
				{
					if (ValueConverter.isInstance2(this.getLayerInfo()[i], TextEngineDataBlock.class))
					{
						textEngineDataOffset = i;
					}
				}
				if (textEngineDataOffset != -1)
				{
					com.aspose.imaging.internal.psd.ResourceBlock[] imageResources = new com.aspose.imaging.internal.psd.ResourceBlock[this.getLayerInfo().length - 1];
					
					int startIndex = 0;
					for(int i = 0; i < this.getLayerInfo().length; i++)
					{
						if(i != textEngineDataOffset)
						{
							imageResources[startIndex++] = this.getLayerInfo()[i];
						}
					}
					this.setLayerInfo(imageResources);
				}
			}			
		}

		public static ImageContainer create(PsdHeader psdHeader, ColorDataSection colorData, ImageResourcesSection imageResources, LayerAndMaskWriter layerAndMaskInfo, ImageDataSection imageData, IColorPalette palette, int padding, LoadOptions loadOptions, boolean useStreamLoader)
		{
			// Public factory over the private section-based constructor; every section argument
			// must be non-null.
			return new ImageContainer(psdHeader, colorData, imageResources, layerAndMaskInfo, imageData, palette, padding, loadOptions, useStreamLoader);
		}



		@Override
		protected void releaseManagedResources()
		{
			// Layers are disposed before the sections are dropped.
			if (this.getLayers() != null)
			{
				for(PsdImage psdImage : this.getLayers())
				{
					psdImage.dispose();
				}
			}
			// imageData is nulled before setLayers(null) so that call does not rebuild a data
			// loader while the container is being released.
			this.imageData = null;
			this.setLayers((PsdImage[])null);
			colorData = null;
			header = null;
			imageResources = null;
			layerAndMaskInfo = null;
			clearCachedData();
			
			super.releaseManagedResources();
		}

		@Override
		protected void saveData(Stream destStream)
		{
			synchronized (getLockObject())
			{
				// Update XMP XML data
				updateMetadata();
				// The stream container wraps the destination for the whole save and is closed in
				// the finally block even when writing fails.
				final StreamContainer streamContainer = new StreamContainer(destStream);
				try
				{
					synchronized (streamContainer.getSyncRoot())
					{
						// Update palette data
						final IColorPalette palette = this.getPalette();
						// The palette sections are rebuilt only when the current palette's compact
						// flag differs from the one last applied.
						if (palette != null && this.compactPalette != palette.isCompactPalette())
						{
							updatePalette(palette);
						}
	
						// Update XMP Data
						if (xmpData != null)
						{
							// The XMP packet goes into a fresh block that replaces every resource
							// with the same id and is placed at the end of the list.
							final XmpBlock xmpBlock = new XmpBlock();
							xmpBlock.setPacket(xmpData);
	
							// Replace current XMP block with new one
							this.setResources(ImageContainer.replaceResource(this.getResources(), xmpBlock, true));
						}
	
						// Sections are written in file order; the pixel saver then starts at the
						// stream position reached after the image data section header.
						header.write(streamContainer);
						colorData.write(streamContainer);
						imageResources.write(streamContainer, padding);
						layerAndMaskInfo.write(streamContainer, padding, header.getDepth(), palette, this.header, -1);
						imageData.write(streamContainer);
	
						final PartialPixelLoader imageDataSaver = ImageDataSaverFactory.createSaver(
								new PixelFormatSpec(header.getColorMode(), imageData.getCompressionMethod(),
										header.getDepth()),
								streamContainer,
								streamContainer.getPosition(),
								header, this.getPalette());
						try
						{
							final LayerPixelLoaders.LayerPixelLoader imagePixelLoader = new LayerPixelLoaders.LayerPixelLoader(
									this,
									imageDataSaver);
							// Composites the whole canvas through the layer pixel loader, which
							// feeds each region to the saver; the stream is then trimmed to the
							// saver's length.
							loadPartialArgb32Pixels(getBounds(), imagePixelLoader);
							streamContainer.setLength(imageDataSaver.getLength());
						}
						finally
						{
							// The saver is disposed even if compositing or writing throws.
							if (imageDataSaver != null)
							{
								imageDataSaver.dispose();
							}
						}
					}
				}
				finally
				{
					streamContainer.close();
				}
			}
			
		
		}
		
		@Override
        protected void updateDimensions(int newWidth, int newHeight)
        {
            // Only the header size changes here; no new loader is installed, unlike crop and
            // replaceLayers.
            this.setDimensions(newWidth, newHeight, false);
        }
		

		@Override
		protected void onPaletteChanged(IColorPalette oldPalette, IColorPalette newPalette)
		{
			// Palette resources and color data are rebuilt before the base class is notified.
			updatePalette(newPalette);
			super.onPaletteChanged(oldPalette, newPalette);
		}

		@Override		
		protected boolean doUseRecursion(int recursionDepth)
		{
			// Always reports false to the base class.
			return false;
			
		}

		@Override
		protected boolean canDoAdjustments()
		{
            // Allowed for modes 2 and 8 whatever the layers are, and otherwise only when there are
            // no layers.
            PsdImage[] imageLayers = getLayers();
			// 2: indexed, 8: duotone
			return header.getColorMode() == 2 || header.getColorMode() == 8 || imageLayers == null|| imageLayers.length == 0;
		}		 
		
		public static ResourceBlock[] replaceResource(
				ResourceBlock[] resources,
				ResourceBlock resource,
				boolean removeSameId)
		{
			// Resource blocks sharing the new block's id are dropped when removeSameId is set, and
			// the new block is appended last: ids 10, 20, 30 with a new 20 give 10, 30, new.
			// Without removeSameId, every old block is kept.
			if (resources == null)
			{
				throw new ArgumentNullException("resources");
			}

			List<ResourceBlock> list =
				new List<ResourceBlock>();

			// A null resource yields an empty array, since the copying loop runs only when a
			// replacement is given.
			if (resource != null)
			{
				for(ResourceBlock r : resources)
				{
					if (!removeSameId ||
						(resource.getResourceId() != r.getResourceId()))
					{
						list.addItem(r);
					}
				}

				list.addItem(resource);
			}

			return list.toArray(new ResourceBlock[0]);
		}
		
		@Override
	    public void resize(int width, int height, int resizeType)
		{
			super.resizeMain(width, height, resizeType);
		}		 

		@Override
	    protected void savePixelsInternal(Rectangle imageRectangle, int[] pixels)
		{
			super.savePixelsInternalMain(imageRectangle.Clone(), pixels);
		}
		
		@Override
        public void crop(int newWidth, int newHeight, int x, int y)
        {
			super.cropMain(newWidth, newHeight, x, y);
        }
		
		 
        @Override
        public void crop(Rectangle rectangle)
        {
            verifyNotDisposed();

            synchronized (layersLock)
            {
                PsdImage[] layers = this.getLayers();
                //layers is null means image does not have them
                if (layers != null && layers.length > 0)
                {

                    for (int layerIndex = 0; layerIndex < layers.length; layerIndex++)
                    {
                        synchronized (syncRoot)
                        {
                            try
                            {
                                // Each layer is updated inside its own begin/end update pair; the
                                // finally block closes the pair even when the layer is skipped by
                                // continue.
                                this.beginUpdate(true);

                                PsdImage psdImage = layers[layerIndex];
                                // Layers with empty bounds and PaletteLayer entries, such as group
                                // markers, are not moved.
                                if (psdImage.getBounds().isEmpty()
                                        || ValueConverter.isInstance2(psdImage, PaletteLayer.class))
                                {
                                    continue;
                                }
                                // Edges shift by the crop origin: a layer with left 50 and top 40
                                // cropped at x 20, y 10 ends up at left 30, top 30.
                                psdImage.setTop(psdImage.getTop() - rectangle.getY());
                                psdImage.setBottom(psdImage.getBottom() - rectangle.getY());
                                psdImage.setRight(psdImage.getRight() - rectangle.getX());
                                psdImage.setLeft(psdImage.getLeft() - rectangle.getX());								
                                
                                // Mask, vector paths and text transform are adjusted while the
                                // canvas still has its pre-crop size, which the path and text
                                // helpers read through getWidth and getHeight.
                                cropLayerMask(psdImage, rectangle.Clone());
                                
                                cropLayerObjects(psdImage, rectangle.Clone());

                                cropTextLayer(psdImage, rectangle.Clone());
                            }
                            finally
                            {
                                this.endUpdate(true);
                            }
                        }	
                    }
                    // The canvas takes the crop size only after every layer has moved, and a new
                    // compositing loader is installed.
                    this.setDimensions(rectangle.getWidth(), rectangle.getHeight(), true);

                    
                }
            }
        }		 		

		
		@Override
        public void rotate(float angle, boolean resizeProportionally, Color backgroundColor)
        {
			synchronized(layersLock)
			{
	            // Holds layersLock for the whole rotation and passes a clone of the background
	            // color.
	            super.rotate(angle, resizeProportionally, backgroundColor.Clone());
			}
        }		

		@Override
        public void rotateFlip(int rotateFlipType)
        {
			super.rotateFlipMain(rotateFlipType);
        }
		 		 		 
		@Override
        public PageSegment createDataBuffer(ImageOptionsBase options, int partSize, Rectangle pageRectangle)
        {
		    // Unless layers are preserved or the multipage options ask to merge layers, the page
		    // is rendered by VectorRasterizer; otherwise the base class builds the buffer.
		    if (!preserveLayers && 
                (options.getMultiPageOptions() == null || !options.getMultiPageOptions().getMergeLayers()))
            {
		        return new VectorRasterizer(this).render(options.getVectorRasterizationOptions(), pageRectangle);
		    }		        
            return super.createDataBuffer(options, partSize, pageRectangle);
        }
        
		
        private int getNextLayerIndex()
        {
            final PsdImage[] layers = getLayerArray();
            // With no layers the next id is 2, leaving 1 for the Background that appendLayer
            // inserts; otherwise it is the maximum LayerIdResource value plus one.
            final int currentLayerId = layers == null || layers.length <= 0 ? 1 : this.getMaxLayerId();
            return currentLayerId + 1;
        }

		private void appendLayer(PsdImage psdImage)
        {
			final List<PsdImage> imageDataList = new List<PsdImage>(ArrayFactory.asEnumerable(this.layerAndMaskInfo.getLayers()));
			// On a flat document, the current pixels are copied into a Background layer with id 1,
			// and the pixel loader switches to layer compositing so the result still looks the
			// same. Creating a layer on an empty document therefore yields [Background, Layer 2].
			if (imageDataList.isEmpty())
            {
				final PsdImage backgroundLayer = createDefaultBackground();
				final Rectangle rectangle = this.getBounds();
				backgroundLayer.savePixels(rectangle, loadPixels(rectangle));
				backgroundLayer.setContainer(this);
				imageDataList.addItem(backgroundLayer);
				
				final LayerPixelLoaders.RasterImageLoader loader = new LayerPixelLoaders.RasterImageLoader(this);
				this.setPixelLoader(loader);
            }
            // New layers are bound to this container and always appended after the existing ones.
            psdImage.setContainer(this);
            imageDataList.addItem(psdImage);
            layerAndMaskInfo.setLayers(imageDataList.toArray(new PsdImage[0]));
        }
        
        protected final PsdImage createDefaultBackground()
        {
            // The default background always takes id 1.
            return this.createBackgroundLayer(1);
        }

        private PsdImage createBackgroundLayer(int index)
        {
            return this.createLayer(index, "Background", this.getWidth(), this.getHeight(), false);
        }

        protected final PsdImage createLayer(int index, String name, int width, int height)
        {
        	return this.createLayer(index, name, width, height, false);
        }
        
        private PsdImage createLayer(int index, String name, int width, int height, boolean blackToTransparent)
        {
        	// All shared layer creation goes through the raster factory with a rectangle at the
        	// origin and the given size; every caller here passes false for the flag.
        	return RasterLayerFactory.createRasterLayerWithFlag(index, this.layerAndMaskInfo, name, new Rectangle(0, 0, width, height), blackToTransparent);
        }
        	
        private static void cropLayerMask(PsdImage psdImage,
				Rectangle rectangle) {
			// The mask bounds move by the negated crop origin: a mask at left 60, top 30 cropped
			// at 20, 10 moves to 40, 20; layers without a mask are skipped.
			LayerRecord layerRecord = psdImage.getLayerMask();
			if (layerRecord != null) {
				Rectangle maskRect = layerRecord.getBounds();
				maskRect.offset(-rectangle.getLeft(), -rectangle.getTop());
				layerRecord.setBounds(maskRect);
			}
		}

		private void cropLayerObjects(PsdImage psdImage,
				Rectangle rectangle) {
			// Iterates a clone of the layer's resource array and transforms each
			// VectorPathResource against the current canvas size.
			for (com.aspose.imaging.internal.psd.ResourceBlock resBlock : (com.aspose.imaging.internal.psd.ResourceBlock[]) psdImage.swapResolutions().clone())
			{
				if (ValueConverter.isInstance2(resBlock, VectorPathResource.class))
				{
					new BezierKnotTransformer((VectorPathResource)resBlock, getWidth(), getHeight())
						  .transform(rectangle.Clone());
						 
				}
			}
		}
		private void cropTextLayer(PsdImage psdImage,
				Rectangle rectangle) {
			// Non-text layers are skipped; for text, a matrix centered at half the canvas size
			// (integer division, so 101 gives 50) is loaded with a copy of the layer's matrix,
			// bound to the crop rectangle, and its transformed result is written back.
			TextElement text = ValueConverter.tryCast(psdImage, TextElement.class);

			if (text == null) {
				return;
			}
			FlipRotateMatrix flipRotateMatrix = new FlipRotateMatrix(getWidth() / 2, getHeight() / 2);
			flipRotateMatrix.setMatrix((double[]) text.flushRasterCache().clone());
			flipRotateMatrix.setBounds(rectangle);
			text.setTransformMatrix(flipRotateMatrix.getTransformedMatrix());
		}
       
        

        private void initializeFromSource(ImageSourceHolder2 imageSourceHolder, short colorMode, short depth, short channelCount, int padding, short compressionMethod)
		{
			setUseRawData(false);

			boolean resultIsSuccess = true;
			try
			{
				// A palette is required for modes 2 and 8; the header is filled and validated
				// before any other section is built.
				synchronized (getLockObject())
				{
					final RasterImage rasterImage = imageSourceHolder.getRasterImage();
					IColorPalette colorPalette = rasterImage.getPalette();
					if ((colorMode == 2 || colorMode == 8) && colorPalette == null)
					{
						throw new PsdImageException("Cannot create a new indexed or duotone PSD image while palette is not specified.");
					}
	
					this.header = new PsdHeader();
					this.header.setDepth(depth);
					this.header.setChannelCount(channelCount);
					this.header.setColorMode(colorMode);
	
					this.header.setHeight(rasterImage.getHeight());
					this.header.setWidth(rasterImage.getWidth());
	
					this.header.validate();
	
					this.colorData = new ColorDataSection();
	
					if (colorMode == 2 || colorMode == 8)
					{
						// For modes 2 and 8 the palette is converted to the PSD form, whose bytes
						// become the color data and which feeds the resource builder.
						final IndexedPalette palette = com.aspose.imaging.internal.imagecreators.PsdPaletteUtils.createPsdPalette(colorPalette);
						this.colorData.setData(palette.getPaletteBytes());
						colorPalette = palette;
	
					}
	
					this.imageResources = new ImageResourcesSection();
	
					final List<ResourceBlock> imageResourcesCollection = com.aspose.imaging.internal.imagecreators.PsdPaletteUtils
							.getResourceBlocks(this.imageResources.getResources(), colorPalette, padding);
	
					this.imageResources.setResources(imageResourcesCollection.toArray(new ResourceBlock[0]));
	
					this.layerAndMaskInfo = new LayerAndMaskWriter();
	
					this.imageData = new ImageDataSection();
					this.imageData.setCompressionMethod(compressionMethod);
					this.padding = padding;
	
					// The holder becomes the source image only on success; if any step above
					// throws, the flag is still true and the finally block disposes the holder.
					this.setSourceImage(imageSourceHolder);
					this.setPalette(rasterImage.getPalette());
					resultIsSuccess = false;
				}
			}
			finally
			{
				if (resultIsSuccess)
				{
					imageSourceHolder.dispose();
				}
			}
		}

        private int getMaxLayerId()
        {
        	// Returns 2 when the writer or its layer array is missing, and 0 when no layer carries
        	// a LayerIdResource; only the first id resource of each layer counts.
        	if(layerAndMaskInfo != null && layerAndMaskInfo.getLayers() != null)
        	{
        		int maxId = 0;
        		for (PsdImage item : layerAndMaskInfo.getLayers())
        		{
        			for (com.aspose.imaging.internal.psd.ResourceBlock block : item.swapResolutions())
        			{
        				if (ValueConverter.isInstance2(block, LayerIdResource.class))
        				{
        					final LayerIdResource idResource = (LayerIdResource)block;
        					maxId = MathUtils.max(maxId, idResource.getLayerId());
        					break;
        				}
        			}
        		}
        		return maxId;
        	}
        	else {
        		return 2;
        	}
        }

        private void removeAdjustmentLayers()
        {
            boolean removed = false;
            List<PsdImage> imageDataList = new List<PsdImage>(ArrayFactory.asEnumerable(this.getLayerArray()));
            // Walks backwards so removing an item never shifts an index that has not been visited
            // yet.
            for (int index = imageDataList.size() - 1; index >= 0; index--)
            {
                PsdImage item = imageDataList.get_Item(index);
                if (ValueConverter.isInstance2(item, PixelAdjustmentLayer.class))
                {
                    imageDataList.removeItem(item);
                    removed = true;
                }
            }
            // replaceLayers runs only when something was removed, so an unchanged set keeps its
            // loader.
            if (removed)
            {
                this.replaceLayers(imageDataList.toArray(new PsdImage[0]));
            }
        }
        
        private void setDimensions(int newWidth, int newHeight, boolean pixelLoaderNeedsUpdate)
		{
			this.header.setWidth(newWidth);
			this.header.setHeight(newHeight);
			// Callers pass true when the layer set or its geometry changed and the compositing
			// loader must be rebuilt.
			if (pixelLoaderNeedsUpdate)
			{
				this.setDataLoader(new LayerPixelLoaders.RasterImageLoader(this));
			}
		}

		private void initializeNew(int width, int height, IColorPalette colorPalette, short colorMode, short depth, short channelCount, int padding, short compressionMethod)
		{
			synchronized (getLockObject())
			{

	            // Same palette rule as initializeFromSource; here the converted PSD palette, not
	            // the caller's, becomes the image palette.
	            if ((colorMode == 2 || colorMode == 8) && colorPalette == null)
	            {
	                throw new PsdImageException("Cannot create a new indexed or duotone PSD image while palette is not specified.");
	            }

	            IColorPalette newPalette = colorPalette;
			
				header = new PsdHeader();
				header.setDepth(depth);
				header.setChannelCount(channelCount);
				header.setColorMode(colorMode);
				header.setHeight(height);
				header.setWidth(width);

				header.validate();

				// The rotate-flip pixel loader is installed right after the header is validated,
				// before the remaining sections are created.
				this.setPixelLoader(new RotateFlipProcessor(this));

				colorData = new ColorDataSection();
				if (colorMode == 2 || colorMode == 8)
				{
					IndexedPalette psdPalette = PsdPaletteUtils.createPsdPalette(colorPalette);
					colorData.setData(psdPalette.getPaletteBytes());
					newPalette = psdPalette;
				}

				this.imageResources = new ImageResourcesSection();				

				final List<ResourceBlock> imageResourcesCollection =
						PsdPaletteUtils.getResourceBlocks(this.imageResources.getResources(), newPalette, padding);
	
				this.imageResources.setResources(imageResourcesCollection.toArray(new ResourceBlock[0]));

				this.layerAndMaskInfo = new LayerAndMaskWriter();

				this.imageData = new ImageDataSection();
				this.imageData.setCompressionMethod(compressionMethod);

				this.padding = padding;
				this.setPalette(newPalette);
			}
		}

		private TransformBlock getResolutionInfo()
		{
			TransformBlock trb = null;
			// Returns the first TransformBlock found, or null when no resource is one.
			for (ResourceBlock rb : imageResources.getResources())
			{
				final TransformBlock block = ValueConverter.tryCast(rb, TransformBlock.class);
				if (block != null )
				{
					trb = block;
					break;
				}
			}
			return trb;
		}
		

		private void updatePalette(IColorPalette value)
		{
			IndexedPalette palette = null;
			// A null palette leaves the compact flag unchanged and writes empty color data; the
			// resource blocks are rebuilt either way.
			if (value != null)
			{
				palette = com.aspose.imaging.internal.imagecreators.PsdPaletteUtils.createPsdPalette(value);
				this.compactPalette = value.isCompactPalette();
			}
			final List<ResourceBlock> imageResourcesCollection =
					PsdPaletteUtils.getResourceBlocks(this.imageResources.getResources(), palette, padding);
			final byte[] paletteData = palette == null ? new byte[0] : palette.getPaletteBytes();
			this.imageResources.setResources(imageResourcesCollection.toArray(new ResourceBlock[0]));
			this.colorData.setData(paletteData);
		}
}
