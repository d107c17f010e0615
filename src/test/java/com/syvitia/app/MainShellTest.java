package com.syvitia.app;

import com.syvitia.app.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void mainActivityStarts() throws Exception {
        TestSupport.signIn("13800000001");
        MainActivity main = TestSupport.launch(MainActivity.class);
        assertFalse(main.isFinishing());
    }
}
