/*
 * Lays out a series as floating bars stacked on a running total, with data labels and optional
 * connector lines between neighbouring bars. The constructor computes each point's cumulative
 * value and adds point states, labels and connectors as children. Measuring sizes each bar from
 * the distance between the previous and current totals on the value axis. Arranging places bars,
 * then connectors, then labels. Both passes redo the same running walk, so they rely on point
 * states keeping the series' point order.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class SeriesConnectorLayout extends ChartGroupData
{
	/**
	 * One connector per pair of adjacent points, so index i joins point i to point i + 1; empty
	 * unless the series shows connector lines.
	 */
	private List<ShapeRenderer2> connectorLines = new List<ShapeRenderer2>();
		
	SeriesConnectorLayout(AxisLayoutItem baseLayoutItem, ChartSeries2 seria)
	{
	    super(baseLayoutItem, seria);

		// Running total: values 10, 5 and -3 followed by a total point of 12 give cumulative
		// values 10, 15, 12 and 12.
		double prev = 0;
		for (int i = 0; i < seria.getPoints().size(); i++)
		{
			DataPoint point = (DataPoint)seria.getPoints().get_Item(i);

			// a point marked as total restarts the running sum
			prev = point.getChartDataPoint().getSetAsTotal() ? point.getValue() : prev + point.getValue();

			ShapeTransformState snap = new ShapeTransformState((DataPoint)seria.getPoints().get_Item(i));
			this.pointStates.addItem(snap);
			snap.setValue(prev);
			this.addChild(snap);

			// Labels are made only for non-empty points whose label exists and is shown, so this
			// list can be shorter than the point list.
			if (!point.isEmpty() && point.getLabel() != null && point.getLabel().isShown())
			{
				LabelWrapper wrp = new LabelWrapper(snap);
				this.labels.addItem(wrp);
				this.addChild(wrp);
			}
		}

		if(this.getSeriesInfo().getSeries().getShowConnectorLines())
		{
			// Stops one short of the point count, so zero or one point gives no connectors.
			for (int i = 0; i < seria.getPoints().size() - 1; i++)
			{
				ShapeRenderer2 shape = new ShapeRenderer2(seria);
					this.addChild(shape);
					this.connectorLines.addItem(shape);
			}
		}
	}

	@Override
	protected void measureCore(LayoutContext size)
	{
	   ValueAxisBase vaxis = com.aspose.slides.internal.events2.TypeChecks.castAs(this.getAxes().valueAxis, ValueAxisBase.class);
	   // Each bar spans from the coordinate of the previous total to its own; a total point starts
	   // from the coordinate of zero instead.
	   float prevVal = vaxis.valueToCoordinate(0.0);

	   for (int i = 0; i < this.pointStates.size(); i++)
	   {
		   if (this.pointStates.get_Item(i).getDataPoint().getChartDataPoint().getSetAsTotal())
		   {
				   prevVal = vaxis.valueToCoordinate(0.0);
		   }

		   float value = vaxis.valueToCoordinate(this.pointStates.get_Item(i).getValue());
		   float asize = com.aspose.slides.ms.System.MathHelper.max(prevVal, value) - com.aspose.slides.ms.System.MathHelper.min(prevVal, value);
		   // Width is the category width less the fraction from getLineHalfWidth; with the default
		   // 0.25 the bar is three quarters of a category wide.
		   float w = this.getCategoryWidth() - this.getCategoryWidth() * this.getLineHalfWidth();

		   this.pointStates.get_Item(i).measure(new LayoutContext(w, asize));

		   prevVal = value;
	   }

	   for (int i = 0; i < this.connectorLines.size(); i++)
	   {
		   this.connectorLines.get_Item(i).measure(size);
	   }

		// Labels are measured against their own desired size, and the iterator is disposed in the
		// finally block when it supports disposal.
		Iterator iterator = this.labels.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Connector2 label = (Connector2)iterator.next();
				label.measure(label.getDesiredSize());
			}
		}
		finally
		{
			if (com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}

	@Override
	protected void arrangeCore(LayoutContext size)
	{
		ValueAxisBase vaxis = com.aspose.slides.internal.events2.TypeChecks.castAs(this.getAxes().valueAxis, ValueAxisBase.class);

		float prevVal = vaxis.valueToCoordinate(0.0);
		for (int i = 0; i < this.pointStates.size(); i++)
		{
			if (this.pointStates.get_Item(i).getDataPoint().getChartDataPoint().getSetAsTotal())
			{
				prevVal = vaxis.valueToCoordinate(0.0);
			}

			float value = vaxis.valueToCoordinate(this.pointStates.get_Item(i).getValue());

			// The smaller coordinate becomes the top so the bar covers both totals whichever way
			// it runs; left centres it in slot i, e.g. category width 40 and bar width 30 give 40i
			// + 5.
			this.pointStates.get_Item(i).setTop(com.aspose.slides.ms.System.MathHelper.min(prevVal, value));
			this.pointStates.get_Item(i).setLeft(i * this.getCategoryWidth() + this.getCategoryWidth() / 2.0f - this.pointStates.get_Item(i).getWidth() / 2.0f);

			prevVal = value;
			this.pointStates.get_Item(i).updateBounds();
		}

		for (int i = 0; i < this.connectorLines.size(); i++)
		{
			// The fill layer holds the connector's start at the right edge of bar i: at its bottom
			// for a negative value, at its top otherwise.
			if (this.pointStates.get_Item(i).getDataPoint().getValue() < 0)
			{
				this.connectorLines.get_Item(i).getFillLayer().setLeft(this.pointStates.get_Item(i).getLeft() + this.pointStates.get_Item(i).getWidth());
				this.connectorLines.get_Item(i).getFillLayer().setTop(this.pointStates.get_Item(i).getTop() + this.pointStates.get_Item(i).getHeight());
			}
			else
			{
				this.connectorLines.get_Item(i).getFillLayer().setLeft(this.pointStates.get_Item(i).getLeft() + this.pointStates.get_Item(i).getWidth());
				this.connectorLines.get_Item(i).getFillLayer().setTop(this.pointStates.get_Item(i).getTop());
			}

			// The effect layer holds the end at the left edge of bar i + 1; total points use the
			// opposite top or bottom edge from ordinary points for the same sign.
			if (this.pointStates.get_Item(i + 1).getDataPoint().getChartDataPoint().getSetAsTotal())
			{
				if (this.pointStates.get_Item(i + 1).getDataPoint().getValue() < 0)
				{
					this.connectorLines.get_Item(i).getEffectLayer().setLeft(this.pointStates.get_Item(i + 1).getLeft());
					this.connectorLines.get_Item(i).getEffectLayer().setTop(this.pointStates.get_Item(i + 1).getTop() + this.pointStates.get_Item(i + 1).getHeight());
				}
				else
				{
					this.connectorLines.get_Item(i).getEffectLayer().setLeft(this.pointStates.get_Item(i + 1).getLeft());
					this.connectorLines.get_Item(i).getEffectLayer().setTop(this.pointStates.get_Item(i + 1).getTop());
				}
			}
			else
			{
				if (this.pointStates.get_Item(i + 1).getDataPoint().getValue() < 0)
				{
					this.connectorLines.get_Item(i).getEffectLayer().setLeft(this.pointStates.get_Item(i + 1).getLeft());
					this.connectorLines.get_Item(i).getEffectLayer().setTop(this.pointStates.get_Item(i + 1).getTop());
				}
				else
				{
					this.connectorLines.get_Item(i).getEffectLayer().setLeft(this.pointStates.get_Item(i + 1).getLeft());
					this.connectorLines.get_Item(i).getEffectLayer().setTop(this.pointStates.get_Item(i + 1).getTop() + this.pointStates.get_Item(i + 1).getHeight());
				}
			}

		// A hidden or empty point moves that end to the middle of its bar's bottom edge,
		// overriding the placement above.
		if (!this.pointStates.get_Item(i).isVisible() || this.pointStates.get_Item(i).getDataPoint().isEmpty())
		{
			this.connectorLines.get_Item(i).getFillLayer().setLeft(this.pointStates.get_Item(i).getLeft() + this.pointStates.get_Item(i).getWidth() / 2.0f);
			this.connectorLines.get_Item(i).getFillLayer().setTop(this.pointStates.get_Item(i).getTop() + this.pointStates.get_Item(i).getHeight());
		}

		if (!this.pointStates.get_Item(i + 1).isVisible() || this.pointStates.get_Item(i + 1).getDataPoint().isEmpty())
		{
			this.connectorLines.get_Item(i).getEffectLayer().setLeft(this.pointStates.get_Item(i + 1).getLeft() + this.pointStates.get_Item(i + 1).getWidth() / 2.0f);
			this.connectorLines.get_Item(i).getEffectLayer().setTop(this.pointStates.get_Item(i + 1).getTop() + this.pointStates.get_Item(i + 1).getHeight());
		}

		this.connectorLines.get_Item(i).updateBounds();
	}            
		// Labels come last because they are placed relative to the final bar bounds.
		this.arrangeLabels(size);
	}

	private void arrangeLabels(LayoutContext size)
	{
		// Gap between the bar and a label placed with position code 6.
		final float markerSize = 4.0f;

		for (int i = 0; i < this.labels.size(); i++)
		{
			ShapeTransformState state = (ShapeTransformState)com.aspose.slides.internal.events2.TypeChecks.castAs(this.labels.get_Item(i), LabelWrapper.class).getTarget();
			Connector2 label = this.labels.get_Item(i);
			 
			// Codes 3 and 4 pin the label to one end of the bar and swap ends for negative values,
			// code 2 centres it vertically, and any other code leaves the top as it is; every
			// label is centred horizontally.
			switch(state.getDataPoint().getLabel().getPosition())
			{
				case 2:
					label.setTop(state.getTop() + state.getHeight() / 2.0f - label.getHeight() / 2.0f);
					break;

				case 3:
					if (state.getDataPoint().getValue() < 0)
					{
						label.setTop(state.getTop());
					}
					else
					{
						label.setTop(state.getTop() + state.getHeight() - label.getHeight());
					}

					break;

				case 4:
					if (state.getDataPoint().getValue() < 0)
					{
						label.setTop(state.getTop() + state.getHeight() - label.getHeight());
					}
					else
					{
						label.setTop(state.getTop());
					}

					break;

				case 6:
					if (state.getDataPoint().getValue() < 0)
					{
						label.setTop(state.getTop() + state.getHeight() + markerSize);
					}
					else
					{
						label.setTop(state.getTop() - label.getHeight() - markerSize);
					}

					break;

				default:
					break;
			}

			label.setLeft(state.getLeft() + state.getWidth() / 2.0f - label.getWidth() / 2.0f);
			label.updateBounds();
		}
	}

	private float getLineHalfWidth()
	{
		float lwmarg = 0.5f;

		if (this.getAxes().categoryAxis.getSeriesGroup().getDefinition()
			.getElement().getGapWidth() != null &&
			this.getAxes().categoryAxis.getSeriesGroup().getDefinition()
			.getElement().getGapWidth().getValue() != null)
		{
			// Falls back to 0.5 when the gap width or its value is absent; otherwise the number
			// parsed from the gap width string is used, and the result is half of it.
			float[] tmp = { 0.5f };
			com.aspose.slides.ms.System.SingleHelper.tryParse(this.getAxes().categoryAxis.getSeriesGroup().getDefinition()
			.getElement().getGapWidth().getValue(), 511, com.aspose.slides.internal.globalization.DefaultFormat.getInvariant(), tmp);
			lwmarg = tmp[0];
		}

			return lwmarg / 2;
	}

		protected final float getCategoryWidth()
		{
			// Slot width comes from the axis unit width when the category axis is a ChartFeature,
			// otherwise from the category axis itself.
			if (		com.aspose.slides.internal.events2.TypeChecks.isType(this.getAxes().categoryAxis,ChartFeature.class))
			{
				ValueAxis vaxis = com.aspose.slides.internal.events2.TypeChecks.castAs(this.getAxes().categoryAxis, ValueAxis.class);
				return vaxis.getUnitWidth();
			}
			else
			{
				CategoryAxisBase caxis = com.aspose.slides.internal.events2.TypeChecks.castAs(this.getAxes().categoryAxis, CategoryAxisBase.class);
				return caxis.getCategoryWidth();
			}
		}
	}
