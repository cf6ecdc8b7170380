/*
 * One fee name with the amount still due, both kept as strings.
 */
package app.common.data;

public class FeeWiseDue {
    public String feeName;
    public String dueAmount;
}
