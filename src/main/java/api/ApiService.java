/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method returns a Call that does
 * nothing until it is executed or enqueued, and the response body is converted to the declared
 * type, mostly a list. Every method except getBranches, login and changePassword takes an access
 * token first and sends it unchanged as the Authorization header, so any scheme prefix must
 * already be in the string. The token comes from login, which posts form fields to the token path
 * and returns a TokenResponse. Retrofit fills each {name} placeholder from the matching @Path
 * argument and percent-encodes it as a single segment.
 */
package api;

import app.common.data.AcademicYear;
import app.common.data.Attendance;
import app.common.data.Branch;
import app.common.data.BranchDetail;
import app.common.data.DefaultAcademicYear;
import app.common.data.Exam;
import app.common.data.ExamDetail;
import app.common.data.ExamMark;
import app.common.data.ExamTimeTable;
import app.common.data.FeeDetail;
import app.common.data.FeePaymentDetail;
import app.common.data.FeeWiseDue;
import app.common.data.Holiday;
import app.common.data.HomeWork;
import app.common.data.Library;
import app.common.data.MonthAttendance;
import app.common.data.Notice;
import app.common.data.PasswordChange;
import app.common.data.Scheduler;
import app.common.data.StudentDetail;
import app.common.data.TimeTablePeriod;
import app.common.data.TokenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.List;

/**
 * Retrofit API Service Interface
 * Contains all API endpoints of the app
 */
public interface ApiService {

    // Student Information APIs
    @GET("api/StudentInformation/GetDefaultAcademicYear/pioneer/{CID}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<DefaultAcademicYear>> getDefaultAcademicYear(
            @Header("Authorization") String token,
            @Path("CID") String cid
    );

    /**
     * Lists academic years keyed by institution id, while getDefaultAcademicYear above is keyed by
     * CID instead.
     */
    @GET("api/StudentInformation/BindAcademicYear/pioneer/{InstitutionId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<AcademicYear>> getAcademicYears(
            @Header("Authorization") String token,
            @Path("InstitutionId") String institutionId
    );

    /**
     * The institution id is the only key here; the same id also keys the fee details, exam
     * details, homework and library lookups below.
     */
    @GET("api/StudentInformation/BindStudentDetails/pioneer/{InstitutionId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<StudentDetail>> getStudentDetails(
            @Header("Authorization") String token,
            @Path("InstitutionId") String institutionId
    );

    // Timetable APIs
    @GET("api/TimeTable/GetBindTimeTable/pioneer/{institutionId}/{CID}/{weekdays}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<TimeTablePeriod>> getTimeTable(
            @Header("Authorization") String token,
            @Path("institutionId") String institutionId,
            @Path("CID") String cid,
            @Path("weekdays") String weekdays
    );

    /**
     * Sends no Content-Type header, unlike most of its neighbours; both path values are strings,
     * so a numeric exam id must be converted by the caller, e.g. 12 becomes "12".
     */
    @GET("api/TimeTable/GetBindExamTimeTable/pioneer/{CID}/{ExamsID}")
    Call<List<ExamTimeTable>> getExamTimeTable(
            @Header("Authorization") String token,
            @Path("CID") String cid,
            @Path("ExamsID") String examsId
    );

    // Look up APIs
    @GET("api/Fees/BindFeeDetails/pioneer/{institutionId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<FeeDetail>> getFeeDetails(
            @Header("Authorization") String token,
            @Path("institutionId") String institutionId
    );

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL; getFeeDuesSummary below targets the same path without the slash.
     */
    @GET("/api/Fees/GetFeeWiseDues/pioneer/{EnrollId}")
    Call<List<FeeWiseDue>> getFeeWiseDues(
            @Header("Authorization") String token,
            @Path("EnrollId") String enrollId
    );

    /**
     * Lists exams keyed by CID alone, with no academic year, unlike getExamDetails below, which
     * needs both an institution id and an academic year id.
     */
    @GET("api/Exams/BindExams/pioneer/{CID}")
    Call<List<Exam>> getExams(
            @Header("Authorization") String token,
            @Path("CID") String cid
    );

    /**
     * Both ids fill successive path segments in order, so swapping the two arguments requests a
     * different resource rather than raising an error in Retrofit.
     */
    @GET("api/Exams/BindExamDetails/pioneer/{InstitutionId}/{AcademicYearID}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<ExamDetail>> getExamDetails(
            @Header("Authorization") String token,
            @Path("InstitutionId") String institutionId,
            @Path("AcademicYearID") String academicYearId
    );

