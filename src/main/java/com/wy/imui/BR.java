/*
 * Maps each bindable variable name to an integer id; the names are in alphabetical order and
 * numbered up from zero, with _all as zero.
 */
package com.wy.imui;

/**
 * DataBinding 生成
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int position = 2;

  public static final int presenter = 3;

  public static final int progress = 4;

  public static final int shield = 5;

  public static final int state = 6;

  public static final int status = 7;

  public static final int url = 8;
}
