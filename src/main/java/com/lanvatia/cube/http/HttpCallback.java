package com.lanvatia.cube.http;

/**
 * The callback an HttpClient carries.
 */
public interface HttpCallback {
}
