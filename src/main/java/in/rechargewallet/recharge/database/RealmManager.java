package in.rechargewallet.recharge.database;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.i;

import in.rechargewallet.recharge.logging.DebugLogger;
import io.realm.n;
import io.realm.y;

public class RealmManager {
    DebugLogger logger = new DebugLogger();
    private static RealmManager instance;
    private final n realm;

    public static RealmManager getInstance() {
        return instance;
    }

    public static RealmManager getInstanceFromActivity(Activity activity) {
        if (instance == null) {
            instance = new RealmManager(activity.getApplication());
        }
        return instance;
    }

    public static RealmManager getInstanceFromFragment(i fragment) {
        if (instance == null) {
            instance = new RealmManager(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public RealmManager(Application application) {
        realm = n.l();
    }

    private void deleteByNumber(String number, String amount) {
        realm.a(new n.a_2() {
            @Override
            public void a(n realm) {
                y<TransactionRecord> result = realm.b(TransactionRecord.class).a("Number", number).a();
                if (!realm.toString().equals("[]")) {
                    result.a();
                }
            }
        });
    }

    public void saveTransaction(String number, String amount, String responseData, String tag) {
        deleteByNumber(number, amount);
        insertRecord(number, amount, responseData, tag);
    }

    public n getRealm() {
        return realm;
    }

    public void insertRecord(String number, String amount, String responseStatus, String tag) {
        realm.c();
        TransactionRecord transactionRecord = realm.a(TransactionRecord.class);
        transactionRecord.setNumber(number);
        transactionRecord.setAmount(amount);
        transactionRecord.setStatus(responseStatus);
        realm.d();
    }

    public void close() {
        realm.a();
    }
}
