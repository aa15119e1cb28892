/*
 * Lists the three compliance levels, plain PDF 1.5, PDF/A-1a and PDF/A-1b, as integer constants
 * with registered names.
 */
package com.aspose.imaging.internal.pdf;

public final class PdfCompliance extends com.aspose.imaging.system.Enum
{
	private PdfCompliance()
	{
	}

	public static final int PDF_15 = 0;
	public static final int PDF_A1A = 1;
	public static final int PDF_A1B = 2;

	static
	{
		register(new ComplianceRegistrar());
	}

	private static final class ComplianceRegistrar extends SimpleEnum
	{
		ComplianceRegistrar()
		{
			super(PdfCompliance.class, Integer.class);
			addConstant("Pdf15", 0L);
			addConstant("PdfA1a", 1L);
			addConstant("PdfA1b", 2L);
		}
	}
}
