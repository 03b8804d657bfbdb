/*
 * Binds a list of Ybdata forecast entries to RecyclerView items that show the AQI value, the
 * weekday, the high and low temperature, a weather icon and an AQI level label with a coloured
 * background. Each item's width is set on every bind to a third of the window width, which is
 * computed once in the constructor, so three items span the window. Every field has a placeholder
 * for missing data, so a reused item never keeps an earlier entry's values.
 */
package com.seldetec.hb.android.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.Ybdata;
import com.seldetec.hb.android.ui.main.viewholder.ForcastHolder;
import com.seldetec.hb.android.ui.util.TimeUtils;
import com.seldetec.hb.android.ui.util.Utils;
import com.seldetec.hb.android.ui.util.WeatherIconUtils;

import java.util.List;

public class WeatherForcastAdapter extends RecyclerView.Adapter<ForcastHolder> {

    private List<Ybdata> data;
    private Context ctx;
    private int itemWidth = 0;

    public WeatherForcastAdapter(Context ctx, List<Ybdata> data) {
        // Integer division drops the remainder: a window width of 1080 gives 360, and so does
        // 1081.
        this.itemWidth = Utils.getWindowWidth(ctx) / 3;
        this.ctx = ctx;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    @Override
    public void onBindViewHolder(ForcastHolder holder, int position) {
        Ybdata bean = data.get(position);
        // TextUtils.isEmpty also treats null as empty, so a missing AQI shows "--".
        if(TextUtils.isEmpty(bean.getAqi()))
        {
            holder.tvAqi.setText("--");
        }
        else {
            holder.tvAqi.setText(bean.getAqi());
        }

        if(TextUtils.isEmpty(bean.getDateTime()))
        {
            holder.tvYBDate.setText("--");
        }
        else {
            holder.tvYBDate.setText(TimeUtils.getWeek(bean.getDateTime(),"周"));
        }

        // A value of -999 or below in either temperature counts as missing. High 30 and low 20
        // show "30°/20°", but high 30 and low -999 show "-°/-°".
        if(bean.getHightTmp()>-999&&bean.getLowTmp()>-999) {
              holder.tvTemp.setText(bean.getHightTmp()+"°/"+bean.getLowTmp()+"°");
        }else
        {
            holder.tvTemp.setText("-°/-°");
        }

        // A weather type of -1 replaces even valid temperatures with the placeholder. The icon is
        // still looked up for -1 on the next line.
        if (bean.getWeatherType() == -1) {
            holder.tvTemp.setText("-°/-°");
        }
        holder.ivYBWeather.setImageResource(WeatherIconUtils.getWeatherIcon(bean.getWeatherType()));

        // The listed level strings set their text and background. Any other level shows as it is,
        // and it and an empty level clear the background an earlier bind left.
        if(!TextUtils.isEmpty(bean.getAqiLevel()))
        {
            if(bean.getAqiLevel().equals("优"))
            {
                holder.tvLevel.setText(bean.getAqiLevel());
                holder.tvLevel.setBackgroundResource(R.drawable.drawable_you);
            }
            else if(bean.getAqiLevel().equals("良"))
            {
                holder.tvLevel.setText(bean.getAqiLevel());
                holder.tvLevel.setBackgroundResource(R.drawable.drawable_liang);
            }
            else if(bean.getAqiLevel().equals("轻度污染"))
            {
                holder.tvLevel.setText(bean.getAqiLevel());
                holder.tvLevel.setBackgroundResource(R.drawable.drawable_qingdu);
            }
            else if(bean.getAqiLevel().equals("中度污染"))
            {
                holder.tvLevel.setText(bean.getAqiLevel());
                holder.tvLevel.setBackgroundResource(R.drawable.drawable_zhongdu);
            }
            else if(bean.getAqiLevel().equals("重度污染"))
            {
                holder.tvLevel.setText(bean.getAqiLevel());
                holder.tvLevel.setBackgroundResource(R.drawable.drawable_zhongdu2);
            }
            else if(bean.getAqiLevel().equals("严重污染"))
            {
                holder.tvLevel.setText(bean.getAqiLevel());
                holder.tvLevel.setBackgroundResource(R.drawable.drawable_yanzhong);
            }
            else if(bean.getAqiLevel().equals("良-轻度"))
            {
                // Only this combined level gets leading spaces. The other combined levels show
                // their own text unchanged.
                holder.tvLevel.setText("    良-轻度");
                holder.tvLevel.setBackgroundResource(R.drawable.liangqing);
            }
            else if(bean.getAqiLevel().equals("轻度-中度"))
            {
                holder.tvLevel.setText("轻度-中度");
                holder.tvLevel.setBackgroundResource(R.drawable.qingzhong);
            }
            else if(bean.getAqiLevel().equals("优-良"))
            {
                holder.tvLevel.setText(bean.getAqiLevel());
                holder.tvLevel.setBackgroundResource(R.drawable.youliang);
            }
            else if(bean.getAqiLevel().equals("中度-重度"))
            {
                holder.tvLevel.setText("中度-重度");
                holder.tvLevel.setBackgroundResource(R.drawable.zhongzhong);
            }
            else if(bean.getAqiLevel().equals("重度-严重"))
            {
                holder.tvLevel.setText("重度-严重");
                holder.tvLevel.setBackgroundResource(R.drawable.zhongyan);
            }
            else
            {
                holder.tvLevel.setText(bean.getAqiLevel());
                // A resource id of 0 removes the background, so an unknown level shows as plain
                // text.
                holder.tvLevel.setBackgroundResource(0);
            }

        }else
        {
            holder.tvLevel.setText("--");
            holder.tvLevel.setBackgroundResource(0);
        }

        // These params exist because onCreateViewHolder inflates with the RecyclerView as parent
        // without attaching. Only the width is replaced.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = itemWidth;
        holder.itemView.setLayoutParams(lp);
    }

    @Override
    public ForcastHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the layout's root size attributes
        // produce params, which onBindViewHolder then resizes.
        return new ForcastHolder(LayoutInflater.from(ctx).inflate(R.layout.weather_forecast_item2, viewGroup, false));
    }

}
