/*
 * Holds integer x, y and z coordinates in a Struct subtype. Each setter replaces one coordinate
 * and leaves the others unchanged.
 */
package com.aspose.imaging.internal.records5;

public class Point3 extends Struct
{
	private int x;
	private int y;
	private int z;

	public final int getX()
	{
		return this.x;
	}

	public final void setX(int value)
	{
		this.x = value;
	}

	public final int getY()
	{
		return this.y;
	}

	public final void setY(int value)
	{
		this.y = value;
	}

	public final int getZ()
	{
		return this.z;
	}

	public final void setZ(int value)
	{
		this.z = value;
	}
}
