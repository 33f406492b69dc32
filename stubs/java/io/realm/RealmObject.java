/*
 * Stand-in for Realm (io.realm:realm-android-library). The real library's native storage engine is
 * built for Android's C library and cannot load on a JVM, so the app runs against this small
 * in-memory copy of the part of Realm's API it uses.
 */
package io.realm;

/**
 * Base class of the app's stored classes. Objects made by {@link Realm#createObject(Class)} are
 * plain instances of the class itself (no generated proxy); their fields are what is stored.
 */
public abstract class RealmObject implements RealmModel {
}
