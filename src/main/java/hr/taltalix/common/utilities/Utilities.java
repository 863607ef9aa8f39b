package hr.taltalix.common.utilities;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

/**
 * General helpers: hashing and machine identification.
 */
public final class Utilities {

    private Utilities() {
    }

    /**
     * MD5 hash of the UTF-8 bytes of the text, as 32 lowercase hex digits.
     */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * MAC address of the first network interface that is not a loopback and has one, as
     * hex pairs separated by '-' (e.g. 00-1A-2B-3C-4D-5E). Empty text if there is none.
     */
    public static String getMacAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (null != interfaces && interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                byte[] mac = ni.getHardwareAddress();
                if (!ni.isLoopback() && null != mac && mac.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mac.length; i++) {
                        sb.append(String.format(i == 0 ? "%02X" : "-%02X", mac[i]));
                    }
                    return sb.toString();
                }
            }
        } catch (SocketException e) {
            // No address can be read: treated as no interface.
        }
        return "";
    }
}
