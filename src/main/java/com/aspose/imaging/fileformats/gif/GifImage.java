/*
 * Models a GIF file as a logical screen descriptor plus an ordered list of blocks (frames,
 * graphics control, application extension and plain-text blocks), one frame of which is the active
 * frame that supplies the image's pixels through the nested FrameDataLoader. The public
 * block-editing methods take lockObject and an operation bracket, then call internal helpers that
 * check for null and ownership, set or clear each image block's container, and drop the cached
 * page array. Color filters mostly rewrite palettes: each frame's local palette, or the shared
 * global palette once. Saving writes the descriptor and global palette, rebuilds the XMP
 * application block, writes every block in list order and optionally the trailer byte.
 */
package com.aspose.imaging.fileformats.gif;

import com.aspose.imaging.Color;
import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.ColorPaletteHelper;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IMultipageImageExt;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.PageExportingAction;
import com.aspose.imaging.RasterCachedMultipageImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.coreexceptions.imageformats.GifImageException;
import com.aspose.imaging.fileformats.gif.blocks.GifApplicationExtensionBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifFrameBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifGraphicsControlBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifPlainTextRenderingBlock;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.collections.BitPlaneTable;
import com.aspose.imaging.internal.contracts.IInternalImage;
import com.aspose.imaging.internal.gifpixels.GifPaletteWriter;
import com.aspose.imaging.internal.gifpixels.GifScreenDescriptor;
import com.aspose.imaging.internal.helpers.PartialLoadGuard;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.processing.BitmapFilters;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.MulticastDelegate;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.xmp.XmpPacketWrapper;

import java.util.Iterator;

/**
 * Represents GIF image file.
 */
public final class GifImage extends RasterCachedMultipageImage implements IMultipageImageExt, IInternalImage {
    /**
     * Screen descriptor behind the width, height, palette flags, background index and aspect ratio
     * properties; updateDimensions, resizeProportional and onPaletteChanged write into it, and
     * saveData serializes it first.
     */
    private final GifScreenDescriptor header;
    /**
     * Blocks in file order: saveData writes them in exactly this sequence, so the insert position
     * decides where a frame or extension appears in the output. Image-typed blocks here get this
     * image as their container through the add, insert and parts-constructor paths.
     */
    private final List<IGifBlock> blocks = new List<IGifBlock>();
    /**
     * Frame that pixel and raw-data loading is forwarded to; it becomes null when
     * removeBlockInternal removes it or when resetBlocks runs.
     */
    private GifFrameBlock activeFrame;
    /**
     * When true, saveData ends the output with the trailer byte after the last block.
     */
    private boolean trailer;

    @Override
    public long getFileFormat() {
        return 4L;
    }

    // Application extension identifier and authentication code of the block holding the XMP data.
    private static final String XMP_DATA_IDENTIFIER = "XMP Data";
    /**
     * Encoded to ASCII before comparison; its three characters fix the length an authentication
     * code must have for a block to count as the XMP block.
     */
    private static final String XMP_APPLICATION_CODE = "XMP";
    private static final int XMP_TRAILER_SIZE = 0x0102;

    /**
     * Built lazily by getPages from the image blocks; the add, insert, remove and clear helpers
     * set it back to null so the next getPages call rebuilds it.
     */
    private Image[] pageCache;

    /**
     * Gets object specific to XMP data.
     *
     * @return Loaded XMP packet or {@code null}.
     */
    @Override
    public XmpPacketWrapper getXmpData() {
        // The packet is filled by the parts constructor when an XMP application block parses, and
        // syncXmpBlock serializes it back into a fresh block on every save.
        return xmpData;
    }

    /**
     * Sets object specific to XMP data.
     *
     * @param value the new specific data.
     **/
    @Override
    public void setXmpData(XmpPacketWrapper value) {
        // Setting null means the next save writes no XMP block, because syncXmpBlock first removes
        // every existing one and only appends a new block when this value is non-null.
        this.xmpData = value;
    }

    /**
     * Gets a value indicating whether this {@link GifImage} has trailer.
     */
    public boolean hasTrailer() {
        return trailer;
    }

    /**
     * Sets a value indicating whether this {@link GifImage} has trailer.
     */
    public void setTrailer(boolean value) {
        // Only affects saving: it decides whether saveData appends the trailer byte, and the block
        // list is left unchanged.
        trailer = value;
    }

    /**
     * Gets a value indicating whether palette used in this GIF image is sorted by colors importance.
     */
    public boolean isPaletteSorted() {
        // Read from the descriptor's packed flags, so it describes the global palette only, not
        // any local frame palette.
        return header.isSorted();
    }

    /**
     * Sets a value indicating whether palette used in this GIF image is sorted by colors importance.
     */
    public void setPaletteSorted(boolean value) {
        header.setSorted(value);
    }

    /**
     * Gets the number of bits per primary color available minus one.
     */
    public byte getPaletteColorResolutionBits() {
        return header.getColorResolutionBits();
    }

    /**
     * Sets the number of bits per primary color available minus one.
     */
    public void setPaletteColorResolutionBits(byte value) {
        // Stored in the descriptor's packed flags and written out with the descriptor on save.
        header.setColorResolutionBits(value);
    }

    /**
     * Gets the number of pages available in the image.
     *
     * @return The number of pages available in the image.
     */
    @Override
    public int getPageCount() {
        // Counts image blocks only; graphics control, application and plain-text blocks are not
        // pages, so a list of two control blocks and two frames reports 2.
        Image[] pages = getPages();
        return pages != null ? pages.length : 0;
    }

    /**
     * Gets pages collection.
     *
     * @return Pages collection.
     */
    @Override
    public Image[] getPages() {
        // A cache hit returns the same array instance to every caller until one of the block
        // helpers or crop resets pageCache.
        if (this.pageCache != null) {
            return this.pageCache;
        }

        // Scans a snapshot from getBlocks and keeps the Image instances in list order; for blocks
        // [control, frame, control, frame, application] the pages are the two frames.
        List<Image> list = new List<Image>();
        for (IGifBlock block : getBlocks()) {

            if (ValueConverter.isInstance(block, Image.class)) {
                list.addItem((Image) block);
            }
        }

        this.pageCache = list.toArray(new Image[0]);
        return this.pageCache;
    }

    /**
     * Gets current default page.
     * In GIF image, default page is the active frame.
     *
     * @return Default page.
     */
    @Override
    @Deprecated
    public Image getDefaultPage() {
        // The active frame can be null after it is removed or after resetBlocks, so this can
        // return null.
        return this.activeFrame;
    }

    /**
     * Gets blocks loaded in this GIF image.
     */
    public final IGifBlock[] getBlocks() {
        // Delegates to copyPixelsToCache, which copies the list under lockObject, so the returned
        // array is a snapshot that later block edits do not change and writes into it do not reach
        // the list.
        return copyPixelsToCache();
    }

    /**
     * Gets a value indicating whether this GIF image is interlaced.
     *
     * @return {@code true} if the active frame is interlaced.
     */
    @Override
    public final boolean isInterlaced() {
        // Only the active frame's interlace flag is reported; other frames may differ, and with no
        // active frame the answer is false.
        if (this.activeFrame != null) {
            return activeFrame.isInterlaced();
        } else {
            return false;
        }
    }

