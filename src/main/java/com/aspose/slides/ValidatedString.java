package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.StringUtil;

/**
 * <summary>Contain a quality of the string held.</summary> 
 *  
 */ 
class ValidatedString extends com.aspose.slides.internal.od.CloneableValue
{
	/// \name Data Members

	/// Quality of the string.
    private LayoutFlags format;

	// ----------------------------------------------------------------------
	/**
	 * <summary>Raw original string.</summary> 
	 */ 
	// ----------------------------------------------------------------------
	public String originalString;
	
	// ----------------------------------------------------------------------
	/**
	 * <summary>Raw display string.</summary> 
	 */ 
	// ----------------------------------------------------------------------
	public String displayString;

	// ----------------------------------------------------------------------
	/**
	 * <summary>String after validation.</summary> 
	 */ 
	// ----------------------------------------------------------------------
	public String validatedString;

	/// \endregion

	/// \name Construction

	// ----------------------------------------------------------------------
	/**
	 * <summary>Initializes a new instance of the class.</summary>
	 */ 
	// ----------------------------------------------------------------------
    public ValidatedString() {
        format = null;
        originalString = null;
        displayString = null;
        validatedString = null;
    }

	// ----------------------------------------------------------------------
	/**
	 * <summary>Initializes a new instance of the class.</summary>
	 *  
	 * <param name="text">String to hold.</param> 
	 */ 
    // ----------------------------------------------------------------------
    public ValidatedString(String text) {
        displayString = text;
        originalString = text;
        validatedString = text;
        format = null;
    }

	// ----------------------------------------------------------------------
	/**
	 * <summary>Initializes a new instance of the class.</summary>
	 *  
	 * <param name="text">String to hold.</param> 
	 * <param name="format">Quality of the string held.</param> 
	 */ 
    // ----------------------------------------------------------------------
    public ValidatedString(String text, LayoutFlags format) {
        displayString = text;
        originalString = text;
        validatedString = text;
        this.format = format;
    }

    // ----------------------------------------------------------------------
    /**
     * <summary>Initializes a new instance of the class.</summary>
     *
     * <param name="originalString">Raw original string.</param>
     * <param name="validatedString">String after validation.</param>
     * <param name="displayString">Displayed string.</param>
     * <param name="format">Quality of the string held.</param>
     */
    // ----------------------------------------------------------------------
    public ValidatedString(String originalString, String validatedString, String displayString, LayoutFlags format) {
        // Display string may be null here, but original and validated may not, so deepCopy of an
        // instance with a null original or validated string throws.
        if (originalString == null) throw new ArgumentNullException("originalString");
        if (validatedString == null) throw new ArgumentNullException("validatedString");

        this.originalString = originalString;
        this.displayString = displayString;
        this.validatedString = validatedString;
        this.format = format;
    }

	/// \endregion 

	/// \name Properties 

	// ----------------------------------------------------------------------
	/**
	 * <summary>Gets the validated string, or the original one depending on the format.</summary> 
	 */ 
	// ----------------------------------------------------------------------
    public final String getValue() {
        // Without format flags the validated text is always returned.
        if (format == null) return validatedString;

        // extract the text depending on its format

        if (format.isRightToLeft() && format.useOriginalText())
        {
            return originalString;
        } else {
            return validatedString;
        }
    }

	// ----------------------------------------------------------------------
	/**
	 * <summary>Returns a deep copy of the object.</summary>
	 *  
	 * @return New value of the instance.
	 */ 
	// ----------------------------------------------------------------------
    public final ValidatedString deepCopy() {
        // Strings are copied but the format object is shared between the copy and the source.
        return new ValidatedString(StringUtil.copy(originalString),
                StringUtil.copy(validatedString),
                StringUtil.copy(displayString), format);
    }

    /**
     * A shallow copy: strings and format are shared references with dest.
     */
    public void copyTo(ValidatedString dest) {
        dest.format = this.format;
        dest.originalString = this.originalString;
        dest.displayString = this.displayString;
        dest.validatedString = this.validatedString;
    }

    public ValidatedString copy() {
        ValidatedString newValidatedString = new ValidatedString();
        copyTo(newValidatedString);
        return newValidatedString;
    }

    @Override
    public Object clone() { return this.copy(); }

    @Override
    public Object Clone() { return this.copy(); }

    @Override
    public void CloneTo(Object dest) { copyTo((ValidatedString)(dest)); }

    private boolean equalsFields(ValidatedString other) {
        // Null-aware comparison of all four fields; two instances with every field null are equal.
        return (other.format == null ? this.format == null : other.format.equals(this.format)) &&
                (other.originalString == null ? this.originalString == null : other.originalString.equals(this.originalString)) &&
                (other.displayString == null ? this.displayString == null : other.displayString.equals(this.displayString)) &&
                (other.validatedString == null ? this.validatedString == null : other.validatedString
                        .equals(this.validatedString));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;

        if (this == obj) return true;

        if (!(obj instanceof ValidatedString)) return false;

        return equalsFields((ValidatedString)(obj));
    }
}
