/*
 * Marks for one subject; maximum and obtained marks stay unparsed strings.
 */
package app.common.data;

public class ExamMark {
    public String subjectName;
    public String maxMarks;
    public String marksObtained;
}
