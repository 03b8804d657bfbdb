package com.seldetec.hb.android.ui.main;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetec.hb.android.AppTest;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.ui.main.activity.MainActivity;
import com.seldetec.hb.android.ui.main.fragment.DistrictDialogFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DistrictDialogTest extends AppTest {

    @Test
    public void theDistrictButtonShowsThreePagesOfTheServersFiveDistrictForecasts() throws Exception {
        keep("南京");
        MainActivity main = launch();
        main.findViewById(R.id.bt_district).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CardPickerDialog") != null);
        DistrictDialogFragment dialog = (DistrictDialogFragment) main.getSupportFragmentManager().findFragmentByTag("CardPickerDialog");
        ViewPager pager = dialog.districtViewPager;
        waitFor(() -> pager.getAdapter().getCount() == 3 && pager.getChildCount() >= 2);
        assertEquals(View.GONE, dialog.progressBar.getVisibility());
        View first = pager.getChildAt(0);
        assertEquals("今日全省空气质量预报", ((TextView) first.findViewById(R.id.tv_dialog_title)).getText().toString());
        ImageView image = first.findViewById(R.id.distrctImageView);
        waitFor(() -> image.getDrawable() != null);
        // The first day's picture, as the stub server drew it: a field of its colour.
        assertEquals(Color.parseColor("#58c423"), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(10, 10));

        pager.setCurrentItem(2, false);
        waitFor(() -> pager.findViewById(R.id.distrctContent3) != null);
        assertEquals("全省空气质量以良为主。", ((TextView) pager.findViewById(R.id.distrctContent3)).getText().toString());
        dialog.btClose.performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CardPickerDialog") == null);
    }
}
