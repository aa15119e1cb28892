/*
 * Defines three PDF compliance levels as int constants, and at class load passes a registrar that
 * lists their names and values to register.
 */
package com.aspose.imaging;

public final class PdfComplianceVersion extends com.aspose.imaging.system.Enum {
	private PdfComplianceVersion() {
	}

	static {
		register(new PdfComplianceVersionRegistrar());
	}

	private static final class PdfComplianceVersionRegistrar extends SimpleEnum {

		PdfComplianceVersionRegistrar()
        {
            super(PdfComplianceVersion.class, Integer.class);
            // Each name and value here mirrors an int constant below, so the two lists must be
            // changed together.
            addConstant("Pdf15", 0L);
            addConstant("PdfA1a", 1L);
            addConstant("PdfA1b", 2L);
        }
	}

	/**
	 * Pdf 1.5 compliance
	 */
	public static final int Pdf15 = 0;
	
	/**
	 * Pdf/A 1A compliance
	 */
	public static final int PdfA1a = 1;
	
	/**
	 * Pdf/A 1B compliance
	 */
	public static final int PdfA1b = 2;
}
