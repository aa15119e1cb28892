/*
 * Lays out one line-level element and paints it onto a canvas. measure reads the side measures and
 * the top and bottom half extents, and decides whether the width is auto. layoutLine fits the
 * runs, sets the baseline and width, and justifies. It sizes runs through distributeSpacing when
 * the owner is fixed, builds line items with a fresh LineLayoutEngine and returns fragments framed
 * by optional LineEntry items. arrange then reuses that engine to place lines, draws pending runs
 * and decorations, and drops the canvas. The engine, state holder, canvas, cleared flags and
 * measured width are shared across these calls, so measure, layoutLine and arrange must run in
 * that order.
 */
package com.aspose.slides.internal.layout5;

import com.aspose.slides.internal.flow.ElementBase;
import com.aspose.slides.internal.flow.Justifier;
import com.aspose.slides.internal.flow.LineToken;
import com.aspose.slides.internal.flow.Painter;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.resolvers.Resolver;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.units.EffectEntry;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

/**
 * Also serves as the flow layout host: setSpacing, markCleared and markClearedAlt record side
 * state that arrange draws and then clears.
 */
public class LineLayout extends com.aspose.slides.internal.layout3.LayoutBase2 implements com.aspose.slides.internal.flow.LayoutHost
{
	/**
	 * Replaced in layoutLine and distributeSpacing; arrange calls it without a null check, so
	 * arrange requires a prior layoutLine.
	 */
	private LineLayoutEngine engine;
	/**
	 * Swapped for a fresh LineState whenever distributeSpacing finishes or returns after setting a
	 * target, discarding what the pass accumulated.
	 */
	private LineState stateHolder = null;
	/**
	 * Created lazily by prepareCanvas and set to null at the end of arrange and in reset.
	 */
	public com.aspose.slides.internal.drawing.Canvas canvas;
	/**
	 * Computed once per layout while it is still 0 and the owner is not fixed; reported truncated
	 * to int through getValue key 11.
	 */
	private double measuredLineWidth;
	/**
	 * Only measure assigns this, setting it to false; nothing shown sets it back to true.
	 */
	private boolean autoWidth = true;
	/**
	 * The four cleared flags are set by markCleared and markClearedAlt, read by the top and bottom
	 * painters in arrange, and reset by clearSideState.
	 */
	private boolean topStartCleared;
	private boolean topEndCleared;
	private boolean bottomStartCleared;
	private boolean bottomEndCleared;
	/**
	 * Spacing bounds recorded through setSpacing and handed to drawSpacing in arrange.
	 */
	private com.aspose.slides.internal.metrics.Bounds overrideSideSpacing;
	private com.aspose.slides.internal.metrics.Bounds otherSideSpacing;
	/**
	 * Half of the top and bottom extents when the owner is split, otherwise 0; integer division
	 * truncates, so an extent of 7 gives 3.
	 */
	private int topHalfExtent;
	private int bottomHalfExtent;
	/**
	 * Created on first addPendingRun and drained in arrange.
	 */
	private com.aspose.slides.Collections.Generic.List<PendingRun> pendingRuns;
	private Token token;
	/**
	 * Updated from the fitter overflow in layoutLine and copied onto the canvas when prepareCanvas
	 * creates it.
	 */
	private int lineCount = 0;

	public LineLayout(com.aspose.slides.internal.text.EexecBase owner)
	{
		super(owner);

		stateHolder = new LineState(owner);
	}

	public final com.aspose.slides.internal.text.EexecBase getOwner()
	{
		return (com.aspose.slides.internal.text.EexecBase)owner;
	}

	public final LineState getStateHolder()
	{
		return stateHolder;
	}

	@Override
	public void measure()
	{
		// arrange may rewrite the underlying values and measure these again after centering.
		this.leftMeasure = getOwner().getSettings().leftMeasurable.measureIn(this);
		this.rightMeasure = getOwner().getSettings().rightMeasurable.measureIn(this);

		if (getOwner().isSplit())
		{
			topHalfExtent = (getOwner().getMetrics().getTop().getExtent().measureIn(this)) / 2;
			bottomHalfExtent = (getOwner().getMetrics().getBottom().getExtent().measureIn(this)) / 2;
		}
		else
		{
			topHalfExtent = 0;
			bottomHalfExtent = 0;
		}

		// A non-fixed owner whose wrap kind is anything other than 9 loses auto width, which lets
		// layoutLine widen the baseline to the measured width.
		if (!getOwner().isFixed() && getOwner().getWrapMode().resolve(this).getKind() != 9)
		{
			autoWidth = false;
		}
	}

