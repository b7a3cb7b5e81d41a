/*
 * Exercises FileUtils and ZipUtil in a temporary folder: single-file and recursive copies with
 * their counts and filter, unzipping with and without a path prefix, entries that point outside
 * the target, creation of unlisted folders, local URL and path conversion, folder-name escaping
 * and the two ways of deleting. The zip helper is public because BrandInstallHandlerTest builds
 * its brand archives with it.
 */
package com.ibm.unyte.plugin.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FileUtilsTest {

    @TempDir
    File tmp;

    /**
     * Writes a zip of name and content pairs; a null content makes a directory entry.
     */
    public static void zip(File file, String... namesAndContents) throws IOException {
        // Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException at i
        // + 1. Content is encoded with the platform's default charset.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndContents[i]));
                if (namesAndContents[i + 1] != null)
                    out.write(namesAndContents[i + 1].getBytes());
            }
        }
    }

    private File write(String path, String content) throws IOException {
        File file = new File(tmp, path);
        // Creating the parents lets paths such as "from/sub/b.txt" be written in one call.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), content);
        return file;
    }

    @Test
    void copySkipsAMissingOrEmptySource() throws IOException {
        File to = new File(tmp, "to");
        // copy returns false and creates no target both when the source is missing and when it is
        // empty.
        assertFalse(FileUtils.copy(new File(tmp, "missing"), to));
        assertFalse(FileUtils.copy(write("empty", ""), to));
        assertFalse(to.exists());
        assertTrue(FileUtils.copy(write("full", "x"), to));
        assertEquals("x", Files.readString(to.toPath()));
    }

    @Test
    void copyFilesCountsNewerFilesUnlessOverwriteAndHonoursTheFilter() throws IOException {
        File from = new File(tmp, "from");
        File to = new File(tmp, "to");
        File a = write("from/a.txt", "a");
        write("from/sub/b.txt", "b");
        // Both files count, the one in sub too, so the copy recurses. A second copy counts 0
        // because no target is older than its source.
        assertEquals(2, FileUtils.copyFiles(from, to));
        assertEquals("b", Files.readString(new File(to, "sub/b.txt").toPath()));
        assertEquals(0, FileUtils.copyFiles(from, to));
        // With a.txt made a minute newer, only it is copied again, giving 1. With overwrite true,
        // both files are copied whatever their times, giving 2.
        a.setLastModified(System.currentTimeMillis() + 60000);
        assertEquals(1, FileUtils.copyFiles(from, to));
        assertEquals(2, FileUtils.copyFiles(from, to, true, null));

        File filtered = new File(tmp, "filtered");
        // The filter also applies to folders: "sub" does not end in .txt, so it is skipped with
        // its file and only a.txt counts.
        assertEquals(1, FileUtils.copyFiles(from, filtered, false, f -> f.getName().endsWith(".txt")));
        assertFalse(new File(filtered, "sub").exists());
    }

    @Test
    void unzipKeepsEntriesInsideTheTarget() throws IOException {
        File zip = new File(tmp, "evil.zip");
        // Joined onto the target as it stands, "../evil.txt" would land in tmp. FileUtils.unzip
        // extracts ok.txt and skips that entry, whereas ZipUtil.unzip throws IOException; neither
        // writes outside the target.
        zip(zip, "ok.txt", "ok", "../evil.txt", "evil");
        File dest = new File(tmp, "dest");
        dest.mkdir();
        FileUtils.unzip(zip, dest);
        assertTrue(new File(dest, "ok.txt").exists());
        assertFalse(new File(tmp, "evil.txt").exists());

        File dest2 = new File(tmp, "dest2");
        dest2.mkdir();
        try (ZipFile zipFile = new ZipFile(zip)) {
            assertThrows(IOException.class, () -> ZipUtil.unzip(zipFile, "", dest2));
        }
        assertFalse(new File(tmp, "evil.txt").exists());
    }

    @Test
    void zipUtilUnzipsOnlyEntriesUnderThePath() throws IOException {
        File zip = new File(tmp, "brand.zip");
        zip(zip, "img/", null, "img/a/", null, "img/a/logo.png", "png", "doc.txt", "doc");
        File dest = new File(tmp, "dest");
        dest.mkdir();
        try (ZipFile zipFile = new ZipFile(zip)) {
            // With prefix "img", the entries under img/ are written with their full path, so
            // logo.png lands at img/a/logo.png, and doc.txt is left out.
            ZipUtil.unzip(zipFile, "img", dest);
        }
        assertEquals("png", Files.readString(new File(dest, "img/a/logo.png").toPath()));
        assertFalse(new File(dest, "doc.txt").exists());
    }

    @Test
    void bothUnzipsCreateTheFoldersThatTheArchiveDoesNotList() throws IOException {
        File zip = new File(tmp, "nested.zip");
        // The archive lists neither "css/" nor "css/img/", so both unzips must create the parents.
        // "js/lib/" is an explicit directory entry and must become a folder.
        zip(zip, "css/img/logo.png", "png", "js/lib/", null, "index.html", "page");
        File dest = new File(tmp, "dest");
        dest.mkdir();
        FileUtils.unzip(zip, dest);
        File dest2 = new File(tmp, "dest2");
        dest2.mkdir();
        try (ZipFile zipFile = new ZipFile(zip)) {
            ZipUtil.unzip(zipFile, "", dest2);
        }
        for (File to : new File[] { dest, dest2 }) {
            assertEquals("png", Files.readString(new File(to, "css/img/logo.png").toPath()));
            assertTrue(new File(to, "js/lib").isDirectory());
            assertEquals("page", Files.readString(new File(to, "index.html").toPath()));
        }
    }

    @Test
    void localUrlAndLocalFileUndoEachOther() {
        // getLocalUrl escapes "%" as "%25" but keeps the spaces as they are, and getLocalFile
        // turns the result back into the same path.
        String path = "/tmp/my files/50%/index.html";
        String url = FileUtils.getLocalUrl(path);
        assertEquals("file:///tmp/my files/50%25/index.html", url);
        assertEquals(path, FileUtils.getLocalFile(url));
    }

    @Test
    void createFolderNameReplacesReservedCharacters() {
        // Each reserved character becomes a capital letter: & gives A, < gives B, > gives C, /
        // gives D, \ gives E, : gives F, * gives G, = gives H and ? gives I, so "a&b" becomes
        // "aAb".
        assertEquals("aAbBcCdDeEfFgGhHiIj", FileUtils.createFolderName("a&b<c>d/e\\f:g*h=i?j"));
    }

    @Test
    void deleteDirectoryContentsKeepsTheFolderWhileCleanFolderRemovesIt() throws IOException {
        write("dir/sub/file.txt", "x");
        File dir = new File(tmp, "dir");
        // deleteDirectoryContents removes sub and its file but keeps dir, whereas cleanFolder
        // below removes dir itself.
        FileUtils.deleteDirectoryContents(dir);
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);

        write("dir/sub/file.txt", "x");
        FileUtils.cleanFolder(dir);
        assertFalse(dir.exists());
    }
}
