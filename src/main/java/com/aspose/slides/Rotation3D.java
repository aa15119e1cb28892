package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

/**
 * Represents an object which contains properties for 3D rotation  of a chart plot area.
 */
public class Rotation3D implements IRotation3D, ParentContainer
{
	private ParentContainer parent;
	byte rotationX;
	int rotationY;
	/**
	 * The perspective starts at 30, and the depth and height percentages start at 100.
	 */
	private byte perspective = 30;
	private boolean rightAngleAxes;
	private int depthPercents = 100;
	private int heightPercents = 100;
	
	private ChangeTracker tracker = new ChangeTracker();
	final ChangeTracker getTracker()
	{
		return tracker;
	}
	
	/**
	Creates an instance of Rotation3D class.
	@param parentImmediate The parent chart of plot area.
	*/
	Rotation3D(Chart parentImmediate)
	{
		this.parent = parentImmediate;
	}

	/**
	 The rotation of the plot area around the X axis. Expected value now is from -90 to 90 degrees.
	 */
	@Override
	final public byte getRotationX() {
		return rotationX;
	}
	@Override
	final public void setRotationX(byte value) {
		// The bounds -90 and 90 are inclusive. A rejected value leaves the previous rotation
		// unchanged.
		if (value < -90 || value > 90) {
			throw new ArgumentOutOfRangeException("Out of range [-90; 90] for new RotationX property value.");
		}		
		rotationX = value;
	}

	/**
	 The rotation of the plot area around the Y axis. Expected value now is from 0 to 360 degrees.
	 */
	@Override
	final public int getRotationY() {
		return rotationY;
	}
	@Override
	final public void setRotationY(int value) {
		if ((value & 0xffff) < 0 || (value & 0xffff) > 360) {
			throw new ArgumentOutOfRangeException("Out of range [0; 360] for new RotationY property value.");
		}		
		rotationY = value;
	}

	/**
	 The perspective which the plot area is drawn.
	 */
	@Override
	final public byte getPerspective() {
		return perspective;
	}
	@Override
	final public void setPerspective(byte value) {
		// The byte is read as unsigned, so values from 0 to 240 are accepted. For example,
		// (byte)-16 reads as 240, which is the largest accepted value, and (byte)-15 reads as 241,
		// which is rejected.
		if ((value & 0xff) < 0 || (value & 0xff) > 240) {
			throw new ArgumentOutOfRangeException("Out of range [0; 240] for new property value.");
		}		
		perspective = value;
	}

	/**
	 Indicates whether chart axis have right angles for these turns.
	 */
	@Override
	final public boolean getRightAngleAxes() {
		return rightAngleAxes;
	}
	@Override
	final public void setRightAngleAxes(boolean value) {
		rightAngleAxes = value;
	}

	/**
	 The amount the depth of plot area compares to the width of the plot area.
	 */
	@Override
	final public int getDepthPercents() {
		return depthPercents;
	}
	@Override
	final public void setDepthPercents(int value) {
		if ((value & 0xffff) < 20 || (value & 0xffff) > 2000) {
			throw new ArgumentOutOfRangeException("Out of range [20; 2000] for new property value.");
		}		
		depthPercents = value;
	}

	/**
	 The amount the height of plot area compares to the length of the category axis.
	 */
	@Override
	final public int getHeightPercents() {
		return heightPercents;
	}
	@Override
	final public void setHeightPercents(int value) {
		if ((value & 0xffff) < 5 || (value & 0xffff) > 500) {
			throw new ArgumentOutOfRangeException("Out of range [5; 500] for new property value.");
		}		
		heightPercents = value;
	}

	@Override
	final public ParentContainer getParent_Immediate() {
		return parent;
	}
}
