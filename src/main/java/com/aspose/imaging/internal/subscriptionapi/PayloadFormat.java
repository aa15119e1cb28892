/*
 * Payload format; Xml selects application/xml, Json application/json for requests.
 */
package com.aspose.imaging.internal.subscriptionapi;

enum PayloadFormat {
    Xml,
    Json
}
