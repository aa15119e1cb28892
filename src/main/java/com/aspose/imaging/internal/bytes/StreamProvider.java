package com.aspose.imaging.internal.bytes;

/// <summary>
/// Defines the <see cref="StreamProvider" />
/// </summary>
public abstract class StreamProvider {

	/// <summary>
	/// The GetStream
	/// </summary>
	/// <returns>The <see cref="SubStream" /></returns>
	public abstract SubStream getStream();
}
