package com.aspose.imaging.internal.histogram;

import com.aspose.imaging.coreexceptions.DataMissmatchError;
import com.aspose.imaging.internal.cache.CacheKey;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.MultiPointItem;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * The entropy calculation.
 *
 */
public class EntropyValue extends CacheKey implements MultiPointItem<EntropyValue> {
	private final int occurrences;
    private final int totalBlocks;
    private final int hash;
	/**
	 * Natural log of 2, used to convert natural-log results to base-2 bits.
	 */
	private final double logOfTwo = MathUtils.log(2.0);

    /**
     * Initializes a new instance of the <see cref="EntropyValue"/> class.
     *
     * @param occurrences The number of occurrences.
     * @param totalBlocks The total number of blocks processed.
     */
    public EntropyValue(int occurrences, int totalBlocks) {
        this.occurrences = occurrences;
        this.totalBlocks = totalBlocks;
        // The hash packs the block count above the low 12 bits; it identifies the pair only while
        // occurrences stays below 4096 and the shifted count does not overflow.
        this.hash = (this.totalBlocks << 12) + this.occurrences;
    }

    @Override
    public double compute() {
        // A totalBlocks of 0 gives infinity or NaN here; infinity is rejected below and NaN falls
        // through to 0.
        double p = (double) occurrences / totalBlocks;
        if (p > 1) {
            throw new DataMissmatchError(StringUtils2.format("Occurrences number {0} could not be more than total blocks count {1}",
                    new Object[]{this.occurrences, this.totalBlocks}));
        }

        // Returns one term of the Shannon entropy in bits, -p * log2(p); for p = 0.5 this is 0.5.
        return (p > 0) ? (-p * (MathUtils.log(p) / this.logOfTwo)) : 0;
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
			return true;
		}
		

        if (!(obj instanceof EntropyValue)) {
            return false;
        }

        // Equality is defined through both fields, which is consistent with hashCode.
        return isSameAs((EntropyValue)obj);
    }

    public boolean isSameAs(EntropyValue obj) {
		if (this == obj) {
			return true;
		}
		

        if (ObjectUtils.getType(this) != ObjectUtils.getType(obj)) {
            return false;
        }
        
        // Two values are the same when both their occurrences and block counts match.
        return this.occurrences == obj.occurrences && this.totalBlocks == obj.totalBlocks;
    }


	
}
