/*
 * Reads text from app assets or the file system, writes strings or bytes to a path after removing
 * any existing file, builds file names that do not collide, and deletes directory trees or files
 * older than a number of days. Line-based reads rejoin lines with \n, so every line, including the
 * last, ends in \n. Text writes and asset reads use the platform default charset.
 */
package ru.brisarex;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

@SuppressWarnings("unused")
public class FileUtils {

    /**
     * Appends \n after every line read, so a stream without a final newline still gains one; the
     * reader, and with it the stream, is closed afterwards.
     */
    private static String convertStreamToString(InputStream is)
            throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * A path starting with /android_asset/ is read from the APK assets with that segment stripped;
     * any other path is opened as an ordinary file.
     */
    public static String readAssetsOrFileText(Context context, String url) throws IOException {
        if(url.startsWith("/android_asset/")){
            return readAssetFileText(context, url.replace("/android_asset/", ""));
        } else{
            return readFileText(url);
        }
    }

    /**
     * Try-with-resources closes the reader even when a read fails; "a\r\nb" comes back as
     * "a\nb\n".
     */
    public static String readFileText(String url) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(url))) {
            String line;
            while ((line = br.readLine()) != null)
            {
                builder.append(line);
                builder.append('\n');
            }
        }
        return builder.toString();
    }

    /**
     * Copies the asset one byte at a time into memory and closes the stream in finally; the bytes
     * become a String in the default charset.
     */
    public static String readAssetFileText(Context context, String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        int c;

        try {
            in = assetManager.open(path);
            while ((c = in.read()) != -1) {
                out.write(c);
            }
        }finally {
            if(in != null) in.close();
        }
        return out.toString();
    }

    public static void writeToFile(String url, String text) throws IOException {

        FileOutputStream out = null;
        try {
            File file = new File(url);
            // The old file is deleted first so createNewFile can succeed; if creation still fails,
            // nothing is written and no error is raised.
            file.delete();
            if(file.createNewFile()){
                out = new FileOutputStream(url);
                out.write(text.getBytes());
            }
        } finally {
            if (out != null) out.close();
        }
    }

    public static void writeToFile(String url, byte[] bytes) throws IOException {

        FileOutputStream out = null;
        try {
            File file = new File(url);
            // Creating the path as directories and then deleting that last, empty one leaves its
            // parent directories in place for createNewFile.
            file.mkdirs();
            file.delete();
            if(file.createNewFile()) {
                out = new FileOutputStream(url);
                out.write(bytes);
            }
        } finally {
            if (out != null) out.close();
        }
    }



        /**
         * Appends a trailing separator, creates the directory if missing, then proves it is
         * writable by creating and deleting a temporary file under a name not already taken; each
         * failure throws an Exception with a Russian message.
         */
        public static void checkDirPath(String url) throws Exception {
            if(!url.endsWith(File.separator)){
                url = url + File.separator;
            }
            File dir = new File(url);
            File file = new File(getUniqueFilePath(url, "temp.tmp"));

            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    throw new Exception("Не могу создать папку по указанному пути!");
                }
            }

            if(!file.createNewFile()){
                throw new Exception("Не могу создать файл по указанному пути!");
            }
            file.delete();
        }

        /**
         * Splits the name at its last dot and adds a counter before the extension until neither
         * the name nor the name plus "_download" exists. Example: with report.pdf present in /d, i
         * becomes 1 and the result is /d/report(0).pdf, since the shown counter is i - 1. A name
         * without a dot gets no extension, and ".nomedia" has an empty stem.
         */
        public static String getUniqueFilePath(String url, String originalName){
            int index = originalName.lastIndexOf(".");
            String extension = "";
            String predExtension = "";
            if(index != -1){
                predExtension =  originalName.substring(0, index);
                extension = originalName.substring(index, originalName.length());
            } else
                predExtension = originalName;

            if(!url.endsWith(File.separator)){
                url = url + File.separator;
            }

            int i = 0;
            String path = url + predExtension + (i == 0 ? "" : "(" + (i - 1) + ")") + extension;
            while((new File(url + predExtension + (i == 0 ? "" : "(" + (i - 1) + ")") + extension)).exists() ||
                    (new File(url + predExtension + (i == 0 ? "" : "(" + (i - 1) + ")") + extension + "_download")).exists()){
                i++;
                path = url + predExtension + (i == 0 ? "" : "(" + (i - 1) + ")") + extension;
            }
            return path;
        }


    /**
     * Deletes children depth-first and returns false at the first failure, leaving the entries
     * removed so far deleted and the rest in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Delete all files in dir that are older than days
     * @param dir - folder with cached files
     * @param days number of day, files old than which will deleted
     */
    static int clearCacheFolder(final File dir, final int days) {

        int deletedFiles = 0;
        // A null or non-directory argument returns 0 without touching anything.
        if (dir!= null && dir.isDirectory()) {
            try {
                for (File child:dir.listFiles()) {

                    // A subdirectory is emptied first, so its own age check below can delete it
                    // once it holds nothing.
                    if (child.isDirectory())
                        deletedFiles += clearCacheFolder(child, days);

                    // Delete old file
                    if (child.lastModified() < new Date().getTime() - days * 3600000L * 24) {
                        // The cutoff is now minus days × 86,400,000 ms; with days = 7, anything
                        // modified more than 604,800,000 ms ago counts as old.
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }

            }
            catch(Exception e) {
            }
        }

        // Any exception ends the walk quietly, so the count covers only deletions made before it.
        return deletedFiles;
    }


    /**
     * Clears the app cache directory and discards the deleted-file count.
     */
    public static void clearCache(final Context context, final int days)
    {
        clearCacheFolder(context.getCacheDir(), days);
    }

}
