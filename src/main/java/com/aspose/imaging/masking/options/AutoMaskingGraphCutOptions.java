package com.aspose.imaging.masking.options;

import com.aspose.imaging.Point;
import com.aspose.imaging.ProgressEventHandler;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphcut.AutoMaskingGraphCutRunner;
import com.aspose.imaging.internal.graphcut.GraphCutMaskDetector;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Represents parameters for graph cut auto masking algorithm.
 * 
 */
public class AutoMaskingGraphCutOptions extends GraphCutMaskingOptions
{
	private Point[] defaultForegroundStrokes;
	private Point[] defaultBackgroundStrokes;
	private Rectangle[] defaultObjectsRectangles;
	private List<AssumedObjectData> assumedObjects;
	private boolean calculateDefaultStrokes;
	private ProgressEventHandler precalculationProgressEventHandler;
	/**
	 * Held as a final field; setRegion copies into it instead of replacing it, so a reference
	 * returned by getRegion sees later changes.
	 */
	private final Rectangle region = new Rectangle();
	private boolean onlyHumanObjects;

	/**
	 * Initializes a new instance of AutoMaskingGraphCutOptions class.
	 */
	public AutoMaskingGraphCutOptions()
	{
		// These options always select graph cut; setMethod can still override that later.
		setMethod(SegmentationMethod.GraphCut);
	}

	/**
	 * Gets default foreground strokes for auto-masking with no preliminary information about objects.
	 */
	public final Point[] getDefaultForegroundStrokes()
	{
		return this.defaultForegroundStrokes;
	}

	/**
	 * Sets the value of default foreground strokes for auto-masking with no preliminary information about objects.
	 */
	public final void setDefaultForegroundStrokes(Point[] value)
	{
		this.defaultForegroundStrokes = value;
	}

	/**
	 * Gets default background strokes for auto-masking with no preliminary information about objects.
	 */
	public final Point[] getDefaultBackgroundStrokes()
	{
		return this.defaultBackgroundStrokes;
	}

	/**
	 * Sets the value of default background strokes for auto-masking with no preliminary information about objects.
	 */
	public final void setDefaultBackgroundStrokes(Point[] value)
	{
		this.defaultBackgroundStrokes = value;
	}

	/**
	 * Gets default object rectangles (i.e. known object locations) for auto-masking with no preliminary information
	 * about objects.
	 */
	public final Rectangle[] getDefaultObjectsRectangles()
	{
		return this.defaultObjectsRectangles;
	}

	/**
	 * Sets the value of default object rectangles (i.e. known object locations) for auto-masking with no preliminary
	 * information about objects.
	 */
	public final void setDefaultObjectsRectangles(Rectangle[] value)
	{
		this.defaultObjectsRectangles = value;
	}

	/**
	 * Gets information about located objects.
	 */
	public final java.util.List<AssumedObjectData> getAssumedObjects()
	{
		// Converts on every call to a Java list view of the internal list.
		return List.toJava(assumedObjects);
	}

	/**
	 * Gets information about located objects.
	 */
	public final List<AssumedObjectData> getAssumedObjectList()
	{
		return assumedObjects;
	}

	/**
	 * Sets the value of information about located objects.
	 */
	public final void setAssumedObjects(java.util.List<AssumedObjectData> value)
	{
		assumedObjects = List.fromJava(value);
	}

	/**
	 * Sets the value of information about located objects.
	 */
	public final void setAssumedObjectList(List<AssumedObjectData> value)
	{
		this.assumedObjects = value;
	}

	/**
	 * Gets a flag indicating whether you want to (re)calculate default strokes. Set it <c>true</c> if you changed your
	 * image but want to use the same approach again.
	 */
	public final boolean getCalculateDefaultStrokes()
	{
		return this.calculateDefaultStrokes;
	}

	/**
	 * Sets a value indicating whether you want to (re)calculate default strokes. Set it <c>true</c> if you changed your
	 * image but want to use the same approach again.
	 */
	public final void setCalculateDefaultStrokes(boolean value)
	{
		this.calculateDefaultStrokes = value;
	}

	/**
	 * Gets the progress event handler for precalculation of the default strokes.
	 */
	public final ProgressEventHandler getPrecalculationProgressEventHandler()
	{
		return this.precalculationProgressEventHandler;
	}

	/**
	 * Sets the value of the progress event handler for precalculation of the default strokes.
	 */
	public final void setPrecalculationProgressEventHandler(ProgressEventHandler value)
	{
		this.precalculationProgressEventHandler = value;
	}

	/**
	 * Gets optional region of an image for precalculation of default strokes.
	 */
	public final Rectangle getRegion()
	{
		return this.region;
	}

	/**
	 * Sets the value of optional region of an image for precalculation of default strokes.
	 */
	public final void setRegion(Rectangle value)
	{
		// Copies the value into the existing field, so later changes to the caller's rectangle do
		// not affect it.
		value.CloneTo(this.region);
	}

	/**
	 * Gets a flag indicating that image is known to contain only human objects.
	 */
	public final boolean getOnlyHumanObjects()
	{
		return this.onlyHumanObjects;
	}

	/**
	 * Sets the value of a flag indicating that image is known to contain only human objects.
	 */
	public final void setOnlyHumanObjects(boolean value)
	{
		this.onlyHumanObjects = value;
	}

