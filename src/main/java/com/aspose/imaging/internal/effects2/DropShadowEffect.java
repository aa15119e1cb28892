package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.Color;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.helpers.ArrayUtils2;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psdresources.EffectContext;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.serialized.BooleanValue;
import com.aspose.imaging.internal.serialized.DoubleValue;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.internal.serialized.ListValue;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.raster2.PixelOperations;
import com.aspose.imaging.internal.raster2.Pair2;

import java.util.Arrays;

public class DropShadowEffect implements LayerEffect
{
    public static final StringIndexMap KEYS = new StringIndexMap("enab", "lagl", "Dstn", "Ckmt", "blur", "Nose", "AntA", "uglg", "layerConceals", "TrnS", "Md  ", "Clr ", "Opct");
    private boolean enabled = true;
    private long blendMode;
    private Color color = new Color();
    private Color secondaryColor = new Color();
    private byte opacity;
    private int lightAngle;
    private boolean useGlobalLight;
    private int distance;
    private int spread;
    private int size;
    private byte[] transferTable = new byte[256];
    private boolean antiAliased;
    private int noise;
    private boolean layerConceals = true;
    private StructuredValue descriptor;
    private boolean clipped;
    private boolean knockout;

    public DropShadowEffect(DescriptorItem y)
    {
        this.descriptor = (StructuredValue) y;
        this.readFromDescriptor(this.descriptor);
    }

    public static StructuredValue buildDescriptor()
    {
        final DescriptorItem[] items = new DescriptorItem[]{
            BooleanValue.create(new ResourceKey("enab"), true),
            BooleanValue.create(new ResourceKey("present"), true),
            BooleanValue.create(new ResourceKey("showInDialog"), true),
            new EnumValue(new ResourceKey("Md  "), new ResourceKey("BlnM"), new ResourceKey(EffectDescriptors
                .toBlendModeName(1852797549L))),
            EffectDescriptors.createRgbColor((byte)0, (byte)0, (byte)0),
            IntegerDoubleValue.create(new ResourceKey("Opct"), 592474723, 100.0),
            BooleanValue.create(new ResourceKey("uglg"), true),
            IntegerDoubleValue.create(new ResourceKey("lagl"), 591490663, 90.0),
            IntegerDoubleValue.create(new ResourceKey("Dstn"), 592476268, 3.0),
            IntegerDoubleValue.create(new ResourceKey("Ckmt"), 592476268, 0.0),
            IntegerDoubleValue.create(new ResourceKey("blur"), 592476268, 7.0),
            IntegerDoubleValue.create(new ResourceKey("Nose"), 592474723, 0.0),
            BooleanValue.create(new ResourceKey("AntA"), false),
            ShadowRenderer.createTransfer("TrnS"),
            BooleanValue.create(new ResourceKey("layerConceals"), true)
        };
        return new StructuredValue(
            new ResourceKey("DrSh"),
            new ResourceKey("\u0000"),
            StringUtils2.EMPTY,
            items);
    }

    @Override
    public final boolean isEnabled()
    {
        return this.enabled;
    }

    @Override
    public final void setEnabled(boolean value)
    {
        this.enabled = value;
    }

    @Override
    public final long getBlendMode()
    {
        return this.blendMode;
    }

    @Override
    public final void setBlendMode(long value)
    {
        this.blendMode = value;
    }

    public final Color getColor()
    {
        return this.color;
    }

    public final void setColor(Color value)
    {
        value.CloneTo(this.color);
    }

    public final Color getSecondaryColor()
    {
        return this.secondaryColor;
    }

    public final void setSecondaryColor(Color value)
    {
        value.CloneTo(this.secondaryColor);
    }

    @Override
    public final byte getAlpha()
    {
        return this.opacity;
    }

    @Override
    public final void setAlpha(byte value)
    {
        this.opacity = value;
    }

    @Override
    public final boolean isPresent()
    {
        return this.clipped;
    }

    @Override
    public final void setPresent(boolean value)
    {
        this.clipped = value;
    }

    @Override
    public final boolean isShowInDialog()
    {
        return this.knockout;
    }

    @Override
    public final void setShowInDialog(boolean value)
    {
        this.knockout = value;
    }

    public final int getLightAngle()
    {
        return this.lightAngle;
    }

    public final void setLightAngle(int value)
    {
        this.lightAngle = value;
    }

    public final boolean isUseGlobalLight()
    {
        return this.useGlobalLight;
    }

