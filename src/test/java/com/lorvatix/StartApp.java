package com.lorvatix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorvatix.dealerdost.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Robolectric hosts the app. Starts the backend stand-in, launches the manifest's
 * launcher (SplashScreen, through gApps), follows the screens the app opens, and, given
 * -Dlogin=user:password, logs in through the login form. Prints the texts of the screen reached
 * and saves it as target/screen.png.
 * Run: mvn test -Dtest=StartApp [-Dlogin=dse1:Dse@1234]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = AppHost.start();
        System.out.println("Backend stand-in at " + AppHost.server.url());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppHost.bringUp(launch);
        AppHost.idleFor(4);
        Activity screen = AppHost.next();
        String login = System.getProperty("login", "");
        if (login.contains(":") && screen.findViewById(R.id.btnLogin) != null) {
            ((EditText) screen.findViewById(R.id.txtUserID)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) screen.findViewById(R.id.txtPassword)).setText(login.substring(login.indexOf(':') + 1));
            ((Button) screen.findViewById(R.id.btnLogin)).performClick();
            screen = AppHost.next();
            AppHost.idleFor(2);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + AppHost.texts(root));
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