	/**
	 * Runs at the end of both layoutLine and arrange, so flags and spacing from one pass never
	 * reach the next.
	 */
	private void clearSideState()
	{
		topStartCleared = false;
		topEndCleared = false;
		bottomStartCleared = false;
		bottomEndCleared = false;
		overrideSideSpacing = null;
		otherSideSpacing = null;
	}

	public final int getLineCount()
	{
		return lineCount;
	}

	@Override
	public com.aspose.slides.Collections.Generic.List<com.aspose.slides.internal.sequences.Fragment> layoutLine(com.aspose.slides.internal.layout3.LayoutContext context, int startRunIndex)
	{
		// lineCount changes only when the fitter fits fewer than runCount runs or reports
		// overflow; otherwise it keeps its previous value.
		int runCount = getLayoutRoot().getEngine().getConfig().getCount();
		com.aspose.slides.internal.flow.Fitter fitter = new com.aspose.slides.internal.flow.Fitter(1, 1, context, startRunIndex, this);
		com.aspose.slides.internal.flow.FitResult result = fitter.fit(0, 1, runCount);
		if (result.getFitted() != runCount || result.getOverflow() != 0)
		{
			lineCount = result.getOverflow();
		}

		com.aspose.slides.Collections.Generic.List<com.aspose.slides.internal.sequences.Fragment> fragments = new com.aspose.slides.Collections.Generic.List<com.aspose.slides.internal.sequences.Fragment>();
		contextWidth = context.getWidth();

		// A wrap kind other than 9 gives the baseline straight from the wrap extent; kind 9
		// instead applies the justifier (non-fixed owners only) and the fixed layout.
		if (getOwner().getWrapMode().resolve(this).getKind() != 9)
		{
			setBaseline(getOwner().getWrapMode().resolve(this).getExtent().measureIn(this));
		}
		else
		{
			if (!getOwner().isFixed())
			{
				Justifier.forMode(getOwner().getJustifyOptions().getMode()).apply(this, getOwner().getSpacingValue());
			}

			layoutFixed();
		}

		// Without auto width, content wider than the available width pushes the baseline out:
		// available 100 and measured 120 give setBaseline(120).
		int measuredWidth = stateHolder.measureWidth(this);
		if (!autoWidth && measuredWidth > getAvailableWidth())
		{
			setBaseline(measuredWidth);
		}

		// Justification runs only when the available width passes the context width minus padding;
		// with width 500 and padding 20 the edge is 480, so 490 triggers it.
		int rightEdge = contextWidth - getPadding();
		if (getAvailableWidth() > rightEdge)
		{
			Justifier.forMode(getOwner().getJustifyOptions().getMode()).justify(this, getOwner().getNode(), getAvailableWidth(), context.getWidth(), getOwner().getSpacingValue());
		}

		if (!getOwner().isFixed() && measuredLineWidth == 0)
		{
			measuredLineWidth = stateHolder.measureLineWidth(this);
		}

		// headerAdded becomes true only in the split branch, so a non-split owner gets a header on
		// every call.
		if (!headerAdded)
		{
			addHeader(fragments, startRunIndex);
		}

		if (getOwner().isSplit())
		{
			// The flag tells addRuns whether this call has just added the header.
			addRuns(fragments, !headerAdded);
			headerAdded = true;
			updateTop(context);
		}

		// distributeSpacing builds its own engine; the assignment below replaces it before the
		// item pass.
		if (getOwner().isFixed())
		{
			distributeSpacing(context, startRunIndex);
		}

		// This engine is the instance arrange later lays lines out with.
		engine = new LineLayoutEngine(this);
		com.aspose.slides.internal.layout3.LayoutContext lineContext = new com.aspose.slides.internal.layout3.LayoutContext(0);
		lineContext.setAvailableWidth(context.getWidth());
		lineContext.inherit(context);
		com.aspose.slides.Collections.Generic.List<com.aspose.slides.internal.flow.LayoutItem> lineItems = engine.build(lineContext, startRunIndex);

		com.aspose.slides.internal.sequences.Cursor<com.aspose.slides.internal.flow.LayoutItem> itemCursor = new com.aspose.slides.internal.imports.ListCursor<com.aspose.slides.internal.flow.LayoutItem>(lineItems);
		// Each built item's token is registered before the items are collected into fragments.
		while (itemCursor.hasNext())
		{
			Token token = itemCursor.next().getToken();
			addItem(token);
		}

		collectLines(lineItems, fragments);

		// The width grows to the measured width when wrap kind is 9 or the content overflows the
		// available width.
		if (getOwner().getWrapMode().resolve(this).getKind() == 9 || getAvailableWidth() < getStateHolder().measureWidth(this))
		{
			setWidth(getStateHolder().measureWidth(this));
		}

		// Leading and trailing spacing from this element and from the line context both accumulate
		// on the caller's context.
		context.addLeading(getLeadingSpacing());
		context.addLeading(lineContext.getLeading());
		context.addTrailing(getTrailingSpacing());
		context.addTrailing(lineContext.getTrailing());

		if (getOwner().isSplit())
		{
			addSeparator(fragments, true);
		}

		finishRuns(fragments, startRunIndex);

		// The start entry goes in front only when this is not the last context and the start
		// alignment resolves to something other than 9.
		if (!context.isLast())
		{
			int startAlignVal = Resolver.resolve(getOwner().getStartAlign(), lineContext.getFirstWidth());
			if (startAlignVal != 9)
			{
				fragments.insertItem(0, new com.aspose.slides.internal.flow.LineEntry(getToken(), 0, -ElementBase.MARK, startAlignVal, context));
			}
		}

		// The end entry is appended whenever the end alignment resolves to something other than 9,
		// last context or not.
		int endAlignVal = Resolver.resolve(getOwner().getEndAlign(), lineContext.getLastWidth());
		if (endAlignVal != 9)
		{
			fragments.addItem(new com.aspose.slides.internal.flow.LineEntry(getToken(), 0, -ElementBase.MARK, endAlignVal, context));
		}

		setDone(true);
		clearSideState();

		return fragments;
	}

