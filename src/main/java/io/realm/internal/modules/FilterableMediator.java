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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterableMediator extends RealmProxyMediator {

    private final RealmProxyMediator a;
    private final Set<Class<? extends RealmModel>> b;

    public FilterableMediator(
            RealmProxyMediator delegate, Collection<Class<? extends RealmModel>> allowedClasses) {
        this.a = delegate;
        Set<Class<? extends RealmModel>> filteredAllowedClasses = new HashSet<>();
        if (delegate != null) {
            Set<Class<? extends RealmModel>> availableModelClasses = delegate.getModelClasses();
            for (Class<? extends RealmModel> clazz : allowedClasses) {
                if (availableModelClasses.contains(clazz)) {
                    filteredAllowedClasses.add(clazz);
                }
            }
        }
        this.b = Collections.unmodifiableSet(filteredAllowedClasses);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        e(clazz);
        return a.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object realm, Row row,
                             ColumnInfo columnInfo, boolean cache, List<String> excludeFields) {
        e(clazz);
        return a.newInstance(clazz, realm, row, columnInfo, cache, excludeFields);
    }

    @Override
    protected String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        e(clazz);
        return a.getSimpleClassName(clazz);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>();
        for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry : a.getExpectedObjectSchemaInfoMap().entrySet()) {
            if (b.contains(entry.getKey())) {
                infoMap.put(entry.getKey(), entry.getValue());
            }
        }

        return infoMap;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return b;
    }

    @Override
    public boolean transformerApplied() {
        return (a == null) ? true : a.transformerApplied();
    }

    private void e(Class<? extends RealmModel> clazz) {
        if (!b.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
