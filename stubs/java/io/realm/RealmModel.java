/*
 * Stand-in for Realm (io.realm:realm-android-library). The real library's native storage engine is
 * built for Android's C library and cannot load on a JVM, so the app runs against this small
 * in-memory copy of the part of Realm's API it uses. Real name and meaning kept.
 */
package io.realm;

/**
 * Marker for classes Realm stores (RealmObject implements it).
 */
public interface RealmModel {
}