	/**
	 * Sizes each run's length to fill the target width. The guard decides the mode: the layout
	 * that enters it scales run bounds, while a nested pass from another layout only sums bounds
	 * and publishes them on the context. The guard is released in the finally block even on early
	 * return.
	 */
	private void distributeSpacing(com.aspose.slides.internal.layout3.LayoutContext context, int startRunIndex)
	{
		ReentrancyGuard guard = createGuard();
		try
		{
			// With no runs the method returns before the state holder is replaced.
			int runCount = getStateHolder().getCount();
			if (runCount == 0)
			{
				return;
			}

			boolean hasFixedWidth = getOwner().getWrapMode().resolve(this).getKind() != 9;
			int targetWidth;

			if (hasFixedWidth)
			{
				targetWidth = getOwner().getWrapMode().resolve(this).getExtent().measureIn(this);
			}
			else
			{
				targetWidth = context.getWidth();
			}

			engine = new LineLayoutEngine(this);
			com.aspose.slides.internal.layout3.LayoutContext lineContext = new com.aspose.slides.internal.layout3.LayoutContext(0);
			lineContext.setAvailableWidth(targetWidth);
			lineContext.inherit(context);

			// The list build returns is not kept here; only its effect on this layout's state is
			// relied on.
			engine.build(lineContext, startRunIndex);

			com.aspose.slides.Collections.Generic.List<com.aspose.slides.internal.text.Segment> runs = new com.aspose.slides.Collections.Generic.List<com.aspose.slides.internal.text.Segment>();
			int totalPreferred = 0;

			if (guard.isEntered())
			{
				getStateHolder().begin(this);

				int totalWidth = getStateHolder().measureTotal(this);
				// A fixed width that the settled total does not yet match is recorded as the
				// target, and the pass stops without sizing any run.
				if (hasFixedWidth && !getStateHolder().isSettled(this) && targetWidth != totalWidth)
				{
					getStateHolder().setTarget(this, targetWidth);
					stateHolder = new LineState(getOwner());
					return;
				}

				int extraSpace = getStateHolder().measureExtra(this, targetWidth);
				boolean needsReserve = stateHolder.shouldShift(this);

				if (targetWidth > totalWidth + extraSpace && needsReserve)
				{
					stateHolder.apply(this, targetWidth);
				}

				// From here targetWidth holds the room left after the measured total.
				targetWidth -= getStateHolder().measureTotal(this);

				// Runs are fetched by 1-based index through runCount inclusive.
				for (int idx = 1; idx <= runCount; idx++)
				{
					com.aspose.slides.internal.text.Segment run = getStateHolder().getRun(idx);

					// Animated effects with a non-zero measure keep their own size and are not
					// scaled.
					if (run.getEffect().isAnimated() && run.getEffect().measureIn(this) != 0)
					{
						continue;
					}

					// A percentage effect sets the width from the remaining target, for example 25
					// percent of 400 gives 100, then merges it with any existing bounds.
					EffectEntry factor = TypeChecks.cast(run.getEffect(), EffectEntry.class);
					if (factor != null)
					{
						int boundPref;
						int computedWidth = boundPref = TypeChecks.toInt(factor.getPercent() / 100.0 * targetWidth, 14);

						com.aspose.slides.internal.metrics.Bounds existing = run.getBounds();
						int boundMin = 0;
						if (existing != null)
						{
							if (existing.getMin() > computedWidth)
							{
								computedWidth = existing.getMax();
							}

							boundPref = existing.getPreferred() > computedWidth ? existing.getPreferred() : computedWidth;
							boundMin = existing.getMin();
						}

						run.setBounds(com.aspose.slides.internal.metrics.Bounds.of(boundMin, computedWidth, boundPref));
					}

					com.aspose.slides.internal.metrics.Bounds bounds = run.getBounds();
					if (bounds != null)
					{
						// Open bounds whose max is -1 become an equal exact share of the line
						// width, for example 4 runs over 800 give 200 each.
						if (!bounds.isExact() && bounds.getMax() == -1)
						{
							run.setBounds(com.aspose.slides.internal.metrics.Bounds.exact(TypeChecks.toInt(1.0F / runCount * lineContext.getWidth(), 13)));
						}

						// Only runs with bounds take part in scaling, and their max values form
						// totalPreferred.
						runs.addItem(run);
						totalPreferred += run.getBounds().getMax();
					}
					else if (run.baseSize == 0)
					{
						run.setLength(com.aspose.slides.internal.units.Length.of(0.0));
					}
				}
			}
			else
			{
				// Nested pass: runs without bounds get exact base-size bounds, and min and max are
				// summed together with each run's padding.
				int minBoundsSum = 0;
				int prefBoundsSum = 0;
				for (int idx = 1; idx <= runCount; idx++)
				{
					com.aspose.slides.internal.text.Segment run = getStateHolder().getRun(idx);
					if (run.getBounds() == null)
					{
						run.setBounds(com.aspose.slides.internal.metrics.Bounds.exact(run.baseSize));
					}

					minBoundsSum += run.getBounds().getMin() + run.padding;
					prefBoundsSum += run.getBounds().getMax() + run.padding;
				}

				if (getOwner().getWrapMode().resolve(this).getKind() != 9 &&
					!TypeChecks.isInstance(getOwner().getWrapMode().resolve(this), EffectEntry.class))
				{
					// A fixed extent never drops below the summed minimum: extent 300 with minimum
					// 350 gives 350, and the preferred sum is raised to at least that.
					int fixedExtent = MathHelper.max(getOwner().getWrapMode().resolve(this).getExtent().measureIn(this), minBoundsSum);

					if (prefBoundsSum < fixedExtent)
					{
						prefBoundsSum = fixedExtent;
					}

					setWidth(fixedExtent);
					context.setBounds(com.aspose.slides.internal.metrics.Bounds.of(fixedExtent, prefBoundsSum, prefBoundsSum));
				}
				else
				{
					// Content width starts at the target, is replaced by the measured width when
					// the target is 0 or smaller, is raised to the summed minimum, and gains both
					// insets when split.
					int contentWidth = targetWidth;
					if (targetWidth == 0 || getStateHolder().measureWidth(this) > targetWidth)
					{
						contentWidth = getStateHolder().measureWidth(this);
					}

					if (minBoundsSum > contentWidth)
					{
						contentWidth = minBoundsSum;
					}

					if (getOwner().isSplit())
					{
						contentWidth = contentWidth + getOwner().getInsets().leading(false) + getOwner().getInsets().trailing(false);
					}

					setWidth(contentWidth);
					context.setBounds(com.aspose.slides.internal.metrics.Bounds.of(minBoundsSum, contentWidth, contentWidth));
					targetWidth = contentWidth;
				}
			}

			if (guard.isEntered())
			{
				// Scaling applies only when room remains; otherwise every run keeps its max.
				boolean adjustWidths = targetWidth > 0;
				double scaleFactor = 0.0;
				if (adjustWidths)
				{
					if (totalPreferred == 0)
					{
						scaleFactor = 0.0;
					}
					else
					{
						// For example, 300 left over 400 preferred gives a factor of 0.75.
						scaleFactor = (double)targetWidth / totalPreferred;
					}

					if (scaleFactor < 1.0)
					{
						// Runs that cannot shrink keep their width and leave the scaling pool
						for (int i = 0; i < runs.size(); i++)
						{
							com.aspose.slides.internal.text.Segment run = runs.get_Item(i);
							com.aspose.slides.internal.metrics.Bounds bounds = run.getBounds();

							// A run whose min equals its preferred is fixed at that width and
							// leaves the pool; i-- keeps the loop on the element shifted into slot
							// i. With 300 over 400 and one such run of 50, the pool becomes 250
							// over 350.
							if (bounds.getMin() == bounds.getPreferred())
							{
								int exactWidth = bounds.getMin();
								run.setLength(com.aspose.slides.internal.units.Length.of(exactWidth, "mpt"));

								targetWidth -= exactWidth;
								totalPreferred -= exactWidth;
								runs.removeAt(i);
								i--;
							}
						}

						if (totalPreferred == 0)
						{
							scaleFactor = 0.0;
						}
						else
						{
							scaleFactor = (double)targetWidth / totalPreferred;
						}
					}
				}

				Iterator<com.aspose.slides.internal.text.Segment> iterator = runs.iterator();
				try
				{
					while (iterator.hasNext())
					{
						com.aspose.slides.internal.text.Segment run = iterator.next();
						boolean clampedToMin = false;
						com.aspose.slides.internal.metrics.Bounds bounds = run.getBounds();
						int newWidth;

						if (adjustWidths)
						{
							// A factor above 1 enlarges runs only for a fixed width; when
							// shrinking, each run is clamped to its min; otherwise it keeps its
							// max.
							if (scaleFactor > 1.0 && hasFixedWidth)
							{
								newWidth = TypeChecks.toInt(bounds.getMax() * scaleFactor, 14);
							}
							else if (targetWidth < totalPreferred)
							{
								newWidth = TypeChecks.toInt(bounds.getMax() * scaleFactor, 14);
								if (newWidth < bounds.getMin())
								{
									newWidth = bounds.getMin();
									clampedToMin = true;
								}
							}
							else
							{
								newWidth = bounds.getMax();
							}
						}
						else
						{
							newWidth = bounds.getMax();
						}

						// Running totals shrink per run so that after a clamp the factor is
						// recomputed for the rest: factor 0.5, max 100 and min 80 give 80, then
						// 220 over 500 gives 0.44.
						targetWidth -= newWidth;
						totalPreferred -= bounds.getMax();

						if (clampedToMin)
						{
							if (totalPreferred == 0)
							{
								scaleFactor = 0.0;
							}
							else
							{
								scaleFactor = (double)targetWidth / totalPreferred;
							}
						}

						// With negative padding and no fixed width, a run is capped at the context
						// width.
						if (getPadding() < 0)
						{
							int availableWidth = context.getWidth();
							if (newWidth > availableWidth && !hasFixedWidth)
							{
								newWidth = availableWidth;
							}
							run.setLength(com.aspose.slides.internal.units.Length.of(newWidth, "mpt"));
						}
						else
						{
							run.setLength(com.aspose.slides.internal.units.Length.of(newWidth, "mpt"));
						}
					}
				}
				finally
				{
					// The iterator is disposed only if it implements IDisposable.
					if (TypeChecks.canCast(iterator, IDisposable.class))
					{
						((IDisposable)iterator).dispose();
					}
				}
			}

			// Both branches end by discarding the state holder so the next pass starts empty.
			stateHolder = new LineState(getOwner());
		}
		finally
		{
			if (guard != null)
			{
				guard.dispose();
			}
		}
	}

