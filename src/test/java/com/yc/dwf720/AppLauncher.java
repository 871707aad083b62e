package com.yc.dwf720;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.yc.dwf720.controller.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, prints what its first page shows and writes
 * target/screenshot.png. Its name keeps it out of a plain `mvn test`; the README's start command
 * runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

    @Test
    public void showFirstPage() throws Exception {
        MainActivity activity = start();
        System.out.println(texts(page(activity, 0).getView()));
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size. NATIVE graphics mode makes draw() produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target has to exist; each run overwrites the file.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
