/*
 * Shows the cities from a full list whose names contain the typed text. The shown list starts
 * empty. The filter scans mAllCities for matches, and publishResults replaces the shown list with
 * them and asks the list to redraw.
 */
package com.seldetec.hb.android.ui.selectcity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.common.android.fui.adapter.BasicListAdapter;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.City;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities whose name holds the typed text.
 */
public class SearchCityAdapter extends BasicListAdapter<TextView, City> implements Filterable {

    private final List<City> mAllCities;

    public SearchCityAdapter(Context context, List<City> cities) {
        // The base adapter gets a fresh empty list, so nothing shows until a filter has run.
        super(context, new ArrayList<City>(), R.layout.layout_city_item);
        // The full list is kept as given, not copied, and the filter reads it each time it runs.
        mAllCities = cities;
    }

    @Override
    protected TextView createNewHolder(View convertView) {
        return (TextView) convertView.findViewById(R.id.tv_temp_city_name);
    }

    @Override
    protected void setViewHolder(TextView holder, int position, City bean) {
        holder.setText(bean.getName());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                ArrayList<City> matches = new ArrayList<>();
                for (City city : mAllCities) {
                    // This is a case-sensitive substring match, so an empty text matches every
                    // city and "an" matches "Nanjing" but not "ANqing".
                    if (city.getName().contains(text)) {
                        matches.add(city);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                // Filter delivers results on the UI thread, so the shown list is changed there
                // before notifyDataSetChanged redraws it.
                list.clear();
                list.addAll((List<City>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
