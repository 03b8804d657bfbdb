/*
 * Adapter for list widgets that inflates layoutId once per row view, keeps the subclass's holder
 * in that view's tag, and calls setViewHolder with each position's item. A null list counts as
 * empty.
 */
package com.common.android.fui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one row layout: a holder is created once per row view and bound on every
 * getView.
 */
public abstract class BasicListAdapter<H, T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    private final int layoutId;

    public BasicListAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        // A null convertView means there is no row to reuse. The row is inflated with attachToRoot
        // false so that the list adds it itself, and its holder is stored in the tag for later
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = createNewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Reused rows already carry the holder set in the branch above, so createNewHolder
            // runs only for new rows.
            holder = (H) convertView.getTag();
        }
        setViewHolder(holder, position, getItem(position));
        return convertView;
    }

    protected abstract H createNewHolder(View convertView);

    protected abstract void setViewHolder(H holder, int position, T bean);
}
