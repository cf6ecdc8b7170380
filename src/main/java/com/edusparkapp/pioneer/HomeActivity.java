package com.edusparkapp.pioneer;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import api.ApiClient;
import app.common.data.TimeTablePeriod;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.WeekdaysTimeTableFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the signed-in student's timetable for the whole week and shows one tab per weekday.
 */
public class HomeActivity extends FragmentActivity {

    /** Intent extras that the sign-in screen hands on. The token is "<token type> <access token>". */
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_INSTITUTION_ID = "institutionId";
    public static final String EXTRA_CID = "cid";

    /** getTimeTable's weekdays segment asking for every day, which WeekdaysTimeTableFragment then picks from. */
    private static final String ALL_WEEKDAYS = "0";

    public static ArrayList<TimeTablePeriod> timeTableList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        LinearLayout tabs = findViewById(R.id.tabs);
        String[] weekdays = getResources().getStringArray(R.array.weekdays);
        for (int i = 0; i < weekdays.length; i++) {
            int tabPosition = i + 1;
            Button tab = new Button(this);
            tab.setText(weekdays[i]);
            tab.setOnClickListener(view -> showTab(tabPosition));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        Intent intent = getIntent();
        ApiClient.create(getString(R.string.base_url))
                .getTimeTable(intent.getStringExtra(EXTRA_TOKEN), intent.getStringExtra(EXTRA_INSTITUTION_ID),
                        intent.getStringExtra(EXTRA_CID), ALL_WEEKDAYS)
                .enqueue(new Callback<List<TimeTablePeriod>>() {
                    @Override
                    public void onResponse(Call<List<TimeTablePeriod>> call, Response<List<TimeTablePeriod>> response) {
                        showTimeTable(response.body());
                    }

                    @Override
                    public void onFailure(Call<List<TimeTablePeriod>> call, Throwable t) {
                        showTimeTable(null);
                    }
                });
    }

    /**
     * Fills the shared list in place, since fragments keep the list object they read, and shows the
     * tab already on screen (after rotation) or else Monday.
     */
    private void showTimeTable(List<TimeTablePeriod> periods) {
        timeTableList.clear();
        if (periods != null) {
            timeTableList.addAll(periods);
        }
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        showTab(shown != null ? ((WeekdaysTimeTableFragment) shown).tabPosition : 1);
    }

    private void showTab(int tabPosition) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new WeekdaysTimeTableFragment(this, tabPosition))
                .commit();
    }
}
