package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Graphics;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.imageoptions.PsdOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.raster2.ArgbRaster;
import com.aspose.imaging.internal.raster2.PixelOperations;
import com.aspose.imaging.internal.layereffects.EffectCollection;
import com.aspose.imaging.internal.layereffects.EffectItem;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.enums.Toggle;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.exporters.LayerPixelLoaders;
import com.aspose.imaging.internal.helpers.ArgbLoaderAdapter;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.helpers.BoundedPixelLoader;
import com.aspose.imaging.internal.helpers.ImageTargetLoader;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.layerfactory.RasterLayerFactory;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.psdresources.BlendModeResource;
import com.aspose.imaging.internal.psdresources.CacheResource;
import com.aspose.imaging.internal.psdresources.LayerNameResource;
import com.aspose.imaging.internal.psdresources.LayerProtectionFlags;
import com.aspose.imaging.internal.psdresources.OpacityResource;
import com.aspose.imaging.internal.psdresources.ReferencePointResource;
import com.aspose.imaging.internal.psdresources.ResourceArrayHolder;
import com.aspose.imaging.internal.psdresources.SectionLayerResource;
import com.aspose.imaging.internal.psdresources.ShortValueResource;
import com.aspose.imaging.internal.psdresources.TimestampedBlock;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.util.Date;

public class PsdImage extends RasterCachedImage implements BoundedPixelLoader
{
	public static final int HEADER_SIZE = 34;
	public static final int SIGNATURE = 943868237;
	private int top;
	private int left;
	private int bottom;
	private int right;

	private Vector2[] channels;
	private ResourceBlock[] resources;

	private String name = StringExtensions.Empty;
	private long blendKey = 1852797549L;
	private byte opacity;
	private byte clipping;
	private byte flags;
	private byte fillFlags;

	private LayerRecord layerMask;
	private ChannelInfoBlock additionalInfo;

	private int height;
	private int width;

	private PsdOptions saveOptions;
	private PsdHeader header;

	private IColorPalette palette;
	private int visibilityBit = 1;
	private final Object syncRoot = new Object();

	private EffectCollection eventSource;

	private boolean dirty;

	public final Rectangle getPsdBounds()
	{
		return new Rectangle(getLeft(), getTop(), getWidth(), getHeight());
	}

	public final void setPsdBounds(Rectangle value)
	{
		this.left = value.getLeft();
		this.top = value.getTop();
		this.right = value.getRight();
		this.bottom = value.getBottom();
	}

	/**
	 * Called after the resources have been replaced.
	 */
	public void onResourcesChanged()
	{
	}

	/**
	 * Initializes a new instance of the {@link PsdImage} class.
	 */
	public PsdImage()
	{
		this(createDefaultHeader(), null);
	}

	/**
	 * Initializes a new instance of the PsdImage class.
	 *
	 * @param img Source image for PsdImage construction
	 */
	public PsdImage(RasterImage img)
	{
		this(createDefaultHeader(), img.getPalette());

		RasterLayerFactory.initRasterLayer(this, "", img.getBounds());

		final ImageTargetLoader dataLoader = new ImageTargetLoader(this);
		ArgbLoaderAdapter adapter = new ArgbLoaderAdapter(img, dataLoader);

		RectangleProcessor.process(img.getBounds().Clone(), adapter);
	}

	/**
	 * Initializes a new instance of the PsdImage class that proposes setup RGB pixel channels only.
	 *
	 * @param bounds Bounds of the layer without offsets
	 * @param red    Pixel color channel
	 * @param green  Pixel color channel
	 * @param blue   Pixel color channel
	 * @param name   Caption of the layer
	 */
	public PsdImage(Rectangle bounds, byte[] red, byte[] green, byte[] blue, String name)
	{
		this(createDefaultHeader(), null);

		if (red == null || green == null || blue == null)
		{
			throw new PsdImageException("Byte arrays can not be empty");
		}

		if (bounds.getWidth() * bounds.getHeight() != red.length || bounds.getWidth() * bounds.getHeight() != green.length || bounds.getWidth() * bounds.getHeight() != blue.length)
		{
			throw new PsdImageException("Byte arrays length must equal bounds dimentions (bounds.Width * bounds.Height)");
		}

		this.top = bounds.getTop();

		this.bottom = bounds.getBottom();

		this.left = bounds.getLeft();

		this.right = bounds.getRight();

		Vector2[] ch = new Vector2[]{new Vector2(), new Vector2(), new Vector2(), new Vector2()};
		ch[0].setData(red);
		ch[1].setData(green);
		ch[2].setData(blue);

		int channelsCount = ch.length;

		for (int i = 0; i < channelsCount; i++)
		{
			ch[i].setId((short) i);
		}

		ch[3].setId((short) (-1));

		byte[] alpha = new byte[red.length];
		ch[3].setData(alpha);

		for (int i = 0; i < alpha.length; i++)
		{
			alpha[i] = (byte) 0xff;
		}

		this.setChannels(ch);

		this.setClipping((byte) 0);

		this.setName(name);

		this.setOpacity((byte) 0xff);

		this.refreshChannelData();
	}

	private PsdImage(PsdHeader header, IColorPalette palette)
	{
		this.header = header;
		this.palette = palette;
		this.setDataLoader(new CmykRgbConverter(this, palette, header));
	}

	/**
	 * Gets a resource by id.
	 *
	 * @param id The id of the resource
	 * @return The resource found by id or null if not found
	 */
	public ResourceBlock findResource(final int id)
	{
		if (getResourceBlocks() != null)
		{
			for (ResourceBlock block : getResourceBlocks())
			{
				if (block.getId() == id)
				{
					return block;
				}
			}
		}

		return null;
	}

	public ResourceBlock[] getResourceBlocks()
	{
		synchronized (c)
		{
			return this.resources;
		}
	}

