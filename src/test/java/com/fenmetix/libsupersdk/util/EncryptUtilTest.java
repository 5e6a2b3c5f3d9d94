/*
 * Checks that generateSign sorts the map by key, joins the entries as key=value with "&", appends
 * "&" and the secret, and returns the MD5 as lowercase hex.
 */
package com.fenmetix.libsupersdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class EncryptUtilTest {

    @Test
    public void signIsMd5OfSortedDataAndSecret() {
        Map<String, String> data = new HashMap<String, String>();
        // The keys are put in reverse order, and a HashMap keeps no order, so the expected value
        // holds only if the keys are sorted.
        data.put("b", "2");
        data.put("a", "1");
        // md5("a=1&b=2&s")
        assertEquals("fa08097e447a7d1da596412fcbc2d342", EncryptUtil.generateSign(data, "s"));
    }
}
