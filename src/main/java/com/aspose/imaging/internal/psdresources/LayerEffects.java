/*
 * Holds a resource block of layer-effect descriptors and an ARGB working buffer used to composite
 * images. createDefault assembles a fixed list of descriptor trees into entries. addEffect,
 * removeEffect and findEffect edit that list by identifier name, and getLength and read size and
 * write it. attach must run before blend: it stores the surface and allocates the noise bytes and
 * the pixel buffer from the container's width times height, and blend then writes into that buffer
 * using the container width as row stride. The LayerEffect list is kept apart from entries; finish
 * and read call apply on each item, and findEntry looks items up by effect id.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.Color;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.colors.RgbColorValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.serialized.BooleanValue;
import com.aspose.imaging.internal.serialized.DoubleValue;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.internal.serialized.IntegerValue;
import com.aspose.imaging.internal.serialized.ListValue;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.internal.serialized.TextValue;
import com.aspose.imaging.internal.effects2.LayerEffect;
import com.aspose.imaging.internal.effects2.ShadowRenderer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.psd.ImageInfo;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.system.collections.Generic.List;

public final class LayerEffects extends com.aspose.imaging.internal.psd.ResourceBlock {
    /**
     * Returned by getId; getSignature returns a different fixed constant.
     */
    public static final int signature = 1818654770;

    /**
     * Length of each of the ten parallel per-slot arrays below; one index across all of them
     * describes one slot.
     */
    private static final int slotCount = 10;
    /**
     * One-character string holding only a NUL, used as the name of every StructuredValue built
     * here and as the header string written by read.
     */
    private static final String nullString = "\0";

    /**
     * Written right after the header string in read; getLength adds its length, so both must
     * change together.
     */
    private final ClassIdentifier nameKey = new ClassIdentifier("null");

    private byte[] data;
    private long timestamp;
    /**
     * Final, so setColor copies into this instance through CloneTo instead of replacing it, and
     * getColor always returns the same object; a null argument to setColor throws
     * NullPointerException.
     */
    private final Color color = new Color();
    private double opacity;
    /**
     * Kept separate from entries: finish and read call apply on these, and findEntry searches them
     * by effect id; nothing here serializes them.
     */
    private final List<LayerEffect> effects = new List<LayerEffect>();
    /**
     * These arrays are returned directly by their getters, so callers fill and change them in
     * place; the channelPixels rows start as null.
     */
    private final long[] channelLengths = new long[slotCount];
    private final byte[] channelIds = new byte[slotCount];
    private final int[] xOffsets = new int[slotCount];
    private final int[] yOffsets = new int[slotCount];
    private final int[] widths = new int[slotCount];
    private final int[] heights = new int[slotCount];
    private final int[] depths = new int[slotCount];
    private final int[] rowSizes = new int[slotCount];
    private final int[][] channelPixels = new int[slotCount][];

    /**
     * Allocated and filled only on the first attach; later calls reuse it as it is.
     */
    private byte[] noise;

    private PsdImage surface;
    /**
     * Row-major ARGB buffer of container width times height, created by attach and composited into
     * by blend.
     */
    private int[] pixels;

    /**
     * Descriptors written by read and summed by getLength; createDefault replaces the whole list,
     * and addEffect, removeEffect and findEffect edit it.
     */
    private List<Descriptor> entries = new List<Descriptor>();
    private boolean enabled;

    /**
     * Maps the four names to indexes 0 to 3; createShadowDescriptor accepts only indexes 0 and 1,
     * and createGlowDescriptor only 2 and 3.
     */
    private static final StringIndexMap effectKeys = new StringIndexMap("DrSh", "IrSh", "IrGl", "OrGl");

    @Override
    public int getSignature() {
        return 0x3842494D;
    }

    @Override
    public int getId() {
        return signature;
    }

    private static int getHeaderSize() {
        // Written by read as the second int of the body, after a zero int.
        return 16;
    }

    @Override
    public int getLength() {
        // The fixed part follows the writes in read in the same order: 4 for the zero int, 4 for
        // the header-size int, the byte length of nullString, the nameKey length, and 4 for the
        // entry count.
        int length = 4 + 4 + com.aspose.imaging.internal.imageresources.StringCodec.byteLength(nullString)
                + nameKey.getLength() + 4;

        if (entries != null) {
            for (Descriptor entry : entries) {
                // Null entries add nothing to the sum.
                if (entry != null) {
                    length += entry.getLength();
                }
            }
        }

        // read pads with PaddingUtils.writePadding measured from the start of the body, so this
        // rounded length is meant to match what read emits.
        return PaddingUtils.align(length);
    }

    @Override
    public int getVersion() {
        return 6;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color value) {
        value.CloneTo(color);
    }

    public double getOpacity() {
        return opacity;
    }

    public void setOpacity(double value) {
        opacity = value;
    }

    /**
     * Returns the live list, so changes made by the caller are seen by finish, read and findEntry.
     */
    public List<LayerEffect> getEffects() {
        return effects;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public long[] getChannelLengths() {
        return channelLengths;
    }

    public byte[] getChannelIds() {
        return channelIds;
    }

    public int[] getXOffsets() {
        return xOffsets;
    }

    public int[] getYOffsets() {
        return yOffsets;
    }

    public int[] getWidths() {
        return widths;
    }

    public int[] getHeights() {
        return heights;
    }

    public int[] getDepths() {
        return depths;
    }

    public int[] getRowSizes() {
        return rowSizes;
    }

    public PsdImage getSurface() {
        return surface;
    }

    public byte[] getNoise() {
        return noise;
    }

    public int[][] getChannelPixels() {
        return channelPixels;
    }

    @Override
    public void read(StreamContainer stream, int itemLength) {
        for (LayerEffect item : effects) {
            item.apply();
        }

        // Runs before the body, so whatever writeTo emits comes before the zero int in the stream.
        writeTo(stream);

        // main body
        long basePosition = stream.getPosition();

        stream.write(BigEndianReader.intToBytes(0));
        stream.write(BigEndianReader.intToBytes(getHeaderSize()));

        // write header
        com.aspose.imaging.internal.imageresources.StringCodec.writeString(stream, nullString);
        nameKey.write(stream);

        // The count uses entries.size(), which includes null items; getLength skips those.
        stream.write(BigEndianReader.intToBytes(entries.size()));

        for (Descriptor item : entries) {
            item.write(stream);
        }

        PaddingUtils.writePadding(stream, basePosition);
    }

    /**
     * Builds one Clrt stop with black RGB, a fixed enum, and the given Lctn and Mdpn integers;
     * createGradientDescriptor calls it with positions 0, 2048 and 4096, each with midpoint 50.
     */
    private static StructuredValue createPlacementDescriptor(int position, int medianPoint) {
        return new StructuredValue(
                new ClassIdentifier("VlLs"),
                new ClassIdentifier("Clrt"),
                nullString,
                new Descriptor[] {
                        RgbColorValue.create((byte) 0, (byte) 0, (byte) 0),
                        new EnumValue(new ClassIdentifier("Type"), new ClassIdentifier("Clry"), new ClassIdentifier("UsrS")),
                        IntegerValue.create(new ClassIdentifier("Lctn"), position),
                        IntegerValue.create(new ClassIdentifier("Mdpn"), medianPoint)
                });
    }

    /**
     * Builds one TrnS stop whose Opct holds 100.0 under the unit constant, plus Lctn and Mdpn;
     * used at positions 0 and 4096.
     */
    private static StructuredValue createTransparencyDescriptor(int position, int medianPoint) {
        return new StructuredValue(
                new ClassIdentifier("VlLs"),
                new ClassIdentifier("TrnS"),
                nullString,
                new Descriptor[] {
                        IntegerDoubleValue.create(new ClassIdentifier("Opct"), 0x23507263, 100.0),
                        IntegerValue.create(new ClassIdentifier("Lctn"), position),
                        IntegerValue.create(new ClassIdentifier("Mdpn"), medianPoint)
                });
    }

    /**
     * The Intr value of 4096.0 equals the last stop's Lctn, so color stops at 0, 2048 and 4096 and
     * transparency stops at 0 and 4096 span the full range.
     */
    private static Descriptor createGradientDescriptor() {
        return new StructuredValue(
                new ClassIdentifier("Grad"),
                new ClassIdentifier("Grdn"),
                "Gradient\0",
                new Descriptor[] {
                        TextValue.create(new ClassIdentifier("Nm  "), "$$$/DefaultGradient/BlueRedYellow=Blue, Red, Yellow\0"),
                        new EnumValue(
                                new ClassIdentifier("GrdF"),
                                new ClassIdentifier("GrdF"),
                                new ClassIdentifier("CstS")),
                        DoubleValue.create(new ClassIdentifier("Intr"), 4096.0),
                        ListValue.create(new ClassIdentifier("Clrs"), new Descriptor[] {
                                createPlacementDescriptor(0, 50),
                                createPlacementDescriptor(2048, 50),
                                createPlacementDescriptor(4096, 50)
                        }),
                        ListValue.create(new ClassIdentifier("Trns"), new Descriptor[] {
                                createTransparencyDescriptor(0, 50),
                                createTransparencyDescriptor(4096, 50)
                        })
                });
    }

    /**
     * Starts from the five common properties and appends the gradient and fixed settings after
     * them, so the common ones always come first; addItem and add both append to the same list.
     */
    private static Descriptor createGradientFillEffect() {
        List<Descriptor> descriptors = createCommonProperties();
        descriptors.addItem(createGradientDescriptor());
        descriptors.add(IntegerDoubleValue.create(new ClassIdentifier("Angl"), 0x23416E67, 41.0));
        descriptors.add(new EnumValue(
                new ClassIdentifier("Type"), new ClassIdentifier("GrdT"), new ClassIdentifier("Lnr ")));
        descriptors.add(BooleanValue.create(new ClassIdentifier("Rvrs"), false));
        descriptors.add(BooleanValue.create(new ClassIdentifier("Dthr"), false));
        descriptors.add(BooleanValue.create(new ClassIdentifier("Algn"), true));
        descriptors.add(IntegerDoubleValue.create(new ClassIdentifier("Scl "), 0x23507263, 100.0));
        descriptors.add(new StructuredValue(
                new ClassIdentifier("Ofst"),
                new ClassIdentifier("Pnt "),
                nullString,
                new Descriptor[] {
                        IntegerDoubleValue.create(new ClassIdentifier("Hrzn"), 0x23507263, 129.0),
                        IntegerDoubleValue.create(new ClassIdentifier("Vrtc"), 0x23507263, 156.0)
                }));

        // Packs the list as the children of a VlLs/GrFl structure; createGradientFillMulti wraps
        // it as the only list item.
        return new StructuredValue(
                new ClassIdentifier("VlLs"),
                new ClassIdentifier("GrFl"),
                nullString,
                descriptors.toArray(new Descriptor[0]));
    }

    /**
     * Returns a new list on each call with five items (enab, present, showInDialog, Md, Opct), so
     * callers can append without affecting one another.
     */
    static List<Descriptor> createCommonProperties() {
        List<Descriptor> list = new List<Descriptor>();
        list.addItem(BooleanValue.create(new ClassIdentifier("enab"), false));
        list.addItem(BooleanValue.create(new ClassIdentifier("present"), false));
        list.addItem(BooleanValue.create(new ClassIdentifier("showInDialog"), true));
        list.addItem(new EnumValue(new ClassIdentifier("Md  "), new ClassIdentifier("BlnM"), new ClassIdentifier("Nrml")));
        list.addItem(IntegerDoubleValue.create(new ClassIdentifier("Opct"), 0x23507263, 100.0));

        return list;
    }

    /**
     * The name is used as both identifier and class of the result, and it is checked only after
     * the shared items are built.
     */
    static StructuredValue createShadowDescriptor(String name) {
        List<Descriptor> descriptors = new List<Descriptor>();
        descriptors.addItem(BooleanValue.create(new ClassIdentifier("enab"), false));
        descriptors.addItem(BooleanValue.create(new ClassIdentifier("present"), false));
        descriptors.addItem(BooleanValue.create(new ClassIdentifier("showInDialog"), true));
        descriptors.addItem(new EnumValue(new ClassIdentifier("Md  "), new ClassIdentifier("BlnM"), new ClassIdentifier("Nrml")));

        descriptors.addItem(RgbColorValue.create((byte) 0, (byte) 0, (byte) 0));

        descriptors.addItem(IntegerDoubleValue.create(new ClassIdentifier("Opct"), 0x23507263, 100.0));
        descriptors.addItem(BooleanValue.create(new ClassIdentifier("uglg"), true));
        descriptors.addItem(IntegerDoubleValue.create(new ClassIdentifier("lagl"), 0x23416E67, 90.0));
        descriptors.addItem(IntegerDoubleValue.create(new ClassIdentifier("Dstn"), 0x2350786C, 3.0));
        descriptors.addItem(IntegerDoubleValue.create(new ClassIdentifier("Ckmt"), 0x2350786C, 0.0));
        descriptors.addItem(IntegerDoubleValue.create(new ClassIdentifier("blur"), 0x2350786C, 7.0));
        descriptors.addItem(IntegerDoubleValue.create(new ClassIdentifier("Nose"), 0x23507263, 0.0));
        descriptors.addItem(BooleanValue.create(new ClassIdentifier("AntA"), false));

        descriptors.addItem(ShadowRenderer.create("TrnS"));

        // Example: "DrSh" gives 0 and appends layerConceals true as the last item; "IrSh" gives 1
        // and adds nothing; "OrGl" gives 3, which hits default and throws PsdImageException.
        switch (effectKeys.indexOf(name)) {
            case 0:
                descriptors.addItem(BooleanValue.create(new ClassIdentifier("layerConceals"), true));
                break;
            case 1:
                break;
            default:
                throw new PsdImageException(StringUtils2.concat(new String[] {"Unknown shadow-like descriptor ", name}));
        }

        return new StructuredValue(
                new ClassIdentifier(name),
                new ClassIdentifier(name),
                nullString,
                descriptors.toArray(new Descriptor[0]));
    }

    /**
     * Shares the first four items with the shadow builder but adds GlwT, ShdN and Inpr and leaves
     * out uglg, lagl and Dstn; the name is used as both identifier and class.
     */
    static StructuredValue createGlowDescriptor(String name) {
        List<Descriptor> descriptors = new List<Descriptor>();
        descriptors.addItem(BooleanValue.create(new ClassIdentifier("enab"), false));
        descriptors.addItem(BooleanValue.create(new ClassIdentifier("present"), false));
        descriptors.addItem(BooleanValue.create(new ClassIdentifier("showInDialog"), true));
        descriptors.addItem(new EnumValue(new ClassIdentifier("Md  "), new ClassIdentifier("BlnM"), new ClassIdentifier("Nrml")));

        descriptors.addItem(RgbColorValue.create((byte) 0, (byte) 0, (byte) 0));

        descriptors.addItem(IntegerDoubleValue.create(new ClassIdentifier("Opct"), 0x23507263, 100.0));
        descriptors.addItem(new EnumValue(new ClassIdentifier("GlwT"), new ClassIdentifier("BETE"), new ClassIdentifier("SfBL")));
        descriptors.addItem(IntegerDoubleValue.create(new ClassIdentifier("Ckmt"), 0x2350786C, 0.0));
        descriptors.addItem(IntegerDoubleValue.create(new ClassIdentifier("blur"), 0x2350786C, 7.0));
        descriptors.addItem(IntegerDoubleValue.create(new ClassIdentifier("Nose"), 0x23507263, 0.0));
        descriptors.addItem(IntegerDoubleValue.create(new ClassIdentifier("ShdN"), 0x23507263, 0.0));
        descriptors.addItem(BooleanValue.create(new ClassIdentifier("AntA"), false));

        descriptors.addItem(ShadowRenderer.create("TrnS"));

        descriptors.addItem(IntegerDoubleValue.create(new ClassIdentifier("Inpr"), 0x23507263, 50.0));

        // Example: "IrGl" gives 2 and appends the glwS enum; "OrGl" gives 3 and adds nothing;
        // "DrSh" gives 0 and throws PsdImageException.
        switch (effectKeys.indexOf(name)) {
            case 2:
                descriptors.addItem(new EnumValue(
                        new ClassIdentifier("glwS"),
                        new ClassIdentifier("IGSr"),
                        new ClassIdentifier("SrcE")));
                break;
            case 3:
                break;
            default:
                throw new PsdImageException(StringUtils2.concat(new String[] {"Unknown glow-like descriptor ", name}));
        }

        return new StructuredValue(
                new ClassIdentifier(name),
                new ClassIdentifier(name),
                nullString,
                descriptors.toArray(new Descriptor[0]));
    }

    /**
     * Wraps one DrSh descriptor in a list named dropShadowMulti; createShadowDescriptor cannot
     * throw here because the name is fixed.
     */
    static ListValue createDropShadowMulti() {
        ListValue result = new ListValue(new ClassIdentifier("dropShadowMulti"));
        result.setItems(new Descriptor[]{
                createShadowDescriptor("DrSh")
        });

        return result;
    }

    /**
     * Unlike the shadow, gradient and frame entries, this glow goes into entries directly, not
     * inside a list.
     */
    static Descriptor createOuterGlow() {
        return createGlowDescriptor("OrGl");
    }

    static ListValue createInnerShadowMulti() {
        ListValue result = new ListValue(new ClassIdentifier("innerShadowMulti"));
        result.setItems(new Descriptor[]{
                createShadowDescriptor("IrSh")
        });

        return result;
    }

    static ListValue createGradientFillMulti() {
        ListValue result = new ListValue(new ClassIdentifier("gradientFillMulti"));
        result.setItems(new Descriptor[]{
                createGradientFillEffect()
        });

        return result;
    }

    /**
     * Fills only entries with ten items in a fixed order (Scl, masterFXSwitch, then eight effect
     * descriptors); no surface is attached and the slot arrays stay zero.
     */
    public static LayerEffects createDefault() {
        LayerEffects effects = new LayerEffects();
        IntegerDoubleValue globalLighting = IntegerDoubleValue.create(
                new ClassIdentifier("Scl "), 0x23507263, 100.0);
        BooleanValue enabled = BooleanValue.create(new ClassIdentifier("masterFXSwitch"), true);

        List<Descriptor> items = new List<Descriptor>();
        items.addItem(globalLighting);
        items.addItem(enabled);
        items.addItem(createDropShadowMulti());
        items.addItem(createInnerShadowMulti());
        items.addItem(createOuterGlow());
        items.addItem(createGradientFillMulti());
        items.addItem(createFrameFx());
        items.addItem(createInnerGlow());
        items.addItem(createBevelEmboss());
        items.addItem(createSatin());

        // Replaces the initial empty list instead of adding to it.
        effects.entries = items;

        return effects;
    }

    /**
     * The returned ChFX structure holds only three booleans: enab false, present false and
     * showInDialog true.
     */
    private static Descriptor createSatin() {
        List<Descriptor> commonProps = createCommonProperties();
        commonProps.addRange(com.aspose.imaging.internal.conversion.Helpers.<Descriptor>toList(new Descriptor[] {
                RgbColorValue.create((byte) 0, (byte) 0, (byte) 0),
                BooleanValue.create(new ClassIdentifier("AntA"), true),
                BooleanValue.create(new ClassIdentifier("Invr"), true),
                IntegerDoubleValue.create(new ClassIdentifier("lagl"), 0x23416E67, 90.0),
                IntegerDoubleValue.create(new ClassIdentifier("Dstn"), 0x2350786C, 50.0),
                IntegerDoubleValue.create(new ClassIdentifier("blur"), 0x2350786C, 80.0),
                ShadowRenderer.create("MpgS")
        }));

        return new StructuredValue(
                new ClassIdentifier("ChFX"),
                new ClassIdentifier("ChFX"),
                nullString,
                new Descriptor[] {
                        BooleanValue.create(new ClassIdentifier("enab"), false),
                        BooleanValue.create(new ClassIdentifier("present"), false),
                        BooleanValue.create(new ClassIdentifier("showInDialog"), true)
                });
    }

    /**
     * The two colors are nested RGBC structures with one DoubleValue per channel (255 for hglC, 0
     * for sdwC), not the RgbColorValue used by the other builders.
     */
    private static StructuredValue createBevelEmboss() {
        return new StructuredValue(
                new ClassIdentifier("ebbl"),
                new ClassIdentifier("ebbl"),
                nullString,
                new Descriptor[] {
                        BooleanValue.create(new ClassIdentifier("enab"), false),
                        BooleanValue.create(new ClassIdentifier("present"), false),
                        BooleanValue.create(new ClassIdentifier("showInDialog"), true),
                        new EnumValue(new ClassIdentifier("hglM"), new ClassIdentifier("BlnM"), new ClassIdentifier("Scrn")),
                        new StructuredValue(
                                new ClassIdentifier("hglC"),
                                new ClassIdentifier("RGBC"),
                                nullString,
                                new Descriptor[] {
                                        DoubleValue.create(new ClassIdentifier("Rd  "), 255.0),
                                        DoubleValue.create(new ClassIdentifier("Grn "), 255.0),
                                        DoubleValue.create(new ClassIdentifier("Bl  "), 255.0)
                                }),
                        IntegerDoubleValue.create(new ClassIdentifier("hglO"), 0x23507263, 50.0),
                        new EnumValue(new ClassIdentifier("sdwM"), new ClassIdentifier("BlnM"), new ClassIdentifier("Mltp")),
                        new StructuredValue(
                                new ClassIdentifier("sdwC"),
                                new ClassIdentifier("RGBC"),
                                nullString,
                                new Descriptor[] {
                                        DoubleValue.create(new ClassIdentifier("Rd  "), 0.0),
                                        DoubleValue.create(new ClassIdentifier("Grn "), 0.0),
                                        DoubleValue.create(new ClassIdentifier("Bl  "), 0.0)
                                }),
                        IntegerDoubleValue.create(new ClassIdentifier("sdwO"), 0x23507263, 50.0),
                        new EnumValue(new ClassIdentifier("bvlT"), new ClassIdentifier("bvlT"), new ClassIdentifier("SfBL")),
                        new EnumValue(new ClassIdentifier("bvlS"), new ClassIdentifier("BESl"), new ClassIdentifier("InrB")),
                        BooleanValue.create(new ClassIdentifier("uglg"), true),
                        IntegerDoubleValue.create(new ClassIdentifier("lagl"), 0x23416E67, 90.0),
                        IntegerDoubleValue.create(new ClassIdentifier("Lald"), 0x23416E67, 30.0),
                        IntegerDoubleValue.create(new ClassIdentifier("srgR"), 0x23507263, 100.0),
                        IntegerDoubleValue.create(new ClassIdentifier("blur"), 0x2350786C, 7.0),
                        new EnumValue(new ClassIdentifier("bvlD"), new ClassIdentifier("BESs"), new ClassIdentifier("In  ")),
                        ShadowRenderer.create("TrnS"),
                        BooleanValue.create(new ClassIdentifier("antialiasGloss"), false),
                        IntegerDoubleValue.create(new ClassIdentifier("Sftn"), 0x2350786C, 0.0),
                        BooleanValue.create(new ClassIdentifier("useShape"), false),
                        BooleanValue.create(new ClassIdentifier("useTexture"), false)
                });
    }

    private static Descriptor createInnerGlow() {
        return createGlowDescriptor("IrGl");
    }

    /**
     * The five frame-specific items are added after the five common properties, and the VlLs/FrFX
     * structure becomes the only item of the frameFXMulti list.
     */
    private static ListValue createFrameFx() {
        List<Descriptor> commonProps = createCommonProperties();
        List<Descriptor> elements = new List<Descriptor>();
        elements.addItem(new EnumValue(
                new ClassIdentifier("Styl"),
                new ClassIdentifier("FStl"),
                new ClassIdentifier("InsF")));

        elements.addItem(new EnumValue(
                new ClassIdentifier("PntT"),
                new ClassIdentifier("FrFl"),
                new ClassIdentifier("SClr")));

        elements.addItem(IntegerDoubleValue.create(new ClassIdentifier("Sz  "), 0x2350786C, 1.0));

        elements.addItem(RgbColorValue.create((byte) 0, (byte) 0, (byte) 0));
        elements.addItem(BooleanValue.create(new ClassIdentifier("overprint"), false));

        commonProps.addRange(elements);
        Descriptor descriptor = new StructuredValue(
                new ClassIdentifier("VlLs"),
                new ClassIdentifier("FrFX"),
                nullString,
                commonProps.toArray(new Descriptor[0]));

        ListValue result = new ListValue(new ClassIdentifier("frameFXMulti"));
        result.setItems(new Descriptor[] {descriptor});

        return result;
    }

    /**
     * Applies each LayerEffect in list order; the descriptors in entries are not touched.
     */
    public final void finish() {
        for (LayerEffect effect : effects) {
            effect.apply();
        }
    }

    // Composites the image's ARGB pixels onto the effect buffer, scaled by the image's opacity.
    public void blend(ImageInfo image) {
        // Needs attach first; surface is null until then and this line would throw
        // NullPointerException.
        final ImageContainer container = (ImageContainer) surface.getContainer();

        int width = image.getWidth();
        int height = image.getHeight();
        // Only the low byte of getDepth() is used, as a layer-wide alpha from 0 to 255.
        int alpha = image.getDepth() & 255;

        // The left edge is taken from getLeft() and the top row from getTop(), each clamped at
        // 0. Nothing clips the other edges, so the image must lie inside the attached surface or
        // the target index runs past the buffer.
        int top = Math.max(image.getTop(), 0);
        int left = Math.max(image.getLeft(), 0);

        int[] target = pixels;
        int[] source = image.getPixels();

        // At full layer alpha each pixel's own alpha is used as it is, which allows the shortcuts
        // for opaque and empty source pixels.
        if (alpha == 255) {
            for (int y = 0; y < height; y++) {
                // The target row starts at (y + top) * container width + left, while the source
                // rows are packed at the image width. Example: stride 100, top 2, left 5, y 0
                // gives 205.
                int targetIndex = ((y + top) * container.getWidth() + left);
                int index = y * image.getWidth();

                for (int x = 0; x < width; x++, index++, targetIndex++) {
                    // Masking to an unsigned long makes the shift by 24 yield the alpha byte as 0
                    // to 255.
                    final long s = (source[index]) & 0xFFFFFFFFL;
                    final int sa = (int)((s >> 24) & 0xFFFFFFFFL);
                    switch (sa) {
                        // An opaque source pixel replaces the target, and a zero-alpha source
                        // pixel leaves it unchanged.
                        case 0xFF:
                            target[targetIndex] = (int) s;
                            break;
                        case 0x00:
                            break;
                        default: {
                            final long t = (target[targetIndex]);

                            final int ta = (int)(((t & 0xFFFFFFFFL) >> 24) & 0xFFFFFFFFL);
                            final int tr = (int)(((t & 0xFF0000L & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL);
                            final int tg = (int)(((t & 0xFF00L & 0xFFFFFFFFL) >> 8) & 0xFFFFFFFFL);
                            final int tb = (int)(t & 0xFFL & 0xFFFFFFFFL);

                            switch (ta) {
                                case 0xFF:
                                    // Over an opaque target each channel is t + (s - t) * sa /
                                    // 256, computed as ((t << 8) + (s - t) * sa) >> 8, and alpha
                                    // stays 0xFF. Example: t 100, s 200, sa 128 gives (25600 +
                                    // 12800) >> 8 = 150.
                                    target[targetIndex] = (int) (0xFF000000 | ((tr << 8) + (((int)(((s & 0xFF0000L & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL)) - tr) * sa >> 8) << 16 | ((tg << 8) + (((int)(((s & 0xFF00L & 0xFFFFFFFFL) >> 8) & 0xFFFFFFFFL)) - tg) * sa >> 8) << 8 |
                                            ((tb << 8) + (((int)(s & 0xFFL & 0xFFFFFFFFL)) - tb) * sa >> 8));
                                    break;
                                case 0x00:
                                    // A fully transparent target takes the source pixel unchanged,
                                    // including its alpha.
                                    target[targetIndex] = (int) (s);
                                    break;
                                default:
                                    // Here sa is 1 to 254, so the divisor is never zero. a is the
                                    // source's share of the output alpha scaled to 256. Example:
                                    // sa 128, ta 128 gives divisor 128 + 64 = 192, a = 32768 / 192
                                    // = 170, output alpha 128 + 64 = 192, and a channel with t 0
                                    // and s 255 becomes (255 * 170) >> 8 = 169.
                                    int a = (sa << 8) / (sa + ((256 - sa) * ta >> 8));
                                    target[targetIndex] = (int) ((ta + ((256 - ta) * sa >> 8)) << 24 | ((tr << 8) + (((int)(((s & 0xFF0000L & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL)) - tr) * a >> 8) << 16 |
                                            ((tg << 8) + (((int)(((s & 0xFF00L & 0xFFFFFFFFL) >> 8) & 0xFFFFFFFFL)) - tg) * a >> 8) << 8 | ((tb << 8) + (((int)(s & 0xFFL & 0xFFFFFFFFL)) - tb) * a >> 8));
                                    break;
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            // With alpha below 255 every source alpha is scaled down first, so there is no
            // opaque-source shortcut.
            for (int y = 0; y < height; y++) {
                int targetIndex = ((y + top) * container.getWidth() + left);
                int index = y * image.getWidth();
                for (int x = 0; x < width; x++, index++, targetIndex++) {
                    final long s = (source[index]) & 0xFFFFFFFFL;
                    // Skips source pixels whose own alpha is zero. Pixels that are not zero can
                    // still scale to sa 0, which leaves opaque targets unchanged.
                    if (((int)((s >> 24) & 0xFFFFFFFFL)) != 0) {
                        // Example: source alpha 255 at layer alpha 128 gives (255 * 128) >> 8 =
                        // 127; the result never exceeds 253.
                        final int sa = (((int)((s >> 24) & 0xFFFFFFFFL)) * (alpha)) >> 8;
                        final long t = (target[targetIndex]);

                        final int ta = (int)(((t & 0xFFFFFFFFL) >> 24) & 0xFFFFFFFFL);
                        final int tr = (int)(((t & 0xFF0000L & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL);
                        final int tg = (int)(((t & 0xFF00L & 0xFFFFFFFFL) >> 8) & 0xFFFFFFFFL);
                        final int tb = (int)(t & 0xFFL & 0xFFFFFFFFL);

                        switch (ta) {
                            case 0xFF:
                                // Same channel interpolation as the full-alpha path, using the
                                // scaled sa.
                                target[targetIndex] = (int) (0xFF000000 | ((tr << 8) + (((int)(((s & 0xFF0000L & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL)) - tr) * sa >> 8) << 16 |
                                        ((tg << 8) + (((int)(((s & 0xFF00L & 0xFFFFFFFFL) >> 8) & 0xFFFFFFFFL)) - tg) * sa >> 8) << 8 | (tb << 8) + (((int)(s & 0xFFL & 0xFFFFFFFFL)) - tb) * sa >> 8);
                                break;
                            case 0x00:
                                // A transparent target keeps the source RGB from the low 24 bits
                                // and takes the scaled alpha instead of the source's own.
                                target[targetIndex] = (int) (((sa << 24 | (s) & 0xFFFFFFL)) & 0xFFFFFFFFL);
                                break;
                            default:
                                // ta is 1 to 254 here, so the divisor is at least 1 even when the
                                // scaled sa is 0, which gives a = 0 and keeps the target colors.
                                int a = (sa << 8) / (sa + ((256 - sa) * ta >> 8));
                                target[targetIndex] = (int) ((ta + ((256 - ta) * sa >> 8)) << 24 | ((tr << 8) + (((int)(((s & 0xFF0000L & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL)) - tr) * a >> 8) << 16 |
                                        ((tg << 8) + (((int)(((s & 0xFF00L & 0xFFFFFFFFL) >> 8) & 0xFFFFFFFFL)) - tg) * a >> 8) << 8 | ((tb << 8) + (((int)(s & 0xFFL & 0xFFFFFFFFL)) - tb) * a >> 8));
                                break;
                        }
                    }
                }
            }
        }
    }

    public void attach(PsdImage surface) {
        this.surface = surface;
        final ImageContainer container = (ImageContainer) surface.getContainer();

        // Example: a 100 by 50 container gives 5000 entries for both noise and pixels.
        int size = container.getWidth() * container.getHeight();

        if (noise == null) {
            noise = new byte[size];

            for (int i = 0; i < size; i++) {
                // Each byte comes from the shared ArrayHelper generator.
                noise[i] = (byte) ((byte) com.aspose.imaging.internal.helpers.ArrayHelper.getSharedInstance().nextByte() & 255);
            }
        }

        // Allocated only when null, so a later attach to a different surface keeps the first
        // buffer and its contents.
        if (pixels == null) {
            pixels = new int[container.getWidth() * container.getHeight()];

            for (int i = 0; i < size; i++) {
                // 0xFFFFFF is white RGB with a zero alpha byte, so the first blend onto a pixel
                // takes the transparent-target branch and copies the source.
                pixels[i] = 0xFFFFFF;
            }
        }
    }

    public final void addEffect(Descriptor effect) {
        // Appends without checking names, so duplicates are allowed; findEffect and removeEffect
        // act only on the first match.
        entries.addItem(effect);
    }

    public final void removeEffect(String name) {
        // Removes at most the first entry whose identifier name matches, and does nothing when
        // none matches; the break stops the loop before the index shift after removeAt can matter.
        for (int i = 0, loopTo = entries.size() - 1; i <= loopTo; i++) {
            if (StringUtils2.equals(entries.get_Item(i).getIdentifier().getName(), name)) {
                entries.removeAt(i);
                break;
            }
        }
    }

    public final Descriptor findEffect(String name) {
        // Linear scan in list order; returns the first match, or null when no entry has that
        // identifier name.
        for (int i = 0, loopTo = entries.size() - 1; i <= loopTo; i++) {
            Descriptor descriptor = entries.get_Item(i);
            if (StringUtils2.equals(descriptor.getIdentifier().getName(), name)) {
                return descriptor;
            }
        }

        return null;
    }

    /**
     * Searches the LayerEffect list, not entries, by getEffectId; returns the first match or null.
     */
    public LayerEffect findEntry(int id) {
        int length = effects.size();

        for (int i = 0; i < length; i++) {
            LayerEffect layerEffect = effects.get_Item(i);
            if (layerEffect.getEffectId() == id) {
                return layerEffect;
            }
        }

        return null;
    }
}
