/*
 * Converts a word to pinyin by POSTing it, Base64-encoded, to a remote service and parsing the
 * JSON reply. Any failure falls back to local conversion with PinyinHelper. Callers run it as a
 * Callable, so call just delegates to fetchPinyin and the String arrives as an Object.
 */
package com.lanvatia.core;

import android.util.Base64;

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
 * Queries the pinyin of a Chinese word from the pinyin web service and
 * falls back to local conversion when the request fails.
 */
class CloudPinyinTask implements Callable {

  final CoreService service;
  final String word;

  CloudPinyinTask(CoreService service, String word) {
    this.service = service;
    this.word = word;
  }

  @Override
  public Object call() throws Exception {
    return fetchPinyin();
  }

  public String fetchPinyin() throws Exception {
    HttpURLConnection connection = null;
    // Starts as the input word. It is returned as is when the reply has no error object, and it is
    // what the fallback converts when the request fails.
    String textOut = word;
    try {
      java.net.URL url = new URL("https://pinyin-service.example/v1/cnword2pinyin");
      connection = (HttpURLConnection) url.openConnection();
      connection.setDoOutput(true);
      connection.setDoInput(true);
      connection.setRequestMethod("POST");
      String args = "word=%s&encode=utf-8";
      byte[] textByte = word.getBytes();
      // getBytes uses the platform default charset, which is UTF-8 on Android. NO_WRAP keeps the
      // Base64 on one line: one Chinese character is 3 bytes and becomes 4 Base64 characters.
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
      if(responseJson.has("error")){
        JSONObject errorJson = responseJson.getJSONObject("error");
        // A non-zero errno is turned into an exception so the catch block runs the local fallback.
        if(errorJson.getInt("errno")!=0){
          throw new Exception(errorJson.getString("info"));
        }else{
          textOut = responseJson.getString("data");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Request failed: convert the word locally instead.
      try {
        textOut = textOut.replaceAll("\n","");
        // Syllables are separated by spaces and carry tone digits. If word is null, the fallback
        // itself throws and the exception leaves fetchPinyin.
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
