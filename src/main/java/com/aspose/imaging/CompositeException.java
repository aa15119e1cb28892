/*
 * Turns a group of exceptions into a single throw. throwAll converts an enumerable of the
 * library's exceptions to an array. It returns when there are none, rethrows a single one
 * unchanged, and wraps two or more in a CompositeException whose message holds the count and the
 * text of each exception. throwAllObjects accepts an array, java.util.List or other Iterable of
 * Throwable, returns when it is empty and throws its element when there is exactly one.
 */
package com.aspose.imaging;

import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.ArrayList;

public class CompositeException extends com.aspose.imaging.internal.Exceptions.Exception {
	/**
	 * Private, so the only caller is throwAll, which always passes at least two exceptions.
	 */
	private CompositeException(com.aspose.imaging.internal.Exceptions.Exception[] InnerExceptions) {
		super(buildMessage(InnerExceptions));
	}

	public static void throwAll(IGenericEnumerable<com.aspose.imaging.internal.Exceptions.Exception> exceptions) {
		// The conversion depends on runtime type. An array is cast directly, a List is converted
		// with toArray, and any other enumerable is first collected into a new List.
		com.aspose.imaging.internal.Exceptions.Exception[] array = ValueConverter.isInstance2(exceptions,
				com.aspose.imaging.internal.Exceptions.Exception[].class)
				? ValueConverter.<com.aspose.imaging.internal.Exceptions.Exception[]>checkedCast(exceptions,
						com.aspose.imaging.internal.Exceptions.Exception[].class)
				: ValueConverter.isInstance2(exceptions, List.class)
						? (com.aspose.imaging.internal.Exceptions.Exception[]) ((List) exceptions)
								.toArray(new com.aspose.imaging.internal.Exceptions.Exception[0])
						: new List<com.aspose.imaging.internal.Exceptions.Exception>(exceptions)
								.toArray(new com.aspose.imaging.internal.Exceptions.Exception[0]);
		if (array.length == 0)
			return;
		if (array.length == 1)
			throw array[0]; // don't nest lonely exceptions
		throw new CompositeException(array);
	}

	public static void throwAllObjects(Object exceptions) {
		Throwable[] array;
		// Any input that is not a Throwable array, java.util.List or Iterable fails with
		// ClassCastException before any counting happens.
		if (exceptions instanceof Throwable[])
			array = (Throwable[]) exceptions;
		else if (exceptions instanceof java.util.List)
			array = (Throwable[]) ((java.util.List) exceptions).toArray(new Throwable[0]);
		else if (exceptions instanceof Iterable) {
			java.util.List<Throwable> list = new ArrayList<Throwable>();
			for (Throwable e : (Iterable<Throwable>) exceptions) {
				list.add(e);
			}
			array = (Throwable[]) list.toArray(new Throwable[0]);
		} else
			throw new ClassCastException("Unknown class of exceptions!");
		if (array.length == 0)
			return;
		if (array.length == 1) {
			// An unchecked throwable is rethrown as it is. A checked one is wrapped in
			// AssertionError because the method declares no checked exceptions.
			if (array[0] instanceof RuntimeException)
				throw (RuntimeException) array[0];
			else if (array[0] instanceof Error)
				throw (Error) array[0];
			else
				throw new AssertionError(array[0]);
		}
	}

	private static String buildMessage(com.aspose.imaging.internal.Exceptions.Exception[] inner) {
		// The message starts with the count, so three inner exceptions produce " Total=3" before
		// any entries are added.
		String msg = StringUtils2.concat(new String[] { " Total=", IntFormatter.toString(inner.length) });
		for (com.aspose.imaging.internal.Exceptions.Exception e : inner) {
			// Appending stops before the message would pass 8000 characters, and "..." marks the
			// cut. Entries already added are kept, and each one is followed by the platform line
			// separator.
			if (msg.length() + e.toString().length() > 8000) {
				msg = StringUtils2.concat(new String[] { msg, "..." });
				break;
			}
			msg = StringUtils2.concat(msg, e + SystemEnvironment.getLineSeparator());
		}
		return msg;
	}
}
