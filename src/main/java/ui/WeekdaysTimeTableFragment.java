/*
 * Displays the timetable periods of one weekday in a RecyclerView, taking them from the list
 * HomeActivity.timeTableList held when the fragment was constructed. The tab position is kept in
 * the fragment arguments, turned into a string and compared without case against each period's
 * dayWeek. Matching periods are copied into singleDayPeriods, which backs a TimeTableAdapter with
 * a slide-in layout animation. A progress dialog is shown at the start of onCreateView and
 * dismissed before it returns, since the filtering runs on data already in memory.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.data.TimeTableAdapter;
import app.common.data.TimeTablePeriod;

import com.edusparkapp.pioneer.HomeActivity;
import com.edusparkapp.pioneer.R;

import java.util.ArrayList;

public class WeekdaysTimeTableFragment extends Fragment {

    public TextView timeTableText;
    public Dialog progressDialog;
    /**
     * Used when there are no arguments or they lack the key, so the no-argument constructor
     * filters for dayWeek "1".
     */
    public int tabPosition = 1;
    /**
     * Decimal text of tabPosition, e.g. position 3 gives "3", which matches only periods whose
     * dayWeek is that text, ignoring case.
     */
    public String tabKey = "";

    /**
     * Keeps the list reference that HomeActivity.timeTableList holds at construction, so a later
     * reassignment of that static is not seen here. A null list makes onCreateView throw on
     * size().
     */
    public ArrayList<TimeTablePeriod> allPeriods = HomeActivity.timeTableList;
    /**
     * Owned by this fragment and handed to the adapter; the same list instance is refilled on each
     * onCreateView.
     */
    public ArrayList<TimeTablePeriod> singleDayPeriods = new ArrayList<>();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    /**
     * Used by the framework to re-create the fragment; tabPosition is then restored from the
     * arguments set by the other constructor.
     */
    public WeekdaysTimeTableFragment() {

    }

    public WeekdaysTimeTableFragment(Context context, int tabPosition) {
        this.tabPosition = tabPosition;
        // kept in the arguments, which survive the no-argument re-creation after rotation
        Bundle arguments = new Bundle();
        arguments.putInt("tabPosition", tabPosition);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // the "no timetable" text stays visible only when there are no periods
        int textVisibility = View.VISIBLE;

        View view = inflater.inflate(R.layout.fragment_weekdays, container, false);

        recyclerView = view.findViewById(R.id.rvTimeTableList);
        timeTableText = view.findViewById(R.id.tvTimeTable);
        progressBar = view.findViewById(R.id.pgBar);

        Context context = getContext();

        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_layout);
        progressDialog.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();

        if (getArguments() != null) {
            // The current field value is the fallback, so a missing key keeps either the
            // constructor's value or the default of 1.
            tabPosition = getArguments().getInt("tabPosition", tabPosition);
        }
        tabKey = "" + tabPosition ;

        // With an empty list nothing is filtered, no adapter is set, the progress bar is left as
        // laid out and the no-timetable text stays visible.
        if (allPeriods.size() != 0){
            // a view created again on this same fragment starts from an empty day
            singleDayPeriods.clear();
            for (int count = 0; count < allPeriods.size(); count ++){

                String Period = allPeriods.get(count).period;
                String StartTime = allPeriods.get(count).startTime;
                String EndTime = allPeriods.get(count).endTime;
                String SubjectName = allPeriods.get(count).subjectName;
                String EmpName = allPeriods.get(count).empName;
                String DayWeek = allPeriods.get(count).dayWeek;

                // keep only the periods of the day shown by this tab
                if (tabKey.equalsIgnoreCase(DayWeek)) {

                    // Each match is copied into a new TimeTablePeriod, so the shown list holds its
                    // own objects rather than those of the shared list.
                    singleDayPeriods.add(new TimeTablePeriod(Period, StartTime, EndTime, SubjectName, EmpName, DayWeek));

                }


            }

            TimeTableAdapter adapter = new TimeTableAdapter(getContext(), singleDayPeriods);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(
                    recyclerView.getContext(), R.anim.layout_animation_slide_right);
            recyclerView.setLayoutAnimation(animationController);

            // The adapter was just attached with a filled list; the notify asks for a full rebind
            // before scheduleLayoutAnimation plays the slide on the next layout pass.
            recyclerView.getAdapter().notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();

            // Hidden whenever the full list has any period, even if none match this tab, so such a
            // day shows an empty list with no text.
            textVisibility = View.GONE;
            progressBar.setVisibility(View.GONE);

        }

        hideProgressDialog();
        timeTableText.setVisibility(textVisibility);

        return view;
    }

    /**
     * The null check plus clearing the field make any call after the first do nothing until
     * onCreateView builds a new dialog.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            progressDialog = null;
        }
    }
}
