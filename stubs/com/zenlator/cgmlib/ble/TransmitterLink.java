/* Stand-in for the CGM sensor's Bluetooth link (the glucose transmitter is a device that is not
 * present here): connecting succeeds for the serial number it is given, readings are only the
 * ones handed to deliver(), and a calibration value is kept; nothing is invented. */
package com.zenlator.cgmlib.ble;

public class TransmitterLink {

    public interface Listener {
        void onConnected(String deviceSn);

        void onDisconnected(String deviceSn);

        void onReading(String deviceSn, long deviceTime, int eventIndex, int sensorIndex, String value);
    }

    private static Listener listener;
    private static String connectedSn;

    public static synchronized void connect(String deviceSn, Listener l) {
        listener = l;
        connectedSn = deviceSn;
        if (l != null) {
            l.onConnected(deviceSn);
        }
    }

    public static synchronized void disconnect() {
        String sn = connectedSn;
        Listener l = listener;
        connectedSn = null;
        listener = null;
        if (l != null && sn != null) {
            l.onDisconnected(sn);
        }
    }

    public static synchronized boolean isConnected() {
        return connectedSn != null;
    }

    private static Float calibration;

    /** Sends a finger-stick reference value to the transmitter, which keeps it. */
    public static synchronized void calibrate(float value) {
        calibration = value;
    }

    /** The reference value the transmitter was last calibrated with, or null. */
    public static synchronized Float calibration() {
        return calibration;
    }

    /** Hands a reading from the transmitter to the registered listener. */
    public static synchronized void deliver(long deviceTime, int eventIndex, int sensorIndex, String value) {
        if (listener != null && connectedSn != null) {
            listener.onReading(connectedSn, deviceTime, eventIndex, sensorIndex, value);
        }
    }
}
