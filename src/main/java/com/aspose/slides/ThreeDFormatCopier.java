/*
 * Moves 3D formatting between an IThreeDFormat and parsed 3D element data, in both directions.
 * applyData reads shape 3D data, scene data and a point size into the format, and each part runs
 * only when its argument is non-null. extractData does the reverse, asking each getter or factory
 * for a target element only when the format has something to write there. Both directions cast the
 * format to ThreeDFormat to reach its settings, presets and backdrop.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.PointSize;
import com.aspose.slides.internal.odf.Scene3dParser;
import com.aspose.slides.internal.odf.Shape3DElementData;

class ThreeDFormatCopier
{
    public static void applyFormat( final IThreeDFormat clone, Scene3dParser scene, com.aspose.slides.internal.odf.Shape3DElementData shape3dData, com.aspose.slides.internal.odf.PointSize pointSize )
    {
        // Wraps the given format in a supplier that always returns it, then delegates to
        // applyData.
        applyData(new ThreeDFormatSupplier()
        {
            @Override
            public IThreeDFormat getFormat()
            {
                return clone;
            }
        }, scene, shape3dData, pointSize);
    }

    abstract static class ThreeDFormatSupplier extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract IThreeDFormat getFormat();
    }

    public static void applyData( ThreeDFormatSupplier supplier, Scene3dParser scene, com.aspose.slides.internal.odf.Shape3DElementData shape3dData, com.aspose.slides.internal.odf.PointSize pointSize )
    {
        if (shape3dData != null)
        {
            // The supplier is asked again in each block, so it can be called up to three times in
            // one applyData call.
            final IThreeDFormat threedFormat = supplier.getFormat();
            threedFormat.setContourWidth(shape3dData.getContourWidth());
            threedFormat.setExtrusionHeight(shape3dData.getExtrusionHeight());
            threedFormat.setDepth(shape3dData.getDepth());
            threedFormat.setMaterial(shape3dData.getMaterial());
            ShapeBevelConverter.loadBevel(threedFormat.getBevelTop(), shape3dData.getBevelT());
            ShapeBevelConverter.loadBevel(threedFormat.getBevelBottom(), shape3dData.getBevelB());
            ColorTransformHelper.applyColor(threedFormat.getContourColor(), shape3dData.getContourClr());
            ColorTransformHelper.applyColor(threedFormat.getExtrusionColor(), shape3dData.getExtrusionClr());
        }

        if (scene != null)
        {
            final IThreeDFormat threedFormat = supplier.getFormat();
            CameraApplier.applyCamera(threedFormat.getCamera(), scene.getCameraData());
            LightRigApplier.applyLightRig(threedFormat.getLightRig(), scene.getLightRigData());
            BackdropApplier.applyBackdrop(((ThreeDFormat)threedFormat).getSettings().getBackdrop(), scene.getBackdropData());
        }

        if (pointSize != null)
        {
            // A point size switches the settings on and stores the point value as their depth,
            // narrowed to float.
            com.aspose.slides.ThreeDFormatSettings threeDSettings = ((ThreeDFormat)supplier.getFormat()).getSettings();
            threeDSettings.setEnabled(true);
            threeDSettings.setDepth((float)pointSize.getPoints());
        }
    }

    public static void extractData( IThreeDFormat threed_format, Scene3dParser.Scene3dGetter scene3dGetter, Shape3DElementData.Getter shape3dGetter, PointSize.PointSizeFactory pointSizeFactory )
    {
        if (threed_format == null)
        {
            return;
        }
        boolean need_scene3d = false;
        com.aspose.slides.ThreeDFormatSettings three_d_settings = ((ThreeDFormat)threed_format).getSettings();

        // Scene data is written only when a camera or light-rig preset is set (not -1);
        // scene3dGetter is called only in that case.
        if (((ThreeDFormat)threed_format).getCameraPreset() != -1 || ((ThreeDFormat)threed_format).getLightRigPreset() != -1)
        {
            Scene3dParser scene3d = scene3dGetter.get();
            CameraApplier.extractCamera(threed_format.getCamera(), scene3d.getCameraData());
            LightRigApplier.extractLightRig(threed_format.getLightRig(), scene3d.getLightRigData());
            BackdropApplier.extractBackdrop(three_d_settings.getBackdrop(), scene3d.getBackdropSettings());

            need_scene3d = true;
        }
        // Shape data is written when any of these holds: there is a scene and a set material; the
        // material is neither -1 nor 14; contour width or extrusion height is non-zero; or a bevel
        // or extrusion preset is set. For example, material 14 with no scene, zero sizes and no
        // presets writes nothing, but the same format with a camera preset does.
        if ((need_scene3d && threed_format.getMaterial() != -1) ||
            (threed_format.getMaterial() != -1 && threed_format.getMaterial() != 14) ||
            (threed_format.getContourWidth() != 0.0 || threed_format.getExtrusionHeight() != 0.0) ||
            ((ThreeDFormat)threed_format).getBevelPreset() != -1 || ((ThreeDFormat)threed_format).getExtrusionPreset() != -1)
        {
            Shape3DElementData shape3dData = shape3dGetter.get();

            shape3dData.setContourWidth(threed_format.getContourWidth());
            shape3dData.setExtrusionHeight(threed_format.getExtrusionHeight());
            shape3dData.setDepth(threed_format.getDepth());
            // An unset material (-1) is written as 14, the value the condition above does not
            // count as worth writing on its own.
            shape3dData.setMaterial(threed_format.getMaterial() != -1 ? threed_format.getMaterial() : 14);
            ShapeBevelConverter.saveBevel(threed_format.getBevelTop(), shape3dData.getBevelTAdder());
            ShapeBevelConverter.saveBevel(threed_format.getBevelBottom(), shape3dData.getBevelBAdder());
            ColorTransformHelper.applyColorReference(threed_format.getExtrusionColor(), shape3dData.getExtrusionClrAdder());
            ColorTransformHelper.applyColorReference(threed_format.getContourColor(), shape3dData.getContourClrAdder());
        }
        // The point-size element is created only for enabled settings, matching applyData, which
        // enables the settings whenever a point size is read.
        if (three_d_settings.isEnabled())
        {
            PointSize pointSizeElem = pointSizeFactory.create();
            pointSizeElem.setPoints(three_d_settings.getDepth());
        }
    }

    static boolean isModified( com.aspose.slides.IThreeDFormat threed_format, boolean ignoreDefaultValues )
    {
        // Enabled settings count as modified even when the format itself reports no change.
        return ((ThreeDFormat)threed_format).isModified(ignoreDefaultValues) || ((ThreeDFormat)threed_format).getSettings().isEnabled();
    }
}
