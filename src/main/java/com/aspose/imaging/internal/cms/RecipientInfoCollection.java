package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.collections.ArrayCollection;
import com.aspose.imaging.internal.collections.ArrayNodeList;
import com.aspose.imaging.internal.collections.OdXmlElement;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.x509.CertificateCollection;
import com.aspose.imaging.internal.x509.CertificateHolder;

/**
 * Collection of recipient information items.
 */
public final class RecipientInfoCollection implements ArrayCollection, OdXmlElement
{
    /**
     * Backing list in insertion order; null items are not rejected.
     */
    private ArrayNodeList recipients;

    /**
     * Create instance.
     */
    public RecipientInfoCollection()
    {
        this.recipients = new ArrayNodeList();
    }

    /**
     * Create instance.
     *
     * @param recipientInfo The recipient info item.
     */
    public RecipientInfoCollection(RecipientInfo recipientInfo)
    {
        this();

        this.recipients.add(recipientInfo);
    }

    /**
     * Create instance.
     *
     * @param version      The version.
     * @param certificates The certificates.
     */
    @SuppressWarnings("unchecked")
    public RecipientInfoCollection(int version, CertificateCollection certificates)
    {
        this();

        // Adds one recipient per certificate, all with the same version. A null certificate throws
        // from RecipientInfo before it is added.
        for (CertificateHolder certificate : (Iterable<CertificateHolder>) certificates)
        {
            RecipientInfo recipientInfo = new RecipientInfo(version, certificate);

            this.recipients.add(recipientInfo);
        }
    }

    /**
     * Gets count of items.
     *
     * @return Count of items.
     */
    @Override
    public int size()
    {
        return this.recipients.size();
    }

    @Override
    public boolean isSynchronized()
    {
        return this.recipients.isSynchronized();
    }

    /**
     * Gets an item by index.
     *
     * @param index Gets an item by index.
     * @return The element or null.
     */
    public RecipientInfo getRecipient(int index)
    {
        // Throws ClassCastException if a non-RecipientInfo item was stored through the untyped
        // copy or list paths.
        return (RecipientInfo) this.recipients.get(index);
    }

    @Override
    public Object getSyncRoot()
    {
        return this.recipients.getSyncRoot();
    }

    /**
     * Add item.
     *
     * @param item The item.
     * @return The index of inserted item.
     */
    public int add(RecipientInfo item)
    {
        return this.recipients.add(item);
    }

    @Override
    public void copyTo(ArrayFactory array, int index)
    {
        this.recipients.copyTo(array, index);
    }

    /**
     * Copy to items to array.
     *
     * @param targetArray The target array.
     * @param targetIndex The target index.
     */
    public void copyTo(RecipientInfo[] targetArray, int targetIndex)
    {
        // The array is wrapped, not copied, so the items land in the caller's array starting at
        // targetIndex.
        this.recipients.copyTo(ArrayFactory.wrap((Object) targetArray), targetIndex);
    }

    @Override
    public RecipientInfoIterator iterator()
    {
        // Passes the list itself, so each call starts a fresh pass over the current contents.
        return new RecipientInfoIterator(this.recipients);
    }

    public void remove(RecipientInfo docInfo)
    {
        this.recipients.remove(docInfo);
    }
}