    /**
     * Adds new page to the {@link GifImage}.
     *
     * @param page The page to add.
     */
    @Override
    public final void addPage(RasterImage page) {
        // Checked before wrapping so a null never reaches the GifFrameBlock constructor.
        if (page == null) {
            throw new ArgumentNullException("page");
        }

        // Wraps the raster in a new frame block and appends it through addBlock, which takes the
        // lock and sets the container; no graphics control block is added with it, and the active
        // frame is not changed.
        addBlock(new GifFrameBlock(page));
    }

    /**
     * Gets the active frame.
     */
    public final GifFrameBlock getActiveFrame() {
        return this.activeFrame;
    }

    /**
     * Sets the active frame.
     *
     * @throws GifImageException if the frame does not belong to this image.
     */
    public final void setActiveFrame(GifFrameBlock value) {
        // Null is accepted and clears the active frame; any other frame must already report this
        // image as its container, as the add and insert helpers arrange.
        if (value != null) {
            if (value.getContainer() == null || value.getContainer() != this) {
                throw new GifImageException("The frame does not belong to the current GIF image.");
            }
        }
        this.activeFrame = value;
    }

    /**
     * Gets the background color.
     *
     * @return The background color.
     */
    @Override
    public Color getBackgroundColor() {
        // The stored index is a signed byte, so it is masked to 0..255 before the range check; an
        // index byte of -1 reads as 255, which is out of range for a 16-entry palette, so the
        // empty color is returned, as it is when there is no global palette.
        Color result = Color.getEmpty();
        if (getPalette() != null && (header.getBackgroundIndex() & 0xFF) < getPalette().getEntriesCount()) {
            getPalette().getColor(header.getBackgroundIndex() & 0xFF).CloneTo(result);
        }
        return result;
    }

    /**
     * Sets the background color.
     **/
    @Override
    public void setBackgroundColor(Color value) {
        if (getPalette() != null) {
            // Stores the global-palette index closest to the requested color; onPaletteChanging
            // limits palettes to 256 entries, so the index fits the byte when read back unsigned.
            // Without a global palette the call does nothing.
            header.setBackgroundIndex((byte) getPalette().getNearestColorIndex(value));
        }
    }

    /**
     * Gets the background color index in global palette table.
     */
    public final byte getBackgroundColorIndex() {
        return header.getBackgroundIndex();
    }

    /**
     * Sets the background color index in global palette table.
     */
    public final void setBackgroundColorIndex(byte value) {
        // Written straight into the descriptor without a range check against the palette;
        // getBackgroundColor handles an out-of-range index by returning the empty color.
        header.setBackgroundIndex(value);
    }

    /**
     * Gets factor used to compute the approximation of the aspect ratio of the pixel.
     */
    public final byte getPixelAspectRatio() {
        return header.getPixelAspectRatio();
    }

    /**
     * Sets factor used to compute the approximation of the aspect ratio of the pixel.
     */
    public final void setPixelAspectRatio(byte value) {
        header.setPixelAspectRatio(value);
    }

    /**
     * Gets a value indicating whether this GIF image has transparent color.
     *
     * @return {@code true} if the active frame has transparent color.
     */
    @Override
    public boolean hasTransparentColor() {
        // Transparency is per frame here: the getter and setters go to the active frame and do not
        // touch the other frames.
        return activeFrame.hasTransparentColor();
    }

    /**
     * Sets a value indicating whether this GIF image has transparent color.
     *
     * @param value true if has transparent color.
     */
    @Override
    public void setTransparentColor(boolean value) {
        activeFrame.setTransparentColor(value);
    }

    /**
     * Gets the transparent color.
     *
     * @return The transparent color of the active frame.
     */
    @Override
    public Color getTransparentColor() {
        return activeFrame.getTransparentColor();
    }

    @Override
    public boolean hasBackgroundColor() {
        // True exactly when getBackgroundColor finds an in-range global palette entry that differs
        // from the empty color.
        return Color.op_Inequality(getBackgroundColor(), Color.getEmpty());
    }

    /**
     * Gets the image opacity.
     *
     * @return The image opacity.
     */
    @Override
    public float getImageOpacity() {
        // Falls back to the base calculation only when no frame is active.
        if (this.activeFrame != null) {
            return activeFrame.getImageOpacity();
        } else {
            return super.getImageOpacity();
        }
    }

    /**
     * Gets the action which will be called before each page is exported to specific file.
     */
    @Override
    public PageExportingAction getPageExportingAction() {
        // Batch page export is unsupported: this getter always yields null and the setter below
        // always throws.
        return null;
    }

    /**
     * Sets the action which will be called before each page is exported to specific file.
     */
    @Override
    public void setPageExportingAction(PageExportingAction value) {
        throw new NotSupportedException("GifImage does not support batch export mode.");
    }

    @Override
    public boolean isDirty() {
        // A frame that reports itself dirty marks the whole image dirty; the base flag is
        // consulted only when no frame does. Each getBlocks call copies the list under the lock.
        for (int i = 0, count = getBlocks().length; i < count; i++) {
            GifFrameBlock block = ValueConverter.tryCast(getBlocks()[i], GifFrameBlock.class);

            if (block != null && block.isDirty()) {
                return true;
            }
        }

        return super.isDirty();
    }

    /**
     * Gets a copy of the blocks loaded in this GIF image.
     *
     * @return The blocks copy.
     */
    public final IGifBlock[] copyPixelsToCache() {
        // Copying under lockObject gives callers a consistent snapshot even while another thread
        // edits blocks through the locked helpers.
        synchronized (this.lockObject) {
            return this.blocks.toArray(new IGifBlock[0]);
        }
    }

    @Override
    public void resize(int newWidth, int newHeight, int resizeType) {
        verifyNotDisposed();

        // Scale factors come from the canvas size, and each frame's size and offset are scaled by
        // them. Example: a 100x50 canvas resized to 200x25 gives factors 2 and 0.5, so a 40x20
        // frame at (10,8) becomes 80x10 at (20,4). The descriptor then gets the requested size,
        // whatever rounding the frames received.
        double wFactor = (double) newWidth / getWidth();
        double hFactor = (double) newHeight / getHeight();

        for (Image page : getPages()) {
            GifFrameBlock frameBlock = ValueConverter.tryCast(page, GifFrameBlock.class);

            if (frameBlock != null) {
                frameBlock.resize(ValueConverter.toInt(frameBlock.getWidth() * wFactor), ValueConverter.toInt(frameBlock.getHeight() * hFactor), resizeType);

                // Offsets are read as unsigned 16-bit values and converted back to 16 bits after
                // scaling, matching the width of the frame position fields.
                frameBlock.setLeft(ValueConverter.toUInt16((frameBlock.getLeft() & 0xFFFF) * wFactor));
                frameBlock.setTop(ValueConverter.toUInt16((frameBlock.getTop() & 0xFFFF) * hFactor));
            }
        }

        updateDimensions(newWidth, newHeight);
    }

