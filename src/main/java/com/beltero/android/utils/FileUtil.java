package com.beltero.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.beltero.android.entity.VoiceBenDi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件读写工具
 */
public class FileUtil {

    /**
     * 生成文件夹和文件（已存在则不动），返回文件路径
     */
    public static String makeFilePath(String filePath, String fileName) {
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    /**
     * 把一行文字追加到文件末尾
     */
    public static void writeTxtToFile(String strcontent, String filePath, String fileName) {
        write(strcontent + "\r\n", filePath, fileName, true);
    }

    /**
     * 用文字覆盖文件原有内容；内容为null时清空文件
     */
    public static void writeTxtToFile2(String strcontent, String filePath, String fileName) {
        write(strcontent == null ? "" : strcontent, filePath, fileName, false);
    }

    private static void write(String content, String filePath, String fileName, boolean append) {
        String path = makeFilePath(filePath, fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(path, append);
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 读出文件的全部文字，文件不存在或读不了时为null
     */
    public static String readTextFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 文件是否存在
     */
    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    /**
     * 文件夹下的文件，文件夹不存在时为空列表
     */
    public static List<File> listFiles(File dir) {
        List<File> list = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        return list;
    }

    /**
     * 删除文件或整个文件夹
     */
    public static void deleFol(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 文件改名（可改到别的路径）
     */
    public static boolean renameFile(String oldPath, String newPath) {
        return new File(oldPath).renameTo(new File(newPath));
    }

    /**
     * 复制文件
     */
    public static void fileChannelCopy(File s, File t) throws IOException {
        FileInputStream fi = null;
        FileOutputStream fo = null;
        try {
            fi = new FileInputStream(s);
            fo = new FileOutputStream(t);
            FileChannel in = fi.getChannel();
            in.transferTo(0, in.size(), fo.getChannel());
        } finally {
            close(fi);
            close(fo);
        }
    }

    /**
     * 视频的缩略图，取不到时为null
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * 手机里的全部视频：路径和标题
     */
    public static List<VoiceBenDi> getAllVideoFile(Context context) {
        List<VoiceBenDi> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE}, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VoiceBenDi video = new VoiceBenDi();
                video.setFilename(cursor.getString(0));
                video.setFiletitle(cursor.getString(1));
                list.add(video);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 手机里的全部音频文件路径
     */
    public static List<String> getAllVoiceFile(Context context) {
        List<String> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, null, null,
                MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            cursor.close();
        }
        return list;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
