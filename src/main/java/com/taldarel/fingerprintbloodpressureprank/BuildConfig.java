package com.taldarel.fingerprintbloodpressureprank;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
