/*
 * One exam sitting: date, subject, and start and end times as strings.
 */
package app.common.data;

public class ExamTimeTable {
    public String examDate;
    public String subjectName;
    public String startTime;
    public String endTime;
}
