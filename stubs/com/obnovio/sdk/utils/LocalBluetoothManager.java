/* Stand-in for the fetal-heart monitor's Bluetooth connection (the monitor is a device that is not
 * present here): it only keeps the connection state it is told about. */
package com.obnovio.sdk.utils;

public class LocalBluetoothManager {

    private static String connectedAddress;

    public static void connected(String address) {
        connectedAddress = address;
    }

    public static boolean isConnected() {
        return connectedAddress != null;
    }

    public static void disconnectBluetooth() {
        connectedAddress = null;
    }
}
