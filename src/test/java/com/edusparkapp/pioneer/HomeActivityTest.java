/*
 * Drives HomeActivity under Robolectric against a SchoolApiServer bound to the port in the
 * base_url string, so the activity's own ApiClient reaches it. launch() fetches a real token,
 * fills the same intent extras HomeActivity reads, then pumps the main looper until the fragment's
 * views exist. shownPeriods reads the rows the RecyclerView actually bound, not the list behind
 * them. The tests cover per-day filtering, the empty-timetable text, and keeping the chosen day
 * across fragment view rebuilds and activity recreation.
 */
package com.edusparkapp.pioneer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.common.data.TimeTablePeriod;
import app.common.data.TokenResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.SchoolApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The application context is enough here: it only resolves strings and builds the intent.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private SchoolApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new SchoolApiServer(Paths.get("stubs/school-data.json"));
        // Uses the port from base_url rather than 0, because HomeActivity builds its client from
        // that string and cannot be pointed elsewhere.
        server.start(Uri.parse(context.getString(R.string.base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in as the sign-in screen would and starts HomeActivity, waiting until a tab shows. */
    private ActivityController<HomeActivity> launch(String userName, String password, String institutionId, int cid)
            throws Exception {
        // Same base_url as HomeActivity; a refused sign-in gives a null body and fails on the next
        // line.
        TokenResponse token = ApiClient.create(context.getString(R.string.base_url))
                .login("password", userName, password, "app", "PIS", cid).execute().body();
        Intent intent = new Intent(context, HomeActivity.class)
                .putExtra(HomeActivity.EXTRA_TOKEN, token.tokenType + " " + token.accessToken)
                .putExtra(HomeActivity.EXTRA_INSTITUTION_ID, institutionId)
                .putExtra(HomeActivity.EXTRA_CID, String.valueOf(cid));
        // setup() runs the lifecycle through resume, so getTimeTable is already in flight on
        // Retrofit's background thread.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // Up to 500 rounds of 10 ms, about five seconds: idle() runs the posted Retrofit callback
        // and fragment commit, and the sleep gives the network thread time. If the view never
        // appears the loop just ends and later assertions fail.
        for (int i = 0; i < 500 && controller.get().findViewById(R.id.tvTimeTable) == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return controller;
    }

    private static List<String> shownPeriods(HomeActivity activity) {
        // Idles first so any pending fragment transaction and layout have run before rows are
        // read.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvTimeTableList);
        List<String> periods = new ArrayList<>();
        // Walks laid-out children rather than the adapter, so it checks what was actually bound to
        // views.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            periods.add(((TextView) row.findViewById(R.id.tvSubject)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.tvTeacher)).getText());
        }
        return periods;
    }

    @Test
    public void eachWeekdayTabListsThatDaysPeriods() throws Exception {
        HomeActivity activity = launch("asha", "asha123", "101", 1).get();
        // No tab was clicked, so these are the first tab's periods, shown by default.
        assertEquals(List.of("English / Mrs. Rao", "Mathematics / Mr. Iyer"), shownPeriods(activity));
        // The no-timetable text is hidden once rows exist.
        assertEquals(View.GONE, activity.findViewById(R.id.tvTimeTable).getVisibility());

        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // Clicking the second tab replaced the fragment; shownPeriods idles so that commit runs
        // before reading.
        assertEquals(List.of("Science / Ms. Das"), shownPeriods(activity));
    }

    @Test
    public void studentWithNoTimetableSeesTheText() throws Exception {
        // ravi signs in with CID 2 and gets no periods, so the fragment shows the text instead of
        // rows.
        HomeActivity activity = launch("ravi", "ravi123", "201", 2).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTimeTable).getVisibility());
        assertEquals(List.of(), shownPeriods(activity));
    }

    @Test
    public void tabKeepsItsDayWhenItsViewOrTheScreenIsRecreated() throws Exception {
        ActivityController<HomeActivity> controller = launch("asha", "asha123", "101", 1);
        HomeActivity activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment tuesday = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Detach then attach rebuilds only the fragment's view; the instance, and with it
        // tabPosition, survives.
        activity.getSupportFragmentManager().beginTransaction().detach(tuesday).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tuesday).commitNow();
        assertEquals(List.of("Science / Ms. Das"), shownPeriods(activity));

        // rotation: the tab comes back through the no-argument constructor and the week loads again
        TimeTablePeriod loaded = HomeActivity.timeTableList.get(0);
        // recreate() destroys the activity; the FragmentManager restores the fragment, and
        // onCreate calls getTimeTable again.
        activity = controller.recreate().get();
        // timeTableList is static and outlives recreation, so the loop waits until its first
        // element is a new object, showing the reload ran.
        for (int i = 0; i < 500 && HomeActivity.timeTableList.get(0) == loaded; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Still the second tab, because showTimeTable takes tabPosition from the restored fragment
        // instead of falling back to tab 1.
        assertEquals(List.of("Science / Ms. Das"), shownPeriods(activity));
    }
}
