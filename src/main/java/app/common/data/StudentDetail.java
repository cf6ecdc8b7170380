/*
 * A student's enrollId, name and class name, as strings from JSON.
 */
package app.common.data;

public class StudentDetail {
    public String enrollId;
    public String studentName;
    public String className;
}
