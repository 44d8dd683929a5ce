/*
 * Backs a spinner with a list of issue strings. The count and items come from the list kept here,
 * and each drop-down row is a freshly inflated item_issue_dropdown whose text view shows the
 * string at that position.
 */
package com.elbevia.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elbevia.app.R;

import java.util.List;

public class IssuesSpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    private List<String> issues;

    public IssuesSpinnerAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        // The superclass receives no objects, so its own storage stays empty; the getCount and
        // getItem overrides are what expose the list.
        super(context, resource, textViewResourceId);
        this.context = context;
        issues = objects;
    }

    @Override
    public int getCount() {
        return issues.size();
    }

    @Override
    public String getItem(int position) {
        return issues.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A row is inflated on every call and convertView is ignored. The inflated root is
        // returned, not the inner TextView.
        LayoutInflater inflater=LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.item_issue_dropdown, parent, false);
        TextView view = rootView.findViewById(R.id.text);
        view.setText(issues.get(position));
        return rootView;
    }
}
