/*
 * Logs in drivers and drives the profile screens. Each next activity is started from the intent
 * the previous one sent, and its result is fed back by hand with receiveResult. editName saves a
 * nickname, then checks the server's driver record and the refreshed profile. pickHomeArea picks a
 * region and checks the saved province, city and district.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.until;
import static uyl.cn.kyddrive.jingang.Screens.click;
import static uyl.cn.kyddrive.jingang.Screens.rows;
import static uyl.cn.kyddrive.jingang.Screens.start;
import static uyl.cn.kyddrive.jingang.Screens.text;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.State;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Screens;

/**
 * The profile shows the driver (a shop driver's tags row); the nickname is edited; the home area is picked
 * province, city, district.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void editName() throws Exception {
        // login returns the server's record of the driver, so saved changes are checked on it
        // directly.
        State.Driver driver = Screens.login("13800000001");
        UserActivity user = start(UserActivity.class);
        assertEquals("男", text(user, R.id.tvUserSex));
        assertEquals("河南省郑州市金水区", text(user, R.id.tvUserHome));
        click(user.findViewById(R.id.linUserName));
        // The intent UserActivity sent starts the edit screen and is later passed back with its
        // result.
        Intent edit = shadowOf(user).getNextStartedActivity();
        UserSetActivity set = start(UserSetActivity.class, edit);
        assertEquals("修改名称", text(set, R.id.baseTvTitle));
        ((EditText) set.findViewById(R.id.etUserSet)).setText("张大师傅");
        click(set.findViewById(R.id.butUserSet));
        until("the name saved", set::isFinishing);
        assertEquals("张大师傅", driver.info.get("nick_name").getAsString());
        driver.info.addProperty("type", 3); // the refetch finds a shop driver, who has set no tags
        // The result carries no data, so the new name shown next has to come from the server.
        shadowOf(user).receiveResult(edit, shadowOf(set).getResultCode(), null);
        until("the name shown", () -> text(user, R.id.tvUserCsName).equals("张大师傅"));
        // 去添加 shows for a shop driver with no tags.
        assertEquals("去添加", text(user, R.id.tvUserCsTag));
    }

    @Test
    public void pickHomeArea() throws Exception {
        State.Driver driver = Screens.login("13900000128");
        HomeChooseActivity home = start(HomeChooseActivity.class);
        click(home.findViewById(R.id.linHomeArea0));
        Intent pick = shadowOf(home).getNextStartedActivity();
        RegionActivity regions = start(RegionActivity.class, pick);
        ViewGroup list = regions.findViewById(R.id.lRecyclerView);
        // Two provinces, each row shown as initial letter and name.
        until("the provinces", () -> list.getChildCount() == 2);
        assertEquals("H|河南省|\nS|山东省|", rows(list));
        // One tap on 山东省 is enough here for a result with city and district, as the asserts below
        // show.
        click(list.getChildAt(1));
        // The region screen's code and intent are handed to the home screen as its result.
        shadowOf(home).receiveResult(pick, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
        until("the district", () -> text(home, R.id.tvHomeArea2).equals("市南区"));
        assertEquals("青岛市", text(home, R.id.tvHomeArea1));
        click(home.findViewById(R.id.butHome));
        until("the area saved", home::isFinishing);
        // The three fields are joined to match the shown form.
        assertEquals("山东省青岛市市南区", driver.info.get("province").getAsString() + driver.info.get("city").getAsString()
                + driver.info.get("area").getAsString());
    }
}
