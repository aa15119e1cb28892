/*
 * Builds a colour palette by sorting pixels into buckets of similar RGB and averaging each bucket.
 * addColors first registers the raw colours with the base mapper, then adds each pixel to the
 * bucket for its key. buildPalette takes the buckets with the most pixels first and pads the
 * result to the requested size. quantizeTo runs these two steps in that order. The buckets map
 * lives on across addColors calls, so counts keep growing.
 */
package com.aspose.slides.internal.palette2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.imaging3.IndexedPalette;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.render4.ColorPalette2;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class BucketPalette extends PaletteMapper {
    /**
     * Keyed by ColorBucket.keyOf and created on the first addColors call.
     */
    private Dictionary<Integer, ColorBucket> buckets;

    @Override
    public ColorPalette2 quantizeTo(int[] data, int power) {
        addColors(data);
        return buildPalette(power);
    }

    @Override
    public void addColors(int[] data) {
        super.addColors(data);

        if (buckets == null) {
            buckets = new Dictionary<Integer, ColorBucket>();
        }

        for (int c : data) {
            // The alpha byte is only masked further down, where (a & 0xFF) gives 0..255 like the
            // other channels.
            byte a = (byte) (c >> 24);
            byte r = (byte) ((c >> 16) & 0xFF);
            byte g = (byte) ((c >> 8) & 0xFF);
            byte b = (byte) (c & 0xFF);

            int key = ColorBucket.keyOf(r & 0xFF, g & 0xFF, b & 0xFF);
            ColorBucket[] bRef = new ColorBucket[1];

            // Pixels whose channels differ only in the low two bits fall into the same bucket and
            // add to its sums.
            if (buckets.tryGetValue(key, bRef)) {
                ColorBucket bucket = bRef[0];
                bucket.add((a & 0xFF), (r & 0xFF), (g & 0xFF), (b & 0xFF));
            } else {
                buckets.addItem(key, new ColorBucket((a & 0xFF), (r & 0xFF), (g & 0xFF), (b & 0xFF)));
            }
        }
    }

    public ColorPalette2 buildPalette(int powerOfTwo) {
        List<ColorBucket> list = new List<ColorBucket>();

        Iterator iterator = buckets.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                list.addItem((ColorBucket) iterator.next());
            }
        } finally {
            if (TypeChecks.isAssignableTo(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // ColorBucket orders by its negated count, so buckets with more pixels come first.
        list.sort();

        List<ArgbColor> colors = new List<ArgbColor>();
        // For 256, only 252 averaged colours are taken, which leaves at least four slots for
        // padding; smaller sizes may fill every slot from buckets.
        int numOfColors = (powerOfTwo == 256) ? powerOfTwo - 4 : powerOfTwo;

        Iterator bucketIterator = list.iterator();
        try {
            while (bucketIterator.hasNext()) {
                ColorBucket bucket = (ColorBucket) bucketIterator.next();
                if (colors.size() >= numOfColors) {
                    break;
                }

                ArgbColor color = bucket.toColor();
                colors.addItem(color.copy());
            }
        } finally {
            if (TypeChecks.isAssignableTo(bucketIterator, IDisposable.class)) {
                ((IDisposable) bucketIterator).dispose();
            }
        }

        // pad the palette with copies of the first colour
        while (colors.size() < powerOfTwo) {
            // Example: power 8 with three buckets keeps three averages and adds five copies of the
            // first, so the palette ends with exactly powerOfTwo entries.
            ArgbColor first = colors.get_Item(0);
            colors.addItem(first.copy());
        }

        return new IndexedPalette(colors.toArray(new ArgbColor[0]), false);
    }
}
