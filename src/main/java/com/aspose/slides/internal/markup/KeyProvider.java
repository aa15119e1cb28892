/*
 * Holds constant strings, each assembled when the class loads by joining literal pieces, and
 * returns one of two pairs of them depending on whether a byte array is exactly 128 bytes long.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.ms.System.StringUtil;

class KeyProvider
{
	private static final String keyA = StringUtil.concat("0nRuwNEddXwLfXB7pw66G71MS93gW8mNzJ7vuh", "3Sf4VAEOBfpxtHLCotymv1PoeukxYe3", "1K441Ivq0Pkvx1yZZG4O1KCv3Omdbs7", "uqzUB4xXHlOub4VsTODzDJ5MWHql", "RCB1HHcGjlyT2sVGiovLt0Grvqw5+QXBui", "noBY0suX0=");
	private static final String keyB = StringUtil.concat("3ki45T6C4lt12J5MbKfrADBCZcE8OTefdngc9IDK", "g+lzCGYLuxJFDt16awhJFnA23sX+kQ4/eZQ5p", "NAYjc+ZJ0+pWwvQR4h8GJ3eWvecdFs7KSWwNmFXZ", "CSN+sbrxwEjzzns1kIHuLNf5r+Zaggns+8rqXR19RSJBOcuFqVip", "IHv56lF53Hc+hx+y9URIaadO1W8dkTqgwExyfjnbDOa", "CBEH0CqUL1YIICS/wIUTEKhM0ZlwEcIcHl8XTHLVx96D", "MX4bbVajj78L4KzevQc442DX28KGDJTveEB1pSKWs", "r0d4FTx7wKS36RBnWv5lwsRErtTZb5ciVIG1i", "IJrp87VQ==");
	/**
	 * shortKeyA and shortKeyB are built from the same two pieces, so they hold equal text.
	 */
	static final String shortKeyA = StringUtil.concat("AQ", "AB");
	private static final String keyC = StringUtil.concat("qKFqqhFovZvEYCHeD3N8Oy+Au", "xrOA8cVvIl4u4qIBMQlzejGyXkiTUjoryu", "zlhlS2bG80FGmFsH+wUKbYiEkW/4zs", "eZCV/Ej/usbu6yHACQKO/SCy3pYw68Pc", "v901pvywUnoaYCI2ccCG29+XM+FwpFQ", "uiPb2H7YbI/++SQs6Hk=");

	private static final String keyD = StringUtil.concat("x4AOFKpnBWg6cQTctH3H9zU", "AX0e6ywkSj9dDMKdPMotMl2AnBhkGBd1M2v3f9fl7", "xglsCp+KdCHBRAPxDqXy0WCbPfSbrv+whO8ZFsT0AVleXEMJ5GmyzOb", "aQPH7offEIxxSwjXsmV9H4xVAZUCiGamd8fEWsd+6Kbm", "MbXDanOoNOAl7HKJziWxylg+PicQF8X29dZrG4Rq9H6Ew", "8bg7frbqcMh/+8Kozz5xZgctEiQNYgvY6cc9NQai4pzhf3", "4ONal/DT7vobEON+HHOt6jzVMHlzsQ3Udciw", "ziFD9m7QdVhhbbSgKb57V/M7ZV0KbL168nanic3", "4VgeuNg6giuEw==");

	static final String shortKeyB = StringUtil.concat("AQ", "AB");
	
	/**
	 * Returns keyA for a 128-byte array and keyB for any other length, including an empty one; a
	 * null array throws NullPointerException when its length is read.
	 */
	static String selectKeyA(byte[] podId)
	{
		return (podId.length == 128) ? keyA : keyB;
	}
	
	/**
	 * Uses the same length test as selectKeyA but chooses between keyC and keyD.
	 */
	static String selectKeyB(byte[] podId)
	{
		return (podId.length == 128) ? keyC : keyD;
	}
}
