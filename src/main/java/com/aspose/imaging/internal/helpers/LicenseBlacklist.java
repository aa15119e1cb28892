/*
 * Decides whether a request's license id appears on a blacklist that is read once from a bundled,
 * encrypted XML resource. resolveIndex calls loadBlacklist, which holds the class lock while it
 * builds the resource path from the request's corporate entities, decrypts the stream with xmlKey,
 * parses it, verifies the signature and fills the shared static list. Once that list exists, later
 * calls reuse it. The result is 0 for an unlisted id, 1 for a listed one and 5 when parsing or
 * verification fails.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.License;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.ToolMethod;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding.StreamCipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class LicenseBlacklist implements IndexResolver
{
    /**
     * Stays null until a load gets past the signature check; a non-null list makes later loads
     * return 0 at once.
     */
    private static ArrayList<String> blackListedLicenses = null;

    /**
     * Key passed to StreamCipher.decrypt when the resource is read, taken from the first entry of
     * ResourceKeys.keys.
     */
    static byte[] xmlKey = ResourceKeys.keys[0];

    /**
     * Checks the license of the request against the black list.
     *
     * @param request request object containing the corporate entities and
     *                the license to check.
     * @return result of resolution as integer constant, where:
     *
     * <ul>
     *     <li>1 in case of a black listed license</li>
     *     <li>5 in case of problem was found during input resolution</li>
     *     <li>0 otherwise</li>
     * </ul>
     *
     */
    @Override
    public int resolveIndex(LicenseContext.ProductRequest request)
    {
        // A nonzero load result is passed straight back, and a 0 result means the list exists, so
        // the contains check never sees null.
        int retVal = loadBlacklist(request.corporateEntities);
        if (retVal != 0)
            return retVal;

        // Matching uses String.equals, so it is exact and case-sensitive.
        return blackListedLicenses.contains(request.licenseId) ? 1 : 0;
    }

    /**
     * Synchronized on the class so that concurrent first calls load the list only once. A missing
     * entity list or resource throws, while parse and signature failures return 5.
     */
    private static synchronized int loadBlacklist(String[] corporateEntities)
    {
        if (blackListedLicenses != null)
        {
            return 0;
        }

        if (corporateEntities == null)
        {
            throw new InvalidOperationException("Product list is not ready");
        }

        String resourceName = buildResourcePath(corporateEntities);
        // The leading slash makes the lookup start at the classpath root rather than at the
        // package of License.
        InputStream resource = License.class.getResourceAsStream(resourceName);

        if (resource == null)
        {
            throw new InvalidOperationException(
                "Cannot find black listed licenses resource. Please report this error to Contoso.");
        }

        // The whole resource is decrypted into memory, and a failure during decryption yields
        // null.
        InputStream copiedResource = copyStream(resource); // decrypt document

        if (copiedResource == null)
        {
            throw new InvalidOperationException(
                "Cannot find black listed licenses resource. Please report this error to Contoso.");
        }

        // Any exception in this block, including the InvalidOperationExceptions thrown inside it,
        // is printed to standard error and becomes result 5.
        try
        {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.parse(copiedResource);
            Element root = doc.getDocumentElement();
            if (root == null)
            {
                throw new InvalidOperationException(
                    "Cannot find black listed licenses resource. Please report this error to Contoso.");
            }

            Element data = XmlUtils.findChild(root, "Data");
            if (data == null)
            {
                throw new InvalidOperationException(
                    "Cannot find black listed licenses resource. Please report this error to Contoso.");
            }

            Element signature = XmlUtils.findChild(root, "Signature");
            // The list is built only when a Signature element exists and verifies Data against the
            // entities; otherwise 5 is returned and the list stays null, so the next call tries
            // again.
            if ((signature != null) && XmlUtils.verifySignature(data, signature, corporateEntities))
            {
                blackListedLicenses = new ArrayList<>();
                NodeList nodeList = data.getElementsByTagName("");
                if (nodeList == null)
                {
                    throw new InvalidOperationException(
                        "Cannot find black listed licenses resource. Please report this error to Contoso.");
                }

                for (int i = 0, length = nodeList.getLength(); i < length; i++)
                {
                    Node child = nodeList.item(i);
                    // The value of each matched element's first child node becomes one blacklist
                    // entry.
                    blackListedLicenses.add(child.getFirstChild().getNodeValue());
                }
            }
            else
            {
                return 5;
            }
        }
        catch (Exception e)
        {
            System.err.println(e.getMessage());
            System.err.println(e.toString());
            return 5;
        }
        finally
        {
            // The in-memory stream is closed on every exit from the try, and a close failure is
            // ignored.
            try
            {
                copiedResource.close();
            }
            catch (IOException e)
            {
            }
        }

        return 0;
    }

    /**
     * Every entity must simplify to the same name, and a name that differs throws. One exception
     * applies: any name that follows an empty simplified name is accepted.
     */
    private static String buildResourcePath(String[] corporateEntities)
    {
        // The path starts from the package directory of ToolMethod and has a slash at each end.
        String retVal = "/" + ToolMethod.class.getPackage().getName().replace('.', '/') + "/";

        String lastEntity = null;
        for (String entity : corporateEntities)
        {
            String simplifiedName = CorporateNames.simplify(entity);
            if (StringUtils2.isNullOrEmpty(lastEntity) || StringUtils2.areEqual(simplifiedName, lastEntity))
            {
                lastEntity = simplifiedName;
            }
            else
            {
                throw new InvalidOperationException("Unexpected corporate entity");
            }
        }

        // An empty entity array leaves lastEntity null, so it throws here.
        if ((lastEntity == null) || lastEntity.isEmpty())
        {
            throw new InvalidOperationException("Unexpected corporate entity");
        }

        String corporateName = CorporateNames.toResourceName(lastEntity);

        return StringUtils2.concat(new String[]{retVal, corporateName, ""});
    }

    /**
     * Returns the decrypted bytes as a new in-memory stream, or null when decryption throws.
     */
    private static InputStream copyStream(InputStream document)
    {
        ByteArrayOutputStream retVal = new ByteArrayOutputStream();
        try
        {
            StreamCipher.decrypt(document, retVal, xmlKey);
        }
        catch (Exception e)
        {
            return null;
        }
        return new ByteArrayInputStream(retVal.toByteArray());
    }

}
