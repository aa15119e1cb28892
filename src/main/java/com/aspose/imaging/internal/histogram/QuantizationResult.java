package com.aspose.imaging.internal.histogram;

import com.aspose.imaging.coreexceptions.DataMissmatchError;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.helpers.DeepCloner;
import com.aspose.imaging.internal.math.Sums;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * The rate distortion optimization result.
 */
@SerializableAttribute()
public class QuantizationResult {
    /**
     * One-dimensional array with optimized quantization values for each color component
     */
    private final IntKeyedMap<int[]> quantizedValues;
    /**
     * Each map is keyed by color component index; all three are set together through set so they
     * share the same keys.
     */
    private final IntKeyedMap<int[]> bitCounts;
    private final IntKeyedMap<double[]> distortions;

    /**
     * Initializes a new, empty instance of the <see cref="QuantizationResult"/> class.
     */
    public QuantizationResult() {
        this.quantizedValues = new IntKeyedMap<int[]>();
        this.bitCounts = new IntKeyedMap<int[]>();
        this.distortions = new IntKeyedMap<double[]>();
    }

    /**
     * The maps are stored as given, not copied, so the caller and this result share them.
     */
    private QuantizationResult(IntKeyedMap<int[]> quantizedValues, IntKeyedMap<int[]> bitCounts, IntKeyedMap<double[]> distortions) {
        this.quantizedValues = quantizedValues;
        this.bitCounts = bitCounts;
        this.distortions = distortions;
    }

    public int getComponentCount() {
        // The count of quantized tables stands for the number of components.
        return this.quantizedValues.getCount();
    }

    /**
     * Initializes a new instance of the <see cref="QuantizationResult"/> class.
     *
     * @param quantizedValues The quantization values.
     * @param bitCounts       The bit count.
     * @param distortions     The distortions.
     */
    public static QuantizationResult of(IntKeyedMap<int[]> quantizedValues, IntKeyedMap<int[]> bitCounts, IntKeyedMap<double[]> distortions) {
        return new QuantizationResult(quantizedValues,
                bitCounts,
                distortions);
    }


    /**
     * Creates deep copy of this RD optimization result.
     *
     * @return Copy of this RD optimization result.
     */
    public QuantizationResult copy() {
		// Returns a deep copy so changes to the copy's tables do not reach this result.
		return (QuantizationResult)DeepCloner.deepClone(this);
	}

	
    /**
     * Calculates the optimized error value (peak signal noise ratio : PSNR)
     *
     * @param distortions   The distortions.
     * @param maximumSample The maximum sample value.
     * @return The PSNR
     */
    public static double calculatePsnr(double[] distortions, int maximumSample) {
        if (maximumSample <= 0) {
            throw new DataMissmatchError("Maximum sample coefficient should be positive");
        }

		// The sum of the distortions serves as the mean squared error in the PSNR formula.
		double aTotal = Sums.sum(distortions);
        if (aTotal <= 0) {
            throw new DataMissmatchError("Total error should be positive to calculate PSNR");
        }

        // PSNR = 20 * log10(max) - 10 * log10(error); for max = 255 and a total of 1 this is about
        // 48.13 dB.
        return 20 * MathUtils.log10(maximumSample) - 10 * MathUtils.log10(aTotal);
    }

    /**
     * The bits per pixel value
     *
     * @param componentNumber The component number.
     * @param bppScale        The RD bpp scale.
     * @return The bits per pixel value.
     */
    public double getBitsPerPixel(int componentNumber, int bppScale) {
        if (bppScale <= 0) {
            throw new DataMissmatchError("BPP scale coefficient should be positive");
        }

        // These range checks compare with the map's count, so they assume component keys run from
        // 0 without gaps.
        if (componentNumber < 0 || componentNumber >= bitCounts.getCount()) {
            throw new DataMissmatchError("Color component number is out of range");
        }

        // Dividing by bppScale undoes the scaling applied in RateMatrix.setValue.
        return Sums.sum(bitCounts.get(componentNumber)) / bppScale;
    }

    /**
     * Recommended image quality value.
     *
     * @param componentNumber The component number.
     * @return Recommended image quality value
     */
    public double getDistortion(int componentNumber) {
        if (componentNumber < 0 || componentNumber >= distortions.getCount()) {
            throw new DataMissmatchError("Color component number is out of range");
        }

        return Sums.sum(distortions.get(componentNumber));
    }
    
    /**
     * One-dimensional array with optimized quantization values for the color component
     * 
     * @param componentNumber The component number.
     * @return The quantized values.
     */
    public int[] getQuantizedValues(int componentNumber) {
    	if (componentNumber < 0 || componentNumber >= quantizedValues.getCount()) {
            throw new DataMissmatchError("Color component number is out of range");
        }
        
        return this.quantizedValues.get(componentNumber);
    }

    /**
     * Gets the quantized values.
     *
     * @param componentNumber The component number.
     * @return The quantized values.
     */
    public byte[] getQuantizedBytes(byte componentNumber) {
        // The byte is read unsigned, so indexes 0 to 255 are accepted and none is negative.
        int i = componentNumber & 0xff;
        if (i >= quantizedValues.getCount()) {
            throw new DataMissmatchError("Color component number is out of range");
        }

        int[] array = this.quantizedValues.get(i);
        byte[] result = new byte[array.length];
        for (int j = 0; j < result.length; j++) {
            // The narrowing keeps only the low 8 bits; values above 255 wrap.
            result[j] = (byte)array[j];
        }

        return result;
    }
    
	public void set(int componentNumber, int[] quantizedValues, int[] bitCounts, double[] distortions) {
		// Calling set again for the same component replaces all three arrays for it.
		this.quantizedValues.set(componentNumber, quantizedValues);
		this.bitCounts.set(componentNumber, bitCounts);
		this.distortions.set(componentNumber, distortions);
	}
}
