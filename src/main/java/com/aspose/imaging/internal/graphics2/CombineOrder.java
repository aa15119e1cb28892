package com.aspose.imaging.internal.graphics2;

/// <summary>
/// Specifies the order for matrix transform operations.
/// </summary>
public final class CombineOrder extends com.aspose.imaging.system.Enum {

	/// <summary>
	/// The new operation is appended to the end of the current
	/// transformation.
	/// </summary>
	public static final int append = 0x01;

	/// <summary>
	/// The new operation is applied before the old operation.
	/// </summary>
	public static final int prepend = 0x00;

    static {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(CombineOrder.class, Integer.class) {
            {
                addConstant("Prepend", 0x00);
                addConstant("Append", 0x01);
            }
        });
    }
}
