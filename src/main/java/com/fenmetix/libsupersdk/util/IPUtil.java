/*
 * Returns the device's IPv4 address on the interface named "wlan0", but only when the system
 * reports an active, available network. checkEnable is that gate and can also be called on its
 * own. The result is null if there is no usable network, no such interface, no IPv4 address on it,
 * or if enumerating the interfaces throws a SocketException.
 */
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
    public static String getIP(Context context) {
        if (checkEnable(context)) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                Iterator<NetworkInterface> interfaceIterator = interfaces.iterator();
                while (true) {
                    if (!interfaceIterator.hasNext())
                        break;
                    NetworkInterface networkInterface = interfaceIterator
                            .next();
                    // Every other interface is skipped, so on a connection without wlan0 the
                    // method returns null even though checkEnable passed.
                    if (!networkInterface.getDisplayName().equals(
                            "wlan0"))
                        continue;
                    List<InetAddress> addresses = Collections
                            .list(networkInterface.getInetAddresses());
                    Iterator<InetAddress> addressIterator = addresses
                            .iterator();
                    while (true) {
                        if (!addressIterator.hasNext())
                            break;
                        InetAddress address = addressIterator
                                .next();
                        // The first IPv4 address wins, and IPv6 addresses on wlan0 are passed
                        // over.
                        if ((address instanceof Inet4Address))
                            return address.getHostAddress();
                    }
                }
            } catch (SocketException e) {
                LogUtil.d("WifiPreference IpAddress",
                        e.toString());
            }
        }
        return null;
    }

    public static boolean checkEnable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager
                .getActiveNetworkInfo();
        // True only when there is an active network that reports itself available. It says nothing
        // about which interface that network uses.
        return (networkInfo != null) && (networkInfo.isAvailable());
    }
}
