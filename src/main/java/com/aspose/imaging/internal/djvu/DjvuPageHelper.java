/*
 * Renders DjVu page data into pixel buffers and pulls rasters and text out of a page.
 * getOrRenderPage first asks the page to render itself and then, when a tile map exists, draws
 * over that result with renderPageInto. renderPageInto either paints palette-colored bit planes
 * group by group (fillPalette, then repeated paintComponents) or blends the mask image over the
 * background pixels. renderPage follows the image-layer path: renderLayer checks the layer size,
 * renderSubsampled picks direct scaling or renderTiled, and the result is gamma-adjusted. Nearly
 * every path derives its scale factor with computeSubsampling and its gamma ratio with
 * computeZoomFactor.
 */
package com.aspose.imaging.internal.djvu;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.DjvuImageException;
import com.aspose.imaging.fileformats.djvu.DjvuPage;
import com.aspose.imaging.fileformats.djvu.DjvuRaster;
import com.aspose.imaging.internal.palette.ColorPalette;
import com.aspose.imaging.internal.djvutext.DjvuTextZone;
import com.aspose.imaging.internal.djvutext.LazyDjvuChunk;
import com.aspose.imaging.internal.geometry.ImageBuffer;
import com.aspose.imaging.internal.geometry.IntRect;
import com.aspose.imaging.internal.raster.PixelBuffer;
import com.aspose.imaging.internal.raster.RasterBuffer;
import com.aspose.imaging.internal.raster.TileGrid;
import com.aspose.imaging.internal.codec2.PixelOffset;
import com.aspose.imaging.internal.codec2.Tile;
import com.aspose.imaging.internal.codec2.TileMap;
import com.aspose.imaging.internal.layers.ImageLayer;
import com.aspose.imaging.internal.djvu.chunks.DjvuChunk;
import com.aspose.imaging.internal.djvu.chunks.PageInfoChunk;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.collections.BitPlaneTable;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class DjvuPageHelper {
    /**
     * Returns false without drawing when the page has no info, has a non-positive size, has no
     * tile map, has palette data that does not line up with the tile map, or has neither a palette
     * nor a usable mask plus background. The mask path also needs both the mask image and the
     * target buffer to be non-null.
     */
    public static boolean renderPageInto( PixelBuffer buffer, IntRect rect, int mode,
                   double gamma,  DjvuPage page) {
        PageInfoChunk info = page.getPageInfo();
        if (info == null)
            return false;
        int vw = info.getWidth();
        int vh = info.getHeight();
        if (vw <= 0 || vh <= 0)
            return false;
        // The clamped ratio of requested to page gamma, not the raw gamma, is what the palette and
        // blend steps receive.
        double scale = computeZoomFactor(gamma, page);

             TileMap tileMap = page.getTileMap();
        if (tileMap == null)
            return false;
             ColorPalette pal = page.getPalette();
        if (pal != null) {
             BitPlaneTable planes = new BitPlaneTable();
             // planes is filled here with the indices of the bit planes to paint, in the order in
             // which the loop below consumes them.
             ImageBuffer srcDib = page.getBitPlaneBuffer(rect, mode, 1, planes);
            RasterBuffer[] palRaster = new RasterBuffer[1];
            boolean failed = !fillPalette(pal, tileMap, srcDib, scale, palRaster);
            RasterBuffer palette = palRaster[0];
            if (failed)
                return false;
            // paintComponents takes planes out of the list as it paints them, and the loop repeats
            // until the list is empty.
            while (planes.size() > 0)
                paintComponents(buffer, rect, mode, pal, planes, tileMap, palette);
            return true;
        }
        if (page.getMask() != null) {
            ImageBuffer dib = page.getImageBuffer(rect, mode, 1, (ImageBuffer) null);
            if (dib != null && buffer != null) {
                {
                    PixelBuffer background_pixels = page.getPixelBuffer();
                    {
                        // computeSubsampling returns 16 when no factor fits, and this check
                        // accepts 16. Example: a 1000x800 page with 334x267 background pixels
                        // gives (1000+2)/3=334 and (800+2)/3=267, so subs2 is 3.
                        int subs2 = computeSubsampling(vw, vh, background_pixels.getWidth(), background_pixels.getHeight());
                        if (subs2 < 1 || subs2 > 16)
                            return false;
                        buffer.blendLayer(dib, background_pixels, subs2, mode, rect, scale);
                    }
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Paints one color group per call. It takes the planes that use the same palette index as the
     * first plane in planes, merges their bounds, moves them into currentPlanes, stamps them into
     * a scratch image, and paints that image in the group's color at the matching place in buffer.
     */
    private static void paintComponents( PixelBuffer buffer, IntRect rect, int requestedsubsampling,
           ColorPalette pal,  BitPlaneTable planes, TileMap tileMap, RasterBuffer palette) {
          int ymax = 0;
          int planeIndex = planes.get(0);
          int subsampling = pal.getIndices()[planeIndex];
          // Byte offset of the group's color in the one-row palette raster; for example, palette
          // index 5 with a pixel stride of 3 starts at byte 15.
          int paletteiIndex = subsampling * palette.getPixelStride();
          IntRect planeRect = new IntRect();
         BitPlaneTable currentPlanes = new BitPlaneTable();
        // move the leading planes that share the first plane's color into currentPlanes
        for (int i = 0; i < planes.size(); ++i) {
             // Stepping i back after planes.remove(i) keeps the element that shifted into slot i
             // from being skipped.
             int j = planes.get(i);
             PixelOffset mapEntry = (PixelOffset) tileMap.getTiles().get_Item(j);
            // The scan stops at the first plane whose vertical offset is smaller than the largest
            // seen so far, so one call groups only a run of non-decreasing offsets. Same-colored
            // planes after that point wait for a later call.
            if (mapEntry.getOffsetY() >= ymax) {
                ymax = mapEntry.getOffsetY();
            } else {
                break;
            }
            if (pal.getIndices()[j] == subsampling) {
                 Tile tile = tileMap.getTile(mapEntry.getMode());
                planeRect.union(planeRect, new IntRect(mapEntry.getOffsetY(), mapEntry.getOffsetX(), tile.getBitmap().getWidth(), tile.getBitmap().getHeight()));
                currentPlanes.add(planes.get(i));
                planes.remove(i);
                i--;
            }
        }
        // Converts full-resolution bounds to output pixels, rounding the left and top edges down
        // and the right and bottom edges up. Example: with subsampling 3, left 10 becomes 3 and
        // right 20 becomes (20+2)/3=7, so partly covered pixels are kept.
        planeRect.setLeftEdge(planeRect.getLeftEdge() / requestedsubsampling);
        planeRect.setTopEdge(planeRect.getTopEdge() / requestedsubsampling);
        planeRect.setRightEdge((planeRect.getRightEdge() + requestedsubsampling - 1) / requestedsubsampling);
        planeRect.setBottomEdge((planeRect.getBottomEdge() + requestedsubsampling - 1) / requestedsubsampling);
        planeRect.intersect(planeRect, rect);
        if (planeRect.isEmpty())
            return;
        // stupid paint layer -- just blit the masked color
         ImageBuffer back = new ImageBuffer();
        back.allocate(planeRect.getHeight(), planeRect.getWidth(), 0);
        // Capacity is 1 + s*s; for example, 5 when the requested subsampling is 2.
        back.setCapacity(1 + requestedsubsampling * requestedsubsampling);
        // Scales the clipped origin back to full resolution so that each tile below is placed
        // relative to the scratch image's top-left corner.
        int xmin = planeRect.getLeftEdge() * requestedsubsampling;
        int ymin = planeRect.getTopEdge() * requestedsubsampling;
        for (int i = 0; i < currentPlanes.size(); ++i) {
            int index = currentPlanes.valueAt(i);
             PixelOffset mapEntry = (PixelOffset) tileMap.getTiles().get_Item(index);
            back.addTile(tileMap.getTile(mapEntry.getMode()).getBitmap(), mapEntry.getOffsetY() - xmin, mapEntry.getOffsetX() - ymin, requestedsubsampling);
        }
        // Packs the color as 0xAARRGGBB with alpha forced to 0xff. Green is masked with 0xffff and
        // blue with 0xff so that sign-extended bytes cannot spill into higher channels. Any sign
        // bits from the shifted red byte land only in the alpha byte, which the final OR sets
        // anyway.
        int col = (palette.getBytes()[paletteiIndex + palette.getRedOffset()] << 16)
                | ((palette.getBytes()[paletteiIndex + palette.getGreenOffset()] << 8) & 0xffff)
                | (palette.getBytes()[paletteiIndex + palette.getBlueOffset()] & 0xff)
                | 0xff000000;
        // The offsets are relative to rect, because buffer covers only rect and not the whole
        // page.
        buffer.paintTile(back, planeRect.getLeftEdge() - rect.getLeftEdge(), planeRect.getTopEdge() - rect.getTopEdge(), col);
    }

    /**
     * Fails, with representation[0] left null, when the palette has no index table or has a
     * different number of indices than the tile map has tiles. Otherwise it builds a one-row
     * raster with one pixel per palette color, which paintComponents reads by index. The gamma
     * parameter receives the clamped zoom ratio.
     */
    private static boolean fillPalette( ColorPalette pal,   TileMap tileMap,
                    ImageBuffer dib,
                   double gamma,
                    RasterBuffer[] representation) {
        representation[0] = null;
        if (pal.getIndices() == null || tileMap.getTiles().size() != pal.getIndices().length)
            return false;
         PixelBuffer px = new PixelBuffer().allocate(1, pal.getColors().length, null);
        representation[0] = px;
        int pos = 0;
         byte[] bits = px.getBytes();
         int offR = px.getRedOffset();
         int offG = px.getGreenOffset();
         int offB = px.getBlueOffset();
         int stride = px.getPixelStride();
         int w = px.getWidth();
		for (int i = 0; i < w; i++) {
			// Splits 0xRRGGBB into bytes at the raster's channel offsets; for example, 0x336699
			// stores R=0x33, G=0x66 and B=0x99.
			int c = pal.getColor(i);
			bits[pos + offR] = (byte) ((c >> 16) & 0xFF);
			bits[pos + offG] = (byte) ((c >> 8) & 0xFF);
			bits[pos + offB] = (byte) (c & 0xFF);
			pos += stride;
		}
        px.applyGamma(gamma);
        return true;
    }

    /**
     * Returns null when the page has no info, has a non-positive size, or has no image layer;
     * otherwise it returns what renderLayer produces.
     */
    public static PixelBuffer renderPage( IntRect rect, int mode,
                   double gamma,  PixelBuffer buffer,  DjvuPage page) {
        PageInfoChunk info = page.getPageInfo();
        int vw = info == null ? 0 : info.getWidth();
        int vh = info == null ? 0 : info.getHeight();
        if (vw > 0 && vh > 0) {
            double scale = computeZoomFactor(gamma, page);
              ImageLayer layer = page.getImageLayer();
            if (layer != null)
                return renderLayer(rect, mode, buffer, layer, vw, vh, scale);
            return null;
        }
        return null;
    }

    /**
     * The image layer, and the background pixels when a mask exists, must each map onto the page
     * size with a subsampling factor from 1 to 12. A missing layer leaves subs at 0 and fails the
     * first check.
     */
    public static boolean canRenderScaled( DjvuPage page) {
        PageInfoChunk info = page.getPageInfo();
        if (info == null)
            return false;
        int vw = info.getWidth();
        int vh = info.getHeight();
        if (vw <= 0 || vh <= 0)
            return false;
        int subs = 0;
         ImageLayer layer = page.getImageLayer();
        if (layer != null)
            subs = computeSubsampling(vw, vh, layer.getWidth(), layer.getHeight());
        if (subs < 1 || subs > 12)
            return false;
        if (page.getMask() != null) {
              {
                 PixelBuffer pixels = page.getPixelBuffer();
                {
                    subs = computeSubsampling(vw, vh, pixels.getWidth(), pixels.getHeight());
                    if (subs < 1 || subs > 12)
                        return false;
                }

            }
        }
        return true;
    }

    /**
     * Requires a tile map exactly the page's size and at least one of an image layer, a mask or a
     * palette.
     */
    public static boolean hasRenderableData( DjvuPage page) {
        {
             PageInfoChunk info = page.getPageInfo();
            if (info == null)
                return false;

            int vw = info.getWidth();
            int vh = info.getHeight();
            if (vw <= 0 || vh <= 0)
                return false;
            {
                 TileMap tileMap = page.getTileMap();
                if (tileMap == null || tileMap.getWidth() != vw ||  tileMap.getHeight() != vh)
                    return false;
                return (page.getImageLayer() != null || page.getMask() != null || page.getPalette() != null);
            }

        }
    }

    public static DjvuRaster extractRaster( Rectangle rect, DjvuPage page, int mode) {

        // If the page has no info yet, it adopts the second chunk as its info when the first chunk
        // is named "DJVU" and the second is a PageInfoChunk.
        DjvuChunk[] pagearray = page.getParentImage().copyPixelsToCache().getChunks();
        if (page.getPageInfo() == null && "DJVU".equals(pagearray[0].getName()) &&
                 ValueConverter.isInstance2(pagearray[1],PageInfoChunk.class)) {
            page.setPageInfo((PageInfoChunk) pagearray[1]);
        }
        // Integer division truncates, so a 1001-pixel-wide page at mode 2 yields a 500-pixel-wide
        // raster.
        int mwidth = page.getWidth() / mode;
        int mheight = page.getHeight() / mode;
         IntRect rectMax = new IntRect(0, 0, mwidth, mheight);
         RasterBuffer rasterBuffer = page.getRaster(rectMax, mode, null);
        if (rasterBuffer == null)
           return HexWriter.createBlankRaster(page, mwidth, mheight);
        if (rect.getX() >= 0 && rect.getY() >= 0) {
            // Bounds are checked against the full-resolution page size before dividing by mode. A
            // negative x or y falls through to the invalid-coordinates exception.
            if (rect.getX() + rect.getWidth() > page.getWidth())
                throw new DjvuImageException(StringUtils2.format("Rectangle width exceeds page width. Maximum expected width: {0}", new Object[]{(page.getWidth() - rect.getX())}));
            if (rect.getY() + rect.getHeight() > page.getHeight())
                throw new DjvuImageException(StringUtils2.format("Rectangle height exceeds page height. Maximum expected height: {0}", new Object[]{(page.getHeight() - rect.getY())}));
            // Example: a rectangle at (10,20), 101x50, at mode 2 copies 50x25 pixels from (5,10),
            // packed row after row with a stride equal to the width.
            int width = rect.getWidth() / mode;
            int height = rect.getHeight() / mode;
            int x1 = rect.getX() / mode;
            int y1 = rect.getY() / mode;
            int[] array = new int[width * height];
            rasterBuffer.copyPixels(x1, y1, width, height, array, 0, width);
            RasterPixelLoader loader1 = new RasterPixelLoader(width, height, array, page);
            return new DjvuRaster(width, height, loader1);
        }
        throw new DjvuImageException("Rectangle coordinates are invalid");
    }

    // smallest factor below 16 that maps the page size onto the given size, otherwise 16
    public static int computeSubsampling( int dw, int dh, int pw, int ph) {
        // Example: with dw=1000 and pw=500, factor 1 fails and factor 2 gives (1000+1)/2=500, so
        // the result is 2 when the heights also fit. A result of 16 passes renderPageInto's check
        // but fails the checks elsewhere, which accept at most 12.
        int subsampling = 1;
        while (subsampling < 16) {
            if ((dw + subsampling - 1) / subsampling == pw &&
                    (dh + subsampling - 1) / subsampling == ph)
                break;
            subsampling++;
        }
        return subsampling;
    }

    /**
     * Returns an empty string when the page has no text chunk or that chunk has no root zone.
     * Found zones are joined with a space after each one, and a new line starts whenever a zone's
     * parent differs from the previous zone's parent. The trailing space and the leading newline
     * are trimmed away.
     */
    public static String extractText( Rectangle rectangle, DjvuPage page) {
        LazyDjvuChunk textChunk = page.getTextChunk();
        if (textChunk == null || textChunk.getRootZone() == null)
            return StringUtils2.EMPTY;
         TextBuilder text = new TextBuilder();
        DjvuTextZone[] foundArray = textChunk.getRootZone().findZonesInRect(rectangle, page.getHeight());
        DjvuTextZone lastParent = null;
        for (DjvuTextZone djvuTextZone : foundArray) {
            if (lastParent != djvuTextZone.getParent()) {
                text.newLine();
                lastParent = djvuTextZone.getParent();
            }
            if (djvuTextZone.getParent() == lastParent) {
                text.append(StringUtils2.concat(new String[]{djvuTextZone.getText(), " "}));
            }
        }
        return StringUtils2.trim(text.toString());
    }

    public static DjvuRaster createRaster( DjvuPage page, int subsampling,
            int width, int height) {
        return HexWriter.createRaster(page, width, height, subsampling);
    }

    public static PixelBuffer getOrRenderPage( IntRect rect, int mode,   double gamma,
             PixelBuffer buffer,  DjvuPage page) {
        // An empty rect yields a zero-sized buffer, reusing the caller's buffer when one is given.
        if (rect.isEmpty())
            return buffer == null ? new PixelBuffer() : buffer.allocate(0, 0, null);
         PixelBuffer backbuffer = page.renderPixels(rect, mode, gamma, buffer);
        PixelBuffer result = backbuffer;
        if (page.getTileMap() != null) {
            // When the page rendered nothing itself, the target is allocated at rect's size and
            // filled with -1 before the tile-map pass draws into it.
            if (backbuffer == null)
                (backbuffer = buffer == null ? new PixelBuffer() : buffer).allocate(rect.getHeight(), rect.getWidth(), -1);
            renderPageInto(backbuffer, rect, mode, gamma, page);
            result = backbuffer;
        }
        return result;
    }

    /**
     * Returns null for a zero-sized layer or page, or for a layer whose subsampling against the
     * page is outside 1 to 12. Otherwise it renders at the requested subsampling and then applies
     * the gamma ratio.
     */
    private static PixelBuffer renderLayer( IntRect rect, int requestedsubsampling,
             PixelBuffer buffer,  ImageLayer layer, int vw, int vh, double scale) {
        int bw = layer.getWidth();
        int bh = layer.getHeight();
        if (bw == 0 || bh == 0 || vw == 0 || vh == 0)
            return null;
        int subsampling = computeSubsampling( vw,vh,bw,bh);
        if (subsampling < 1 || subsampling > 12)
            return null;
         PixelBuffer[] okholder = new PixelBuffer[1];
        {
              Rectangle clipimage = new Rectangle(0, 0, bw, bh);
            {  renderSubsampled(rect, requestedsubsampling, buffer, layer, clipimage, okholder, subsampling);
            }

        }
        PixelBuffer ok = okholder[0];
         applyGamma(scale, ok);
        return ok;
    }

    private static void renderSubsampled( IntRect rect, int requestedsubsampling,
             PixelBuffer buffer,  ImageLayer layer,  Rectangle clipimage,  PixelBuffer[] okholder, int subsampling) {{
        // Ratios of 1, 2, 4 or 8 between the requested and native subsampling are served by a
        // single scaleTo call; any other ratio goes through the tiled path.
        if (requestedsubsampling == subsampling) {
            okholder[0] = layer.scaleTo(1, rect, buffer);
            return;
        }
        if (requestedsubsampling == 2 * subsampling) {
            okholder[0] = layer.scaleTo(2, rect, buffer);
            return;
        }
        if (requestedsubsampling == 4 * subsampling) {
            okholder[0] = layer.scaleTo(4, rect, buffer);
            return;
        }
        if (requestedsubsampling == 8 * subsampling) {
            okholder[0] = layer.scaleTo(8, rect, buffer);
            return;
        }
        renderTiled(rect, requestedsubsampling, buffer, layer, clipimage.Clone(), okholder, subsampling);
    }    }

    private static void renderTiled( IntRect rect, int requestedsubsampling,
            PixelBuffer buffer,  ImageLayer layer,  Rectangle clipimageo,  PixelBuffer[] okholder,
            int subsampling) {
        final int maxBlock = 16;
        int block = maxBlock;
        // Picks the largest power of two, at most 16, with block * subsampling not above the
        // requested factor. Example: native 1 and requested 6 step down 16, 8, 4, so the block is
        // 4.
        while (block > 1 && requestedsubsampling < block * subsampling)
            block >>= 1;

        // Counts tiles by rounding up, so a 1000-pixel-wide layer with block 4 gives 250 columns
        // and one with 1001 pixels gives 251.
        int htiles = (clipimageo.getWidth() + block - 1) / block;
        int vtiles = (clipimageo.getHeight() + block - 1) / block;
        int hoffset = (clipimageo.getX() + requestedsubsampling - 1) / requestedsubsampling;
        int voffset = (clipimageo.getY() + requestedsubsampling - 1) / requestedsubsampling;
         TileGrid grids = new TileGrid(htiles, vtiles, hoffset, voffset);
        grids.setStep(block * subsampling, requestedsubsampling);
        grids.setSpan(block * subsampling, requestedsubsampling);
         IntRect rImg_Subsampled = grids.toTileRect(rect);
         PixelBuffer scaledLayer = layer.scaleTo(block, rImg_Subsampled, null);
        // The caller's buffer is reused when one is given, and it receives the grid's output.
        okholder[0] = (buffer != null) ? buffer : new PixelBuffer();
        grids.renderInto(rImg_Subsampled, scaledLayer, rect, okholder[0]);
    }

    private static void applyGamma(double scale, PixelBuffer ok) {
        {
            // Skipped when the ratio is exactly 1. Otherwise applyGamma runs with the same ratio
            // ten times: once, then nine more in the loop.
            if (ok != null && scale != 1) {
                ok.applyGamma(scale);
                int Aver_OBJECT_GAMMA_SCALE_DOWN = 9;
                for (int i = 0; i < Aver_OBJECT_GAMMA_SCALE_DOWN; ++i)
                    ok.applyGamma(scale);
            }
        }
    }

    private static double computeZoomFactor(double gamma, DjvuPage page) {
        double scale = 1;
         PageInfoChunk info = page.getPageInfo();
        if (gamma > 0 && info != null) {
            // Example: requesting 4.4 on a page with gamma 2.2 gives 2.0. A requested gamma of 0
            // or below, or a page without info, keeps 1.
            scale = gamma / info.getGamma();
        }
        // The ratio is clamped to the range 0.1 to 10, so requesting 4.4 on a page with gamma 0.2
        // gives 22, which becomes 10.
        if (scale < 0.1)
            scale = 0.1;
        else if (scale > 10)
            scale = 10;
        return scale;
    }

    /**
     * Only static helpers are offered, so no instances are made.
     */
    private DjvuPageHelper() {
    }
}
