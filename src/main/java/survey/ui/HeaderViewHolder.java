/*
 * Holds the title view of a header row in the survey list, looked up once when the holder is
 * created so binding code can set its text.
 */
package survey.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.IdRes;

/**
 * Header option view
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public HeaderViewHolder(View itemView, int picType) {
        super(itemView);
        titleView = itemView.findViewById(IdRes.headerTitle);
    }
}
