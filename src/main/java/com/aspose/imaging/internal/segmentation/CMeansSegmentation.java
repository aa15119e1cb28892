/*
 * Groups the pixels of the masking area by ARGB color using fuzzy c-means and labels each pixel
 * with the index of its strongest cluster. run seeds one centroid per requested object from the
 * color of a random pixel, turns color distances into normalized memberships, then repeats
 * centroid update, membership recomputation and normalization until the objective changes by less
 * than the precision or the iteration limit is reached. Each centroid owns a membership buffer
 * indexed by pixel that all steps read and write, and maxMemberships keeps each pixel's largest
 * normalized membership for the final labeling. Cancellation returns before labels are created,
 * and state persistence is refused.
 */
package com.aspose.imaging.internal.segmentation;

import com.aspose.imaging.Color;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.asynctask.IAsyncTaskState;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.buffers.DoubleArrayBuffer;
import com.aspose.imaging.internal.common.ArgbHelper;
import com.aspose.imaging.internal.common.Disposer;
import com.aspose.imaging.internal.common.RandomUtils;
import com.aspose.imaging.internal.random.RandomGenerator;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.masking.options.AutoMaskingArgs;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.system.IDisposable;

/**
 * Represents the fuzzy c-means segmentation method implementation.
 */
public class CMeansSegmentation extends AbstractAutoSegmentation
{
	/**
	 * Stands in for a zero distance in computeDistances and for distances below 1 in
	 * computeMemberships, and is the tolerance when assignLabels matches a membership to the
	 * pixel's maximum.
	 */
	private static final double EPSILON = 1e-4;

	public CMeansSegmentation(RasterImage originImage, MaskingOptions maskingOptions)
	{
		// Passes false, so the base class builds no initial membership buffer; memberships live in
		// the centroids instead.
		super(originImage, maskingOptions, false);
	}

	@Override
	public void saveTo(BinaryStreamWriter binaryWriter)
	{
		throw new NotSupportedException("State persistence is not supported for C-means segmentation method.");
	}

	@Override
	public void run(IAsyncTaskState state, boolean isAsync)
	{
		// One progress step covers setup; the per-iteration budget is added once setup has
		// finished.
		state.incrementProgressMaxValue(1);
		state.indicateProgress(EventType.RelativeProgress);

		AutoMaskingArgs args = this.getAutoArgs();
		ClusterCentroid[] clusters = this.createCentroids(args.getNumberOfObjects());
		// At this point each centroid's buffer holds raw color distances, with 0 replaced by
		// EPSILON; the normalization below rescales them per pixel.
		this.computeDistances(clusters);
		// Starts at -1 for every pixel; only pixels inside the area get their maximum written by
		// normalizeMemberships.
		DoubleArrayBuffer maxMemberships = this.createFilledBuffer(this.getPixelCount(), -1.0);
		this.normalizeMemberships(clusters, maxMemberships);
		if (state.isCanceled())
		{
			return;
		}

		state.incrementProgressMaxValue(args.getMaxIterationNumber() * 100);
		int iteration = 0;
		// Objective of the starting memberships, so the first iteration has a value to compare
		// against.
		double prevCost = this.computeObjective(clusters);
		double cost;

		do
		{
			iteration++;
			this.updateCentroids(clusters);
			this.computeMemberships(clusters);
			this.normalizeMemberships(clusters, maxMemberships);
			cost = this.computeObjective(clusters);
			state.indicateProgress(EventType.RelativeProgress);
			if (state.isCanceled())
			{
				return;
			}

			// Convergence test: with precision 0.5, costs 1000.4 and 1000.0 differ by 0.4, so the
			// loop stops; otherwise it runs until the iteration limit.
			if (MathUtils.abs(cost - prevCost) < args.getPrecision())
			{
				break;
			}

			prevCost = cost;
		}
		while (iteration < args.getMaxIterationNumber());

		// Labels are created only after the loop, which is why an early cancel leaves no labels.
		this.createLabels(args.getNumberOfObjects());
		this.assignLabels(clusters, maxMemberships);
		Disposer.dispose(maxMemberships);
		for (ClusterCentroid centr : clusters)
		{
			centr.dispose();
		}
	}

