/*
 * Defines two search scopes, TopDirectoryOnly as 0 and AllDirectories as 1, and registers them
 * with the Enum registry as a SimpleEnum over Integer, unlike the flag types, which are registered
 * as FlaggedEnum.
 */
package com.aspose.imaging.internal.file;

import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public final class SearchOption extends Enum {
	public final static int TopDirectoryOnly = 0;
	public final static int AllDirectories = 1;

	static {
		Enum.register(new SimpleEnum(SearchOption.class, Integer.class) {
			{
				addConstant("TopDirectoryOnly", 0L);
				addConstant("AllDirectories", 1L);
			}
		});
	}
}
