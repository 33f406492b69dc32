/*
 * Narrows a delegate mediator to a chosen subset of its model classes. The constructor keeps only
 * the allowed classes the delegate actually has. Each per-class call then checks membership before
 * forwarding to the delegate. getExpectedObjectSchemaInfoMap and getModelClasses report only that
 * subset, while transformerApplied passes straight through.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterableMediator extends RealmProxyMediator {

    private final RealmProxyMediator delegate;
    private final Set<Class<? extends RealmModel>> allowedClasses;

    public FilterableMediator(
            RealmProxyMediator delegate, Collection<Class<? extends RealmModel>> allowedClasses) {
        this.delegate = delegate;
        Set<Class<? extends RealmModel>> filteredAllowedClasses = new HashSet<>();
        // With a null delegate, allowedClasses is never read, and the set stays empty, so every
        // per-class call throws.
        if (delegate != null) {
            Set<Class<? extends RealmModel>> availableModelClasses = delegate.getModelClasses();
            // Classes the delegate lacks are dropped without error. For example, delegate classes
            // {X, Y} and allowed {Y, Z} give {Y}.
            for (Class<? extends RealmModel> clazz : allowedClasses) {
                if (availableModelClasses.contains(clazz)) {
                    filteredAllowedClasses.add(clazz);
                }
            }
        }
        this.allowedClasses = Collections.unmodifiableSet(filteredAllowedClasses);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The check runs first, so a filtered-out class fails here even though the delegate could
        // handle it.
        checkSchemaHasClass(clazz);
        return delegate.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object realm, Row row,
                             ColumnInfo columnInfo, boolean cache, List<String> excludeFields) {
        checkSchemaHasClass(clazz);
        return delegate.newInstance(clazz, realm, row, columnInfo, cache, excludeFields);
    }

    @Override
    protected String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkSchemaHasClass(clazz);
        // This calls the delegate's public getSimpleClassName, not its Impl, so the delegate's own
        // handling of the call applies.
        return delegate.getSimpleClassName(clazz);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>();
        for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry : delegate.getExpectedObjectSchemaInfoMap().entrySet()) {
            // Only the delegate's entries whose class survived the constructor's filter are
            // copied, so this map's keys match getModelClasses.
            if (allowedClasses.contains(entry.getKey())) {
                infoMap.put(entry.getKey(), entry.getValue());
            }
        }

        return infoMap;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // The set is unmodifiable, so callers cannot widen the filter through it.
        return allowedClasses;
    }

    @Override
    public boolean transformerApplied() {
        // With no delegate there is nothing to check, so the flag is reported as applied.
        return (delegate == null) ? true : delegate.transformerApplied();
    }

    private void checkSchemaHasClass(Class<? extends RealmModel> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
