/*
 * Converts motion animation effects to and from their stored element data, including the text form
 * of the motion path. loadMotionEffect copies the scalar settings, parses the path string together
 * with its point-type string through parsePath, and sets the by, from, to and rotation-center
 * points only when they are present. saveMotionEffect does the reverse: it writes the path through
 * buildPathString and buildPathTypes and skips any point that has a NaN coordinate. parsePath and
 * parsePathPoints share a cursor passed as a one-element int array, and the builders emit the same
 * letters and space-separated numbers that the parser reads.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringExtensions;

import java.awt.geom.Point2D;
import java.util.Iterator;

class MotionEffectConverter
{
    public static void loadMotionEffect(IMotionEffect effect, com.aspose.slides.internal.ooxml.AnimMotionData animMotionData)
    {
        effect.setOrigin(animMotionData.getOrigin());
        effect.setPathEditMode(animMotionData.getPathEditMode());
        effect.setAngle(animMotionData.getAngle());

        // The path is parsed before the optional points are set; a path letter other than M, L, C,
        // Z or E, in either case, throws PptxException here.
        effect.setPath(parsePath(effect, animMotionData.getPath(), animMotionData.getPointsTypes()));

        // The casts to MotionEffect require that concrete class; values that are absent leave the
        // effect's existing points as they are.
        if (animMotionData.getBy() != null) {
            ((MotionEffect)effect).setByValue(new com.aspose.slides.internal.fs.PointF2(
                animMotionData.getBy().getX(),
                animMotionData.getBy().getY()));
        }
        if (animMotionData.getFrom() != null) {
            ((MotionEffect)effect).setFromValue(new com.aspose.slides.internal.fs.PointF2(
                animMotionData.getFrom().getX(),
                animMotionData.getFrom().getY()));
        }
        if (animMotionData.getTo() != null) {
            ((MotionEffect)effect).setToValue(new com.aspose.slides.internal.fs.PointF2(
                animMotionData.getTo().getX(),
                animMotionData.getTo().getY()));
        }
        if (animMotionData.getRotationCenter() != null) {
            ((MotionEffect)effect).setRotationCenterValue(new com.aspose.slides.internal.fs.PointF2(
                animMotionData.getRotationCenter().getX(),
                animMotionData.getRotationCenter().getY()));
        }
    }

    public static void saveMotionEffect(
        IMotionEffect effect,
        com.aspose.slides.internal.odf.NamedElement2.ElementFactory animMotionSetter,
        com.aspose.slides.internal.ooxml.ElementId[] retAnimMotionId)

    {
        // Selects the animMotion element through the factory and fills its data; the element's id
        // is handed back through the one-element retAnimMotionId array.
        com.aspose.slides.internal.ooxml.AnimMotionData animMotionData = 
            (com.aspose.slides.internal.ooxml.AnimMotionData)animMotionSetter.select("animMotion").getData();

        retAnimMotionId[0] = animMotionData.getId();

        animMotionData.setOrigin((byte)effect.getOrigin());
        animMotionData.setPathEditMode((byte)effect.getPathEditMode());
        animMotionData.setAngle(effect.getAngle());

        animMotionData.setPath(buildPathString(effect.getPath()));
        animMotionData.setPointsTypes(buildPathTypes(effect.getPath()));

        // A NaN in either coordinate marks the point as unset, so nothing is written for it; each
        // value is copied before it is passed on.
        if (!SingleHelper.isNaN(((MotionEffect)effect).getByValue().getX()) && !SingleHelper.isNaN(((MotionEffect)effect).getByValue().getY()))
        {
            HexWriter.applyOffset(animMotionData.getBySetter(), ((MotionEffect)effect).getByValue().copy());
        }
        if (!SingleHelper.isNaN(((MotionEffect)effect).getFromValue().getX()) && !SingleHelper.isNaN(((MotionEffect)effect).getFromValue().getY()))
        {
            HexWriter.applyOffset(animMotionData.getFromSetter(), ((MotionEffect)effect).getFromValue().copy());
        }
        if (!SingleHelper.isNaN(((MotionEffect)effect).getToValue().getX()) && !SingleHelper.isNaN(((MotionEffect)effect).getToValue().getY()))
        {
            HexWriter.applyOffset(animMotionData.getToSetter(), ((MotionEffect)effect).getToValue().copy());
        }
        if (!SingleHelper.isNaN(((MotionEffect)effect).getRotationCenterValue().getX()) && !SingleHelper.isNaN(((MotionEffect)effect).getRotationCenterValue().getY()))
        {
            HexWriter.applyOffset(animMotionData.getRotationCenterSetter(), ((MotionEffect)effect).getRotationCenterValue().copy());
        }
    }

    /**
     * Walks the trimmed path one command at a time. The letter M, L, C, Z or E sets command types
     * 0 to 4, and lowercase marks it relative. parsePathPoints reads the coordinates and advances
     * the shared cursor, and the command is added to the result. A null or blank path yields an
     * empty MotionPath.
     */
    static IMotionPath parsePath(IMotionEffect effect, String path, String pointsType)
    {
        // Counts only M, L and C commands; Z and E leave it unchanged, which is why they end up
        // with no point type.
        int commandIndex = 0;
        MotionPath result = new MotionPath();
        String str = path == null ? "" : StringExtensions.trim(path);
        int i = 0;
        int lenght = str.length();
        // Holds the command count whose point-type letter was last consumed, so each counted
        // command reads at most one letter.
        int typeIndex = 0;

        while (i != lenght)
        {
            boolean isRelative = false;
            int commandType = 0;
            switch (str.charAt(i))
            {
                case 'M':
                    commandType = 0;
                    commandIndex++;
                    break;
                case 'm':
                    commandType = 0;
                    commandIndex++;
                    isRelative = true;
                    break;
                case 'L':
                    commandType = 1;
                    commandIndex++;
                    break;
                case 'l':
                    commandType = 1;
                    commandIndex++;
                    isRelative = true;
                    break;
                case 'C':
                    commandType = 2;
                    commandIndex++;
                    break;
                case 'c':
                    commandType = 2;
                    commandIndex++;
                    isRelative = true;
                    break;
                case 'Z':
                case 'z':
                    commandType = 3;
                    break;
                case 'E':
                case 'e':
                    commandType = 4;
                    break;
                default:
                    throw new PptxException("Unknow command.");
            }

            int pointsType2 = 0;
            // A letter is taken only for a newly counted command that still has a letter at
            // position commandIndex - 1. For example, with path M 0 0 L 1 1 Z and types AF, M gets
            // A (1), L gets F (2), and Z gets 0 because the count is still 2. Commands past the
            // end of the type string also get 0, while an unknown letter throws.
            if (pointsType != null && pointsType.length() > 0 && 
                commandIndex != typeIndex && commandIndex <= pointsType.length())
            {
                typeIndex = commandIndex;
                switch (pointsType.charAt(typeIndex - 1))
                {
                    case 'A':
                        pointsType2 = 1;
                        break;
                    case 'F':
                        pointsType2 = 2;
                        break;
                    case 'T':
                        pointsType2 = 3;
                        break;
                    case 'S':
                        pointsType2 = 4;
                        break;
                    case 'a':
                        pointsType2 = 5;
                        break;
                    case 'f':
                        pointsType2 = 6;
                        break;
                    case 't':
                        pointsType2 = 7;
                        break;
                    case 's':
                        pointsType2 = 8;
                        break;
                    default:
                        throw new PptxException("Unknow command.");
                }
            }

            // The one-element array lets parsePathPoints move the cursor, and the loop continues
            // from where it stopped.
            int[] ref = new int[]{i};

            result.addCommand(commandType, parsePathPoints(str, pointsType, ref), pointsType2, isRelative);

            i = ref[0];
        }

        return result;
    }

    /**
     * Starts at the command letter and leaves the cursor on the next non-space character or at the
     * end. Z and E take no coordinates and return null; other commands return the x, y pairs read
     * before the next letter.
     */
    private static com.aspose.slides.internal.fs.PointF2[] parsePathPoints(String str, String pointsType, int[] startIndex)
    {
        if (str.charAt(startIndex[0]) == 'Z' || str.charAt(startIndex[0]) == 'z' || 
            str.charAt(startIndex[0]) == 'E' || str.charAt(startIndex[0]) == 'e')
        {
            startIndex[0]++;
            // Skips the spaces after the letter; because of the pre-increment, this loop never
            // moves the cursor past the last index.
            while (startIndex[0] + 1 < str.length() && str.charAt(++startIndex[0]) == ' ')
            {
                // Empty block
            }
            return null;
        }
        else
        {
            List<com.aspose.slides.internal.fs.PointF2> points = 
                new List<com.aspose.slides.internal.fs.PointF2>();
            // Moves to the first digit or minus sign; reaching the last character first throws
            // PptxException.
            while (!CharUtil.isDigit(str.charAt(startIndex[0])) && str.charAt(startIndex[0]) != '-')
            {
                if (startIndex[0] + 1  >= str.length())
                {
                    throw new PptxException("broken path.");
                }

                startIndex[0]++;
            }

            // Each pass reads one x, y pair: x runs to the next space, and y runs to the next
            // space or the end. Trace for M 0 0 L 1 1 from index 0: the cursor skips to index 2,
            // reads x 0 and y 0, then skips the space and stops on L at index 6, which ends the
            // loop.
            while (!CharUtil.isLetter(str.charAt(startIndex[0])) && startIndex[0] + 1 < str.length())
            {
                int i = StringExtensions.indexOf(str, ' ', startIndex[0]);
                String strx = StringExtensions.substring(str, startIndex[0], i - startIndex[0]);

                startIndex[0] = i + 1;
                i = StringExtensions.indexOf(str, ' ', startIndex[0]);
                if (i == -1)
                {
                    i = str.length();
                }

                String stry = StringExtensions.substring(str, startIndex[0], i - startIndex[0]);
                startIndex[0] = i;

                float[] sx = {0.0F};
                float[] sy = {0.0F};
                // Both coordinates are parsed with invariant formatting; a pair in which either
                // one fails to parse is dropped without an error.
                boolean result = 
                SingleHelper.tryParse(strx, 511, DefaultFormat.getInvariant(), sx) &&
                SingleHelper.tryParse(stry, 511, DefaultFormat.getInvariant(), sy);
                if (result)
                {
                    com.aspose.slides.internal.fs.PointF2 point = new com.aspose.slides.internal.fs.PointF2(sx[0], sy[0]);

                    points.addItem(point.copy());
                }
                // When y ran to the end of the string there is nothing left to skip, so the loop
                // ends here.
                if (startIndex[0] == str.length())
                {
                    break;
                }
                while (startIndex[0] + 1 < str.length() && str.charAt(++startIndex[0]) == ' ')
                {
                    // Empty block
                }
            }

            return points.toArray(new com.aspose.slides.internal.fs.PointF2[0]);
        }
    }

    /**
     * Writes each segment as its letter (lowercase when relative), then a space, then every point
     * as x and y, each followed by a space and formatted with the invariant culture. A segment
     * without points adds only the letter and the space. The final trim drops the trailing space,
     * so an absolute type 0 segment at (0, 0) followed by type 3 gives M 0 0 Z, which parsePath
     * reads back.
     */
    static String buildPathString(IMotionPath path)
    {
        String str = "";

        Iterator iterator = path.iterator();
        try
        {
            while (iterator.hasNext())
            {
                IMotionCmdPath segment = (IMotionCmdPath)iterator.next();
                switch (segment.getCommandType())
                {
                case 0:
                    str = StringExtensions.appendChar(str, segment.isRelative() ? 'm' : 'M');
                    break;
                case 1:
                    str = StringExtensions.appendChar(str, segment.isRelative() ? 'l' : 'L');
                    break;
                case 2:
                    str = StringExtensions.appendChar(str, segment.isRelative() ? 'c' : 'C');
                    break;
                case 3:
                    str = StringExtensions.appendChar(str, segment.isRelative() ? 'z' : 'Z');
                    break;
                case 4:
                    str = StringExtensions.appendChar(str, segment.isRelative() ? 'e' : 'E');
                    break;
                default:
                    // Command types outside 0 to 4 cannot be written and throw PptxException.
                    throw new PptxException("fail.");
                }

                str = StringExtensions.appendChar(str, ' ');

                if (segment.getPoints() != null)
                {
                    for (Point2D.Float point : segment.getPoints())
                    {
                        float x = (float)point.getX();
                        float y = (float)point.getY();
                        str = StringExtensions.concat(str, StringExtensions.concatValues(
                            SingleHelper.toStringWith(x, DefaultFormat.getInvariant()), ' '));
                        str = StringExtensions.concat(str, StringExtensions.concatValues(
                            SingleHelper.toStringWith(y, DefaultFormat.getInvariant()), ' '));
                    }
                }
            }
        }
        finally
        {
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        str = StringExtensions.trim(str);

        return str;
    }

    /**
     * Uses the reverse of parsePath's letter table, with one letter per segment; type 0 writes
     * nothing, and values above 8 throw PptxException.
     */
    static String buildPathTypes(IMotionPath path)
    {
        String str = "";

        Iterator iterator = path.iterator();
        try
        {
            while (iterator.hasNext())
            {
                IMotionCmdPath segment = (IMotionCmdPath)iterator.next();
                switch (segment.getPointsType())
                {
                case 0:
                    break;
                case 1:
                    str = StringExtensions.appendChar(str, 'A');
                    break;
                case 2:
                    str = StringExtensions.appendChar(str, 'F');
                    break;
                case 3:
                    str = StringExtensions.appendChar(str, 'T');
                    break;
                case 4:
                    str = StringExtensions.appendChar(str, 'S');
                    break;
                case 5:
                    str = StringExtensions.appendChar(str, 'a');
                    break;
                case 6:
                    str = StringExtensions.appendChar(str, 'f');
                    break;
                case 7:
                    str = StringExtensions.appendChar(str, 't');
                    break;
                case 8:
                    str = StringExtensions.appendChar(str, 's');
                    break;
                default:
                    throw new PptxException("fail.");
                }
            }
        }
        finally
        {
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        str = StringExtensions.trim(str);

        return str;
    }
}
