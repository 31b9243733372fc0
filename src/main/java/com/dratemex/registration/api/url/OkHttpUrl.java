/*
 * Contract for every service endpoint: getUrl returns that service's base URL string.
 */
package com.dratemex.registration.api.url;

public interface OkHttpUrl {
    abstract String getUrl();
}
