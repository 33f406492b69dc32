/*
 * Merges several RealmProxyMediators into one by mapping each model class to the mediator that
 * lists it. Per-class calls (column info, new instances, simple names) go through getMediator to
 * that one mediator. The schema map and the transformer flag are gathered over all mediators
 * instead. The map is built once in the constructor and cannot be changed afterwards.
 */
package io.realm.internal.modules;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.RealmModel;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompositeMediator extends RealmProxyMediator {

    private final Map<Class<? extends RealmModel>, RealmProxyMediator> mediators;

    public CompositeMediator(RealmProxyMediator... mediators) {
        Map<Class<? extends RealmModel>, RealmProxyMediator> mediatorMap = new HashMap();
        // A null varargs array leaves the map empty, so getModelClasses is empty and every
        // per-class call throws.
        if (mediators != null) {
            for (RealmProxyMediator mediator : mediators) {
                Collection<Class<? extends RealmModel>> modelClasses = mediator.getModelClasses();
                for (Class<? extends RealmModel> clazz : modelClasses) {
                    // For example, A listing X and Y plus B listing Z gives X->A, Y->A, Z->B. If
                    // two mediators list the same class, the later argument wins.
                    mediatorMap.put(clazz, mediator);
                }
            }
        }
        this.mediators = Collections.unmodifiableMap(mediatorMap);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        return getMediator(clazz).createColumnInfo(clazz, schemaInfo);
    }

    @Override public <E extends RealmModel> E newInstance(Class<E> clazz, Object realm,
                                       Row row, ColumnInfo columnInfo,
                                       boolean cache, List<String> excludeFields) {
        return getMediator(clazz).newInstance(clazz, realm, row, columnInfo, cache, excludeFields);
    }

    @Override
    protected String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        return getMediator(clazz).getSimpleClassName(clazz);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>();
        // values() holds a mediator once per class it owns, so the same mediator's map may be
        // merged several times. putAll overwrites equal keys, so the result is still the union.
        for (RealmProxyMediator mediator : mediators.values()) {
            infoMap.putAll(mediator.getExpectedObjectSchemaInfoMap());
        }
        return infoMap;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // This is the key set of the unmodifiable map, so callers cannot add or remove classes
        // through it.
        return mediators.keySet();
    }

    @Override
    public boolean transformerApplied() {
        // Returns false at the first mediator without the transformer. With no mediators, the loop
        // is skipped and the result is true.
        for (Map.Entry<Class<? extends RealmModel>, RealmProxyMediator> entry : mediators.entrySet()) {
            RealmProxyMediator realmProxyMediator = entry.getValue();
            if (realmProxyMediator.transformerApplied() == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * The single lookup behind every per-class call. A class that no mediator listed gets an
     * IllegalArgumentException naming it.
     */
    private RealmProxyMediator getMediator(Class<? extends RealmModel> clazz) {
        RealmProxyMediator mediator = mediators.get(clazz);
        if (mediator == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }
}
