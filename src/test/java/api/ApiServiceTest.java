/*
 * Runs ApiService calls against a local SchoolApiServer loaded from stubs/school-data.json and
 * checks one field of each reply. Every test gets its own server on a system-chosen port and a
 * fresh sign-in as asha, and the server reads the data file again, so a password changed in one
 * test is not seen by the next. Most checks go through only(), which also asserts that the
 * server's filtering left exactly one row.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.common.data.PasswordChange;
import app.common.data.TokenResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import server.SchoolApiServer;

/**
 * Robolectric supplies the main Looper that ApiClient.create needs for its callback executor, even
 * though these tests call execute() synchronously.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    private SchoolApiServer server;
    private ApiService api;
    private String token;

    @Before
    public void startServerAndSignIn() throws IOException {
        server = new SchoolApiServer(Paths.get("stubs/school-data.json"));
        // Port 0 lets the system pick a free port, which start returns; Retrofit requires the base
        // URL to end with a slash.
        api = ApiClient.create("http://localhost:" + server.start(0) + "/");
        // body() is null when sign-in is refused, so a broken sign-in shows up here as a
        // NullPointerException inside header.
        token = header(signIn("asha", "asha123").body());
    }

    @After
    public void stopServer() {
        // Frees the port; the next test starts its own server.
        server.stop();
    }

    private Response<TokenResponse> signIn(String userName, String password) throws IOException {
        // The last argument is the CID, always 1 here, which is why ravi, a student of CID 2, is
        // refused.
        return api.login("password", userName, password, "app", "PIS", 1).execute();
    }

    /** The Authorization header of every call after sign-in. */
    private static String header(TokenResponse token) {
        // Must equal the header the server registered at sign-in: token type, one space, then the
        // access token.
        return token.tokenType + " " + token.accessToken;
    }

    private static <T> T only(Call<List<T>> call) throws IOException {
        // Retrofit gives a null body for a non-2xx reply, so such a call fails here with a
        // NullPointerException rather than an assertion.
        List<T> rows = call.execute().body();
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    @Test
    public void signInGivesTheHeaderOfOtherCallsAndRefusesWrongCredentials() throws IOException {
        // A 200 proves the header built by header() is accepted; a 401 would mean it is wrong.
        assertEquals(200, api.getHolidays(token, "1").execute().code());
        assertEquals(400, signIn("asha", "wrong").code());
        assertEquals(400, signIn("ravi", "ravi123").code()); // ravi is a student of CID 2, not 1
    }

    @Test
    public void changedPasswordSignsIn() throws IOException {
        PasswordChange change = new PasswordChange();
        change.userName = "asha";
        change.oldPassword = "asha123";
        change.newPassword = "asha456";
        assertEquals("Password changed", api.changePassword(change).execute().body().message);
        // The old password must now fail and the new one must yield a usable token.
        assertFalse(signIn("asha", "asha123").isSuccessful());
        assertEquals(200, api.getHolidays(header(signIn("asha", "asha456").body()), "1").execute().code());
    }

    @Test
    public void branches() throws IOException {
        // get(1) is the second branch, so this depends on the data file's order; getBranches takes
        // no token.
        assertEquals("South Campus", api.getBranches().execute().body().get(1).branchName);
        assertEquals("4 Lake Street", only(api.getBranchDetails(token, "2")).address);
    }

    @Test
    public void studentInformation() throws IOException {
        // Path values such as "1" and "201" only filter rows; only() then insists the filter
        // leaves one.
        assertEquals("7", only(api.getDefaultAcademicYear(token, "1")).academicYearId);
        assertEquals("2026-2027", only(api.getAcademicYears(token, "201")).academicYear);
        assertEquals("Ravi Singh", only(api.getStudentDetails(token, "201")).studentName);
    }

    @Test
    public void examTimeTable() throws IOException {
        assertEquals("15/09/2026", only(api.getExamTimeTable(token, "1", "4")).examDate);
    }

    @Test
    public void examsAndMarks() throws IOException {
        assertEquals("Half Yearly", only(api.getExams(token, "2")).examName);
        assertEquals("12/03/2026", only(api.getExamDetails(token, "101", "6")).examDate);
        assertEquals("41", only(api.getExamMarks(token, "E1001", "4")).marksObtained);
    }

    @Test
    public void fees() throws IOException {
        assertEquals("18000", only(api.getFeeDetails(token, "201")).amount);
        assertEquals("R-501", only(api.getFeePayments(token, "E1001")).receiptNo);
        assertEquals("6000", only(api.getFeeWiseDues(token, "E2001")).dueAmount);
        assertEquals("Transport", only(api.getFeeDuesSummary(token, "E1001")).feeName);
    }

    @Test
    public void attendance() throws IOException {
        assertEquals("20", only(api.getAttendance(token, "201", "2")).presentDays);
        // Every path value narrows the rows, so together they must select a single day.
        assertEquals("A", only(api.getMonthAttendance(token, "101", "1", "7", "2026")).status);
    }

    @Test
    public void holidays() throws IOException {
        assertEquals("Pongal", only(api.getHolidays(token, "2")).holidayName);
    }

    @Test
    public void homeWork() throws IOException {
        assertEquals("Read chapter 5", only(api.getHomeWork(token, "101", "17/12/2026")).homeWork);
    }

    @Test
    public void library() throws IOException {
        assertEquals("Treasure Island", only(api.getLibrary(token, "101")).bookName);
    }

    @Test
    public void noticeBoard() throws IOException {
        assertEquals("Sports Day", only(api.getNoticeBoard(token, "1")).title);
    }

    @Test
    public void scheduler() throws IOException {
        assertEquals("Science fair", only(api.getScheduler(token, "1", "18/12/2026")).title);
    }
}
