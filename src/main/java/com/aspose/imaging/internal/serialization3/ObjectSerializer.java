/*
 * Writes and reads an object as a null flag, then a type-override flag with an optional type name,
 * then the payload from the serializer registered for the chosen type. readObject consumes these
 * fields in the order writeObject emits them, so a change to one must be mirrored in the other.
 */
package com.aspose.imaging.internal.serialization3;

import com.aspose.imaging.internal.wrappers.ReferenceWrapper;
import com.aspose.imaging.internal.util2.TypeInstances;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.serializers.SerializerFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public final class ObjectSerializer
{
	public static void writeObject(Object obj, ExceptionType objectType,
	                               BinaryStreamWriter writer)
	{
		// The first flag is true only for a null value;
		// when it is true nothing else is written and readObject returns the default instance of
		// that type.
		boolean isNull = obj == null;
		writer.writeBoolean(isNull);
		if (isNull)
			return;

		final ExceptionType actualType = ObjectUtils.getType(obj);
		boolean differentType = actualType != objectType;
		ExceptionType allowedType = actualType;
		// When the declared type is a constructed IGenericList, the value is serialized under the
		// declared type, and no name is written.
		if (differentType && isGenericList(objectType))
		{
			allowedType = objectType;
			differentType = false;
		}

		// A value whose type implements ReferenceWrapper is written as its base type, and the name
		// is omitted when that base type equals the declared type.
		if (differentType && TypeInstances.hasInterface(allowedType,
			ValueConverter.getTypeInfo(ReferenceWrapper.class)))
		{
			allowedType = allowedType.getBaseType();
			differentType = allowedType != objectType;
		}

		writer.writeBoolean(differentType);
		if (differentType)
			writer.writeString(allowedType.getFullName());

		SerializerFactory.forType(allowedType).serialize(obj, writer);
	}

	public static Object readObject(ExceptionType objectType, DataInput reader)
	{
		if (reader.readBoolean())
			return TypeInstances.createDefault(objectType.getNativeType());

		final boolean differentType = reader.readBoolean();
		final ExceptionType allowedType;
		if (differentType)
		{
			// The type name written by writeObject is resolved back to a type here.
			allowedType = ExceptionType.fromName(reader.readString());
		}
		else
		{
			allowedType = objectType;
		}

		return SerializerFactory.forType(allowedType).deserialize(reader);
	}

	public static boolean isGenericList(ExceptionType objectType)
	{
		// True only for a constructed generic type whose generic definition is IGenericList.
		return objectType.isGeneric()
			&& objectType.getGenericDefinition() == ValueConverter.getTypeInfo(IGenericList.class);
	}

	private ObjectSerializer()
	{
	}
}