	private ClusterCentroid[] createCentroids(int n)
	{
		ClusterCentroid[] centroids = new ClusterCentroid[n];
		RandomGenerator rng = RandomGenerator.create();
		int width = getAreaSize().getWidth();
		int height = getAreaSize().getHeight();

		for (int i = 0; i < n; i++)
		{
			int x = RandomUtils.nextInt(0, width, rng);
			int y = RandomUtils.nextInt(0, height, rng);
			// Each centroid takes the color of one randomly chosen pixel and gets its own
			// membership buffer sized to the pixel count.
			centroids[i] = new ClusterCentroid(this.getColorAt(x, y), this.createBuffer(this.getPixelCount()));
		}

		return centroids;
	}

	/**
	 * For each pixel in the area, scales the cluster memberships to 0..1 by min and max, then
	 * divides by their sum so they add up to 1. Example: {2, 4, 6} scales to {0, 0.5, 1}, sums to
	 * 1.5 and becomes {0, 1/3, 2/3}, so the stored maximum is 2/3. The smallest value always ends
	 * at 0.
	 */
	private void normalizeMemberships(ClusterCentroid[] clusters, DoubleArrayBuffer maxMemberships)
	{
		double[] u = new double[clusters.length];
		int length = maxMemberships.getLength();

		for (int i = 0; i < length; i++)
		{
			if (this.isPixelInArea(i))
			{
				double max = -Double.MAX_VALUE;
				double min = Double.MAX_VALUE;

				for (int j = 0; j < clusters.length; j++)
				{
					u[j] = clusters[j].memberships.get(i);
					if (max < u[j])
					{
						max = u[j];
					}

					if (min > u[j])
					{
						min = u[j];
					}
				}

				double total = 0.0;
				for (int j = 0; j < clusters.length; j++)
				{
					// When all values are equal, max - min is 0 and every term is 0/0 = NaN, so
					// total becomes NaN.
					u[j] = (u[j] - min) / (max - min);
					total += u[j];
				}

				double newMaxVal = 0.0;
				// Since NaN > 0 is false, the all-equal case takes the else branch: every
				// membership becomes 0 and the stored maximum is 0.
				if (total > 0.0)
				{
					for (int j = 0; j < clusters.length; j++)
					{
						u[j] /= total;
						if (newMaxVal < u[j])
						{
							newMaxVal = u[j];
						}
						clusters[j].memberships.set(i, u[j]);
					}
				}
				else
				{
					for (int j = 0; j < clusters.length; j++)
					{
						clusters[j].memberships.set(i, 0.0);
					}
				}
				maxMemberships.set(i, newMaxVal);
			}
		}
	}

	private void computeDistances(ClusterCentroid[] clusters)
	{
		int size = this.getPixelCount();

		for (int i = 0; i < size; i++)
		{
			if (this.isPixelInArea(i))
			{
				int color = this.getPixelColor(i);
				for (int j = 0; j < clusters.length; j++)
				{
					double distance = clusters[j].distanceTo(Color.fromArgb(color));
					// A zero distance is stored as EPSILON, so no pixel starts with a zero value.
					clusters[j].memberships.set(i, distance > 0.0 ? distance : EPSILON);
				}
			}
		}
	}

	private void computeMemberships(ClusterCentroid[] clusters)
	{
		int size = this.getPixelCount();
		double[] dists = new double[clusters.length];

		for (int i = 0; i < size; i++)
		{
			if (this.isPixelInArea(i))
			{
				int color = this.getPixelColor(i);
				for (int j = 0; j < clusters.length; j++)
				{
					double dist = clusters[j].distanceTo(Color.fromArgb(color));
					// Distances below 1 are clamped to EPSILON so the divisions below never use a
					// zero denominator.
					dists[j] = dist < 1.0 ? EPSILON : dist;
				}

				for (int j1 = 0; j1 < clusters.length; j1++)
				{
					double dij = dists[j1];
					if (dij < 1.0)
					{
						dij = EPSILON;
					}

					double d = 0.0;
					for (int j2 = 0; j2 < clusters.length; j2++)
					{
						// Builds the sum of dij/dj over all clusters, and the membership becomes 1
						// over its square. Example with distances 10 and 30: cluster 0 gives d = 1
						// + 1/3, so 1/d² = 0.5625; cluster 1 gives d = 3 + 1 = 4, so 0.0625.
						// Normalizing then gives {1, 0}.
						d += dij / dists[j2];
					}

					double dk2 = d * d;
					if (dk2 == 0.0)
					{
						dk2 = 1.0;
					}

					clusters[j1].memberships.set(i, (1.0 / dk2));
				}
			}
		}
	}