	@Override
	protected Token getToken()
	{
		// Created once and reused for every LineEntry this layout emits.
		if (token == null)
		{
			token = new LineToken(this, 0);
		}
		return token;
	}

	/**
	 * addCanvasItem dereferences canvas, so prepareCanvas must have created it before any pending
	 * run is added.
	 */
	public final void addPendingRun(com.aspose.slides.internal.text.Segment run, com.aspose.slides.internal.drawing.Canvas canvas, int runIndex)
	{
		addCanvasItem(canvas);
		if (pendingRuns == null)
		{
			pendingRuns = new com.aspose.slides.Collections.Generic.List<PendingRun>();
		}
		pendingRuns.addItem(new PendingRun(run, canvas, runIndex));
	}

	@Override
	public void arrange(com.aspose.slides.internal.sequences.Cursor<Token> items, com.aspose.slides.internal.layout3.LayoutContext context)
	{
		// Ensures the canvas exists; the null parent is not read when the canvas is already
		// present.
		prepareCanvas(null);

		initLayout();

		// A non-zero fixed width from the context is applied as exact bounds.
		if (context.getFixedWidth() != 0)
		{
			applyFixedWidth(0.0, com.aspose.slides.internal.metrics.Bounds.exact(context.getFixedWidth()));
		}

		// When both side keys are of that buffer type, the content is centered: total 600 and
		// aligned 400 write 100 to each side; a negative result is clamped to 0. The side measures
		// are then read again.
		if (TypeChecks.isInstance(getOwner().getSettings().leftKey, com.aspose.slides.internal.units.ByteBuffer2.class) &&
			TypeChecks.isInstance(getOwner().getSettings().rightKey, com.aspose.slides.internal.units.ByteBuffer2.class))
		{
			int alignedWidth;
			if (getOwner().getWrapMode().resolve(this).getKind() == 9)
			{
				alignedWidth = getStateHolder().measureWidth(this) + getOwner().getInsets().leading(false) + getOwner().getInsets().trailing(false);
			}
			else
			{
				alignedWidth = getAvailableWidth();
			}

			int alignment = (getTotalWidth() - alignedWidth) / 2;
			if (alignment < 0)
			{
				alignment = 0;
			}

			com.aspose.slides.internal.units.Length alignLength = com.aspose.slides.internal.units.Length.of(alignment);
			((com.aspose.slides.internal.output.Writer)getOwner().getSettings().leftMeasurable).put(getOwner().getSettings().leftKey, alignLength);
			((com.aspose.slides.internal.output.Writer)getOwner().getSettings().rightMeasurable).put(getOwner().getSettings().rightKey, alignLength);

			this.leftMeasure = getOwner().getSettings().leftMeasurable.measureIn(this);
			this.rightMeasure = getOwner().getSettings().rightMeasurable.measureIn(this);
		}

		// Read after the possible rewrite so the engine offset reflects the centering.
		int verticalOffset = getOwner().getSettings().leftMeasurable.measureIn(this);
		int yOffset = 0;

		com.aspose.slides.internal.layout3.LayoutContext layoutContext = new com.aspose.slides.internal.layout3.LayoutContext(0);
		layoutContext.setAvailableWidth(getAvailableWidth());

		engine.setOffset(verticalOffset);
		engine.layoutLines(items, layoutContext);

		// The engine's total cost becomes the canvas height and the vertical offset for every
		// pending run.
		yOffset = yOffset + engine.getTotalCost();

		canvas.setHeight(yOffset);
		if (pendingRuns != null)
		{
			com.aspose.slides.internal.sequences.Cursor<PendingRun> runCursor = new com.aspose.slides.internal.imports.ListCursor<PendingRun>(pendingRuns);
			while (runCursor.hasNext())
			{
				PendingRun pending = runCursor.next();
				com.aspose.slides.internal.drawing.Canvas runCanvas = pending.canvas;
				// Each run is drawn on its own canvas, shifted up by that canvas's baseline; the
				// list is cleared so a later arrange does not draw the runs twice.
				Painter.drawRun(runCanvas, pending.segment.getItem(), this, pending.index, -runCanvas.getBaseline(), pending.segment.getEffect().measureIn(this), yOffset);
			}
			pendingRuns.clear();
		}

		// Split owners get top and bottom edges, omitting the sides the host marked as cleared.
		if (getOwner().isSplit())
		{
			Painter.drawTop(canvas, getOwner().getInsets(), topStartCleared, topEndCleared, false, false, this);
			Painter.drawBottom(canvas, getOwner().getInsets(), bottomStartCleared, bottomEndCleared, false, false, this);
		}

		Painter.drawFrame(canvas, getOwner().getInsets(), this);
		Painter.drawEdges(canvas, getOwner().getInsets(), this.leftMeasure, this.rightMeasure, this);
		Painter.drawAlignment(canvas, getOwner().getStartAlign(), getOwner().getEndAlign());
		Painter.drawSpacing(canvas, context.getMargin(), overrideSideSpacing, otherSideSpacing);

		// Dropping the canvas makes the next prepareCanvas build a new one with the current line
		// count.
		endLayout();
		clearSideState();
		canvas = null;
		finalizeFlags();
	}

