/*
 * Global registry of the plugin's file locations. setPaths derives every path from one root
 * directory, so all fields except PS stay null until it is called, and each later call repoints
 * all of them.
 */
package com.ibm.unyte.plugin.util;

import java.io.File;

public class PluginFiles {
    /**
     * Holds the platform's path-list separator, such as : or ;, not the file name separator.
     */
    public static String PS = java.io.File.pathSeparator;

    public static File PLUGINROOT = null;
    public static File BRAND_PROPERTIES_FILE = null;
    public static File BRAND_STYLE_DEFAULT_FILE = null;
    public static File BRAND_STYLE_FILE = null;
    public static File MESSAGES_OUTPUT_FILE = null;
    public static File HTML_DIR = null;
    public static File HTML_OUTPUT_FILE = null;
    public static File TEMPLATE_DIR = null;
    public static File HTML_ERROR_FILE = null;
    public static File TEMPLATE_XSL_FILE = null;
    public static File TEMPLATE_MESSAGES_FILE = null;
    public static File IMG_DIR = null;
    public static File ICON_DEFAULT_FILE = null;
    public static File ICON_FILE = null;

    /**
     * The files under html, template and img are built from HTML_DIR, TEMPLATE_DIR and IMG_DIR, so
     * those directories must be assigned before them, as this order does. The / in
     * nls/messages.properties is accepted by File on Windows as well.
     */
    public static void setPaths(String pluginRoot)
    {
        PLUGINROOT = new File(pluginRoot);
        BRAND_PROPERTIES_FILE = new File(PLUGINROOT, "nls/messages.properties");
        BRAND_STYLE_DEFAULT_FILE = new File(PLUGINROOT, "default.zip");
        BRAND_STYLE_FILE = new File(PLUGINROOT, "brand.zip");
        MESSAGES_OUTPUT_FILE = new File(PLUGINROOT, "messages.properties");
        HTML_DIR = new File(PLUGINROOT, "html");
        HTML_OUTPUT_FILE = new File(HTML_DIR, "index.html");
        TEMPLATE_DIR = new File(PLUGINROOT, "template");
        HTML_ERROR_FILE = new File(TEMPLATE_DIR, "error.html");
        TEMPLATE_XSL_FILE = new File(TEMPLATE_DIR, "index.xsl");
        TEMPLATE_MESSAGES_FILE = new File(TEMPLATE_DIR, "messages.template.properties");
        IMG_DIR = new File(PLUGINROOT, "img");
        ICON_DEFAULT_FILE = new File(IMG_DIR, "default.img");
        ICON_FILE = new File(IMG_DIR, "icon.img");
    }

}
