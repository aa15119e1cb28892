/*
 * Container record of type 1006 whose permitted children are described by templateTags. The
 * getters look children up by record type through findChild.
 */
package com.aspose.slides.internal.records5;

public class Shape2 extends RecordBase2 {
	/**
	 * Type/value pairs given to the base class. Type 14100 appears twice, and getFooter and
	 * getTrailer both make the same findChild(14100) call.
	 */
	private static final int[] templateTags = new int[]{1007, Integer.MAX_VALUE, 1017, Integer.MAX_VALUE,
														4057, Integer.MAX_VALUE, 14100, Integer.MAX_VALUE,
														1036, Integer.MAX_VALUE, 2032, 1, 4026, 3,
														5000, Integer.MAX_VALUE, 1038, Integer.MAX_VALUE,
														1039, Integer.MAX_VALUE, 1053, Integer.MAX_VALUE,
														14100, Integer.MAX_VALUE, 11021, Integer.MAX_VALUE,
														11019, Integer.MAX_VALUE, 1058, Integer.MAX_VALUE};
	boolean enabled = true;

	public Shape2() {
		getRecordHeader().setRecordType(1006);
	}

	@Override
	protected int[] getChildTypes() {
		return templateTags;
	}

	public final FontDescriptor getFooter() {
		return (FontDescriptor)findChild(14100);
	}

	public final TailAtom getTail() {
		return (TailAtom)findChild(1058);
	}

	public final FontDescriptor getTrailer() {
		return (FontDescriptor)findChild(14100);
	}
}
