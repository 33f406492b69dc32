package io.realm.internal.b;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.c_2;
import io.realm.internal.n;
import io.realm.internal.o;
import io.realm.t;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class b_2 extends n {

    private final n a;
    private final Set<Class<? extends t>> b;

    public b_2(
            n delegate, Collection<Class<? extends t>> allowedClasses) {
        this.a = delegate;
        Set<Class<? extends t>> filteredAllowedClasses = new HashSet<>();
        if (delegate != null) {
            Set<Class<? extends t>> availableModelClasses = delegate.b();
            for (Class<? extends t> clazz : allowedClasses) {
                if (availableModelClasses.contains(clazz)) {
                    filteredAllowedClasses.add(clazz);
                }
            }
        }
        this.b = Collections.unmodifiableSet(filteredAllowedClasses);
    }

    @Override
    public c_2 a(Class<? extends t> clazz, OsSchemaInfo schemaInfo) {
        e(clazz);
        return a.a(clazz, schemaInfo);
    }

    @Override
    public <E extends t> E a(Class<E> clazz, Object realm, o row,
                             c_2 columnInfo, boolean cache, List<String> excludeFields) {
        e(clazz);
        return a.a(clazz, realm, row, columnInfo, cache, excludeFields);
    }

    @Override
    protected String a(Class<? extends t> clazz) {
        e(clazz);
        return a.b(clazz);
    }

    @Override
    public Map<Class<? extends t>, OsObjectSchemaInfo> a() {
        Map<Class<? extends t>, OsObjectSchemaInfo> infoMap = new HashMap<>();
        for (Map.Entry<Class<? extends t>, OsObjectSchemaInfo> entry : a.a().entrySet()) {
            if (b.contains(entry.getKey())) {
                infoMap.put(entry.getKey(), entry.getValue());
            }
        }

        return infoMap;
    }

    @Override
    public Set<Class<? extends t>> b() {
        return b;
    }

    @Override
    public boolean c() {
        return (a == null) ? true : a.c();
    }

    private void e(Class<? extends t> clazz) {
        if (!b.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
