/*
 * One timetable period, every field a string: number, start and end times, subject, teacher in
 * empName, and dayWeek. The constructor only assigns all six.
 */
package app.common.data;

public class TimeTablePeriod {
    public String period;
    public String startTime;
    public String endTime;
    public String subjectName;
    public String empName;
    public String dayWeek;

    public TimeTablePeriod(String period, String startTime, String endTime, String subjectName, String empName, String dayWeek) {
        this.period = period;
        this.startTime = startTime;
        this.endTime = endTime;
        this.subjectName = subjectName;
        this.empName = empName;
        this.dayWeek = dayWeek;
    }
}
