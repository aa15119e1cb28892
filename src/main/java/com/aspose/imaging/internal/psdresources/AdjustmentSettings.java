package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.serialized.BooleanValue;
import com.aspose.imaging.internal.serialized.IntegerValue;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;

import java.util.Iterator;

public class AdjustmentSettings extends ByteArrayResource {
    public final static int typeId = 0x43674564;
    private static final int headerLength = 16;
    private String[] keys = {"Vrsn", "Brgh", "Cntr", "means", "Lab ", "useLegacy", "Auto"};
    private Dictionary<String, Descriptor> settings = new Dictionary<String, Descriptor>(7);

    public AdjustmentSettings() {
        initEntries();
        setMean(127);
        setVersion(1);
    }

    @Override
    public int getTypeId() {
        return typeId;
    }

    @Override
    public int getDescriptorCount() {
        return 6;
    }

    public final int getVersion() {
        return ((IntegerValue) settings.get_Item(keys[0])).getValue();
    }

    public final void setVersion(int value) {
        ((IntegerValue) settings.get_Item(keys[0])).setValue(value);
    }

    public final int getBrightness() {
        return ((IntegerValue) settings.get_Item(keys[1])).getValue();
    }

    public final void setBrightness(int value) {
        ((IntegerValue) settings.get_Item(keys[1])).setValue(value);
    }

    public final int getContrast() {
        return ((IntegerValue) settings.get_Item(keys[2])).getValue();
    }

    public final void setContrast(int value) {
        ((IntegerValue) settings.get_Item(keys[2])).setValue(value);
    }

    public final int getMean() {
        return ((IntegerValue) settings.get_Item(keys[3])).getValue();
    }

    public final void setMean(int value) {
        ((IntegerValue) settings.get_Item(keys[3])).setValue(value);
    }

    public final boolean getLab() {
        return ((BooleanValue) settings.get_Item(keys[4])).getValue();
    }

    public final void setLab(boolean value) {
        ((BooleanValue) settings.get_Item(keys[4])).setValue(value);
    }

    public final boolean getUseLegacy() {
        return ((BooleanValue) settings.get_Item(keys[5])).getValue();
    }

    public final void setUseLegacy(boolean value) {
        ((BooleanValue) settings.get_Item(keys[5])).setValue(value);
    }

    public final boolean getAuto() {
        return ((BooleanValue) settings.get_Item(keys[6])).getValue();
    }

    public final void setAuto(boolean value) {
        ((BooleanValue) settings.get_Item(keys[6])).setValue(value);
    }

    @Override
    public int getSize() {
        int size = headerLength + 6;
        if (settings != null) {
            Iterator iterator = settings.getValues().iterator();
            try {
                while (iterator.hasNext()) {
                    Descriptor descriptor = (Descriptor) iterator.next();
                    if (descriptor != null) {
                        size += descriptor.getSize();
                    }
                }
            } finally {
                ((IDisposable) iterator).dispose();
            }
        }

        return PaddingUtils.align(size);
    }

    @Override
    public void write(StreamContainer stream, int dataLength) {
        writeTo(stream);
        long position = stream.getPosition();

        stream.write(BigEndianReader.intToBytes(16));
        StringCodec.writeString(stream, "\u0000");
        new ClassIdentifier("null").write(stream);
        stream.write(BigEndianReader.intToBytes(settings.size()));
        Iterator iterator = settings.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                ((Descriptor) iterator.next()).write(stream);
            }
        } finally {
            ((IDisposable) iterator).dispose();
        }

        PaddingUtils.writePadding(stream, position);
    }

    public final void addEntry(Descriptor descriptor) {
        settings.set_Item(descriptor.getClassIdentifier().getName(), descriptor);
    }

    private void initEntries() {
        for (int i = 0; i < 4; i++) {
            String key = keys[i];
            settings.addItem(key, new IntegerValue(new ClassIdentifier(key)));
        }

        for (int i = 4; i < 7; i++) {
            String key = keys[i];
            settings.addItem(key, new BooleanValue(new ClassIdentifier(key)));
        }
    }
}
