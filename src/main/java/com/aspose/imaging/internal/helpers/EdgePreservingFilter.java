package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.coreexceptions.IndexOutOFRangeException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.MethodAlias;
import com.aspose.imaging.internal.planes.BytePlane;
import com.aspose.imaging.internal.collections.DoubleList;

/**
 * Applies a per-channel smoothing pass whose weights drop across strong gradients and second
 * differences, so edges are kept while flat areas are averaged.
 */
public class EdgePreservingFilter implements PixelScaler
{
	/*
	 * Scale of the centroid kernel
	 */
	private static final double centroidScale = 1981.000000001;

	/*
	 * Scale of the intensity kernel
	 */
	private static final double intensityScale = 127.500000001;

	/*
	 * Scale of the edge kernel
	 */
	private static final double edgeScale = 46.000000001;

	/**
	 * Resamples the source image and applies the edge preserving filter to each channel
	 *
	 * @param bmpSrc    Source image ARGB32 data pixels
	 * @param bpp       Channels
	 * @param srcWidth  Source table width
	 * @param srcHeight Source table height
	 * @return Filtered image data ARGB32 data pixels
	 */
	@Override
	public int[] scale(int[] bmpSrc, int bpp, int srcWidth, int srcHeight)
	{
		if (bmpSrc == null)
		{
			throw new ArgumentNullException("packedImage");
		}

		DecodeState settings = new DecodeState();

		// Filtering runs on the resampled data, and the planes are built with srcWidth, so the
		// resampler's output is expected to keep the source dimensions.
		int[] tmp = new KernelResampler(settings).resample(bmpSrc, bpp, srcWidth, srcHeight);
		ChannelPanels dstPlanes = new ChannelPanels(tmp, srcWidth);

		BytePlane[] panels = new BytePlane[] { dstPlanes.getAlpha(), dstPlanes.getRed(), dstPlanes.getGreen(), dstPlanes.getBlue() };

		// Each of the four planes, alpha included, is filtered in place before repacking.
		for (BytePlane plane : panels)
		{
			filterPlane(plane, srcWidth, srcHeight);
		}

		return ArgbPacker.packPanels(panels[0], panels[1], panels[2], panels[3], new int[] { srcWidth });
	}

	/**
	 * Computes new pixel values
	 *
	 * @param plane       Destination pixel values
	 * @param tableWidth  Destination table width
	 * @param tableHeight Destination table height
	 */
	private static void filterPlane(final BytePlane plane, int tableWidth, int tableHeight)
	{
		// copy src plane
		BytePlane srcCopy = new BytePlane(tableWidth, tableHeight);
		// Reads come from this snapshot so pixels already written in this pass never feed later
		// windows.
		copyPlane(plane, srcCopy);

		// The window spans 13 source pixels (offsets 0..12 sampled every second pixel), so only
		// positions with 13 pixels to spare are filtered; the last 13 rows and columns keep their
		// resampled values.
		for (int y = 0; y + 13 < tableHeight; ++y)
		{
			for (int x = 0; x + 13 < tableWidth; ++x)
			{
				// select a region of 7 x 7 pixels
				BicubicSurface surface = extractRegion(srcCopy, x, y);

				// calculate the new value
				RegionSettingsBase settings = computeSample(surface);

				// set the dst table data
				plane.setValue(settings.regionWidth,
					settings.regionHeight, (byte)MathUtils.round(settings.value));
			}
		}
	}

	/**
	 * Copies the srcPlane data to a dstPlane table
	 *
	 * @param srcPlane source plane data
	 * @param dstPlane result plane data
	 */
	private static void copyPlane(final BytePlane srcPlane, BytePlane dstPlane)
	{
		if (srcPlane == null)
		{
			throw new ArgumentNullException("srcPlane");
		}
		if (dstPlane == null)
		{
			throw new ArgumentNullException("dstPlane");
		}

		int rowCount = srcPlane.getWidth();
		int columnCount = srcPlane.getHeight();

		if (rowCount != dstPlane.getWidth() || columnCount != dstPlane.getHeight())
		{
			throw new ImageException("Invalid destination plane size");
		}

		// copy the source plane
		byte[] table = dstPlane.getData();
		// Copies dst's length; the width and height check above is what keeps this within the
		// source array.
		System.arraycopy(srcPlane.getData(), 0, table, 0, table.length);
	}

