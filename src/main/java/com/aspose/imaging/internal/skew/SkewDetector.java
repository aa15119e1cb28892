/*
 * Estimates the skew angle of a raster region with a Hough transform over angles from -45 to 45
 * degrees in 0.2-degree steps. processRegions receives pixel regions in sequence. accumulateEdges
 * votes for each dark pixel whose lower neighbour is light, findTopPeaks picks the 20 strongest
 * accumulator cells, and estimateAngle averages their angles after dropping outliers around the
 * median. The result is kept in skewAngle. The class-wide sine and cosine tables are built once,
 * and vote walks the angles with the same loop so its indexes match the tables.
 */
package com.aspose.imaging.internal.skew;

import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.providers.Providers;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.primitives.DoubleList;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbRegionState;
import com.aspose.imaging.internal.partial.PartialPixelLoader;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

import java.util.Iterator;

public class SkewDetector extends PartialPixelLoader
{

	private static final double MIN_ANGLE = -45.0;
	private static final double MAX_ANGLE = 45.0;
	private static final double ANGLE_STEP = 0.2;

	private static final int SAMPLE_COUNT = 20;
	private static final double[] sinTable;
	private static final double[] cosTable;
	private static final int angleCount;
	/**
	 * Shifts each rho by the bounds width so accumulator rows stay non-negative; field
	 * initializers run after the super constructor, so getBounds() is already set.
	 */
	private final double startOffset = -getBounds().getWidth();
	private double skewAngle;

	static
	{
		DoubleList sinList = new DoubleList();
		DoubleList cosList = new DoubleList();

		int count = 0;
		// The count comes from the loop itself because repeated addition of 0.2 drifts in floating
		// point; vote repeats the same loop, so both agree on the last angle.
		for (double angle = MIN_ANGLE; angle <= MAX_ANGLE; angle += ANGLE_STEP)
		{
			count++;
			double radian = angle * Math.PI / 180.0;
			sinList.add(MathUtils.sin(radian));
			cosList.add(MathUtils.cos(radian));
		}

		sinTable = sinList.toArray();
		cosTable = cosList.toArray();
		angleCount = count;
	}

	public SkewDetector(RasterImage image)
	{
		this(image, image.getBounds());
	}

	public SkewDetector(RasterImage image, Rectangle rectangle)
	{
		super(image, rectangle);
	}

	public final double getSkewAngle()
	{
		return this.skewAngle;
	}

	@Override
	protected boolean isSequential()
	{
		return true;
	}

	@Override
	protected boolean isCacheable()
	{
		return true;
	}

	@Override
	protected void processRegions(Providers.Provider<IGenericEnumerable<ArgbRegionState>> regionsProvider)
	{
		Size size = getBounds().getSize();
		// Rho = y*cos - x*sin + width lies between 0 and about w + h + 0.71w, so 2*(w+h) rows
		// cover it, each row holding angleCount ints.
		int houghLength = 2 * (size.getWidth() + size.getHeight());
		IntBuffer2 buffer = getImage().getBufferFactory().createIntBuffer((long) houghLength * angleCount);
		try
		{
			accumulateEdges(regionsProvider.get(), buffer);
			Peak[] peaks = findTopPeaks(SAMPLE_COUNT, buffer);
			skewAngle = estimateAngle(peaks);
		}
		finally
		{
			// The buffer is closed even when voting or the peak search throws.
			buffer.close();
		}
	}

	private static boolean isDarkPixel(int pixel)
	{
		int r = (pixel >> 16) & 0xFF;
		int g = (pixel >> 8) & 0xFF;
		int b = (pixel) & 0xFF;
		// Rec. 601 luma below 140 counts as dark; e.g. grey 128,128,128 is dark, while 160,160,160
		// is not.
		return (0.299 * r + 0.587 * g + 0.114 * b) < 140.0;
	}

	private static double estimateAngle(Peak[] peaks)
	{
		DoubleList list = new DoubleList(peaks.length);
		for (Peak peak : peaks)
			list.add(peak.angle);
		list.sort();

		double median;
		if (peaks.length % 2 != 0)
			median = list.get(peaks.length / 2);
		else
			median = (list.get(peaks.length / 2) + list.get(peaks.length / 2 - 1)) / 2.0;

		double s = 0;
		for (Peak peak : peaks)
			s += (peak.angle - median) * (peak.angle - median);
		// s is the root mean square deviation from the median; dividing by SAMPLE_COUNT matches
		// peaks.length because findTopPeaks is called with that count.
		s = MathUtils.sqrt(s / SAMPLE_COUNT);

		int num = 0;
		double avg = 0;
		for (Peak peak : peaks)
		{
			// Peaks more than three times s from the median are dropped; when s is 0, only angles
			// equal to the median count.
			if (MathUtils.abs(peak.angle - median) <= 3 * s)
			{
				avg += peak.angle;
				num++;
			}
		}

		if (num != 0)
			avg /= num;

		return avg;
	}

