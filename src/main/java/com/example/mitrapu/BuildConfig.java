package com.example.mitrapu;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
