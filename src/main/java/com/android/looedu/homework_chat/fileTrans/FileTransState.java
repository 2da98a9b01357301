/*
 * Shared, process-wide table of transfer percentages keyed by file name; a present entry marks a
 * download in progress. Every method locks the map itself, so each read or write sees a consistent
 * state.
 */
package com.android.looedu.homework_chat.fileTrans;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileTransState {

    private static Map<String, Long> map = new ConcurrentHashMap<String, Long>();

    public static boolean ifNotExistThenAdd(String fileName) {
        // The lock makes the get-then-put atomic, which the concurrent map alone does not.
        synchronized (map) {
            Long down = map.get(fileName);
            if (down == null) {
                map.put(fileName, 0L);
                return true;
            } else {
                return false;
            }
        }
    }

    public static void update(String fileName, long percent) {
        synchronized (map) {
            map.put(fileName, percent);
        }
    }

    /**
     * Returns null when no transfer is tracked for the name.
     */
    public static Long getPercent(String fileName) {
        synchronized (map) {
            return map.get(fileName);
        }
    }

    public static void delete(String fileName) {
        synchronized (map) {
            map.remove(fileName);
        }
    }

}
