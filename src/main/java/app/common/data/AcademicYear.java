/*
 * One academic year from the API, its id and label as strings.
 */
package app.common.data;

public class AcademicYear {
    public String academicYearId;
    public String academicYear;
}
