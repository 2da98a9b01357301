/*
 * Builds one shared table from short lowercase phone codes to IPA symbols and looks codes up in
 * it. getInstance creates the table on first use, and the constructor fills it. getPhonetic then
 * reads it and falls back to the code itself when it holds no symbol.
 */
package com.android.looedu.homework.app.stu_homework.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PhoneticMap {
    /**
     * Filled only in the constructor and only read afterwards.
     */
    private Map<String,String> phonetic;
    private static PhoneticMap instance = null;
    /**
     * Private, so getInstance is the only way to get a table.
     */
    private PhoneticMap(){
        phonetic=new HashMap<>();
        phonetic.put("ih","ɪ");
        phonetic.put("ax","ə");
        phonetic.put("oh","ɒ");
        phonetic.put("uh","ʊ");
        phonetic.put("ah","ʌ");

        phonetic.put("eh","e");
        phonetic.put("ae","æ");

        phonetic.put("iy","i:");
        phonetic.put("er","ɜ:");
        phonetic.put("axr","ɚ");
        phonetic.put("ao","ɔ:");
        phonetic.put("uw","u:");
        phonetic.put("aa","ɑ:");

        phonetic.put("ey","eɪ");
        phonetic.put("ay","aɪ");
        phonetic.put("oy","ɔɪ");
        phonetic.put("aw","aʊ");
        phonetic.put("ow","\u04d9\u028a");

        phonetic.put("ia","ɪə");
        phonetic.put("ea","\u025b\u04d9");
        phonetic.put("ua","ʊə");

        phonetic.put("ng","ŋ");

        phonetic.put("hh","h");
        phonetic.put("th","θ");
        phonetic.put("dh","ð");
        phonetic.put("y","j");
        phonetic.put("sh","ʃ");
        phonetic.put("zh","ʒ");
        phonetic.put("ch","tʃ");
        phonetic.put("jh","dʒ");
    }

    public static PhoneticMap getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops a second
        // thread that also saw null from building a second table.
        if(instance==null){
            synchronized (PhoneticMap.class){
                if(instance==null)
                    instance=new PhoneticMap();
            }
        }
        return instance;
    }

    public String getPhonetic(String key){
        String value=phonetic.get(key);
        // TextUtils.isEmpty is also true for the null that get returns on a missing code, so
        // unknown codes come back unchanged: getPhonetic("th") gives "θ", while getPhonetic("k")
        // gives "k".
        if(TextUtils.isEmpty(value)){
            value = key;
        }
        return value;
    }
}
