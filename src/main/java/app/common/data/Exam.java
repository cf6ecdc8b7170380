/*
 * One exam's id and name, which Gson fills by matching JSON key names.
 */
package app.common.data;

public class Exam {
    public String examsId;
    public String examName;
}
