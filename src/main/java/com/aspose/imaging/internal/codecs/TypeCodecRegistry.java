/*
 * Pairs each supported value type with a writer that encodes it into a BinaryStreamWriter and a
 * reader that rebuilds it from a DataInput, and hands every pair to SerializerFactory.register in
 * one static method. Each reader consumes fields in exactly the order its writer produced them, so
 * the two halves of a pair must be changed together or previously written data will be misread.
 * The boxed and primitive forms of a type get identical encodings, so a value written under one
 * key can be read back under the other. Only String and byte[] encode null, using a leading
 * presence flag; every other writer goes straight to the field data.
 */
package com.aspose.imaging.internal.codecs;

import com.aspose.imaging.internal.serialization.SerializerFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.core.Handle;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.geometry.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;

/**
 * Registers binary writers and readers for primitive, string, byte array and geometry types.
 */
public final class TypeCodecRegistry {
    /**
     * Holds no state of its own: its whole effect is the registrations in SerializerFactory, so
     * codecs for these types exist there only after this method has run. Each call passes the
     * class key first, then the writer, then the reader.
     */
    public static void registerCodecs() {
        // The wrapper class and the primitive class are distinct keys, so each primitive is
        // registered twice with the same encoding, once per key.
        SerializerFactory.register(Boolean.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        // The untyped value goes through ValueConverter.requireNonNull with the
                        // primitive type so that writeBoolean receives a boolean; no presence flag
                        // is written first, unlike the String and byte[] codecs.
                        writer.writeBoolean(ValueConverter.requireNonNull(value, Boolean.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        // The primitive result is autoboxed to satisfy the Object return type, so
                        // both Boolean keys read back a Boolean object.
                        return reader.readBoolean();
                    }
                });
        SerializerFactory.register(Boolean.TYPE,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeBoolean(ValueConverter.requireNonNull(value, Boolean.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readBoolean();
                    }
                });
        // Characters use writeChar and readChar; the wrapper key also passes Character.TYPE to
        // requireNonNull, so both keys convert to the same primitive before writing.
        SerializerFactory.register(Character.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeChar(ValueConverter.requireNonNull(value, Character.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readChar();
                    }
                });
        SerializerFactory.register(Character.TYPE,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeChar(ValueConverter.requireNonNull(value, Character.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readChar();
                    }
                });
        // A byte is written and read on its own, with no length prefix or flag around it.
        SerializerFactory.register(Byte.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeByte(ValueConverter.requireNonNull(value, Byte.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readByte();
                    }
                });
        SerializerFactory.register(Byte.TYPE,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeByte(ValueConverter.requireNonNull(value, Byte.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readByte();
                    }
                });
        // Short, Integer, Long, Float and Double repeat this pattern, each mapped to the write and
        // read method of matching width; changing the width on one side only would shift every
        // field that follows in the stream.
        SerializerFactory.register(Short.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeShort(ValueConverter.requireNonNull(value, Short.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readShort();
                    }
                });
        SerializerFactory.register(Short.TYPE,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeShort(ValueConverter.requireNonNull(value, Short.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readShort();
                    }
                });
        SerializerFactory.register(Integer.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeInt(ValueConverter.requireNonNull(value, Integer.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readInt();
                    }
                });
        SerializerFactory.register(Integer.TYPE,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeInt(ValueConverter.requireNonNull(value, Integer.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readInt();
                    }
                });
        SerializerFactory.register(Long.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeLong(ValueConverter.requireNonNull(value, Long.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readLong();
                    }
                });
        SerializerFactory.register(Long.TYPE,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeLong(ValueConverter.requireNonNull(value, Long.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readLong();
                    }
                });
        SerializerFactory.register(Float.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeFloat(ValueConverter.requireNonNull(value, Float.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readFloat();
                    }
                });
        SerializerFactory.register(Float.TYPE,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeFloat(ValueConverter.requireNonNull(value, Float.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readFloat();
                    }
                });
        SerializerFactory.register(Double.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeDouble(ValueConverter.requireNonNull(value, Double.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readDouble();
                    }
                });
        SerializerFactory.register(Double.TYPE,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        writer.writeDouble(ValueConverter.requireNonNull(value, Double.TYPE));
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readDouble();
                    }
                });
        SerializerFactory.register(Handle.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        // Only the number returned by getValue() reaches the stream, through
                        // writeHandle; the Handle object itself is not written.
                        writer.writeHandle(ValueConverter.requireNonNull(value, Handle.class).getValue());
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        return reader.readHandle();
                    }
                });
        // Strings may be null, so the writer emits a presence flag before the text. Example: null
        // becomes just false, while "ab" becomes true followed by writeString("ab").
        SerializerFactory.register(String.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        // The null test comes before the cast, so a null value never reaches
                        // writeString.
                        if (value == null) {
                            writer.writeBoolean(false);
                        } else {
                            writer.writeBoolean(true);
                            // The plain cast throws ClassCastException if an object of another
                            // type is written under the String key.
                            writer.writeString((String) value);
                        }
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        // The flag is read first; false returns null without consuming any string
                        // data, mirroring the writer's null branch.
                        if (!reader.readBoolean()) {
                            return null;
                        } else {
                            return reader.readString();
                        }
                    }
                });
        // Byte arrays are stored as a presence flag, an int length and the raw bytes. Example: {7,
        // 8, 9} is written as true, 3, then the three bytes, and null as false alone.
        SerializerFactory.register(byte[].class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        if (value == null) {
                            writer.writeBoolean(false);
                        } else {
                            writer.writeBoolean(true);
                            byte[] buffer = com.aspose.imaging.internal.enums.ValueConverter.checkedCast(value, byte[].class);
                            // The length goes out before the data so the reader knows how many
                            // bytes to take; an empty array writes length 0 and no bytes.
                            writer.writeInt(buffer.length);
                            writer.writeBytes(buffer);
                        }
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        if (!reader.readBoolean()) {
                            return null;
                        } else {
                            // The count has to be read before readBytes because it comes from the
                            // stream itself, and the array returned is as long as the count the
                            // writer stored.
                            int length = reader.readInt();
                            return reader.readBytes(length);
                        }
                    }
                });
        // PointDefaults is stored as two ints, x then y, with no null flag; the reader builds a
        // new instance from them in that order.
        SerializerFactory.register(
                PointDefaults.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        PointDefaults point = ValueConverter.requireNonNull(value, PointDefaults.class);
                        writer.writeInt(point.getX());
                        writer.writeInt(point.getY());
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        int x = reader.readInt();
                        int y = reader.readInt();
                        return new PointDefaults(x, y);
                    }
                });
        // PathPoint keeps the same x-then-y order but uses floats, so it takes two float widths in
        // the stream instead of two int widths.
        SerializerFactory.register(
                PathPoint.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        PathPoint point = ValueConverter.requireNonNull(value, PathPoint.class);
                        writer.writeFloat(point.getX());
                        writer.writeFloat(point.getY());
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        float x = reader.readFloat();
                        float y = reader.readFloat();
                        return new PathPoint(x, y);
                    }
                });
        // Size2 is written as width then height. Because both fields share a type, swapping the
        // order on one side would not fail but would quietly transpose the two dimensions.
        SerializerFactory.register(
                Size2.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        Size2 size = ValueConverter.requireNonNull(value, Size2.class);
                        writer.writeInt(size.getWidth());
                        writer.writeInt(size.getHeight());
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        int width = reader.readInt();
                        int height = reader.readInt();
                        return new Size2(width, height);
                    }
                });
        // SizeF2 uses the same width-then-height layout as Size2, but with floats.
        SerializerFactory.register(
                SizeF2.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        SizeF2 size = ValueConverter.requireNonNull(value, SizeF2.class);
                        writer.writeFloat(size.getWidth());
                        writer.writeFloat(size.getHeight());
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        float width = reader.readFloat();
                        float height = reader.readFloat();
                        return new SizeF2(width, height);
                    }
                });
        // IntRect is stored as four ints in the order x, y, width, height. Example: a rectangle at
        // (10, 20) that is 30 wide and 40 high is written as 10, 20, 30, 40, and the reader passes
        // those four numbers to the constructor in the same order.
        SerializerFactory.register(
                IntRect.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        IntRect rect = ValueConverter.requireNonNull(value, IntRect.class);
                        writer.writeInt(rect.getX());
                        writer.writeInt(rect.getY());
                        writer.writeInt(rect.getWidth());
                        writer.writeInt(rect.getHeight());
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        int x = reader.readInt();
                        int y = reader.readInt();
                        int width = reader.readInt();
                        int height = reader.readInt();
                        return new IntRect(x, y, width, height);
                    }
                });
        // RectangleD is written through writeFloat in x, y, width, height order, and read back as
        // four floats in that same order.
        SerializerFactory.register(
                RectangleD.class,
                new SerializerFactory.ValueWriter() {
                    @Override
                    public void write(Object value, BinaryStreamWriter writer) {
                        RectangleD rect = ValueConverter.requireNonNull(value, RectangleD.class);
                        writer.writeFloat(rect.getX());
                        writer.writeFloat(rect.getY());
                        writer.writeFloat(rect.getWidth());
                        writer.writeFloat(rect.getHeight());
                    }
                },
                new SerializerFactory.ValueReader() {
                    @Override
                    public Object read(DataInput reader) {
                        float x = reader.readFloat();
                        float y = reader.readFloat();
                        float width = reader.readFloat();
                        float height = reader.readFloat();
                        return new RectangleD(x, y, width, height);
                    }
                });
    }
}
