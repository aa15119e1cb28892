/*
 * Models a GIF file as a logical screen header plus an ordered list of blocks such as frames and
 * extensions, with one frame marked active. Pixel reads go through the nested accessor to the
 * active frame, and pixel writes through savePixels also reach only that frame. Geometry and
 * colour operations instead loop over every frame in the list. Frames without a palette of their
 * own share the global palette, which this image holds. Blocks that are pixel rasters are parented
 * to this image when added and unparented when removed. writeData serializes the header, the
 * global palette, each block and an optional trailer, in that order.
 */
package com.aspose.imaging.internal.gif;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.bytes.ImageBase;
import com.aspose.imaging.internal.bytes.PixelRaster;
import com.aspose.imaging.internal.bytes.RasterImage2;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.CachedColorMapper;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.bytes.Palette;
import com.aspose.imaging.internal.bytes.PaletteFactory;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.codec4.RawDataLoader;
import com.aspose.imaging.internal.codec4.ProgressiveDecoder;
import com.aspose.imaging.internal.codecerrors.CodecFailureException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.gifblocks.GraphicControlExtension;
import com.aspose.imaging.internal.gifblocks.ImageDescriptor;
import com.aspose.imaging.internal.gifblocks.PlainTextExtension;
import com.aspose.imaging.internal.intcollections.BitPlaneTable;
import com.aspose.imaging.internal.raster3.ColorAdjustments;
import com.aspose.imaging.internal.tagerrors.TagDecodingException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

public final class GifImage extends RasterImage2 {
    /**
     * When true, writeData appends one trailer byte after the last block; the one- and
     * two-argument constructors set it to true.
     */
    private boolean writeTrailer;
    /**
     * List order is the order in which writeData emits blocks; frames and non-pixel blocks such as
     * extensions share this one list.
     */
    private final List<GifBlock2> blocks = new List<GifBlock2>();
    /**
     * Target of pixel decoding and savePixels; it becomes null after clear, releaseResources,
     * removeBlock of this frame or setActiveFrame(null), and several methods dereference it
     * unchecked, so they need a frame to be set.
     */
    private ImageDescriptor activeFrame;
    /**
     * Logical screen header whose width and height are rewritten by resize, scale, cropTo,
     * setPaletteCount and setPaletteBits, and whose global-table flag and size are rewritten by
     * applyPalette.
     */
    private final GifHeader screenDescriptor;

    /**
     * Adapter installed as the pixel source; it reads owner.activeFrame on each call, so changing
     * the active frame later changes what is decoded without reinstalling the adapter.
     */
    private static class FrameAccessor implements ProgressiveDecoder {
        private final GifImage owner;

        public FrameAccessor(GifImage frame) {
            this.owner = frame;
        }

        @Override
        public boolean hasFrame() {
            // Only decodeInto checks for a missing frame, so hasFrame, getPixelFormat and
            // savePixelsTo need an active frame to be set.
            return this.owner.activeFrame.hasFrame();
        }

        @Override
        public RawDataSettings2 getPixelFormat() {
            return this.owner.activeFrame.getPixelFormat();
        }

        @Override
        public void decodeInto(Rectangle2 rectangle, RowWriter rowWriter) {
            if (this.owner.activeFrame == null) {
                throw new TagDecodingException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
            }

            // The Rectangle2 is converted with toRectangle because the frame API takes the other
            // rectangle type.
            this.owner.activeFrame.decodeInto(rectangle.toRectangle(), rowWriter);
        }

        @Override
        public void savePixelsTo(Rectangle2 rectangle, RawDataSettings2 format, RawDataLoader loader) {
            this.owner.activeFrame.savePixelsTo(rectangle.toRectangle(), format, loader);
        }
    }

    public boolean getWriteTrailer() {
        return this.writeTrailer;
    }

    public void setWriteTrailer(boolean value) {
        this.writeTrailer = value;
    }

    public GifImage(ImageDescriptor firstFrame, ColorPaletteAccess colorModel) {
        // Defaults: unsorted table, zero colour resolution, background index 0, aspect byte 0, and
        // the trailer is written.
        this(firstFrame, colorModel, false, (byte) 0, (byte) 0, (byte) 0, true);
    }

    public GifImage(ImageDescriptor firstFrame) {
        // With no explicit palette, the main constructor falls back to the frame's own palette or,
        // failing that, a default one.
        this(firstFrame, null);
    }

