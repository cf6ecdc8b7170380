/*
 * A notice board entry: title, description and date, all strings.
 */
package app.common.data;

public class Notice {
    public String title;
    public String description;
    public String noticeDate;
}
