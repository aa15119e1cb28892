/*
 * Resolves XML entity requests from an in-memory copy of zip entry bytes, keyed by absolute URI
 * strings. A known URI yields a fresh MemoryStream2 over that entry's bytes. An unknown or null
 * URI yields null, and a RuntimeException raised while building the stream is passed to
 * CommonUtils.handleException before null is returned.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.SortedDictionary;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.ms.System.ReflectType;
import com.aspose.slides.ms.System.Uri;
import com.aspose.slides.ms.System.Xml.XmlResolver;

	class SchemaEventHandler extends XmlResolver {
		public SchemaEventHandler(SortedDictionary<String, byte[]> zipEntries) {
			this.zipEntries = new Dictionary<String, byte[]>(zipEntries);
		}

		@Override
		public Object resolveEntity(Uri absoluteUri, String role, ReflectType ofObjectToReturn) {
			// The lookup key is the full absolute URI string, so entries must be stored under
			// exactly that form to be found.
			if (absoluteUri != null && zipEntries.containsKey(absoluteUri.getAbsoluteUri())) {
				try {
					return new MemoryStream2(this.zipEntries.get_Item(absoluteUri.getAbsoluteUri()), false);
				} catch (RuntimeException e) {
					CommonUtils.handleException(e);
					return null;
				}
			}
			return null;
		}

		private Dictionary<String, byte[]> zipEntries = new Dictionary<String, byte[]>();
		private static Uri zipNamespace = new Uri("http://zip/");
	}
