/*
 * Stand-in for Realm (io.realm:realm-android-library). The real library's native storage engine is
 * built for Android's C library and cannot load on a JVM, so the app runs against this small
 * in-memory copy of the part of Realm's API it uses: it really keeps, queries and deletes objects,
 * in one store per configuration name that every instance of that configuration shares, for the
 * life of the process. Nothing is written to disk.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An open Realm. As in Realm, getDefaultInstance() hands out one instance per thread and
 * configuration, counting references; close() releases one, and the instance is closed when the
 * count reaches 0. A closed instance throws IllegalStateException on use, and writes need a write
 * transaction.
 */
public final class Realm implements Closeable {

    /**
     * The work of {@link #executeTransaction(Transaction)}.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> OPEN_INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    private final RealmConfiguration configuration;
    final Store store;
    private int referenceCount;
    private boolean closed;
    /** The store's contents when the open write transaction began; null when none is open. */
    private Map<Class<?>, List<RealmModel>> transactionStart;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    /**
     * Must run before any configuration is built. Also sets the default configuration to
     * "default.realm", as Realm does; only the first call has an effect.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (!initialized) {
            initialized = true;
            setDefaultConfiguration(new RealmConfiguration.Builder().build());
        }
    }

    static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Map<String, Realm> open = OPEN_INSTANCES.get();
        Realm realm = open.get(configuration.name);
        if (realm == null) {
            Store store;
            synchronized (STORES) {
                store = STORES.get(configuration.name);
                if (store == null) {
                    store = new Store();
                    STORES.put(configuration.name, store);
                }
            }
            realm = new Realm(configuration, store);
            open.put(configuration.name, realm);
        }
        realm.referenceCount++;
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the transaction inside a write transaction and commits it; if it throws, the write
     * transaction is cancelled and the exception passed on.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (transactionStart != null) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (transactionStart != null) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.name);
        }
        transactionStart = store.copy();
    }

    public void commitTransaction() {
        checkIfValid();
        if (transactionStart == null) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        transactionStart = null;
    }

    /** Puts back the objects the store held when the transaction began (field edits stay). */
    private void cancelTransaction() {
        store.restore(transactionStart);
        transactionStart = null;
    }

    /**
     * Makes a new object of the class (through its no-argument constructor) and stores it. Must
     * run inside a write transaction.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        checkIfInTransaction();
        E object;
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getSimpleName(), e);
        }
        store.add(clazz, object);
        return object;
    }

    /**
     * Releases this reference. The last one closes the instance; an open write transaction is then
     * cancelled.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--referenceCount == 0) {
            if (transactionStart != null) {
                cancelTransaction();
            }
            closed = true;
            OPEN_INSTANCES.get().remove(configuration.name, this);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        if (transactionStart == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The objects of one configuration, by class, in the order they were created. */
    static final class Store {
        private final Map<Class<?>, List<RealmModel>> objects = new HashMap<>();

        @SuppressWarnings("unchecked")
        synchronized <E extends RealmModel> List<E> all(Class<E> clazz) {
            List<RealmModel> stored = objects.get(clazz);
            return stored == null ? new ArrayList<E>() : new ArrayList<>((List<E>) stored);
        }

        synchronized void add(Class<?> clazz, RealmModel object) {
            List<RealmModel> stored = objects.get(clazz);
            if (stored == null) {
                stored = new ArrayList<>();
                objects.put(clazz, stored);
            }
            stored.add(object);
        }

        synchronized void removeAll(Collection<? extends RealmModel> gone) {
            Set<Object> goneSet = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
            goneSet.addAll(gone);
            for (List<RealmModel> stored : objects.values()) {
                stored.removeIf(goneSet::contains);
            }
        }

        synchronized Map<Class<?>, List<RealmModel>> copy() {
            Map<Class<?>, List<RealmModel>> copy = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> entry : objects.entrySet()) {
                copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            return copy;
        }

        synchronized void restore(Map<Class<?>, List<RealmModel>> copy) {
            objects.clear();
            for (Map.Entry<Class<?>, List<RealmModel>> entry : copy.entrySet()) {
                objects.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }
}
