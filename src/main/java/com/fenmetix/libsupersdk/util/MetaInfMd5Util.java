/*
 * Builds a fingerprint of the installed APK from its META-INF entries and caches it in the private
 * preferences file "SuperSDK" under "package_meta_md5". computeMd5 opens the APK as a zip and
 * walks its entries in zip order. Each matching entry adds two hex MD5 strings to a list, and the
 * concatenated list is hashed once more. initMetaInfoMd5 computes and stores the value only when
 * the cache is empty. It computes with the activity held by DataManager; the passed activity only
 * supplies the preferences. getMetaInfoMd5 only reads the cache.
 */
package com.fenmetix.libsupersdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.fenmetix.libsupersdk.manager.DataManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取META-INF文件夹下文件的md5，合并后再求一次md5，结果为meta-md5
 */
public class MetaInfMd5Util {

    private static final String SP_NAME = "SuperSDK";

    /**
     * Returns "" only when opening or reading the zip throws IOException; when no entry matches,
     * the empty concatenation is still hashed.
     */
    private static String computeMd5(Activity activity) {

        //META-INF/directory
        String start_flag = "META-INF/";
        ApplicationInfo appinfo = activity.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        List<String> md5List = new ArrayList<>();
        StringBuilder md5String = new StringBuilder();
        ZipFile zipfile = null;

        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String name = entry.getName();
                // contains rather than startsWith, so a name with "META-INF/" anywhere in its path
                // also matches.
                if (name.contains(start_flag)) {
                    // getSize returns -1 when the size is unknown; -1 passes the check below, so
                    // such entries take the streamed-content path.
                    long size = entry.getSize(); //文件大小
                    long time = entry.getTime();
                    Date date = new Date(time);
                    // The timestamp is formatted only for the log lines below; hh is the 12-hour
                    // field.
                    SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                    String timeStr = sdf.format(date);

                    LogUtil.d("META-INF file name:" + name);
                    LogUtil.d("META-INF file date:" + timeStr);
                    LogUtil.d("META-INF file time:" + time);
                    LogUtil.d("META-INF file size:" + size);

                    // 31457280 is 30 * 1024 * 1024, so entries of exactly 30 MiB are still hashed
                    // by content.
                    if(size <= 31457280L){
                        //不大于30M文件，拿流计算md5
                        String md5byInputStream = getMD5ByInputStream(zipfile.getInputStream(entry));
                        String md5NoStr = getMD5ByString(name);

                        // The add order (content hash, then name hash) matters, because the final
                        // digest depends on the exact concatenation order.
                        md5List.add(md5byInputStream);
                        md5List.add(md5NoStr);

                    } else {
                        //大于30M文件，拿name和time计算md5
                        String md5NoStr = getMD5ByString(name);
                        // Large entries are identified by name and the entry time in milliseconds,
                        // written as a decimal string, instead of by their bytes.
                        String md5TimeStr = getMD5ByString(String.valueOf(time));

                        md5List.add(md5NoStr);
                        md5List.add(md5TimeStr);
                    }
                }
            }

            //合并所有md5结果
            for (int i = 0; i < md5List.size(); i++) {
                md5String.append(md5List.get(i));
            }

            // The finally block still closes the zip after this return.
            return getMD5ByString(md5String.toString());

        } catch (IOException e ) {
            e.printStackTrace();
        } finally {
            if (null != zipfile) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }

    /**获取文件的md5*/
    private static String getMD5ByInputStream(InputStream input) {

        // Reads the stream in 1024-byte chunks and returns lowercase hex. If the digest or a read
        // fails, it returns whatever hex has been built, which is "".
        StringBuilder MD5Str = new StringBuilder();
        byte[] dataBytes = new byte[1024];
        int nread = 0;
        byte[] mdbytes;
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5"); // 获取MD5摘要算法的 MessageDigest 对象
            while ((nread = input.read(dataBytes)) != -1) {
                md.update(dataBytes, 0, nread); // 更新摘要信息，使用 dataBytes 更新摘要
            }
            mdbytes = md.digest(); // 摘要更新之后，通过调用 digest() 执行哈希计算并获得密文

            // convert the byte to hex format method 1
            for (int i = 0; i < mdbytes.length; i++) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1,
                // giving zero-padded pairs; byte 0x0a gives 266, then "10a", then "0a".
                MD5Str.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return MD5Str.toString();
    }

    /**将字符串md5*/
    private static String getMD5ByString(String md5) {
        // Stays "" if MD5 or UTF-8 is unavailable, since both exceptions are swallowed.
        String value = "";

        try {
            MessageDigest MD5 = MessageDigest.getInstance("MD5");
            MD5.update(md5.getBytes("UTF-8"));

            byte[] t = MD5.digest();
            StringBuilder md5Builder = new StringBuilder();

            for (int offset = 0; offset < t.length; offset++) {
                int i = t[offset];

                // 0xFF & i turns the signed byte into 0..255, so -1 becomes "ff"; single digits
                // are zero-padded, so 5 becomes "05".
                if (Integer.toHexString(0xFF & i).length() == 1)
                    md5Builder.append("0").append(Integer.toHexString(0xFF & i));
                else
                    md5Builder.append(Integer.toHexString(0xFF & i));
            }

            value = md5Builder.toString();

        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }

        return value;
    }

    /**获取meta-inf-md5，本地没有缓存时计算并保存*/
    public static String initMetaInfoMd5(Activity activity) {

        // A null activity returns "" without reading or writing the cache.
        if(activity == null) {
            return "";
        }

        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String s = sp.getString("package_meta_md5", "");

        // An empty string means "not cached". Because computeMd5 returns "" on failure, a failed
        // run stores "" and the next call computes again.
        if(s.isEmpty()) {
            String meta_inf_md5 = MetaInfMd5Util.computeMd5(DataManager.getInstance().getActivity());
            // commit writes synchronously, so the value is on disk before it is returned.
            sp.edit().putString("package_meta_md5", meta_inf_md5).commit();

            return meta_inf_md5;
        }

        return s;
    }

    /**
     * Never computes; returns "" until initMetaInfoMd5 has stored a value.
     */
    public static String getMetaInfoMd5(Activity activity) {
        String metaInfo = "";

        if(activity != null){
            SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            metaInfo = sp.getString("package_meta_md5", "");
        }

        return metaInfo;
    }
}
