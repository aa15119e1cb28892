/*
 * Presents a BufferedImage as a RenderedImage moved to (offsetX, offsetY). It can also carry
 * rendering hints, which are exposed as the "HINTS_OBSERVED" property. Size, tiling and color
 * queries go straight to the source. Pixel queries fetch the source rasters and translate them by
 * the offset, so callers see source pixel (0,0) at (offsetX, offsetY).
 */
package com.aspose.imaging.internal.metafiletext;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

public class HintedRenderedImage implements RenderedImage
{
    /**
     * The wrapped image. Every pixel, tile and model query reads from it.
     */
    BufferedImage source;

    private int offsetX;
    private int offsetY;
    /**
     * When non-null, these are returned for "HINTS_OBSERVED" and that name is added to the
     * property list.
     */
    RenderingHints hints;
    /**
     * Built once in the constructor and returned as is by getPropertyNames(), so callers get the
     * same array each time.
     */
    private String[] propertyNames;

    @SuppressWarnings("unused")
    private HintedRenderedImage()
    { }

    public HintedRenderedImage(BufferedImage source, int offsetX, int offsetY, RenderingHints hints)
    {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.source = source;
        this.hints = hints;

        String[] props = source.getPropertyNames();

        // Without hints, the source's own names are kept, which may be null.
        if (this.hints != null)
        {
            boolean found = false;
            if (props != null)
                for (int i = 0; i < props.length; i++)
                    if (props[i] == "HINTS_OBSERVED")
                    {
                        found = true;
                        break;
                    }

            // The name is appended only when the source does not already list it. For example,
            // source names {"a"} become {"a", "HINTS_OBSERVED"}, and no names become
            // {"HINTS_OBSERVED"}.
            if (!found)
            {
                this.propertyNames = new String[props != null ? props.length + 1 : 1];
                if (props != null)
                    for (int i = 0; i < props.length; i++)
                        propertyNames[i] = props[i];
                propertyNames[propertyNames.length - 1] = "HINTS_OBSERVED";
            }
            else
                this.propertyNames = props;
        }
        else
            propertyNames = props;
    }

    public HintedRenderedImage(BufferedImage image, int offsetX, int offsetY)
    {
        this(image, offsetX, offsetY, null);
    }

    @Override
    public Vector getSources()
    {
        Vector v = new Vector(1);
        v.add(source);
        return v;
    }

    @Override
    public Object getProperty(String name)
    {
        // This name is answered from the stored hints, or as undefined when there are none. Every
        // other name goes to the source.
        if (name == "HINTS_OBSERVED")
            return hints != null ? (Object)hints : (Object)Image.UndefinedProperty;
        return source.getProperty(name);
    }

    @Override
    public String[] getPropertyNames()
    {
        return propertyNames;
    }

    @Override
    public ColorModel getColorModel()
    {
        return source.getColorModel();
    }

    @Override
    public SampleModel getSampleModel()
    {
        return source.getSampleModel();
    }

    @Override
    public int getWidth()
    {
        return source.getWidth();
    }

    @Override
    public int getHeight()
    {
        return source.getHeight();
    }

    @Override
    public int getMinX()
    {
        // The moved origin, so getMinX() and getTileGridXOffset() both report offsetX and tile 0
        // starts there.
        return offsetX;
    }

    @Override
    public int getMinY()
    {
        return offsetY;
    }

    @Override
    public int getNumXTiles()
    {
        return source.getNumXTiles();
    }

    @Override
    public int getNumYTiles()
    {
        return source.getNumYTiles();
    }

    @Override
    public int getMinTileX()
    {
        // Tile indices keep the source numbering starting at 0. Only pixel coordinates are
        // shifted.
        return 0;
    }

    @Override
    public int getMinTileY()
    {
        return 0;
    }

    @Override
    public int getTileWidth()
    {
        return source.getTileWidth();
    }

    @Override
    public int getTileHeight()
    {
        return source.getTileHeight();
    }

    @Override
    public int getTileGridXOffset()
    {
        return offsetX;
    }

    @Override
    public int getTileGridYOffset()
    {
        return offsetY;
    }

    @Override
    public Raster getTile(int tileX, int tileY)
    {
        // The source tile is moved by the whole offset. This matches source tiles only when the
        // source's own origin is 0.
        return source.getTile(tileX, tileY).createTranslatedChild(offsetX, offsetY);
    }

    @Override
    public Raster getData()
    {
        return source.getData().createTranslatedChild(offsetX, offsetY);
    }

    @Override
    public Raster getData(Rectangle rect)
    {
        // The request is moved back into source coordinates and the result moved forward again.
        // With offset (10,20), rect (15,25,5,5) reads source (5,5,5,5) and returns it at (15,25).
        Rectangle r = new Rectangle(rect.x - offsetX, rect.y - offsetY, rect.width, rect.height);
        return source.getData(r).createTranslatedChild(rect.x, rect.y);
    }

    @Override
    public WritableRaster copyData(WritableRaster outRaster)
    {
        // The copy moves the target raster back into the source's coordinates, removing the offset.
        if (outRaster == null)
            return source.copyData(null).createWritableTranslatedChild(offsetX, offsetY);
        // With offsetX 10 and an out raster starting at x 10, the child starts at x 0, so source
        // pixel 0 lands at out pixel 10.
        source.copyData(outRaster.createWritableTranslatedChild(outRaster.getMinX() - offsetX, outRaster.getMinY() - offsetY));
        return outRaster;
    }
}