	/**
	 * Selects a region of 7 x 7 pixels (every second pixel) for a given offset
	 *
	 * @param plane   Plane data source
	 * @param offsetX x offset
	 * @param offsetY y offset
	 * @return Plane data region
	 */
	private static BicubicSurface extractRegion(final BytePlane plane, int offsetX, int offsetY)
	{
		if (plane == null)
		{
			throw new ArgumentNullException("plane");
		}

		// With offset + 13 > size rejected, the largest sampled index is offset + 12, which is the
		// last in-range pixel when offset + 13 equals the size.
		if (offsetX + 13 > plane.getWidth() || offsetY + 13 > plane.getHeight())
		{
			throw new ImageException(StringUtils2.format("Can't get the region for offsetX = {0}, offsetY = {1}", offsetX, offsetY));
		}

		// Indexed area[x][y], so the first index runs along x; validateRegion relies on valueX
		// rising with the first index and valueY with the second.
		final DoublePoint[][] area = new DoublePoint[7][7];
		for (int y = 0; y < 7; ++y)
		{
			for (int x = 0; x < 7; ++x)
			{
				area[x][y] = new DoublePoint();

				// +0.5 points to the center of the pixel
				area[x][y].valueX = offsetX + 2 * x + 0.5;
				area[x][y].valueY = offsetY + 2 * y + 0.5;
				// The mask reads the signed byte as 0..255.
				area[x][y].value = plane.getValue(offsetX + 2 * x, offsetY + 2 * y) & 0xFF;
			}
		}

		return new BicubicSurface(area);
	}

	/**
	 * @param region Area 7 X 7 pixels values
	 * @return centroid kernel weights
	 */
	private static DoubleList centroidWeights(final BicubicSurface region)
	{
		if (region == null)
		{
			throw new ArgumentNullException("region");
		}

		// 
		// centroid kernel
		// 
		DoubleList centroidKernel = new DoubleList(10);

		// Slot 0 is a placeholder so the nine weights for cells (2..4, 2..4) occupy slots 1..9,
		// matching the indices used in computeCentroid.
		centroidKernel.add(0.0);

		double centroidX = 0d;
		double centroidY = 0d;
		double[] centerX = { centroidX };
		double[] centerY = { centroidY };
		region.cellCenter(3, 3, centerX, centerY);
		centroidX = centerX[0];
		centroidY = centerY[0];

		double x = 0f;
		double y = 0f;

		// 
		// Calculates the values for centroid kernel surrounding the 
		// central element in the kernel
		// 
		for (int j = 2; j < 5; ++j)
		{
			for (int i = 2; i < 5; ++i)
			{
				double[] cellX = { x };
				double[] cellY = { y };
				region.cellCenter(i, j, cellX, cellY);
				x = cellX[0];
				y = cellY[0];
				// Gaussian falloff with distance; cells are 2 pixels apart, so a diagonal
				// neighbour at distance squared 8 gets exp(-8/1981), about 0.996.
				centroidKernel.add(MathUtils.exp(-((x - centroidX) * (x - centroidX) +
					(y - centroidY) * (y - centroidY)) / centroidScale));
			}
		}

		// the central element is excluded
		centroidKernel.set(5, 0d);

		return centroidKernel;
	}

	/**
	 * @param region Area 7 X 7 pixels values
	 * @return Intensity kernel weights
	 */
	private static DoubleList intensityWeights(final BicubicSurface region)
	{
		if (region == null)
		{
			throw new ArgumentNullException("region");
		}

		// 
		// intensity kernel
		// 
		DoubleList intensityKernel = new DoubleList();

		intensityKernel.add(0d);
		for (int j = 2; j < 5; ++j)
		{
			for (int i = 2; i < 5; ++i)
			{
				double intensity = region.gradientMagnitude(i, j);
				// Weight falls with the Sobel magnitude: a gradient of 10 gives exp(-100/127.5),
				// about 0.46.
				intensityKernel.add(MathUtils.exp(-(intensity * intensity) / intensityScale));
			}
		}

		// the central element is excluded
		intensityKernel.set(5, 0d);
		return intensityKernel;
	}

