/*
 * Stores three boolean flags in bits 0, 1 and 2 of a property value whose id is 927.
 */
package com.aspose.slides.internal.records5;

	public class FlagProperty extends ColorEntry {
	    public FlagProperty(long ivalue) {
	        super(927, false, ivalue);
	    }

		public FlagProperty() {
			super(927, false, 0);
			setFlag0(false);
			setFlag1(false);
			setFlag2(false);
		}

	    public boolean isFlag0() {
	        // The value is masked to its low 32 bits and then bit 0 is tested. For example, a
	        // value of 5 gives true.
	        return (getValue() & 0xffffffffL & 1L) == 1L;
	    }

	    public void setFlag0(boolean value) {
			setValue(value ? getValue() & 0xffffffffL | 1L : getValue() & 0xffffffffL & (~1L));
	    }

	    /**
	     * Each setter keeps only the low 32 bits. For example, setFlag1(true) on a value of 1
	     * stores 3.
	     */
	    public void setFlag1(boolean value) {
			setValue(value ? getValue() & 0xffffffffL | 2L : getValue() & 0xffffffffL & (~2L));
	    }

		public void setFlag2(boolean value) {
			setValue(value ? getValue() & 0xffffffffL | 4L : getValue() & 0xffffffffL & (~4L));
		}
	}