    /**
     * Rotates, flips, or rotates and flips the image.
     *
     * @param type The rotate and flip type.
     */
    @Override
    public void rotateFlip(int type) {
        // The lock and operation bracket cover every frame, so all frames are transformed as one
        // step.
        synchronized (this.lockObject) {
            boolean doUseRecursion = doUseRecursion(15);
            try {
                beginOperation(doUseRecursion);
                verifyNotDisposed();

                // The canvas size is captured before any frame turns, so every frame computes its
                // new placement against the same original canvas.
                Size originalSize = getSize();
                for (Image page : getPages()) {
                    GifFrameBlock frameBlock = ValueConverter.tryCast(page, GifFrameBlock.class);
                    if (frameBlock != null) {
                        frameBlock.applyOrientation(type, originalSize.Clone());
                        frameBlock.rotateFlip(type);
                    }
                }

                // Afterwards the descriptor takes the active frame's size, so the canvas follows
                // that frame's new width and height rather than a union of all frames.
                Image activePage = getDefaultPage();
                updateDimensions(activePage.getWidth(), activePage.getHeight());
            } finally {
                endOperation(doUseRecursion);
            }
        }
    }

    @Override
    public void dither(int ditheringMethod, int bitsPerPixel, IColorPalette palette) {
        super.dither(ditheringMethod, bitsPerPixel, palette);
    }

    /**
     * Crops an image.
     *
     * @param rectangle The crop rectangle.
     */
    @Override
    public void crop(Rectangle rectangle) {
        synchronized (this.lockObject) {
            boolean doUseRecursion = doUseRecursion(6);
            try {
                beginOperation(doUseRecursion);
                verifyNotDisposed();

                // An empty rectangle, or one with a negative origin or size, is rejected before
                // the bounds check.
                if (rectangle.isEmpty()
                        || rectangle.getX() < 0
                        || rectangle.getY() < 0
                        || rectangle.getWidth() < 0
                        || rectangle.getHeight() < 0) {
                    throw new ArgumentException("Rectangle incorrect.", "rectangle");
                }
                if (!(getBounds().contains(rectangle))) {
                    throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
                }

                // The page array is taken before any removal, so its indices stay stable while
                // frames leave the block list below.
                Image[] pages = getPages();

                boolean pagesChanged = false;

                if (pages.length > 0) {
                    int left = rectangle.getLeft() & 0xFFFF;
                    int top = rectangle.getTop() & 0xFFFF;
                    // Frames are walked from last to first so a removed frame's delay moves to the
                    // nearest earlier frame, which is handled later; with delays A=10, B=20, C=30
                    // and both B and C outside the crop, removing C makes B 50 and removing B
                    // makes A 60.
                    for (int i = pages.length - 1; i >= 0; i--) {
                        GifFrameBlock frame = ValueConverter.tryCast(pages[i], GifFrameBlock.class);
                        if (frame != null) {
                            try {
                                Rectangle intersection = Rectangle.intersect(rectangle, new Rectangle(((int) frame.getLeft() & 0xFFFF), ((int) frame.getTop() & 0xFFFF), frame.getWidth(), frame.getHeight()));
                                // Empty intersection, just remove the page altogether
                                if (intersection.isEmpty()) {
                                    // The delay is read before the frame and its control block
                                    // leave the list, since the control block holds it.
                                    GifGraphicsControlBlock control = frame.getControlBlock();
                                    int frameDelay = control.getDelayTime();

                                    removeBlockInternal(frame);
                                    removeBlockInternal(control);
                                    pagesChanged = true;
                                    GifFrameBlock previousFrame = null;
                                    for (int j = i - 1; j >= 0; j--) {
                                        previousFrame = ValueConverter.tryCast(pages[j], GifFrameBlock.class);
                                        if (previousFrame != null) {
                                            break;
                                        }
                                    }

                                    if (previousFrame != null) {
                                        GifGraphicsControlBlock previousControl = previousFrame.getControlBlock();
                                        // The summed delay is kept to 16 bits, so 65530 plus 10
                                        // wraps to 4.
                                        int newDelay = (((int) previousControl.getDelayTime() & 0xFFFF) + (frameDelay & 0xFFFF)) & 0xFFFF;
                                        previousControl.setDelayTime(newDelay);
                                    }
                                } else {
                                    // The intersection is moved into frame-local coordinates
                                    // before cropping. Example: crop (10,10,50,50) and a 30x30
                                    // frame at (20,5) meet at (20,10,30,25), which becomes
                                    // (0,5,30,25) for the frame; the frame's new offset is (10,0),
                                    // since its top 5 is not below the crop top 10 and so clamps
                                    // to 0.
                                    intersection.offset(-((int) frame.getLeft() & 0xFFFF), -((int) frame.getTop() & 0xFFFF));
                                    frame.crop(intersection);

                                    // Offsets shift by the crop origin and clamp at 0, so a frame
                                    // that began left of or above the crop lands on the new canvas
                                    // edge.
                                    if (((int) frame.getLeft() & 0xFFFF) > (left & 0xFFFF)) {
                                        frame.setLeft((((int) frame.getLeft() & 0xFFFF) - (left & 0xFFFF)) & 0xFFFF);
                                    } else {
                                        frame.setLeft(0);
                                    }
                                    if (((int) frame.getTop() & 0xFFFF) > (top & 0xFFFF)) {
                                        frame.setTop((((int) frame.getTop() & 0xFFFF) - (top & 0xFFFF)) & 0xFFFF);
                                    } else {
                                        frame.setTop(0);
                                    }
                                }
                            } catch (RuntimeException error) {
                                // Per-frame failures carry the frame's index in the page array;
                                // the outer handler then wraps them again with the general crop
                                // message.
                                throw new ImageException(StringUtils2.concat(new String[]{"Can't crop image. Frame index: ", IntFormatter.format(i)}), error);
                            }
                        }
                    }

                    // Cleared after removals so getPages rebuilds from the blocks that remain.
                    if (pagesChanged) {
                        this.pageCache = null;
                    }

                    // Only reached when the image has pages, so with an empty block list the
                    // canvas size is left unchanged.
                    updateDimensions(rectangle.getWidth(), rectangle.getHeight());
                }
            } catch (RuntimeException ex) {
                throw new ImageException("Can't crop image.", ex);
            } finally {
                endOperation(doUseRecursion);
            }
        }
    }

    @Override
    public void adjustGamma(float gamma) {
        super.adjustGamma(gamma);
    }

    @Override
    public void filter(Rectangle rectangle, FilterOptionsBase options) {
        super.filter(rectangle, options);
    }

    /**
     * Resizes the image to the specified width and height.
     *
     * @param width    The new image width.
     * @param height   The new image height.
     * @param settings The image resize settings.
     */
    @Override
    public void resize(int width, int height, ImageResizeSettings settings) {
        super.resize(width, height, settings);
    }


    /**
     * Adjusts the brightness of the image.
     *
     * @param brightness The brightness correction factor.
     */
    @Override
    public void adjustBrightness(int brightness) {
        synchronized (this.lockObject) {
            // The base brightness adjustment runs first; then the global palette entries are
            // brightened by the same value and installed as a new palette, which passes the size
            // check in onPaletteChanging and updates the descriptor in onPaletteChanged.
            super.adjustBrightness(brightness);

            try {
                beginOperation(true);
                verifyNotDisposed();

                if (getPalette() != null) {
                    int[] paletteEntries = getPalette().getArgb32Entries();
                    BitmapFilters.adjustBrightness(paletteEntries, brightness);
                    setPalette(new ColorPalette(paletteEntries));
                }
            } finally {
                endOperation(true);
            }
        }
    }

