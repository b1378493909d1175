/*
 * Holds process-wide static state shared by the editor screens: the save folder, the current
 * sticker and picture, flags about the design, and fixed tables of background resources and font
 * asset paths. Nothing here is persisted, so the values last only while the process lives. Screens
 * read and write these fields directly, so a change made by one screen is seen by the next.
 */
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
            "fonts/c059-italic.otf",
            "fonts/c059-roman.otf",
            "fonts/cantarell-regular.otf",
            "fonts/comicneue-bold.otf",
            "fonts/comicneue-italic.otf",
            "fonts/comicneue-light.otf",
            "fonts/comicneue-regular.otf",
            "fonts/nimbusmonops-bold.otf",
            "fonts/nimbusmonops-regular.otf",
            "fonts/nimbusroman-italic.otf",
            "fonts/nimbusroman-regular.otf",
            "fonts/nimbussans-bold.otf",
            "fonts/nimbussans-italic.otf",
            "fonts/nimbussans-regular.otf",
            "fonts/nimbussansnarrow-regular.otf",
            "fonts/p052-bold.otf",
            "fonts/p052-bolditalic.otf",
            "fonts/p052-roman.otf",
            "fonts/urwbookman-demiitalic.otf",
            "fonts/urwbookman-light.otf",
            "fonts/urwbookman-lightitalic.otf",
            "fonts/urwgothic-book.otf",
            "fonts/urwgothic-demi.otf",
            "fonts/z003-mediumitalic.otf",
            "fonts/dhurjati.ttc",
            "fonts/gidugu.ttc",
            "fonts/gurajada.ttc",
            "fonts/lakkireddy.ttc",
            "fonts/lohit-telugu.ttc",
            "fonts/mallanna.ttc",
            "fonts/mandali-regular.ttc",
            "fonts/nats.ttc",
            "fonts/notosanstelugu-regular.ttc",
            "fonts/notoseriftelugu-regular.ttc",
            "fonts/ntr.ttc",
            "fonts/ponnala.ttc",
            "fonts/pothana2000.ttc",
            "fonts/pottisreeramulu.ttc",
            "fonts/ramabhadra.ttc",
            "fonts/ramaraja-regular.ttc",
            "fonts/raviprakash.ttc",
            "fonts/sreekrushnadevaraya.ttc",
            "fonts/suranna.ttc",
            "fonts/suravaram.ttc",
            "fonts/syamalaramana.ttc",
            "fonts/tenaliramakrishna-regular.ttc",
            "fonts/timmanaregular.ttc",
            "fonts/vemana2000.ttc"
    };

    /**
     * Must be called, with any Context, before loadSavedArts. Until then appFolder is null, and
     * building the File from it would throw a NullPointerException.
     */
    public static void init(Context context) {
        // Wraps the app name from resources in slashes, so a name of X gives "/X/". The result is
        // resolved against the external storage root.
        appFolder = "/" + context.getString(R.string.app_name) + "/";
    }

    /** The paths of the PNG files in the app folder, newest first. */
    public static List<String> loadSavedArts() {
        List<String> paths = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, and an empty list is
        // returned in that case.
        File[] files = new File(Environment.getExternalStorageDirectory(), appFolder).listFiles();
        if (files == null)
            return paths;
        // Sorting by last-modified time, larger first, puts the newest file at index 0. Files with
        // equal times keep the order listFiles gave, because the object sort is stable.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            // Folders and other file types are skipped. The suffix test ignores case, so a file
            // named ART.PNG is listed.
            if (file.isFile() && file.getName().toLowerCase().endsWith(".png"))
                paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
