/*
 * Holds the header and body fields for one HttpClient request as two string maps. The constructor
 * creates both maps empty, so getHeaders and getBody return a map unless something replaces it,
 * and the setters are private. Adding an existing key replaces its value. HttpClient sends headers
 * as request properties and body entries as a URL-encoded form.
 */
package com.lanvatia.cube.http;

import java.util.HashMap;

public class RequestParams {

    private HashMap<String, String> headers;

    private HashMap<String, String> body;

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    private void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public HashMap<String, String> getBody() {
        return body;
    }

    private void setBody(HashMap<String, String> body) {
        this.body = body;
    }

    public RequestParams() {
        setHeaders(new HashMap<String, String>());
        setBody(new HashMap<String, String>());

    }

    public void addHeader(String key,String value) {
        getHeaders().put(key, value);
    }

    public void removeHeader(String key) {
        getHeaders().remove(key);
    }

    public void addBody(String key,String value) {
        getBody().put(key, value);
    }

    public void removeBody(String key) {
        getBody().remove(key);
    }
}
