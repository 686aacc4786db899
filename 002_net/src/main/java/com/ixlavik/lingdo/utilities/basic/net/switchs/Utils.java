/*
 * Small helpers for checking for empty text, reading a stream as text and overwriting a file with
 * text.
 */
package com.ixlavik.lingdo.utilities.basic.net.switchs;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 操作工具类
 */
public class Utils {

    /**
     * 检查空
     * @param content 内容
     * @return 是/否为空 true/false
     */
    public static boolean isEmpty(String content) {
        // Text made only of whitespace counts as non-empty.
        if (null == content || "".equals(content)) {
            return true;
        }
        return false;
    }

    /**
     * 读取文件内容
     */
    public static String readFile(InputStream stream) throws IOException {
        String content = "";
        BufferedReader bufferReader = null;
        try {
            bufferReader = new BufferedReader(new InputStreamReader(stream));
            // Reads 1024 chars at a time using the platform default charset. The reader is closed
            // in finally, which also closes the given stream, and read errors are rethrown after
            // printing.
            char[] buffer = new char[1024];
            int len = 0;
            while ((len = bufferReader.read(buffer)) != -1) {
                content += new String(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (null != bufferReader) {
                bufferReader.close();
            }
        }
        return content;
    }

    /**
     * 覆盖写入文件
     * @param content
     * @param destPath
     *            destFilePath
     */
    public static void writeFile(String content, String destPath) throws IOException {
        File destFile = new File(destPath);
        // With append set to false, any existing file is truncated; a missing parent directory
        // makes the stream constructor throw before the try is entered.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(destFile, false));
        try {
            // Text is always encoded as UTF-8, whatever the platform default is.
            bos.write(content.getBytes("UTF-8"));
            bos.flush();
        } finally {
            bos.close();
        }
    }
}