	/**
	 * Creates a copy of this instance.
	 *
	 * @return The copied {@link PsdImage} instance.
	 */
	public PsdImage copyPixelsToCache()
	{
		return (PsdImage) createCopy();
	}

	/**
	 * Sets the resources.
	 *
	 * @param value The new resources.
	 */
	public void setResources(ResourceBlock[] value)
	{
		synchronized (c)
		{
			this.resources = value;
			onResourcesChanged();
			CacheResource cache = findCacheResource();
			if (cache == null)
			{
				return;
			}

			getEventSource().update(cache, getSectionLayer());
		}
	}

	/**
	 * Gets the name.
	 *
	 * @return The name.
	 */
	public String getName()
	{
		synchronized (c)
		{
			return this.name;
		}
	}

	/**
	 * Sets the name.
	 *
	 * @param value The new name.
	 */
	public void setName(String value)
	{
		synchronized (c)
		{
			if (value == null)
			{
				throw new ArgumentNullException("value");
			}

			StringCodec.validate(value);
			this.name = value;
		}
	}

	/**
	 * Gets the resources event source, creating it on first access.
	 *
	 * @return The event source.
	 */
	public final EffectCollection getEventSource()
	{
		if (eventSource == null)
		{
			CacheResource cache = findCacheResource();
			if (cache == null)
			{
				cache = CacheResource.createDefault();
				cache.setChanged(true);
				addResource(cache);
			}

			eventSource = EffectCollection.create(cache, this.getSectionLayer());
			eventSource.effectItems.add(new EventHandler<EffectItem>()
			{
				@Override
				public void invoke(Object sender, EffectItem args)
				{
					syncLayerInContainer(sender, args);
				}
			});
		}

		return eventSource;
	}

	private void syncLayerInContainer(Object sender, EmptyArgs e)
	{
		ImageContainer container = (ImageContainer) getContainer();
		List<ResourceBlock> resources = new List<ResourceBlock>(container.getResources());

		for (ResourceBlock block : container.getResources())
		{
			if (ValueConverter.isInstance2(block, SectionLayerResource.class))
			{
				resources.removeItem(block);
				break;
			}
		}

		resources.addItem((SectionLayerResource) sender);

		container.setResources((ResourceBlock[]) resources.toArray(new ResourceBlock[0]));
	}

	/**
	 * Gets the name of the layer for displaying.
	 *
	 * @return The name of the layer for displaying.
	 */
	public String getDisplayName()
	{
		synchronized (c)
		{
			LayerNameResource resource = findTextResource();
			if (resource == null)
			{
				return getName();
			}

			boolean isGrouping = getWidth() == 0 && getHeight() == 0;

			String displayName = resource.getName();
			if (isGrouping)
			{
				BlendModeResource groupResource = findGroupInfoResource();
				if (groupResource != null && groupResource.getBlendValue() == 3)
				{
					displayName = "<End of layer group> (Service psd layer)";
				}
				else
				{
					displayName = StringExtensions.concat(new String[]{"Layer group: ", resource.getName()});
				}
			}

			if (displayName.length() > 2 && StringExtensions.areEqual(StringExtensions.substring(displayName, displayName.length() - 2, 2), "\u0000"))
			{
				displayName = StringExtensions.substring(displayName, 0, displayName.length() - 1);
			}

			return displayName;
		}
	}

	/**
	 * Gets the fill opacity (0-100).
	 */
	public final int getFillOpacity()
	{
		OpacityResource resource = findOpacityResource();
		if (resource == null)
		{
			return 100;
		}

		return Base64Encoder.toInt32(((resource.getOpacity() & 0xFF) / 255.0) * 100.0);
	}

	/**
	 * Sets the fill opacity (0-100).
	 *
	 * @param value The opacity value.
	 * @throws PsdDecodeException if the value is outside the range from 0 to 100.
	 */
	public final void setFillOpacity(int value)
	{
		if (value < 0 || value > 100)
		{
			throw new PsdDecodeException("Fill opacity can be only in the range from 0 to 100");
		}

		OpacityResource resource = findOpacityResource();
		if (resource == null)
		{
			if (value == 100)
			{
				return;
			}

			resource = new OpacityResource();
			addResource(resource);
		}

		resource.setOpacity(ValueConverter.toByte((value / 100.0) * 255.0));
		if ((resource.getOpacity() & 0xFF) == 255)
		{
			removeResource(resource);
		}
	}

	/**
	 * Gets the date for the current layer in {@link Date} format.
	 *
	 * @return The date.
	 */
	public final Date getDate()
	{
		return DateTimeValue.toDate(getTimestamp());
	}

	/**
	 * Gets the timestamp for the current layer.
	 *
	 * @return The {@link DateTimeValue} timestamp.
	 */
	public final DateTimeValue getTimestamp()
	{
		TimestampedBlock resource = findDateResource();
		if (resource != null)
		{
			return resource.getTimestamp();
		}

		return new DateTimeValue(1970, 1, 1, 0, 0, 0, 1L);
	}

	/**
	 * Sets the {@link Date} format for the current layer.
	 *
	 * @param value The new date.
	 */
	public final void setDate(Date value)
	{
		setTimestamp(DateTimeValue.fromDate(value));
	}

	/**
	 * Sets the {@link DateTimeValue} timestamp format for the current layer.
	 *
	 * @param value The new timestamp.
	 */
	public final void setTimestamp(DateTimeValue value)
	{
		if (getResourceBlocks() == null)
		{
			return;
		}

		TimestampedBlock resource = findDateResource();
		if (resource == null)
		{
			resource = new TimestampedBlock();
			resource.setTimestamp(value.getTicks());
			addResource(resource);
		}

		resource.setTimestamp(value.getTicks());
	}

	/**
	 * Gets the type of the group.
	 *
	 * @return The type of the group.
	 */
	public final short getGroupType()
	{
		ShortValueResource resource = findGroupTypeResource();
		if (resource != null)
		{
			return resource.getShortValue();
		}

		return 0;
	}

