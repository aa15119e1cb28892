/*
 * Holds an XMP metadata packet in a UUID box, parsing it from ASCII XML when read and serializing
 * it back when written. Box content is built on demand: getData delegates to getPayload, which
 * turns the current packet into XML and puts the 16-byte uuid in front. Changes to the packet
 * therefore show up in the next write without touching the stored payload bytes.
 */
package com.aspose.imaging.internal.jpeg20003;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.jpeg2000constants.Jpeg2000XmpBoxUuid;
import com.aspose.imaging.internal.xmpparsing.DomXmpPacket;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.xmp.XmpHeaderPi;
import com.aspose.imaging.xmp.XmpMeta;
import com.aspose.imaging.xmp.XmpPacketWrapper;
import com.aspose.imaging.xmp.XmpTrailerPi;
import com.aspose.imaging.xmp.schemas.xmpbaseschema.XmpBasicPackage;

public class Jp2XmpBox extends Jp2UuidBox
{
    private XmpPacketWrapper xmpPacket;

    public Jp2XmpBox()
    {
        this(null);
        setXmpPacket(null);
    }

    public Jp2XmpBox(XmpPacketWrapper packetWrapper)
    {
        // The XMP identifier bytes serve as the box data, so they become the uuid, and any bytes
        // past the first 16 become the payload.
        super(Jp2BoxType.UUID, Jpeg2000XmpBoxUuid.XMP_UUID);
        setXmpPacket(packetWrapper);
    }

    public Jp2XmpBox(int boxType, byte[] boxData)
    {
        super(boxType, boxData);
        String xml = AsciiEncoding2.getInstance().getString(this.payload, 0, this.payload.length);
        setXmpPacket(new DomXmpPacket(xml, false).getPacketWrapper());
    }

    public XmpPacketWrapper getXmpPacket()
    {
        return this.xmpPacket;
    }

    public void  setXmpPacket(XmpPacketWrapper value)
    {
        XmpPacketWrapper tempValue = value;
        // With no packet given, a new one is built: a new random id in the header, empty metadata,
        // and a basic package whose modify and create dates are both set to the current time.
        if (tempValue == null)
        {
            XmpHeaderPi header = new XmpHeaderPi(Guid.newGuid().toString());
            XmpTrailerPi trailer = new XmpTrailerPi(true);
            XmpMeta meta = new XmpMeta();
            tempValue = new XmpPacketWrapper(header, trailer, meta);
            XmpBasicPackage pkg = new XmpBasicPackage();
            DateTimeValue now = DateTimeValue.now();
            pkg.setModifyDate2(now);
            pkg.setCreatedDate3(now);
            tempValue.addPackage(pkg);
        }
        this.xmpPacket = tempValue;
    }

    @Override
    public byte[] getPayload()
    {
        String xmpContent = xmpPacket.toXml();
        byte[] xmpContentData = AsciiEncoding2.getInstance().getBytes(xmpContent);
        // A 100-byte XML string yields a 116-byte array, with the uuid first.
        byte[] data = new byte[16 + xmpContentData.length];
        System.arraycopy(this.getUuid().toByteArray(), 0, data, 0, 16);
        System.arraycopy(xmpContentData, 0, data, 16, xmpContentData.length);
        return data;
    }

    @Override
    public void setPayload(byte[] data)
    {
        // If data is shorter than 16 bytes, System.arraycopy throws before any state changes.
        byte[] uuid = new byte[16];
        System.arraycopy(data, 0, uuid, 0, uuid.length);
        this.copyUuidTo(new Guid(uuid));

        this.payload = new byte[data.length - uuid.length];
        System.arraycopy(data, uuid.length, this.payload, 0, this.payload.length);
        String xml = AsciiEncoding2.getInstance().getString(this.payload, 0, this.payload.length);
        setXmpPacket(new DomXmpPacket(xml, false).getPacketWrapper());
    }

    @Override
    protected byte[] getData()
    {
        return getPayload();
    }
}
