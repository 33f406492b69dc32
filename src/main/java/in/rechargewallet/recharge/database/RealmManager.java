/*
 * Keeps one process-wide holder of the default Realm and writes TransactionRecord rows through it.
 * The first call to either factory method creates the holder, and getInstance returns null until
 * then. saveTransaction runs a delete transaction for the number and then an insert, while
 * getRealm hands the same Realm to callers for their queries.
 */
package in.rechargewallet.recharge.database;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import in.rechargewallet.recharge.logging.DebugLogger;
import io.realm.Realm;
import io.realm.RealmResults;

public class RealmManager {
    DebugLogger logger = new DebugLogger();
    private static RealmManager instance;
    /**
     * Opened once in the constructor; a Realm instance is bound to the thread that opened it, so
     * calls through this holder belong on that thread.
     */
    private final Realm realm;

    public static RealmManager getInstance() {
        return instance;
    }

    public static RealmManager getInstanceFromActivity(Activity activity) {
        if (instance == null) {
            instance = new RealmManager(activity.getApplication());
        }
        return instance;
    }

    public static RealmManager getInstanceFromFragment(Fragment fragment) {
        if (instance == null) {
            instance = new RealmManager(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public RealmManager(Application application) {
        realm = Realm.getDefaultInstance();
    }

    private void deleteByNumber(String number, String amount) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Queries by the stored field name "Number", which has to match the
                // TransactionRecord field spelled with a capital N.
                RealmResults<TransactionRecord> result = realm.where(TransactionRecord.class).equalTo("Number", number).findAll();
                if (!realm.toString().equals("[]")) {
                    result.deleteAllFromRealm();
                }
            }
        });
    }

    public void saveTransaction(String number, String operator, String serviceId, String amount) {
        // The delete runs as its own transaction before the insert, so the record created next
        // cannot be among those removed.
        deleteByNumber(number, amount);
        insertRecord(number, operator, serviceId, amount);
    }

    public Realm getRealm() {
        return realm;
    }

    public void insertRecord(String number, String operator, String serviceId, String amount) {
        // Realm accepts createObject and field setters only inside a write transaction, which is
        // why the object is created and filled between begin and commit.
        realm.beginTransaction();
        TransactionRecord transactionRecord = realm.createObject(TransactionRecord.class);
        transactionRecord.setNumber(number);
        transactionRecord.setAmount(amount);
        transactionRecord.setOperator(operator);
        transactionRecord.setServiceId(serviceId);
        realm.commitTransaction();
    }

    public void close() {
        // The shared instance stays open: the screens query it right after calling this.
    }
}
