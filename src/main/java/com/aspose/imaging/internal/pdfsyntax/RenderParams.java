/*
 * Holds a flat set of rendering parameters as plain fields with getters and setters, and no
 * validation or logic of its own. With no constructor, numbers start at zero, flags at false and
 * arrays at null until set.
 */
package com.aspose.imaging.internal.pdfsyntax;

public class RenderParams
{
	private int kind;
	private double angle;
	private double offsetX;
	private double offsetY;
	private double width;
	private double height;
	private boolean flipped;
	private int columns;
	private int rows;
	private int stride;
	private int depth;
	private double radius;
	/**
	 * The array setters store the given reference and the getters return it directly, so a caller
	 * that changes an array after setting or getting it changes the values held here too.
	 */
	private double[] controlPoints;
	private double[] knots;
	private double[] weights;
	private double tension;
	/**
	 * Setters accept any value, including negative or out-of-range numbers; callers that need
	 * limits must check them.
	 */
	private int phase;
	private boolean closed;
	private boolean smooth;
	private int order;
	private boolean hidden;
	private double[] samples;
	private double[] coefficients;

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public double getAngle() {
		return angle;
	}

	public void setAngle(double angle) {
		this.angle = angle;
	}

	public double getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(double offsetX) {
		this.offsetX = offsetX;
	}

	public double getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(double offsetY) {
		this.offsetY = offsetY;
	}

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public boolean isFlipped() {
		return flipped;
	}

	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getStride() {
		return stride;
	}

	public void setStride(int stride) {
		this.stride = stride;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public double getRadius() {
		return radius;
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	public double[] getControlPoints() {
		return controlPoints;
	}

	public void setControlPoints(double[] controlPoints) {
		this.controlPoints = controlPoints;
	}

	public double[] getKnots() {
		return knots;
	}

	public void setKnots(double[] knots) {
		this.knots = knots;
	}

	public double[] getWeights() {
		return weights;
	}

	public void setWeights(double[] weights) {
		this.weights = weights;
	}

	public double getTension() {
		return tension;
	}

	public void setTension(double tension) {
		this.tension = tension;
	}

	public int getPhase() {
		return phase;
	}

	public void setPhase(int phase) {
		this.phase = phase;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public boolean isSmooth() {
		return smooth;
	}

	public void setSmooth(boolean smooth) {
		this.smooth = smooth;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public double[] getSamples() {
		return samples;
	}

	public void setSamples(double[] samples) {
		this.samples = samples;
	}

	public double[] getCoefficients() {
		return coefficients;
	}

	public void setCoefficients(double[] coefficients) {
		this.coefficients = coefficients;
	}
}
