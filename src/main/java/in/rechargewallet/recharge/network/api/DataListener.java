/*
 * Declares a listener interface that has no methods at all.
 */
package in.rechargewallet.recharge.network.api;

public interface DataListener {
}
