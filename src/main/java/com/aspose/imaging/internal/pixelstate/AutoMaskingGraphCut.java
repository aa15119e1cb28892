/*
 * Splits a raster image into a foreground segment and a background segment by building a pixel
 * graph and taking its minimum cut with GraphCutSolver. Terminal weights come from user points,
 * from rectangles, or from each pixel's luminance distance to a background mean. Edge weights come
 * from luminance differences between neighbouring pixels. In accurate mode, process builds a new
 * graph and sets every weight. Otherwise it only adds point weights to the graph that already
 * exists and reuses the solver's search trees. After the max flow, each pixel's tree membership is
 * copied into segment 1 (foreground) or segment 0 (background).
 */
package com.aspose.imaging.internal.pixelstate;

import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.asynctask.IAsyncTaskState;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.dictionary.IntDictionary;
import com.aspose.imaging.internal.geometry5.MaskApplier;
import com.aspose.imaging.internal.geometry5.Profiler;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.regionpoints.PointEnumerator;
import com.aspose.imaging.internal.regionpoints.RectangleRegion;
import com.aspose.imaging.internal.segmentation.AbstractAutoSegmentation;
import com.aspose.imaging.masking.options.AutoMaskingArgs;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

/**
 * <p>Graph-Cut auto-masking algorithm that splits the image into foreground and background
 * by computing the minimum cut of a pixel graph.</p>
 */
public class AutoMaskingGraphCut extends AbstractAutoSegmentation
{
	/**
	 * Used only as log(0.8) and log(1 - 0.8) offsets in applyPixelWeight.
	 */
	private static final float FOREGROUND_THRESHOLD = 0.8f;
	private static final float STRONG_TERMINAL_WEIGHT = 5;
	private static final float MAX_BOUND_WEIGHT = 50;
	private static final float BOUND_WEIGHT_SCALE = 50;
	private static final float MIDPOINT_WEIGHT = 0.5f;
	/**
	 * Large enough to outweigh any data or edge weight, so a pixel paired with it is fixed to one
	 * side of the cut.
	 */
	private static final float HARD_CONSTRAINT_WEIGHT = 100000;
	private static final double SIGMA = MaskApplier.luminance(ArgbUtils.getWhite());

	/**
	 * Stays null after the first constructor until createGraph runs in accurate mode.
	 */
	private GraphCutSolver graph;

	/**
	 * Read by applyPixelWeight and carried through serialization, so later quick runs score
	 * orphaned points against the same mean.
	 */
	private double meanIntensity;

    public AutoMaskingGraphCut(RasterImage image, MaskingOptions options)
	{
		super(image, options, true);
	}

	public AutoMaskingGraphCut(RasterImage image, MaskingOptions options, DataInput reader)
	{
		super(image, options, true, reader);
		// Reads the graph and then the mean, in the same order serialize writes them after the
		// base state.
		this.graph = new GraphCutSolver(reader);
		this.meanIntensity = reader.readDouble();
	}

	private static double computeBoundaryWeight(double x, double y)
	{
		double w = x - y;
		// Gives 5 + 50 * exp(-d² / 100) for a luminance difference d: d = 0 gives 55 and d = 10
		// gives about 23.4, so cuts are cheap across strong edges.
		return STRONG_TERMINAL_WEIGHT + MAX_BOUND_WEIGHT * MathUtils.exp(-(w * w) / (BOUND_WEIGHT_SCALE * 2));
	}

	@Override
	public void serialize(BinaryStreamWriter writer)
	{
		super.serialize(writer);
		this.graph.writeState(writer);
		writer.writeDouble(this.meanIntensity);
	}

