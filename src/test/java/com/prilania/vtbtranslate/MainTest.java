/*
 * Tests the main screen's three pages and what they open. Each test builds MainActivity from the
 * controller and reads its pages from the fragment manager by position: 0 is home, 1 the daily
 * sentences, 2 Mine. List rows are fetched through row, which waits for them before they are
 * touched. History rows are inserted directly through HistoryTransDaoUtil, and copy buttons are
 * checked by reading the clipboard. Screens opened from a page are fetched with Waits.next from
 * the main activity.
 */
package com.prilania.vtbtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prilania.commonlibrary.baseUi.AboutActivity;
import com.prilania.commonlibrary.baseUi.FeedbackActivity;
import com.prilania.commonlibrary.baseUi.UserPrivacyOrAgreementActivity;
import com.prilania.vtbtranslate.entitys.HistoryTransEntity;
import com.prilania.vtbtranslate.greendao.daoUtils.HistoryTransDaoUtil;
import com.prilania.vtbtranslate.ui.mime.main.MainActivity;
import com.prilania.vtbtranslate.ui.mime.specialColumn.SpecialColumnActivity;
import com.prilania.vtbtranslate.ui.mime.translate.ShowTranslateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's tabs, history, daily sentences and Mine page. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so each test gets its own unstarted controller; pause
     * and resume on it replay the lifecycle of the same activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    /**
     * Relies on the fragment manager holding the pager's fragments in page order.
     */
    private View page(MainActivity main, int index) {
        Fragment fragment = main.getSupportFragmentManager().getFragments().get(index);
        return fragment.requireView();
    }

    private RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A row exists only once the list has laid it out, so this waits for the view holder
        // before returning it.
        Waits.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private String clipboard() {
        // Reads the text of the first item in the primary clip, which is where the copy buttons
        // put their text.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Builds a zh→en history row stamped with the current time. type picks the kind of
     * translation: these tests save 1 for pictures, 2 for voice and 3 for text. photo is the
     * picture path, or null.
     */
    private static HistoryTransEntity entity(String src, String dst, int type, String photo) {
        HistoryTransEntity entity = new HistoryTransEntity();
        entity.setForm("zh");
        entity.setTo("en");
        entity.setSrc(src);
        entity.setDst(dst);
        entity.setTime(System.currentTimeMillis());
        entity.setType(type);
        entity.setPhototSrc(photo);
        return entity;
    }

    @Test
    public void theTabsAndThePagerStayInStep() {
        MainActivity main = controller.setup().get();
        ViewPager pager = main.findViewById(R.id.main_page);
        RadioButton two = main.findViewById(R.id.rb_two);
        RadioButton mine = main.findViewById(R.id.rb_mine);
        // Clicking the second tab moves the pager to page 1. Moving the pager to page 2 must check
        // the Mine tab and uncheck the second, so the two stay in step both ways.
        two.performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertTrue(mine.isChecked());
        assertFalse(two.isChecked());
        ((RadioButton) main.findViewById(R.id.rb_one)).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theHomePageListsTheHistoryOnEachResumeAndOpensARow() {
        HistoryTransDaoUtil dao = new HistoryTransDaoUtil(app);
        // A text row with no photo, inserted before the activity starts so that the first load
        // lists it.
        dao.insert(entity("你好", "hello", 3, null));
        MainActivity main = controller.setup().get();
        RecyclerView list = page(main, 0).findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());

        // The second row is a picture row whose path has no file behind it.
        dao.insert(entity("世界", "world", 1, "/no/such/photo.jpg"));
        // The row added after start appears only after a pause and resume, which shows the list is
        // reloaded on resume.
        controller.pause().resume();
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 holds the row inserted second, so its copy button yields world.
        View second = row(list, 1).itemView;
        second.findViewById(R.id.iv_copy).performClick();
        assertEquals("world", clipboard());
        second.findViewById(R.id.iv_more).performClick();
        // The more button only shows a toast.
        assertEquals("更多", Waits.toast());

        second.performClick();
        ShowTranslateActivity show = Waits.next(main, ShowTranslateActivity.class);
        // For a picture row the source frame is shown with the source text; for the text row below
        // it is hidden.
        assertEquals(View.VISIBLE, show.findViewById(R.id.fl_from).getVisibility());
        assertEquals("世界", ((TextView) show.findViewById(R.id.tv_from)).getText().toString());
        show.findViewById(R.id.iv_copy_two).performClick();
        assertEquals("world", clipboard());

        row(list, 0).itemView.performClick();
        show = Waits.next(main, ShowTranslateActivity.class);
        assertEquals(View.GONE, show.findViewById(R.id.fl_from).getVisibility());
        // iv_copy_one copies the source text and iv_copy_two the translation.
        show.findViewById(R.id.iv_copy_one).performClick();
        assertEquals("你好", clipboard());
    }

    @Test
    public void theSecondTabListsTheDailySentencesAndShowsOne() {
        MainActivity main = controller.setup().get();
        RecyclerView list = page(main, 1).findViewById(R.id.recycler);
        // The daily sentences are a fixed list of three, the first being the English sentence
        // checked below.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0).itemView;
        String title = ((TextView) first.findViewById(R.id.tv_title)).getText().toString();
        assertEquals("Every day is a new beginning.", title);

        first.performClick();
        SpecialColumnActivity column = Waits.next(main, SpecialColumnActivity.class);
        assertEquals("每日一句", ((TextView) column.findViewById(R.id.tv_title)).getText().toString());
        String content = ((TextView) column.findViewById(R.id.tv_to)).getText().toString();
        // The column's text begins with the sentence's title, and the picture view stays hidden.
        assertTrue(content.startsWith(title));
        assertEquals(View.GONE, column.findViewById(R.id.iv_src).getVisibility());
        column.findViewById(R.id.iv_copy_two).performClick();
        assertEquals(content, clipboard());
        // The title bar's back button finishes the column screen.
        column.findViewById(R.id.iv_title_back).performClick();
        assertTrue(column.isFinishing());
    }

    @Test
    public void theMinePageOpensFeedbackAboutAndThePolicies() {
        MainActivity main = controller.setup().get();
        View mine = page(main, 2);

        mine.findViewById(R.id.ll_mine_message).performClick();
        FeedbackActivity feedback = Waits.next(main, FeedbackActivity.class);
        // An empty submission is refused with a toast and the screen stays open. A filled one
        // thanks the user, finishes, and leaves the text among the values of the feedback
        // preferences.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", Waits.toast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("很好用");
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("感谢您的反馈", Waits.toast());
        assertTrue(feedback.isFinishing());
        assertTrue(app.getSharedPreferences("feedback", Context.MODE_PRIVATE).getAll().containsValue("很好用"));

        mine.findViewById(R.id.ll_mine_about_us).performClick();
        AboutActivity about = Waits.next(main, AboutActivity.class);
        assertEquals("邻国翻译", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        // The about screen shows the app name and the version string.
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // rows and titles are paired by index: the first row opens the privacy policy and the
        // second the user agreement, and each page must contain the company string checked.
        int[] rows = {R.id.ll_mine_yinsi, R.id.ll_mine_tiaokuan};
        String[] titles = {"隐私政策", "用户协议"};
        for (int i = 0; i < 2; i++) {
            mine.findViewById(rows[i]).performClick();
            UserPrivacyOrAgreementActivity page = Waits.next(main, UserPrivacyOrAgreementActivity.class);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            assertTrue(((TextView) page.findViewById(R.id.tv_content)).getText().toString().contains("示例公司"));
        }
    }
}
