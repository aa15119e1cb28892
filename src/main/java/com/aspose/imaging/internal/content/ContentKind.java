package com.aspose.imaging.internal.content;

import com.aspose.imaging.system.Enum;

/**
 * Kinds of schema content.
 */
public class ContentKind extends Enum {
	/**
	 * No content for the schema is found.
	 */
	public final static int EMPTY = 0;

	/**
	 * Schema is loaded from XML.
	 */
	public final static int XML = 1;

	/**
	 * Schema is created at runtime.
	 */
	public final static int RUNTIME = 2;
	static {

		// Registers the display names with their numeric values; these must stay in step with the
		// int constants above.
		Enum.register(new Enum.SimpleEnum(ContentKind.class, Integer.class) {
			{

				addConstant("Empty", 0L);

				addConstant("Xml", 1L);

				addConstant("Runtime", 2L);
			}
		});
	}

}
