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
import java.util.List;
import java.util.Map;
import java.util.Set;

public class a_2 extends n {

    private final Map<Class<? extends t>, n> a;

    public a_2(n... mediators) {
        Map<Class<? extends t>, n> mediatorMap = new HashMap();
        if (mediators != null) {
            for (n mediator : mediators) {
                Collection<Class<? extends t>> modelClasses = mediator.b();
                for (Class<? extends t> clazz : modelClasses) {
                    mediatorMap.put(clazz, mediator);
                }
            }
        }
        this.a = Collections.unmodifiableMap(mediatorMap);
    }

    @Override
    public c_2 a(Class<? extends t> clazz, OsSchemaInfo schemaInfo) {
        return e(clazz).a(clazz, schemaInfo);
    }

    @Override public <E extends t> E a(Class<E> clazz, Object realm,
                                       o row, c_2 columnInfo,
                                       boolean cache, List<String> excludeFields) {
        return e(clazz).a(clazz, realm, row, columnInfo, cache, excludeFields);
    }

    @Override
    protected String a(Class<? extends t> clazz) {
        return e(clazz).b(clazz);
    }

    @Override
    public Map<Class<? extends t>, OsObjectSchemaInfo> a() {
        Map<Class<? extends t>, OsObjectSchemaInfo> infoMap = new HashMap<>();
        for (n mediator : a.values()) {
            infoMap.putAll(mediator.a());
        }
        return infoMap;
    }

    @Override
    public Set<Class<? extends t>> b() {
        return a.keySet();
    }

    @Override
    public boolean c() {
        for (Map.Entry<Class<? extends t>, n> entry : a.entrySet()) {
            n realmProxyMediator = entry.getValue();
            if (realmProxyMediator.c() == false) {
                return false;
            }
        }
        return true;
    }

    private n e(Class<? extends t> clazz) {
        n mediator = a.get(clazz);
        if (mediator == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }
}
