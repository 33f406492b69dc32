/*
 * Getters the presenter reads the form through, plus onComplaintResult, where the reply text is
 * delivered.
 */
package in.rechargewallet.recharge.complaint;

public interface ComplaintView {
    public void onComplaintResult(String message);

    public String getOperatorId();

    public String getMobileNumber();

    public Integer getAmount();

    public String getSubject();

    public String getDescription();
}
