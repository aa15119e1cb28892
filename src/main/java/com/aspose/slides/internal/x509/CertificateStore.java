/*
 * Wraps a named certificate store at one of two locations and, once opened, copies each
 * certificate it holds into a CertificateList as a CertificateEntry carrying its raw data and
 * private key. The constructors only validate and record the name and location; nothing is read
 * until open is called. open picks a StoreProvider from the location, asks it for the store, and
 * fills the list through getCertificates. That list is created lazily and is emptied whenever it
 * is read while no store is open, so callers must open before reading; reset drops the handle and
 * empties the list.
 */
package com.aspose.slides.internal.x509;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.CryptographicException;
import com.aspose.slides.internal.certstores.CertificateDataView;
import com.aspose.slides.internal.certstores.StoreHandle;
import com.aspose.slides.internal.certstores.StoreProvider;
import com.aspose.slides.internal.certstores.StoreProviders;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

public final class CertificateStore
{
    private String storeName;
    /**
     * Location code: 1 selects the current-user provider and 2 the local-machine provider; the
     * constructors reject any other value.
     */
    private int storeLocation;
    private CertificateList certificates;
    /**
     * Flags of the last successful open; the shown code reads only bit 4 of them.
     */
    private int openFlags;
    private StoreHandle store;

    /**
     * open consults this index: a store name for which getIndex returns 0 is opened under the
     * provider name "Trust" instead.
     */
    private static final NameIndex rootStoreName = new NameIndex("Root");

    /**
     * Defaults to the store named "My" at location 1, the current user.
     */
    public CertificateStore()
    {
        this("My", 1);
    }

    public CertificateStore(short storeName, int storeLocation)
    {
        // Numeric names 1 through 8 are accepted. Code 3 is spelled "CA" and every other code
        // takes its StoreEntry enum name.
        if (storeName < 1 || storeName > 8)
        {
            throw new ArgumentException("storeName");
        }

        if (storeLocation < 1 || storeLocation > 2)
        {
            throw new ArgumentException("storeLocation");
        }

        switch (storeName)
        {
            case 3:
                this.storeName = "CA";
                break;
            default:
                this.storeName = Enums.getName(StoreEntry.class, storeName);
                break;
        }
        this.storeLocation = storeLocation;
    }

    public CertificateStore(String storeName, int storeLocation)
    {
        if (storeLocation < 1 || storeLocation > 2)
        {
            throw new ArgumentException("storeLocation");
        }
        this.storeName = storeName;
        this.storeLocation = storeLocation;
    }

    public CertificateList getCertificates()
    {
        // Created on first read and kept afterwards, so later reads return the same list object.
        if (certificates == null)
        {
            certificates = new CertificateList();
        }
        else if (store == null)
        {
            certificates.clear();
        }
        return certificates;
    }

    private StoreProvider getStoreProvider()
    {
        if (storeLocation == 1)
        {
            return StoreProviders.getCurrentUser();
        }
        else
        {
            return StoreProviders.getLocalMachine();
        }
    }

    public StoreHandle getStore()
    {
        return store;
    }

    public void reset()
    {
        store = null;
        if (certificates != null)
        {
            certificates.clear();
        }
    }

    public void open(int openFlags)
    {
        if (StringUtil.isNullOrEmpty(storeName))
        {
            throw new CryptographicException(StringUtil.format("Invalid store name (null or empty)."));
        }

        // The store name is validated before any provider is contacted, so an empty name never
        // reaches openStore.
        String storeName = rootStoreName.getIndex(this.storeName) == 0 ? "Trust" : this.storeName;

        // the store may be created unless flag 4 restricts opening to existing stores
        store = getStoreProvider().openStore(storeName, (openFlags & 4) != 4);

        // A null handle from the provider means the store could not be opened or created under the
        // current flags.
        if (store == null)
        {
            throw new CryptographicException(StringUtil.format("Store {0} doesn't exists.", this.storeName));
        }

        // The flags are recorded only after the store is known to exist, so a failed open leaves
        // the previous flags in place.
        this.openFlags = openFlags;

        for (CertificateDataView cert : (Iterable<CertificateDataView>) store.getCertificates())
        {
            CertificateEntry foundCert = new CertificateEntry(cert.getRawData());
            foundCert.setPrivateKey(cert.getPrivateKey());
            // store is already set at this point, so getCertificates creates the list if it is
            // needed and does not clear it.
            getCertificates().addCertificate(foundCert);
        }
    }
}
