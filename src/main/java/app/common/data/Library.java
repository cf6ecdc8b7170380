/*
 * One library row: book name, issue date and return date as strings.
 */
package app.common.data;

public class Library {
    public String bookName;
    public String issueDate;
    public String returnDate;
}
