/*
 * Follows the same request-then-fallback flow as the cloud task, but targets a configurable local
 * service. The body carries only the Base64 word, and the pinyin is read from a nested data
 * object. A result from the service needs a reply with an error object whose errno is 0. Any
 * exception, including one raised for a non-zero errno, leads to local conversion with
 * PinyinHelper.
 */
package com.lanvatia.core;

import android.util.Base64;
import android.util.Log;

import com.lanvatia.cube.jpinyin.PinyinException;
import com.lanvatia.cube.jpinyin.PinyinFormat;
import com.lanvatia.cube.jpinyin.PinyinHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Queries the pinyin of a Chinese word from a local network pinyin service and
 * falls back to local conversion when the request fails.
 */
class LocalPinyinTask implements Callable {

  final CoreService service;
  final String word;

  LocalPinyinTask(CoreService service, String word) {
    this.service = service;
    this.word = word;
  }

  @Override
  public Object call() throws Exception {
    return fetchPinyin();
  }

  public String fetchPinyin() throws Exception {
    HttpURLConnection connection = null;
    String textOut = word;
    try {
      // Setting the lanvatia.pinyin.local.url system property points the request at another
      // server. Without it, the request goes to port 18080 on the loopback address.
      java.net.URL url = new URL(System.getProperty("lanvatia.pinyin.local.url", "http://127.0.0.1:18080/api/v1/topinyin"));
      connection = (HttpURLConnection) url.openConnection();
      connection.setDoOutput(true);
      connection.setDoInput(true);
      connection.setRequestMethod("POST");
      String args = "word=%s";
      byte[] textByte = word.getBytes();
      String textStr = Base64.encodeToString(textByte, Base64.NO_WRAP);
      args = String.format(args, textStr);
      DataOutputStream outStream = new DataOutputStream(connection.getOutputStream());
      outStream.writeBytes(args);
      outStream.flush();
      outStream.close();
      String tmpMsg;
      BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      StringBuilder response = new StringBuilder();
      while((tmpMsg=reader.readLine())!=null){
        response.append(tmpMsg);
      }
      JSONObject responseJson = new JSONObject(response.toString());
      // Logs the whole parsed reply at debug level under the tag AAA.
      Log.d("AAA", responseJson.toString());
      if(responseJson.has("error")){
        JSONObject errorJson = responseJson.getJSONObject("error");
        if(errorJson.getInt("errno")!=0){
          throw new Exception(errorJson.getString("info"));
        }else{
          // If errno is 0 but there is no data object, textOut stays the original word.
          if(responseJson.has("data")){
            textOut = responseJson.getJSONObject("data").getString("pinyin");
          }

        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Request failed: convert the word locally instead.
      try {
        textOut = textOut.replaceAll("\n","");
        // The fallback output separates syllables with spaces and marks tones with digits.
        textOut = PinyinHelper.convertToPinyinString(textOut, " ", PinyinFormat.WITH_TONE_NUMBER);
      } catch (PinyinException e1) {
        e1.printStackTrace();
      }
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
    return textOut;
  }

}
