/*
 * One day's attendance: a date and a status code such as "A".
 */
package app.common.data;

public class MonthAttendance {
    public String date;
    public String status;
}
