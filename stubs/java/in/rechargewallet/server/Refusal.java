// Stand-in for the app's back-end server (which cannot be had); package in.rechargewallet.server, see StubServer.
package in.rechargewallet.server;

/**
 * Stand-in for the app's back-end server (which cannot be had): a rule of the server refused the
 * request. The router answers it as {"Status":"FAILURE"} with this message as the Body.
 */
final class Refusal extends RuntimeException {
    Refusal(String message) {
        super(message, null, false, false);
    }
}
