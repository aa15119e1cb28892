/*
 * Sends signed HTTP calls to the subscription purchase service and turns the XML replies into
 * model objects. A PUT posts serialized subscription items; the GETs fetch a product, a
 * subscription list or subscription items, and each GET sends a fresh nonce, checks the status,
 * then verifies the response signature before parsing. Every call replaces the shared request
 * field and the header helpers write into it, so they work only between createRequest and
 * getResponse and calls on one instance must not overlap. The static parsers match child nodes by
 * name and dispose each IDisposable iterator in finally.
 */
package com.aspose.imaging.internal.subscriptionapi;

import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.net.HttpWebRequest;
import com.aspose.imaging.internal.net.HttpWebResponse;
import com.aspose.imaging.internal.net.WebRequest;
import com.aspose.imaging.internal.runtime.TypeCheck;
import com.aspose.imaging.internal.kb.OdStyleNode;
import com.aspose.imaging.internal.xml.XmlConvert;
import com.aspose.imaging.internal.xml.XmlDocument;
import com.aspose.imaging.internal.xml.XmlElement;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.system.io.StreamReader;
import com.aspose.imaging.system.io.StreamWriter;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;

class ApiClient
{
    /**
     * Request currently being built; each send or fetch overwrites it, and addSignatureHeader and
     * createNonce add headers to whichever request it holds.
     */
    private HttpWebRequest request;

    private final ApiConfiguration config;

    /**
     * The configuration is kept by reference, so the client and whoever created it share one
     * object.
     */
    public ApiClient(ApiConfiguration value)
    {
        config = value;
    }

    /**
     * Key, secret and environment are read from the configuration on each call, so changes made to
     * that shared object affect the next request.
     */
    public ApiEnvironment getEnvironment()
    {
        return config.getEnvironment();
    }


    public String getClientKey()
    {
        return config.getClientKey();
    }


    public String getSecret()
    {
        return config.getSecret();
    }

    /**
     * Adds the body signature and the client key as headers only when both key and secret are
     * non-empty; with either missing the request is sent without them.
     */
    protected void addSignatureHeader(String body)
    {
        if (!StringUtils2.isNullOrEmpty(getClientKey()) && !StringUtils2.isNullOrEmpty(getSecret()))
        {
            String signature = SignatureHelper.createSignature(body, getSecret());
            request.getHeaders().add("signature", signature);
            request.getHeaders().add("clientkey", getClientKey());
        }
    }

    /**
     * Signs the URL with key and secret through SignatureHelper; when either is empty the URL
     * comes back unchanged.
     */
    protected String signUrl(String unsiggnedUrl)
    {
        if (!StringUtils2.isNullOrEmpty(getClientKey()) && !StringUtils2.isNullOrEmpty(getSecret()))
        {
            return SignatureHelper.signUrl(unsiggnedUrl, getClientKey(), getSecret());
        }

        return unsiggnedUrl;
    }

    /**
     * With key or secret missing this returns the empty string, so verifySignature then accepts
     * only a response whose signature header is also empty.
     */
    protected String computeSignature(byte[] data)
    {
        if (!StringUtils2.isNullOrEmpty(getClientKey()) && !StringUtils2.isNullOrEmpty(getSecret()))
        {
            return SignatureHelper.createBinarySignature(data, getSecret());
        }

        return StringUtils2.EMPTY;
    }

    /**
     * Content-Type and Accept both follow the configured format: Xml gives application/xml, any
     * other value application/json. Every request gets the same 3600000 timeout and the client's
     * user agent.
     */
    public HttpWebRequest createRequest(String requestUrl)
    {
        HttpWebRequest r = (HttpWebRequest)WebRequest.create(requestUrl);
        r.setTimeout(3600000);
        String contentType = config.getFormat() == PayloadFormat.Xml ? "application/xml" : "application/json";
        r.setContentType(contentType);
        r.setAccept(contentType);
        r.setUserAgent(ClientInfo.getUserAgent());
        return r;
    }

    /**
     * Only 200 and 201 pass; any other status, even another 2xx such as 204, throws ApiException
     * with that status and the raw response text.
     */
    public static void checkResponse(HttpWebResponse response, String content)
    {
        if (response.getStatusCode() != 200 && response.getStatusCode() != 201)
        {
            throw new ApiException(response.getStatusCode(), content);
        }
    }

