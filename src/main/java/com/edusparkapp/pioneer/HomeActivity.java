package com.edusparkapp.pioneer;

import androidx.fragment.app.FragmentActivity;

import app.common.data.TimeTablePeriod;

import java.util.ArrayList;

public class HomeActivity extends FragmentActivity {

    public static ArrayList<TimeTablePeriod> timeTableList = new ArrayList<>();
}
