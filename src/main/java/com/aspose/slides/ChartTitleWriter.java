/*
 * Lays out and styles the title of a chart axis. Measuring fits the title text into 80 percent of
 * the chart render area. Rotation, text format, margins and line, fill and effect formatting all
 * come from the axis title, and the title's overriding text frame wins over its text format
 * wherever both set a value. Arrange and complete-layout steps do nothing here.
 */
package com.aspose.slides;

class ChartTitleWriter extends ChartElementWriterBase
	{
		/**
		 * Title box of the axis given to the constructor; it supplies the render context, content,
		 * text style and color.
		 */
		private ChartTextBox chartModel;
		private ChartAxis chartView;
		ChartTitleWriter(ChartAxis view)
		{
			super();
			this.chartModel = view.getTitleBox();
			this.chartView = view;
		}
		
		@Override
		protected void measureCore(LayoutContext size)
		{
			ChartRenderContext ctx = this.chartModel.getRenderContext();
			// Text is laid out in a box 80 percent the size of the render context, so a 500 by 300
			// context gives 400 by 240; the size of the laid-out text bounds becomes the desired
			// size.
			PointF2 localSize = new PointF2(ctx.getWidth(), ctx.getHeight());
			PointF2.multiply(localSize, 0.8f).copyTo(localSize);
			
			this.setDesiredSize(this.layoutText(this.chartModel.getContent(), 
				localSize.x, localSize.y).getBounds().getSize());
		}
		
		final int getPageIndex()
		{
			return this.chartView.getAxis().getPosition();
		}

		@Override
		protected void arrangeCore(LayoutContext size)
		{
		}
		
		@Override
		protected void completeLayout(LayoutContext size)
		{
		}
		
		@Override
		protected com.aspose.slides.internal.drawing.TextStyle getTextStyle()
		{
			return this.chartModel.getTextStyle();
		}

		@Override
		protected com.aspose.slides.internal.fs.ArgbColor getTextColor()
		{
			return this.chartModel.getTextColor();
		}

		@Override
		protected float getTextRotation()
		{
			// axes at position 1 or 2 get a vertical title by default
			float rotationAngle = ((this.chartView.getAxis().getPosition() == 1) || (this.chartView.getAxis().getPosition() == 2)) ? 90F : 0F;
			// Vertical type 0 forces horizontal text and 1 to 5 force 90 degrees; any other value,
			// such as -1, keeps the position-based default.
			switch (this.chartView.getAxis().getTitle().getTextFormat().getTextBlockFormat().getTextVerticalType())
			{
				case 0:
					rotationAngle = 0F;
					break;

				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					rotationAngle = 90F;
					break;

				default:
					break;
			}

			// An explicit rotation angle that is not NaN wins over the vertical type and is
			// negated, so 30 becomes -30.
			if (!com.aspose.slides.ms.System.SingleHelper.isNaN(this.chartView.getAxis().getTitle().getTextFormat().getTextBlockFormat().getRotationAngle()))
			{
				rotationAngle = -1F * this.chartView.getAxis().getTitle().getTextFormat().getTextBlockFormat().getRotationAngle();
			}

			// The overriding text frame repeats the same two checks afterwards, so its settings
			// replace those from the title's text format.
			if (this.chartView.getAxis().getTitle().getTextFrameForOverriding() != null)
			{
				switch (this.chartView.getAxis().getTitle().getTextFrameForOverriding().getTextFrameFormat().getTextVerticalType())
				{
					case 0:
						rotationAngle = 0F;
						break;

					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
						rotationAngle = 90F;
						break;

					default:
						break;
				}

				if (!com.aspose.slides.ms.System.SingleHelper.isNaN(this.chartView.getAxis().getTitle().getTextFrameForOverriding().getTextFrameFormat().getRotationAngle()))
				{
					rotationAngle = -1F * this.chartView.getAxis().getTitle().getTextFrameForOverriding().getTextFrameFormat().getRotationAngle();
				}
			}

			return rotationAngle;
		}

		@Override
		protected void formatTextShape(AutoShape autoShape)
		{
			this.applyTextFormat(this.chartView.getAxis().getTitle().getTextFormat());
			// -1 means no vertical type is set, so the shape keeps its own; the overriding frame's
			// value, checked next, replaces this one.
			if (this.chartView.getAxis().getTitle().getTextFormat().getTextBlockFormat().getTextVerticalType() != -1)
			{
				autoShape.getTextFrame().getTextFrameFormat().setTextVerticalType(
					this.chartView.getAxis().getTitle().getTextFormat().getTextBlockFormat().getTextVerticalType());
			}

			if (this.chartView.getAxis().getTitle().getTextFrameForOverriding() != null && this.chartView.getAxis().getTitle().getTextFrameForOverriding().getTextFrameFormat().getTextVerticalType() != -1)
			{
				autoShape.getTextFrame().getTextFrameFormat().setTextVerticalType(
					this.chartView.getAxis().getTitle().getTextFrameForOverriding().getTextFrameFormat().getTextVerticalType());
			}

			this.applyTitleMargins(autoShape);
		}

		private void applyTitleMargins(AutoShape at)
		{
			final float tmarg = 3.0f;
			final float bmarg = 3.0f;
			TextFrameFormat tff = (TextFrameFormat)at.getTextFrame().getTextFrameFormat();

			ITextFrameFormat tffo = null;
			if (this.chartView.getAxis().getTitle().getTextFrameForOverriding() != null)
			{
				tffo = this.chartView.getAxis().getTitle().getTextFrameForOverriding().getTextFrameFormat();
			}

			// Only the left (x) and right (z) margins are replaced, each taken from the overriding
			// frame when present and not NaN, else 3 from tmarg or bmarg; the other two components
			// keep the shape's current values.
			Vector4d m = tff.getMargins().copy();

			m.x = ((tffo != null) && !(com.aspose.slides.ms.System.DoubleHelper.isNaN(tffo.getMarginLeft()))) ? tffo.getMarginLeft() : tmarg;
			m.z = ((tffo != null) && !(com.aspose.slides.ms.System.DoubleHelper.isNaN(tffo.getMarginRight()))) ? tffo.getMarginRight() : bmarg;

			tff.setMargins(m.copy());
		}

		@Override
		protected void applyStyle()
		{
			// Line, fill and effect of the axis title are applied to the owner's shape with empty
			// colors before the base class styling runs.
			GradientFill.applyFormatting(com.aspose.slides.internal.fs.ArgbColor.EMPTY.cloneValue(), com.aspose.slides.internal.fs.ArgbColor.EMPTY.cloneValue(), this.chartView.getChart(), this.getOwner().getShape(), (LineFormat)this.chartView.getAxis().getTitle().getFormat().getLine(), (FillFormat)this.chartView.getAxis().getTitle().getFormat().getFill(), this.chartView.getAxis().getTitle().getFormat().getEffect());
			super.applyStyle();
		}
	}
