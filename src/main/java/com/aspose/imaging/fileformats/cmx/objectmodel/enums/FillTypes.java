/*
 * Enumerates the fill kinds as int constants 0 to 8, from Unknown and NoFill through Uniform,
 * Fountain, Postscript, pattern, bitmap and Texture fills. Each one is registered under its own
 * name with the enum base when the class is initialized.
 */
package com.aspose.imaging.fileformats.cmx.objectmodel.enums;

public final class FillTypes extends com.aspose.imaging.system.Enum {
	/**
	 * Unknown takes 0, the default value of an int, so an int left unset reads as Unknown, not
	 * NoFill.
	 */
	public static final int Unknown = 0;
	
	public static final int NoFill = 1;
	
	public static final int Uniform = 2;
	
	public static final int Fountain = 3;
	
	public static final int Postscript = 4;
	
	public static final int TwoColorPattern = 5;
	
	public static final int ImportedBitmap = 6;
	
	public static final int FullColorPattern = 7;
	
	public static final int Texture = 8;
	
	static {
		com.aspose.imaging.system.Enum.register(new FillTypesEnumDefinition());
	}

	private FillTypes() {
	}
	
	private static final class FillTypesEnumDefinition extends com.aspose.imaging.system.Enum.SimpleEnum {
		FillTypesEnumDefinition() {
			super(FillTypes.class, Integer.class);
			this.<Integer>addConstant("Unknown", Unknown);
			this.<Integer>addConstant("NoFill", NoFill);
			this.<Integer>addConstant("Uniform", Uniform);
			this.<Integer>addConstant("Fountain", Fountain);
			this.<Integer>addConstant("Postscript", Postscript);
			this.<Integer>addConstant("TwoColorPattern", TwoColorPattern);
			this.<Integer>addConstant("ImportedBitmap", ImportedBitmap);
			this.<Integer>addConstant("FullColorPattern", FullColorPattern);
			this.<Integer>addConstant("Texture", Texture);
		}
	}
}
