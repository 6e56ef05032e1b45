/*
 * Static byte-array helpers for reading a whole file, writing an array to a file and draining a
 * stream into memory. readFile propagates IOException; the other two print it and return null or
 * nothing.
 */
package br.com.branovia.utils.files;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class IOUtil {

    public static byte[] readFile(String filePath) throws IOException {
        File file = new File(filePath);
        return readFile(file);
    }

    public static byte[] readFile(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try {
            long longlength = f.length();
            // A length of 2 GB or more changes value when cast to int, so the comparison rejects
            // files too large for a Java array.
            int length = (int) longlength;
            if (length != longlength)
                throw new IOException("File size >= 2 GB");
            byte[] data = new byte[length];
            // readFully throws EOFException if the file is shorter than its reported length.
            f.readFully(data);
            f.close();
            return data;
        } finally {
            f.close();
        }
    }

    /**
     * FileOutputStream truncates an existing file and fails if the parent folder is missing.
     */
    public static void writeToFile(File file, byte[] bytes) {
        try (BufferedOutputStream bos = new BufferedOutputStream
                    (new FileOutputStream(file))) {

            bos.write(bytes);
            bos.flush();
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static byte[] toByteArray(InputStream input) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The stream is read in 16 KB chunks until read returns -1.
        byte[] buf = new byte[0x4000];
        try {
            for (int bytesRead; (bytesRead = input.read(buf, 0, 0x4000)) != -1;) {
                output.write(buf, 0, bytesRead);
            }
            output.flush();
            byte[] bytes = output.toByteArray();
            output.close();
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when a read fails.
        return null;
    }
}
