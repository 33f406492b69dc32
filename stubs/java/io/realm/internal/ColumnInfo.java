/*
 * Stand-in for Realm (io.realm:realm-android-library). The real library's native storage engine is
 * built for Android's C library and cannot load on a JVM, so the app runs against a small in-memory
 * copy of the part of Realm's API it uses. This file is one of the few internal types that the
 * app's io/realm/internal/modules mediators need to compile.
 */
package io.realm.internal;

/**
 * Column details of one stored class (opaque here).
 */
public abstract class ColumnInfo {}
