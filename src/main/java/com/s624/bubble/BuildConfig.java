package com.s624.bubble;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