	@Override
	public void process(IAsyncTaskState state, boolean extraIterations)
	{
		if (extraIterations)
		{
			// One step for each indicateProgress call below: five in accurate mode, four when
			// PreProcessing is skipped.
			state.incrementProgressMaxValue(5);
		}
		else
		{
			state.incrementProgressMaxValue(4);
		}

		state.indicateProgress(EventType.Initialization);

		AutoMaskingArgs options = this.getArgs();

		Profiler profiler = new Profiler();

		profiler.startSection("creating input points dictionary");
		// Orphaned points are left out in accurate mode.
		IntDictionary<Point> inputPoints = AutoMaskingGraphCut.createInputPoints(options, extraIterations);

		if (extraIterations)
		{
			this.createGraph();
			profiler.startSection("set node weights");
			if (options.getObjectsRectangles() != null && options.getObjectsRectangles().length > 0)
			{
				this.setRectangleWeights(inputPoints, options.getObjectsRectangles());
			}
			else
			{
				this.setRectangleWeights(inputPoints, null);
			}

			state.indicateProgress(EventType.PreProcessing);
			profiler.startSection("set edge weights");
			this.setEdgeWeights();
		}
		else
		{
			profiler.startSection("set node weights");
			this.setPointWeights(inputPoints);
		}

		state.indicateProgress(EventType.Processing);

		profiler.startSection("calc maximum flow");
		// Quick mode asks the solver to reuse its trees, and the solver does so only after it has
		// completed at least one earlier computation.
		this.graph.computeMaxFlow(!extraIterations);

		state.indicateProgress(EventType.RelativeProgress);

		profiler.startSection("set segments");
		this.setSegmentCount(2);
		this.collectSegments();

		state.indicateProgress(EventType.Finalization);
		profiler.endSection();

	}

	@Override
	protected double computeIntensity(int x, int y)
	{
		return MaskApplier.luminance(this.getColor(x, y));
	}

	@Override
	protected void releaseManagedResources()
	{
		// The graph can be null if no graph was read or built.
		if (this.graph != null)
		{
			this.graph.dispose();
		}

		super.releaseManagedResources();
	}

	private void createGraph()
	{
		Size size = this.getSize();
		int numberOfNodes = size.getWidth() * size.getHeight();
		// Counts the 4-neighbour pairs, 2WH - H - W: a 4×3 image gives 24 - 3 - 4 = 17, which is 9
		// horizontal plus 8 vertical.
		int numberOfEdges = 2 * numberOfNodes - numberOfNodes / size.getWidth() - numberOfNodes / size.getHeight();
		this.graph = new GraphCutSolver(numberOfNodes, numberOfEdges);
	}

	private static IntDictionary<Point> createInputPoints(AutoMaskingArgs options, boolean accurateMode)
	{
		IntDictionary<Point> inputPoints = new IntDictionary<Point>();
		Point[][] objectsPoints = options.getObjectsPoints();
		Point[] orphanedPoints = options.getOrphanedPoints();
		if (objectsPoints == null && orphanedPoints == null)
		{
			return inputPoints;
		}

		if (objectsPoints != null)
		{
			// Objects beyond the array length are ignored.
			int numberOfObjects = MathUtils.min(options.getNumberOfObjects(), objectsPoints.length);
			for (int i = 0; i < numberOfObjects; i++)
			{
				// Object 0 is given label 0 and every later object is given label 1.
				int segmentIndex = i > 0 ? 1 : 0;
				Point[] points = objectsPoints[i];
				if (points == null)
				{
					continue;
				}

				for (Point point : points)
				{
					// A point listed under several objects keeps the label of its first object.
					if (!inputPoints.containsKey(point))
					{
						inputPoints.add(point.Clone(), segmentIndex);
					}
				}
			}
		}

		if (!accurateMode)
		{
			if (orphanedPoints != null)
			{
				for (Point point : orphanedPoints)
				{
					// Label -1 overwrites any object label for the same point.
					inputPoints.set(point.Clone(), -1);
				}
			}
		}

		return inputPoints;
	}

