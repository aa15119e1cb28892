package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.cryptography.ObjectIdentifier;

/**
 * Represents encryption algorithm that can be applied to the signed or wrapped content.
 */
public final class EncryptionAlgorithm
{
    private ObjectIdentifier algorithm;
    private int keyLength;
    private byte[] parameters;

    /**
     * Creates encryption algorithm for triple DES.
     */
    public EncryptionAlgorithm()
    {
        // The default constructor selects this OID with key length 0 and empty parameters.
        this.algorithm = new ObjectIdentifier("1.2.840.113549.3.7", "3des");
        // Parameters are never null after construction, but setParameters accepts any value,
        // including null.
        this.parameters = new byte[0];
    }

    /**
     * Creates encryption algorithm.
     *
     * @param value Oid of encryption algorithm.
     */
    public EncryptionAlgorithm(ObjectIdentifier value)
    {
        this.algorithm = value;
        this.parameters = new byte[0];
    }

    /**
     * Creates encryption algorithm with a key length.
     *
     * @param value     Oid of encryption algorithm.
     * @param keyLength Length of encryption key.
     */
    public EncryptionAlgorithm(ObjectIdentifier value, int keyLength)
    {
        this.algorithm = value;
        // The other constructors leave key length at 0.
        this.keyLength = keyLength;
        this.parameters = new byte[0];
    }

    /**
     * Gets length of encryption key.
     *
     * @return Length of encryption key.
     */
    public int getKeyLength()
    {
        return keyLength;
    }

    /**
     * Sets length of encryption key.
     *
     * @param value Length of encryption key.
     */
    public void setKeyLength(int value)
    {
        keyLength = value;
    }

    /**
     * Gets encryption algorithm.
     *
     * @return Oid of encryption algorithm.
     */
    public ObjectIdentifier getAlgorithm()
    {
        return algorithm;
    }

    /**
     * Sets encryption algorithm.
     *
     * @param value Oid of encryption algorithm.
     */
    public void setAlgorithm(ObjectIdentifier value)
    {
        algorithm = value;
    }

    /**
     * Gets additional parameters for encryption algorithms that require it.
     *
     * @return Additional parameters.
     */
    public byte[] getParameters()
    {
        // Returns the stored array itself, so changes by the caller affect this object.
        return parameters;
    }

    /**
     * Sets additional parameters for encryption algorithms that require it.
     *
     * @param value Additional parameters.
     */
    public void setParameters(byte[] value)
    {
        parameters = value;
    }
}
