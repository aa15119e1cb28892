/*
 * Kinds of page resources. font through xObject each select one map and dictionary name in
 * PageResources, while none has no map and is rejected there.
 */
package com.aspose.imaging.internal.pdf;

final class ResourceType extends com.aspose.imaging.system.Enum {

	private ResourceType() {
	}

	public static final int none = 0;
	public static final int font = 1;
	public static final int pattern = 2;
	public static final int extGState = 3;
	public static final int xObject = 4;

	static {
		com.aspose.imaging.system.Enum.register(new ResourceTypeValues());
	}

	private static final class ResourceTypeValues extends com.aspose.imaging.system.Enum.SimpleEnum {

		ResourceTypeValues() {
			super(ResourceType.class, Integer.class);
			addConstant("None", none);
			addConstant("Font", font);
			addConstant("Pattern", pattern);
			addConstant("ExtGState", extGState);
			addConstant("XObject", xObject);
		}
	}
}