	@Override
	public com.aspose.slides.internal.drawing.CanvasSource prepareCanvas(com.aspose.slides.internal.drawing.CanvasSource parent)
	{
		// Builds the canvas once, recording lineCount and available width at that moment; later
		// changes to either are not copied onto it.
		if (canvas == null)
		{
			canvas = new com.aspose.slides.internal.drawing.Canvas();
			canvas.setLineCount(lineCount);

			canvasWriter.writeCanvas(canvas);

			Painter.initFrame(canvas, getOwner().getFrame());
			canvas.setAvailableWidth(getAvailableWidth());

			initCanvas(canvas);
		}
		return canvas;
	}

	@Override
	public void restoreCanvas(com.aspose.slides.internal.drawing.CanvasSource context)
	{
		// The source is cast to Canvas, so any other CanvasSource would throw; with no canvas
		// nothing happens.
		if (canvas != null)
		{
			canvas.copyFrom((com.aspose.slides.internal.drawing.Canvas)context);
		}
	}

	public final void addCanvasItem(com.aspose.slides.internal.drawing.Canvas item)
	{
		this.canvas.append(item);
	}

	/**
	 * Always 0, and setListener below ignores its argument.
	 */
	@Override
	public int resolveElement(int index, ElementBase element)
	{
		return 0;
	}

