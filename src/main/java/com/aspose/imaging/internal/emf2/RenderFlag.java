package com.aspose.imaging.internal.emf2;

/**
 * A single on-off switch passed through rendering.
 */
public class RenderFlag
{
	/**
	 * Defaults to false until set.
	 */
	private boolean enabled;

	/**
	 * Gets the enabled.
	 *
	 * @return Value.
	 */
	boolean isEnabled()
	{
		return this.enabled;
	}

	/**
	 * Sets the enabled.
	 *
	 * @param value Value.
	 */
	void setEnabled(boolean value)
	{
		this.enabled = value;
	}
}