	/**
	 * Sets the type of the group.
	 *
	 * @param value The new group type.
	 */
	public final void setGroupType(short value)
	{
		if (getResourceBlocks() == null)
		{
			return;
		}

		ShortValueResource resource = findGroupTypeResource();
		if (resource == null)
		{
			resource = new ShortValueResource();
			addResource(resource);
		}

		resource.setShortValue((short) value);
	}

	/**
	 * Gets the top.
	 *
	 * @return The top.
	 */
	public int getTop()
	{
		synchronized (c)
		{
			return this.top;
		}
	}

	/**
	 * Sets the top.
	 *
	 * @param value The new top.
	 */
	public void setTop(int value)
	{
		synchronized (c)
		{
			this.top = value;
			d(true);
			syncLayerOffset();
		}
	}

	/**
	 * Gets the left.
	 *
	 * @return The left.
	 */
	public int getLeft()
	{
		synchronized (c)
		{
			return this.left;
		}
	}

	/**
	 * Sets the left.
	 *
	 * @param value The new left.
	 */
	public void setLeft(int value)
	{
		synchronized (c)
		{
			this.left = value;
			d(true);
			syncLayerOffset();
		}
	}

	/**
	 * Gets the bottom.
	 *
	 * @return The bottom.
	 */
	public int getBottom()
	{
		synchronized (c)
		{
			return this.bottom;
		}
	}

	/**
	 * Sets the bottom.
	 *
	 * @param value The new bottom.
	 */
	public void setBottom(int value)
	{
		synchronized (c)
		{
			this.bottom = value;
			d(true);
		}
	}

	/**
	 * Gets the right.
	 *
	 * @return The right.
	 */
	public int getRight()
	{
		synchronized (c)
		{
			return this.right;
		}
	}

	/**
	 * Sets the right.
	 *
	 * @param value The new right.
	 */
	public void setRight(int value)
	{
		synchronized (c)
		{
			this.right = value;
			d(true);
		}
	}

	/**
	 * Gets the number of channels for this instance.
	 *
	 * @return The number of channels.
	 */
	public int getChannelCount()
	{
		synchronized (c)
		{
			int count = 0;
			Vector2[] length = this.getChannels();
			if (length != null)
			{
				count = length.length;
			}

			return count;
		}
	}

	/**
	 * Gets the channels.
	 *
	 * @return The channels.
	 */
	public Vector2[] getChannels()
	{
		synchronized (c)
		{
			return this.channels;
		}
	}

	/**
	 * Sets the channels.
	 *
	 * @param value The channels array
	 */
	public void setChannels(Vector2[] value)
	{
		synchronized (c)
		{
			this.channels = value;
			d(true);
		}
	}

	/**
	 * Gets the signature of the layer record. This is always '8BIM'.
	 *
	 * @return The signature.
	 */
	public int getSignature()
	{
		synchronized (c)
		{
		}

		return PsdImage.SIGNATURE;
	}

	/**
	 * Gets the layer's blend mode key.
	 *
	 * @return The layer's blend mode key.
	 */
	public long getBlendKey()
	{
		synchronized (c)
		{
			return this.blendKey;
		}
	}

	/**
	 * Sets the layer's blend mode key.
	 *
	 * @param value The new blend mode key.
	 */
	public void setBlendKey(long value)
	{
		synchronized (c)
		{
			this.blendKey = value;
		}
	}

	/**
	 * Gets the opacity in the range from 0 to 255.
	 *
	 * @return The opacity value.
	 */
	public byte getOpacity()
	{
		synchronized (c)
		{
			return this.opacity;
		}
	}

	/**
	 * Sets the opacity.
	 *
	 * @param value The opacity value.
	 */
	public void setOpacity(byte value)
	{
		synchronized (c)
		{
			this.opacity = value;
		}
	}

	/**
	 * Gets the clipping type.
	 *
	 * @return The clipping type.
	 */
	public byte getClipping()
	{
		synchronized (c)
		{
			return this.clipping;
		}
	}

	/**
	 * Sets the type of the clipping.
	 *
	 * @param value The new clipping type.
	 */
	public void setClipping(byte value)
	{
		synchronized (c)
		{
			this.clipping = value;
		}
	}

	/**
	 * Gets the layer flags.
	 *
	 * @return The flags.
	 */
	public byte getFlags()
	{
		synchronized (c)
		{
			return this.flags;
		}
	}

	/**
	 * Sets the flags.
	 *
	 * @param value The flags
	 */
	public void setFlags(byte value)
	{
		synchronized (c)
		{
			this.flags = value;
		}
	}

	/**
	 * Gets the filler byte.
	 *
	 * @return The filler byte.
	 */
	public byte getFillFlags()
	{
		synchronized (c)
		{
			return this.fillFlags;
		}
	}

	/**
	 * Sets the fill flags byte.
	 *
	 * @param value The new fill flags byte.
	 */
	public void setFillFlags(byte value)
	{
		synchronized (c)
		{
			this.fillFlags = value;
		}
	}

	/**
	 * Gets the total size of the layer record in bytes.
	 *
	 * @return The size.
	 */
	public int getTotalSize()
	{
		synchronized (c)
		{
			int channelSize = 0;
			if (getChannelCount() > 0)
			{
				for (Vector2 vector : this.channels)
				{
					channelSize += vector.getLength() + 6;
					if (this.header.getVersion() == 2)
					{
						channelSize += 4;
					}
				}
			}

			flushRasterCache();
			return PsdImage.HEADER_SIZE + channelSize + getExtraDataLength();
		}
	}

