// Stand-in for the maker's PKI library (com.adobe.pki), written from its callers; hands on to java.util.Base64.
package com.adobe.pki;

public class Base64
{
    public static String encodeBytes(byte[] bytes)
    {
	return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
