/*
 * Runs once at process start to initialize Realm and make a database file named myrealm.realm its
 * default configuration.
 */
package in.rechargewallet.recharge;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class Applications extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("myrealm.realm")
                .build());
    }
}
