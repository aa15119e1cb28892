/*
 * Creates instances by reflection: it finds a constructor on a ReflectType and invokes it.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.reflection.MemberInfo;

public class MethodInvoker
{
	public static Object invokeMethod(ReflectType method, Object... args)
	{
		// Parameter types come from each argument's runtime class, so no argument may be null.
		ReflectType[] ptypes = new ReflectType[args.length];

		for (int i = 0; i < ptypes.length; i++)
		{
			ptypes[i] = TypeChecks.fromClass(args[i].getClass());
		}

        return method.findConstructor(ptypes).invokeWithArguments(args);
	}

	public static Object invokeNoArgMethod(ReflectType method) {
        MemberInfo m = method.findConstructor(new ReflectType[0]);
        // setAccessible lets a non-public no-argument constructor be invoked as well.
        m.getConstructor().setAccessible(true);
        return m.invokeWithArguments(new Object[0]);
    }
}
