/*
 * Wraps an array of Channel objects that stays null until setChannels stores one, and the array is
 * kept and returned by reference.
 */
package com.aspose.imaging.internal.layout;

public class ChannelGroup
{
	private Channel[] Channels;

	public Channel[] getChannels()
	{
		return this.Channels;
	}

	public void setChannels(Channel[] value)
	{
		this.Channels = value;
	}

	public ChannelGroup()
	{
	}
}
