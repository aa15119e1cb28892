/*
 * Wraps an occurrence count and a block total as an entropy term for ProbabilityBase. entropy
 * returns -p·log2(p) with p = occurrences / totalBlocks. RateMatrix builds one key for each rate
 * lookup and passes it to computeRate.
 */
package com.aspose.slides.internal.quantization;

import com.aspose.slides.internal.entropy.ProbabilityBase;
import com.aspose.slides.internal.errors.ProcessingException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IEquatable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

class ProbabilityKey extends ProbabilityBase implements IEquatable<ProbabilityKey> {
    private final double logTwo = MathHelper.log(2);
    private final int occurrences;
    private final int totalBlocks;
    private final int hash;

    public ProbabilityKey(int occurrences, int totalBlocks) {
        this.occurrences = occurrences;
        this.totalBlocks = totalBlocks;
        // The hash shifts the total left by 12 bits and adds the count; e.g. 3 occurrences among
        // 64 blocks gives 64·4096 + 3 = 262147.
        hash = (this.totalBlocks << 12) + this.occurrences;
    }

    // Entropy contribution in bits: -p * log2(p).
    @Override
    public Double entropy() {
        Double bits = (double) occurrences / totalBlocks;
        // A p above 1 would mean more occurrences than blocks, so it is rejected; e.g. 3 of 8
        // gives p = 0.375, which contributes about 0.531 bits.
        if (bits > 1) {
            throw new ProcessingException(
                    StringExtensions.format("Ocurrences number {0} could not be more than total blocks count {1}",
                            occurrences, totalBlocks));
        }

        // A p of 0 contributes 0 instead of evaluating log(0).
        return bits > 0 ? -bits * (MathHelper.log(bits) / logTwo) : 0.0;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        return this.isEqualTo(TypeChecks.cast(obj, ProbabilityKey.class));
    }

    /**
     * Null gives false and the same reference gives true; otherwise both the identity hashes and
     * the stored count-and-total hashes must match.
     */
    public final boolean isEqualTo(ProbabilityKey other) {
        if (ObjectHelper.referenceEquals(other, null)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }

        if (ObjectHelper.identityHash(this) != ObjectHelper.identityHash(other)) {
            return false;
        }

        return this.hashCode() == other.hashCode();
    }
}