	/**
	 * Gets the length of the extra data in bytes.
	 *
	 * @return The extra data length.
	 */
	public int getExtraDataLength()
	{
		synchronized (c)
		{
			int size = 9;

			if (this.getLayerMask() != null)
			{
				size += this.getLayerMask().getDataSize();
			}

			if (this.getAdditionalInfo() != null)
			{
				size += this.getAdditionalInfo().getSize();
			}

			if (this.getName() != null)
			{
				int len = AsciiEncoding2.getInstance().getByteCount(this.getName());
				if ((len + 1) % 4 != 0)
				{
					len += 4 - ((len + 1) % 4);
				}
				size += len;
			}

			if (this.getResourceBlocks() != null)
			{
				for (ResourceBlock block : this.getResourceBlocks())
				{
					size += block.getLength() + block.getHeaderSize(this.header.getVersion());
					if ((block.getLength() % 4) != 0)
					{
						size += 4 - (block.getLength() % 4);
					}
				}
			}

			return size;
		}
	}

	/**
	 * Gets the layer mask.
	 *
	 * @return The layer mask.
	 */
	public LayerRecord getLayerMask()
	{
		synchronized (c)
		{
			return this.layerMask;
		}
	}

	/**
	 * Sets the layer mask.
	 *
	 * @param value The layer mask you want to set
	 */
	public void setLayerMask(LayerRecord value)
	{
		synchronized (c)
		{
			this.layerMask = value;
			if (this.layerMask == null && this.channels != null)
			{
				int i = 0;
				final int length = this.channels.length;

				int index = 0;
				int[] remove = new int[]{-1, 1};

				// user supplied layer mask channels
				for (i = 0; i < length; i++)
				{
					if (this.channels[i].getId() == -2 || this.channels[i].getId() == -3)
					{
						remove[index++] = i;
					}
				}

				List<Vector2> list = new List<Vector2>();
				list.addRange(ArrayFactory.asList(this.channels));

				// remove from the end so that the collected indexes stay valid
				for (i = index - 1; i >= 0; i--)
				{
					list.removeAt(remove[i]);
				}

				this.channels = (Vector2[]) list.toArray(new Vector2[0]);
			}
		}
	}

	/**
	 * Gets the additional info.
	 *
	 * @return The additional info.
	 */
	public ChannelInfoBlock getAdditionalInfo()
	{
		synchronized (c)
		{
			return this.additionalInfo;
		}
	}

	/**
	 * Sets the additional info.
	 *
	 * @param value The new additional info.
	 */
	public void setAdditionalInfo(ChannelInfoBlock value)
	{
		synchronized (c)
		{
			this.additionalInfo = value;
		}
	}

	/**
	 * Bits per pixel
	 *
	 * @return The number of bits per pixel.
	 */
	@Override
	public int getBitsPerPixel()
	{
		synchronized (c)
		{
			verifyNotDisposed();
			return getSaveOptions().getChannelBitsCount();
		}
	}

	/**
	 * Gets the height of the PSD image.
	 *
	 * @return The height.
	 */
	@Override
	public int getHeight()
	{
		synchronized (c)
		{
			final int length = bottom - top;
			return length;
		}
	}

	/**
	 * Gets the width of the PSD image.
	 *
	 * @return The width.
	 */
	@Override
	public int getWidth()
	{
		synchronized (c)
		{
			final int width = this.right - this.left;
			return width;
		}
	}

	/**
	 * Gets the save options used in this instance.
	 *
	 * @return The save options.
	 */
	public PsdOptions getSaveOptions()
	{
		synchronized (c)
		{
			return this.saveOptions;
		}
	}

	/**
	 * Returns true if the Layer is visible.
	 *
	 * @return true if is visible, otherwise false
	 */
	public boolean isVisible()
	{
		synchronized (c)
		{
			boolean isIndependent = (this.flags & 0xFF & (1 << this.visibilityBit)) == 0;
			return isIndependent;
		}
	}

	/**
	 * Sets the visible flag.
	 *
	 * @param value The visibility value
	 */
	public void setVisible(boolean value)
	{
		synchronized (c)
		{
			byte offset = (byte) (1 << this.visibilityBit);

			if (!value)
			{
				this.flags = (byte) ((this.flags & 0xFF) | (offset & 0xFF));
			}
			else
			{
				this.flags = (byte) ((this.flags & 0xFF) & (~(offset & 0xFF) & 0xFF));
			}
		}
	}

	/**
	 * Gets the dirty flag.
	 *
	 * @return The is dirty flag.
	 */
	public boolean isDirty()
	{
		return this.dirty;
	}

	/**
	 * Sets the dirty flag.
	 *
	 * @param value The new is dirty flag value.
	 */
	public void setDirty(boolean value)
	{
		this.dirty = value;
	}

	/**
	 * Gets the value stored in the layer protection resource, or 0 if that resource is absent.
	 *
	 * @return The stored value.
	 */
	public int getDefaultIndex()
	{
		// 'lspf' resource
		ResourceBlock resource = findResource(1819504742);
		if (resource != null)
		{
			return ((LayerProtectionFlags) resource).getFlags();
		}

		return 0;
	}

	/**
	 * Sets the value stored in the layer protection resource and updates the layer flags accordingly.
	 *
	 * @param value The value to store.
	 */
	public void setDefaultIndex(int value)
	{
		// 'lspf' resource
		ResourceBlock resource = findResource(1819504742);
		if (resource != null)
		{
			((LayerProtectionFlags) resource).setFlags(value);

			int visible = this.getFlags() & 0xff;
			if (value == 0)
			{
				this.setFlags((byte) (visible & (~0x08) & (~0x01)));
			}
			else
			{
				this.setFlags((byte) ((visible | 0x08) & (~0x01)));
			}
		}
	}

	/**
	 * Gets the header.
	 *
	 * @return The header.
	 */
	public PsdHeader getHeader()
	{
		synchronized (c)
		{
			return header;
		}
	}

	/**
	 * Sets the header.
	 *
	 * @param value The new header.
	 */
	public void setHeader(PsdHeader value)
	{
		synchronized (c)
		{
			header = value;
		}
	}