	/**
	 * @param region Area 7 X 7 pixels values
	 * @return Edge kernel weights
	 */
	private static DoubleList edgeWeights(final BicubicSurface region)
	{
		if (region == null)
		{
			throw new ArgumentNullException("region");
		}

		// Each c value is the absolute second difference through the centre cell along one
		// direction: two diagonals, vertical and horizontal.
		double c13 = MathUtils.abs(2 * region.cellValue(3, 3) - region.cellValue(2, 2) - region.cellValue(4, 4));
		double c12 = MathUtils.abs(2 * region.cellValue(3, 3) - region.cellValue(3, 2) - region.cellValue(3, 4));
		double c11 = MathUtils.abs(2 * region.cellValue(3, 3) - region.cellValue(4, 2) - region.cellValue(2, 4));
		double c22 = MathUtils.abs(2 * region.cellValue(3, 3) - region.cellValue(2, 3) - region.cellValue(4, 3));
		double c11s = MathUtils.exp(-c13 * c13 / edgeScale);
		double c12s = MathUtils.exp(-c12 * c12 / edgeScale);
		double c13s = MathUtils.exp(-c11 * c11 / edgeScale);

		double c22s = MathUtils.exp(-c22 * c22 / edgeScale);

		// The list is laid out symmetrically, slot k and slot 10 - k share a weight, with slot 5
		// (the centre) zeroed like the other kernels.
		DoubleList edges = new DoubleList();
		edges.add(0.0);
		edges.add(c11s);
		edges.add(c12s);
		edges.add(c13s);
		edges.add(c22s);
		edges.add(0d);
		edges.add(c22s);
		edges.add(c13s);
		edges.add(c12s);
		edges.add(c11s);
		return edges;
	}

	/**
	 * Calculates the moving centroid coefficients
	 *
	 * @param region Area 7 X 7 pixels values
	 * @param c11 centroid coefficient c11
	 * @param c12 centroid coefficient c12
	 * @param c22 centroid coefficient c13
	 * @param c13 centroid coefficient c22
	 */
	private static void computeCentroid(final BicubicSurface region,
		double[] c11,
		double[] c12,
		double[] c13,
		double[] c22)
	{
		if (region == null)
		{
			throw new ArgumentNullException("region");
		}

		DoubleList centroidKernel = centroidWeights(region);

		DoubleList intensityKernel = intensityWeights(region);

		DoubleList edgesKernel = edgeWeights(region);

		DoubleList kernel = new DoubleList();

		// product of kernel elements
		for (int i = 0; i < centroidKernel.size(); ++i)
		{
			kernel.add(centroidKernel.get(i) * intensityKernel.get(i) * edgesKernel.get(i));
		}

		// normalization
		double kernelFactor = (kernel.get(1)
			+ kernel.get(3)
			+ kernel.get(7)
			+ kernel.get(9)
			+ 2 * (kernel.get(2)
			+ kernel.get(4)
			+ kernel.get(6)
			+ kernel.get(8)));

		// Each coefficient sums the three slots around one quadrant of the centre; the pairing
		// with c13 and c22 differs from the parameter list, so keep the argument order in step.
		c11[0] = (kernel.get(6) + kernel.get(8) + kernel.get(9)) / kernelFactor;
		c12[0] = (kernel.get(2) + kernel.get(3) + kernel.get(6)) / kernelFactor;
		c22[0] = (kernel.get(1) + kernel.get(2) + kernel.get(4)) / kernelFactor;
		c13[0] = (kernel.get(4) + kernel.get(7) + kernel.get(8)) / kernelFactor;
	}

