// Stand-in for the app's back-end server (which cannot be had); package in.rechargewallet.server, see StubServer.
package in.rechargewallet.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the app's back-end server (which cannot be had). It speaks the app's protocol on
 * 127.0.0.1 and does the work on data it keeps (see Store for the seeded users): sign-in, balance,
 * recharges, complaints, balance transfer / reverse / wallet, stock requests, user activation,
 * password and PIN, reports, money transfer with OTPs, electricity bills. Nothing is forwarded to
 * an operator, bank or SMS gateway: the server records the outcome itself and writes the SMS it
 * would send (OTPs, passwords) to its log.
 *
 * Tests and the start command point the app at it by setting Urls.baseUrl = baseUrl() and
 * Urls.billingUrl = billingUrl() before the first request.
 */
public final class StubServer {
    private static StubServer shared;

    private final HttpServer http;
    private final ExecutorService executor;
    private Store store;
    private final Map<String, Map.Entry<Integer, String>> faults = new HashMap<>();

    private StubServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        this.store = Store.load();
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port). Its threads are daemons. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, executor);
            http.createContext("/", new Router(server));
            http.setExecutor(executor);
            // The HTTP dispatcher thread takes its daemon flag from the thread that starts it.
            AtomicReference<RuntimeException> failure = new AtomicReference<>();
            Thread starter = new Thread(() -> {
                try {
                    http.start();
                } catch (RuntimeException e) {
                    failure.set(e);
                }
            }, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            if (failure.get() != null) {
                throw failure.get();
            }
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the stub server on port " + port, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** One server per JVM (per class loader), started on a free port at first use. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For Urls.baseUrl: "http://127.0.0.1:<port>/webservices/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + Router.API_PREFIX;
    }

    /** For Urls.billingUrl: "http://127.0.0.1:<port>/billing/". */
    public String billingUrl() {
        return "http://127.0.0.1:" + port() + Router.BILLING_PREFIX;
    }

    /** Forgets everything done since the start and loads the seed again (settings too). */
    public synchronized void reset() {
        store = Store.load();
        faults.clear();
    }

    /**
     * Until the next reset, the service at path (as the app spells it, e.g.
     * "LoginUser.asmx/SelectUser") answers with this HTTP code and reply text instead of doing its
     * work, as a failing server would.
     */
    public synchronized void answer(String path, int code, String reply) {
        faults.put(path.toLowerCase(Locale.ROOT), Map.entry(code, reply));
    }

    /** The answer set for the service at this lower-case path, or null. */
    synchronized Map.Entry<Integer, String> fault(String path) {
        return faults.get(path);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        synchronized (StubServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    /**
     * The lowest app version sign-in accepts (default "1.0", the app's own versionName). A
     * login whose AndroidVersion is lower is refused with "Please update android version ...";
     * an empty or missing AndroidVersion is accepted.
     */
    public synchronized void setMinimumAppVersion(String version) {
        store.minimumVersion = version;
    }

    /** The last OTP the server "sent" (it is only logged), or null. */
    public synchronized String lastOtp() {
        return store.lastOtp;
    }

    /** The last SMS text the server "sent" (OTP, new password, activation), or null. */
    public synchronized String lastSms() {
        return store.lastSms;
    }

    /** Every SMS "sent" since the start or the last reset, as "SMS to <mobile>: <text>". */
    public synchronized List<String> smsLog() {
        return new ArrayList<>(store.outbox);
    }

    /** The balance the server holds for a user (for tests). */
    public synchronized double balanceOf(int userId) {
        return store.user(userId).balance;
    }

    synchronized Store store() {
        return store;
    }

    /** Starts the server on args[0] (default 8080) and prints its URLs; runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("Stub server for the recharge wallet app is running");
        System.out.println("Urls.baseUrl    = " + server.baseUrl());
        System.out.println("Urls.billingUrl = " + server.billingUrl());
        Thread.currentThread().join();
    }
}