    /**
     * Adjusts the contrast of the image.
     *
     * @param contrast The new contrast value.
     */
    @Override
    public void adjustContrast(float contrast) {
        synchronized (this.lockObject) {
            try {
                beginOperation(true);

                verifyNotDisposed();

                // Counts every frame reached, including those skipped for sharing the global
                // palette, and labels any failure with that count.
                int frameIndex = 0;
                // Set once the first frame without a local palette has rewritten the global
                // palette and remapped its pixels; later frames that use the global palette then
                // skip both steps, so the shared palette changes only once.
                boolean firstFrameProcessed = false;

                Iterator iterator = this.blocks.iterator();
                try {
                    while (iterator.hasNext()) {
                        GifFrameBlock frame = ValueConverter.tryCast((IGifBlock) iterator.next(), GifFrameBlock.class);

                        if (frame != null) {
                            try {
                                // The buffer gives the callbacks access to the frame's pixels and
                                // is closed in the finally block whatever happens.
                                com.aspose.imaging.internal.rasterbuffer.RasterPixelBuffer buffer = new com.aspose.imaging.internal.rasterbuffer.RasterPixelBuffer(frame);

                                try {
                                    // The old palette is the frame's local one when present,
                                    // otherwise the global one; the contrast change is applied to
                                    // the entries array it returns, and both palettes sit in
                                    // one-element arrays read by the callbacks below.
                                    IColorPalette[] oldPalettes = {(frame.getPalette() != null) ? frame.getPalette() : getPalette()};
                                    int[] newPalette = oldPalettes[0].getArgb32Entries();

                                    BitmapFilters.adjustContrast(newPalette, contrast);
                                    IColorPalette[] newPalettes = {new ColorPalette(newPalette)};

                                    // For indexed frames, set the new palette in the frame object;
                                    if (frame.getPalette() != null) {
                                        frame.setPalette(newPalettes[0]);

                                        // Map old pixels to new through the palette
                                        buffer.processPixels(new com.aspose.imaging.internal.rasterbuffer.RasterPixelBuffer.PixelCallback() {
                                            @Override
                                            public void invoke(Rectangle rect, int[] pixels) {
                                                remapPixels(oldPalettes[0], newPalettes[0], pixels);
                                            }
                                        });
                                    } else if (!firstFrameProcessed) {
                                        // For not indexed frames the global palette is used
                                        setPalette(newPalettes[0]);
                                        buffer.processPixels(new com.aspose.imaging.internal.rasterbuffer.RasterPixelBuffer.PixelCallback() {
                                            @Override
                                            public void invoke(Rectangle rect, int[] pixels) {
                                                remapPixels(oldPalettes[0], newPalettes[0], pixels);
                                            }
                                        });
                                        // Marks the global palette as done, so the branch above is
                                        // not taken again for the remaining frames.
                                        firstFrameProcessed = true;
                                    }
                                } finally {
                                    buffer.close();
                                }

                                frameIndex++;

                            } catch (RuntimeException error) {
                                throw new ImageException(StringUtils2.concat(new String[]{"Can't change contrast. Frame index: ", IntFormatter.format(frameIndex)}), error);
                            }
                        }
                    }
                } finally {
                    // Disposes the iterator only when it implements IDisposable; every block
                    // iteration in this class closes the same way.
                    if (ValueConverter.implementsType(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            } finally {
                endOperation(true);
            }
        }
    }

    /**
     * Changes the gamma correction of the source image.
     *
     * @param redGamma   Red component gamma correction.
     * @param greenGamma Green component gamma correction.
     * @param blueGamma  Blue component gamma correction.
     */
    @Override
    public void adjustGamma(float redGamma, float greenGamma, float blueGamma) {
        synchronized (this.lockObject) {
            try {
                beginOperation(true);
                verifyNotDisposed();

                // Gamma follows the same per-frame scheme as adjustContrast: local palettes are
                // corrected and their pixels remapped, the global palette only for the first frame
                // that uses it, and frameIndex labels failures.
                int frameIndex = 0;
                boolean firstFrameProcessed = false;

                Iterator iterator = this.blocks.iterator();
                try {
                    while (iterator.hasNext()) {
                        GifFrameBlock frame = ValueConverter.tryCast((IGifBlock) iterator.next(), GifFrameBlock.class);

                        if (frame != null) {
                            try {
                                com.aspose.imaging.internal.rasterbuffer.RasterPixelBuffer buffer = new com.aspose.imaging.internal.rasterbuffer.RasterPixelBuffer(frame);

                                try {
                                    IColorPalette[] oldPalettes = {(frame.getPalette() != null) ? frame.getPalette() : getPalette()};
                                    int[] newPalette = oldPalettes[0].getArgb32Entries();

                                    // Each channel gets its own gamma, applied to palette entries
                                    // rather than to decoded pixels.
                                    BitmapFilters.applyGammaCorrection(newPalette, redGamma, greenGamma, blueGamma);
                                    IColorPalette[] newPalettes = {new ColorPalette(newPalette)};

                                    // For indexed frames, set the new palette in the frame object;
                                    if (frame.getPalette() != null) {
                                        frame.setPalette(newPalettes[0]);

                                        // Map old pixels to new through the palette
                                        buffer.processPixels(new com.aspose.imaging.internal.rasterbuffer.RasterPixelBuffer.PixelCallback() {
                                            @Override
                                            public void invoke(Rectangle rect, int[] pixels) {
                                                remapPixels(oldPalettes[0], newPalettes[0], pixels);
                                            }
                                        });
                                    } else if (!firstFrameProcessed) {
                                        // For not indexed frames the global palette is used
                                        setPalette(newPalettes[0]);
                                        buffer.processPixels(new com.aspose.imaging.internal.rasterbuffer.RasterPixelBuffer.PixelCallback() {
                                            @Override
                                            public void invoke(Rectangle rect, int[] pixels) {
                                                remapPixels(oldPalettes[0], newPalettes[0], pixels);
                                            }
                                        });
                                        firstFrameProcessed = true;
                                    }
                                } finally {
                                    buffer.close();
                                }

                                frameIndex++;
                            } catch (RuntimeException error) {
                                throw new ImageException(StringUtils2.concat(new String[]{"Can't change gamma. Frame index: ", IntFormatter.format(frameIndex)}), error);
                            }
                        }
                    }
                } finally {
                    if (ValueConverter.implementsType(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            } finally {
                endOperation(true);
            }
        }
    }

    @Override
    public void grayscale() {
        synchronized (this.lockObject) {
            try {
                beginOperation();
                // Works on palette entries only: applyToFrames passes each local palette, and the
                // global palette once, to this transform.
                applyToFrames(new PixelTransform() {
                    @Override
                    public void invoke(int[][] pixels, IColorPalette palette) {
                        // Convert palette colors only, using relative luminance
                        for (int i = 0; i < pixels[0].length; i++) {
                            int color = pixels[0][i];
                            // Relative-luminance weights for red, green and blue; alpha is kept.
                            // Pure red 0xFFFF0000 gives 0.2126*255, about 54.2, so the entry
                            // becomes 0xFF363636; pure green gives about 182.4 and becomes
                            // 0xFFB6B6B6.
                            double xr = (0.2126 * ((color >> 16) & 0xFF));
                            double xg = (0.7152 * ((color >> 8) & 0xFF));
                            double xb = (0.0722 * (color & 0xFF));
                            double x = xr + xg + xb;
                            byte g = ValueConverter.toUnsignedByte(x);
                            color = ((color & 0xFF000000) | ((g & 0xFF) << 16) | ((g & 0xFF) << 8) | (g & 0xFF));
                            pixels[0][i] = color;
                        }
                    }
                }, "Can't make image grayscale.");
            } finally {
                endOperation();
            }
        }
    }

    @Override
    public void binarizeFixed(final byte threshold) {
        synchronized (this.lockObject) {
            try {
                beginOperation();
                applyToFrames(new PixelTransform() {
                    @Override
                    public void invoke(int[][] pixels, IColorPalette palette) {
                        // Each palette entry turns black or white by comparing its luminance with
                        // the fixed threshold.
                        applyBinaryThreshold(pixels[0], threshold);
                    }
                }, "Can't make image binarization with predefined threshold.");

            } finally {
                endOperation();
            }
        }
    }

    @Override
    public void binarizeOtsu() {
        synchronized (this.lockObject) {
            try {
                beginOperation();
                applyToFrames(new PixelTransform() {
                    @Override
                    public void invoke(int[][] pixels, IColorPalette palette) {
                        // The Otsu threshold is computed from the palette entries being processed,
                        // so each local palette and the global palette each get their own
                        // threshold.
                        byte otsu = BitmapFilters.computeOtsuThreshold(new int[][]{pixels[0]});
                        applyBinaryThreshold(pixels[0], otsu);
                    }
                }, "Can't make image binarization with Otsu threshold.");
            } finally {
                endOperation();
            }
        }
    }

    @Override
    public void binarizeBradley(final double thresholdDelta) {
        synchronized (this.lockObject) {
            try {
                beginOperation(true);
                // Bradley thresholding runs as an operation over the whole image bounds with the
                // given delta, with GifImageClosure8 set as its completion handler.
                com.aspose.imaging.internal.filters2.AdaptiveThresholdOperation op =
                        new com.aspose.imaging.internal.filters2.AdaptiveThresholdOperation(
                                this, getBounds(), thresholdDelta);
                try {
                    op.setOnComplete(new GifImageClosure8(this));

                    // The guard is acquired with a key mixed from its own and this image's hash
                    // codes before it loads the full bounds through op; op is closed in the
                    // finally block even if loading fails.
                    PartialLoadGuard guard = PartialLoadGuard.getInstance();
                    guard.acquire(this, guard.hashCode() ^ hashCode());
                    guard.loadPartialPixels(this, getBounds(), op);
                } finally {
                    op.close();
                }
            } finally {
                endOperation(true);
            }
        }
    }

    /**
     * This method is created for internal use only.
     * Resolves multiple graphics control blocks found in a row in the blocks collection:
     * the ones following the first graphics control block before the next frame or plain text block are removed.
     */
    public final void orderBlocks() {
        synchronized (this.lockObject) {
            try {
                beginOperation();
                // swapResolutions takes neither the lock nor an operation bracket itself, so this
                // wrapper supplies both.
                swapResolutions();
            } finally {
                endOperation();
            }
        }
    }

    /**
     * This method is created for internal use only.
     * Removes all blocks.
     */
    public final void clearBlocks() {
        synchronized (this.lockObject) {
            try {
                beginOperation();
                // Removes every block, forgets the active frame and drops the page cache.
                resetBlocks();
            } finally {
                endOperation();
            }
        }
    }

    /**
     * This method is created for internal use only.
     * Inserts new GIF block to this image at the index specified.
     */
    public final void insertBlock(int pos, IGifBlock value) {
        synchronized (this.lockObject) {
            try {
                beginOperation();
                // Locked wrapper; the null and ownership checks, container assignment and cache
                // reset all happen in insertBlockInternal.
                insertBlockInternal(pos, value);
            } finally {
                endOperation();
            }
        }
    }

    /**
     * This method is created for internal use only.
     * Appends new GIF block to this image.
     */
    public final void addBlock(IGifBlock value) {
        synchronized (this.lockObject) {
            try {
                beginOperation();
                // Locked wrapper over addBlockInternal; the block goes after every existing block.
                addBlockInternal(value);
            } finally {
                endOperation();
            }
        }
    }

    /**
     * This method is created for internal use only.
     * Removes specific GIF block from this image.
     */
    public final void removeBlock(IGifBlock value) {
        synchronized (this.lockObject) {
            try {
                beginOperation();
                // Locked wrapper over removeBlockInternal, which also clears the active frame when
                // that frame is removed.
                removeBlockInternal(value);
            } finally {
                endOperation();
            }
        }
    }

    /**
     * This method is created for internal use only.
     * Resizes the image to the specified width and height.
     *
     * @param newWidth    The new image width.
     * @param newHeight   The new image height.
     * @param resizeType  (The image resize mode).
     */
    public final void resizeProportional(int newWidth, int newHeight, int resizeType) {
        synchronized (this.lockObject) {
            try {
                beginOperation();
                verifyNotDisposed();

                // Factors come from the current canvas, and each frame size is scaled and rounded
                // by adding 0.5, so with a factor of 1.5 a frame 33 pixels wide becomes 50. Frame
                // offsets are not scaled here, unlike in resize.
                double wFactor = (double) newWidth / getWidth();
                double hFactor = (double) newHeight / getHeight();

                Iterator iterator = this.blocks.iterator();
                try {
                    while (iterator.hasNext()) {
                        GifFrameBlock frame = ValueConverter.tryCast((IGifBlock) iterator.next(), GifFrameBlock.class);
                        if (frame != null) {
                            frame.resize(ValueConverter.toInt((wFactor * (double) frame.getWidth() + 0.5)),
                                    ValueConverter.toInt((hFactor * (double) frame.getHeight() + 0.5)), resizeType);
                        }
                    }
                } finally {
                    if (ValueConverter.implementsType(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                // The requested size is stored in 16 bits, so a width of 70000 would be kept as
                // 4464.
                header.setWidth((char) newWidth & 0xFFFF);
                header.setHeight((char) newHeight & 0xFFFF);

            } finally {
                endOperation();
            }
        }
    }

    /**
     * Each graphics control block starts a run, and further control blocks met before the next
     * frame or plain-text block count as redundant. For [control0, control1, control2, frame3],
     * indices 1 and 2 are recorded and removed, leaving control0 before the frame.
     */
    public final void swapResolutions() {
        verifyNotDisposed();
        BitPlaneTable bitTable = new BitPlaneTable();
        int i = 0;
        while (i < this.blocks.size()) {
            // Check for the GCE record.
            if (ValueConverter.isInstance(this.blocks.get_Item(i), GifGraphicsControlBlock.class)) {
                // Note the GCE block.
                BitPlaneTable gcTable = new BitPlaneTable();
                int j = i + 1;
                // i follows j, so after the run ends the outer increment resumes past the block
                // that closed it.
                while (j < this.blocks.size()) {
                    // Update the position.
                    i = j;
                    // Get next block.
                    IGifBlock nextBlock = this.blocks.get_Item(j);
                    if (ValueConverter.isInstance(nextBlock, GifGraphicsControlBlock.class)) {
                        gcTable.addPending(j);
                    } else if (ValueConverter.isInstance(nextBlock, GifFrameBlock.class) || ValueConverter.isInstance(nextBlock, GifPlainTextRenderingBlock.class)) {
                        // Pending indices reach bitTable only when a frame or plain-text block
                        // closes the run, so control blocks at the end of the list with no frame
                        // after them are kept.
                        bitTable.addIndex(gcTable.flush());
                        break;
                    }

                    j++;
                }

                // Reaching the end inside a run stops the scan, since no later block can close it.
                if (j == this.blocks.size()) {
                    break;
                }
            }

            i++;
        }

        // At this point we have got all of the redundant GCE blocks found in the collection of blocks.
        // Removes found blocks.

        for (int k = bitTable.size() - 1; k >= 0; k--) {
            // Removal starts from the last recorded index and moves backwards, so each removal
            // leaves the earlier recorded indices pointing at the same blocks; the container of
            // any removed image block is cleared.
            int index = bitTable.getIndex(k);
            Image image = ValueConverter.tryCast(this.blocks.get_Item(index), Image.class);
            if (image != null) {
                image.setContainer(null);
            }

            this.blocks.removeAt(index);
        }
    }

    public final void resetBlocks() {
        // Also clears the active frame and page cache, so loadPartialArgb32Pixels on the loader
        // throws until a frame is made active again.
        verifyNotDisposed();
        this.blocks.clear();
        this.activeFrame = null;
        this.pageCache = null;
    }

    public final void insertBlockInternal(int pos, IGifBlock value) {
        verifyNotDisposed();
        // Null is rejected, and so is an image block owned by another image; one already owned by
        // this image is accepted, so the same block can be inserted twice.
        if (value == null) {
            throw new ArgumentNullException("block");
        }

        Image image = ValueConverter.tryCast(value, Image.class);
        if (image != null && image.getContainer() != null) {
            if (image.getContainer() != (Image)this) {
                throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be inserted into this GIF image.");
            }
        }

        // The container is set only after the insertion succeeds, so a failing insert leaves the
        // block's ownership unchanged.
        this.blocks.insertItem(pos, value);
        this.pageCache = null;

        if (image != null) {
            image.setContainer(this);
        }
    }

    private void addBlockInternal(IGifBlock value) {
        verifyNotDisposed();
        if (value == null) {
            throw new ArgumentNullException("block");
        }

        // Same ownership rule as insertBlockInternal; the block is appended at the end of the
        // list.
        Image image = ValueConverter.tryCast(value, Image.class);
        if (image != null && image.getContainer() != null) {
            if (image.getContainer() != (Image)this) {
                throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be added to this GIF image.");
            }
        }

        this.blocks.addItem(value);
        this.pageCache = null;

        if (image != null) {
            image.setContainer(this);
        }
    }

    private void removeBlockInternal(IGifBlock value) {
        verifyNotDisposed();
        if (value == null) {
            throw new ArgumentNullException("block");
        }

        Image image = ValueConverter.tryCast(value, Image.class);
        // Unlike add and insert, an image block with no container is rejected too, since only
        // blocks owned by this image may leave it; non-image blocks are removed without an
        // ownership check.
        if (image != null && image.getContainer() != (Image)this) {
            throw new ArgumentOutOfRangeException("block", "The block does not belong to the current GIF image.");
        }

        this.blocks.removeItem(value);
        this.pageCache = null;

        if (image != null) {
            image.setContainer(null);
        }

        // Removing the active frame leaves no frame active until another is chosen.
        if (this.activeFrame == value) {
            this.activeFrame = null;
        }
    }

    public GifImage(GifFrameBlock firstFrame, IColorPalette palette) {
        // Delegates with an unsorted palette, zero color-resolution bits, background index 0,
        // aspect ratio 0 and a trailer.
        this(firstFrame, palette, false, (byte) 0, (byte) 0, (byte) 0, true);
    }

    public GifImage(GifFrameBlock firstFrame) {
        // With no palette given, the palette logic below chooses between a default global palette
        // and the frame's own local one.
        this(firstFrame, null);
    }

    public GifImage(GifFrameBlock firstFrame, IColorPalette palette, boolean isSorted, byte bitsPerSample, byte background, byte pixelAspectRatio, boolean trailer) {
        // The first frame must not belong to any image, because this constructor takes ownership
        // of it.
        if (firstFrame == null) {
            throw new ArgumentNullException("firstFrame");
        }

        if (firstFrame.getContainer() != null) {
            throw new ArgumentException("The first frame already belongs to some other image. Check the Container property.", "firstFrame");
        }

        // Global palette choice: an explicit palette is used with its entry count in the flags;
        // with none given, a frame without its own palette gets a default 8-bit global palette,
        // while a frame with a local palette leaves the image with no global palette and a zero
        // size in the flags.
        IColorPalette colorPalette = firstFrame.getPalette();

        int paletteSize = 0;

        byte packedValue;

        if (palette != null) {
            paletteSize = palette.getEntriesCount();
            packedValue = GifScreenDescriptor.packFlags(paletteSize, true, isSorted, bitsPerSample);
        } else {
            if (colorPalette == null) {
                palette = ColorPaletteHelper.create8Bit();
                paletteSize = palette.getEntriesCount();
                packedValue = GifScreenDescriptor.packFlags(paletteSize, true, false, (byte) 0);
            } else {
                packedValue = GifScreenDescriptor.packFlags(0, false, false, (byte) 0);
            }
        }

        GifScreenDescriptor header = new GifScreenDescriptor(firstFrame.getWidth(), firstFrame.getHeight(), packedValue, background, pixelAspectRatio);

        // The descriptor reports back the palette size its flags encode; when that differs from a
        // non-zero requested count the palette is rejected, while a zero count always passes.
        if (header.getPaletteSize() != paletteSize) {
            if (paletteSize > 0) {
                throw new GifImageException("The palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
            }
        }

        // The header is assigned before setPalette because onPaletteChanged writes the new palette
        // into it.
        this.header = header;
        this.blocks.addItem(firstFrame);
        firstFrame.setContainer(this);
        this.activeFrame = firstFrame;
        this.trailer = trailer;

        setPalette(palette);
        // Installed last; the loader forwards all pixel reads to the active frame set above.
        setDataLoader(new FrameDataLoader(this));

    }

    private GifImage(GifScreenDescriptor header, IGifBlock[] blocks, IColorPalette palette, boolean trailer, GifFrameBlock activeFrame) {
        super(palette);

        this.header = header;
        // Every image block is claimed for this image, and XMP metadata is pulled from the
        // matching application block before the blocks are stored.
        for (IGifBlock block : blocks) {
            Image blockAsImage = ValueConverter.tryCast(block, Image.class);
            if (blockAsImage != null) {
                blockAsImage.setContainer(this);
            }

            GifApplicationExtensionBlock applicationExtensionBlock = ValueConverter.tryCast(block, GifApplicationExtensionBlock.class);
            if (applicationExtensionBlock != null) {
                try {
                    byte[] applicationCode = applicationExtensionBlock.getApplicationAuthenticationCode();
                    byte[] xmpCode = AsciiEncoding2.getAscii().getBytes(XMP_APPLICATION_CODE);
                    // An application block counts as XMP only when its identifier equals
                    // XMP_DATA_IDENTIFIER and its three-byte authentication code equals the ASCII
                    // bytes of XMP_APPLICATION_CODE.
                    boolean isXmpApplicationExtensionBlock =
                        XMP_DATA_IDENTIFIER.equals(applicationExtensionBlock.getApplicationIdentifier())
                            && applicationCode != null
                            && applicationCode.length == XMP_APPLICATION_CODE.length()
                            && (applicationCode[0] & 0xFFFF) == (xmpCode[0] & 0xFFFF)
                            && (applicationCode[1] & 0xFFFF) == (xmpCode[1] & 0xFFFF)
                            && (applicationCode[2] & 0xFFFF) == (xmpCode[2] & 0xFFFF);

                    if (isXmpApplicationExtensionBlock) {
                        byte[] data = applicationExtensionBlock.getApplicationData();
                        // Only a payload longer than 0x101 bytes is parsed, and only its first
                        // data.length - 0x101 bytes are read as UTF-8 from the start of the data;
                        // a 1000-byte payload yields a 743-byte read.
                        int xmpDataSize = data.length - 0x101;
                        if (xmpDataSize > 0) {
                            com.aspose.imaging.internal.xmputils.XmpStreamHelper reader = new com.aspose.imaging.internal.xmputils.XmpStreamHelper(AsciiEncoding2.getUtf8());
                            MemoryStream dataLoadStream = new MemoryStream(data);
                            try {
                                String xpacketString = reader.readString(dataLoadStream, xmpDataSize);
                                // On success the parsed packet becomes xmpData; the catch below
                                // leaves the previous value in place on any runtime failure.
                                xmpData = new com.aspose.imaging.internal.xmpparsing.DomXmpPacket(xpacketString).getPacket();
                            } finally {
                                dataLoadStream.dispose();
                            }
                        }
                    }
                } catch (RuntimeException ignored) {
                    // Malformed XMP data is skipped.
                }
            }
        }
        // The XMP block itself stays in the list; on save syncXmpBlock removes it and writes a new
        // block from xmpData.
        this.blocks.addRange(blocks);

        this.trailer = trailer;
        // The active frame is taken as given and is not checked for membership in blocks.
        this.activeFrame = activeFrame;
        setDataLoader(new GifImage.FrameDataLoader(this));
    }

    /**
     * Creates {@link GifImage} from its parts.
     *
     * @param header      GIF screen descriptor.
     * @param blocks      These GIF blocks.
     * @param palette     Color palette.
     * @param trailer     Whether the image has trailer.
     * @param activeFrame Active frame.
     */
    public static GifImage createFromParts(GifScreenDescriptor header, IGifBlock[] blocks, IColorPalette palette, boolean trailer, GifFrameBlock activeFrame) {
        // Public route to the parts constructor, which sets this image as container on each image
        // block and reads XMP data.
        return new GifImage(header, blocks, palette, trailer, activeFrame);
    }

    /**
     * Each entry's luminance, with the grayscale weights, is compared unsigned with the threshold:
     * strictly above becomes white, otherwise black, alpha kept. With threshold 128, pure red
     * (about 54) becomes 0xFF000000 and pure green (about 182) becomes 0xFFFFFFFF; a threshold
     * byte of -56 is compared as 200.
     */
    private static void applyBinaryThreshold(int[] pixels, byte threshold) {
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            // Grayscale color component
            byte g = ValueConverter.toUnsignedByte((0.2126 * ((color >> 16) & 0xFF))
                    + (0.7152 * ((color >> 8) & 0xFF))
                    + (0.0722 * (color & 0xFF)));
            int bwc = ((g & 0xFF) > (threshold & 0xFF)) ? 0xFF : 0x00;
            pixels[i] = ((color & 0xFF000000)
                    | ((bwc & 0xFF) << 16)
                    | ((bwc & 0xFF) << 8)
                    | (bwc & 0xFF));
        }
    }

    private void applyToFrames(PixelTransform transform, String errorMessage) {
        // A null transform makes the whole call a no-op.
        if (transform == null) {
            return;
        }

        verifyNotDisposed();

        // Counts only the frames actually processed, so error messages number those frames, not
        // all blocks.
        int frameIndex = 0;
        // Set once the global palette has been transformed; later frames without a local palette
        // are skipped entirely, so the shared palette changes once rather than once per frame.
        boolean grayscaled = false;

        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                GifFrameBlock frame = ValueConverter.tryCast((IGifBlock) iterator.next(), GifFrameBlock.class);
                // A frame qualifies when it has its own palette or when the global palette is
                // still untouched.
                if (frame != null && (frame.getPalette() != null || !grayscaled)) {
                    try {
                        int[] sourcePixels;
                        com.aspose.imaging.IColorPalette oldPalette;

                        if (frame.getPalette() != null) {
                            sourcePixels = frame.getPalette().getArgb32Entries();
                            oldPalette = frame.getPalette();
                        } else {
                            sourcePixels = getPalette().getArgb32Entries();
                            oldPalette = getPalette();
                        }

                        // The entries are wrapped in a one-element array so the transform may
                        // replace the array as well as edit it; the result is read back from index
                        // 0.
                        int[][] outEntries = {sourcePixels};

                        transform.invoke(outEntries, oldPalette);

                        sourcePixels = outEntries[0];

                        // A new palette object is installed in both cases, so the global case
                        // passes through onPaletteChanging and onPaletteChanged.
                        if (frame.getPalette() != null) {
                            frame.setPalette(new ColorPalette(sourcePixels));
                        } else {
                            setPalette(new ColorPalette(sourcePixels));
                            grayscaled = true;
                        }
                    } catch (RuntimeException error) {
                        throw new ImageException(StringUtils2.concat(new String[]{errorMessage, " Frame index: ", IntFormatter.format(frameIndex)}), error);
                    }
                    frameIndex++;
                }
            }
        } finally {
            if (ValueConverter.implementsType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    protected boolean doUseRecursion(int operation) {
        // Operation codes 1, 2 and 13 always use recursion here; all others, including 15 from
        // rotateFlip and 6 from crop, go to the base decision.
        switch (operation) {
            case 2:
            case 1:
            case 13:
                return true;
            default:
                return super.doUseRecursion(operation);
        }
    }

    /**
     * Saves the data.
     *
     * @param stream The stream.
     */
    @Override
    protected void saveData(Stream stream) {
        // Write order: descriptor, global palette when present, every block in list order, then
        // the optional trailer; metadata is updated before any of it.
        verifyNotDisposed();

        updateMetadata();

        StreamContainer container = new StreamContainer(stream);

        try {
            try {
                header.writeTo(container);
                if (getPalette() != null) {
                    GifPaletteWriter.writePalette(container, getPalette());
                }

                // Rebuilding the XMP block mutates the block list before it is written, so
                // whenever xmpData is set the saved blocks end with a fresh XMP block.
                syncXmpBlock();

                Iterator iterator = this.blocks.iterator();
                try {
                    while (iterator.hasNext()) {
                        ((IGifBlock) iterator.next()).writeBlock(container.getBaseStream());
                    }
                } finally {
                    if (ValueConverter.implementsType(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                if (this.trailer) {
                    // 0x3B is the GIF trailer byte that closes the data stream.
                    container.writeByte((byte) 0x3B);
                }

                // Sets the stream length to the current position so bytes from longer earlier
                // contents do not follow the written data.
                container.setLength(container.getPosition());
            } finally {
                // The stream is released and the container then closed, each in its own finally,
                // so both happen even when writing fails.
                StreamUtils.releaseStream(container);
            }
        } finally {
            container.close();
        }
    }

    /**
     * Rotates the image to the specified angle.
     *
     * @param angle       The clockwise angle for rotation in degrees.
     * @param resizeImage Resize image to display the entire contents of the rotated image.
     * @param background  Background color which will be used for filling.
     */
    @Override
    public void rotate(float angle, boolean resizeImage, Color background) {
        super.rotate(angle, resizeImage, background);
        // The base rotation can change the frame size, so the descriptor is synchronized with the
        // active frame afterwards.
        updateDimensions(this.activeFrame.getWidth(), this.activeFrame.getHeight());
    }

    /**
     * Updates the image dimensions.
     *
     * @param width  The width.
     * @param height The height.
     */
    @Override
    protected void updateDimensions(int width, int height) {
        // Only the descriptor changes, truncated to 16 bits; frames keep their own sizes and
        // offsets.
        header.setWidth((char) width & 0xFFFF);
        header.setHeight((char) height & 0xFFFF);
    }

    /**
     * Happens when palette is about to change.
     *
     * @param oldPalette The old palette.
     * @param newPalette The new palette.
     */
    @Override
    protected void onPaletteChanging(IColorPalette oldPalette, IColorPalette newPalette) {
        if (newPalette != null) {
            // Only 2, 4, 8, 16, 32, 64, 128 or 256 entries pass; a 24-entry or 1-entry palette
            // throws before the base handler runs, and null skips the check.
            boolean powerOfTwo = newPalette.getEntriesCount() == 2;
            powerOfTwo |= newPalette.getEntriesCount() == 4;
            powerOfTwo |= newPalette.getEntriesCount() == 8;
            powerOfTwo |= newPalette.getEntriesCount() == 16;
            powerOfTwo |= newPalette.getEntriesCount() == 32;
            powerOfTwo |= newPalette.getEntriesCount() == 64;
            powerOfTwo |= newPalette.getEntriesCount() == 128;
            powerOfTwo |= newPalette.getEntriesCount() == 256;

            if (!powerOfTwo) {
                throw new GifImageException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
            }
        }

        super.onPaletteChanging(oldPalette, newPalette);
    }

    /**
     * Happens when palette has just changed.
     *
     * @param oldPalette The old palette.
     * @param newPalette The new palette.
     */
    @Override
    protected void onPaletteChanged(IColorPalette oldPalette, IColorPalette newPalette) {
        // Keeps the descriptor's palette flags in step with every palette change, including the
        // setPalette calls made by the filters and the public constructor.
        this.header.applyPalette(newPalette);
        super.onPaletteChanged(oldPalette, newPalette);
    }

    private void syncXmpBlock() {
        // Existing XMP blocks are collected during the scan and removed after it, so the list is
        // not changed while its iterator is live.
        List<GifApplicationExtensionBlock> trash = new List<GifApplicationExtensionBlock>();
        byte[] xmpCode = AsciiEncoding2.getAscii().getBytes(XMP_APPLICATION_CODE);

        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                GifApplicationExtensionBlock block = ValueConverter.tryCast((IGifBlock) iterator.next(), GifApplicationExtensionBlock.class);
                if (block != null) {
                    byte[] code = block.getApplicationAuthenticationCode();
                    // Same identifier and three-byte code test as the parts constructor uses when
                    // reading.
                    boolean found =
                        XMP_DATA_IDENTIFIER.equals(block.getApplicationIdentifier())
                            && code.length == XMP_APPLICATION_CODE.length()
                            && code[0] == xmpCode[0]
                            && code[1] == xmpCode[1]
                            && code[2] == xmpCode[2];
                    if (found) {
                        trash.addItem(block);
                    }
                }
            }
        } finally {
            if (ValueConverter.implementsType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        Iterator trashIterator = trash.iterator();
        try {
            while (trashIterator.hasNext()) {
                removeBlockInternal((IGifBlock) trashIterator.next());
            }
        } finally {
            if (ValueConverter.implementsType(trashIterator, IDisposable.class)) {
                ((IDisposable) trashIterator).dispose();
            }
        }

        // The serialized packet is stored as UTF-8 bytes in a new block appended after every other
        // block; when xmpData is null no XMP block remains.
        if (xmpData != null) {
            String content = xmpData.serialize();
            byte[] data = AsciiEncoding2.getUtf8().getBytes(content);
            GifApplicationExtensionBlock block = new GifApplicationExtensionBlock();
            block.setApplicationIdentifier(XMP_DATA_IDENTIFIER);
            block.setApplicationAuthenticationCode(xmpCode);
            block.setApplicationData(data);
            addBlockInternal(block);
        }
    }

    /**
     * Each pixel is mapped to its nearest index in the old palette and replaced by the new
     * palette's entry at that index, so a pixel equal to old entry 5 becomes new entry 5.
     */
    private static void remapPixels(IColorPalette oldPalette, IColorPalette newPalette, int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = newPalette.getArgb32Entries()[oldPalette.getNearestColorIndex(pixels[i])];
        }
    }

    /**
     * Package-level static entry point that runs the private applyToFrames on the given image.
     */
    static void access$300(GifImage image, PixelTransform transform, String errorMessage) {
        image.applyToFrames(transform, errorMessage);
    }

    /**
     * Binds the image's pixel loading to whichever frame is active at each call, so switching the
     * active frame changes what later loads return.
     */
    private static class FrameDataLoader implements IRasterImageArgb32PixelLoader {
        private final GifImage owner;

        public FrameDataLoader(GifImage owner) {
            this.owner = owner;
        }

        @Override
        public final boolean isRawDataAvailable() {
            return owner.activeFrame.isRawDataAvailable();
        }

        @Override
        public final RawDataSettings getRawDataSettings() {
            return owner.activeFrame.getRawDataSettings();
        }

        @Override
        public final void loadPartialArgb32Pixels(Rectangle rectangle, IPartialArgb32PixelLoader pixelLoader) {
            // Only this method turns a missing active frame into a GifImageException with an
            // explanatory message.
            if (owner.activeFrame == null) {
                throw new GifImageException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
            }
            owner.activeFrame.loadPartialArgb32Pixels(rectangle, pixelLoader);
        }

        @Override
        public final void loadRawData(Rectangle rectangle, RawDataSettings rawDataSettings, IPartialRawDataLoader partialRawDataLoader) {
            owner.activeFrame.loadRawData(rectangle, rawDataSettings, partialRawDataLoader);
        }
    }

    /**
     * Delegate for palette transforms; pixels is a one-element holder so an implementation can
     * replace the entry array itself.
     */
    abstract static class PixelTransform extends MulticastDelegate {

        public abstract void invoke(int[][] pixels, IColorPalette palette);

        public final IAsyncResult beginInvoke(final int[][] pixels, final IColorPalette palette, AsyncCallback callback, Object object) {
            // Runs invoke asynchronously, then pushes the holder as an out-reference parameter so
            // endInvoke can hand its contents back.
            return AsyncHelper.beginAsync(new AsyncAction<IAsyncResult>(this, callback, object) {
                @Override
                public void run() {
                    PixelTransform.this.invoke(pixels, palette);
                    // Set references back to force Pass By Ref Changes
                    PixelTransform.this.pushOutRefParams(new Object[]{pixels});
                }
            });
        }

        public final void endInvoke(int[][] pixels, IAsyncResult result) {
            // Waits for completion, then copies element 0 of the pushed holder into the caller's
            // holder.
            AsyncHelper.endAsync(this, result);
            // Refresh output reference parameters
            pixels[0] = (((int[][]) peekOutRefParam(0))[0]);
        }
    }
}
