/*
 * Holds process-wide static settings: fixed protocol and SDK identifiers, plus mutable logging
 * flags and counters that any class can read or change.
 */
package com.lanvatia.core;

import com.lanvatia.cube.util.LogLevel;

public class CoreConfig {

  /**
   * Equals Short.MAX_VALUE.
   */
  public final static int maxShortValue = 32767;
  public final static String VERSION = "1.0";
  public final static int protocolVersion = 3;
  public final static String sdkType = "4";
  /**
   * Log level, please refer to {@link com.lanvatia.cube.util.LogLevel}.
   */
  public static LogLevel logLevel = LogLevel.debug;
  public static boolean debugEnabled = true;
  public static int initCount = 0;
  public static int runningCount = 0;
  public static String customCfg = "";

}
