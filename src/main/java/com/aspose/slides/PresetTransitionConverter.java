/*
 * Converts between a preset geometry, given by name and horizontal flip, and a slide-show
 * transition type with its left-right direction. applyPreset finds the name's position in
 * presetNames and sets the matching type from 44 to 55. For presets that have a direction, it
 * derives the direction from isInvX. savePreset reverses this. Unknown names or types raise
 * ArgumentException, and only applyPreset returns early on a null geometry.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.odf.PresetGeometry;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

class PresetTransitionConverter {
    /**
     * Position i stands for transition type 44 + i. For example, "crush" at position 6 gives type
     * 50, so reordering these names breaks applyPreset.
     */
    private static final NameIndex presetNames = new NameIndex(
        "fallOver", "drape", "curtains", "wind", "prestige", "fracture",
        "crush", "peelOff", "pageCurlDouble", "pageCurlSingle", "airplane",
        "origami"
    );

    public static void applyPreset(ISlideShowTransition tr, PresetGeometry pg) {
        if (pg == null) {
            return;
        }
        // Any index not handled below, as for a name missing from presetNames, ends in the default
        // case and raises ArgumentException.
        switch (presetNames.indexOf(pg.getPresetName())) {
            case 0:
                // fallOver, drape, peelOff and both page curls map a flipped geometry to direction
                // 1 and an unflipped one to 0.
                tr.setType(44);
                ((LeftRightDirectionTransition) tr.getValue()).setDirection(pg.isInvX() ? 1 : 0);
                break;
            case 1:
                tr.setType(45);
                ((LeftRightDirectionTransition) tr.getValue()).setDirection(pg.isInvX() ? 1 : 0);
                break;
            // curtains, prestige, fracture and crush set only the type, and the geometry's flip is
            // ignored.
            case 2:
                tr.setType(46);
                break;
            case 3:
                // wind, airplane and origami use the opposite rule: isInvX true gives direction 0,
                // and false gives 1.
                tr.setType(47);
                ((LeftRightDirectionTransition) tr.getValue()).setDirection(pg.isInvX() ? 0 : 1);
                break;
            case 4:
                tr.setType(48);
                break;
            case 5:
                tr.setType(49);
                break;
            case 6:
                tr.setType(50);
                break;
            case 7:
                tr.setType(51);
                ((LeftRightDirectionTransition) tr.getValue()).setDirection(pg.isInvX() ? 1 : 0);
                break;
            case 8:
                tr.setType(52);
                ((LeftRightDirectionTransition) tr.getValue()).setDirection(pg.isInvX() ? 1 : 0);
                break;
            case 9:
                tr.setType(53);
                ((LeftRightDirectionTransition) tr.getValue()).setDirection(pg.isInvX() ? 1 : 0);
                break;
            case 10:
                tr.setType(54);
                ((LeftRightDirectionTransition) tr.getValue()).setDirection(pg.isInvX() ? 0 : 1);
                break;
            case 11:
                tr.setType(55);
                ((LeftRightDirectionTransition) tr.getValue()).setDirection(pg.isInvX() ? 0 : 1);
                break;
            default:
                throw new ArgumentException(StringUtil.concat("Unknown preset \"", pg.getPresetName(), "\""));
        }
    }

    /**
     * pg must be non-null here. Directional types write their flip into it as the reverse of
     * applyPreset.
     */
    public static void savePreset(ISlideShowTransition tr, PresetGeometry pg) {
        switch (tr.getType()) {
            case 44:
                pg.setPresetName("fallOver");
                pg.setInvX(((LeftRightDirectionTransition) tr.getValue()).getDirection() == 1);
                break;
            case 45:
                pg.setPresetName("drape");
                pg.setInvX(((LeftRightDirectionTransition) tr.getValue()).getDirection() == 1);
                break;
            case 46:
                pg.setPresetName("curtains");
                break;
            case 47:
                pg.setPresetName("wind");
                // Mirrors the inverted rule in applyPreset, so direction 0 saves invX true, and
                // reading it back restores 0.
                pg.setInvX(((LeftRightDirectionTransition) tr.getValue()).getDirection() == 0);
                break;
            case 48:
                pg.setPresetName("prestige");
                break;
            case 49:
                pg.setPresetName("fracture");
                break;
            case 50:
                // Types without a direction set only the name, leaving pg's current flip as it
                // was.
                pg.setPresetName("crush");
                break;
            case 51:
                pg.setPresetName("peelOff");
                pg.setInvX(((LeftRightDirectionTransition) tr.getValue()).getDirection() == 1);
                break;
            case 52:
                pg.setPresetName("pageCurlDouble");
                pg.setInvX(((LeftRightDirectionTransition) tr.getValue()).getDirection() == 1);
                break;
            case 53:
                pg.setPresetName("pageCurlSingle");
                pg.setInvX(((LeftRightDirectionTransition) tr.getValue()).getDirection() == 1);
                break;
            case 54:
                pg.setPresetName("airplane");
                pg.setInvX(((LeftRightDirectionTransition) tr.getValue()).getDirection() == 0);
                break;
            case 55:
                pg.setPresetName("origami");
                pg.setInvX(((LeftRightDirectionTransition) tr.getValue()).getDirection() == 0);
                break;
            default:
                throw new ArgumentException(StringUtil.concat("Unknown preset transition type \"", pg.getPresetName(), "\""));
        }

    }
}
