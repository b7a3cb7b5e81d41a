/*
 * Runs the brand install handler through InstallExample.install against a temporary update site
 * and Eclipse folder, then checks what the plugin's html directory holds. install reads
 * feature.xml and default.zip from the working directory, so the tests must run from the project
 * root. Each test starts with an html directory that holds only old.html, which shows whether the
 * brand was replaced.
 */
package com.ibm.unyte.plugin.installhandler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.unyte.plugin.examples.InstallExample;
import com.ibm.unyte.plugin.util.FileUtilsTest;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipFile;

import org.eclipse.update.core.IInstallHandler;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BrandInstallHandlerTest {

    @TempDir
    File tmp;

    File site;
    File html;

    @BeforeEach
    void installedPluginWithAnOldBrand() throws Exception {
        site = new File(tmp, "site");
        site.mkdir();
        // This is the plugins/<id>_<version> folder that install derives from feature.xml, so the
        // handler's html directory is this one.
        html = new File(tmp, "eclipse/plugins/com.ibm.unyte.plugin_1.0.0/html");
        html.mkdirs();
        Files.writeString(new File(html, "old.html").toPath(), "old");
    }

    @Test
    void installFetchesTheBrandFromTheUpdateSite() throws Exception {
        // An archive with a file, a directory entry and a file under that directory, given as name
        // and content pairs.
        FileUtilsTest.zip(new File(site, "brand.zip"), "index.html", "brand", "css/", null, "css/brand.css", "b");
        InstallExample.install(site.toURI().toURL(), new File(tmp, "eclipse"));

        // old.html is gone because the brand service empties the html directory before it unzips.
        assertEquals(Set.of("index.html", "css"), Set.of(html.list()));
        assertEquals("brand", Files.readString(new File(html, "index.html").toPath()));
        assertEquals("b", Files.readString(new File(html, "css/brand.css").toPath()));
        assertNull(System.getProperty("com.ibm.plugin.remoteurl"));
        assertNull(System.getProperty("com.ibm.plugin.localfile"));
    }

    @Test
    void installFallsBackToTheDefaultBrand() throws Exception {
        // The site offers no brand.zip, so the html directory ends up holding default.zip's
        // index.html alone.
        InstallExample.install(site.toURI().toURL(), new File(tmp, "eclipse"));

        assertEquals(List.of("index.html"), List.of(html.list()));
        try (ZipFile defaults = new ZipFile("default.zip")) {
            assertArrayEquals(defaults.getInputStream(defaults.getEntry("index.html")).readAllBytes(),
                    Files.readAllBytes(new File(html, "index.html").toPath()));
        }
        assertNull(System.getProperty("com.ibm.plugin.remoteurl"));
    }

    @Test
    void configureCompletedWithoutInstallInitiatedLeavesTheBrand() throws Exception {
        // Only configureCompleted runs, without installInitiated first. Even with brand.zip on the
        // site, the html directory keeps old.html.
        FileUtilsTest.zip(new File(site, "brand.zip"), "index.html", "brand");
        File featureDir = new File(tmp, "eclipse/features/com.ibm.unyte.feature_1.0.0");
        BrandInstallHandler handler = new BrandInstallHandler();
        handler.initialize(IInstallHandler.HANDLER_ACTION_INSTALL,
                InstallExample.feature(featureDir.toURI().toURL(), site.toURI().toURL(), "com.ibm.unyte.plugin", "1.0.0"),
                null, null);
        handler.configureCompleted(true);

        assertEquals(List.of("old.html"), List.of(html.list()));
    }
}