    public final void setUseGlobalLight(boolean value)
    {
        this.useGlobalLight = value;
    }

    public final int getDistance()
    {
        return this.distance;
    }

    public final void setDistance(int value)
    {
        this.distance = value;
    }

    public final int getSpread()
    {
        return this.spread;
    }

    public final void setSpread(int value)
    {
        this.spread = value;
    }

    public final int getSize()
    {
        return this.size;
    }

    public final void setSize(int value)
    {
        this.size = value;
    }

    public final byte[] getTransferTable()
    {
        return this.transferTable;
    }

    public final void setTransferTable(byte[] value)
    {
        this.transferTable = value;
    }

    public final boolean isAntiAliased()
    {
        return this.antiAliased;
    }

    public final void setAntiAliased(boolean value)
    {
        this.antiAliased = value;
    }

    public final int getNoise()
    {
        return this.noise;
    }

    public final void setNoise(int value)
    {
        this.noise = value;
    }

    public final boolean isLayerConceals()
    {
        return this.layerConceals;
    }

    public final void setLayerConceals(boolean value)
    {
        this.layerConceals = value;
    }

    @Override
    public final int getEffectId()
    {
        return 0;
    }

    @Override
    public final Pair2<int[], Rectangle> render(int[] pixels, EffectContext context, Rectangle bounds, Point aPoint, Point bPoint, PsdImage image)
    {
        if (!this.enabled)
        {
            return new Pair2<int[], Rectangle>(pixels, bounds);
        }

        final LayerEffect layerEffect = context.getEffect(0);
        if (!(layerEffect != null))
        {
            throw new PsdImageException("DropShadow effect resource is not already implemented");
        }

        final DropShadowEffect effect = (DropShadowEffect)layerEffect;
        final PatternBuffer sourceBuf = new PatternBuffer();
        final PatternBuffer shadowboardBuf = new PatternBuffer();
        final int actualLightAngle = effect.useGlobalLight?90:effect.lightAngle;
        final int dx = -ValueConverter.toInt((effect.distance * MathUtils.cos(Math.PI * (actualLightAngle / 180.0))) + 0.5);
        final int dy = ValueConverter.toInt((effect.distance * MathUtils.sin(Math.PI * (actualLightAngle / 180.0))) + 0.5);
        final int bufSize = Math.addExact(Math.multiplyExact(effect.size, 2), image.getWidth());
        final int bufHeight = Math.addExact(Math.multiplyExact(effect.size, 2), image.getHeight());

        setOffsets(effect, context, bufSize, bufHeight, dx, dy);

        final int[] shadowboard = new int[Math.multiplyExact(bufSize, bufHeight)];

        context.getWidths()[0] = bufSize;
        context.getHeights()[0] = bufHeight;

        Arrays.fill(shadowboard, effect.color.toArgb());

        sourceBuf.setWidth(image.getWidth());
        sourceBuf.setHeight(image.getHeight());

        final Rectangle sourceBounds =
            Rectangle.intersect(new Rectangle(image.getLeft(), image.getTop(), image.getWidth(), image.getHeight()), bounds);
        final int[] sourcePixels = new int[image.getWidth() * image.getHeight()];

        PixelOperations.copyRegion(sourcePixels, sourceBounds, pixels, bounds);

        sourceBuf.setValues(sourcePixels);
        shadowboardBuf.setWidth(bufSize);
        shadowboardBuf.setHeight(bufHeight);
        shadowboardBuf.setValues(shadowboard);

        final PatternBuffer result;
        if (effect.size == 0)
        {
            final PatternBuffer[] buf = {shadowboardBuf};
            ShadowRenderer.fill(buf, effect.color);
            ShadowRenderer.multiply(buf, sourceBuf);
            result = buf[0];
        }
        else
        {
            final PatternBuffer[] buf = {shadowboardBuf};
            ShadowRenderer.blurMask(buf, sourceBuf, effect.size, effect.size);
            ShadowRenderer.colorize(buf, effect.color);
            result = buf[0];
        }

        final int choke = (effect.spread * effect.size + 50) / 100;
        final int grow = effect.size - choke;

        PatternBuffer result1 = result;

        if (choke != 0)
        {
            final PatternBuffer[] buf = {result1};
            ShadowRenderer.blur(buf, choke);
            ShadowRenderer.invert(buf, true);
            result1 = buf[0];
        }
        if (grow != 0)
        {
            final PatternBuffer[] buf = {result1};
            ShadowRenderer.blur(buf, grow);
            result1 = buf[0];
        }
        PatternBuffer result2;
        final PatternBuffer[] buf1 = {result1};
        ShadowRenderer.applyContour(buf1, effect.getTransferTable(), effect.antiAliased, true);
        result2 = buf1[0];
        if (effect.noise > 0)
        {
            ShadowRenderer.applyNoise(buf1, effect.noise, context.getOffsetsX()[0] + image.getLeft(), context.getOffsetsY()[0] + image.getTop(), context);
            result2 = buf1[0];
        }

        context.getResults()[0] = result2.getValues();
        final int[] resultPixels = result2.getValues();
        final Pair2<int[], Rectangle> temp = new Pair2<int[], Rectangle>(ArrayUtils2.cloneArray2(resultPixels), new Rectangle(-effect.size + dx + image.getLeft(), -effect.size + dy + image.getTop(), bufSize, bufHeight));

        final Rectangle intersect =
            Rectangle.intersect(new Rectangle(-effect.size + dx + image.getLeft(), -effect.size + dy + image.getTop(), bufSize, bufHeight), bounds);
        final int[] destArgb = PixelOperations.cutPixels(pixels, bounds, intersect);

        PixelOperations.blend(temp.getFirst(), temp.getSecond(), destArgb, intersect, image.getBlendKey(),
            image.getOpacity());

        return new Pair2<int[], Rectangle>(temp.getFirst(), temp.getSecond());
    }