	/**
	 * Gets the opacity of the layer which was calculated using LayerOpacity and FillOpacity
	 *
	 * @return The effective opacity.
	 */
	public final byte getEffectiveOpacity()
	{
		synchronized (c)
		{
			return ValueConverter.toByte(((this.getOpacity() & 0xFF) / 255.0) * (((double) getFillOpacity()) / 100.0) * 255.0);
		}
	}

	/**
	 * Gets the palette of this layer.
	 *
	 * @return Palette
	 */
	public IColorPalette getPalette2()
	{
		synchronized (c)
		{
			return palette;
		}
	}

	/**
	 * Sets the palette of this layer.
	 */
	public void setPalette2(IColorPalette value)
	{
		synchronized (c)
		{
			palette = value;
		}
	}

	public Object getSyncRoot2()
	{
		return getDataStreamContainer() != null ? getDataStreamContainer().getSyncRoot() : syncRoot;
	}

	@Override
	public boolean hasAlpha()
	{
		synchronized (c)
		{
			if (this.channels == null)
			{
				return false;
			}

			for (int i = 0; i < this.channels.length; i++)
			{
				// transparency mask channel
				if (this.channels[i].getId() == -1)
				{
					return true;
				}
			}

			return false;
		}
	}

	@Override
	public void save(String filePath, ImageOptionsBase options)
	{
		this.validateExportable();
		super.save(filePath, options);
	}

	@Override
	public void save(String filePath, boolean useDefaultOptions)
	{
		this.validateExportable();
		super.save(filePath, useDefaultOptions);
	}

	public void saveToStream(Stream stream, ImageOptionsBase options, Rectangle rectangle)
	{
		this.validateExportable();
		super.a(stream, options, rectangle);
	}

	@Override
	public void save(String fileName, ImageOptionsBase imageOptions, Rectangle bounds)
	{
		this.validateExportable();
		super.save(fileName, imageOptions, bounds.Clone());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (this.getClass() != obj.getClass())
		{
			return false;
		}

		if (this == obj)
		{
			return true;
		}

		PsdImage other = (PsdImage) obj;
		if (other.channels != null && this.channels != null && this.channels.length != other.channels.length)
		{
			return false;
		}

		if ((other.channels == null && this.channels != null) || (other.channels != null && this.channels == null))
		{
			return false;
		}

		if (other.resources != null && this.resources != null && (this.resources.length != (other.resources.length)))
		{
			return false;
		}

		if (other.resources == null && this.resources != null || (other.resources != null && this.resources == null))
		{
			return false;
		}

		return other.getBounds().equals(this.getBounds()) && StringExtensions.areEqual(other.getDisplayName(), this.getDisplayName());
	}

	@Override
	public int hashCode()
	{
		if (this.getDisposed())
		{
			return 0;
		}

		int hash = this.getBounds().hashCode() ^ this.getDisplayName().hashCode();

		if (this.channels != null)
		{
			hash ^= this.channels.length;
		}

		if (this.resources != null)
		{
			hash ^= this.resources.length;
		}

		return hash;
	}

	/**
	 * <p>Sets LayerMaskData for PsdImage.</p>
	 * <p>Notes: Use LayerMaskDataShort for setting short mask. Full masks are not supported.</p>
	 *
	 * @param value The LayerMaskData to set for current instance.
	 */
	public void setLayerMaskData(LayerRecord value)
	{
		if (!ValueConverter.isInstance2(value, SimpleLayerRecord.class))
		{
			throw new PsdImageException("Full layer mask is not supported for setting yet, please use LayerMaskDataShort");
		}

		if (value.getRawData() == null)
		{
			throw new PsdImageException("Invalid layer mask parameter (ImageData). Value must be filled.");
		}

		if (value.getRight() < value.getLeft())
		{
			throw new PsdImageException("Invalid layer mask parameter (right, left) bounds");
		}

		if (value.getBottom() < value.getTop())
		{
			throw new PsdImageException("Invalid layer mask parameter (bottom, top) bounds");
		}

		if ((value.getBottom() - value.getTop()) * (value.getRight() - value.getLeft()) != value.getRawData().length)
		{
			throw new PsdImageException("Invalid layer mask parameter (ImageData). Bytes must equal mask data width*height parameters.");
		}

		// set mask
		this.layerMask = value;

		boolean isContain = false;
		Vector2 containingChannel = null;

		for (Vector2 channel : this.channels)
		{
			if (channel.getId() == -2)
			{
				isContain = true;
				containingChannel = channel;
			}
		}

		if (!isContain)
		{
			containingChannel = new Vector2();
			containingChannel.setId((short) -2);
			Vector2[] arrayWithLayerMask = new Vector2[this.channels.length + 1];
			System.arraycopy(this.channels, 0, arrayWithLayerMask, 0, arrayWithLayerMask.length - 1);
			arrayWithLayerMask[arrayWithLayerMask.length - 1] = containingChannel;

			this.channels = arrayWithLayerMask;
		}

		containingChannel.setData(value.getRawData());
		containingChannel.setPixelData(value.getRawData());

		d(true);
	}