	private double computeObjective(ClusterCentroid[] clusters)
	{
		double objective = 0.0;
		int size = this.getPixelCount();

		for (int i = 0; i < size; i++)
		{
			if (this.isPixelInArea(i))
			{
				int color = this.getPixelColor(i);
				for (int j = 0; j < clusters.length; j++)
				{
					double d = clusters[j].memberships.get(i);
					double dist = clusters[j].distanceTo(Color.fromArgb(color));
					// Sums squared membership times squared distance over every pixel in the area
					// and every cluster.
					objective += d * d * dist * dist;
				}
			}
		}

		return objective;
	}

	private void updateCentroids(ClusterCentroid[] clusters)
	{
		int size = this.getPixelCount();

		//reset clusters
		for (ClusterCentroid cluster : clusters)
		{
			// Clears the color sums and the weight so the new centroid comes only from the current
			// memberships.
			cluster.reset();
		}

		for (int i = 0; i < size; i++)
		{
			if (this.isPixelInArea(i))
			{
				int color = this.getPixelColor(i);
				for (int j2 = 0; j2 < clusters.length; j2++)
				{
					// Every pixel in the area contributes to every cluster, weighted by that
					// cluster's squared membership for the pixel.
					clusters[j2].accumulate(Color.fromArgb(color), i);
				}
			}
		}

		for (ClusterCentroid cluster : clusters)
		{
			// Divides the weighted sums by the total weight, giving the membership-weighted mean
			// color.
			cluster.normalize();
		}
	}

	/**
	 * Labels each pixel in the area with the first cluster whose membership is within EPSILON of
	 * the stored maximum, so ties go to the lowest index. In the all-equal case the maximum is 0
	 * and every membership is 0, so cluster 0 wins.
	 */
	private void assignLabels(ClusterCentroid[] clusters, DoubleArrayBuffer maxMemberships)
	{
		int size = maxMemberships.getLength();

		for (int i = 0; i < size; i++)
		{
			if (this.isPixelInArea(i))
			{
				double max = maxMemberships.get(i);
				boolean noClusterFound = true;

				for (int j = 0; noClusterFound && j < clusters.length; j++)
				{
					if (MathUtils.abs(clusters[j].memberships.get(i) - max) < EPSILON)
					{
						this.setBufferValue(i, j);
						noClusterFound = false;
					}
				}
			}
		}
	}

	/**
	 * Holds a centroid color as double ARGB values together with this cluster's per-pixel
	 * memberships; reset, accumulate and normalize replace the color on each iteration.
	 */
	private static class ClusterCentroid implements IDisposable
	{
		final DoubleArrayBuffer memberships;
		private double alpha;
		private double red;
		private double green;
		private double blue;
		private double weight;

		ClusterCentroid(int color, DoubleArrayBuffer cBuffer)
		{
			this.memberships = cBuffer;
			this.alpha = (double)ArgbHelper.getAlpha(color);
			this.red = (double)ArgbHelper.getRed(color);
			this.green = (double)ArgbHelper.getGreen(color);
			this.blue = (double)ArgbHelper.getBlue(color);
		}


		final double distanceTo(Color color)
		{
			// Masking with 0xff reads each channel as an unsigned value from 0 to 255.
			double da = this.alpha - (double)(color.getA() & 0xff);
			double dR = this.red - (double)(color.getR() & 0xff);
			double dG = this.green - (double)(color.getG() & 0xff);
			double dB = this.blue - (double)(color.getB() & 0xff);
			// Euclidean distance over all four channels, so it ranges from 0 to sqrt(4·255²) =
			// 510.
			return MathUtils.sqrt(dR * dR + dG * dG + dB * dB + da * da);
		}

		@Override
		public final void dispose()
		{
			Disposer.dispose(this.memberships);
		}

		final void reset()
		{
			this.red = 0.0D;
			this.green = 0.0D;
			this.blue = 0.0D;
			this.alpha = 0.0D;
			this.weight = 0.0D;
		}

		final void accumulate(Color color, int i)
		{
			// Squares the membership, so pixels with weak membership pull the centroid much less
			// than strong ones.
			double d = this.memberships.get(i);
			d *= d;
			this.weight += d;
			this.red += d * (double)(color.getR() & 0xff);
			this.green += d * (double)(color.getG() & 0xff);
			this.blue += d * (double)(color.getB() & 0xff);
			this.alpha += d * (double)(color.getA() & 0xff);
		}

		final void normalize()
		{
			this.red /= this.weight;
			this.green /= this.weight;
			this.blue /= this.weight;
			this.alpha /= this.weight;
		}
	}
}