    @Override
    public final void apply()
    {
        for (DescriptorItem item : this.descriptor.getItems())
        {
            switch (KEYS.indexOf(item.getKey().getName()))
            {
                case 0:
                {
                    ((BooleanValue)item).setValue(this.enabled);
                    break;
                }

                case 3:
                {
                    ((IntegerDoubleValue)item).setDoubleValue(this.spread);
                    break;
                }

                case 4:
                {
                    ((IntegerDoubleValue)item).setDoubleValue(this.size);
                    break;
                }

                case 5:
                {
                    ((IntegerDoubleValue)item).setDoubleValue(this.noise);
                    break;
                }

                case 10:
                {
                    ((EnumValue)item).setEnumName(new ResourceKey(
                        EffectDescriptors.toBlendModeName(this.blendMode)));
                    break;
                }

                case 12:
                {
                    ((IntegerDoubleValue)item).setDoubleValue((this.opacity & 0xff) / 255.0 * 100);
                    break;
                }

                case 6:
                {
                    ((BooleanValue)item).setValue(this.antiAliased);
                    break;
                }

                case 1:
                {
                    ((IntegerDoubleValue)item).setDoubleValue(this.lightAngle);
                    break;
                }

                case 2:
                {
                    ((IntegerDoubleValue)item).setDoubleValue(this.distance);
                    break;
                }

                case 8:
                {
                    ((BooleanValue)item).setValue(this.layerConceals);
                    break;
                }

                case 11:
                {
                    final StructuredValue colorStructure = (StructuredValue)item;
                    ((DoubleValue)colorStructure.getItems()[0]).setValue(this.color.getR() & 0xff);
                    ((DoubleValue)colorStructure.getItems()[1]).setValue(this.color.getG() & 0xff);
                    ((DoubleValue)colorStructure.getItems()[2]).setValue(this.color.getB() & 0xff);
                    break;
                }

                case 7:
                {
                    ((BooleanValue)item).setValue(this.useGlobalLight);
                    break;
                }
            }
        }
    }

    private static void setOffsets(DropShadowEffect effect, EffectContext context, int bufSize, int bufHeight, int dx, int dy)
    {
        final int index = 0;
        final int[] offsetsX = context.getOffsetsX();
        final int[] offsetsY = context.getOffsetsY();
        offsetsX[index] = -effect.size + dx;
        offsetsY[index] = -effect.size + dy;
        context.getRights()[index] = offsetsX[index] + bufSize;
        context.getBottoms()[index] = offsetsY[index] + bufHeight;
        context.getBlendModes()[index] = effect.blendMode;
        context.getOpacities()[index] = effect.opacity;
    }

