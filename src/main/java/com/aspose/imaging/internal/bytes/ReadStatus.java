/*
 * Integer status codes for a read attempt: success, no more data, or failure. The static block
 * registers each under a display name with the Enum registry, and the private constructor stops
 * instantiation.
 */
package com.aspose.imaging.internal.bytes;

public final class ReadStatus extends com.aspose.imaging.system.Enum {
	public static final int success = 0;
	public static final int noMoreData = 1;
	public static final int failed = 2;

	static {
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(ReadStatus.class, Integer.class) {
			{
				this.addConstant("Success", success);
				this.addConstant("NoMoreData", noMoreData);
				this.addConstant("Failed", failed);
			}

		});
	}

	private ReadStatus() {
	}
}
