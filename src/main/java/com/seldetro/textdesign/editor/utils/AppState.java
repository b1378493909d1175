package com.seldetro.textdesign.editor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.seldetro.textdesign.editor.R;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the screens of the editor share while the app runs.
 */
public class AppState {
    /** The folder, under external storage, that the art is saved into. */
    public static String appFolder;
    public static boolean textAdded = false;
    public static TextSticker currentTextSticker;
    /** The picture made by the editor, shown by the preview. */
    public static Bitmap currentBitmap;
    public static String savedImagePath;
    public static boolean imageBackgroundSet = false;

    /** The bundled backgrounds: background n is backgroundDrawables[n - 1]. */
    public static int[] backgroundDrawables = new int[]{R.drawable.na_bg1, R.drawable.na_bg2, R.drawable.na_bg3,
            R.drawable.na_bg4, R.drawable.na_bg5, R.drawable.na_bg6, R.drawable.na_bg7, R.drawable.na_bg8,
            R.drawable.na_bg9, R.drawable.na_bg10};

    /** Font assets: 0-23 for Latin text, 24-47 for Telugu text. */
    public static String[] fontPaths = new String[]{
            "fonts/comicneue-regular.otf",
            "fonts/comicneue-bold.otf",
            "fonts/comicneue-italic.otf",
            "fonts/caladea-regular.ttf",
            "fonts/caladea-bold.ttf",
            "fonts/caladea-italic.ttf",
            "fonts/caladea-bolditalic.ttf",
            "fonts/nimbussans-regular.otf",
            "fonts/nimbussans-bold.otf",
            "fonts/nimbussansnarrow-regular.otf",
            "fonts/nimbusmonops-regular.otf",
            "fonts/nimbusmonops-bold.otf",
            "fonts/nimbusroman-regular.otf",
            "fonts/nimbusroman-italic.otf",
            "fonts/urwgothic-book.otf",
            "fonts/urwgothic-demi.otf",
            "fonts/urwbookman-light.otf",
            "fonts/urwbookman-demiitalic.otf",
            "fonts/c059-roman.otf",
            "fonts/c059-italic.otf",
            "fonts/p052-roman.otf",
            "fonts/p052-bolditalic.otf",
            "fonts/z003-mediumitalic.otf",
            "fonts/cantarell-regular.otf",
            "fonts/nats.ttf",
            "fonts/gidugu.ttf",
            "fonts/suravaram.ttf",
            "fonts/ntr.ttf",
            "fonts/gurajada.ttf",
            "fonts/ramabhadra.ttf",
            "fonts/raviprakash.ttf",
            "fonts/mallanna.ttf",
            "fonts/suranna.ttf",
            "fonts/syamalaramana.ttf",
            "fonts/pottisreeramulu.ttf",
            "fonts/sreekrushnadevaraya.ttf",
            "fonts/lakkireddy.ttf",
            "fonts/ponnala.ttf",
            "fonts/dhurjati.ttf",
            "fonts/ramaraja-regular.ttf",
            "fonts/mandali-regular.ttf",
            "fonts/timmanaregular.ttf",
            "fonts/tenaliramakrishna-regular.ttf",
            "fonts/pothana2000.ttf",
            "fonts/vemana2000.ttf",
            "fonts/lohit-telugu.ttf",
            "fonts/notosanstelugu-regular.ttf",
            "fonts/notoseriftelugu-regular.ttf"
    };

    public static void init(Context context) {
        appFolder = "/" + context.getString(R.string.app_name) + "/";
    }

    /** The paths of the PNG files in the app folder, newest first. */
    public static List<String> loadSavedArts() {
        List<String> paths = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), appFolder).listFiles();
        if (files == null)
            return paths;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(".png"))
                paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
