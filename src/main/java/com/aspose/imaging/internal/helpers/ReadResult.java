package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.system.Enum;

/**
 * Integer-valued enumeration; the constants are registered with Enum by name so they can be looked
 * up by name.
 */
public final class ReadResult extends Enum {
	/**
	 * The data was read successfully.<br/>
	 */
	public static final int SUCCESS = 0;
	
	/**
	 * No more data is available for reading.<br/>
	 */
	public static final int NO_MORE_DATA = 1;
	
	/**
	 * Reading failed.<br/>
	 */
	public static final int FAILED = 2;
	
	private ReadResult() {
	}
	
	private final static class ReadResultConstants
		extends SimpleEnum {
		
		ReadResultConstants() {
			super(ReadResult.class, Integer.class);
			addConstant("Success", SUCCESS);
			addConstant("NoMoreData", NO_MORE_DATA);
			addConstant("Failed", FAILED);
		}
	}
	
	static {
		// Registration happens when the class is first loaded, before any name lookup.
		Enum.register(new ReadResultConstants());
	}
}
