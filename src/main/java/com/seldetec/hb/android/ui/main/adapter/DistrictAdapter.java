package com.seldetec.hb.android.ui.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.DistrictItem;
import com.seldetec.hb.android.manager.DownLoadManager;
import com.seldetec.hb.android.ui.widget.WeatherTypefacedTextView;

import java.util.ArrayList;

public class DistrictAdapter extends PagerAdapter {

	private Context context;
	private View.OnClickListener onClick;
	private ArrayList<ItemInfo> datalist = new ArrayList<ItemInfo>();
	
	public DistrictAdapter(Context context) {
		this.context = context;
	}

	
	public void clearData() {
		datalist.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * @param data
	 *            数据集合
	 */
	public void updateData(ArrayList<DistrictItem> data) {

		// clearData also drops every cached page view, so views from the old data are never reused
		// for the new entries.
		clearData();
		for (int x = 0; x < data.size(); x++) {

			ItemInfo mItemInfo=new ItemInfo(data.get(x));
			datalist.add(mItemInfo);
		}
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		// A page an entry, 3 at most. Pages 0 and 1 show one entry each, and page 2 shows entries
		// 2, 3 and 4, those that the list has.
		return Math.min(datalist.size(), 3);
	}

	@Override
	public int getItemPosition(Object object) {
		// Pages are rebuilt after updateData, so no page keeps showing the old entries.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity check is enough
		// here.
		return view==object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// The page's own view is detached; while the entries stay, it is cached in its ItemInfo,
		// so the next instantiateItem for this position reuses it instead of inflating again.
		((ViewPager)container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		
		// Each page's view is inflated once and kept on its entry. Positions 0 and 1 share one
		// layout, and position 2 uses a second layout with three text fields.
		if (datalist.get(position).itemView==null) {
			
			if(position<2)
			  datalist.get(position).itemView =  LayoutInflater.from(context).inflate(R.layout.layout_district_item, null);
			else {
				datalist.get(position).itemView =  LayoutInflater.from(context).inflate(R.layout.layout_district_item2, null);
			}
		
		}
		
		
		if(position<2)
		{

			WeatherTypefacedTextView mDistrictContent=(WeatherTypefacedTextView)datalist.get(position).itemView.findViewById(R.id.distrctContent);
			ImageView distrctImageView=(ImageView)datalist.get(position).itemView.findViewById(R.id.distrctImageView);
			TextView tvTitle=(TextView)datalist.get(position).itemView.findViewById(R.id.tv_dialog_title);
			
			tvTitle.setText(datalist.get(position).item.getTitle());
			DownLoadManager.getInstance(context).getFinalLargeBitmap().display(distrctImageView, datalist.get(position).item.getImgurl());
			mDistrictContent.setText(datalist.get(position).item.getYbdesc());
		}
		else {
			WeatherTypefacedTextView mDistrictContent1=(WeatherTypefacedTextView)datalist.get(position).itemView.findViewById(R.id.distrctContent1);
			WeatherTypefacedTextView mDistrictContent2=(WeatherTypefacedTextView)datalist.get(position).itemView.findViewById(R.id.distrctContent2);
			WeatherTypefacedTextView mDistrictContent3=(WeatherTypefacedTextView)datalist.get(position).itemView.findViewById(R.id.distrctContent3);
			TextView tvTitle=(TextView)datalist.get(position).itemView.findViewById(R.id.tv_dialog_title2);
			tvTitle.setText(datalist.get(position).item.getTitle());
			mDistrictContent1.setText(datalist.get(position).item.getYbdesc());
			// position is always 2 in this branch, so these two fields show the descriptions of
			// entries 3 and 4, where the list has them.
			if (datalist.size() > position + 1)
				mDistrictContent2.setText(datalist.get(position+1).item.getYbdesc());
			if (datalist.size() > position + 2)
				mDistrictContent3.setText(datalist.get(position+2).item.getYbdesc());
		}
		
		
		((ViewPager)container).addView(datalist.get(position).itemView);
		return datalist.get(position).itemView;
	}

	public class ItemInfo{

        private final DistrictItem item;
		private View itemView;

		public ItemInfo(DistrictItem item) {
			this.item=item;
		}
        
    }
}
