/*
 * One exam entry: exam, subject and date, the date kept as text.
 */
package app.common.data;

public class ExamDetail {
    public String examName;
    public String subjectName;
    public String examDate;
}