	/**
	 * Blends this layer onto the specified layer.
	 *
	 * @param image The layer to blend onto
	 */
	public void blendWith(PsdImage image)
	{

		Rectangle lBounds = this.getPsdBounds();
		Rectangle rBounds = image.getPsdBounds();
		Rectangle joined = Rectangle.union(lBounds, rBounds);

		ArgbRaster raster = new ArgbRaster(rBounds.getWidth(), rBounds.getHeight());
		final ImageTargetLoader dataLoader = new ImageTargetLoader(raster);
		ArgbLoaderAdapter rasterAdapter = new ArgbLoaderAdapter(image, dataLoader);

		// fetch pixels
		RectangleProcessor.process(raster.getBounds(), rasterAdapter);

		// resize image
		image.resizeTo(joined);

		// setup offset
		Point rOffset = new Point(MathUtils.abs(rBounds.getLeft() - joined.getLeft()), MathUtils.abs(rBounds.getTop() - joined.getTop()));

		// draw rOffset pixels from raster
		ArgbLoaderAdapter rAdapter = new ArgbLoaderAdapter(raster, new ImageTargetLoader(image, rOffset));
		// fetch pixels
		RectangleProcessor.process(image.getBounds(), rAdapter);

		Rectangle targetRect = new Rectangle(this.getLeft() - joined.getLeft(), this.getTop() - joined.getTop(), this.getWidth(), this.getHeight());

		ImageTargetLoader imageTargetLoader = new ImageTargetLoader(image);
		List<IPartialArgb32PixelLoader> loaders = new List<IPartialArgb32PixelLoader>();
		loaders.addItem(new LayerPixelLoaders.LayerRasterLoader(this));
		if ((this.clipping & 0xFF) == 1)
		{
			loaders.addItem(new PartialArgb32Loader(image, image.getBounds()));
		}
		loaders.addItem(new OffsetPixelLoader(new Point(targetRect.getLeft(), targetRect.getTop())));

		CompositePixelLoader rLoaders = new CompositePixelLoader((IPartialArgb32PixelLoader[]) loaders.toArray(new IPartialArgb32PixelLoader[0]));

		BlendedPixelLoader rBlender = new BlendedPixelLoader(rLoaders, targetRect, this.getBlendKey(), this.getEffectiveOpacity());

		ArgbLoaderAdapter rGate = new ArgbLoaderAdapter(image, new CompositePixelLoader(new IPartialArgb32PixelLoader[]{rBlender, imageTargetLoader}));
		// fetch pixels
		RectangleProcessor.process(image.getBounds(), rGate);
	}

	/**
	 * Insert image to PsdImage
	 *
	 * @param offset offset of the area in the image to insert rasterImage
	 * @param source Source image to insert
	 */
	public void insertImage(Point offset, RasterImage source)
	{
		if (offset.getX() < 0 || offset.getY() < 0)
		{
			throw new PsdImageException("Location must be non-negative");
		}
		final int currentWidth = this.getWidth();
		final int currentHeight = this.getHeight();

		int width = currentWidth;
		int height = currentHeight;

		if (offset.getX() + source.getWidth() > currentWidth)
		{
			width = Math.min(offset.getX() + source.getWidth(), this.header.getWidth());
		}

		if (offset.getY() + source.getHeight() > currentHeight)
		{
			height = Math.min(offset.getY() + source.getHeight(), this.header.getHeight());
		}
		final boolean dimentionsAreEmpty = currentWidth == 0 && currentHeight == 0;

		if (dimentionsAreEmpty)
		{
			this.setTop(offset.getY());
			this.setLeft(offset.getX());
			this.setBottom(height);
			this.setRight(width);

			final ChannelLoader loader = new ChannelLoader(this);
			source.loadPartialArgb32Pixels(new Rectangle(0, 0, width - offset.getX(), height - offset.getY()), loader);

			this.setClipping((byte) 0);
			this.setOpacity((byte) 255);
			this.refreshChannelData();
		}

		if (!dimentionsAreEmpty)
		{
			if (height > currentHeight || width > currentWidth)
			{
				this.resize(width, height);
			}

			Graphics graphics = new Graphics(this);
			graphics.drawImage(source, new Rectangle(offset, new Size(source.getWidth(), source.getHeight())));
			this.setTop(0);
			this.setLeft(0);
			this.setBottom(height);
			this.setRight(width);

			d(true);
		}
	}

	public static PsdImage createFromHeader(PsdHeader psdHeader, IColorPalette rgbPalette)
	{
		return new PsdImage(psdHeader, rgbPalette);
	}

	public static int getRowBytes(int bitsCount, int width)
	{
		int result = 0;
		switch (bitsCount)
		{
			case 32:
				result = width * 4;
				break;
			case 24:
				result = width * 3;
				break;
			case 16:
				result = width * 2;
				break;
			case 8:
			case 1:
				result = width;
				break;
		}

		return result;
	}

	public void setNameRaw(String value)
	{
		this.name = value;
	}

	public int getMaskRowBytes(int bitsCount)
	{
		return getRowBytes(bitsCount, this.layerMask.getRight() - this.layerMask.getLeft());
	}

	public int getAltMaskRowBytes(int bitsCount)
	{
		return getRowBytes(bitsCount, ((ExtendedLayerRecord) this.layerMask).getExtentBottom() - ((ExtendedLayerRecord) this.layerMask).getExtentTop());
	}

	public int getImageRowBytes(int bitsCount)
	{
		return getRowBytes(bitsCount, getWidth());
	}

	/**
	 * Blending with required rectangle.
	 *
	 * @param pixels     image pixel data
	 * @param bounds     image pixel data rectangle
	 * @param blend      blend mode key
	 * @param fillOpatiy image fill opacity
	 */
	public void blendPixels(int[] pixels, Rectangle bounds, long blend, byte fillOpatiy)
	{
		Rectangle psdBounds = new Rectangle(this.getLeft(), this.getTop(), this.getWidth(), this.getHeight());
		int[] modulePixels = this.loadArgb32Pixels(this.getBounds());
		// join bounds
		Rectangle joined = Rectangle.union(psdBounds, bounds);
		int[] joinedArgbPixels = new int[joined.getWidth() * joined.getHeight()];

		if ((fillOpatiy & 0xFF) == 0xFF)
		{
			PixelOperations.copyRegion(joinedArgbPixels, joined, pixels, bounds);
			PixelOperations.copyRegion(joinedArgbPixels, joined, modulePixels, psdBounds);

			//sync pixels
			Rectangle joinedSuperSet = Rectangle.intersect(joined, bounds);
			int[] overlaidArgb32Pixels = PixelOperations.cutPixels(pixels, bounds, joinedSuperSet);
			PixelOperations.blend(joinedArgbPixels, joined, overlaidArgb32Pixels, joinedSuperSet, blend, fillOpatiy);
		}
		else
		{
			// blending for layer and joined rect
			PixelOperations.blend(joinedArgbPixels, joined, modulePixels, psdBounds, blend, opacity);
			// blending for layers intersection

			PixelOperations.blend(joinedArgbPixels, joined, pixels, bounds, blend, fillOpatiy);
		}

		Rectangle oldBounds = getBounds();
		setTop(joined.getTop());
		setLeft(joined.getLeft());
		setBottom(joined.getBottom());
		setRight(joined.getRight());

		// reset channel data if the bounds changed
		if (Rectangle.op_Inequality(getBounds(), oldBounds))
		{
			Vector2[] vectors = this.getChannels();
			for (int vectorIndex = 0; vectorIndex < vectors.length; vectorIndex++)
			{
				Vector2 vector = vectors[vectorIndex];
				byte[] channelPixels = new byte[this.getWidth() * this.getHeight()];
				vector.setPixelData(channelPixels);
			}

			a((IRasterImageArgb32PixelLoader) null);
		}

		saveArgb32Pixels(new Rectangle(0, 0, this.getWidth(), this.getHeight()), joinedArgbPixels);
	}

