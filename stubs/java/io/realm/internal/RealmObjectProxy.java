/*
 * Stand-in for Realm (io.realm:realm-android-library). The real library's native storage engine is
 * built for Android's C library and cannot load on a JVM, so the app runs against a small in-memory
 * copy of the part of Realm's API it uses. This internal type is named by the app's
 * TransactionRecord constructor.
 */
package io.realm.internal;

/**
 * Implemented by the proxy classes the Realm build plugin generates for stored classes. None are
 * generated here, so no object implements it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
