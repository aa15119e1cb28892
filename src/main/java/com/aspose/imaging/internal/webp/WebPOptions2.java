/*
 * Holds the settings for one WebP encode as plain fields with getters, plus a few setters. A
 * numbered preset passed to the constructor picks the starting values, and validate() range-checks
 * those values and throws CompressorException on the first one out of range. copyTo, copy and the
 * Clone/CloneTo overrides duplicate every field into another instance. equals compares all fields,
 * and hashCode mixes a subset of them. The only fields callers can change are alpha use, lossless
 * mode, method and quality, so every other value comes from the preset.
 */
package com.aspose.imaging.internal.webp;

import com.aspose.imaging.coreexceptions.CompressorException;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Encoding options to write webp image.
 */
public class WebPOptions2 extends CloneableBase {
    private boolean useAlpha; //Encode image with alpha channel.
    /**
     * validate() checks only that this is not negative; it has no upper bound.
     */
    private int alphaFiltering; //Predictive filtering method for alpha plane.
    private int alphaQuality; //Between 0 (smallest file size) and 100 (lossless compression of alpha).
    private boolean autoFilter; //Auto-adjust the strength [0 = off, 1 = on] of the loop filter.
    private boolean sharpYuv; //Enable iterative RGB->YUV conversion for sharper chroma transitions.
    private int filterSharpness; //Range: from 0 (sharpest) to 7 (least sharp).
    private int filterStrength; //Level 0 = off.
    private boolean simpleFilter; //Choose the most economical filtering.
    private int imageHint; //Hint for image type.
    private boolean lossless; //Encode image losslessly.
    private boolean exact; //Preserve colors of regions with no information.
    private int method; //Quality/speed trade-off (0=fast, 6=slower-better).
    private int nearLossless; //Near lossless encoding [0 = max loss .. 100 = off (default)].
    /**
     * Allocated with four entries by the preset constructor; its contents are compared by equals,
     * and copyTo passes on the array reference rather than its contents.
     */
    private int[] segmentHistogram;
    private int partitionLimit; //Limit quality to avoid exceeding the partition 0 limit.
    private int partitions; //Log2(number of token partitions) in [0..3]. Default is 0.
    private int passes; //Number of entropy-analysis passes (in [1..10]).
    private int preprocessing; //Pre-processing filter.
    private float quality; //Between 0 and 100. For lossy, 0 gives the smallest size and 100 the largest. For lossless, this parameter is the amount of effort put into the compression: 0 is the fastest but gives larger files compared to the slowest, but best, 100.
    /**
     * The preset constructor starts this at 4 and preset 5 lowers it to 2; validate() accepts only
     * 1 through 4.
     */
    private int segments;
    private boolean trellis;
    private int snsStrength; //Spatial Noise Shaping. 0=off, 100=max.
    /**
     * validate() rejects negative values; 0 is the starting value from the preset constructor.
     */
    private float targetPsnr;
    private int targetSize; //If non-zero, set the desired target size in bytes.
    private boolean debug; //Print additional information.

    public boolean isUseAlpha() {
        return useAlpha;
    }

    public void setUseAlpha(boolean value) {
        useAlpha = value;
    }

    public int getAlphaFiltering() {
        return alphaFiltering;
    }

    public int getAlphaQuality() {
        return alphaQuality;
    }

    public boolean isAutoFilter() {
        return autoFilter;
    }

    public boolean isSharpYuv() {
        return sharpYuv;
    }

    public int getFilterSharpness() {
        return filterSharpness;
    }

    public int getFilterStrength() {
        return filterStrength;
    }

    public boolean isSimpleFilter() {
        return simpleFilter;
    }

    public int getImageHint() {
        return imageHint;
    }

    public boolean isLossless() {
        return lossless;
    }

    public void setLossless(boolean value) {
        lossless = value;
    }

    public boolean isExact() {
        return exact;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int value) {
        method = value;
    }

    public int getNearLossless() {
        return nearLossless;
    }

    public int getPartitionLimit() {
        return partitionLimit;
    }

    public int getPartitions() {
        return partitions;
    }

    public int getPasses() {
        return passes;
    }

    public int getPreprocessing() {
        return preprocessing;
    }

    public float getQuality() {
        return quality;
    }

    public void setQuality(float value) {
        quality = value;
    }

    public int getSegments() {
        return segments;
    }

    public boolean isTrellis() {
        return trellis;
    }

    public int getSnsStrength() {
        return snsStrength;
    }

    public float getTargetPsnr() {
        return targetPsnr;
    }

    public int getTargetSize() {
        return targetSize;
    }

