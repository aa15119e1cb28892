/*
 * Memoizes the double-precision transform of IccTransform by input value: each distinct input
 * vector is looked up in a map, and only on a miss does the parent transform run and a copy of its
 * output get stored. The float overload passes straight through with no caching.
 */
package com.aspose.slides.internal.icc;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CachedTransform extends IccTransform
{
	/**
	 * Keys hold their own copy of the input, so later changes to the caller's array cannot alter
	 * stored entries.
	 */
	private Map<CacheKey, double[]> cache = new HashMap<CacheKey, double[]>();

	@Override
	public void transform(float[] input, float[] output)
	{
		super.transform(input, output);
	}
	@Override
	public void transform(double[] input, double[] output)
	{		
		CacheKey key = new CacheKey(input);
		double[] cached = cache.get(key);
		if (cached == null)
		{
			super.transform(input, output);
			// Store a separate copy, because output belongs to the caller and may be overwritten
			// later.
			cached = new double[output.length];
			System.arraycopy(output, 0, cached, 0, output.length);
			cache.put(key, cached);
		}
		else
		{
			// Copies cached.length values, so output must be at least as long as the array first
			// stored for this input.
			System.arraycopy(cached, 0, output, 0, cached.length);
		}
	}
	
	private static class CacheKey
	{
		public double[] values;
		
		private CacheKey(double[] input)
		{
			values = new double[input.length];
			System.arraycopy(input, 0, values, 0, input.length);
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			CacheKey cacheKey = (CacheKey) o;
			
			return Arrays.equals(values, cacheKey.values);
		}

		@Override
		public int hashCode() {
			return Arrays.hashCode(values);
		}
	}
}
