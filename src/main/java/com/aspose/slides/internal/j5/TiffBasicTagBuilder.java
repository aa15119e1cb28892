/*
 * Fills a basic set of TIFF tags for one image into the tag collection held by the base builder.
 * Each add method first picks a value: width and length come from the image, and the other values
 * come from the source options when they contain the tag, or else from a fixed default. It then
 * stores that value in this builder's own TiffOptions2 through a setter. Next it scans that option
 * set's tag array for the id just set and hands the found entry to the tag collection. All methods
 * share one option set and one collection, so the order of the add calls sets the order in which
 * addItem receives the entries.
 */
package com.aspose.slides.internal.j5;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.tiff.Rational;
import com.aspose.slides.internal.tiff.TiffDataType2;
import com.aspose.slides.internal.imaging3.Enumerables;
import com.aspose.slides.internal.imaging3.Predicate;
import com.aspose.slides.internal.imaging3.RasterImage2;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.ms.System.ArrayHolder;

public class TiffBasicTagBuilder extends TiffTagBuilder {
    /**
     * Option set that every add method writes into and then searches for its tag entries. It
     * starts as a fresh TiffOptions2 built in the constructor and can be replaced, but never set
     * to null, through setTiffOptions.
     */
    private TiffOptions2 tiffOptions;

    public final TiffOptions2 getTiffOptions() {
        return this.tiffOptions;
    }

    /**
     * Rejects null because every add method dereferences getTiffOptions() without a check. A
     * replacement takes effect from the next add call, and entries already handed to the tag
     * collection are not removed.
     */
    public final void setTiffOptions(TiffOptions2 value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        this.tiffOptions = value;
    }

    public TiffBasicTagBuilder(RasterImage2 image, TiffOptions2 rgbOptions,
                               IntRectangle bounds) {
        // A null bounds fails here on the copy() call, before any of this class's own state is
        // set.
        super(image, rgbOptions, bounds.copy());
        // A separate option set is created for output, apart from the options given to the base
        // constructor, and the add methods write only to this one.
        this.tiffOptions = new TiffOptions2(13);
    }

    @Override
    public void addImageWidth() {
        TiffOptions2 tiffopt = this.getTiffOptions();
        // Masking with 0xFFFFFFFFL widens the int width to a long read as unsigned 32-bit, so 800
        // stays 800 and an int of -1 would become 4294967295.
        tiffopt.setImageWidth(getImage().getWidth() & 0xFFFFFFFFL);
        // The [0] index below requires at least one entry with id 256 to be present after the
        // setter, and only the first match is added.
        TiffDataType2[] dataType = Enumerables.filterToArray(TiffDataType2.class,
                ArrayHolder.asEnumerable(tiffopt.getTags()), new Predicate<TiffDataType2>() {

                    @Override
                    public boolean test(TiffDataType2 it) {
                        return it.getTag() == 256;
                    }
                });
        getTagCollection().addItem(dataType[0]);
    }

    @Override
    public void addImageLength() {
        TiffOptions2 tiffopt = this.getTiffOptions();
        // Same unsigned widening as the width, so the height lands in the range 0 to 4294967295.
        tiffopt.setImageLength(getImage().getHeight() & 0xFFFFFFFFL);
        TiffDataType2[] dataType = Enumerables.filterToArray(TiffDataType2.class,
                ArrayHolder.asEnumerable(tiffopt.getTags()), new Predicate<TiffDataType2>() {

                    @Override
                    public boolean test(TiffDataType2 it) {
                        return it.getTag() == 257;
                    }
                });
        getTagCollection().addItem(dataType[0]);
    }

    @Override
    public void addBitsPerSample() {
        TiffOptions2 tiffOpt = this.getSourceOptions();
        // Defaults to a single 1 unless the source options carry tag 258, in which case their
        // array is used.
        int[] bitPersample = new int[] { 1 };
        if (tiffOpt.hasTag(258)) {
            bitPersample = tiffOpt.getBitsPerSample();
        }

        TiffOptions2 tiffopt = this.getTiffOptions();
        tiffopt.setBitsPerSample(bitPersample);
        TiffDataType2[] dataType = Enumerables.filterToArray(TiffDataType2.class,
                ArrayHolder.asEnumerable(tiffopt.getTags()), new Predicate<TiffDataType2>() {

                    @Override
                    public boolean test(TiffDataType2 it) {
                        // Matches tag 277 as well as 258, and the loop adds every match instead of
                        // only the first. This is the one method here that can add two entries, or
                        // none.
                        return it.getTag() == 258 || it.getTag() == 277;
                    }
                });
        for (TiffDataType2 item : dataType) {
            getTagCollection().addItem(item);
        }
    }

    @Override
    public void addCompression() {
        TiffOptions2 tiffOpt = this.getSourceOptions();
        // Falls back to compression value 1 when the source lacks tag 259.
        int compression = 1;
        if (tiffOpt.hasTag(259)) {
            compression = tiffOpt.getCompression();
        }

        TiffOptions2 tiffopt = this.getTiffOptions();
        tiffopt.setCompression(compression);
        TiffDataType2[] dataType = Enumerables.filterToArray(TiffDataType2.class,
                ArrayHolder.asEnumerable(tiffopt.getTags()), new Predicate<TiffDataType2>() {

                    @Override
                    public boolean test(TiffDataType2 it) {
                        return it.getTag() == 259;
                    }
                });
        getTagCollection().addItem(dataType[0]);
    }

