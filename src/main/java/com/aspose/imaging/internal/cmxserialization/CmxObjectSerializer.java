/*
 * Writes and reads CMX document tree elements: plain objects, layers, groups and procedures. Each
 * element is written as a presence flag, a 64-bit type hash and then the fields of its kind, and
 * deserialize uses the hash to pick the matching read method. Layers, groups and procedures end
 * with their children, written as a list of ICmxDocElement through ListSerializer, and are rebuilt
 * as ElementLayer, ElementGroup and ElementProcedure around the child list that was read. Each
 * write method and its read counterpart must keep the same field order.
 */
package com.aspose.imaging.internal.cmxserialization;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxContainer;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxGroup;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxLayer;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxObject;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxProcedure;
import com.aspose.imaging.fileformats.cmx.objectmodel.ICmxDocElement;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.ICmxObjectSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxFillStyle;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cmxcollections.DerivedElement;
import com.aspose.imaging.internal.cmxcollections.ListSerializer;
import com.aspose.imaging.internal.cmxtree.ElementGroup;
import com.aspose.imaging.internal.cmxtree.ElementLayer;
import com.aspose.imaging.internal.cmxtree.ElementProcedure;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.internal.serialization.SerializerFactory;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class CmxObjectSerializer implements Serializer {
    @Override
    public final void serialize(Object obj, BinaryStreamWriter writer) {
        writer.writeBoolean(obj != null);

        if (obj == null) {
            return;
        }
        // derived element instances are written under their base type
        ExceptionType realType = ValueConverter.isInstance2(obj, DerivedElement.class)
                ? ObjectUtils.getType(obj).getBaseType()
                : ObjectUtils.getType(obj);
        // Deserialize compares the resolved type by identity against CmxObject, CmxLayer, CmxGroup
        // and CmxProcedure only. For a round trip the hash written here must be one of those four
        // types. A class that is neither one of them nor a DerivedElement whose base type is one
        // of them can be written but not read back.
        writer.write(realType.getHash());

        ICmxDocElement docElement = (ICmxDocElement) obj;
        // Dispatch uses instance checks in this order, so an object that matches more than one
        // type goes to the first matching branch; reordering the checks changes which fields are
        // written.
        if (ValueConverter.isInstance2(docElement, CmxObject.class)) {
            writeObject(CmxObject.class.cast(docElement), writer);
        } else if (ValueConverter.isInstance2(docElement, CmxLayer.class)) {
            writeLayer(CmxLayer.class.cast(docElement), writer);
        } else if (ValueConverter.isInstance2(docElement, CmxGroup.class)) {
            writeGroup(CmxGroup.class.cast(docElement), writer);
        } else if (ValueConverter.isInstance2(docElement, CmxProcedure.class)) {
            writeProcedure(CmxProcedure.class.cast(docElement), writer);
        } else {
            // Only these four element kinds are supported; any other element fails before its
            // fields are written, although its flag and hash are already in the stream.
            throw new NotSupportedException(
                    StringUtils2.format("The {0} does not supported serialize operation for objects with type {1}.",
                            ObjectUtils.getType(this).getName(), realType.getName()));
        }

    }

    @Override
    public final Object deserialize(DataInput reader) {
        if (!reader.readBoolean()) {
            return null;
        }

        // The hash is read as a 64-bit value and turned back into a type; the checks below use ==
        // on the type objects that getTypeInfo returns.
        ExceptionType realType = ExceptionType.fromHash(reader.readInt64());

        if (realType == ValueConverter.getTypeInfo(CmxObject.class)) {
            return readObject(reader);
        } else if (realType == ValueConverter.getTypeInfo(CmxLayer.class)) {
            return readLayer(reader);
        } else if (realType == ValueConverter.getTypeInfo(CmxGroup.class)) {
            return readGroup(reader);
        } else if (realType == ValueConverter.getTypeInfo(CmxProcedure.class)) {
            return readProcedure(reader);
        } else {
            throw new NotSupportedException(
                    StringUtils2.format("The {0} does not supported deserialize operation for objects with type {1}.",
                            ObjectUtils.getType(this).getName(), realType.getName()));
        }
    }

    private void writeObject(CmxObject obj, BinaryStreamWriter writer) {
        // Field order for a plain object is fill style, outline, then the object spec; readObject
        // reads the same three in the same order.
        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CmxFillStyle.class))
                .serialize(obj.getFillStyle(), writer);
        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CmxOutline.class))
                .serialize(obj.getOutline(), writer);
        // The spec is written with the declared interface type ICmxObjectSpec, and readObject
        // passes the same type, so both sides agree.
        ObjectSerializer
                .writeObject(obj.getObjectSpec(), ValueConverter.getTypeInfo(ICmxObjectSpec.class), writer);

    }

    private CmxObject readObject(DataInput reader) {
        CmxFillStyle fillStyle = (CmxFillStyle) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CmxFillStyle.class))
                .deserialize(reader);
        CmxOutline outline = (CmxOutline) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CmxOutline.class))
                .deserialize(reader);
        ICmxObjectSpec objectSpec = (ICmxObjectSpec) ObjectSerializer
                .readObject(ValueConverter.getTypeInfo(ICmxObjectSpec.class), reader);

        CmxObject obj = new CmxObject();
        obj.setFillStyle(fillStyle);
        obj.setOutline(outline);
        obj.setObjectSpec(objectSpec);

        return obj;
    }

    private void writeLayer(CmxLayer obj, BinaryStreamWriter writer) {
        // Layer fields are flags, the name through the String serializer, the number as one byte
        // and visibility, followed by the children; readLayer reads the flags back as unsigned
        // 32-bit.
        writer.write(obj.getFlags());
        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(String.class))
                .serialize(obj.getName(), writer);
        writer.writeByte(obj.getNumber());
        writer.writeBoolean(obj.isVisible());

        writeContainer(obj, writer);
    }

    private CmxLayer readLayer(DataInput reader) {
        long flags = reader.readUInt32();
        String name = (String) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(String.class))
                .deserialize(reader);
        int number = (int) reader.readByte();
        boolean visible = reader.readBoolean();

        // Children are read last because writeContainer writes them after the layer's own fields.
        IGenericList<ICmxDocElement> children = readElements(reader);

        ElementLayer layer = new ElementLayer(children);

        layer.setFlags(flags);
        layer.setName(name);
        layer.setNumber(number);
        layer.setVisible(visible);

        return layer;
    }

    private void writeGroup(CmxGroup obj, BinaryStreamWriter writer) {
        // Groups and procedures share one layout, bound box then children, and differ only in the
        // type hash that tells them apart on read.
        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))
                .serialize(obj.getBoundBox(), writer);
        writeContainer(obj, writer);
    }

    private CmxGroup readGroup(DataInput reader) {
        // requireNonNull turns a null result from the RectangleF serializer into an error instead
        // of producing a group with no bound box.
        RectangleF boundBox = (RectangleF) ValueConverter
                .requireNonNull(
                        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))
                        .deserialize(reader), RectangleF.class);

        IGenericList<ICmxDocElement> children = readElements(reader);
        ElementGroup group = new com.aspose.imaging.internal.cmxtree.ElementGroup(children);
        group.setBoundBox(boundBox);

        return group;
    }

    private void writeProcedure(CmxProcedure obj, BinaryStreamWriter writer) {
        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))
                .serialize(obj.getBoundBox(), writer);
        writeContainer(obj, writer);
    }

    private CmxProcedure readProcedure(DataInput reader) {
        // Same layout and null check as readGroup; only the type it builds, ElementProcedure,
        // differs.
        RectangleF boundBox = (RectangleF) ValueConverter
                .requireNonNull(
                        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))
                        .deserialize(reader), RectangleF.class);

        IGenericList<ICmxDocElement> children = readElements(reader);
        ElementProcedure proc = new ElementProcedure(children);
        proc.setBoundBox(boundBox);

        return proc;
    }

    private void writeContainer(CmxContainer obj, BinaryStreamWriter writer) {
        // Children go through ListSerializer with ICmxDocElement as the element type, the same
        // type readElements passes, so both sides handle each child through that interface type.
        ListSerializer.writeList(ICmxDocElement.class, obj.getElements(), writer);
    }

    private IGenericList<ICmxDocElement> readElements(DataInput reader) {
        return ListSerializer.readList(ICmxDocElement.class, reader);
    }
}
