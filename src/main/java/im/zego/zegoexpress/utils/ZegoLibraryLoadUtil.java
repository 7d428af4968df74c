package im.zego.zegoexpress.utils;

import android.content.Context;

import java.io.File;

/**
 * Loads the native engine library from a given file. Each method returns false where the file
 * isn't there.
 */
public class ZegoLibraryLoadUtil {

    public static boolean loadSpecialLibrary(String path, Context context) {
        return load(new File(path));
    }

    /**
     * Loads the named file from the app's native library folder.
     */
    public static boolean loadSoFile(String fileName, Context context) {
        return load(new File(context.getApplicationInfo().nativeLibraryDir, fileName));
    }

    private static boolean load(File file) {
        // isFile is false for a missing path or a directory, so these never reach System.load.
        if (!file.isFile()) {
            return false;
        }
        // System.load needs an absolute path. A file that exists but can't be linked throws
        // UnsatisfiedLinkError instead of returning false.
        System.load(file.getAbsolutePath());
        return true;
    }
}