	private Peak[] findTopPeaks(int count, IntSequence votes)
	{
		Peak[] peaks = new Peak[count];
		for (int i = 0; i < count; i++)
			peaks[i] = new Peak();

		int length = votes.getLength();
		for (int i = 0; i < length; i++)
		{
			Peak lowestPeak = peaks[count - 1];
			int parameter = votes.readInt(i);
			// peaks stays sorted by votes, highest first: a cell that beats the last slot replaces
			// it and is bubbled up. Cells with zero votes never enter, so unfilled slots keep
			// index 0 and decode to MIN_ANGLE.
			if (parameter > lowestPeak.votes)
			{
				lowestPeak.votes = votes.readInt(i);
				lowestPeak.index = i;

				for (int j = count - 1; j > 0 && peaks[j].votes > peaks[j - 1].votes; j--)
				{
					Peak temp = peaks[j];
					peaks[j] = peaks[j - 1];
					peaks[j - 1] = temp;
				}
			}
		}

		for (int i = 0; i < count; i++)
		{
			Peak peak = peaks[i];
			// Cells are stored rho-major, so the index modulo angleCount is the angle step; e.g.
			// index 100*angleCount + 225 decodes to -45 + 0.2*225 = 0 degrees.
			final int accumulatorIndex = peak.index / angleCount;
			peak.angle = MIN_ANGLE + ANGLE_STEP * (peak.index - accumulatorIndex * angleCount);
		}

		return peaks;
	}

	private void vote(int x, int y, IntSequence votes)
	{
		int data;
		int i = 0;
		for (double angle = MIN_ANGLE; angle <= MAX_ANGLE; angle += ANGLE_STEP, i++)
		{
			// E.g. with width 100, the point x=10, y=0 at angle 0 gives 0*1 - 10*0 + 100 = 100, so
			// cell 100*angleCount + i is incremented.
			final int accumulator = Base64Encoder.round(Double.valueOf(y * cosTable[i] - x * sinTable[i] - startOffset));
			final int index = accumulator * angleCount + i;
			data = votes.readInt(index);
			data++;
			votes.writeInt(index, data);
		}
	}

	private void accumulateEdges(IGenericEnumerable<ArgbRegionState> states, IntSequence votes)
	{
		PixelSet pixelSet = new PixelSet();
		Point origin = getBounds().getLocation();
		Point pos = new Point();
		Iterator<ArgbRegionState> iterator = states.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ArgbRegionState state = iterator.next();
				state.getBounds().getLocation().CloneTo(pos);
				int width = state.getBounds().getWidth();
				int height = state.getBounds().getHeight();
				boolean topBound = state.getBounds().getTop() == origin.getY();
				boolean bottomBound = state.getBounds().getBottom() == getBounds().getBottom();
				// The image's last row has no row below it, so it is not examined.
				if (bottomBound)
					height--;

				int[] pixels = state.getPixels();
				for (int i = 0; i < height; i++)
				{
					// In a region below another, the first row is checked against the dark pixels
					// recorded from the row just above; a light pixel under such a pixel votes,
					// using this row's y.
					if (!topBound && i == 0)
					{
						pixelSet.selectRow(pos.getY() - 1);
						for (int k = 0; k < width; k++)
							if (pixelSet.containsPixel(k + pos.getX()) && !isDarkPixel(pixels[i * width + k]))
								vote(k + pos.getX() - origin.getX(), i + pos.getY() - origin.getY(), votes);
					}

					// The last row of a region above the image bottom cannot see the row below, so
					// removePixel adds its dark columns under that absolute row for the next
					// region.
					if (!bottomBound && i == height - 1)
					{
						pixelSet.selectRow(pos.getY() + i);
						for (int k = 0; k < width; k++)
							if (isDarkPixel(pixels[i * width + k]))
								pixelSet.removePixel(k + pos.getX());
					}
					else
					{
						// Inside the region, a dark pixel with a light pixel directly below votes
						// at its own position relative to the bounds origin.
						for (int k = 0; k < width; k++)
							if (isDarkPixel(pixels[i * width + k]) && !isDarkPixel(pixels[(i + 1) * width + k]))
								vote(k + pos.getX() - origin.getX(), i + pos.getY() - origin.getY(), votes);
					}
				}
			}
		}
		finally
		{
			if (ValueConverter.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * Columns grouped by row, kept only as keys with null values.
	 */
	private static class PixelSet
	{
		private final IntKeyedMap<IntKeyedMap<Object>> rows;
		private IntKeyedMap<Object> currentRow;

		public PixelSet()
		{
			rows = new IntKeyedMap<>();
		}

		/**
		 * A row is created on first selection and kept for the life of the set.
		 */
		final void selectRow(int row)
		{
			if (rows.containsKey(row))
			{
				currentRow = rows.get(row);
				return;
			}

			currentRow = new IntKeyedMap<>();
			rows.put(row, currentRow);
		}

		final void removePixel(int x)
		{
			currentRow.put(x, null);
		}

		final boolean containsPixel(int x)
		{
			// Before any row is selected, nothing is contained.
			if (currentRow == null)
				return false;

			return currentRow.containsKey(x);
		}
	}

	/**
	 * One accumulator cell: its vote count, its flat index and its decoded angle.
	 */
	private static class Peak
	{
		private int votes;
		private int index;
		private double angle;
	}

}
