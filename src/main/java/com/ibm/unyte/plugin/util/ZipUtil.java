package com.ibm.unyte.plugin.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {


    /**
     * This methods unzips the contents, if any, whose entry names start with 'path'.
     * The contents specified by 'path' are unziped in 'toDir'
     * @param zipFile
     * @param path The path within the ZIP used for extraction
     * @param toDir The directory where the files will be extraced
     * @throws IOException
     */
    public static void unzip(ZipFile zipFile, String path, File toDir)throws IOException
    {

        Enumeration entries = zipFile.entries();

        while (entries.hasMoreElements())
        {
            ZipEntry zipEntry = (ZipEntry)entries.nextElement();
            String name = zipEntry.getName();
            // This is a plain string prefix, so "img" also matches "img2/x". An empty path matches
            // every entry.
            if (name.indexOf(path) ==0)
            {
                unzip(zipEntry, zipFile, toDir);
            }
        }
    }




    /**
     * Take a ZipFile and ZipEntry and extract them to the given directory.
     * If the entry is a file it just extracts the file in the directory.
     * If the ZipEntry is a directory than create a structure of sub-directories  containing the file name.
     * @param zipEntry
     * @param zipFile
     * @param workDir
     * @throws IOException
     */
    private static void unzip(ZipEntry zipEntry, ZipFile zipFile, File workDir) throws IOException
    {
        // Backslashes are normalised before the containment check. An escaping entry throws, which
        // stops every later entry as well.
        File target = new File(workDir, zipEntry.getName().replace('\\', '/'));
        if (!isInsideDirectory(workDir, target))
        {
            throw new IOException("Zip entry is outside of the target directory: " + zipEntry.getName());
        }
        if (zipEntry.isDirectory())
        {
            processSubDir(zipEntry, zipFile, workDir);
        }
        else
        {
            InputStream in = zipFile.getInputStream(zipEntry);
            // Uses the raw entry name. Its missing parent directories are created here, as the
            // archive need not list them.
            File outputFile = new File(workDir, zipEntry.getName());
            outputFile.getParentFile().mkdirs();
            OutputStream out;
            try
            {
                if (!outputFile.exists())
                {
                    outputFile.createNewFile();
                }
                out = new FileOutputStream(outputFile);
            }
            catch (IOException e)
            {
                in.close();
                throw e;
            }
            // copyFile closes both streams.
            FileUtils.copyFile(in, out);
        }
    }



    private static boolean isInsideDirectory(File dir, File file) throws IOException
    {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // Adding the separator rejects a sibling such as "/out2" when the target is "/out".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Creates one directory per '/'-separated segment. For example, "a/b/" creates workDir/a and
     * then workDir/a/b. Directory names end in '/', so the remaining name is empty and nothing is
     * written.
     */
    private static void processSubDir(ZipEntry zipEntry, ZipFile zipFile, File workDir) throws IOException
    {
        File subDir = null;
        String itemName = zipEntry.getName();
        // replace the windows delimiter
        itemName = itemName.replace('\\', '/');
                int pos = -1;
        while (itemName.indexOf('/')>-1)
        {
            pos = itemName.indexOf('/');
            String subDirName = itemName.substring(0, pos);
            subDir = new File(workDir, subDirName);
            if(!subDir.exists())
            {
                subDir.mkdir();
            }
            // Moves down one level, so each later segment is created inside the previous one.
            workDir = subDir;
            itemName = itemName.substring(pos+1);
        }
        //If item is a file
        if (itemName != null && !"".equals(itemName))
        {
            InputStream in = zipFile.getInputStream(zipEntry);
            File outputFile = new File(subDir, itemName);
            if(!outputFile.exists())
            {
                outputFile.createNewFile();
            }
            OutputStream out = new FileOutputStream(outputFile);
            FileUtils.copyFile(in, out);
        }

    }
}