    /**
     * Marks are fetched per enrolment and exam; EnrollId is the same key used by the fee payment
     * and fee due endpoints.
     */
    @GET("api/Exams/GetExamMarks/pioneer/{EnrollId}/{ExamId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<ExamMark>> getExamMarks(
            @Header("Authorization") String token,
            @Path("EnrollId") String enrollId,
            @Path("ExamId") String examId
    );

    /**
     * Holidays are keyed by CID, as are the notice board, exams, scheduler and branch details
     * endpoints.
     */
    @GET("api/Holidays/BindHolidays/pioneer/{CID}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<Holiday>> getHolidays(
            @Header("Authorization") String token,
            @Path("CID") String cid
    );

    /**
     * Date is percent-encoded into one segment, so a value containing a slash is sent with it as
     * %2F and never splits the path; the date format is whatever text the caller passes.
     */
    @GET("api/HomeWork/BindHomeWorkStudentDetails/pioneer/{InstitutionId}/{Date}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<HomeWork>> getHomeWork(
            @Header("Authorization") String token,
            @Path("InstitutionId") String institutionId,
            @Path("Date") String date
    );

    // Library & Common APIs
    @GET("api/Library/GetBindLibrary/pioneer/{institutionId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<Library>> getLibrary(
            @Header("Authorization") String token,
            @Path("institutionId") String institutionId
    );

    /**
     * Payment records keyed by enrolment id, the same key as the two dues calls around it.
     */
    @GET("api/Fees/GetFeePaymentDetails/pioneer/{EnrollId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<FeePaymentDetail>> getFeePayments(
            @Header("Authorization") String token,
            @Path("EnrollId") String enrollId
    );

    /**
     * Hits the same GetFeeWiseDues path as getFeeWiseDues and yields the same element type; it
     * differs only in the relative path and the added Content-Type header.
     */
    @GET("api/Fees/GetFeeWiseDues/pioneer/{EnrollId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<FeeWiseDue>> getFeeDuesSummary(
            @Header("Authorization") String token,
            @Path("EnrollId") String enrollId
    );

    @GET("api/NoticeBoard/GetBindNoticeBoard/pioneer/{CID}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<Notice>> getNoticeBoard(
            @Header("Authorization") String token,
            @Path("CID") String cid
    );

    // Attendance APIs
    @GET("api/Attendance/GetAttendance/pioneer/{institutionId}/{CID}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<Attendance>> getAttendance(
            @Header("Authorization") String token,
            @Path("institutionId") String institutionId,
            @Path("CID") String cid
    );

    /**
     * Month and year are separate string segments sent exactly as given, so any padding such as
     * "03" instead of "3" must be applied by the caller.
     */
    @GET("api/Attendance/GetMonthAttendance/pioneer/{institutionId}/{CID}/{strMonth}/{strYear}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<MonthAttendance>> getMonthAttendance(
            @Header("Authorization") String token,
            @Path("institutionId") String institutionId,
            @Path("CID") String cid,
            @Path("strMonth") String strMonth,
            @Path("strYear") String strYear
    );

    // Scheduler APIs
    @GET("API/Scheduler/GetBindScheduler/pioneer/{CID}/{Date}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<List<Scheduler>> getScheduler(
            @Header("Authorization") String token,
            @Path("CID") String cid,
            @Path("Date") String date
    );

    // Branch APIs
    @GET("api/Login/SelectBranches/pioneer")
    Call<List<Branch>> getBranches();

    /**
     * Unlike getBranches, which sends no token, this lookup needs both the Authorization header
     * and a CID.
     */
    @GET("api/Login/BranchDetails/pioneer/{CID}")
    Call<List<BranchDetail>> getBranchDetails(
            @Header("Authorization") String token,
            @Path("CID") String cid
    );

    // OAuth Login API
    @POST("token")
    @FormUrlEncoded
    Call<TokenResponse> login(
            @Field("grant_type") String grantType,
            @Field("username") String username,
            @Field("password") String password,
            @Field("client_id") String clientId,
            @Field("OrgCode") String orgCode,
            @Field("CID") int cid
    );

    // Password change API
    @POST("api/Login/ChangePassword")
    Call<PasswordChange> changePassword(
            @Body PasswordChange changePassReq
    );
}