    /**
     * Assigns the common defaults first, and then lets the preset overwrite a few of them, so a
     * preset only has to list how it differs from the defaults.
     */
    public WebPOptions2(int preset) {
        this.useAlpha = true;
        this.alphaFiltering = 1;
        this.alphaQuality = 100;
        this.autoFilter = false;
        this.sharpYuv = false;
        this.filterSharpness = 0;
        this.filterStrength = 60;
        this.simpleFilter = true;
        this.imageHint = 0;
        this.lossless = false;
        this.exact = false;
        this.method = 4;
        this.nearLossless = 100;
        // Four entries, which matches the largest segment count validate() allows.
        this.segmentHistogram = new int[4];
        this.partitionLimit = 0;
        this.partitions = 0;
        this.passes = 1;
        this.preprocessing = 0;
        this.quality = 80;
        this.segments = 4;
        this.trellis = false;
        this.snsStrength = 50;
        this.targetPsnr = 0;
        this.targetSize = 0;
        this.debug = false;
        // Presets for filter strength, sharpness and so on
        switch (preset) {
            // Preset 0 and any value outside 1 to 5 keep the defaults unchanged: SNS 50, filter
            // strength 60, sharpness 0, 4 segments.
            case 0:
                break;
            case 1:
                this.snsStrength = 80;
                this.filterSharpness = 4;
                this.filterStrength = 35;
                // Clears bit 1 of the preprocessing flags; preprocessing starts at 0 here, so the
                // result stays 0.
                this.preprocessing &= ~2;
                break;
            case 2:
                this.snsStrength = 80;
                this.filterSharpness = 3;
                this.filterStrength = 30;
                // Sets bit 1, so preset 2 ends with preprocessing equal to 2, which passes
                // validate()'s 0 to 7 range.
                this.preprocessing |= 2;
                break;
            case 3:
                this.snsStrength = 25;
                this.filterSharpness = 6;
                this.filterStrength = 10;
                break;
            // Presets 4 and 5 switch off both spatial noise shaping and the loop filter; preset 5
            // also reduces segments to 2.
            case 4:
                this.snsStrength = 0;
                this.filterStrength = 0;
                this.preprocessing &= ~2;
                break;
            case 5:
                this.snsStrength = 0;
                this.filterStrength = 0;
                this.preprocessing &= ~2;
                this.segments = 2;
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and throws a CompressorException for the first one out of
     * range, with the current value formatted into the message, so later fields go unchecked once
     * one fails. Returns normally when every check passes.
     */
    public void validate() {
        // Quality is a float, so fractional values such as 75.5 pass as long as they lie between 0
        // and 100.
        if (this.quality < 0 || this.quality > 100) {
            throw new CompressorException(StringUtils2.format("Quality error. The value must be within the [0..100]. Present value={0}", this.quality));
        }

        if (this.targetSize < 0) {
            throw new CompressorException(StringUtils2.format("TargetSize error. The value must be within the >=0. Present value={0}", this.targetSize));
        }

        if (this.targetPsnr < 0) {
            throw new CompressorException(StringUtils2.format("TargetPsnr error. The value must be within the >=0. Present value={0}", this.targetPsnr));
        }

        if (this.method < 0 || this.method > 6) {
            throw new CompressorException(StringUtils2.format("Method error. The value must be within the [0..6]. Present value={0}", this.method));
        }

        if (this.segments < 1 || this.segments > 4) {
            throw new CompressorException(StringUtils2.format("Segments error. The value must be within the [0..4]. Present value={0}", this.segments));
        }

        if (this.snsStrength < 0 || this.snsStrength > 100) {
            throw new CompressorException(StringUtils2.format("SnsStrength error. The value must be within the [0..100]. Present value={0}", this.snsStrength));
        }

        if (this.filterStrength < 0 || this.filterStrength > 100) {
            throw new CompressorException(StringUtils2.format("FilterStrength error. The value must be within the [0..100]. Present value={0}", this.filterStrength));
        }

        if (this.filterSharpness < 0 || this.filterSharpness > 7) {
            throw new CompressorException(StringUtils2.format("FilterSharpness error. The value must be within the [0..7]. Present value={0}", this.filterSharpness));
        }

        // The preset constructor sets passes to 1, the lowest value this check accepts.
        if (this.passes < 1 || this.passes > 10) {
            throw new CompressorException(StringUtils2.format("Pass error. The value must be within the [0..10]. Present value={0}", this.passes));
        }

        if (this.preprocessing < 0 || this.preprocessing > 7) {
            throw new CompressorException(StringUtils2.format("Preprocessing error. The value must be within the [0..7]. Present value={0}", this.preprocessing));
        }

        if (this.partitions < 0 || this.partitions > 3) {
            throw new CompressorException(StringUtils2.format("Partitions error. The value must be within the [0..3]. Present value={0}", this.partitions));
        }

        if (this.partitionLimit < 0 || this.partitionLimit > 100) {
            throw new CompressorException(StringUtils2.format("PartitionLimit error. The value must be within the [0..100]. Present value={0}", this.partitionLimit));
        }

        if (this.alphaFiltering < 0) {
            throw new CompressorException(StringUtils2.format("AlphaFiltering error. The value must be within the >=0. Present value={0}", this.alphaFiltering));
        }

        if (this.alphaQuality < 0 || this.alphaQuality > 100) {
            throw new CompressorException(StringUtils2.format("AlphaQuality error. The value must be within the [0..100]. Present value={0}", this.alphaQuality));
        }

        if (this.nearLossless < 0 || this.nearLossless > 100) {
            throw new CompressorException(StringUtils2.format("NearLossless error. The value must be within the [0..100]. Present value={0}", this.nearLossless));
        }

        // Only an upper bound is checked here, so any value of 4 or more is rejected.
        if (this.imageHint >= 4) {
            throw new CompressorException(StringUtils2.format("ImageHint error. The value must be within the < WebPImageHint.Last. Present value={0}", this.imageHint));
        }
    }

    /**
     * Overwrites every field of the target with this instance's values, leaving the target equal
     * to this one under equals. The target must not be null. Both objects then refer to the same
     * segmentHistogram array, so a change to that array's contents through one object is seen
     * through the other.
     */
    public void copyTo(WebPOptions2 options) {
        options.useAlpha = this.useAlpha;
        options.alphaFiltering = this.alphaFiltering;
        options.alphaQuality = this.alphaQuality;
        options.autoFilter = this.autoFilter;
        options.sharpYuv = this.sharpYuv;
        options.filterSharpness = this.filterSharpness;
        options.filterStrength = this.filterStrength;
        options.simpleFilter = this.simpleFilter;
        options.imageHint = this.imageHint;
        options.lossless = this.lossless;
        options.exact = this.exact;
        options.method = this.method;
        options.nearLossless = this.nearLossless;
        options.segmentHistogram = this.segmentHistogram;
        options.partitionLimit = this.partitionLimit;
        options.partitions = this.partitions;
        options.passes = this.passes;
        options.preprocessing = this.preprocessing;
        options.quality = this.quality;
        options.segments = this.segments;
        options.trellis = this.trellis;
        options.snsStrength = this.snsStrength;
        options.targetPsnr = this.targetPsnr;
        options.targetSize = this.targetSize;
        options.debug = this.debug;
    }

    /**
     * Starts from the no-argument constructor, whose fields are all Java defaults, and relies on
     * copyTo to overwrite each one.
     */
    public WebPOptions2 copy() {
        WebPOptions2 copy = new WebPOptions2();
        this.copyTo(copy);
        return copy;
    }

    /**
     * Compares every field. Floats are compared with ==, and segmentHistogram is compared through
     * ObjectUtils.arraysEqual rather than by reference.
     */
    private boolean equalsOptions(WebPOptions2 other) {
        return other.useAlpha == this.useAlpha &&
                other.alphaFiltering == this.alphaFiltering &&
                other.alphaQuality == this.alphaQuality &&
                other.autoFilter == this.autoFilter &&
                other.sharpYuv == this.sharpYuv &&
                other.filterSharpness == this.filterSharpness &&
                other.filterStrength == this.filterStrength &&
                other.simpleFilter == this.simpleFilter &&
                other.imageHint == this.imageHint &&
                other.lossless == this.lossless &&
                other.exact == this.exact &&
                other.method == this.method &&
                other.nearLossless == this.nearLossless &&
                ObjectUtils.arraysEqual(other.segmentHistogram, this.segmentHistogram) &&
                other.partitionLimit == this.partitionLimit &&
                other.partitions == this.partitions &&
                other.passes == this.passes &&
                other.preprocessing == this.preprocessing &&
                other.quality == this.quality &&
                other.segments == this.segments &&
                other.trellis == this.trellis &&
                other.snsStrength == this.snsStrength &&
                other.targetPsnr == this.targetPsnr &&
                other.targetSize == this.targetSize &&
                other.debug == this.debug;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is trivially equal, so the field-by-field comparison is skipped.
        if (obj == this)
            return true;

        // Also handles null, since instanceof is false for null.
        if (!(obj instanceof WebPOptions2))
            return false;

        WebPOptions2 other = (WebPOptions2) obj;
        return this.equalsOptions(other);
    }

    @Override
    public int hashCode() {
        // Since & binds tighter than ^, this is (alphaFiltering & alphaQuality) ^ filterSharpness
        // ^ (filterStrength & partitionLimit). With preset 1 values that is (1 & 100) ^ 4 ^ (35 &
        // 0) = 0 ^ 4 ^ 0 = 4. Every field used here is also compared in equalsOptions, so equal
        // objects get equal hashes.
        return this.alphaFiltering & this.alphaQuality ^
                this.filterSharpness ^ this.filterStrength & this.partitionLimit;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // A target that is not a WebPOptions2 causes a ClassCastException from this cast.
        copyTo((WebPOptions2) target);
    }

    /**
     * Leaves segments and passes at 0 and segmentHistogram null, so validate() throws on such an
     * instance until the fields are filled; copy() fills them through copyTo.
     */
    public WebPOptions2() {
    }
}
