/*
 * Contract for formatting values of T as text and parsing them back.
 */
package com.aspose.imaging.internal.css;

public interface IEnumConverter<T>
{
	String format(T value);

	T parse(String value);

	boolean tryParse(String text, T[] result);

}
