/* Stand-in for the Tencent location SDK's TencentLocation (see TencentLocationManager): the error codes
   that a location answer carries. */
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_UNKNOWN = 404;
}
