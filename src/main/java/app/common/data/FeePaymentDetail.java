/*
 * One fee payment: receipt number, date paid and amount, all strings.
 */
package app.common.data;

public class FeePaymentDetail {
    public String receiptNo;
    public String paidDate;
    public String paidAmount;
}
