/*
 * A named holiday running from fromDate to toDate, dates kept as text.
 */
package app.common.data;

public class Holiday {
    public String holidayName;
    public String fromDate;
    public String toDate;
}
