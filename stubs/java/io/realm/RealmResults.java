/*
 * Stand-in for Realm (io.realm:realm-android-library). The real library's native storage engine is
 * built for Android's C library and cannot load on a JVM, so the app runs against this small
 * in-memory copy of the part of Realm's API it uses.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The objects a query found, as a read-only list (toString() of an empty one is "[]", as in Realm).
 * Unlike Realm's live results it holds the matches of the moment findAll() ran; deleting through it
 * empties it.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = new ArrayList<>(objects);
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return objects.get(location);
    }

    @Override
    public int size() {
        realm.checkIfValid();
        return objects.size();
    }

    /**
     * Deletes every object of these results from the Realm. Must run inside a write transaction.
     *
     * @return true if objects were deleted.
     */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.checkIfInTransaction();
        if (objects.isEmpty()) {
            return false;
        }
        realm.store.removeAll(objects);
        objects.clear();
        return true;
    }
}
