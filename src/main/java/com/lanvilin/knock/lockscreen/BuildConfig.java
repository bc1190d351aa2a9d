package com.lanvilin.knock.lockscreen;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
