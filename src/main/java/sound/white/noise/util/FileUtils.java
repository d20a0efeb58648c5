/*
 * Copies one bundled asset, named by its path inside assets, to a file path on disk in 1024-byte
 * chunks; it returns true on success and false after printing the stack trace of any exception.
 */
package sound.white.noise.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import sound.white.noise.App;

public class FileUtils {

    @SuppressWarnings("unused")
        public static boolean copyAssetToFile(String sourceFilePath, String destFilePath) {
        try (InputStream inputStream = App.getContext().getAssets().open(sourceFilePath);
             FileOutputStream outputStream = new FileOutputStream(new File(destFilePath))) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, and only the count actually read is written, so
            // the final short chunk is not padded.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            inputStream.close();
            outputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