	@Override
	public void setListener(com.aspose.slides.internal.flow.Listener listener)
	{
	}

	@Override
	public com.aspose.slides.internal.units.Span getLeftSpan()
	{
		return getOwner().getLeftSpan();
	}

	@Override
	public com.aspose.slides.internal.units.Span getRightSpan()
	{
		return getOwner().getRightSpan();
	}

	@Override
	public com.aspose.slides.internal.units.Span getCenterSpan()
	{
		return getOwner().getCenterSpan();
	}

	public final boolean isFlagged()
	{
		return getOwner().isFixed();
	}

	@Override
	public int getValue(int key, com.aspose.slides.internal.nodes.Node node)
	{
		// For segments parented by this layout node, key 5 gives the available width and key 11
		// gives the engine's per-run width for protected runs when the owner is fixed (0 if none
		// is stored). Otherwise key 11 gives the measured line width. Any other key yields 0 for
		// such segments and goes to the superclass for other nodes.
		if (TypeChecks.isInstance(node, com.aspose.slides.internal.text.Segment.class) && node.getParent() == getLayoutNode())
		{
			switch (key)
			{
				case 5:
					return getAvailableWidth();
				case 11:
					if (engine != null && isFlagged() && ((com.aspose.slides.internal.text.Segment)node).isProtected())
					{
						Object runWidth = engine.lookup(node);
						return (runWidth == null)? 0 : TypeChecks.unbox(runWidth, int.class).intValue();
					}
					else
					{
						return TypeChecks.toInt(measuredLineWidth, 14);
					}
				default:
					return 0;
			}
		}
		else
		{
			switch (key)
			{
				case 11:
					return TypeChecks.toInt(measuredLineWidth, 14);
				default:
					return super.getValue(key, node);
			}
		}
	}

