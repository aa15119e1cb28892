/*
 * Supplies small factory methods for the PSD resource blocks that the layer factories attach to
 * new layers. Most methods wrap one constructor call. The argument-free ones fix a default by
 * calling a more general method, as createFalseFlag passes false to createBooleanResource.
 * createDefaultResourceList gathers eight of these defaults in a fixed order, and each layer
 * factory in the package adds that list after its own leading blocks. magicId is the value the
 * raster and text factories return from getSignature.
 */
package com.aspose.imaging.internal.layerfactory;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.BooleanFlagResource;
import com.aspose.imaging.internal.psdresources.BooleanSwitchResource;
import com.aspose.imaging.internal.psdresources.FlagResource;
import com.aspose.imaging.internal.psdresources.LayerIdResource;
import com.aspose.imaging.internal.psdresources.LayerNameResource;
import com.aspose.imaging.internal.psdresources.LayerProtectionFlags;
import com.aspose.imaging.internal.psdresources.LayerResourceTag;
import com.aspose.imaging.internal.psdresources.ReferencePointResource;
import com.aspose.imaging.internal.psdresources.ShortValueResource;
import com.aspose.imaging.internal.psdresources.TimestampedBlock;
import com.aspose.imaging.system.collections.Generic.List;

public final class ObjectFactory {
    // "8BIM" signature
    static final int magicId = 0x3842494d;

    private ObjectFactory() {
    }

    // Reads an int from the start of the Latin1 bytes of the string.
    public static int latin1Hash(
            String latinString) {
        // Latin1 maps each character below 256 to one byte, so a four-character code such as
        // "Patt" yields four bytes; TextLayerFactory uses this to turn its block codes into int
        // ids.
        byte[] bytes = AsciiEncoding2.getEncoding("Latin1").getBytes(latinString);
        // Read big-endian from offset 0, so the first character's byte becomes the most
        // significant byte of the result.
        return BigEndianReader.toInt32(bytes, 0);
    }

    public static LayerNameResource createTextResource(
            String layerName) {
        LayerNameResource res = new LayerNameResource();
        res.setName(layerName);
        return res;
    }

    public static LayerResourceTag createIndexedResource(
            int value) {
        LayerResourceTag pngNameRes = new LayerResourceTag(value);
        return pngNameRes;
    }

    public static LayerIdResource createVersionResource(
            int i) {
        LayerIdResource vi = new LayerIdResource(i);
        return vi;
    }

    /**
     * The default FlagResource is built with true, unlike the boolean-flag and switch defaults
     * further down, which use false.
     */
    public static FlagResource createDefaultFlag() {
        FlagResource defaultFlag = createFlagResource(true);
        return defaultFlag;
    }

    public static FlagResource createFlagResource(
            boolean value) {
        FlagResource res = new FlagResource(value);
        return res;
    }

    public static BooleanFlagResource createFalseFlag() {
        BooleanFlagResource res = createBooleanResource(false);
        return res;
    }

    public static BooleanFlagResource createBooleanResource(
            boolean value) {
        BooleanFlagResource res = new BooleanFlagResource(value);
        return res;
    }

    /**
     * Returns a non-null BooleanSwitchResource built with false through createToggleResource.
     */
    public static BooleanSwitchResource createNullResource() {
        BooleanSwitchResource res = createToggleResource(false);
        return res;
    }

    /**
     * createEmptyResource, createFlaggedResource and createDualFlagResource all delegate to
     * createTripleFlagResource, passing false for every flag they do not take; this one sets all
     * three to false.
     */
    public static LayerProtectionFlags createEmptyResource() {
        LayerProtectionFlags res = createTripleFlagResource(false, false, false);
        return res;
    }

    public static LayerProtectionFlags createFlaggedResource(
            boolean first) {
        LayerProtectionFlags res = createTripleFlagResource(first, false, false);
        return res;
    }

    public static LayerProtectionFlags createDualFlagResource(
            boolean first, boolean second) {
        LayerProtectionFlags res = createTripleFlagResource(first, second, false);
        return res;
    }

    public static LayerProtectionFlags createTripleFlagResource(
            boolean first, boolean second, boolean third) {
        LayerProtectionFlags res = new LayerProtectionFlags(first, second, third);
        return res;
    }

    public static BooleanSwitchResource createToggleResource(
            boolean value) {
        BooleanSwitchResource res = new BooleanSwitchResource(value);
        return res;
    }

    public static ShortValueResource createZeroShortResource() {
        ShortValueResource res = createShortResource((short) 0);
        return res;
    }

    public static ShortValueResource createShortResource(
            short value) {
        ShortValueResource res = new ShortValueResource(value);
        return res;
    }

    public static TimestampedBlock createCounterResource() {
        TimestampedBlock res = new TimestampedBlock();
        return res;
    }

    /**
     * Builds the eight default blocks in fixed order: LayerIdResource with the given value,
     * FlagResource true, BooleanFlagResource false, BooleanSwitchResource false,
     * LayerProtectionFlags all false, ShortValueResource 0, a new TimestampedBlock and a
     * ReferencePointResource at (0, 0). A new list and new blocks are made per call, so layers
     * never share these objects.
     */
    public static List<ResourceBlock> createDefaultResourceList(
            int i) {
        List<ResourceBlock> list = new List<>();
        LayerIdResource vi = ObjectFactory.createVersionResource(i);
        list.addItem(vi);
        FlagResource defaultFlag = ObjectFactory.createDefaultFlag();
        list.addItem(defaultFlag);
        BooleanFlagResource f = ObjectFactory.createFalseFlag();
        list.addItem(f);
        BooleanSwitchResource n = ObjectFactory.createNullResource();
        list.addItem(n);
        LayerProtectionFlags ps = ObjectFactory.createEmptyResource();
        list.addItem(ps);
        ShortValueResource zs = ObjectFactory.createZeroShortResource();
        list.addItem(zs);
        TimestampedBlock cr = ObjectFactory.createCounterResource();
        list.addItem(cr);
        ReferencePointResource pt = ObjectFactory.createZeroPointResource();
        list.addItem(pt);
        return list;
    }

    /**
     * createZeroPointResource and createPointResource both route through createPointResourceXY,
     * supplying 0 for the coordinates they do not take, so createPointResource(3.5) gives (3.5,
     * 0).
     */
    public static ReferencePointResource createZeroPointResource() {
        ReferencePointResource res = createPointResourceXY((double) 0, (double) 0);
        return res;
    }

    public static ReferencePointResource createPointResource(
            double x) {
        ReferencePointResource res = createPointResourceXY(x, (double) 0);
        return res;
    }

    public static ReferencePointResource createPointResourceXY(
            double x, double y) {
        ReferencePointResource res = new ReferencePointResource(x, y);
        return res;
    }
}