	private void setRectangleWeights(IntDictionary<Point> inputPoints, Rectangle[] rectangles)
	{
		Rectangle sceneRectangle = new Rectangle(Point.getEmpty(), this.getSize());
		RectangleRegion region = new RectangleRegion(sceneRectangle);
		// The mean must be set before setRegionWeights, because setPixelWeight reads it.
		this.meanIntensity = 0;
        int count = 0;

		if (rectangles == null)
		{
			// Average the intensity along the image border.
			for (int i = 0; i < this.getSize().getWidth(); i++)
			{
				this.meanIntensity += this.getIntensity(i, 0);
				this.meanIntensity += this.getIntensity(i, this.getSize().getHeight() - 1);
                // The border holds 2W + 2(H - 2) samples; a 4×3 image gives 10.
                count += 2;
            }
			for (int i = 1; i < this.getSize().getHeight() - 1; i++)
			{
				this.meanIntensity += this.getIntensity(0, i);
				this.meanIntensity += this.getIntensity(this.getSize().getWidth() - 1, i);
                count += 2;
            }

            if (count != 0)
			{
				this.meanIntensity /= count;
			}
			else
			{
                // A zero count leaves no mean to use, so NaN marks the mean as undefined.
                this.meanIntensity = Double.NaN;
            }

            this.setRegionWeights(inputPoints, region);
		}
		else
		{
			// Pixels outside the rectangles are background; average their intensity.
			RectangleRegion setRegion = new RectangleRegion();
			for (Rectangle rectangle : rectangles)
			{
				Rectangle intersected = Rectangle.intersect(rectangle, sceneRectangle);
				setRegion.union(intersected.Clone());
				region.subtract(intersected.Clone());
			}

			PointEnumerator e = region.getPointEnumerator();
			try
			{
				while (e.hasNext())
				{
					// Pixels outside all rectangles get the hard sink weight, so they are kept as
					// background.
					graph.addTerminalWeights(pixelIndex(e.getX(), e.getY()), MIDPOINT_WEIGHT, HARD_CONSTRAINT_WEIGHT);
					this.meanIntensity += this.getIntensity(e.getX(), e.getY());
					count++;
				}
			}
			finally
			{
				e.dispose();
			}

			if (count != 0)
			{
				this.meanIntensity /= count;
			}
			else
			{
                // The rectangles cover the whole scene, so there are no background samples.
                this.meanIntensity = Double.NaN;
            }

            this.setRegionWeights(inputPoints, setRegion);
		}
	}

