/*
 * Eclipse update install handler that, once a feature is configured, refreshes the installed
 * plugin's brand files from a web service found next to the update site, and restores the default
 * brand archive if that refresh fails. installInitiated stores the update site directory in a
 * system property. configureCompleted later reads it back, stores the plugin directory, points
 * PluginFiles at that directory and runs the refresh. The two callbacks share state only through
 * JVM-wide system properties, so installInitiated must run first in the same JVM.
 * configureCompleted removes both properties on each of its return paths.
 */
package com.ibm.unyte.plugin.installhandler;

import com.ibm.unyte.plugin.branding.BrandUpdateException;
import com.ibm.unyte.plugin.branding.BrandWebService;
import com.ibm.unyte.plugin.util.FileUtils;
import com.ibm.unyte.plugin.util.PluginFiles;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.update.core.BaseInstallHandler;
import org.eclipse.update.core.IPluginEntry;

/**
 * Install handler that passes the update site root and the installed plugin directory between
 * install steps through two system properties. configureCompleted removes them when it is done.
 */
public class BrandInstallHandler extends BaseInstallHandler{
	protected static Logger logger = Logger.getLogger(BrandInstallHandler.class.getName());
	/**
	 * Property names are global to the JVM, so any other code using the same names reads and
	 * overwrites these values.
	 */
	private static final String P_REMOTE_UPDATESITE_ROOT = "com.ibm.plugin.remoteurl";
	private static final String P_LOCAL_PLUGIN_DIR = "com.ibm.plugin.localfile";

	private void setUpdateSiteRoot(String urlOrPath) {
		System.getProperties().setProperty(P_REMOTE_UPDATESITE_ROOT, urlOrPath);
	}

	private void setLocalPluginPath(String dir) {
		System.getProperties().setProperty(P_LOCAL_PLUGIN_DIR, dir);
	}

	private String getUpdateSiteRoot() {
		return System.getProperties().getProperty(P_REMOTE_UPDATESITE_ROOT);
	}

	private String getLocalPluginPath() {
		return System.getProperties().getProperty(P_LOCAL_PLUGIN_DIR);
	}

	private void clearSystemProperties() {
		System.getProperties().remove(P_REMOTE_UPDATESITE_ROOT);
		System.getProperties().remove(P_LOCAL_PLUGIN_DIR);
	}

	/**
	 * Builds one INFO message that names the calling step and both property values. An unset
	 * property prints as NULL, which is normal for the plugin path during installInitiated.
	 */
	private void logPropertiesLocations(String method) {
		StringBuffer sb = new StringBuffer();
		sb.append("::").append(method).append("::");

		if(getLocalPluginPath() != null) {
			sb.append("\nPropertySettings.localBrandSettingsFile = ").append(getLocalPluginPath());
		} else {
			sb.append("\nPropertySettings.localBrandSettingsFile = NULL");
		}

		if(getUpdateSiteRoot() != null) {
			sb.append("\nPropertySettings.remoteBrandPropertiesURL = ").append(getUpdateSiteRoot());
		} else {
			sb.append("\nPropertySettings.remoteBrandPropertiesURL = NULL");
		}
		
		sb.append("\n\n");
		logger.log(Level.INFO, sb.toString());
	}

	@Override
	public void installInitiated()
		throws CoreException
	{
		// configureCompleted reads this value back from the property, not from a field of this
		// instance.
		this.setUpdateSiteRoot(this.getRemoteUpdateSiteRoot());
		this.logPropertiesLocations("installInitiated");
	}

	@Override
	public void configureCompleted(boolean success) {
		// Requires the feature to list at least one plugin, because getPluginDir returns null for
		// an empty list.
		this.setLocalPluginPath(getPluginDir().getPath());
		// Must run before the fallback below, which reads PluginFiles.HTML_DIR and
		// BRAND_STYLE_DEFAULT_FILE; both stay null until setPaths is called.
		PluginFiles.setPaths(getLocalPluginPath());		
		this.logPropertiesLocations("configureCompleted");

		BrandWebService bws = null;
		try {
			// The site root saved by installInitiated becomes the service's base. A
			// MalformedURLException ends the step after the properties are cleared, and the brand
			// files are left untouched.
			bws = new BrandWebService(getUpdateSiteRoot());
		} catch (MalformedURLException e) {
			String infoText =
				"An FATAL error occurred while creating BrandWebService using "+
				getUpdateSiteRoot() + ".\n"+
				"The brand settings have been resetted to the default values.\n"+
				"Please contact customer support for further informations";
			logger.log(Level.SEVERE,infoText, e);
			this.clearSystemProperties();
			return;
		}
		try {
			bws.refreshAllBrandInfo();
		} catch (BrandUpdateException e) {
			// Reset to default branding
            FileUtils.deleteDirectoryContents(PluginFiles.HTML_DIR);
            // Empties the html directory before extracting default.zip into it, so files written
            // by the failed refresh do not mix with the defaults.
            FileUtils.unzip(PluginFiles.BRAND_STYLE_DEFAULT_FILE, PluginFiles.HTML_DIR);

            String message = "An error occurred while retrieving brand informations from the webservice.\n"+
			"The brand settings have been resetted to the default values.\n"+
			"Please contact customer support for further informations";

			logger.log(Level.SEVERE,message, e);
		}
		// clean up the built in system properties
		this.clearSystemProperties();
	}

	/**
	 * Derives the directory from the feature's own location. The file part of the feature URL is
	 * the feature directory, two levels up is the install root, and the first plugin entry's
	 * versioned identifier names a folder under plugins. For example, a feature at
	 * /eclipse/features/f_1.0/ gives /eclipse/plugins/ followed by that identifier's string form.
	 */
	private File getPluginDir()
	{
		File pluginDir = null;
		// Determine the path of the plugin's files
		if(this.feature.getPluginEntries().length > 0) {
			IPluginEntry mainPlugin = this.feature.getPluginEntries() [0];
			File featureDir = new File(this.feature.getURL().getFile());
			pluginDir = new File(featureDir.getParentFile().getParent() + File.separator + "plugins", mainPlugin.getVersionedIdentifier().toString());
		}
		return pluginDir;	
	}

	/**
	 * Keeps everything up to and including the last slash of the site URL. A URL ending in
	 * /updates/site.xml is cut to end at /updates/, and a URL that already ends in a slash is
	 * returned unchanged.
	 */
	private String getRemoteUpdateSiteRoot() {
		URL siteURL = this.feature.getSite().getURL();
		String siteRoot = siteURL.toExternalForm().substring(0, siteURL.toExternalForm().lastIndexOf("/")+1); 
		return siteRoot;
	}
}
