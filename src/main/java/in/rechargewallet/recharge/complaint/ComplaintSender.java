/*
 * Single action the complaint screen triggers once its form is confirmed.
 */
package in.rechargewallet.recharge.complaint;

public interface ComplaintSender {
    public void submit();
}
