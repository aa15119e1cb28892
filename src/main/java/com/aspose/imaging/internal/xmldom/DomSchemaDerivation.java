/*
 * Defines the schema derivation kinds as byte constants and registers their names with the shared
 * enum registry when the class loads.
 */
package com.aspose.imaging.internal.xmldom;

/**
 * The SchemaDerivation.
 *
 * Methods for deriving a type by some method.
 */
public final class DomSchemaDerivation extends com.aspose.imaging.system.Enum
{

    /**
     * The values are distinct powers of two, so each one occupies its own bit.
     */
    public static final byte RESTRICTION = 1;
    public static final byte EXTENSION = 2;
    public static final byte UNION = 4;
    public static final byte LIST = 8;

    private DomSchemaDerivation()
    {
    }
	private static final class DomSchemaDerivationBuilder extends SimpleEnum
	{
		DomSchemaDerivationBuilder()
		{
			super(DomSchemaDerivation.class, Byte.class);
			this.addConstant("Restriction", (long)(byte) RESTRICTION);
			this.addConstant("Extension", (long)(byte) EXTENSION);
			this.addConstant("Union", (long)(byte) UNION);
			this.addConstant("List", (long)(byte) LIST);
		}
	}

	/**
	 * Registration runs once, when this class is initialized.
	 */
	static
	{
		com.aspose.imaging.system.Enum.register(new DomSchemaDerivationBuilder());
	}
}
