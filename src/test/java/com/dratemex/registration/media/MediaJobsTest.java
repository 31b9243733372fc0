/*
 * Robolectric tests of the video list and detail, the doctors' article list and home module
 * management, plus helpers that `FeedbackJobsTest` also imports. `route` opens a screen by ARouter
 * path and returns it as the expected class. `layout` measures the window at a fixed phone size so
 * that list rows get views. `text` and `waitText` find a `TextView` by part of its text. `pullUp`
 * plays a load-more drag, and `dialog` waits for a fragment of a given class. Each test starts
 * from `AppRobot.freshStart`, logs in with its own phone, and checks that what it changed is still
 * there when the screen is opened again.
 */
package com.dratemex.registration.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratemex.registration.AppRobot;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.main.NewListActivity;
import com.dratemex.registration.ui.activity.module.ManageModuleActivity;
import com.dratemex.registration.ui.activity.video.VideoInformationDetailActivity;
import com.dratemex.registration.ui.activity.video.VideoInformationListActivity;
import com.dratemex.registration.ui.dialog.ShareDialog;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Videos and articles, home modules, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /** The login route a module needing login takes: phone, agreement, the SMS code. */
    static void login(Activity from, String phone) {
        AppRobot.login(from, phone);
    }

    static <T extends Activity> T route(Activity from, String path, Class<T> type) {
        // Navigates from the given activity. `AppRobot.next` then takes the started screen as
        // `type`, so a wrong route fails here.
        ARouter.getInstance().build(path).navigation(from);
        return AppRobot.next(from, type);
    }

    /** Lays the screen out as a 1080x1920 phone would, so list rows exist. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // `EXACTLY` specs force the decor view to 1080×1920 whatever its content, and `layout`
        // places it at the origin.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first, pre-order search for the first `TextView` whose text contains `part`. Editable
     * fields are TextViews too, so they match as well. For example, "血压" matches any longer title
     * holding it. Non-groups skip the loop through the `instanceof` test, and the result is null
     * when nothing matches.
     */
    static TextView text(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Lays the screen out again on every poll, because rows bound after new data arrive only get
     * views after a layout. The one-slot array carries the match out of the lambda.
     */
    static TextView waitText(Activity a, String part) {
        TextView[] found = new TextView[1];
        AppRobot.waitFor("「" + part + "」", () -> {
            layout(a);
            return (found[0] = text(a.getWindow().getDecorView(), part)) != null;
        });
        return found[0];
    }

    /**
     * Reads the adapter's count, which includes items without a laid-out row view.
     */
    static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount();
    }

    /** Scrolls the list to its end and drags the footer up, as a user loads more. */
    static void pullUp(Activity a) {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // Scrolling to the last item and laying out puts the list at its end, so the drag that
        // follows is a pull past the footer.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(a);
        View refresh = a.findViewById(R.id.mRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // One gesture stamped with a single time: down at y 1500, ten moves from 1400 to 500 in
        // 100-pixel steps, then up at 500, which is 1000 pixels of upward drag at x 500.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        for (int y = 1400; y >= 500; y -= 100) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 500, 0));
    }

    /**
     * Waits until the activity's fragment manager holds an instance of `type`, then returns the
     * first one found.
     */
    static <T> T dialog(FragmentActivity a, Class<T> type) {
        Object[] found = new Object[1];
        AppRobot.waitFor(type.getSimpleName(), () -> (found[0] = a.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null)) != null);
        return type.cast(found[0]);
    }

    @Before
    public void fresh() {
        AppRobot.freshStart();
    }

    @Test
    public void videoListPagesSearchesAndDetailTakesCommentAndShares() {
        MainActivity main = AppRobot.launch();
        login(main, "13900000017");
        VideoInformationListActivity list = route(main, "/ipatientservice/videoInformationList", VideoInformationListActivity.class);
        AppRobot.waitFor("first page", () -> count(list) == 10);
        pullUp(list);
        // The first page holds 10 items, and the load-more brings the total to 12.
        AppRobot.waitFor("second page", () -> count(list) == 12);

        ((TextView) list.findViewById(R.id.mSearchContentET)).setText("血压");
        list.findViewById(R.id.mStartSearchTV).performClick();
        // The search term must narrow the list to exactly one video.
        AppRobot.waitFor("search result", () -> count(list) == 1);
        layout(list);
        ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.mRootLayout).performClick();

        VideoInformationDetailActivity detail = AppRobot.next(list, VideoInformationDetailActivity.class);
        waitText(detail, "家庭血压测量的步骤与注意事项");
        ((TextView) detail.findViewById(R.id.mCommentContentET)).setText("步骤讲得很清楚");
        detail.findViewById(R.id.mSendTV).performClick();
        RecyclerView comments = detail.findViewById(R.id.mRecyclerView);
        AppRobot.waitFor("the comment", () -> {
            layout(detail);
            return text(comments, "步骤讲得很清楚") != null;
        });
        // The comment row is the parent of the matching text. Its name label is expected to end in
        // the same four digits as the login phone, and the input must be cleared after sending.
        View comment = (View) text(comments, "步骤讲得很清楚").getParent();
        assertEquals("用户0017", ((TextView) comment.findViewById(R.id.mNameTV)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.mCommentContentET)).getText().toString());

        detail.findViewById(R.id.mShareIV).performClick();
        assertNotNull(dialog(detail, ShareDialog.class));

        // a video taken down since the list came: the page says so and stops loading
        ARouter.getInstance().build("/ipatientservice/videoInformationDetail").withString("videoId", "V-gone").navigation(detail);
        VideoInformationDetailActivity gone = AppRobot.next(detail, VideoInformationDetailActivity.class);
        AppRobot.waitFor("the failure", () -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppRobot.findText(gone.getWindow().getDecorView(), "暂无数据").isShown());
    }

    @Test
    public void articleListFollowsADoctor() {
        MainActivity main = AppRobot.launch();
        login(main, "13900000018");
        NewListActivity news = route(main, "/ipatientservice/newsList", NewListActivity.class);
        AppRobot.waitFor("doctors' articles", () -> count(news) > 0);
        layout(news);
        RecyclerView rows = news.findViewById(R.id.mRecyclerView);
        // The doctor's name is read before the follow tap so that the row can be found again on a
        // fresh list.
        String doctor = ((TextView) rows.getChildAt(0).findViewById(R.id.mNameTV)).getText().toString();
        rows.getChildAt(0).findViewById(R.id.mCareTV).performClick();
        AppRobot.waitFor("followed", () -> {
            layout(news);
            // The follow button disappears once the follow has been accepted.
            return rows.getChildAt(0).findViewById(R.id.mCareTV).getVisibility() == View.GONE;
        });

        // 再打开列表：服务端记下了关注，这位医生不再显示关注按钮
        NewListActivity again = route(main, "/ipatientservice/newsList", NewListActivity.class);
        // On a new list instance the same doctor's follow button must be hidden, which shows the
        // server kept the follow.
        View name = waitText(again, doctor);
        assertEquals(View.GONE, ((View) name.getParent()).findViewById(R.id.mCareTV).getVisibility());
    }

    @Test
    public void manageModulesAddsOneAndTheServerKeepsIt() {
        MainActivity main = AppRobot.launch();
        login(main, "13900000019");
        // The screen is opened with an empty preset list and section `S1`.
        ARouter.getInstance().build("/ipatientservice/manageModule").withObject("list", new ArrayList<>())
                .withString("sectionId", "S1").navigation(main);
        ManageModuleActivity manage = AppRobot.next(main, ManageModuleActivity.class);
        View add = waitText(manage, "住院服务");
        ((View) add.getParent().getParent()).performClick();
        AppRobot.waitFor("chosen on top", () -> {
            layout(manage);
            return text(manage.findViewById(R.id.mTopCatalogRV), "住院服务") != null;
        });
        manage.findViewById(R.id.mFinishTV).performClick();
        // The screen finishes after the save, which is taken as the save having completed.
        AppRobot.waitFor("saved", manage::isFinishing);

        // 服务端保存后，“全部服务”里不再有它
        ARouter.getInstance().build("/ipatientservice/manageModule").withObject("list", new ArrayList<>())
                .withString("sectionId", "S1").navigation(main);
        ManageModuleActivity again = AppRobot.next(main, ManageModuleActivity.class);
        // Waiting for another module to appear ensures the list has loaded before the test asserts
        // that the added one is absent.
        waitText(again, "预约挂号");
        assertNull(text(again.findViewById(R.id.mRecyclerView), "住院服务"));
    }
}
