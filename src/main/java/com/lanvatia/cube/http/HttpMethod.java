package com.lanvatia.cube.http;

/**
 * The request method of an HttpClient; the name is the HTTP verb.
 */
public enum HttpMethod {
    /**
     * The constant name itself is the verb sent, so names must stay exact upper-case verbs.
     */
    GET,
    POST
}