	private void setPointWeights(IntDictionary<Point> inputPoints)
	{
		Iterator iterator = inputPoints.iterator();
		try
		{
			while (iterator.hasNext())
			{
				IntDictionary.Entry entry = (IntDictionary.Entry) iterator.next();
				Point point = (Point) entry.getKey();
				int index = this.pixelIndex(point.getX(), point.getY());

				// Orphaned points replace any stored terminal weight rather than adding to it.
				if (entry.getValue() < 0)
				{
					this.applyPixelWeight(((Point) entry.getKey()).getX(), ((Point) entry.getKey()).getY(), true);
				}
				else if (entry.getValue() == 0)
				{
					// Label 0 is held to the sink (background) and any positive label is held to
					// the source (foreground).
					this.graph.addTerminalWeights(this.pixelIndex(point.getX(), point.getY()), MIDPOINT_WEIGHT, HARD_CONSTRAINT_WEIGHT);
				}
				else
				{
					this.graph.addTerminalWeights(this.pixelIndex(point.getX(), point.getY()), HARD_CONSTRAINT_WEIGHT, MIDPOINT_WEIGHT);
				}

				// Queues the node so the next flow computation grows its trees from here.
				this.graph.markActive(index);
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

	private void setEdgeWeights()
	{
		// Covers x in 1..W-1 and y in 1..H-1, so each visited pixel can link to its left and upper
		// neighbours, and each pair is added once.
		Rectangle internalRectangle = new Rectangle(1, 1, this.getSize().getWidth() - 1, this.getSize().getHeight() - 1);
		RectangleRegion region = new RectangleRegion(internalRectangle);
		PointEnumerator e = region.getPointEnumerator();
		try
		{
			while (e.hasNext())
			{
				int current = this.pixelIndex(e.getX(), e.getY());
				double currentIntensity = this.getIntensity(e.getX(), e.getY());

				// Take the pixel on the left
				int left = this.pixelIndex(e.getX() - 1, e.getY());

				double neighbor = this.getIntensity(e.getX() - 1, e.getY());
				this.graph.addNeighborEdge(current, left, (float)AutoMaskingGraphCut.computeBoundaryWeight(currentIntensity, neighbor));

				// Take the pixel above
				int up = this.pixelIndex(e.getX(), e.getY() - 1);

				neighbor = this.getIntensity(e.getX(), e.getY() - 1);
				this.graph.addNeighborEdge(current, up, (float)AutoMaskingGraphCut.computeBoundaryWeight(currentIntensity, neighbor));
			}
		}
		finally
		{
			e.dispose();
		}
	}

	/**
	 * Set the weights inside a region
	 */
	private void setRegionWeights(IntDictionary<Point> inputPoints, RectangleRegion region)
	{
		PointEnumerator e = region.getPointEnumerator();
		try
		{
			int[] value = new int[]{ 0 };
			while (e.hasNext())
			{
				// Reset so a failed lookup cannot leave a label from the previous pixel.
				value[0] = 0;
				// Only labels 0 and above count as hard constraints. Orphaned points with -1 and
				// points not in the dictionary take the luminance-based weight.
				if (inputPoints.tryGetValue(e.next(), value) && value[0] >= 0)
				{
					if (value[0] == 0)
					{
						this.graph.addTerminalWeights(this.pixelIndex(e.getX(), e.getY()), MIDPOINT_WEIGHT, HARD_CONSTRAINT_WEIGHT);
					}
					else
					{
						this.graph.addTerminalWeights(this.pixelIndex(e.getX(), e.getY()), HARD_CONSTRAINT_WEIGHT, MIDPOINT_WEIGHT);
					}
				}
				else
				{
					this.setPixelWeight(e.getX(), e.getY());
				}
			}
		}
		finally
		{
			e.dispose();
		}
	}

	/**
	 * Set the weights for the pixel x, y
	 */
	protected final void setPixelWeight(int x, int y)
	{
		this.applyPixelWeight(x, y, false);
	}

	/**
	 * Set the weights for the pixel x, y
	 */
	private void applyPixelWeight(int x, int y, boolean isOrphaned)
	{
		// value is the luminance distance from the mean, scaled by the luminance of white.
		double value = MathUtils.abs(this.getIntensity(x, y) - this.meanIntensity) / AutoMaskingGraphCut.SIGMA;
		float backgroundWeight = (float)(-MathUtils.log(value) - MathUtils.log(AutoMaskingGraphCut.FOREGROUND_THRESHOLD));
		// For value 0.5, background ≈ 0.693 + 0.223 = 0.92 and foreground ≈ 0.693 + 1.609 = 2.30.
		// The node stores about +1.39, which leans toward the source. Values near 0 favour the
		// sink instead.
		float foregroundWeight = (float)(-MathUtils.log(1 - value) - MathUtils.log(1 - AutoMaskingGraphCut.FOREGROUND_THRESHOLD));
		this.graph.addTerminalWeightsAdjusted(this.pixelIndex(x, y), foregroundWeight, backgroundWeight, isOrphaned);
	}

	private int pixelIndex(int x, int y)
	{
		// Row-major: (2, 1) in a 4-wide image maps to 6.
		return x + y * this.getSize().getWidth();
	}

	/**
	 * Collect segments after maximum flow
	 */
	private void collectSegments()
	{
		Rectangle sceneRectangle = new Rectangle(Point.getEmpty(), this.getSize());
		RectangleRegion region = new RectangleRegion(sceneRectangle);

		PointEnumerator e = region.getPointEnumerator();
		try
		{
			while (e.hasNext())
			{
				int index = this.pixelIndex(e.getX(), e.getY());

				// The solver reports Foreground only for nodes in the source tree. Free nodes and
				// sink-tree nodes become segment 0.
				if (this.graph.getNodeLabel(index) == GraphCutSolver.NodeLabel.Foreground)
				{
					this.setSegment(e.getX(), e.getY(), 1);
				}
				else
				{
					this.setSegment(e.getX(), e.getY(), 0);
				}
			}
		}
		finally
		{
			e.dispose();
		}
	}
}