	/**
	 * Initializes options without object masking args.
	 * 
	 * @param image
	 *            Data source.
	 */
	public final void initialize(RasterImage image)
	{
		// Clears any earlier object rectangles before the runner recomputes the defaults.
		defaultObjectsRectangles = new Rectangle[]
		{
		};
		// Normalizing may set onlyHumanObjects and replaces assumedObjects with their united
		// bounds before the runner reads them.
		normalizeAssumedObjects();

		// if region is not set - use whole image
		if (Rectangle.op_Equality(this.region, Rectangle.getEmpty()))
		{
			// An empty region means the whole image; the region set here persists for later calls.
			setRegion(image.getBounds());
		}

		// Expected to fill in the default strokes and rectangles on these options.
		AutoMaskingGraphCutRunner.runGraphCutMasking(image, this);
	}

	/**
	 * Merges providing to options default strokes with user's specified ones (if they were specified).
	 * 
	 * @param image
	 *            Data source.
	 */
	public final void mergeStrokesIntoArgs(RasterImage image)
	{
		// check if we need to run auto-pre-processing phase
		if (this.calculateDefaultStrokes)
		{
			// run operation manually
			initialize(image);
		}

		// stroke list.
		List strokeList = new List();
		// Background points go into slot BACKGROUND_OBJECT_NUMBER (0) and foreground points into
		// slot 1 of the merged ObjectsPoints.
		List backgroundStrokeList = new List();

		// object list.
		Rectangle[] objects = this.getDefaultObjectsRectangles();

		// check strokes
		if (this.getDefaultBackgroundStrokes() != null)
		{
			// add background strokes.
			backgroundStrokeList.addRange(this.getDefaultBackgroundStrokes());
		}

		// Defaults are added first and the user's points are appended after them; duplicates are
		// not removed.
		if (this.getDefaultForegroundStrokes() != null)
		{
			// add foreground strokes.
			strokeList.addRange(this.getDefaultForegroundStrokes());
		}

		// retrieve user's provided information.
		
		AutoMaskingArgs currentArgs = ValueConverter.tryCast(this.getArgs(), AutoMaskingArgs.class);

		// check if args is specified - then do the automatic merge of objects.
		if (currentArgs != null)
		{
			// check if objects points are specified.
			if (currentArgs.getObjectsPoints() != null)
			{
				// copy background points.
				if (currentArgs.getObjectsPoints().length > 0)
				{
					// Only slots 0 and 1 are merged; any further object point sets from the user
					// are dropped.
					backgroundStrokeList.addRange(currentArgs.getObjectsPoints()[BACKGROUND_OBJECT_NUMBER]);
				}

				// copy foreground points.
				if (currentArgs.getObjectsPoints().length > 1)
				{
					// Slot 1 is read only when at least two point sets exist, so a single set
					// contributes background points only.
					strokeList.addRange(currentArgs.getObjectsPoints()[1]);
				}
			}

			// check object rectangles.
			if (currentArgs.getObjectsRectangles() != null && currentArgs.getObjectsRectangles().length > 0)
			{
				// copy objects rectangles
				objects = currentArgs.getObjectsRectangles();
			}

			// initialize new AutoMaskingArgs instance
			AutoMaskingArgs args = new AutoMaskingArgs();
			// Fresh args replace the user's instance, so the user's object is never modified; its
			// remaining settings are copied below.
			this.setArgs(args);

			// copy user provided values.
			args.setObjectsPoints(new Point[][]
			{ (Point[]) backgroundStrokeList.toArray(new Point[]
			{
			}), (Point[]) strokeList.toArray(new Point[]
			{
			}) });
			// User rectangles replace the defaults only when non-empty; objects may still be null
			// if no defaults were computed.
			args.setObjectsRectangles(objects);
			args.setMaxIterationNumber(currentArgs.getMaxIterationNumber());
			args.setNumberOfObjects(currentArgs.getNumberOfObjects());
			args.setOrphanedPoints(currentArgs.getOrphanedPoints());
			args.setPrecision(currentArgs.getPrecision());
		}
		else
		{
			// initialize new AutoMaskingArgs instance
			AutoMaskingArgs args = new AutoMaskingArgs();
			// Without user args, only the default strokes and rectangles are set; other args
			// fields keep their defaults.
			this.setArgs(args);

			// copy user provided values.
			args.setObjectsPoints(new Point[][]
			{ (Point[]) backgroundStrokeList.toArray(new Point[]
			{
			}), (Point[]) strokeList.toArray(new Point[]
			{
			}) });
			args.setObjectsRectangles(objects);
		}
	}

	/**
	 * Normalizes AssumedObjects list: marks human objects and replaces the list with its united bounds.
	 */
	private void normalizeAssumedObjects()
	{
		// Null is treated as an empty list, so the union below always gets a list.
		if (assumedObjects == null)
			assumedObjects = new List();
		Iterator iterator = assumedObjects.iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (((AssumedObjectData) iterator.next()).getType() == DetectedObjectType.Human)
				{
					// One human object is enough to set the flag; the flag is never cleared here,
					// even if no humans are present.
					onlyHumanObjects = true;
					break;
				}
			}
		}
		finally
		{
			if (ValueConverter.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		// After this, assumedObjects holds the union result rather than the caller's entries.
		this.setAssumedObjectList(GraphCutMaskDetector.getUnionBounds(assumedObjects));
	}
}