    public void sendPut(String url, SubscriptionItemList items)
    {
        request = createRequest(url);
        request.setMethod("PUT");
        // Serialized once, so the string that is signed is exactly the string written to the body.
        String requestString = items.serialize();
        addSignatureHeader(requestString);

        // The writer is closed in finally so the request stream is released even if the write
        // throws.
        StreamWriter writable = new StreamWriter(request.getRequestStream());
        try
        {
            writable.write(requestString);
            writable.flush();
            writable.close();
        }
        finally
        {
            writable.close();
        }
        // The body is read to the end as ASCII before the status check so a failure can report the
        // server's text; PUT replies get no signature verification.
        HttpWebResponse response = (HttpWebResponse)request.getResponse();
        StreamReader reader = new StreamReader(response.getResponseStream(), AsciiEncoding2.getInstance());
        String responseString;
        try
        {
            responseString = reader.readToEnd();
        }
        finally
        {
            reader.close();
        }

        checkResponse(response, responseString);
    }

    /**
     * Builds the nonce as the current time formatted MMddyyhhmm, a comma, then a new GUID, sets it
     * as the nonce header of the current request and returns the joined string and the two parts,
     * which verifySignature signs in this order.
     */
    private Object[] createNonce()
    {
        Guid guid = Guid.newGuid();
        DateTimeValue daet = DateTimeValue.getNow();
        String suffix = daet.format("MMddyyhhmm");
        String[] fields = {suffix, guid.toString()};
        String nonce = StringUtils2.join(",", fields);
        // set replaces any existing nonce header rather than adding a second value.
        request.getHeaders().set("nonce", nonce);
        return new Object[]{nonce, fields};
    }

    /**
     * Any mismatch throws ApiException 401: the echoed nonce header must equal the one sent, a
     * signature header must be present, and it must match a signature computed over the body
     * followed by each non-empty nonce part.
     */
    private void verifySignature(HttpWebResponse response, String nonce, String[] fields, String responseString)
    {
        // A missing header comes back as null and fails the check the same way as a wrong value.
        String headerNonce = response.getHeader("nonce");
        if (headerNonce == null || !headerNonce.equals(nonce))
            throw new ApiException(401, "not allowed");

        // construct correct signature from components in the defined order.
        String headerSignature = response.getHeader("signature");
        if (headerSignature == null)
        {
            throw new ApiException(401, "not allowed");
        }

        // Signed bytes are the ASCII body, then the time part, then the GUID, with no separator:
        // body "<a/>" and parts "T" and "G" give the bytes of "<a/>TG", not the comma-joined
        // nonce.
        byte[] signedBytes = AsciiEncoding2.getInstance().getBytes(responseString);
        if (signedBytes == null)
        {
            throw new ApiException(401, "not allowed");
        }

        for (String field : fields)
        {
            if (!StringUtils2.isNullOrEmpty(field))
            {
                byte[] encodedBytes = AsciiEncoding2.getInstance().getBytes(field);
                int offset = signedBytes.length;
                // Grows the array by the field's length and copies the field onto the old end;
                // reordering the fields changes the bytes and breaks the match.
                signedBytes = Arrays.copyOf(signedBytes, signedBytes.length + encodedBytes.length);
                System.arraycopy(encodedBytes, 0, signedBytes, offset, encodedBytes.length);
            }
        }

        String signature = computeSignature(signedBytes);
        if (!signature.equals(headerSignature))
        {
            throw new ApiException(401, "not allowed");
        }
    }

    /**
     * The URL is signed before the request exists, the nonce is set before sending, and the status
     * is checked before the signature, so a failed call surfaces with its own status code instead
     * of 401.
     */
    public Product fetchProduct(String url)
    {
        request = createRequest(signUrl(url));
        request.setMethod("GET");

        Object[] nonceData = createNonce();
        String nonce = (String)nonceData[0];
        String[] fields = (String[])nonceData[1];
        HttpWebResponse response = (HttpWebResponse) request.getResponse();

        Stream s = response.getResponseStream();
        StreamReader reader = new StreamReader(s, AsciiEncoding2.getInstance());
        // The whole body is read into memory as ASCII before anything is checked.
        String responseString = reader.readToEnd();

        reader.close();
        s.close();

        checkResponse(response, responseString);

        verifySignature(response, nonce, fields, responseString);

        // The body is loaded as XML whatever format was configured; with no document element the
        // result is null.
        XmlDocument json = new XmlDocument();
        json.loadXml(responseString);
        XmlElement nodeJson = json.getDocumentElement();

        Product product = null;
        if (nodeJson != null)
        {
            product = parseProduct(nodeJson);
        }

        return product;
    }