	/**
	 * @param region Area 7 X 7 pixels values
	 * @return RegionSettingsBase data for the given region
	 */
	private static RegionSettingsBase computeSample(final BicubicSurface region)
	{
		// 
		// calling the centroid calculation method
		// 
		double[] temp = { 0 };
		double[] c11 = temp.clone(); //  copy
		double[] c12 = temp.clone(); //  copy
		double[] c13 = temp.clone(); //  copy
		double[] c22 = temp.clone(); //  copy

		computeCentroid(region, c11, c12, c13, c22);

		// 
		// initialization of new pixel characteristics
		// 
		double x = 0f;
		double y = 0f;

		// 
		// calculation of the kernel center
		// 
		double[] centerX = { x };
		double[] centerY = { y };
		region.cellCenter(3, 3, centerX, centerY);
		x = centerX[0];
		y = centerY[0];

		//  calculate the values of the interpolation
		double value11 = region.interpolate(3, 3, (double)x, (double)y);
		// The four samples are taken at the centre and at one pixel left, up and diagonally;
		// interpolate rejects points more than one step beyond the cell origin.
		double value12 = region.interpolate(3, 3, (double)(x - 1), (double)y);
		double value22 = region.interpolate(3, 3, (double)(x - 1), (double)(y - 1));
		double value13 = region.interpolate(3, 3, (double)(x), (double)(y - 1));

		// 
		// Calculation of the new value of the pixel
		// 
		RegionSettingsBase settings = new RegionSettingsBase();
		// The result is written back at the rounded centre of cell (3,3), in plane coordinates.
		settings.regionWidth = (int)MathUtils.round(x);
		settings.regionHeight = (int)MathUtils.round(y);
		settings.value = (int)MathUtils.round(c11[0] * value11 + c12[0] * value12 + c22[0] * value22 + c13[0] * value13);

		// Masking before the clamp wraps negative or over-255 sums instead of clipping them; the
		// clamp after that never changes the value.
		settings.value &= 255;

		settings.value = MathUtils.max(MathUtils.min(settings.value, 255), 0);
		settings.value &= 255;
		return settings;
	}

	private static class BicubicSurface
	{
		private final static int kernelSize = 3;

		private static final double epsilon = 1.e-9d;

		private static final double dampingC = 24688.140000001;

		// 
		// weight of the first hermite term; the second term gets 1 - alphaD
		// 
		private static final double alphaD = 2.958360001;

		private static final double valueScale = 0.03;

		// possible hermite systems of functions
		private final Kernel2[][] kernels = {
			new Kernel2[] {
				new Kernel2()
				{
					@Override
					public double apply(double x, double y)
					{
						return BicubicSurface.hermiteValue00(x, y);
					}
				},
				new Kernel2()
				{
					@Override
					public double apply(double x, double y)
					{
						return BicubicSurface.hermiteDerivX00(x, y);
					}
				},
				new Kernel2()
				{
					@Override
					public double apply(double x, double y)
					{
						return BicubicSurface.hermiteDerivY00(x, y);
					}
				} },
			new Kernel2[] {
				new Kernel2()
				{
					@Override
					public double apply(double x, double y)
					{
						return BicubicSurface.hermiteValue10(x, y);
					}
				},
				new Kernel2()
				{
					@Override
					public double apply(double x, double y)
					{
						return BicubicSurface.hermiteDerivX10(x, y);
					}
				},
				new Kernel2()
				{
					@Override
					public double apply(double x, double y)
					{
						return BicubicSurface.hermiteDerivY10(x, y);
					}
				} },
			new Kernel2[] {
				new Kernel2()
				{
					@Override
					public double apply(double x, double y)
					{
						return BicubicSurface.hermiteValue01(x, y);
					}
				},
				new Kernel2()
				{
					@Override
					public double apply(double x, double y)
					{
						return BicubicSurface.hermiteDerivX01(x, y);
					}
				},
				new Kernel2()
				{
					@Override
					public double apply(double x, double y)
					{
						return BicubicSurface.hermiteDerivXY11(x, y);
					}
				} }, };

		private interface Kernel2
		{
			double apply(double x, double y);
		}

		// pixel grid, padded by one leading row and column
		private final DoublePoint[][] pixels;
		private final double stepX;
		private final double stepY;

		// Sobel operator - two sets of pixels along horizontal 
		// and vertical directions
		private final double[][] gradientKernelY = {
			new double[] {-1d, -2d, -1d},
			new double[] {0d, 0d, 0d},
			new double[] {1d, 2d, 1d}
		};

		private final double[][] gradientKernelX = {
			new double[] {-1d, 0d, 1d},
			new double[] {-2d, 0d, 2d},
			new double[] {-1d, 0d, 1d}
		};

