package com.aspose.imaging.internal.pdf;

/**
 * The product which will be used to view this document.
 */
public final class PdfViewerType extends com.aspose.imaging.system.Enum
{
	/**
	 * Cannot be instantiated. The values are plain int constants, and the static block registers
	 * their names.
	 */
	private PdfViewerType()
	{
	}

	/**
	 * Validator
	 */
	public static final int VALIDATOR = 0;

	/**
	 * Tron
	 */
	public static final int TRON = 1;

	static
	{
		com.aspose.imaging.system.Enum.register(new ViewerTypeRegistration());
	}

	private static final class ViewerTypeRegistration extends SimpleEnum
	{
		ViewerTypeRegistration()
		{
			super(PdfViewerType.class, Integer.class);
			addConstant("Validator", VALIDATOR); //NON-NLS
			addConstant("Tron", TRON); //NON-NLS
		}
	}
}
