/*
 * Same two string fields as AcademicYear, for the default-year reply.
 */
package app.common.data;

public class DefaultAcademicYear {
    public String academicYearId;
    public String academicYear;
}
