package com.beldatec.europe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.beldatec.europe.fragment.AccountFragment;
import com.beldatec.europe.fragment.HomePageFragment;
import com.beldatec.europe.fragment.ShopFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class MainActivityTest extends AppTest {

    static MainActivity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return (MainActivity) start(Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class), intent);
    }

    static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() throws Exception {
        MainActivity activity = launch();
        assertTrue(shown(activity) instanceof HomePageFragment);

        ((RadioButton) activity.findViewById(R.id.main_rb_1)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("shop", shown(activity).getTag());
        ((RadioButton) activity.findViewById(R.id.main_rb_2)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("discount", shown(activity).getTag());
        assertTrue(shown(activity) instanceof ShopFragment);
        ((RadioButton) activity.findViewById(R.id.main_rb_3)).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof AccountFragment);
        ((RadioButton) activity.findViewById(R.id.main_rb_0)).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof HomePageFragment);
        assertTrue(((RadioButton) activity.findViewById(R.id.main_rb_0)).isChecked());
        assertEquals(false, ((RadioButton) activity.findViewById(R.id.main_rb_3)).isChecked());
    }
}
