/*
 * Stand-in for Realm (io.realm:realm-android-library). The real library's native storage engine is
 * built for Android's C library and cannot load on a JVM, so the app runs against this small
 * in-memory copy of the part of Realm's API it uses.
 */
package io.realm;

/**
 * Names a Realm. Every instance opened with the same name shares one in-memory store.
 */
public class RealmConfiguration {

    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder() {
            // As in Realm: a configuration can only be built once Realm.init(Context) has run.
            if (!Realm.isInitialized()) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
