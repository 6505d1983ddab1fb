/*
 * Exercises app-wide rules that need no server: the session surviving a process restart, the order
 * in which required form fields are checked, decimal limits on amount inputs, and routing by role
 * to a home screen. Each test begins with the shared reset from LibraryRulesTest and a plain
 * activity built by Robolectric, which hosts the form views and receives the toasts. restart
 * simulates a new process by dropping the cached singletons while leaving stored data in place.
 * Outcomes are read back through ShadowToast and through the activities started from the test
 * activity.
 */
package com.kakao.topsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.activity.ActivityHomeConsultant;
import com.kakao.topsales.activity.ActivityHomeDecision;
import com.kakao.topsales.activity.ActivityHomeDelay;
import com.kakao.topsales.activity.ActivityHomeManager;
import com.kakao.topsales.input.DecimalInputFilter;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.vo.TopsUsers;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.util.ResponseParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;

/** The shared topsales rules (session, required fields, amount inputs, role routing). */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    /**
     * A plain activity, rebuilt for every test, that is the context for form views and toasts and
     * the caller whose started activities the role test reads back.
     */
    private Activity activity;

    @Before
    public void freshRun() throws Exception {
        // The shared reset runs before the activity is built, so the activity is created against
        // the reset state.
        LibraryRulesTest.freshRun();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A new process: the session singletons are gone, the app's stored data stays. */
    private static void restart() throws IllegalAccessException {
        // Only the in-memory instances go; the session test needs each of these classes to rebuild
        // from stored data on its next getInstance for the user and building to come back.
        LibraryRulesTest.dropSingletons(SessionCache.class, PreferenceStore.class, PreferenceHelper.class);
    }

    private static TopsUsers user(String buildings) {
        // Kid is 3 and the role flag 3; the argument is spliced raw between the brackets, so
        // callers pass comma-separated building objects. That Kid is what later reads back as
        // session token "3".
        return ResponseParser.fromJson("{\"Kid\":3,\"F_LoginName\":\"13800000003\",\"F_RoleModuleFlag\":3,"
                + "\"BuildingList\":[" + buildings + "]}", TopsUsers.class);
    }

    @Test
    public void sessionKeepsUserAndBuildingAcrossARestart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TopsUsers consultant = user("{\"Kid\":101,\"F_Title\":\"翠湖天地\"},{\"Kid\":102,\"F_Title\":\"滨江壹号\"}");
        SessionCache.getInstance().saveUser(app, consultant);
        // With no building chosen yet, saving the user selects the first one in its list, Kid 101.
        assertEquals(101, SessionCache.getInstance().getBuildingKid());
        // Choosing the second building, Kid 102, is the choice the restart below must preserve.
        SessionCache.getInstance().saveBuilding(app, consultant.getBuildingList().get(1));

        restart();
        // These reads go through AppUtils after the restart, so they pass only if the rebuilt
        // SessionCache found the saved user and building.
        assertEquals("13800000003", AppUtils.getCurrentUser().getF_LoginName());
        assertEquals(102, AppUtils.getCurrentBuilding().getKid());
        assertEquals("3", AppUtils.getSessionToken());

        // A new login keeps the chosen building while the user still has it, else takes the first.
        SessionCache.getInstance().saveUser(app, consultant);
        // Kid 102 is still in this user's list, so the earlier choice survives the new login.
        assertEquals(102, SessionCache.getInstance().getBuildingKid());
        SessionCache.getInstance().saveUser(app, user("{\"Kid\":103,\"F_Title\":\"新盘\"}"));
        // This user's list holds only Kid 103, so the old choice 102 is dropped for the first
        // entry.
        assertEquals(103, SessionCache.getInstance().getBuildingKid());

        SessionCache.getInstance().clear();
        restart();
        // The read comes after a restart, so the empty token shows that clear also removed the
        // stored session, not only the cached one.
        assertEquals("", SessionCache.getInstance().getToken());
    }

    @Test
    public void requiredFieldsAreCheckedInOrder() {
        LinearLayout form = new LinearLayout(activity);
        LinkedHashMap<String, View> views = new LinkedHashMap<>();
        EditText name = field(form, views, "name", true, "请输入姓名", 0);
        EditText phone = new EditText(activity);
        phone.setHint("请输入电话");
        form.addView(phone);
        // Phone is required but registered with an empty toast text; the second failed check shows
        // its hint instead.
        FormViewUtils.registerField(views, phone, "phone", true, "", 1);
        field(form, views, "remark", false, "请输入备注", 2);

        // Both required fields are empty, and the check stops at position 0 with the name message,
        // not the phone one.
        assertFalse(FormViewUtils.validateRequiredFields(activity, form, true));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        name.setText("王");
        assertFalse(FormViewUtils.validateRequiredFields(activity, form, true));
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000003");
        // Every required field now has text, so the empty optional remark does not fail the form.
        assertTrue(FormViewUtils.validateRequiredFields(activity, form, true));

        // NodeActivity: a field of a pay type is required only while that pay type is chosen.
        EditText payType = field(form, views, "payType", false, "", 3);
        EditText bank = new EditText(activity);
        form.addView(bank);
        // The bank is required only while the pay-type text equals its belong value "2"; the pay
        // type itself is optional, at position 3.
        FormViewUtils.registerFieldWithBelong(views, bank, "bank", true, "请选择贷款银行", "2", 4);
        payType.setText("1");
        // With pay type "1" the bank's condition does not hold, so no position is invalid and -1
        // comes back.
        assertEquals(-1, FormViewUtils.findFirstInvalidPosition(activity, views));
        payType.setText("2");
        // With pay type "2" the empty bank counts, so its position 4 is returned and its message
        // is shown.
        assertEquals(4, FormViewUtils.findFirstInvalidPosition(activity, views));
        assertEquals("请选择贷款银行", ShadowToast.getTextOfLatestToast());
    }

    private EditText field(LinearLayout form, LinkedHashMap<String, View> views, String key, boolean need, String toast, int pos) {
        EditText edit = new EditText(activity);
        form.addView(edit);
        FormViewUtils.registerField(views, edit, key, need, toast, pos);
        return edit;
    }

    private static String type(TextView input, String keys) {
        // Appending one character at a time sends each key through the filters as a separate
        // insert, as typing would; a single setText would be filtered as one change.
        for (char key : keys.toCharArray()) input.append(String.valueOf(key));
        return input.getText().toString();
    }

    @Test
    public void amountInputsKeepTheirDigitLimits() {
        EditText money = new EditText(activity); // FragmentAddFund / FragmentAddHouse amounts
        money.setFilters(new InputFilter[] {new DecimalInputFilter(12, 2)});
        assertEquals("0.", type(money, "."));
        // Continues from "0.": 5 gives "0.5", the second point is refused, 5 gives "0.55", and 9
        // would be a third decimal, so it is dropped.
        assertEquals("0.55", type(money, "5.59"));
        money.setText("");
        assertEquals("123456789012", type(money, "1234567890123"));

        EditText discount = new EditText(activity); // FragmentAddHouse discount: 3 integer digits
        discount.setFilters(new InputFilter[] {new DecimalInputFilter(3, 2)});
        // Three integer digits: after "100" the next 5 is refused, then ".5" is taken, giving
        // "100.5".
        assertEquals("100.5", type(discount, "1005.5"));
        discount.getText().insert(0, "9");
        // Inserting at the front would make four integer digits, so the text is left unchanged.
        assertEquals("100.5", discount.getText().toString());

        // Fields watched through FormViewUtils keep the decimals their R.id.demical_unit tag allows (else 2).
        LinearLayout form = new LinearLayout(activity);
        LinkedHashMap<String, View> views = new LinkedHashMap<>();
        EditText fund = field(form, views, "fund", true, "", 0);
        EditText area = field(form, views, "area", true, "", 1);
        for (EditText edit : new EditText[] {fund, area}) {
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // Only fund carries the decimal-count tag (6); area falls back to 2.
        fund.setTag(R.id.demical_unit, 6);
        // A one-element array lets the watcher lambda record the last value it was given.
        String[] seen = new String[1];
        FormViewUtils.addTextChangeWatchers(form, true, (view, value) -> seen[0] = value);
        fund.setText("1.123456789");
        // Extra decimals are cut rather than rounded: rounding to 6 places would have given
        // 1.123457.
        assertEquals("1.123456", fund.getText().toString());
        assertEquals("1.123456", seen[0]);
        area.setText("88.888");
        // Untagged, so two decimals: 88.888 is cut to 88.88.
        assertEquals("88.88", area.getText().toString());
    }

    @Test
    public void eachRoleOpensItsHomeAndOthersAreRefused() {
        // Parallel arrays: role 6 opens the same home as role 2, and role 5 is kept out to be
        // checked as refused.
        int[] roles = {1, 2, 3, 4, 6};
        Class<?>[] homes = {ActivityHomeDecision.class, ActivityHomeManager.class, ActivityHomeConsultant.class,
                ActivityHomeDelay.class, ActivityHomeManager.class};
        for (int i = 0; i < roles.length; i++) {
            AppUtils.navigateByRole(activity, roles[i]);
            // getNextStartedActivity consumes the intent, so each pass reads only the start made
            // for its own role.
            assertEquals("role " + roles[i], homes[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // The log tag is set first so the refusal can be seen turning it off.
        PreferenceStore.getInstance().setLogTag(true);
        AppUtils.navigateByRole(activity, 5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("您无手机端权限，请联系管理员", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceStore.getInstance().isLogTag());
    }
}
