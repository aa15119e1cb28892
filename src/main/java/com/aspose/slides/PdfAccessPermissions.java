package com.aspose.slides;

/**
 Represents access permission for opening a PDF file.
 */
public final class PdfAccessPermissions extends com.aspose.slides.ms.System.EnumBase
{
	/**
	 Indicates that the user does not have any permission.
	 */
	public final static int None = 0;
	/**
	 Specifies the permission to extract text and graphics.
	 */
	final public static int ExtractTextAndGraphics = 0x200;
	/**
	 Specifies the permission to print the document.
	 */
	final public static int PrintDocument = 0x4;
	/**
	 Specifies the permission to assemble the document.
	 */
	final public static int AssembleDocument = 0x400;
	/**
	 Specifies the permission to fill in existing fields.
	 */
	final public static int FillExistingFields = 0x100;
	/**
	 Specifies the permission to modify the content.
	 */
	final public static int ModifyContent = 0x8;
	/**
	 Specifies the permission to copy text and graphics.
	 */
	final public static int CopyTextAndGraphics = 0x10;
	/**
	 Specifies the permission to add or modify fields.
	 */
	final public static int AddOrModifyFields = 0x20;
	/**
	 Specifies the permission to print in high quality.
	 */
	final public static int HighQualityPrint = 0x800;
	
	/**
	 * Each value is a single bit, so permissions combine with bitwise OR and are tested with AND.
	 * None (0) sets no bits. For example, PrintDocument | HighQualityPrint is 0x804.
	 */
	static
	{
		// The values are registered as flags rather than a plain enumeration, so that a combined
		// value such as 0x804 can be handled as a set of named members.
		com.aspose.slides.ms.System.EnumBase.register(new com.aspose.slides.ms.System.EnumBase.FlagRegistration(PdfAccessPermissions.class, Integer.class) {
			{
				addConstant("None", None);
				addConstant("PrintDocument", PrintDocument);
				addConstant("ModifyContent", ModifyContent);
				addConstant("CopyTextAndGraphics", CopyTextAndGraphics);
				addConstant("AddOrModifyFields", AddOrModifyFields);
				addConstant("FillExistingFields", FillExistingFields);
				addConstant("ExtractTextAndGraphics", ExtractTextAndGraphics);
				addConstant("AssembleDocument", AssembleDocument);
				addConstant("HighQualityPrint", HighQualityPrint);
			}
		});
	}
	/**
	 * This class only holds constants and is never instantiated.
	 */
	private PdfAccessPermissions() {}
}
