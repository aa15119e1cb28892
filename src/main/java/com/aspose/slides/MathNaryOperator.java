package com.aspose.slides;

/** 
 Represents a math N-ary operator.
 
*/
public final class MathNaryOperator extends MathElementBase implements IMathNaryOperator, IMathElementContainer
{
	/** 
	 Gets the math arguments for the base of this operator.
	 
	*/	
	@Override
	public final IMathElement getBase()
	{
		return base;
	}
	private void setBase(IMathElement value)
	{
		base = value;
	}
	/** 
	 Gets the math arguments for the lower limit of this operator.
	 
	*/
	@Override
	public final IMathElement getSubscript()
	{
		return subscriptHolder.getElement();
	}
	/** 
	 Gets the math arguments for the upper limit of this operator.
	 
	*/
	@Override
	public final IMathElement getSuperscript()
	{
		return superscriptHolder.getElement();
	}
	/** 
	 Gets or sets the operator symbol.
	 
	*/
	@Override
	public final char getOperator()
	{
		return operatorSettings.getOperator();
	}
	@Override
	public final void setOperator(char value)
	{
		operatorSettings.setOperator(value);
	}
	/** 
	 Gets or sets the location of the limits.
	 
	*/
	@Override
	public final int getLimitLocation()
	{
		return operatorSettings.getLimitLocation();
	}
	@Override
	public final void setLimitLocation(int value)
	{
		operatorSettings.setLimitLocation(value);
	}
	/** 
	 Gets or sets a Boolean that determines whether the function should grow
			 to match the height of the element to which it is applied.
	 
	*/
	@Override
	public final boolean getGrowToMatchOperandHeight()
	{
		return operatorSettings.getGrowToMatchOperandHeight();
	}
	@Override
	public final void setGrowToMatchOperandHeight(boolean value)
	{
		operatorSettings.setGrowToMatchOperandHeight(value);
	}
	/** 
	 Gets or sets a flag indicating whether subscript should be hidden.
	 
	*/
	@Override
	public final boolean getHideSubscript()
	{
		return operatorSettings.getHideSubscript();
	}
	@Override
	public final void setHideSubscript(boolean value)
	{
		operatorSettings.setHideSubscript(value);
	}
	/** 
	 Gets or sets a flag indicating whether superscript should be hidden.
	 
	*/
	@Override
	public final boolean getHideSuperscript()
	{
		return operatorSettings.getHideSuperscript();
	}
	@Override
	public final void setHideSuperscript(boolean value)
	{
		operatorSettings.setHideSuperscript(value);
	}
	/** 
	 Gets an array containing the base, subscript and superscript of this element.
	 
	*/
	@Override
	public final IMathElement[] getChildren()
	{
		// The array order is fixed as base, subscript, superscript; callers indexing the children
		// rely on this order.
		return super.<IMathElement>getChildren(getBase(), getSubscript(), getSuperscript());
	}

	/** 
	 Gets the control character properties.
	 
	*/
	@Override
	public final ScriptFlags getControlCharacterProperties()
	{
		return operatorSettings.getScriptFlags();
	}

	// Local Arguments
	private IMathElement base;

	// Local script holders
	private MathScriptArgument subscriptHolder;
	private MathScriptArgument superscriptHolder;

	// Operator definitions
	private MathNaryOperatorSettings operatorSettings;

	/**
	 * Package-private entry point used by the public constructors; the settings object built here
	 * owns every operator flag.
	 */
	MathNaryOperator(IMathElement argument, IMathElement lower, IMathElement upper, IMathNaryOperatorProperties nProperties)
	{
		setBase(argument);
		// Lower and upper limits are both wrapped in script holders with the same byte marker, so
		// getSubscript and getSuperscript read through the holder rather than a plain field.
		subscriptHolder = MathScriptArgument.create(lower, (byte) -1);
		superscriptHolder = MathScriptArgument.create(upper, (byte) -1);
		// A null properties argument falls back to default operator settings, so operatorSettings
		// is never null after construction.
		operatorSettings = nProperties != null ? new MathNaryOperatorSettings(nProperties) : new MathNaryOperatorSettings();
	}

	public MathNaryOperator(char operatorCode, IMathElement argument, IMathElement lower, IMathElement upper)
	{
		// The hide flags are derived from which limits are absent, e.g. passing only a lower limit
		// yields hide-superscript true and hide-subscript false.
		this(argument, lower, upper, new MathNaryOperatorSettings(operatorCode, lower == null, upper == null));
	}

	/**
	 * Same as the four-argument form with no upper limit, so the superscript starts hidden.
	 */
	public MathNaryOperator(char operatorCode, IMathElement argument, IMathElement lower)
	{
		this(operatorCode, argument, lower, null);
	}

	/**
	 * Same as the four-argument form with neither limit, so both scripts start hidden.
	 */
	public MathNaryOperator(char operatorCode, IMathElement argument)
	{
		this(operatorCode, argument, null, null);
	}

	/**
	 * Delegates to the operator settings, which decide whether limits are placed as limits or as
	 * scripts.
	 */
	final boolean shouldUseLimits()
	{
		return operatorSettings.shouldUseLimits();
	}
}
