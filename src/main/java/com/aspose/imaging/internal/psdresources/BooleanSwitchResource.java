package com.aspose.imaging.internal.psdresources;

/**
 * Represents a boolean switch layer Resource 'knko'.
 */
public class BooleanSwitchResource extends BooleanFlagResource2
{
	/** The Resource id. */
	public static final int resourceId = 0x6B6E6B6F;

	/**
	 * Initializes a new instance of the {@link BooleanSwitchResource} class.
	 * 
	 * @param isEnabled
	 *            A value indicating whether the switch is enabled.
	 */
	public BooleanSwitchResource(boolean isEnabled)
	{
		super(isEnabled);
	}

	/**
	 * Initializes a new instance of the {@link BooleanSwitchResource} class.
	 */
	public BooleanSwitchResource()
	{
		this(false);
	}

	/**
	 * Initializes a new instance of the {@link BooleanSwitchResource} class.
	 * 
	 * @param data
	 *            value.
	 */
	public BooleanSwitchResource(byte[] data)
	{
		super(data);
	}

	/**
	 * Gets a value indicating whether is enabled.
	 * 
	 * @return <c>true</c> if is enabled; otherwise, <c>false</c>.
	 */
	public final boolean getIsEnabled()
	{
		return isEnabled();
	}

	public final void setIsEnabled(boolean value)
	{
		setEnabled(value);
	}

	/**
	 * Gets the Resource ID.
	 * 
	 * @return The Resource ID.
	 */
	@Override
	public int getId()
	{
		return resourceId;
	}
}
