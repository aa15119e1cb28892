/*
 * Defines an enumeration of 58 named EMF+ record-type codes and registers them with EnumBase,
 * using Short as the underlying type. The name-value pairs are stored in that registration, not in
 * fields of this class. They are added once, by the static block, when the class is first
 * initialized. The private constructor keeps other code from creating instances directly.
 */
package com.aspose.slides.internal.emfconst;

import com.aspose.slides.ms.System.EnumBase;

public final class EmfPlusRecordType extends EnumBase
{
    /**
     * Private and empty: the class declares no instance fields, and its constants exist only as
     * registered name-value pairs.
     */
    private EmfPlusRecordType()
    {
    }

    /**
     * Runs once, when the class is initialized, so the registration is in place the first time
     * EmfPlusRecordType is used.
     */
    static
    {
        // The anonymous subclass adds its constants in an instance initializer. Short.class is the
        // underlying type, and it fits every value here: the largest is 16442, well under the
        // signed 16-bit limit of 32767.
        register(new EnumBase.EnumRegistration(EmfPlusRecordType.class, Short.class)
        {
            {
                // Values rise by exactly one per line, from 16385 here to 16442 at
                // EmfPlusSetTSClip. A constant's distance from 16385 therefore equals its position
                // in the list. For example, EmfPlusObject is eighth, so its value is 16385 + 7 =
                // 16392.
                addConstant("EmfPlusHeader", 16385L);
                addConstant("EmfPlusEndOfFile", 16386L);
                addConstant("EmfPlusComment", 16387L);
                addConstant("EmfPlusGetDC", 16388L);
                addConstant("EmfPlusMultiFormatStart", 16389L);
                addConstant("EmfPlusMultiFormatSection", 16390L);
                addConstant("EmfPlusMultiFormatEnd", 16391L);
                addConstant("EmfPlusObject", 16392L);
                addConstant("EmfPlusClear", 16393L);
                addConstant("EmfPlusFillRects", 16394L);
                addConstant("EmfPlusDrawRects", 16395L);
                addConstant("EmfPlusFillPolygon", 16396L);
                addConstant("EmfPlusDrawLines", 16397L);
                addConstant("EmfPlusFillEllipse", 16398L);
                addConstant("EmfPlusDrawEllipse", 16399L);
                addConstant("EmfPlusFillPie", 16400L);
                addConstant("EmfPlusDrawPie", 16401L);
                addConstant("EmfPlusDrawArc", 16402L);
                addConstant("EmfPlusFillRegion", 16403L);
                addConstant("EmfPlusFillPath", 16404L);
                addConstant("EmfPlusDrawPath", 16405L);
                addConstant("EmfPlusFillClosedCurve", 16406L);
                addConstant("EmfPlusDrawClosedCurve", 16407L);
                addConstant("EmfPlusDrawCurve", 16408L);
                addConstant("EmfPlusDrawBeziers", 16409L);
                addConstant("EmfPlusDrawImage", 16410L);
                addConstant("EmfPlusDrawImagePoints", 16411L);
                addConstant("EmfPlusDrawString", 16412L);
                addConstant("EmfPlusSetRenderingOrigin", 16413L);
                addConstant("EmfPlusSetAntiAliasMode", 16414L);
                addConstant("EmfPlusSetTextRenderingHint", 16415L);
                addConstant("EmfPlusSetTextContrast", 16416L);
                addConstant("EmfPlusSetInterpolationMode", 16417L);
                addConstant("EmfPlusSetPixelOffsetMode", 16418L);
                addConstant("EmfPlusSetCompositingMode", 16419L);
                addConstant("EmfPlusSetCompositingQuality", 16420L);
                addConstant("EmfPlusSave", 16421L);
                addConstant("EmfPlusRestore", 16422L);
                addConstant("EmfPlusBeginContainer", 16423L);
                addConstant("EmfPlusBeginContainerNoParams", 16424L);
                addConstant("EmfPlusEndContainer", 16425L);
                addConstant("EmfPlusSetWorldTransform", 16426L);
                addConstant("EmfPlusResetWorldTransform", 16427L);
                addConstant("EmfPlusMultiplyWorldTransform", 16428L);
                addConstant("EmfPlusTranslateWorldTransform", 16429L);
                addConstant("EmfPlusScaleWorldTransform", 16430L);
                addConstant("EmfPlusRotateWorldTransform", 16431L);
                addConstant("EmfPlusSetPageTransform", 16432L);
                addConstant("EmfPlusResetClip", 16433L);
                addConstant("EmfPlusSetClipRect", 16434L);
                addConstant("EmfPlusSetClipPath", 16435L);
                addConstant("EmfPlusSetClipRegion", 16436L);
                addConstant("EmfPlusOffsetClip", 16437L);
                addConstant("EmfPlusDrawDriverString", 16438L);
                addConstant("EmfPlusStrokeFillPath", 16439L);
                addConstant("EmfPlusSerializableObject", 16440L);
                addConstant("EmfPlusSetTSGraphics", 16441L);
                // Highest value in the list. Any value added after it must stay at or below 32767
                // to fit the Short underlying type.
                addConstant("EmfPlusSetTSClip", 16442L);
            }
        });
    }
}
