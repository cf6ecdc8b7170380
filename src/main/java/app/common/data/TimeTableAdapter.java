/*
 * Binds a list of TimeTablePeriod objects to RecyclerView rows inflated from item_time_table, one
 * row per list entry. The adapter keeps the caller's list reference, so row count and contents
 * follow that list, though changes appear only once the RecyclerView is notified. Each ViewHolder
 * looks up its four TextViews once, and onBindViewHolder fills them from the period at that
 * position.
 */
package app.common.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edusparkapp.pioneer.R;

import java.util.ArrayList;

/**
 * Shows one row per period: its number, start and end time, subject and teacher.
 */
public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<TimeTablePeriod> periods;

    public TimeTableAdapter(Context context, ArrayList<TimeTablePeriod> periods) {
        this.context = context;
        this.periods = periods;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_table, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TimeTablePeriod period = periods.get(position);
        holder.periodText.setText(period.period);
        // period_time is a format string taking start then end, so "09:00" and "09:45" fill its
        // two placeholders in that order.
        holder.timeText.setText(context.getString(R.string.period_time, period.startTime, period.endTime));
        holder.subjectText.setText(period.subjectName);
        holder.teacherText.setText(period.empName);
    }

    @Override
    public int getItemCount() {
        // Read at call time from the shared list, so an emptied list shows no rows.
        return periods.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView periodText;
        public TextView timeText;
        public TextView subjectText;
        public TextView teacherText;

        /**
         * Views are found once per holder, so rebinding on scroll skips findViewById.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            periodText = itemView.findViewById(R.id.tvPeriod);
            timeText = itemView.findViewById(R.id.tvTime);
            subjectText = itemView.findViewById(R.id.tvSubject);
            teacherText = itemView.findViewById(R.id.tvTeacher);
        }
    }
}
