package com.beltero.android;

import com.beltero.android.db.DBDao;
import com.beltero.android.db.PointOpenHelper;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.DataBean2;
import com.beltero.android.entity.bean.Loginbean;
import com.beltero.android.entity.bean.Logindata;
import com.beltero.android.utils.SharePrefencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The state the app keeps for a signed-in user, for tests of screens that the main screen opens after
 * login: the same statics and "user" preferences login and the main screen set, from the user's record
 * in the backend stand-in.
 */
public final class Session {

    private Session() {
    }

    /** Signs in the stand-in's user with this account; returns the user's record. */
    public static JsonObject login(String account) {
        JsonObject user = Backend.store().first("users", "F_Account", account);
        Gson gson = new Gson();
        Logindata data = gson.fromJson(user, Logindata.class);
        Loginbean bean = new Loginbean();
        bean.setResultCode(1);
        bean.setF_UserId(user.get("F_UserId").getAsString());
        bean.setData(data);
        BelteroApp.Loginbean = bean;
        BelteroApp.Logindata = data;
        BelteroApp.dataBean2 = gson.fromJson(user, DataBean2.class);
        BelteroApp.F_UserId = bean.getF_UserId();
        BelteroApp.userName = account;
        SharePrefencesUtil sp = new SharePrefencesUtil(RuntimeEnvironment.getApplication());
        sp.setSharePrefences("isLogin", "true");
        sp.setSharePrefences("username", account);
        sp.setSharePrefences("password", user.get("F_Password").getAsString());
        sp.setSharePrefences("logeindata", gson.toJson(data, Logindata.class));
        sp.setSharePrefences("F_UserId", bean.getF_UserId());
        return user;
    }

    /** The app keeps one database for the whole process; this drops it so a test starts from an empty one. */
    public static void freshDatabase() {
        Class<?>[] owners = {UserManager.class, DBDao.class, PointOpenHelper.class};
        String[] names = {"userManager", "dbDao", "instance"};
        try {
            for (int i = 0; i < owners.length; i++) {
                Field field = owners[i].getDeclaredField(names[i]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
