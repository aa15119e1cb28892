/*
 * Writes the tables of a font source into a destination stream, tagged with a value derived from a
 * style code. loadFont may wrap the source in a FontWrapper and builds a one- or two-entry table
 * array. It then writes through the source's writeTables with the TIFF codec info. It records, by
 * identity comparison, whether a wrapper was created, so that dispose releases only that wrapper
 * and never the caller's source.
 */
package com.aspose.slides.internal.compression;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.drawing5.FontWrapper;
import com.aspose.slides.internal.drawing5.TableSetFactory;
import com.aspose.slides.internal.imaging.BufferHandle;
import com.aspose.slides.internal.imaging.ImageCodecInfo;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.imaging.TableEntryArray;
import com.aspose.slides.internal.imaging.TableTag;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.ms.System.GC;
import com.aspose.slides.ms.System.IDisposable;

public class FontSubstitution implements IDisposable {
    private static final Dictionary<Integer, Integer> familyMap;
    private boolean disposed = false;
    private int styleId;
    private ImageTypes fontStream;
    private TableEntryArray tableEntries;
    private boolean ownsStream;

    static {
        familyMap = new Dictionary<Integer, Integer>();
        // Style code to the value stored in the primary table entry.
        familyMap.addItem(1, 6);
        familyMap.addItem(2, 5);
        familyMap.addItem(5, 2);
        familyMap.addItem(3, 3);
        familyMap.addItem(4, 4);
    }

    @Override
    public final void dispose() {
        this.releaseResources(true);
        GC.suppressFinalize(this);
    }

    /**
     * A second call returns at once, so the wrapper is disposed at most once.
     */
    protected void releaseResources(boolean releaseManaged) {
        if (disposed) {
            return;
        }
        // Only dispose the stream if we created a wrapper around the source data.
        if (ownsStream && fontStream != null) {
            // Clearing the field after disposal leaves no reference to the released wrapper.
            fontStream.dispose();
            fontStream = null;
        }
        disposed = true;
    }

    public final void loadFont(Bitmap sourceFont, Stream2 destination, int style, boolean includeExtra) {
        this.styleId = style;

        // Wrap the source if the style requires it.
        this.fontStream = adjustStream(sourceFont, style);

        ImageCodecInfo tiffCodec = TableSetFactory.getCodecInfo(ImageFormat.getTiff());
        this.tableEntries = buildTableEntries(style, includeExtra);

        this.fontStream.writeTables(destination, tiffCodec, this.tableEntries);

        // If fontStream refers to a different object than sourceFont, we own the wrapper stream.
        this.ownsStream = this.fontStream != sourceFont;
    }

    private static Bitmap adjustStream(Bitmap fontBitmap, int style) {
        // Styles 2, 3 and 4 require format code 196865, and a source with any other code is
        // wrapped; every other style passes through unchanged.
        switch (style) {
            case 2:
            case 3:
            case 4: {
                // Wrap the source unless it already has the expected format code.
                if (fontBitmap.getFormatCode() != 196865) {
                    fontBitmap = new FontWrapper().wrap(fontBitmap);
                }
                break;
            }
            default:
                break;
        }
        return fontBitmap;
    }

    private static TableEntryArray buildTableEntries(int style, boolean includeSecondary) {
        // The primary entry's value comes from familyMap, for example style 1 gives 6 and style 2
        // gives 5.
        BufferHandle primary = new BufferHandle(TableTag.primaryTag, mapCodeToId(style));

        if (includeSecondary) {
            // With the extra entry, the secondary tag with value 0x12 comes first and the primary
            // entry second.
            TableEntryArray entryArray = new TableEntryArray(2);
            entryArray.getEntries()[0] = new BufferHandle(TableTag.secondaryTag, 0x12);
            entryArray.getEntries()[1] = primary;
            return entryArray;
        }

        TableEntryArray entryArray = new TableEntryArray();
        entryArray.getEntries()[0] = primary;
        return entryArray;
    }

    private static int mapCodeToId(int style) {
        Integer[] out = new Integer[]{0};
        familyMap.tryGetValue(style, out);
        return out[0];
    }
}