		/**
		 * Creates the surface from a grid of sampled pixels
		 *
		 * @param pixels PixelData values
		 */
		public BicubicSurface(final DoublePoint[][] pixels)
		{
			if (pixels == null)
			{
				throw new ArgumentNullException("pixels");
			}

			validateRegion(pixels);
			stepX = pixels[1][0].valueX - pixels[0][0].valueX;
			stepY = pixels[0][1].valueY - pixels[0][0].valueY;

			int valueY = pixels.length;
			int valueX = pixels[0].length;
			// One extra leading row and column so that cell indices start at 1; index 0 stays null
			// and must never be read.
			this.pixels = new DoublePoint[valueY + 1][valueX + 1];

			for (int i = 0; i < valueY; ++i)
			{
				for (int j = 0; j < valueX; ++j)
				{
					this.pixels[i + 1][j + 1] = new DoublePoint();
					this.pixels[i + 1][j + 1].valueX = pixels[i][j].valueX;
					this.pixels[i + 1][j + 1].valueY = pixels[i][j].valueY;
					this.pixels[i + 1][j + 1].value = pixels[i][j].value;
				}
			}
		}

		// 
		// Hermite-type basis functions
		// 

		// hermite function of type 00
		private static double hermiteValue00(double x, double y)
		{
			return (1d - x) * (1d - x) * (x + epsilon) * (1d - y) * (1d - y) * (1d + y) * alphaD
				/ ((1d - x) * epsilon + x)
				+ (1d + x) * (1d - x) * (1d - x) * (1d - y) * (1d - y) * (y + dampingC) * (1d - alphaD)
				/ ((1d - y) * dampingC + y);
		}

		private static double hermiteDerivX00(double x, double y)
		{
			return (1d - x) * (1d - x) * (x + epsilon) * y * (1d + 2 * y - 2 * y * y) * alphaD
				/ ((1d - x) * epsilon + x)
				+ (1d - x) * (1d - x) * (1d + x) * y * (3d * y - 2d * y * y
				+ (1d - y) * dampingC) * (1d - alphaD)
				/ ((1d - y) * dampingC + y);
		}

		private static double hermiteDerivY00(double x, double y)
		{
			return -((1d - x) * (1d - x) * (x + epsilon) * y * y * (1d - y) * alphaD)
				/ ((1d - x) * epsilon + x)
				- (1d - x) * (1d - x) * (1d + x) * y * y * (1d - y) * (1d - alphaD)
				/ ((1d - y) * dampingC + y);
		}

		// Function of type 10
		private static double hermiteValue10(double x, double y)
		{
			return x * (3d * x - 2d * x * x + (1d - x) * epsilon) * (1d - y) * (1d - y) * (1d + y) * alphaD / ((1d - x) * epsilon + x)
				+ x * (1d + 2 * x - 2 * x * x) * (1d - y) * (1d - y) * (y + dampingC) * (1d - alphaD) / ((1d - y) * dampingC + y);
		}

		private static double hermiteDerivX10(double x, double y)
		{
			return x * (3d * x - 2d * x * x + (1d - x) * epsilon) * y * (1d + 2 * y - 2 * y * y) * alphaD / ((1d - x) * epsilon + x)
				+ x * (1d + 2 * x - 2 * x * x) * y * (3d * y - 2d * y * y + (1d - y) * dampingC) * (1d - alphaD) / ((1d - y) * dampingC + y);
		}

		private static double hermiteDerivY10(double x, double y)
		{
			return -(x * (3d * x - 2d * x * x + (1d - x) * epsilon) * y * y * (1d - y) * alphaD) / ((1d - x) * epsilon + x)
				- x * (1d + 2 * x - 2 * x * x) * y * y * (1d - y) * (1d - alphaD) / ((1d - y) * dampingC + y);
		}

		// Function of type 01
		private static double hermiteValue01(double x, double y)
		{
			return -(x * x * (1d - x) * (1d - y) * (1d - y) * (1d + y) * alphaD) / ((1d - x) * epsilon + x)
				- x * x * (1d - x) * (1d - y) * (1d - y) * (y + dampingC) * (1d - alphaD)
				/ ((1d - y) * dampingC + y);
		}

		private static double hermiteDerivX01(double x, double y)
		{
			return -(x * x * (1d - x) * y * (1d + 2 * y - 2 * y * y) * alphaD)
				/ ((1d - x) * epsilon + x)
				- x * x * (1d - x) * y * (3d * y - 2d * y * y + (1d - y) * dampingC) * (1d - alphaD)
				/ ((1d - y) * dampingC + y);
		}

		// function of type 11
		private static double hermiteDerivXY11(double x, double y)
		{
			return x * x * (1d - x) * y * y * (1d - y) * alphaD / ((1d - x) * epsilon + x)
				+ x * x * (1d - x) * y * y * (1d - y) * (1d - alphaD) / ((1d - y) * dampingC + y);
		}

