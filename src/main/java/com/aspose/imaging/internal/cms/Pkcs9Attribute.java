/*
 * Base for attributes made of an OID plus raw bytes, built on AsnEncodedData. Its constructors
 * either delegate to the base or set the OID and raw data themselves. copyFrom throws on every
 * input: ArgumentNullException for null and ArgumentException otherwise.
 */
package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.cryptography.AsnEncodedData;
import com.aspose.imaging.internal.cryptography.ImageItem;

public class Pkcs9Attribute extends AsnEncodedData {
    public Pkcs9Attribute() {
    }

    public Pkcs9Attribute(AsnEncodedData asnEncodedData) {
        super(asnEncodedData);
    }

    /**
     * A null OID is rejected before anything is set; null rawData is passed on to setRawData
     * unchecked.
     */
    public Pkcs9Attribute(ImageItem oid, byte[] rawData) {
        if (oid == null) {
            throw new ArgumentNullException("oid");
        } else {
            super.setOid(oid);
            this.setRawData(rawData);
        }
    }

    public Pkcs9Attribute(String s, byte[] rawData) {
        super(s, rawData);
    }

    @Override
    public void copyFrom(AsnEncodedData asnEncodedData) {
        if (asnEncodedData == null) {
            throw new ArgumentNullException("asnEncodedData");
        } else {
            throw new ArgumentException("Cannot convert the PKCS#9 attribute.");
        }
    }
}
