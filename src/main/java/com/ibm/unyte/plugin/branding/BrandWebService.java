package com.ibm.unyte.plugin.branding;

import com.ibm.unyte.plugin.util.FileUtils;
import com.ibm.unyte.plugin.util.PluginFiles;
import com.ibm.unyte.plugin.util.ZipUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipFile;

/**
 * Fetches the brand archive from the update site root and unpacks it into the plugin's html
 * directory. PluginFiles.setPaths must have run first.
 */
public class BrandWebService {

    private URL updateSiteRoot;

    /**
     * A null root counts as malformed, so a handler whose installInitiated never ran gets the
     * exception here.
     */
    public BrandWebService(String updateSiteRoot) throws MalformedURLException {
        this.updateSiteRoot = new URL(updateSiteRoot);
    }

    /**
     * Downloads brand.zip next to the plugin, then replaces the html directory's contents with the
     * archive's. A missing archive, a server error or a file that is no zip leaves the html
     * directory as it was.
     */
    public void refreshAllBrandInfo() throws BrandUpdateException {
        try {
            URL brandUrl = new URL(updateSiteRoot, PluginFiles.BRAND_STYLE_FILE.getName());
            FileUtils.copy(brandUrl, PluginFiles.BRAND_STYLE_FILE);
            ZipFile zip = new ZipFile(PluginFiles.BRAND_STYLE_FILE);
            try {
                FileUtils.deleteDirectoryContents(PluginFiles.HTML_DIR);
                PluginFiles.HTML_DIR.mkdirs();
                ZipUtil.unzip(zip, "", PluginFiles.HTML_DIR);
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            throw new BrandUpdateException(e);
        }
    }
}
