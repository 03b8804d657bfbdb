/*
 * Follows the first-run path: the launcher sends a fresh install to the guide. The guide's button
 * on its last page leads to the main screen, and a later launch skips the guide.
 */
package com.seldetec.hb.android.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.seldetec.hb.android.AppTest;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.ui.guide.activity.GuideActivity;
import com.seldetec.hb.android.ui.guide.activity.LauncherActivity;
import com.seldetec.hb.android.ui.main.activity.MainActivity;

import org.junit.Test;

public class LauncherTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideAndItsButtonLeadsToTheMainScreenFromThenOn() {
        LauncherActivity launcher = start(LauncherActivity.class);
        // After the setup's reset, nothing is recorded as used, so the launcher opens the guide.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = start(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // Jumps straight to the second and last page, without animation, where the button is
        // pressed.
        pager.setCurrentItem(1, false);
        guide.findViewById(R.id.guide_activity_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // A second launch goes straight to the main screen, so pressing the guide's button
        // recorded the run.
        LauncherActivity again = start(LauncherActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