    private void readFromDescriptor(StructuredValue structure)
    {
        for (DescriptorItem item : structure.getItems())
        {
            final String key = item.getKey().getName();
            if (StringUtils2.equals(key, "Md  "))
            {
                this.blendMode = EffectDescriptors.toBlendModeCode((EnumValue)item);
            }
            else if (StringUtils2.equals(key, "Clr "))
            {
                this.setColor(EffectDescriptors.toColor((StructuredValue)item));
            }
            else if (StringUtils2.equals(key, "Opct"))
            {
                this.opacity = ValueConverter.toUnsignedByte(
                    (((IntegerDoubleValue)item).getDoubleValue() * 2.55 + 0.5));
            }
            else if (StringUtils2.equals(key, "lagl"))
            {
                this.lightAngle = ValueConverter.toInt(
                    ((IntegerDoubleValue)item).getDoubleValue());
            }
            else if (StringUtils2.equals(key, "Dstn"))
            {
                this.distance = ValueConverter.toInt(
                    ((IntegerDoubleValue)item).getDoubleValue());
            }
            else if (StringUtils2.equals(key, "Ckmt"))
            {
                this.spread = ValueConverter.toInt(
                    ((IntegerDoubleValue)item).getDoubleValue());
            }
            else if (StringUtils2.equals(key, "blur"))
            {
                this.size = ValueConverter.toInt(
                    ((IntegerDoubleValue)item).getDoubleValue());
            }
            else if (StringUtils2.equals(key, "Nose"))
            {
                this.noise = ValueConverter.toInt(
                    ((IntegerDoubleValue)item).getDoubleValue());
            }
            else if (StringUtils2.equals(key, "AntA"))
            {
                this.antiAliased = ((BooleanValue)item).getValue();
            }
            else if (StringUtils2.equals(key, "uglg"))
            {
                this.useGlobalLight = ((BooleanValue)item).getValue();
            }
            else if (StringUtils2.equals(key, "enab"))
            {
                this.enabled = ((BooleanValue)item).getValue();
            }
            else if (StringUtils2.equals(key, "layerConceals"))
            {
                this.layerConceals = ((BooleanValue)item).getValue();
            }
            else if (StringUtils2.equals(key, "TrnS"))
            {
                final DescriptorItem[] curves = ((StructuredValue)item).getItems();
                final byte[] xx = new byte[256];
                final byte[] yy = new byte[256];
                final byte[] cc = new byte[256];
                int nc = 0;
                for (int curveIndex = 0; curveIndex < curves.length; curveIndex++)
                {
                    if (StringUtils2.equals(curves[curveIndex].getKey().getName(), "Crv "))
                    {
                        final DescriptorItem[] items = ((ListValue)curves[curveIndex]).getItems();
                        final int pointCount = Math.min(items.length, xx.length);
                        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++)
                        {
                            xx[pointIndex] = 0;
                            yy[pointIndex] = 0;
                            cc[pointIndex] = 0;
                            if (ValueConverter.isInstance(items[pointIndex], StructuredValue.class))
                            {
                                final StructuredValue point = (StructuredValue)items[pointIndex];
                                if (StringUtils2.equals(point.getClassId().getName(), "CrPt"))
                                {
                                    nc++;
                                    for (final DescriptorItem pointItem : point.getItems())
                                    {
                                        final String pointKey = pointItem.getKey().getName();
                                        if (StringUtils2.equals(pointKey, "Hrzn"))
                                        {
                                            xx[pointIndex] = ValueConverter.toUnsignedByte(
                                                ((DoubleValue)pointItem).getValue());
                                        }
                                        else if (StringUtils2.equals(pointKey, "Vrtc"))
                                        {
                                            yy[pointIndex] = ValueConverter.toUnsignedByte(
                                                ((DoubleValue)pointItem).getValue());
                                        }
                                        else if (StringUtils2.equals(pointKey, "Cnty"))
                                        {
                                            // A non-continuous point is a corner
                                            cc[pointIndex] = (byte)(1 - (((BooleanValue)pointItem).getValue() ? 1 : 0));
                                        }
                                    }
                                }
                            }
                        }

                        byte[] table = this.getTransferTable();
                        byte[][] tableWrapper = { table };

                        CurveTableBuilder.buildCurveTable(tableWrapper, Math.min(nc, xx.length), xx, yy, cc);

                        this.transferTable = tableWrapper[0];
                    }
                }
            }
        }
    }

    static final double[][] hermiteMatrix = {{-0.5, 1.5, -1.5, 0.5}, {1, -2.5, 2, -0.5}, {-0.5, 0, 0.5, 0}, {0, 1, 0, 0}};
}