		// 
		// Calculation of the pixel value 
		// 
		public double cellValue(int i, int j)
		{
			// Averages the four corner samples of a cell and scales the mean by 0.03, so a cell of
			// 255s gives 7.65.
			return (this.pixels[i][j].value + this.pixels[i + 1][j].value + this.pixels[i][j + 1].value + this.pixels[i + 1][j + 1].value) / 4.0 * valueScale;
		}

		// 
		// Calculation of the cell center coordinates
		// 
		public void cellCenter(int i, int j, double[] x, double[] y)
		{
			x[0] = this.pixels[i][j].valueX + stepX / 2;
			y[0] = this.pixels[i][j].valueY + stepY / 2;
		}

		// 
		// gradient norm of the point (with Sobel operator)
		// 
		public double gradientMagnitude(int i, int j)
		{
			// Cells that are too close to the border for the 3x3 Sobel window give a magnitude of
			// 0.
			if (i < 2 || j < 2 || i >= getRowCount() || j >= getColumnCount())
			{
				return 0d;
			}

			double gradientY = 0d;
			double gradientX = 0d;

			for (int m = 0; m < gradientKernelY.length; ++m)
			{
				for (int n = 0; n < gradientKernelY.length; ++n)
				{
					gradientY += cellValue(n + i - 1, m + j - 1) * gradientKernelY[n][m];
					gradientX += cellValue(n + i - 1, m + j - 1) * gradientKernelX[n][m];
				}
			}
			return MathUtils.sqrt(gradientY * gradientY + gradientX * gradientX);
		}

		//  Validates if a pixel region has all the properties required
		//  for interpolation.
		private static void validateRegion(final DoublePoint[][] pixels)
		{
			int m = pixels.length;
			int n = pixels[0].length;
			if (m < kernelSize || n < kernelSize)
			{
				throw new ImageException(StringUtils2.format("The region should be at least {0} points along each axis", kernelSize));
			}

			for (int j = 0; j < m - 1; ++j)
			{
				for (int i = 0; i < n - 1; ++i)
				{
					if (!(pixels[j][i].valueX < pixels[j + 1][i].valueX)
						|| !(MathUtils.abs(pixels[j][i].valueY - pixels[j + 1][i].valueY) <= 1.e-8)
						|| !(MathUtils.abs(pixels[j][i].valueX - pixels[j][i + 1].valueX) <= 1.e-8)
						|| !(pixels[j][i].valueY < pixels[j][i + 1].valueY)
						|| !(pixels[j][i].valueX < pixels[j + 1][i + 1].valueX)
						|| !(pixels[j][i].valueY < pixels[j + 1][i + 1].valueY))
					{
						throw new ImageException("Invalid region structure");
					}
				}
			}
		}

		/**
		 * Both counts subtract 2: one for the padding and one because a cell needs a neighbour at
		 * i + 1.
		 */
		public int getRowCount() { return pixels.length - 2; }

		public int getColumnCount() { return pixels[0].length - 2; }

		/**
		 * Interpolates the value at the given point relative to the cell (k, l)
		 */
		@MethodAlias(name = "Item")
		public double interpolate(int k, int l, double x, double y)
		{
			// The 3x3 basis loop reads pixels[k + 2][l + 2], hence the + 3 bound; k and l below 1
			// would reach the null padding.
			if (k < 1 || l < 1 || k + 3 > pixels.length || l + 3 > pixels[0].length)
			{
				throw new IndexOutOFRangeException(StringUtils2.format("Indices i = {0}, j = {1} are out of range", k, l));
			}

			//  the point lies outside the cell of the grid
			if (x - pixels[k][l].valueX > stepX || y - pixels[k][l].valueY > stepY)
			{
				throw new ImageException("Invalid point value");
			}

			// Normalised to the cell, so 0..1 covers one step along each axis.
			x = (x - pixels[k][l].valueX) / stepX;
			y = (y - pixels[k][l].valueY) / stepY;

			double result = 0;

			for (int i = 0; i < kernelSize; ++i)
			{
				for (int j = 0; j < kernelSize; ++j)
				{
					result += kernels[i][j].apply(x, y) * pixels[k + i][l + j].value;
				}
			}

			// cut the overflow
			result = MathUtils.max(MathUtils.min(result, 255d), 0d);
			return result;
		}
	}
}