    /**
     * Same request and verification sequence as fetchProduct; each child of the document element
     * becomes one Subscription, appended in document order, and a missing document element leaves
     * the list empty.
     */
    public SubscriptionList fetchProducts(String url)
    {
        request = createRequest(signUrl(url));
        request.setMethod("GET");

        Object[] nonceData = createNonce();
        String nonce = (String)nonceData[0];
        String[] fields = (String[])nonceData[1];

        HttpWebResponse response = (HttpWebResponse)request.getResponse();
        Stream s = response.getResponseStream();
        StreamReader reader = new StreamReader(s, AsciiEncoding2.getInstance());
        String responseString = reader.readToEnd();

        reader.close();
        s.close();

        checkResponse(response, responseString);

        verifySignature(response, nonce, fields, responseString);

        XmlDocument json = new XmlDocument();
        json.loadXml(responseString);
        OdStyleNode nodeJson = json.getDocumentElement();

        SubscriptionList result = new SubscriptionList();
        if (nodeJson != null)
        {
            // Children are taken without filtering by name, so every child node is parsed as a
            // subscription.
            Iterator nodeIterator = nodeJson.getChildNodes().iterator();
            try
            {
                while (nodeIterator.hasNext())
                {
                    OdStyleNode subscriptionNode = (OdStyleNode)nodeIterator.next();
                    Subscription subscription = parseSubscription(subscriptionNode);
                    result.add(subscription);
                }
            }
            finally
            {
                // Disposal runs in finally and only for iterators that implement IDisposable, so a
                // parse error still releases them.
                if (TypeCheck.isInstance(nodeIterator, IDisposable.class))
                {
                    ((IDisposable)nodeIterator).dispose();
                }
            }
        }

        return result;
    }

    /**
     * Unlike fetchProduct, a missing document element yields an empty item list rather than null.
     */
    public SubscriptionItemList fetchSubscriptions(String url)
    {
        request = createRequest(signUrl(url));
        request.setMethod("GET");

        Object[] nonceData = createNonce();
        String nonce = (String)nonceData[0];
        String[] fields = (String[])nonceData[1];
        HttpWebResponse response = (HttpWebResponse)request.getResponse();
        Stream s = response.getResponseStream();
        StreamReader reader = new StreamReader(s, AsciiEncoding2.getInstance());
        String responseString = reader.readToEnd();
        reader.close();
        s.close();

        checkResponse(response, responseString);
        verifySignature(response, nonce, fields, responseString);

        XmlDocument json = new XmlDocument();
        json.loadXml(responseString);
        XmlElement nodeJson = json.getDocumentElement();

        SubscriptionItemList items;
        if (nodeJson != null)
            items = parseSubscriptionItems(nodeJson);
        else
            items = new SubscriptionItemList();

        return items;
    }

