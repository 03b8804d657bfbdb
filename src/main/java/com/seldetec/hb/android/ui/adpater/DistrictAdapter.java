/*
 * Shows district items as pages in a ViewPager. updateData wraps each DistrictItem in an ItemInfo
 * that also caches the page view inflated for it. instantiateItem inflates that view once per
 * ItemInfo, fills it, and adds it to the pager. destroyItem only detaches the view, so revisiting
 * a page reuses the cached view.
 */
package com.seldetec.hb.android.ui.adpater;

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

/**
 * A pager of up to three pages. Pages 0 and 1 each show one item with its image, and page 2 shows
 * the descriptions of items 2, 3 and 4.
 */
public class DistrictAdapter extends PagerAdapter
{
	/**
	 * One entry per item, in the order given, so a page position is also an index into this list.
	 */
	private ArrayList<ItemInfo> datalist = new ArrayList<ItemInfo>();
	private Context context;
	private View.OnClickListener onClick;

	public DistrictAdapter(Context context)
	{
		this.context = context;
	}

	public void clearData()
	{
		datalist.clear();
		notifyDataSetChanged();
	}

	public void updateData(ArrayList<DistrictItem> data)
	{
		// Fresh ItemInfo objects replace the old ones, so views inflated for earlier data are
		// dropped rather than reused.
		clearData();
		for (int x = 0; x < data.size(); x++)
		{
			ItemInfo mItemInfo = new ItemInfo(data.get(x));
			datalist.add(mItemInfo);
		}
		notifyDataSetChanged();
	}

	public int getCount()
	{
		// A page an item, 3 at most; page 2 reads items 2 through 4, those that the list has.
		return Math.min(datalist.size(), 3);
	}

	@Override
	public int getItemPosition(Object object)
	{
		// Pages are rebuilt after updateData, so no page keeps showing the old items.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		// Inflation happens only the first time a position is shown for the current data. The null
		// parent is used because the view is added to the pager further down.
		if (datalist.get(position).itemView == null)
		{
			if (position < 2)
			{
				datalist.get(position).itemView = LayoutInflater.from(context).inflate(R.layout.layout_district_item,
						null);
			}
			else
			{
				datalist.get(position).itemView = LayoutInflater.from(context).inflate(R.layout.layout_district_item2,
						null);
			}
		}

		if (position < 2)
		{
			WeatherTypefacedTextView mDistrictContent = (WeatherTypefacedTextView) datalist.get(position).itemView
					.findViewById(R.id.distrctContent);
			ImageView distrctImageView = (ImageView) datalist.get(position).itemView
					.findViewById(R.id.distrctImageView);
			TextView tvTitle = (TextView) datalist.get(position).itemView.findViewById(R.id.tv_dialog_title);
			tvTitle.setText(datalist.get(position).item.getTitle());

			// The image is loaded by URL through the download manager's bitmap loader, which
			// displays it into the view.
			DownLoadManager.getInstance(context).getFinalLargeBitmap().display(distrctImageView,
					datalist.get(position).item.getImgurl());

			mDistrictContent.setText(datalist.get(position).item.getYbdesc());
		}
		else
		{
			WeatherTypefacedTextView mDistrictContent1 = (WeatherTypefacedTextView) datalist.get(position).itemView
					.findViewById(R.id.distrctContent1);
			WeatherTypefacedTextView mDistrictContent2 = (WeatherTypefacedTextView) datalist.get(position).itemView
					.findViewById(R.id.distrctContent2);
			WeatherTypefacedTextView mDistrictContent3 = (WeatherTypefacedTextView) datalist.get(position).itemView
					.findViewById(R.id.distrctContent3);
			TextView tvTitle = (TextView) datalist.get(position).itemView.findViewById(R.id.tv_dialog_title2);
			tvTitle.setText(datalist.get(position).item.getTitle());
			mDistrictContent1.setText(datalist.get(position).item.getYbdesc());
			// The second and third texts are filled only when those items exist. For example, with
			// four items page 2 shows items 2 and 3, and the third text is left unset.
			if (datalist.size() > position + 1)
			{
				mDistrictContent2.setText(datalist.get(position+1).item.getYbdesc());
			}
			if (datalist.size() > position + 2)
			{
				mDistrictContent3.setText(datalist.get(position+2).item.getYbdesc());
			}
		}

		((ViewPager) container).addView(datalist.get(position).itemView);
		// The page view itself is the key object, which isViewFromObject compares by identity.
		return datalist.get(position).itemView;
	}

	/**
	 * Pairs one item with the page view cached for it.
	 */
	public class ItemInfo
	{
		private final DistrictItem item;
		private View itemView;

		public ItemInfo(DistrictItem item)
		{
			this.item = item;
		}
	}
}
