/*
 * Exercises the shared UI library under Robolectric. A small activity subclass drives the base
 * activity's title bar, its back handling and its fragment switching. The last test checks the
 * rounding, padding, empty-string, click-guard and toast helpers. A static flag set before each
 * activity is built decides whether the title bar shows. The main looper is idled after each
 * fragment call so that its transaction has run before the assertions.
 */
package com.dallanex.lib_commin_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.dallanex.lib_commin_ui.base.BaseNewActivity;
import com.dallanex.lib_commin_ui.utils.ClickUtil;
import com.dallanex.lib_commin_ui.utils.DataUtils;
import com.dallanex.lib_commin_ui.utils.StringUtil;
import com.dallanex.lib_commin_ui.utils.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Static because Robolectric builds the activity from its class; open sets it before each
     * build, and isShowTitle reads it during setup.
     */
    static boolean showTitle;

    public static class TitledActivity extends BaseNewActivity<ViewBinding> {
        @Override
        public boolean isShowTitle() {
            return showTitle;
        }

        @Override
        public String setTitle() {
            return "标题";
        }

        @Override
        public void init() {
        }

        @Override
        public ViewBinding getViewBinding() {
            // The binding's root is a bare FrameLayout given the id R.id.message, so the fragment
            // test can pass that id to showFragment as its container.
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.message);
            return () -> content;
        }
    }

    private static TitledActivity open(boolean withTitle) {
        showTitle = withTitle;
        return Robolectric.buildActivity(TitledActivity.class).setup().get();
    }

    @Test
    public void titleBarShowsAndItsBackButtonsFinish() {
        TitledActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_title_view).getVisibility());
        assertEquals("标题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.onBackPressed();
        assertFalse("the phone's back key is ignored", activity.isFinishing());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());

        TitledActivity untitled = open(false);
        assertEquals(View.GONE, untitled.findViewById(R.id.ll_title_view).getVisibility());
        untitled.findViewById(R.id.tv_back).performClick();
        assertTrue(untitled.isFinishing());
    }

    @Test
    public void fragmentsShowInTheOrderTheyWereShown() {
        TitledActivity activity = open(false);
        Fragment first = new Fragment();
        Fragment second = new Fragment();
        // first is shown twice, so the third call must bring back the fragment already added
        // rather than add it again, which the size check of 2 confirms.
        for (Fragment fragment : new Fragment[]{first, second, first}) {
            activity.showFragment(fragment, R.id.message);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(first.isHidden());
        assertTrue(second.isHidden());
        assertEquals("shown again, not added twice", 2, activity.getSupportFragmentManager().getFragments().size());

        // backPressed, unlike the system back key, returns to the fragment shown before: first
        // hides and second shows again.
        activity.backPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isHidden());
        assertFalse(second.isHidden());

        activity.removeFragment(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isAdded());
        assertFalse(activity.isFinishing());
        activity.backPressed();
        assertTrue("one entry left: back finishes", activity.isFinishing());
    }

    @Test
    public void utilsRoundPadAndGuard() throws Exception {
        // div rounds half up to the given scale: 10/3 gives 3.33, and 0.125 gives 0.13.
        assertEquals(3.33, DataUtils.div(10, 3, 2), 0);
        assertEquals(0.13, DataUtils.div(0.125, 1, 2), 0);
        // Going by these results, padLeft appends the fill after the text and padRight puts it
        // before; text already at or over the length, as 1234 for 3, comes back as is.
        assertEquals("700", DataUtils.padLeft("7", 3, '0'));
        assertEquals("007", DataUtils.padRight("7", 3, '0'));
        assertEquals("1234", DataUtils.padRight("1234", 3, '0'));
        assertTrue(StringUtil.isEmpty(""));
        assertFalse(StringUtil.isEmpty(" "));
        // The first call only records a click time; the second, about 5 ms later, falls inside the
        // 60000 ms window and so counts as fast.
        ClickUtil.isFastClick(1);
        Thread.sleep(5);
        assertTrue(ClickUtil.isFastClick(60000));
        ToastUtil.shortShow("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }
}
