package com.fenmetix.libsupersdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

//  取得设备的IP地址
public class IPUtil
{
    /**
     * Returns the first IPv4 address on the interface named "wlan0", or null when no network is
     * active, no such interface exists, or it has no IPv4 address; mobile data addresses are never
     * returned.
     */
    public static String getIP(Context paramContext) {
        if (checkEnable(paramContext)) {
            try {
                // Collections.list copies the enumeration so it can be walked with an iterator.
                List<NetworkInterface> localList = Collections.list(NetworkInterface.getNetworkInterfaces());
                Iterator<NetworkInterface> localIterator = localList.iterator();
                while (true) {
                    if (!localIterator.hasNext())
                        break;
                    NetworkInterface localNetworkInterface = localIterator
                            .next();
                    if (!localNetworkInterface.getDisplayName().equals(
                            "wlan0"))
                        continue;
                    List<InetAddress> localList2 = Collections
                            .list(localNetworkInterface.getInetAddresses());
                    Iterator<InetAddress> localIterator2 = localList2
                            .iterator();
                    while (true) {
                        if (!localIterator2.hasNext())
                            break;
                        InetAddress localInetAddress = localIterator2
                                .next();
                        if ((localInetAddress instanceof Inet4Address))
                            return localInetAddress.getHostAddress();
                    }
                }
            } catch (SocketException localSocketException) {
                LogUtil.d("WifiPreference IpAddress",
                        localSocketException.toString());
            }
        }
        return null;
    }

    public static boolean checkEnable(Context paramContext) {
        ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
                .getSystemService("connectivity");
        NetworkInfo localNetworkInfo = localConnectivityManager
                .getActiveNetworkInfo();
        // True only when there is an active network and it reports itself available.
        return (localNetworkInfo != null) && (localNetworkInfo.isAvailable());
    }
}
