/*
 * Builds an arrowhead outline from width, height and middle inset, and stores it in the inherited
 * fill path when filled or in the inherited stroke path when open. Setters do nothing for an
 * unchanged value. Otherwise a width or height change first refreshes the inherited tolerance as
 * height over width, and every change rebuilds the shape.
 */
package com.aspose.slides.internal.drawing6;

import com.aspose.slides.ms.System.DeepCloneable;
import com.aspose.slides.ms.System.IDisposable;

public class AdjustableArrowCap extends PathPair implements IDisposable, DeepCloneable {
	private boolean filled;
	private float height;
	private float middleInset;
	private float width;

	/**
	 * initDefaults is not called here, so the four fields start at 0 and false. Each setter below
	 * fires only when the source value differs from that; for example, a source with filled false
	 * leaves filled untouched and skips that rebuild.
	 */
	AdjustableArrowCap(PathPair arrow) {
		PathPair.copyInto(arrow, this);
		if (arrow instanceof AdjustableArrowCap) {
			AdjustableArrowCap a = ((AdjustableArrowCap) arrow);
			this.setWidth(a.getWidth11());
			this.setHeight(a.getHeight());
			this.setFilled(a.releaseHandles());
			this.setMiddleInset(a.getMiddleInset());
		}
	}

	public AdjustableArrowCap(float width, float height) {
		this(width, height, true);
	}

	public AdjustableArrowCap(float width, float height, boolean filled) {
		this.initDefaults();
		this.width = width;
		this.height = height;
		this.filled = filled;
		this.updateRatio();
		this.updateShape();
	}

	/**
	 * Width 4 and height 2 give 0.5, while a width of 0 yields an infinite or NaN float.
	 */
	private void updateRatio() {
		this.tolerance = this.height / this.width;
	}

	public float getHeight() {
		return this.height;
	}

	public void setHeight(float value) {
		if (value != this.height) {
			this.height = value;
			this.updateRatio();
			this.updateShape();
		}
	}

	public boolean releaseHandles() {
		return this.filled;
	}

	/**
	 * Changing this rebuilds the shape, so the stored path is of the new kind.
	 */
	public void setFilled(boolean value) {
		if (value != this.filled) {
			this.filled = value;
			this.updateShape();
		}
	}

	public float getMiddleInset() {
		return this.middleInset;
	}

	public void setMiddleInset(float value) {
		if (value != this.middleInset) {
			this.middleInset = value;
			this.updateShape();
		}
	}

	public float getWidth11() {
		return this.width;
	}

	public void setWidth(float value) {
		if (value != this.width) {
			this.width = value;
			this.updateRatio();
			this.updateShape();
		}
	}

	void initDefaults() {
		this.reset();
		this.mode = 3;
		this.tolerance = 1;
		this.strokeWidth = 1;
		this.filled = true;
		this.middleInset = 0;
		this.width = 0;
		this.height = 0;

	}

	@Override
	public Object deepClone() {
		AdjustableArrowCap aac = new AdjustableArrowCap(this.width, this.height, this.filled);
		PathPair.copyInto(this, aac);
		aac.middleInset = this.middleInset;
		return aac;
	}

	private void updateShape() {
		if (this.filled) {
			this.fillPath = this.createFilledShape();
		} else {
			this.strokePath = this.createOpenShape();
		}
	}

	/**
	 * The tip is at the origin and the back corners are at (±width/2, −height). Width 4 and height
	 * 3 give (−2,−3)→(0,0)→(2,−3), and an inset of 1 adds a line to (0,−2) before the figure is
	 * closed.
	 */
	private Geometry createFilledShape() {
		float hw = this.width * .5f;
		float h = this.height;
		float mi = this.middleInset;
		Geometry p = new Geometry();
		p.addLine(-hw, -h, 0, 0);
		p.addLine(0, 0, hw, -h);
		if (mi != 0) {
			p.addLine(hw, -h, 0, -h + mi);
		}
		p.closeFigure();
		return p;
	}

	private Geometry createOpenShape() {
		float hw = this.width * .5f;
		float h = this.height;
		Geometry p = new Geometry();
		p.addLine(-hw, -h, 0, 0);
		p.addLine(0, 0, hw, -h);
		return p;
	}

}
