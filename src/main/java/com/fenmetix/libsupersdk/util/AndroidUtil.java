/*
 * Static helpers that read from the caller's own package: resource ids by name and type,
 * application meta-data from the manifest as strings, the SHA-1 fingerprint of the signing
 * certificate, and the package name. The typed getters all lead to the three-argument
 * getIdentifier. The meta-data overloads all lead to the Application form with a default value,
 * which is "" when none is given. Lookup failures are logged and turned into a default or an empty
 * string instead of being thrown, except where noted below.
 */
package com.fenmetix.libsupersdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class AndroidUtil {
    /**
     * Resource type names passed to Resources.getIdentifier.
     */
    private static String LAYOUT = "layout";
    private static String DRAWABLE = "drawable";
    private static String STRING = "string";
    private static String ID = "id";
    private static String ANIM = "anim";
    private static String RAW = "raw";

    public static int getRawIdentifier(Activity mActivity, String name) {
        return getIdentifier(mActivity, name, RAW);
    }

    public static int getAnimIdentifier(Activity mActivity, String name) {
        return getIdentifier(mActivity, name, ANIM);
    }

    public static int getStringIdentifier(Activity mActivity, String name) {
        return getIdentifier(mActivity, name, STRING);
    }

    public static int getDrawableIdentifier(Activity mActivity, String name) {
        return getIdentifier(mActivity, name, DRAWABLE);
    }

    public static int getLayoutIdentifier(Activity mActivity, String name) {
        return getIdentifier(mActivity, name, LAYOUT);
    }

    /**
     * Looks up a resource of type "id", as used for view ids.
     */
    public static int getIdentifier(Activity mActivity, String name) {
        return getIdentifier(mActivity, name, ID);
    }

    /**
     * Resolves against the activity's own package. Resources.getIdentifier returns 0 when no
     * resource of that name and type exists.
     */
    public static int getIdentifier(Activity mActivity, String name, String type) {
        return mActivity.getResources().getIdentifier(name, type, mActivity.getPackageName());
    }

    /**
     * If the name is not found, the id is 0 and getString throws Resources.NotFoundException.
     */
    public static String getStringResource(Activity mActivity, String name) {
        int id = getStringIdentifier(mActivity, name);
        return mActivity.getResources().getString(id);
    }

    public static String getAppMetaData(Activity mActivity, String key) {
        return getAppMetaData(mActivity.getApplication(), key);
    }

    public static String getAppMetaData(Application mApplication, String key) {
        return getAppMetaData(mApplication, key, "");
    }

    public static String getAppMetaData(Activity mActivity,
                                        String key,
                                        String defaultValue) {
        return getAppMetaData(mActivity.getApplication(), key, defaultValue);
    }

    /**
     * Returns defaultValue for an empty key, an unknown package, absent meta-data or a missing
     * key. Any other value is converted with toString, so an integer entry of 42 comes back as
     * "42".
     */
    public static String getAppMetaData(Application mApplication,
                                        String keyName,
                                        String defaultValue) {
        LogUtil.d("metaData key:  " + keyName);
        if (keyName.length() == 0) {
            return defaultValue;
        }
        Object value = null;
        try {
            PackageManager packageManager = mApplication.getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(mApplication.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                value = applicationInfo.metaData.get(keyName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("Get meta-data error.", e);
        }
        if (value == null) {
            LogUtil.d("can't find value");
            return defaultValue;
        } else {
            LogUtil.d("metaData value: " + value.toString());
            return value.toString();
        }
    }

    /**
     * Only the first signature is used. The certificate is parsed as X.509, its encoded form is
     * hashed with SHA-1, and the 20 digest bytes are formatted as colon-separated hex of 59
     * characters. A failure while parsing or hashing leaves the result as "".
     */
    public static String getCertificateSHA1Fingerprint(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d("getCertificateSHA1Fingerprint:" + e.getMessage());
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return "";
        }

        Signature[] signatures = packageInfo.signatures;
        byte[] cert = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        String formattedPublicKey = "";
        try {
            cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            formattedPublicKey = byte2HexFormatted(publicKey);
        } catch (CertificateEncodingException e) {
            LogUtil.d("getCertificateSHA1Fingerprint:" + e.getMessage());
            e.printStackTrace();
        } catch (CertificateException e) {
            LogUtil.e("CertificateException", e);
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return formattedPublicKey;
    }

    /**
     * Integer.toHexString sign-extends negative bytes, so only the last two hex digits are kept.
     * Byte -1 gives "ffffffff" and then "FF", while byte 10 gives "a", which is padded to "0A".
     * Colons go between bytes, with none after the last.
     */
    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }

    /**
     * Returns "" for a null activity instead of throwing.
     */
    public static String getPackageName(Activity activity) {
        if (activity == null) {
            LogUtil.d("*********getPackageName error*************");
            LogUtil.d("err_msg : activiy is null");
            LogUtil.d("*********error*************");

            return "";
        }

        return activity.getPackageName();
    }
}