	@Override
	public final void setSpacing(com.aspose.slides.internal.flow.Side side, com.aspose.slides.internal.metrics.Bounds value)
	{
		// OVERRIDE sets the override spacing; every other side shares the second slot.
		if (com.aspose.slides.internal.flow.Side.OVERRIDE == side)
		{
			overrideSideSpacing = value;
		}
		else
		{
			otherSideSpacing = value;
		}
	}

	@Override
	public final void markCleared(com.aspose.slides.internal.flow.Side side, com.aspose.slides.internal.metrics.Bounds width)
	{
		// Only a null width marks a side; a non-null width leaves the flags unchanged.
		// markClearedAlt does the same for the bottom flags.
		if (width == null)
		{
			if (com.aspose.slides.internal.flow.Side.OVERRIDE == side)
			{
				topStartCleared = true;
			}
			else
			{
				topEndCleared = true;
			}
		}
	}

	@Override
	public final void markClearedAlt(com.aspose.slides.internal.flow.Side side, com.aspose.slides.internal.metrics.Bounds width)
	{
		if (width == null)
		{
			if (com.aspose.slides.internal.flow.Side.OVERRIDE == side)
			{
				bottomStartCleared = true;
			}
			else
			{
				bottomEndCleared = true;
			}
		}
	}

