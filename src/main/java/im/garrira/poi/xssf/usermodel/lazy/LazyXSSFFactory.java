/*
 * A singleton POIXMLFactory that creates each workbook part through its declared constructor,
 * taking descriptors from LazyXSSFRelation first and XSSFRelation second. The openWorkbook
 * overloads share one path. A file becomes a package or a stream, a stream is decrypted first if
 * it is OLE2, and the resulting OPCPackage is loaded by an XSSFWorkbook subclass whose part read
 * is routed through this factory.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.Map;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLFactory;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.poifs.crypt.Decryptor;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xssf.usermodel.XSSFRelation;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class LazyXSSFFactory extends POIXMLFactory
{
    /**
     * The one instance that every workbook opened here uses; the protected constructor keeps it
     * single, apart from subclasses.
     */
    private static final LazyXSSFFactory inst = new LazyXSSFFactory();

    /**
     * No Java-usable constructor
     */
    protected LazyXSSFFactory() {}
    
    public static LazyXSSFFactory getInstance() {
        return inst;
    }

    /**
     * Opens a workbook whose parts this factory builds (worksheets as LazySheet). Stock
     * XSSFWorkbook reads its parts with XSSFFactory, so the read is handed this factory instead.
     */
    public static XSSFWorkbook openWorkbook(OPCPackage pkg) throws IOException {
        return new XSSFWorkbook(pkg) {
            @Override
            protected void read(POIXMLFactory factory, Map<PackagePart, POIXMLDocumentPart> context) throws OpenXML4JException {
                // The factory that POI passes in is ignored, so every part is created through
                // getDescriptor and createDocumentPart below.
                super.read(inst, context);
            }
        };
    }

    /**
     * password may be null; a wrong one throws EncryptedDocumentException.
     */
    public static XSSFWorkbook openWorkbook(File file, String password) throws IOException {
        // Only an OOXML file with no password is opened straight from the file, read-only; a
        // password or any other format goes through the stream overload.
        if (password == null && FileMagic.valueOf(file) == FileMagic.OOXML) {
            OPCPackage pkg;
            try {
                pkg = OPCPackage.open(file, PackageAccess.READ);
            } catch (InvalidFormatException e) {
                throw new IOException(e);
            }
            try {
                return openWorkbook(pkg);
            } catch (IOException | RuntimeException e) {
                // revert closes the package without writing anything back, which releases the file
                // before the failure is rethrown.
                pkg.revert();
                throw e;
            }
        }
        // A password given for an OOXML file is never checked, since the stream overload decrypts
        // only OLE2 content.
        try (InputStream in = new FileInputStream(file)) {
            return openWorkbook(in, password);
        }
    }

    /**
     * An encrypted (OLE2) workbook is decrypted with the password, or the default one when null.
     */
    public static XSSFWorkbook openWorkbook(InputStream in, String password) throws IOException {
        // prepareToCheckMagic lets the header be peeked without losing those bytes for the later
        // reads.
        InputStream is = FileMagic.prepareToCheckMagic(in);
        if (FileMagic.valueOf(is) == FileMagic.OLE2) {
            POIFSFileSystem fs = new POIFSFileSystem(is);
            Decryptor decryptor = Decryptor.getInstance(new EncryptionInfo(fs));
            try {
                if (!decryptor.verifyPassword(password == null ? Decryptor.DEFAULT_PASSWORD : password)) {
                    throw new EncryptedDocumentException("Password incorrect");
                }
                is = decryptor.getDataStream(fs);
            } catch (GeneralSecurityException e) {
                // Key derivation or cipher errors are reported as EncryptedDocumentException, like
                // a wrong password.
                throw new EncryptedDocumentException(e);
            }
        }
        try {
            return openWorkbook(OPCPackage.open(is));
        } catch (InvalidFormatException e) {
            throw new IOException(e);
        }
    }
    
    @Override
    protected POIXMLRelation getDescriptor(String type) {
        // Relations known to LazyXSSFRelation win, and others come from the stock table; a type
        // that neither table knows gives null.
        POIXMLRelation ret = LazyXSSFRelation.getInstance(type);
        if (ret == null) {
        	ret = XSSFRelation.getInstance(type);
        }
        return ret;
    }

    @Override
    protected POIXMLDocumentPart createDocumentPart(
            Class<? extends POIXMLDocumentPart> cls,
            Class<?>[] descriptorCls,
            Object[] descriptor)
            throws NoSuchMethodException,
            InstantiationException,
            IllegalAccessException,
            InvocationTargetException {
        Constructor<? extends POIXMLDocumentPart> constructor;

        // getDeclaredConstructor with setAccessible reaches non-public part constructors; a
        // missing one throws NoSuchMethodException back to POIXMLFactory.
        constructor = cls.getDeclaredConstructor(descriptorCls);
        constructor.setAccessible(true);
        return constructor.newInstance(descriptor);
    }
}
