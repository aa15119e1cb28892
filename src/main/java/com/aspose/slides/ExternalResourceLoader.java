/*
 * Loads external entities for a parser by asking an IExternalResourceResolver first to resolve a
 * URI against the stored base URI and then for the entity's stream, which is read fully into a
 * byte array and wrapped as EntityContent. Every miss, whether a null resolver, an unresolved URI
 * or a null stream, yields null.
 */
package com.aspose.slides;

class ExternalResourceLoader implements com.aspose.slides.internal.resources.EntityLoader {
    private final IExternalResourceResolver resolver;
    private final String baseUri;

    public ExternalResourceLoader(IExternalResourceResolver resolver, String baseUri) {
        this.resolver = resolver;
        this.baseUri = baseUri;
    }

    @Override
    public final com.aspose.slides.internal.entities.EntityContent resolve(Object object, com.aspose.slides.internal.entities.EntityRequest uri) {
        // Without a resolver nothing can be located, so the request is answered with null instead
        // of an exception.
        if (this.resolver == null) {
            return null;
        }
        String relative = this.resolver.resolveUri(this.baseUri, uri.getUri());
        if (relative != null) {
            com.aspose.slides.internal.io.Stream2 stream = com.aspose.slides.internal.io.Stream2.fromJava(this.resolver.getEntity(relative));
            if (stream != null) {
                byte[] buffer = readAllBytes(stream);
                return new com.aspose.slides.internal.entities.EntityContent(buffer);
            }
        }
        return null;
    }

    /**
     * Copies the stream into memory in 32 KiB chunks (32 * 1024 = 32768 bytes) until a read
     * returns zero or less; the buffer is disposed in the finally block even when a read throws.
     */
    private byte[] readAllBytes(com.aspose.slides.internal.io.Stream2 stream) {
        final byte[] buffer = new byte[32 * 1024];
        com.aspose.slides.internal.io.MemoryStream2 output = new com.aspose.slides.internal.io.MemoryStream2();
        try {
            int read;
            while ((read = stream.read(buffer, 0, buffer.length)) > 0) {
                output.write(buffer, 0, read);
            }
            return output.toArray();
        } finally {
            if (output != null) {
                output.dispose();
            }
        }
    }
}
