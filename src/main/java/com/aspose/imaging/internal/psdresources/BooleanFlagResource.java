package com.aspose.imaging.internal.psdresources;

/**
 * Represents a boolean flag layer Resource 'infx'.
 */
public class BooleanFlagResource extends BooleanFlagResource2
{
	/** The Resource id */
	public static final int resourceId = 0x696E6678;

	/**
	 * Initializes a new instance of the {@link BooleanFlagResource} class.
	 * 
	 * @param isEnabled
	 *            Initial enabled state.
	 */
	public BooleanFlagResource(boolean isEnabled)
	{
		// The enabled state is held by the shared base class; this type only adds the resource id.
		super(isEnabled);
	}

	/**
	 * Initializes a new instance of the {@link BooleanFlagResource} class.
	 */
	public BooleanFlagResource()
	{
		// A flag built without arguments starts disabled.
		this(false);
	}

	/**
	 * Initializes a new instance of the {@link BooleanFlagResource} class.
	 * 
	 * @param data
	 *            Resource data.
	 */
	public BooleanFlagResource(byte[] data)
	{
		super(data);
	}

	/**
	 * Gets/sets whether the flag is enabled.
	 * 
	 * @return enabled state
	 */
	public final boolean getIsEnabled()
	{
		// Delegates to the base state, so this getter and the base accessor always agree.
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