	/**
	 * Resize image data to required rectangle.
	 *
	 * @param bounds Rectangle to resize
	 */
	public void resizeTo(Rectangle bounds)
	{
		Rectangle oldBounds = getBounds();
		setTop(bounds.getTop());
		setLeft(bounds.getLeft());
		setBottom(bounds.getBottom());
		setRight(bounds.getRight());

		if (Rectangle.op_Inequality(getBounds(), oldBounds))
		{
			Vector2[] vectors = this.getChannels();
			for (Vector2 vector : vectors)
			{
				vector.setPixelData(new byte[this.getWidth() * this.getHeight()]);
			}

			a((IRasterImageArgb32PixelLoader) null);
		}
	}

	/**
	 * Gets length of an image row in bytes
	 *
	 * @return Length of an image row in bytes
	 */
	public int getStrideBytes()
	{
		int bpp = getBitsPerPixel();
		return getImageRowBytes(bpp);
	}

	/**
	 * Refreshes the pixel data of every channel from its stored data.
	 */
	public void refreshChannelData()
	{
		for (Vector2 channel : this.channels)
		{
			byte[] data = channel.getData();
			channel.setPixelData(data);
		}
	}

	/**
	 * Writes fields to the stream.
	 *
	 * @param streamContainer The stream container
	 * @param version         The file format version.
	 * @param cacheBitsCount  Count of bits per channel.
	 */
	public void writeTo(StreamContainer streamContainer, int version, int cacheBitsCount)
	{
		if (streamContainer == null)
		{
			throw new ArgumentNullException("streamContainer is empty");
		}

		byte[] data = BigEndianReader.toBytes(this.top);
		streamContainer.write(data);

		data = BigEndianReader.toBytes(this.left);
		streamContainer.write(data);

		data = BigEndianReader.toBytes(this.bottom);
		streamContainer.write(data);

		data = BigEndianReader.toBytes(this.right);
		streamContainer.write(data);

		data = BigEndianReader.toShortBytes(this.getChannelCount());
		streamContainer.write(data);

		if (this.getChannelCount() > 0)
		{
			for (Vector2 vector : this.getChannels())
			{
				vector.write(streamContainer, this.header.getVersion());
			}
		}

		data = BigEndianReader.toBytes(this.getSignature());
		streamContainer.write(data);

		data = BigEndianReader.toUInt32Bytes(this.getBlendKey());
		streamContainer.write(data);

		streamContainer.writeByte(this.getOpacity());
		streamContainer.writeByte(this.getClipping());
		streamContainer.writeByte(this.getFlags());
		streamContainer.writeByte(this.getFillFlags());

		data = BigEndianReader.toBytes(this.getExtraDataLength());
		streamContainer.write(data);

		if (this.getLayerMask() != null)
		{
			this.getLayerMask().writeTo(streamContainer);
		}
		else
		{
			streamContainer.write(new byte[4]);
		}

		if (this.getAdditionalInfo() != null)
		{
			this.getAdditionalInfo().writeTo(streamContainer);
		}
		else
		{
			streamContainer.write(new byte[4]);
		}

		int len = StringCodec.write(streamContainer, this.name);
		if (len % 4 != 0)
		{
			streamContainer.write(new byte[4 - (len % 4)]);
		}

		if (this.getResourceBlocks() != null)
		{
			for (ResourceBlock block : this.getResourceBlocks())
			{
				int padding = block.getLength() % 4;
				block.writeTo(streamContainer, version);
				if (padding != 0)
				{
					int count = 4 - padding;
					streamContainer.write(new byte[count]);
				}
			}
		}
	}

	@Toggle
	@Override
	public Rectangle x_()
	{
		return new Rectangle(getLeft(), getTop(), getWidth(), getHeight());
	}

	@Override
	protected void updateDimensions(int width, int height)
	{
		this.width = width;
		this.height = height;
		this.bottom = this.top + this.height;
		this.right = this.left + this.width;
	}

	@Override
	protected void saveData(Stream streamContainer)
	{
		verifyNotDisposed();

		StreamContainer container = new StreamContainer(streamContainer);

		try
		{
			PsdOptions options = getSaveOptions();
			writeTo(container, options.getVersion(), options.getChannelBitsCount());
		}
		finally
		{
			container.close();
		}
	}

	@Override
	protected void releaseManagedResources()
	{
		if (this.saveOptions != null)
		{
			this.saveOptions.dispose();
		}

		saveOptions = null;

		if (this.resources != null)
		{
			for (ResourceBlock resource : this.resources)
			{
				ResourceArrayHolder holder = ValueConverter.tryCast(resource, ResourceArrayHolder.class);
				if (holder != null && holder.getResources() != null)
				{
					for (PsdImage layer : holder.getResources())
					{
						if (layer != null && !layer.getDisposed())
						{
							layer.dispose();
						}
					}
				}
			}
		}

		this.resources = null;
		this.channels = null;
		super.releaseManagedResources();
	}

