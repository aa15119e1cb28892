package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.dictionary.ValueList;

/// <summary>
/// Svg path command.
/// </summary>
class PathCommand
{
	/// <summary>
	/// The code
	/// </summary>
	int code = 19;

	/// <summary>
	/// The values
	/// </summary>
	ValueList values;

	/** 
	 The extras
	 
	*/
	ValueList extras = new ValueList();

	/** 
	 Initializes a new instance of the <see cref="PathCommand"/> class.
	 
	 @param code The code.
	 @param values The values.
	*/
	public PathCommand(int code, ValueList values)
	{
		// The given list itself is stored, and the extras list starts empty.
		this.code = code;
		this.values = values;
	}

	/**
	 * The code keeps its default of 19, and both values and extras start empty.
	 */
	public PathCommand( )
	{
		// Initialize values
		this.values = new ValueList();
	}
}
