/*
 * Exposes GIF data through the ImageIO reader contract. setInput accepts a Stream or an
 * ImageInputStream, and each query then calls load, which parses the data once and caches the
 * header, the image descriptors in block order and a map from frame index to transparent palette
 * index. In composited mode read returns canvas-sized images from BufferedImageFactory; otherwise
 * it builds an indexed image whose 256-entry palette comes from createPaletteData. In both cases
 * the frame's pixels are copied at the frame's offset and clipped to the canvas.
 */
package com.aspose.imaging.internal.imageio;

import com.aspose.imaging.internal.codecs2.GifParser;
import com.aspose.imaging.internal.adapters.ImageCropper;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.images.BufferedImageFactory;
import com.aspose.imaging.internal.gif.GifBlock2;
import com.aspose.imaging.internal.gif.GifDocument;
import com.aspose.imaging.internal.gif.GifHeader;
import com.aspose.imaging.internal.gifblocks.GraphicControlExtension;
import com.aspose.imaging.internal.gifblocks.ImageDescriptor;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class IndexedImageReader extends ImageReader {
    private Stream input = null;
    private boolean parsed = false;
    private GifDocument document = null;
    private GifHeader canvas;
    private List<ImageDescriptor> frames;
    private int frameCount;
    /**
     * When true, read and getImageTypes produce ARGB output instead of an indexed palette; load
     * sets it for multi-frame files that are all images or that carry transparency.
     */
    private boolean composited;
    /**
     * Maps frame index to transparent palette index and is filled by load from graphic control
     * extensions; a frame with no entry has no transparent colour.
     */
    private Map<Integer, Integer> transparentIndices;

    public IndexedImageReader(ImageReaderSpi spi) {
        super(spi);

        frames = new List<ImageDescriptor>();
        frameCount = 0;
        composited = false;
        transparentIndices = new HashMap<Integer, Integer>();
    }

    @Override
    public void setInput(Object input) {
        if (input instanceof Stream) {
            this.input = (Stream) input;
        } else if (input instanceof ImageInputStream) {
            try {
                this.input = ImageCropper.toStream((ImageInputStream) input);
            } catch (IOException exc) {
                // A failed conversion clears the field, so the check below rejects the call.
                this.input = null;
            }

        }

        if (this.input == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        load();
        return frameCount;

    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        load();
        return frames.get_Item(imageIndex).getWidth();

    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        load();
        return frames.get_Item(imageIndex).getHeight();

    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        load();
        java.util.List<ImageTypeSpecifier> list = new ArrayList<ImageTypeSpecifier>(1);
        if (composited) {
            list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR));
        } else {
            // The palette built here has 256 entries, so the transparency table has one alpha byte
            // per entry: 0xFF everywhere and 0x00 at the transparent index, which load keeps
            // within 0..255.
            PaletteData paletteData = createPaletteData(imageIndex);
            byte[] transparency = null;
            if (paletteData.transparentIndex >= 0) {
                transparency = new byte[paletteData.size];
                Arrays.fill(transparency, (byte) 0xFF);
                transparency[paletteData.transparentIndex] = 0x00;
            }

            list.add(ImageTypeSpecifier.createIndexed(paletteData.red, paletteData.green, paletteData.blue, transparency, paletteData.bitDepth, DataBuffer.TYPE_BYTE));
        }

        return list.iterator();

    }

    private IndexColorModel createColorModel(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        PaletteData data = createPaletteData(imageIndex);
        // A transparent index of -1 lies outside the palette, and IndexColorModel treats that as
        // having no transparent pixel.
        return new IndexColorModel(data.bitDepth, data.size, data.red, data.green, data.blue, data.transparentIndex);

    }

    private PaletteData createPaletteData(int imageIndex) {
        ColorPaletteAccess palette = null;
        // A frame's local palette takes precedence over the document's global one; with neither,
        // the frame cannot be given a colour model.
        if (frames.get_Item(imageIndex).getPalette() != null) {
            palette = frames.get_Item(imageIndex).getPalette();
        } else {
            palette = document.getPalette();
        }

        if (palette == null) {
            throw new IllegalArgumentException("palette == null");
        }

        int size = 0;
        // The size is fixed at 256 whatever the source palette holds; entries past getEntriesCount
        // stay zero, which is black.
        size = 256;

        byte[] r = new byte[size];
        byte[] g = new byte[size];
        byte[] b = new byte[size];
        int length = Math.min(palette.getEntriesCount(), size);
        for (int i = 0; i < length; i++) {
            // Alpha is dropped: for 0xFF336699 the shifts give red 0x33, green 0x66 and blue 0x99.
            int c = palette.getArgbColor(i);
            r[i] = (byte) ((c >> 16) & 0xFF);
            g[i] = (byte) ((c >> 8) & 0xFF);
            b[i] = (byte) ((c) & 0xFF);
        }

        int bitDepth;
        // With entries fixed at 256, this chain yields bitDepth 8.
        int entries = size;
        if (entries == 2) {
            bitDepth = 1;
        } else if (entries == 4) {
            bitDepth = 2;
        } else if (entries == 8 || entries == 16) {
            bitDepth = 4;
        } else {
            bitDepth = 8;
        }

        boolean transparent = transparentIndices.containsKey(imageIndex);
        PaletteData data = new PaletteData();
        data.transparentIndex = transparent ? transparentIndices.get(imageIndex) : -1;
        data.red = r;
        data.green = g;
        data.blue = b;
        data.size = entries;
        data.bitDepth = bitDepth;
        return data;

    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        load();
        ImageDescriptor frame = frames.get_Item(imageIndex);
        // get returns null for a frame without transparency, and the metadata constructor turns
        // that into -1.
        return new IndexedImageMetadata(transparentIndices.get(imageIndex), frame, canvas, document);

    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        checkIndex(imageIndex);
        load();
        if (param == null) {
            param = getDefaultReadParam();
        }

        if (imageIndex >= frames.size()) {
            return null;
        }

        ImageDescriptor frame = frames.get_Item(imageIndex);
        // These are ARGB values in row-major order over the frame's own bounds, not over the
        // canvas.
        int[] pixels = frame.getArgbPixels(frame.getBounds());

        BufferedImage image = null;
        if (composited) {
            // getImageTypes advertises TYPE_4BYTE_ABGR for this composited case.
            image = BufferedImageFactory.create(canvas.getScreenWidth(), canvas.getScreenHeight(), 2498570);
        } else {
            IndexColorModel model = createColorModel(imageIndex);
            // The raster spans the whole logical screen, so a frame smaller than the canvas leaves
            // the remaining pixels at palette index 0.
            WritableRaster raster = model.createCompatibleWritableRaster(canvas.getScreenWidth(), canvas.getScreenHeight());
            image = new BufferedImage(model, raster, false, null);
        }

        int frameTop = frame.getTop();
        int frameBottom = frameTop + frame.getHeight();
        int frameLeft = frame.getLeft();
        int frameRight = frameLeft + frame.getWidth();
        // The loop bounds clip the frame to the image, so negative offsets and frames that
        // overhang the canvas are cut off rather than indexed out of range.
        for (int startY = Math.max(frameTop, 0), endY = Math.min(frameBottom, image.getHeight()), y = startY; y < endY; y++) {
            for (int startX = Math.max(frameLeft, 0), endX = Math.min(frameRight, image.getWidth()), x = startX; x < endX; x++) {
                // Canvas (x, y) maps back to the frame-local data: a frame at left 10, top 5,
                // width 20 gives canvas (12, 7) the pixel at 2 + 2 * 20 = 42. setRGB converts that
                // value through the image's colour model.
                image.setRGB(x, y, pixels[x - frameLeft + (y - frameTop) * frame.getWidth()]);
            }
        }

        return image;

    }
    
    private void load() throws IOException {
        if (!parsed) {
            if (input == null) {
                throw new IllegalArgumentException("input object was not set");
            }

            SubStream subStream = new SubStream(input);
            document = (GifDocument) new GifParser().load(subStream, null);
            canvas = document.getHeader();
            GifBlock2[] blocks = document.getBlocks();
            // Several plain frames: merge them into a single full-canvas frame
            if (isAllImages(blocks) && blocks.length > 1) {
                document.getBackgroundColor();

                // A graphic control extension is appended before the composed frame; compose draws
                // from the blocks array captured before these additions.
                document.addBlock(new GraphicControlExtension()); 
                document.addBlock((GifBlock2) compose(document, blocks));
                composited = true;
            }

            // Blocks are walked in order, and each graphic control extension's index is keyed by
            // the frameCount at that moment, so it attaches to the next image: for GCE(index 3),
            // Image, Image the map holds 0 -> 3.
            for (GifBlock2 block : document.getBlocks()) {
                if (block instanceof ImageDescriptor) {
                    ImageDescriptor frame = (ImageDescriptor) block;
                    frames.addItem(frame);
                    frameCount++;
                } else if (block instanceof GraphicControlExtension) {
                    if (((GraphicControlExtension) block).hasTransparentColor()) {
                        // Masking keeps the index in 0..255, inside the 256-entry palette that
                        // createPaletteData builds.
                        transparentIndices.put(frameCount, ((GraphicControlExtension) block).getTransparentColorIndex() & 0xFF);
                    }

                }
            }

            // Transparency in a multi-frame file also switches read to ARGB output.
            if (!transparentIndices.isEmpty() && frames.size() > 1) {
                composited = true;
            }

            // This is set only after every step succeeds, so an exception leaves the reader to
            // parse again on the next call.
            parsed = true;
        }

    }

    /**
     * An empty array yields true; load also requires more than one block.
     */
    private boolean isAllImages(GifBlock2[] blocks) {
        for (GifBlock2 block : blocks) {
            if (!(block instanceof ImageDescriptor)) {
                return false;

            }
        }

        return true;

    }

    /**
     * Paints each image block onto a zero-filled, canvas-sized buffer in block order. Later frames
     * overwrite earlier ones where they overlap, and pixels no frame covers stay 0. The buffer is
     * then stored in a new descriptor.
     */
    private ImageDescriptor compose(GifDocument document, GifBlock2[] blocks) {
        ImageDescriptor raster = new ImageDescriptor(document.getWidth(), document.getHeight());
        int[] tmp = new int[document.getWidth() * document.getHeight()];
        for (GifBlock2 block : blocks) {
            if (block instanceof ImageDescriptor) {
                ImageDescriptor image = (ImageDescriptor) block;
                int[] rasterPixels = image.getPixels(image.getBounds());

                int offsetY = image.getTop();
                int startY = offsetY;
                int endY = startY + image.getHeight();
                int offsetX = image.getLeft();
                int startX = offsetX;
                int endX = startX + image.getWidth();
                int width = image.getWidth();
                int left = Math.max(startX, 0);
                int right = Math.min(endX, raster.getWidth());
                int top = Math.max(startY, 0);
                int bottom = Math.min(endY, raster.getHeight());
                // A frame lying entirely to the left or right of the canvas is skipped; one lying
                // entirely above or below simply runs no rows.
                if (left >= right) {
                    continue;
                }

                for (int y = top; y < bottom; y++) {
                    // These are the source and destination row starts. For a frame at left -3 and
                    // width 10 on a 5-wide canvas, left is 0 and right is 5, so each row copies 5
                    // pixels starting 3 pixels into the frame row.
                    int x = (y - startY) * width + (left - startX);
                    int offset = left + (y * raster.getWidth());
                    System.arraycopy(rasterPixels, x, tmp, offset, right - left);
                }
            }
        }

        raster.setPixels(raster.getBounds(), tmp);
        return raster;

    }

    /**
     * Only negative indices are rejected here. read returns null for indices past the last frame,
     * while the other accessors pass such indices on to frames.get_Item.
     */
    private void checkIndex(int imageIndex) {
        if (imageIndex < 0) {
            throw new IndexOutOfBoundsException("imageIndex < 0!");
        }
    }

    /**
     * Palette arrays and parameters shared by getImageTypes and createColorModel; a
     * transparentIndex of -1 means the frame has no transparent colour.
     */
    private static class PaletteData {
        private int transparentIndex = -1;
        private byte[] red;
        private byte[] green;
        private byte[] blue;
        private int size;
        private int bitDepth;
    }
}
