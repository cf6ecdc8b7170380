/*
 * One scheduler entry with a title and description, both strings.
 */
package app.common.data;

public class Scheduler {
    public String title;
    public String description;
}
