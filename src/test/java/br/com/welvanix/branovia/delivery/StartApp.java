package br.com.welvanix.branovia.delivery;

import backoffice.BackOffice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the back office on this machine, then the app from its launcher
 * under Robolectric until a screen waits for the user; prints each screen it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackOffice server = BackOffice.start(8089);
        try {
            AppDriver.androidPlatformForRetrofit();
            AppDriver driver = new AppDriver().device();
            driver.launch();
            System.out.println("Screens: " + String.join(" -> ", driver.screens));
            System.out.println("Now: " + driver.describe());
        } finally {
            server.stop();
        }
    }
}