    /**
     * Reads Id, FilteredStatus and SubscriptionPricingPlans; other names are ignored, and a name
     * that repeats leaves its last value.
     */
    private static Subscription parseSubscription(OdStyleNode subscriptionNode)
    {
        Subscription subscription = new Subscription();
        OdStyleNode i;
        Iterator nodeIterator = subscriptionNode.getChildNodes().iterator();
        try
        {
            while (nodeIterator.hasNext())
            {
                i = (OdStyleNode) nodeIterator.next();
                if ("SubscriptionPricingPlans".equals(i.getName()))
                {
                    OdStyleNode t;
                    Iterator planIterator = i.getChildNodes().iterator();
                    try
                    {
                        while (planIterator.hasNext())
                        {
                            t = (OdStyleNode) planIterator.next();
                            // Each plan is added before its fields are read, so a plan node with
                            // no Id or ProductPricingPlan child still appears with default values.
                            SubscriptionPricingPlan plan = new SubscriptionPricingPlan();
                            subscription.getPricingPlans().add(plan);
                            OdStyleNode planNode;
                            Iterator fieldIterator = t.getChildNodes().iterator();
                            try
                            {
                                while (fieldIterator.hasNext())
                                {
                                    planNode = (OdStyleNode) fieldIterator.next();
                                    if ("Id".equals(planNode.getName()))
                                    {
                                        plan.setId(XmlConvert.toInt32(planNode.getInnerText()));
                                    }
                                    else if (("ProductPricingPlan".equals(planNode.getName())))
                                    {
                                        // Uses the same parser as a product's PricingPlans
                                        // children, so both yield PricingPlan objects of one
                                        // shape.
                                        plan.setPricingPlan(parsePricingPlan(planNode));
                                    }
                                }
                            }
                            finally
                            {
                                if (TypeCheck.isInstance(fieldIterator, IDisposable.class))
                                {
                                    ((IDisposable) fieldIterator).dispose();
                                }
                            }
                        }
                    }
                    finally
                    {
                        if (TypeCheck.isInstance(planIterator, IDisposable.class))
                        {
                            ((IDisposable) planIterator).dispose();
                        }
                    }
                }
                else if ("Id".equals(i.getName()))
                {
                    // Id text is converted with XmlConvert.toInt32, while FilteredStatus is kept
                    // as raw inner text.
                    subscription.setId(XmlConvert.toInt32(i.getInnerText()));
                }
                else if ("FilteredStatus".equals(i.getName()))
                {
                    subscription.setFilteredStatus(i.getInnerText());
                }
            }
        }
        finally
        {
            if (TypeCheck.isInstance(nodeIterator, IDisposable.class))
            {
                ((IDisposable) nodeIterator).dispose();
            }
        }
        return subscription;
    }

    /**
     * Reads Id, Name and PricingPlans; each PricingPlans child becomes one PricingPlan, kept in
     * document order.
     */
    private static Product parseProduct(OdStyleNode nodeJson)
    {
        Product product = new Product();
        OdStyleNode n;

        Iterator nodeIterator = nodeJson.getChildNodes().iterator();
        try
        {
            while (nodeIterator.hasNext())
            {
                n = (OdStyleNode) nodeIterator.next();
                if ("Id".equals(n.getName()))
                {
                    product.setId(XmlConvert.toInt32(n.getInnerText()));
                }
                else if (("Name".equals(n.getName())))
                {
                    product.setName(n.getInnerText());
                }
                else if (("PricingPlans".equals(n.getName())))
                {
                    Iterator planIterator = n.getChildNodes().iterator();
                    try
                    {
                        while (planIterator.hasNext())
                        {
                            OdStyleNode appNode = (OdStyleNode) planIterator.next();
                            PricingPlan pricingPlan = parsePricingPlan(appNode);
                            product.getPricingPlans().add(pricingPlan);
                        }
                    }
                    finally
                    {
                        if (TypeCheck.isInstance(planIterator, IDisposable.class))
                        {
                            ((IDisposable) planIterator).dispose();
                        }
                    }
                }
            }
        }
        finally
        {
            if (TypeCheck.isInstance(nodeIterator, IDisposable.class))
            {
                ((IDisposable) nodeIterator).dispose();
            }
        }
        return product;
    }

