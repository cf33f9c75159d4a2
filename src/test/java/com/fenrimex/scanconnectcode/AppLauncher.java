package com.fenrimex.scanconnectcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import com.fenrimex.scanconnectcode.activity.SplashActivity;

/**
 * The start command's host, not a test: serves stubs/configserver, launches the app as its
 * manifest declares it, lets the splash run until the next screen opens, then prints that screen
 * and draws it to target/screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        AppHost host = new AppHost();
        HttpServer server = host.serveConfig("stubs/configserver");
        try {
            Robolectric.setupContentProvider(InitializationProvider.class);
            System.out.println("Launched: " + host.launch().getClass().getSimpleName());
            host.runUntil(() -> !(host.front() instanceof SplashActivity), 15000);
            Activity front = host.front();
            View screen = front.getWindow().getDecorView();
            System.out.println("In front: " + front.getClass().getSimpleName());
            System.out.println("Texts: " + AppHost.texts(screen));
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/screen.png");
        } finally {
            server.stop(0);
        }
    }
}
