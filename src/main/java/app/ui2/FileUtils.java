package app.ui2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 将文件的输入流复制到 目标文件
     *
     * @param resolver   解析URI
     * @param uri        文件的URI
     * @param targetPath 目标文件夹
     * @return 目标文件对象；如果无法打开URI或复制失败，则返回 null
     */
    public static File copyUriToFile(ContentResolver resolver, Uri uri, File targetPath) {

        // The descriptor is closed when the copy is done, and with it the stream read from it.
        try (ParcelFileDescriptor desc = resolver.openFileDescriptor(uri, "r")) {
            // A missing or unreadable URI throws FileNotFoundException, and the method then
            // returns null.
            FileDescriptor fd = desc.getFileDescriptor();
            InputStream targetStream = new FileInputStream(fd);

            // 获取文件的显示名称
            String fileName = "";
            Cursor cursor = null;
            try {
                // A failed name lookup is logged but does not stop the copy; the name then stays
                // empty.
                cursor = resolver.query(uri, null, null, null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    int displayNameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);

                    // The provider may return null here; the name then counts as empty.
                    fileName = cursor.getString(displayNameIndex);
                }

            } catch (Exception e) {
                app.helpers.NotificationHelper.reportException(e);
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // 只保留名称的最后部分，防止写到目标文件夹之外
            if (fileName != null) {
                // A display name such as "../x" becomes "x", so the file stays inside targetPath.
                fileName = new File(fileName).getName();
            }

            // 创建文件对象
            // Without a name this is the folder itself, which cannot be written.
            File targetFile = new File(targetPath, fileName == null ? "" : fileName);

            // Copy errors are caught inside copyStreamToFile, which reports them as false.
            return copyStreamToFile(targetStream, targetFile) ? targetFile : null;
        } catch (IOException e) {
            app.helpers.NotificationHelper.reportException(e);
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 将文件流保存到目标文件中
     *
     * @param inputStream InputStream
     * @param targetFile  File
     * @return false when the copy failed
     */
    public static boolean copyStreamToFile(InputStream inputStream, File targetFile) {

        // The output stream is closed automatically. The input stream is never closed here and
        // stays owned by the caller.
        try (OutputStream out = new FileOutputStream(targetFile)) {
            // 4k buffer
            byte[] buf = new byte[1024 * 4];
            int len;
            // The loop stops on -1 at end of stream, and also on a zero-length read.
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

            out.flush();
            return true;
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("Save File", e.getMessage());
            }
            app.helpers.NotificationHelper.reportException(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 文件的URI
     *
     * @param context Context
     * @param file    File
     * @return 文件的可访问的URI
     */
    public static Uri getFileUri(Context context, File file) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }
}
