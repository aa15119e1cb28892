package com.aspose.slides;

import com.aspose.slides.ms.System.ConversionBase;

// Action on a line format.
abstract class LineFormatAction extends ConversionBase {
    // Applies the action 
	//
	// /@param iLineFormat
    public abstract void apply(LineFormat iLineFormat);
}
