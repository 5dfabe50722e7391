package com.beltero.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.beltero.android.activity.FgmtGroupActivity;
import com.beltero.android.activity.Login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Goes from screen to screen as the app does: the screen a screen started, the login screen's login. */
public final class Screens {

    private Screens() {
    }

    /** Runs the screen's work (delays, the stand-in's replies) until it starts an activity of the app; that Intent. */
    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next[0] = opened(activity);
            return next[0] != null;
        });
        return next[0];
    }

    /** The next activity of the app the screen has started so far (the system's, such as permission requests, are passed over); null for none. */
    public static Intent opened(Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** Starts the screen that the activity started, with the Intent it gave; checks which one it is. */
    public static <T extends Activity> T follow(Activity activity, Class<T> type) {
        Intent intent = started(activity);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The login screen as StartActivity opens it, with the account and password typed in. */
    public static LoginActivity loginScreen(String account, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("flage", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        return login;
    }

    /** Logs in through the login screen (password 123456) and opens the main screen it starts. */
    public static FgmtGroupActivity mainScreen(String account) {
        LoginActivity login = loginScreen(account, "123456");
        login.findViewById(R.id.login).performClick();
        FgmtGroupActivity main = follow(login, FgmtGroupActivity.class);
        assertNotNull(main);
        return main;
    }
}
