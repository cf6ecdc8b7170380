/*
 * One fee's name and amount; the amount is a string, not a number.
 */
package app.common.data;

public class FeeDetail {
    public String feeName;
    public String amount;
}
