/*
 * One subject's homework text; both fields are plain strings from JSON.
 */
package app.common.data;

public class HomeWork {
    public String subjectName;
    public String homeWork;
}
