package com.aspose.imaging;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * <p>
 * Class specifies a custom line cap.
 * </p>
 *
 * @see GraphicsPath
 */
@SerializableAttribute
public class CustomLineCap {
	/**
	 * widthScale and strokeJoin are set only through their setters and start at 0.
	 */
	private GraphicsPath fillPath;
	private GraphicsPath strokePath;
	private int baseCap;
	private float baseInset;
	private int strokeJoin;
	private float widthScale;

	/**
	 * Creates a custom line cap object.
	 */
	public CustomLineCap(GraphicsPath fillPath, GraphicsPath strokePath) {
		// Defaults to base cap 0 and base inset 0.
		this(fillPath, strokePath, 0);
	}

	/**
	 * Creates a custom line cap object.
	 */
	public CustomLineCap(GraphicsPath fillPath, GraphicsPath strokePath, int baseCap) {
		this(fillPath, strokePath, baseCap, 0f);
	}

	/**
	 * Creates a custom line cap object based on custom line cap <i>fill
	 * path</i>, custom line cap <i>border path</i>, custom line cap <i>base
	 * line cap</i>, custom line cap <i>base inset.</i>.
	 * 
	 *
	 * @param fillPath
	 *            Custom line cap user defined <i>fill path</i>.
	 * @param strokePath
	 *            Custom line cap user defined <i>border path</i>.
	 * @param baseCap
	 *            Custom line cap user defined <i>base line cap</i>.
	 * @param baseInset
	 *            Custom line cap user defined <i>base inset</i>.
	 */
	public CustomLineCap(GraphicsPath fillPath, GraphicsPath strokePath, int baseCap, float baseInset) {
		// The paths are stored by reference, and null is accepted.
		this.fillPath = fillPath;
		this.strokePath = strokePath;
		this.baseCap = baseCap;
		this.baseInset = baseInset;
	}

	public GraphicsPath getFillPath() {
		return this.fillPath;
	}

	public void setFillPath(GraphicsPath value) {
		this.fillPath = value;
	}

	public GraphicsPath getStrokePath() {
		return this.strokePath;
	}

	public void setStrokePath(GraphicsPath value) {
		this.strokePath = value;
	}

	public int getStrokeJoin() {
		return this.strokeJoin;
	}

	public void setStrokeJoin(int value) {
		this.strokeJoin = value;
	}

	public int getBaseCap() {
		return this.baseCap;
	}

	public void setBaseCap(int value) {
		this.baseCap = value;
	}

	public float getBaseInset() {
		return this.baseInset;
	}

	public void setBaseInset(float value) {
		this.baseInset = value;
	}

	public float getWidthScale() {
		return this.widthScale;
	}

	public void setWidthScale(float value) {
		this.widthScale = value;
	}

	/**
	 * Both stroke cap methods throw NotImplementedException on every call.
	 */
	public void setStrokeCaps(int startCap, int endCap) {
		throw new NotImplementedException();
	}

	public void getStrokeCaps(int[] startCap, int[] endCap) {
		throw new NotImplementedException();
	}
}
