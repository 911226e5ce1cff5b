package com.lorvivik.mwzs.http.log;

/**
 * HTTP 日志打印等级
 */
public enum Level {
  /**
   * Reordering these constants changes their ordinals and how they compare with compareTo.
   */
  NONE,BASIC,HEADERS, BODY
}