	@Override
	public void reset()
	{
		// Clearing the measured width makes the next layoutLine compute it again.
		super.reset();
		canvas = null;
		measuredLineWidth = 0.0;
	}

	private ReentrancyGuard createGuard()
	{
		return new ReentrancyGuard(this);
	}

	// Remembers which layout currently owns the spacing pass so nested passes can tell whether they entered it
	private static class ReentrancyGuard implements com.aspose.slides.ms.System.IDisposable
	{
		/**
		 * Shared by all LineLayout instances, so at most one layout holds the pass at a time.
		 */
		private static final com.aspose.slides.internal.runtime.ContextHolder<LineLayout> CURRENT = new com.aspose.slides.internal.runtime.ContextHolder<LineLayout>(null);

		private LineLayout layout;
		private boolean entered;

		public ReentrancyGuard(LineLayout layout)
		{
			this.layout = layout;
			this.entered = enter(layout);
		}

		/**
		 * A free holder is claimed; one held by another layout refuses entry; one held by this
		 * same layout admits it again.
		 */
		public final boolean enter(LineLayout layout)
		{
			if (CURRENT.get() == null)
			{
				CURRENT.set(layout);
				return true;
			}
			else if (!com.aspose.slides.ms.System.ObjectHelper.same(CURRENT.get(), layout))
			{
				return false;
			}
			else
			{
				CURRENT.set(layout);
				return true;
			}
		}

		public final void exit()
		{
			// The holder is cleared only when this guard's layout owns it, so a guard that was
			// refused leaves the owner in place.
			if (com.aspose.slides.ms.System.ObjectHelper.same(layout, CURRENT.get()))
			{
				CURRENT.set(null);
			}
		}

		public final boolean isEntered()
		{
			return this.entered;
		}

		@Override
		public final void dispose()
		{
			if (CURRENT.get() != null)
			{
				exit();
			}
		}
	}

	/**
	 * Records a run, its canvas and its index until arrange draws them.
	 */
	public static class PendingRun
	{
		public com.aspose.slides.internal.text.Segment segment;
		public com.aspose.slides.internal.drawing.Canvas canvas;
		public int index;

		public PendingRun(com.aspose.slides.internal.text.Segment segment, com.aspose.slides.internal.drawing.Canvas canvas, int index)
		{
			this.segment = segment;
			this.canvas = canvas;
			this.index = index;
		}
	}
}
