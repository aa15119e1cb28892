package com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.pointconvert.PointConverter;

// <summary>
// Defines Bezier knot data structure about path.
//         <para>
//         Bezier knot data elements:
//         <list type="">
//         <item><description><seealso cref="getType"/> - Type of the Bezier knot record</description></item>
//         <item><description><seealso cref="getKnots"/> - Three points: two control points and one anchor point</description></item>
//         </list>
//         </para>
//         <para>
//         Bezier knot Record can be 4 types:
//         <list type="bullet">
//         <item><description><b>Closed Subpath Bezier Knot - Linked - 1</b> - Closed subpath with linked anchor point and control points</description></item>
//         <item><description><b>Closed Subpath Bezier Knot - Unlinked - 2</b> - Closed subpath with unlinked anchor point and control points</description></item>
//         <item><description><b>Open Subpath Bezier Knot - Linked - 4</b> - Opened subpath with linked anchor point and control points</description></item>
//         <item><description><b>Open Subpath Bezier Knot - Unlinked - 5</b> - Opened subpath with unlinked anchor point and control points</description></item>
//         </list>
//         </para>
// </summary>
public class BezierKnotRecord extends VectorPathRecord
{
    private boolean closed;
    private boolean linked;
    private Point[] knots;

    // <summary>
    // Initializes a new instance of the <see cref="BezierKnotRecord"/> class.
    // </summary>
    public BezierKnotRecord()
    {
    }

    // <summary>
    // Initializes a new instance of the <see cref="BezierKnotRecord"/> class.
    // </summary>
    // <param name="data">The data.</param>
    // <exception cref="PsdDecodeException">Can not create Bezier Knot Record from specified byte array. Byte array doesn't contain Bezier Knot Record markers</exception>
    public BezierKnotRecord(byte[] data)
    {
        // The raw bytes are kept so the record can still be reached through the base class data
        // field, but toBytes here rebuilds the output from the fields.
        this.data = data;
        // The first two bytes hold the big-endian record type; only 1, 2, 4 and 5 are accepted,
        // and they set the closed and linked flags together.
        short type = BigEndianReader.toInt16(data, 0);
        switch (type)
        {
            case 0x01:
                this.closed = true;
                this.linked = true;
                break;
            case 0x02:
                this.closed = true;
                this.linked = false;
                break;
            case 0x04:
                this.closed = false;
                this.linked = true;
                break;
            case 0x05:
                this.closed = false;
                this.linked = false;
                break;
            default:
                throw new PsdDecodeException("Can not create Bezier Knot Record from specified byte array. Byte array doesn't contain Bezier Knot Record markers");
        }

        // Read 3 points, 8 bytes each (x, then y)
        this.knots = new Point[3];
        // The points start at byte 2 and take 8 bytes each, x then y. For point 1, x is read at
        // offset 2 + 8 = 10 and y at 2 + 4 + 8 = 14, so three points end at byte 26.
        for (int i = 0; i < this.knots.length; i++)
        {
            this.knots[i] = new Point(BigEndianReader.toInt32(data, coordinateOffset + 8 * i),
                BigEndianReader.toInt32(data, coordinateOffset + yCoordinateOffset + 8 * i));
        }

    }

    // <summary>
    // Gets the path points.
    // </summary>
    // <value>
    // The path points.
    // </value>
    public final PointF[] getPathPoints()
    {
        // The points are rebuilt from the integer knots on every call, so changes to the returned
        // array do not reach the record.
        return PointConverter.toPointFs(this.getKnots());
    }

    /**
     * Unlike setKnots, this does no length check on the result.
     */
    public final void setPathPoints(PointF[] value)
    {
        this.knots = PointConverter.toPoints(value);
    }

    // <summary>
    // Gets or sets the knots.
    // </summary>
    // <value>
    // The knots.
    // </value>
    // <exception cref="PsdDecodeException">Length of point array must be 3. Bezier Knot Record uses 3 points.</exception>
    public final Point[] getKnots()
    {
        return this.knots;
    }

    public final void setKnots(Point[] value)
    {
        // The length must be exactly 3, matching the fixed 26-byte layout that toBytes writes. A
        // null array fails here with a NullPointerException.
        if (value.length != 3)
        {
            throw new PsdDecodeException("Length of point array must be 3. Bezier Knot Record uses 3 points.");
        }
        this.knots = value;
    }

    // <summary>
    // Gets or sets a value indicating whether this <see cref="BezierKnotRecord"/> is closed.
    // </summary>
    // <value>
    //   <c>true</c> if closed; otherwise, <c>false</c>.
    // </value>
    public final boolean isClosed()
    {
        return this.closed;
    }

    public final void setClosed(boolean value)
    {
        this.closed = value;
    }

    // <summary>
    // Gets or sets a value indicating whether this <see cref="BezierKnotRecord"/> is linked.
    // </summary>
    // <value>
    //   <c>true</c> if linked; otherwise, <c>false</c>.
    // </value>
    public final boolean isLinked()
    {
        return this.linked;
    }

    public final void setLinked(boolean value)
    {
        this.linked = value;
    }

    // <summary>
    // Gets or sets a value indicating whether this <see cref="BezierKnotRecord"/> is open.
    // </summary>
    // <value>
    //   <c>true</c> if open; otherwise, <c>false</c>.
    // </value>
    public final boolean isOpen()
    {
        return !this.closed;
    }

    public final void setOpen(boolean value)
    {
        this.closed = !value;
    }

    // <summary>
    // Gets the type of the record.
    // </summary>
    // <value>
    // The type of the record.
    // </value>
    @Override
    public short getType()
    {
        // The type is worked out from the two flags, so changing either flag also changes the type
        // written by toBytes.
        if (this.closed)
        {
            if (this.linked)
            {
                return VectorPathType.ClosedSubpathBezierKnotLinked;
            }
            else
            {
                return VectorPathType.ClosedSubpathBezierKnotUnlinked;
            }
        }
        else
        {
            if (this.linked)
            {
                return VectorPathType.OpenSubpathBezierKnotLinked;
            }
            else
            {
                return VectorPathType.OpenSubpathBezierKnotUnlinked;
            }
        }
    }

    // <summary>
    // Gets the record data as a byte array.
    // </summary>
    // <returns>The record bytes.</returns>
    @Override
    public byte[] toBytes()
    {
        // 2 bytes of type plus 3 points of 8 bytes gives 26, the same length as getRecordLength.
        int BEZIER_KNOT_RECORD_LENGTH = 26;
        byte[] res = new byte[BEZIER_KNOT_RECORD_LENGTH];
        // Only the low byte of the type is written; the high byte stays 0, and the values 1 to 5
        // fit in one byte.
        res[1] = (byte) this.getType(); // Record type
        for (int i = 0; i < 3; i++) // Writing three knots 
        {
            byte[] x = BigEndianReader.getBytes(this.knots[i].getX());
            // The x offset 2 + 8 * i is the same as coordinateOffset + 8 * i on the read side.
            System.arraycopy(x, 0, res, 2 + 8 * i, x.length);
            byte[] y = BigEndianReader.getBytes(this.knots[i].getY());
            System.arraycopy(y, 0, res, coordinateOffset + (yCoordinateOffset + 8 * i), y.length);

        }

        return res;
    }

    private static final int coordinateOffset = 2;
    private static final int yCoordinateOffset = 4;
}