    /**
     * Reads Id, Name, ProductId and ProductItemsList; other children are skipped.
     */
    private static PricingPlan parsePricingPlan(OdStyleNode planNode)
    {
        PricingPlan pricingPlan = new PricingPlan();
        OdStyleNode n;
        Iterator nodeIterator = planNode.getChildNodes().iterator();
        try
        {
            while (nodeIterator.hasNext())
            {
                n = (OdStyleNode) nodeIterator.next();
                if ("Id".equals(n.getName()))
                {
                    pricingPlan.setId(XmlConvert.toInt32(n.getInnerText()));
                }
                else if (("Name".equals(n.getName())))
                {
                    pricingPlan.setName(n.getInnerText());
                }
                else if (("ProductId".equals(n.getName())))
                {
                    pricingPlan.setProductId(XmlConvert.toInt32(n.getInnerText()));
                }
                else if (("ProductItemsList".equals(n.getName())))
                {
                    OdStyleNode i;
                    Iterator itemIterator = n.getChildNodes().iterator();
                    try
                    {
                        while (itemIterator.hasNext())
                        {
                            i = (OdStyleNode) itemIterator.next();

                            // Items are added before their Id and Name are filled, so every child
                            // of ProductItemsList yields an item even if it has neither field.
                            ProductItem item = new ProductItem();
                            pricingPlan.getProductItems().add(item);
                            OdStyleNode planNode2;

                            Iterator fieldIterator = i.getChildNodes().iterator();
                            try
                            {
                                while (fieldIterator.hasNext())
                                {
                                    planNode2 = (OdStyleNode) fieldIterator.next();
                                    if ("Id".equals(planNode2.getName()))
                                    {
                                        item.setId(XmlConvert.toInt32(planNode2.getInnerText()));
                                    }
                                    else if (("Name".equals(planNode2.getName())))
                                    {
                                        item.setName(planNode2.getInnerText());
                                    }
                                }
                            }
                            finally
                            {
                                if (TypeCheck.isInstance(fieldIterator, IDisposable.class))
                                {
                                    ((IDisposable) fieldIterator).dispose();
                                }
                            }
                        }
                    }
                    finally
                    {
                        if (TypeCheck.isInstance(itemIterator, IDisposable.class))
                        {
                            ((IDisposable) itemIterator).dispose();
                        }
                    }

                }
            }
        }
        finally
        {
            if (TypeCheck.isInstance(nodeIterator, IDisposable.class))
            {
                ((IDisposable) nodeIterator).dispose();
            }
        }
        return pricingPlan;
    }

    /**
     * Each child of the root becomes one SubscriptionItem, appended before its fields are filled;
     * unrecognised field names are skipped.
     */
    private static SubscriptionItemList parseSubscriptionItems(OdStyleNode nodeJson)
    {
        SubscriptionItemList items = new SubscriptionItemList();
        OdStyleNode i;
        Iterator nodeIterator = nodeJson.getChildNodes().iterator();
        try
        {
            while (nodeIterator.hasNext())
            {
                i = (OdStyleNode) nodeIterator.next();
                SubscriptionItem item = new SubscriptionItem();
                items.add(item);
                OdStyleNode n;
                Iterator fieldIterator = i.getChildNodes().iterator();
                try
                {
                    while (fieldIterator.hasNext())
                    {
                        n = (OdStyleNode) fieldIterator.next();
                        if ("SubscriptionId".equals(n.getName()))
                        {
                            // SubscriptionId and ProductItemId are integers; the remaining text
                            // fields are stored as given.
                            item.setSubscriptionId(XmlConvert.toInt32(n.getInnerText()));
                        }
                        else if ("ProductItemId".equals(n.getName()))
                        {
                            item.setProductItemId(XmlConvert.toInt32(n.getInnerText()));
                        }
                        else if ("Quantity".equals(n.getName()))
                        {
                            // BigDecimal keeps the exact decimal text, so "2.50" stays 2.50 with
                            // scale 2; text that is not a decimal number throws
                            // NumberFormatException.
                            item.setQuantity(new BigDecimal(n.getInnerText()));
                        }
                        else if ("UpdateDescription".equals(n.getName()))
                        {
                            item.setUpdateDescription(n.getInnerText());
                        }
                        else if ("Name".equals(n.getName()))
                        {
                            item.setName(n.getInnerText());
                        }
                        else if ("UnitName".equals(n.getName()))
                        {
                            item.setUnitName(n.getInnerText());
                        }
                        else if ("IsQuantityAccumulated".equals(n.getName()))
                        {
                            item.setQuantityAccumulated(XmlConvert.toBoolean(n.getInnerText()));
                        }
                    }
                }
                finally
                {
                    if (TypeCheck.isInstance(fieldIterator, IDisposable.class))
                    {
                        ((IDisposable) fieldIterator).dispose();
                    }
                }
            }
        }
        finally
        {
            if (TypeCheck.isInstance(nodeIterator, IDisposable.class))
            {
                ((IDisposable) nodeIterator).dispose();
            }
        }
        return items;
    }
}