    @Override
    public void addPhotometricInterpretation() {
        TiffOptions2 tiffOpt = this.getSourceOptions();
        // Falls back to 0 when the source has no tag 262.
        int photoMetricInter = 0;
        if (tiffOpt.hasTag(262)) {
            photoMetricInter = tiffOpt.getPhotometricInterpretation();
        }

        TiffOptions2 tiffopt = this.getTiffOptions();
        tiffopt.setPhotometricInterpretation(photoMetricInter);
        TiffDataType2[] dataType = Enumerables.filterToArray(TiffDataType2.class,
                ArrayHolder.asEnumerable(tiffopt.getTags()), new Predicate<TiffDataType2>() {

                    @Override
                    public boolean test(TiffDataType2 it) {
                        return it.getTag() == 262;
                    }
                });
        getTagCollection().addItem(dataType[0]);
    }

    @Override
    public void addStripOffsets() {
        TiffOptions2 tiffOpt = this.getSourceOptions();
        // Without tag 273 in the source, a one-element array holding offset 0 is written.
        long[] stripOffsets = new long[] { 0 };
        if (tiffOpt.hasTag(273)) {
            stripOffsets = tiffOpt.getStripOffsets();
        }

        TiffOptions2 tiffopt = this.getTiffOptions();
        tiffopt.setStripOffsets(stripOffsets);
        TiffDataType2[] dataType = Enumerables.filterToArray(TiffDataType2.class,
                ArrayHolder.asEnumerable(tiffopt.getTags()), new Predicate<TiffDataType2>() {

                    @Override
                    public boolean test(TiffDataType2 it) {
                        return it.getTag() == 273;
                    }
                });
        getTagCollection().addItem(dataType[0]);
    }

    @Override
    public void addRowsPerStrip() {
        TiffOptions2 tiffOpt = this.getSourceOptions();
        // 4294967295 is 2^32 - 1, the largest unsigned 32-bit value. The l suffix makes it a long
        // literal, since it does not fit in an int.
        long rowPerStrip = 4294967295l;
        if (tiffOpt.hasTag(278)) {
            rowPerStrip = tiffOpt.getRowsPerStrip();
        }

        TiffOptions2 tiffopt = this.getTiffOptions();
        tiffopt.setRowsPerStrip(rowPerStrip);
        TiffDataType2[] dataType = Enumerables.filterToArray(TiffDataType2.class,
                ArrayHolder.asEnumerable(tiffopt.getTags()), new Predicate<TiffDataType2>() {

                    @Override
                    public boolean test(TiffDataType2 it) {
                        return it.getTag() == 278;
                    }
                });
        getTagCollection().addItem(dataType[0]);
    }

    @Override
    public void addStripByteCounts() {
        TiffOptions2 tiffOpt = this.getSourceOptions();
        // Without tag 279 in the source, a one-element array holding a byte count of 0 is written.
        long[] rowCount = new long[] { 0 };
        if (tiffOpt.hasTag(279)) {
            rowCount = tiffOpt.getStripByteCounts();
        }

        TiffOptions2 tiffopt = this.getTiffOptions();
        tiffopt.setStripByteCounts(rowCount);
        TiffDataType2[] dataType = Enumerables.filterToArray(TiffDataType2.class,
                ArrayHolder.asEnumerable(tiffopt.getTags()), new Predicate<TiffDataType2>() {

                    @Override
                    public boolean test(TiffDataType2 it) {
                        return it.getTag() == 279;
                    }
                });
        getTagCollection().addItem(dataType[0]);
    }

    @Override
    public void addXResolution() {
        TiffOptions2 tiffOpt = this.getSourceOptions();
        // Default is the rational built from 96 unless the source carries tag 282.
        Rational xResolution = new Rational(96L);
        if (tiffOpt.hasTag(282)) {
            xResolution = tiffOpt.getXResolution();
        }

        TiffOptions2 tiffopt = this.getTiffOptions();
        tiffopt.setXResolution(xResolution);
        TiffDataType2[] dataType = Enumerables.filterToArray(TiffDataType2.class,
                ArrayHolder.asEnumerable(tiffopt.getTags()), new Predicate<TiffDataType2>() {

                    @Override
                    public boolean test(TiffDataType2 it) {
                        return it.getTag() == 282;
                    }
                });
        getTagCollection().addItem(dataType[0]);
    }

    @Override
    public void addYResolution() {
        TiffOptions2 tiffOpt = this.getSourceOptions();
        // Mirrors addXResolution, using tag 283 and the same default of 96.
        Rational yResolution = new Rational(96L);
        if (tiffOpt.hasTag(283)) {
            yResolution = tiffOpt.getYResolution();
        }

        TiffOptions2 tiffopt = this.getTiffOptions();
        tiffopt.setYResolution(yResolution);
        TiffDataType2[] dataType = Enumerables.filterToArray(TiffDataType2.class,
                ArrayHolder.asEnumerable(tiffopt.getTags()), new Predicate<TiffDataType2>() {

                    @Override
                    public boolean test(TiffDataType2 it) {
                        return it.getTag() == 283;
                    }
                });
        getTagCollection().addItem(dataType[0]);
    }

    @Override
    public void addResolutionUnit() {
        TiffOptions2 tiffOpt = this.getSourceOptions();
        // Default unit value is 2 unless the source carries tag 296.
        int resUnit = 2;
        if (tiffOpt.hasTag(296)) {
            resUnit = tiffOpt.getResolutionUnit();
        }

        TiffOptions2 tiffopt = this.getTiffOptions();
        tiffopt.setResolutionUnit(resUnit);
        TiffDataType2[] dataType = Enumerables.filterToArray(TiffDataType2.class,
                ArrayHolder.asEnumerable(tiffopt.getTags()), new Predicate<TiffDataType2>() {

                    @Override
                    public boolean test(TiffDataType2 it) {
                        return it.getTag() == 296;
                    }
                });
        // As in the other single-tag methods, only the first entry with id 296 reaches the
        // collection.
        getTagCollection().addItem(dataType[0]);
    }
}