    public GifImage(ImageDescriptor firstFrame, ColorPaletteAccess colorModel, boolean gct_sort_flag, byte color_resolution, byte background_color_index, byte pixel_aspect_ratio, boolean writeTrailer) {
        // The first frame is mandatory because it defines the screen size and becomes the active
        // frame.
        if (firstFrame == null) {
            throw new ArgumentNullException("firstFrame");
        }

        // Ownership is tracked through the frame's parent, so a frame already attached to another
        // image cannot be shared.
        if (firstFrame.getParent() != null) {
            throw new ArgumentException("The first frame already belongs to some other image. Check the Container property.", "firstFrame");
        }

        byte packed_fields;
        int gct_size;

        // Three cases choose the global table: an explicit palette, a default palette when the
        // frame has none, or no global table when the frame carries its own.
        ColorPaletteAccess framePalette = firstFrame.getColorModel();

        if (colorModel != null) {
            // The explicit palette's entry count goes into the packed fields together with the
            // caller's sort flag and colour resolution.
            gct_size = colorModel.getEntriesCount();
            packed_fields = GifHeader.packFields(gct_size, true, gct_sort_flag, color_resolution);
        } else if (framePalette == null) {
            // In this branch the sort flag and colour resolution arguments are ignored and packed
            // as false and 0.
            ColorPaletteAccess defaultPalette = PaletteFactory.createDefaultPalette();
            gct_size = defaultPalette.getEntriesCount();
            packed_fields = GifHeader.packFields(gct_size, true, false, (byte) 0);
            colorModel = defaultPalette;
        } else {
            // The frame keeps its own palette, so the header flags no global table and colorModel
            // stays null for setPalette below.
            gct_size = 0;
            packed_fields = GifHeader.packFields(gct_size, false, false, (byte) 0);
        }

        // The logical screen takes the first frame's width and height.
        GifHeader descriptor = new GifHeader(ValueConverter.convert((java.lang.Integer) firstFrame.getWidth(), 9), ValueConverter.convert((java.lang.Integer) firstFrame.getHeight(), 9),
                packed_fields, background_color_index, pixel_aspect_ratio);

        // Rejects a palette whose count the header does not report back unchanged; for example a
        // 16-entry palette passes when the header returns 16, while a 20-entry one fails if the
        // header stores another size.
        if (descriptor.getGlobalColorTableSize() != gct_size && gct_size > 0) {
            throw new TagDecodingException(
                    "The palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }

        this.screenDescriptor = descriptor;
        // The frame becomes block 0, owned by this image and active, before the palette and pixel
        // source are installed.
        this.blocks.addItem(firstFrame);
        firstFrame.setParent(this);
        this.activeFrame = firstFrame;
        this.writeTrailer = writeTrailer;

        this.setPalette(colorModel);
        // Pixel reads from the base class are routed through the active-frame adapter.
        this.setPixelSource(new FrameAccessor(this));
    }

    public GifImage(GifHeader screenDescriptor, GifBlock2[] blocks, ColorPaletteAccess colorModel, boolean writeTrailer, ImageDescriptor activeFrame) {
        // Used with already-built parts: the header and activeFrame are taken as given, and
        // activeFrame is not checked against the block list.
        super(colorModel);
        this.screenDescriptor = screenDescriptor;
        for (int i = 0; i < blocks.length; i++) {
            // Every pixel-raster block is re-parented to this image, whatever its previous parent.
            PixelRaster pixelRaster = ValueConverter.as(blocks[i], PixelRaster.class);
            if (pixelRaster != null) {
                pixelRaster.setParent(this);
            }
        }
        this.blocks.addRange(ArrayFactory.<GifBlock2>wrap(blocks));
        this.writeTrailer = writeTrailer;
        this.activeFrame = activeFrame;
        this.setPixelSource(new FrameAccessor(this));
    }

    public boolean getSortedFlag() {
        return this.screenDescriptor.isSorted();
    }

    public void setSortedFlag(boolean value) {
        this.screenDescriptor.setSorted(value);
    }

    public byte getColorResolution() {
        return this.screenDescriptor.getColorResolution();
    }

    public void setColorResolution(byte value) {
        this.screenDescriptor.setColorResolution(value);
    }

    @Override
    public int getWidth() {
        // The mask keeps the low 16 bits, so a stored value of -1 reads as 65535.
        return this.screenDescriptor.getWidth() & 65535;
    }

    @Override
    public int getHeight() {
        return this.screenDescriptor.getHeight() & 65535;
    }

    @Override
    public int getPaletteSize2() {
        // Reports 0 when no frame is active, instead of failing.
        return this.activeFrame != null ? this.activeFrame.getPaletteSize2() : 0;
    }

    public GifBlock2[] getBlocks() {
        return this.blocks.toArray(new GifBlock2[0]);
    }

    public ImageDescriptor getActiveFrame() {
        return this.activeFrame;
    }

    public void setActiveFrame(ImageDescriptor value) {
        // Null is accepted and clears the selection; for a non-null frame the condition amounts to
        // requiring its parent to be this image.
        if (value != null && (value.getParent() == null || value.getParent() != this)) {
            throw new TagDecodingException("The frame does not belong to the current GIF image.");
        }

        this.activeFrame = value;
    }

    @Override
    public int getBackgroundColor() {
        // The index byte is masked as unsigned, so index byte -56 means entry 200; if the global
        // palette has 200 or fewer entries, or there is none, the result is 0.
        return getColorModel() != null && (this.screenDescriptor.getBackgroundColorIndex() & 255) < getColorModel().getEntriesCount() ? getColorModel().getArgbColor(this.screenDescriptor.getBackgroundColorIndex() & 255) : 0;
    }

    @Override
    public void setBackgroundColor(int value) {
        if (getColorModel() != null) {
            // With no global palette the call has no effect; otherwise the nearest entry's index
            // is stored as a byte.
            this.screenDescriptor.setBackgroundColorIndex((byte) getColorModel().getNearestColorIndex(value));
        }
    }

    public byte getBackgroundColorIndex() {
        return this.screenDescriptor.getBackgroundColorIndex();
    }

    public void setBackgroundColorIndex(byte value) {
        this.screenDescriptor.setBackgroundColorIndex(value);
    }

    public byte getAspectRatio() {
        return this.screenDescriptor.getAspectRatio();
    }

    public void setAspectRatio(byte value) {
        this.screenDescriptor.setAspectRatio(value);
    }

    @Override
    public final boolean isValid() {
        // Only blocks that are ImageBase are checked, so a list with none of them is valid; the
        // scan stops at the first invalid block.
        GifBlock2[] blocks = this.getBlocks();
        boolean z = true;
        for (int i = 0; i < blocks.length; i++) {
            if (ValueConverter.is(blocks[i], ImageBase.class)) {
                z = ValueConverter.as(blocks[i], ImageBase.class).isValid();
                if (!z) {
                    break;
                }
            }
        }

        return z;
    }

    @Override
    public boolean isPremultiplied() {
        // Premultiplication and row alignment come from the active frame alone and need one to be
        // set.
        return this.activeFrame.isPremultiplied();
    }

    @Override
    public void setPremultiplied(boolean value) {
        this.activeFrame.setPremultiplied(value);
    }

    @Override
    public int getRowAlignment() {
        return this.activeFrame.getRowAlignment();
    }

    @Override
    public boolean hasBackgroundColor() {
        // A background that resolves to 0, whether from a missing entry or from an entry whose
        // value is 0, counts as no background.
        return this.getBackgroundColor() != 0;
    }

    @Override
    public void loadPixelRows(int startRow, int rowCount, ColorPaletteAccess dstPalette) {
        // Every frame loads the requested rows with the same destination palette, not only the
        // active frame.
        GifBlock2[] blocks = this.getBlocks();
        for (int i = 0; i < blocks.length; i++) {
            ImageDescriptor frame = ValueConverter.as(blocks[i], ImageDescriptor.class);
            if (frame != null) {
                frame.loadPixelRows(startRow, rowCount, dstPalette);
            }
        }
    }

    @Override
    public final void finishExtensions() {
        GifBlock2[] blocks = this.getBlocks();
        for (int i = 0; i < blocks.length; i++) {
            if (ValueConverter.is(blocks[i], ImageBase.class)) {
                ValueConverter.as(blocks[i], ImageBase.class).finishExtensions();
            }
        }
    }

    /**
     * Applies the palette bits to every frame, while setPaletteBits applies them only to the
     * active frame.
     */
    public void setPaletteCount(int value) {
        this.verifyNotDisposed();
        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                GifBlock2 block = (GifBlock2) iterator.next();
                if (ValueConverter.is(block, ImageDescriptor.class)) {
                    ValueConverter.as(block, ImageDescriptor.class).setPaletteBits(value);
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // The screen is resized to the active frame's size afterwards, so an active frame must be
        // set.
        this.screenDescriptor.setWidth(this.activeFrame.getWidth() & 65535);
        this.screenDescriptor.setHeight(this.activeFrame.getHeight() & 65535);
    }

    /**
     * Removes graphic control extensions that are not followed by an image or plain text block.
     */
    public void removeUnusedBlocks() {
        // Marks for removal each graphic control extension that follows an earlier one before the
        // next image or plain-text block; the first extension of such a run is kept.
        this.verifyNotDisposed();
        BitPlaneTable bpt2Remove = new BitPlaneTable();
        int count = this.blocks.size();
        for (int i = 0; i < count; i++) {
            // Worked case: blocks [GCE, GCE, GCE, Image] at indices 0 to 3 give i=0, grsl={1,2},
            // removal {1,2}, and the list becomes [GCE, Image].
            if (ValueConverter.is(this.blocks.get_Item(i), GraphicControlExtension.class)) {
                BitPlaneTable grsl = new BitPlaneTable();
                int j;
                // Other block types between the extension and the image are neither collected nor
                // stop the scan.
                for (j = i + 1; j < count; j++) {
                    GifBlock2 nb = this.blocks.get_Item(j);
                    if (ValueConverter.is(nb, GraphicControlExtension.class)) {
                        grsl.add(j);
                    } else if (ValueConverter.is(nb, ImageDescriptor.class)
                            || ValueConverter.is(nb, PlainTextExtension.class)) {
                        bpt2Remove.addRange(grsl.toArray(), 0, grsl.size());
                        // Jumps to the image so the outer loop resumes after it; extensions
                        // already scanned are not started again.
                        i = j;
                        break;
                    }
                }

                // No image or plain text follows, so this run and any later blocks are left
                // unchanged.
                if (j == count) {
                    break;
                }
            }
        }

        // Indices are added in ascending order, so removing from the end keeps the earlier indices
        // valid.
        for (int i = bpt2Remove.size() - 1; i >= 0; i--) {
            int b = bpt2Remove.get(i);
            PixelRaster pixelRaster = ValueConverter.as(this.blocks.get_Item(b), PixelRaster.class);
            if (pixelRaster != null) {
                // Removed pixel rasters are detached so they can be added to another image.
                pixelRaster.setParent((PixelRaster) null);
            }

            this.blocks.removeAt(b);
        }
    }

    public void clear() {
        this.verifyNotDisposed();
        // The block list and active frame are emptied; pixel access through the accessor or
        // savePixels then throws until a frame is added and selected.
        this.blocks.clear();
        this.activeFrame = null;
    }

    public void insertBlock(int index, GifBlock2 block) {
        this.verifyNotDisposed();
        if (block == null) {
            throw new ArgumentNullException("block");
        }

        PixelRaster pixelRaster = ValueConverter.as(block, PixelRaster.class);
        // A block with no parent or already parented to this image passes, so the same block can
        // be inserted more than once.
        if (pixelRaster != null && pixelRaster.getParent() != null && pixelRaster.getParent() != this) {
            throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be inserted into this GIF image.");
        }

        // The parent is set only after insertItem returns, so if insertion throws, the block's
        // parent is left as it was.
        this.blocks.insertItem(index, block);
        if (pixelRaster != null) {
            pixelRaster.setParent(this);
        }
    }

    public void addBlock(GifBlock2 block) {
        this.verifyNotDisposed();
        if (block == null) {
            throw new ArgumentNullException("block");
        }

        PixelRaster pixelRaster = ValueConverter.as(block, PixelRaster.class);
        // Same ownership rule as insertBlock: unowned blocks and blocks of this image are
        // accepted.
        if (pixelRaster != null && pixelRaster.getParent() != null && pixelRaster.getParent() != this) {
            throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be added to this GIF image.");
        }

        this.blocks.addItem(block);
        if (pixelRaster != null) {
            pixelRaster.setParent(this);
        }
    }

    public void removeBlock(GifBlock2 block) {
        this.verifyNotDisposed();
        if (block == null) {
            throw new ArgumentNullException("block");
        }

        PixelRaster pixelRaster = (PixelRaster) ValueConverter.as(block, PixelRaster.class);
        // A pixel raster must be owned by this image, and an unparented one is rejected too;
        // non-raster blocks are removed without any check.
        if (pixelRaster != null && pixelRaster.getParent() != this) {
            throw new ArgumentOutOfRangeException("block", "The block does not belong to the current GIF image.");
        }

        this.blocks.removeItem(block);
        if (pixelRaster != null) {
            pixelRaster.setParent((PixelRaster) null);
        }

        // Removing the active frame leaves no frame selected.
        if (this.activeFrame == block) {
            this.activeFrame = null;
        }
    }

    @Override
    public void setPaletteBits(int paletteBits) {
        this.verifyNotDisposed();
        // Only the active frame changes palette bits, and the screen size is then copied from that
        // frame.
        this.activeFrame.setPaletteBits(paletteBits);
        this.screenDescriptor.setWidth(ValueConverter.convert((java.lang.Integer) this.activeFrame.getWidth(), 9));
        this.screenDescriptor.setHeight(ValueConverter.convert((java.lang.Integer) this.activeFrame.getHeight(), 9));
    }

    @Override
    public void resize(int newWidth, int newHeight, int resizeType) {
        this.verifyNotDisposed();
        // Zero and negative sizes are rejected before any frame changes.
        if (newWidth <= 0) {
            throw new ArgumentOutOfRangeException("newWidth", "The new width should be positive number and at least 1.");
        }

        if (newHeight <= 0) {
            throw new ArgumentOutOfRangeException("newHeight", "The new height should be positive number and at least 1.");
        }

        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                ImageDescriptor frame = ValueConverter.as((GifBlock2) iterator.next(), ImageDescriptor.class);
                if (frame != null) {
                    // Every frame is resized to the full new size, whatever its own size or offset
                    // was.
                    frame.resize(newWidth, newHeight, resizeType);
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Masked to 16 bits, so a width of 70000 would be stored as 4464.
        this.screenDescriptor.setWidth(newWidth & 65535);
        this.screenDescriptor.setHeight(newHeight & 65535);
    }

    public void scale(int newWidth, int newHeight, int resizeType) {
        this.verifyNotDisposed();
        // Ratios come from the current screen size; for example a screen 400 wide scaled to 300
        // gives sx = 0.75.
        double sx = (double) newWidth / this.getWidth();
        double sy = (double) newHeight / this.getHeight();
        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                ImageDescriptor frame = ValueConverter.as((GifBlock2) iterator.next(), ImageDescriptor.class);
                if (frame != null) {
                    // Each frame keeps its proportion: with sx = 0.75 a frame 50 wide gets 37.5 +
                    // 0.5 = 38.0, which becomes 38.
                    frame.resize(ValueConverter.toInt(sx * frame.getWidth() + 0.5), ValueConverter.toInt(sy * frame.getHeight() + 0.5), resizeType);
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        this.screenDescriptor.setWidth(newWidth & 65535);
        this.screenDescriptor.setHeight(newHeight & 65535);
    }

    @Override
    public void cropTo(Rectangle2 rectangle) {
        this.verifyNotDisposed();
        // Needs a non-empty rectangle with non-negative origin and size; otherwise the else branch
        // throws.
        if (!rectangle.isEmpty() && rectangle.getX() >= 0 && rectangle.getY() >= 0 && rectangle.getWidth() >= 0 && rectangle.getHeight() >= 0) {
            // The whole rectangle must lie inside the image's colour data bounds.
            if (!this.getColorData().contains(rectangle.toRectangle())) {
                throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
            }

            int frame_index = 0;
            Iterator iterator = this.blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    ImageDescriptor frame = ValueConverter.as((GifBlock2) iterator.next(), ImageDescriptor.class);
                    if (frame != null) {
                        try {
                            frame.cropTo(rectangle.toRectangle());
                            // frame_index counts frames cropped so far, so the error message names
                            // the frame that failed, counting from 0.
                            frame_index++;
                        } catch (RuntimeException e) {
                            throw new CodecFailureException(StringUtils2.join(new String[]{"Can't crop image. Frame index: ", IntFormatter.format(frame_index)}), e);
                        }
                    }
                }
            } finally {
                if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            // The screen size becomes the rectangle size, while the frames are cropped in place.
            this.screenDescriptor.setWidth(rectangle.getWidth() & 65535);
            this.screenDescriptor.setHeight(rectangle.getHeight() & 65535);
        } else {
            throw new ArgumentException("Rectangle incorrect.", "rectangle");
        }
    }

    @Override
    public void flipVertical() {
        this.verifyNotDisposed();
        int frame_index = 0;
        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                ImageDescriptor frame = ValueConverter.as((GifBlock2) iterator.next(), ImageDescriptor.class);
                if (frame != null) {
                    try {
                        int[] colorData;
                        // A frame with its own palette is edited in place; otherwise the global
                        // palette is read, and it is rewritten for each such frame, which then
                        // reads the already-changed entries.
                        if (frame.getColorModel() != null) {
                            colorData = frame.getColorModel().getPaletteIndices();
                        } else {
                            colorData = this.getColorModel().getPaletteIndices();
                        }
                        for (int i = 0; i < colorData.length; i++) {
                            int color = colorData[i];
                            int r = color >> 16 & 255;
                            int g = color >> 8 & 255;
                            int b = color & 255;
                            // Each entry becomes its Rec. 709 luma; for example pure red gives
                            // 0.2126*255 = 54.213, which becomes 54.
                            int gray = ValueConverter.toInt((0.2126 * r) + (0.7152 * g) + (0.0722 * b)) & 255;
                            // The -16777216 mask keeps the alpha byte and replaces RGB with the
                            // gray level.
                            color = (color & -16777216) | gray << 16 | gray << 8 | gray;
                            colorData[i] = color;
                        }
                        // Only the palette changes; the pixel indices stay as they were, so each
                        // pixel now shows its entry's gray.
                        if (frame.getColorModel() != null) {
                            frame.setPalette(new Palette(colorData));
                        } else {
                            this.setPalette(new Palette(colorData));
                        }
                    } catch (RuntimeException e) {
                        throw new CodecFailureException(StringUtils2.join(new String[]{"Can't make image grayscale. Frame index: ", IntFormatter.format(frame_index)}), e);
                    }
                    frame_index++;
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public void setByteValue(byte byteValue) {
        this.verifyNotDisposed();
        int frame_index = 0;
        // The byte is read as unsigned, so byteValue -56 gives a threshold of 200.
        int byteValThr = byteValue & 255;
        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                ImageDescriptor frame = ValueConverter.as((GifBlock2) iterator.next(), ImageDescriptor.class);
                if (frame != null) {
                    try {
                        int[] colorData;
                        if (frame.getColorModel() != null) {
                            colorData = frame.getColorModel().getPaletteIndices();
                        } else {
                            colorData = this.getColorModel().getPaletteIndices();
                        }
                        for (int i = 0; i < colorData.length; i++) {
                            int color = colorData[i];
                            int r = color >> 16 & 255;
                            int g = color >> 8 & 255;
                            int b = color & 255;
                            int gray = ValueConverter.toInt((0.2126 * r) + (0.7152 * g) + (0.0722 * b)) & 255;
                            int level;
                            // A gray strictly above the threshold gives white; for example pure
                            // green (gray 182) against threshold 100 gives white, while a gray
                            // equal to the threshold gives black.
                            if (gray > byteValThr) {
                                level = -1;
                            } else {
                                level = 0;
                            }
                            // Level -1 shifted left sets every high bit, so a white entry becomes
                            // 0xFFFFFFFF with alpha 255; a black entry keeps its alpha with zero
                            // RGB.
                            colorData[i] = (color & -16777216) | level << 16 | level << 8 | level;
                        }
                        if (frame.getColorModel() != null) {
                            frame.setPalette(new Palette(colorData));
                        } else {
                            this.setPalette(new Palette(colorData));
                        }
                    } catch (RuntimeException e) {
                        throw new CodecFailureException(StringUtils2.join(new String[]{"Can't make image grayscale. Frame index: ", IntFormatter.format(frame_index)}), e);
                    }
                    frame_index++;
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public void flipHorizontal() {
        this.verifyNotDisposed();
        int frame_index = 0;
        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                ImageDescriptor frame = ValueConverter.as((GifBlock2) iterator.next(), ImageDescriptor.class);
                if (frame != null) {
                    try {
                        int[] colorData;
                        if (frame.getColorModel() != null) {
                            colorData = frame.getColorModel().getPaletteIndices();
                        } else {
                            colorData = this.getColorModel().getPaletteIndices();
                        }
                        // The threshold is computed separately for each frame's palette by
                        // ColorAdjustments.computeOtsuThreshold over the palette entries.
                        int byteValThr = ColorAdjustments.computeOtsuThreshold(colorData) & 255;
                        for (int i = 0; i < colorData.length; i++) {
                            int color = colorData[i];
                            int alpha = color >> 24 & 255;
                            int r = color >> 16 & 255;
                            int g = color >> 8 & 255;
                            int b = color & 255;
                            int gray = ValueConverter.toInt((0.2126 * r) + (0.7152 * g) + (0.0722 * b)) & 255;
                            int level;
                            if (gray > byteValThr) {
                                level = -1;
                            } else {
                                level = 0;
                            }
                            // Alpha is taken from the entry, but a level of -1 still sets all
                            // alpha bits, so white entries end up fully opaque.
                            colorData[i] = alpha << 24 | level << 16 | level << 8 | level;
                        }
                        if (frame.getColorModel() != null) {
                            frame.setPalette(new Palette(colorData));
                        } else {
                            this.setPalette(new Palette(colorData));
                        }
                    } catch (RuntimeException e) {
                        throw new CodecFailureException(StringUtils2.join(new String[]{"Can't make image grayscale. Frame index: ", IntFormatter.format(frame_index)}), e);
                    }
                    frame_index++;
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public void rotate(int brightness) {
        this.verifyNotDisposed();
        int frame_index = 0;
        // palette_set ensures the shared global palette is changed once, even when several frames
        // use it.
        boolean palette_set = false;
        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                ImageDescriptor frame = ValueConverter.as((GifBlock2) iterator.next(), ImageDescriptor.class);
                if (frame != null) {
                    try {
                        int[] colorData;
                        if (frame.getColorModel() != null) {
                            colorData = frame.getColorModel().getPaletteIndices();
                        } else {
                            colorData = this.getColorModel().getPaletteIndices();
                        }
                        // Only palette entries are changed, so pixel indices stay valid and no
                        // pixels are rewritten.
                        ColorAdjustments.adjustBrightness(colorData, brightness);
                        if (frame.getColorModel() != null) {
                            frame.setPalette(new Palette(colorData));
                        } else if (!palette_set) {
                            // frames without their own palette share the global one, which is adjusted once
                            this.setPalette(new Palette(colorData));
                            palette_set = true;
                        }
                    } catch (RuntimeException e) {
                        throw new CodecFailureException(StringUtils2.join(new String[]{"Can't change brightness. Frame index: ", IntFormatter.format(frame_index)}), e);
                    }
                    frame_index++;
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public void adjustBrightness(float contrast) {
        this.verifyNotDisposed();
        int frame_index = 0;
        boolean palette_set = false;
        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                ImageDescriptor frame = ValueConverter.as((GifBlock2) iterator.next(), ImageDescriptor.class);
                if (frame != null) {
                    try {
                        // Pixels are read over the whole screen size, not the frame's own bounds.
                        Rectangle2 rect = new Rectangle2(0, 0, this.getWidth(), this.getHeight());
                        // Pixels are read as ARGB through the old palette before it is replaced,
                        // so remapPixels can match them to their old indices.
                        int[] pixels = frame.readPixelArray(rect.toRectangle());
                        ColorPaletteAccess paletteAccess;
                        if (frame.getColorModel() != null) {
                            paletteAccess = frame.getColorModel();
                        } else {
                            paletteAccess = this.getColorModel();
                        }
                        int[] colorData = paletteAccess.getPaletteIndices();
                        // The contrast is applied to a copy of the entries, which then becomes a
                        // new Palette.
                        ColorAdjustments.adjustContrast(colorData, contrast);
                        Palette newPalette = new Palette(colorData);
                        if (frame.getColorModel() != null) {
                            frame.setPalette(newPalette);
                            int[] srcPixels = this.remapPixels(paletteAccess, newPalette, pixels);
                            frame.writePixels(rect.toRectangle(), srcPixels);
                        } else if (!palette_set) {
                            this.setPalette(newPalette);
                            int[] srcPixels = this.remapPixels(paletteAccess, newPalette, pixels);
                            frame.writePixels(rect.toRectangle(), srcPixels);
                            palette_set = true;
                        }
                    } catch (RuntimeException e) {
                        throw new CodecFailureException(StringUtils2.join(new String[]{"Can't change contrast. Frame index: ", IntFormatter.format(frame_index)}), e);
                    }
                    frame_index++;
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public void adjustColors(float redGammaValue, float greenGammaValue, float blueGammaValue) {
        this.verifyNotDisposed();
        int frame_index = 0;
        boolean palette_set = false;
        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                ImageDescriptor frame = ValueConverter.as((GifBlock2) iterator.next(), ImageDescriptor.class);
                if (frame != null) {
                    try {
                        Rectangle2 rect = new Rectangle2(0, 0, this.getWidth(), this.getHeight());
                        int[] pixels = frame.readPixelArray(rect.toRectangle());
                        ColorPaletteAccess paletteAccess;
                        if (frame.getColorModel() != null) {
                            paletteAccess = frame.getColorModel();
                        } else {
                            paletteAccess = this.getColorModel();
                        }
                        int[] colorData = paletteAccess.getPaletteIndices();
                        // Same read, adjust and remap sequence as above, with separate gamma
                        // values for the red, green and blue channels.
                        ColorAdjustments.applyGamma(colorData, redGammaValue, greenGammaValue, blueGammaValue);
                        Palette newPalette = new Palette(colorData);
                        if (frame.getColorModel() != null) {
                            frame.setPalette(newPalette);
                            int[] srcPixels = this.remapPixels(paletteAccess, newPalette, pixels);
                            frame.writePixels(rect.toRectangle(), srcPixels);
                        } else if (!palette_set) {
                            this.setPalette(newPalette);
                            int[] srcPixels = this.remapPixels(paletteAccess, newPalette, pixels);
                            frame.writePixels(rect.toRectangle(), srcPixels);
                            palette_set = true;
                        }
                    } catch (RuntimeException e) {
                        throw new CodecFailureException(StringUtils2.join(new String[]{"Can't change gamma. Frame index: ", IntFormatter.format(frame_index)}), e);
                    }
                    frame_index++;
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public void adjustContrast(float contrast) {
        // The single value is applied as the gamma for all three channels.
        this.adjustColors(contrast, contrast, contrast);
    }

    @Override
    protected void writeData(Stream stream) {
        this.verifyNotDisposed();
        // Header, palette and trailer are written through the sub-stream, while blocks are written
        // to its base stream.
        SubStream ms = new SubStream(stream);
        try {
            // The header must come first because it carries the global-table flag and size that
            // tell readers a palette follows.
            this.screenDescriptor.write(ms);
            if (this.getColorModel() != null) {
                // The global palette is written only when one exists, matching the flag set by
                // applyPalette.
                GifIoUtils.writePalette(ms, this.getColorModel());
            }

            Iterator iterator = this.blocks.iterator();
            try {
                // Blocks are written in list order, so their order in the list is their order in
                // the file.
                while (iterator.hasNext()) {
                    ((GifBlock2) iterator.next()).writeTo(ms.getBaseStream());
                }
            } finally {
                if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
            if (this.writeTrailer) {
                // GIF trailer byte ';'
                ms.writeByte((byte) 59);
            }
            // Truncates the sub-stream at the current position so nothing from earlier, longer
            // content remains after the data.
            ms.setLength(ms.getPosition());
        } finally {
            // The sub-stream is disposed even when writing fails.
            ms.dispose();
        }
    }

    @Override
    protected void savePixels(Rectangle2 rectangle, int[] argb) {
        // Writes reach only the active frame; other frames keep their pixels.
        if (this.activeFrame == null) {
            throw new TagDecodingException("Cannot save pixels as no active GIF frame exists. Select an active frame first.");
        }

        this.activeFrame.writePixels(rectangle.toRectangle(), argb);
    }

    @Override
    protected void setPalette(ColorPaletteAccess value, ColorPaletteAccess defaultColorTable) {
        {
            // A null global table is allowed and means the header will flag none; otherwise only
            // 2, 4, 8, 16, 32, 64, 128 or 256 entries pass, so 16 is accepted and 20 throws.
            if (defaultColorTable != null) {
                int size = defaultColorTable.getEntriesCount();
                if (!(size == 2 || size == 4 || size == 8 || size == 16 || size == 32 || size == 64
                        || size == 128 || size == 256))
                    throw new TagDecodingException(
                            "The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
            }
        }
        super.setPalette(value, defaultColorTable);
    }

    @Override
    protected void applyPalette(ColorPaletteAccess value, ColorPaletteAccess defaultColorTable) {
        // The header's global-table flag and size follow the new table before the base class
        // applies it, so the next writeData matches.
        this.screenDescriptor.setGlobalColorTable(defaultColorTable != null);
        if (defaultColorTable != null) {
            this.screenDescriptor.setGlobalColorTableSize(defaultColorTable.getEntriesCount());
        }

        super.applyPalette(value, defaultColorTable);
    }

    @Override
    protected void releaseResources() {
        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                // Only blocks that implement IDisposable are disposed; other blocks are simply
                // dropped from the list.
                IDisposable disposable = ValueConverter.as((GifBlock2) iterator.next(), IDisposable.class);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // The list and active frame are cleared before the base releases its own resources.
        this.blocks.clear();
        this.activeFrame = null;
        super.releaseResources();
    }

    // Maps each pixel to its index in the source palette and replaces it with the entry at that index in the new palette.
    private int[] remapPixels(ColorPaletteAccess srcPaletteAccess, ColorPaletteAccess newPalette, int[] pixels) {
        // Old-palette indices are kept as bytes, so an index above 255 would wrap; the & 255 below
        // reads them back as unsigned.
        byte[] srcPixels = new byte[pixels.length];
        int[] pixels2 = new int[pixels.length];
        // d starts at -1 and is pre-incremented, so the first index is stored at position 0.
        int d = -1;
        CachedColorMapper cachedColorMapper = new CachedColorMapper(srcPaletteAccess);
        for (int b : pixels) {
            // Each ARGB pixel is matched to an entry of the old palette; for example a pixel equal
            // to old entry 3 stores index 3.
            srcPixels[++d] = (byte) cachedColorMapper.findColorIndex(b);
        }
        int[] colorData2 = newPalette.getPaletteIndices();
        for (int i = 0; i < pixels.length; i++)
            pixels2[i] = colorData2[srcPixels[i] & 255];
        return pixels2;
    }

    /**
     * The returned header is the live object, so changes to it affect getWidth, getHeight and the
     * next writeData.
     */
    public GifHeader getScreenDescriptor() {
        return this.screenDescriptor;
    }
}
