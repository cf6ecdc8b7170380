/*
 * A month's attendance row, with both day counts kept as strings.
 */
package app.common.data;

public class Attendance {
    public String month;
    public String presentDays;
    public String workingDays;
}