	public final SectionLayerResource getSectionLayer()
	{
		ImageContainer container = (ImageContainer) getContainer();
		if (container == null || container.getResources() == null)
		{
			return null;
		}

		for (ResourceBlock block : container.getResources())
		{
			if (ValueConverter.isInstance2(block, SectionLayerResource.class))
			{
				return (SectionLayerResource) block;
			}
		}

		return null;
	}

	private void addResource(ResourceBlock value)
	{
		List<ResourceBlock> resources = new List<ResourceBlock>(this.getResourceBlocks());
		resources.addItem(value);

		setResources((ResourceBlock[]) resources.toArray(new ResourceBlock[0]));
	}

	private void removeResource(ResourceBlock value)
	{
		List<ResourceBlock> resources = new List<ResourceBlock>(this.getResourceBlocks());
		resources.removeItem(value);

		setResources((ResourceBlock[]) resources.toArray(new ResourceBlock[0]));
	}

	private void flushRasterCache()
	{
		CacheResource cache = findCacheResource();
		if (cache != null)
		{
			cache.flush();
		}
	}

	private void syncLayerOffset()
	{
		if (this.getResourceBlocks() == null)
		{
			return;
		}

		for (ResourceBlock resource : this.resources)
		{
			if (ValueConverter.isInstance2(resource, ReferencePointResource.class))
			{
				((ReferencePointResource) resource).setX(this.left);
				((ReferencePointResource) resource).setY(this.top);
				return;
			}
		}
	}

	private ShortValueResource findGroupTypeResource()
	{
		return (ShortValueResource) this.findResourceByKey(ValueConverter.getTypeInfo(ShortValueResource.class));
	}

	private TimestampedBlock findDateResource()
	{
		return (TimestampedBlock) this.findResourceByKey(ValueConverter.getTypeInfo(TimestampedBlock.class));
	}

	private OpacityResource findOpacityResource()
	{
		return (OpacityResource) this.findResourceByKey(ValueConverter.getTypeInfo(OpacityResource.class));
	}

	private LayerNameResource findTextResource()
	{
		return (LayerNameResource) this.findResourceByKey(ValueConverter.getTypeInfo(LayerNameResource.class));
	}

	private CacheResource findCacheResource()
	{
		return (CacheResource) this.findResourceByKey(ValueConverter.getTypeInfo(CacheResource.class));
	}

	private BlendModeResource findGroupInfoResource()
	{
		return (BlendModeResource) this.findResourceByKey(ValueConverter.getTypeInfo(BlendModeResource.class));
	}

	private ResourceBlock findResourceByKey(ExceptionType key)
	{
		if (getResourceBlocks() != null)
		{
			for (ResourceBlock block : getResourceBlocks())
			{
				ResourceBlock source = block;
				if (source != null && ObjectUtils.getType(source) == key)
				{
					return block;
				}
			}
		}

		return null;
	}

	private void validateExportable()
	{
		if (this.getBottom() == 0 || this.getRight() == 0 || StringExtensions.startsWith(this.name, "<Layer group>"))
		{
			throw new PsdImageException("Current layer can not be exported to raster format. This could be caused the reason: it is grouping layer.");
		}
	}

	private static PsdHeader createDefaultHeader()
	{
		PsdHeader rgbHeader = new PsdHeader();
		rgbHeader.setColorMode((short) 3);
		return rgbHeader;
	}

	protected Object createCopy()
	{
		return new PsdImage(this);
	}

	protected PsdImage(PsdImage source)
	{
		this.additionalInfo = source.additionalInfo;
		this.layerMask = source.layerMask;
		this.saveOptions = source.saveOptions;
		this.left = source.left;
		this.name = source.name;
		this.opacity = source.opacity;
		this.palette = source.palette;
		this.resources = source.resources;
		this.right = source.right;
		this.top = source.top;
		this.width = source.width;
		this.visibilityBit = source.visibilityBit;
		this.height = source.height;
		this.flags = source.flags;
		this.blendKey = source.blendKey;
		this.dirty = source.dirty;
		this.channels = source.channels;
		this.clipping = source.clipping;
		this.fillFlags = source.fillFlags;
		this.header = source.header;
		this.bottom = source.bottom;
		this.eventSource = source.eventSource;
	}

	static class ChannelLoader implements IPartialArgb32PixelLoader
	{
		private PsdImage image;
		private byte[] red;
		private byte[] green;
		private byte[] blue;

		ChannelLoader(PsdImage img)
		{
			image = img;
		}

		@Override
		public void process(Rectangle rect, int[] pixels, Point pixelsOffset, Point location)
		{
			if (image != null)
			{
				Vector2[] vectors = new Vector2[]{new Vector2(), new Vector2(), new Vector2()};
				int imageWidth = image.getWidth();
				int length = imageWidth * image.getHeight();
				if (red == null || red.length != length)
				{
					red = new byte[length];
					green = new byte[length];
					blue = new byte[length];
				}
				int i = 0;
				for (int y = 0; y < rect.getHeight(); y++)
				{
					for (int x = 0; x < rect.getWidth(); x++, i++)
					{
						int target = (rect.getTop() + y) * imageWidth + rect.getLeft() + x;
						red[target] = (byte) ((pixels[i] >> 16) & 0xFF);
						green[target] = (byte) ((pixels[i] >> 8) & 0xFF);
						blue[target] = (byte) (pixels[i] & 0xFF);
					}
				}
				vectors[0].setData(red);
				vectors[1].setData(green);
				vectors[2].setData(blue);
				for (int index = 0; index < vectors.length; index++)
				{
					vectors[index].setId((short) index);
				}
				image.setChannels(vectors);
			}
		}
	}
}
