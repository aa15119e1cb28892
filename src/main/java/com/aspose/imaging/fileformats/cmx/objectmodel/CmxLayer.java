package com.aspose.imaging.fileformats.cmx.objectmodel;

/**
 * A container of CMX objects with layer flags, name, number and visibility.
 */
public class CmxLayer extends CmxContainer 
{
	/**
	 * Name that identifies the master desktop layer.
	 */
	public static final String MASTER_DESKTOP_LAYER_NAME = "Master Desktop";

	private long flags;
	private String name;
	private int number;
	private boolean visible;

	/**
	 * Gets the flags.
	 * @return The flags.
	 */
	public final long getFlags()
	{
		return this.flags;
	}
	/**
	 * Sets the flags.
	 * @param value The value.
	 */
	public final void setFlags(long value)
	{
		this.flags = value;
	}

	/**
	 * Gets the name.
	 * @return The name.
	 */
	public final String getName()
	{
		return this.name;
	}
	/**
	 * Sets the name.
	 * @param value The value.
	 */
	public final void setName(String value)
	{
		this.name = value;
	}

	/**
	 * Gets the number.
	 * @return The number.
	 */
	public final int getNumber()
	{
		return this.number;
	}
	/**
	 * Sets the number.
	 * @param value The value.
	 */
	public final void setNumber(int value)
	{
		this.number = value;
	}

	/**
	 * Gets a value indicating whether this <see cref="CmxLayer" /> is visible.
	 * @return <c>true</c> if visible; otherwise, <c>false</c>.
	 */
	public final boolean isVisible()
	{
		return this.visible;
	}

	/**
	 * Determines whether this instance is visible.
	 * @param value <c>true</c> if visible; otherwise, <c>false</c>.
	 */
	public final void setVisible(boolean value)
	{
		this.visible = value;
	}


}
