/*
 * Sends one HTTP request built from fields set beforehand through the setters and returns the
 * response body as text. Set url and method before calling execute. params and connectTimeout are
 * optional. execute opens an HttpURLConnection, copies any headers from params, writes the body
 * fields as a URL-encoded form string, then reads the response as UTF-8. It returns null on any
 * IOException. The callback field is only stored and returned by its accessors, and execute does
 * not invoke it.
 */
package com.lanvatia.cube.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpClient {

    static final String TAG = "HttpClient";

    private HttpCallback callback;

    private HttpMethod method;

    private URL url;

    private RequestParams params;

    /**
     * Stays 0 unless it is set, and HttpURLConnection treats a 0 connect timeout as no timeout.
     */
    private int connectTimeout;

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public HttpCallback getCallback() {
        return callback;
    }

    public void setCallback(HttpCallback callback) {
        this.callback = callback;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public RequestParams getParams() {
        return params;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    /**
     * Response lines are joined with their line terminators dropped, so a body of "a\nb" comes
     * back as "ab". HttpURLConnection.getInputStream throws for HTTP error statuses, so those end
     * in the catch and return null.
     */
    public String execute() {
        HttpURLConnection urlConnection;
        BufferedReader bufferedReader = null;
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        OutputStream outputStream = null;

        String DataReceived = null;

        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            // The HttpMethod's toString must give a method name HttpURLConnection accepts.
            // Otherwise a ProtocolException, which is an IOException, makes execute return null.
            urlConnection.setRequestMethod(method.toString());

            if (params != null) {

                // Headers
                HashMap<String, String> parameters = params.getHeaders();

                if ( ( parameters == null ) || parameters.isEmpty() ) {
                } else {
                    for (Map.Entry<String, String> entry:parameters.entrySet()) {
                        urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

            }

            urlConnection.setConnectTimeout( connectTimeout );
            // The read timeout is fixed at 5000 ms and does not follow connectTimeout.
            urlConnection.setReadTimeout(5000);

            if (params != null) {
                // Body
                outputStream = urlConnection.getOutputStream();
                // getOutputStream connects implicitly, so the body is sent before the explicit
                // connect below. buildQuery output is percent-encoded ASCII, so the default
                // charset of getBytes does not change the bytes.
                outputStream.write(buildQuery(params.getBody()).getBytes());
                outputStream.flush();
            }

            // A connect failure is only logged. Execution goes on to getInputStream, whose
            // IOException is handled by the outer catch.
            try {
                urlConnection.connect();
            }catch (IOException e) {
                Log.e(TAG, "", e);
            }

            inputStream = urlConnection.getInputStream();
            inputStreamReader = new InputStreamReader(inputStream, "UTF8");
            bufferedReader = new BufferedReader(inputStreamReader);

            StringBuilder result = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }

            DataReceived = result.toString();
            urlConnection.disconnect();

            if (bufferedReader != null) {
                bufferedReader.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }

            if (outputStream != null ){
                outputStream.close();
            }

            return DataReceived;
        } catch (IOException e) {
        }
        // Reached on any IOException, including a failed open, write, connect or read.
        return null;
    }

    /**
     * Builds key=value pairs, each URL-encoded as UTF-8, joined by "&" in HashMap iteration order;
     * for {a=1, b=2} this gives "a=1&b=2" or "b=2&a=1", and {q=a&b} gives "q=a%26b".
     */
    private String buildQuery(HashMap<String, String> bodyMap) throws UnsupportedEncodingException {
        String body = null;
        // A null or empty map gives a null query rather than an empty string.
        if ( ( bodyMap == null ) || bodyMap.isEmpty() ) {
        } else {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String,String> entry:bodyMap.entrySet()) {
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                builder.append("=");
                builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                builder.append("&");
            }
            String original = builder.toString();
            // Drops the trailing "&" left by the loop, turning "a=1&" into "a=1".
            body = original.substring(0, original.length() - 1);
        }
        return body;
    }
}
