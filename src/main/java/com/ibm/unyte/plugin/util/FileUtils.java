package com.ibm.unyte.plugin.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xml.sax.InputSource;

/**
 * Utility methods to perform common file based operations.
 */
public class FileUtils {

	public static final String LOCALURLPREFIX = "file://";
	
	public static boolean copy(String fromFile, String toFile) throws IOException {
        File from = new File(fromFile);
        File to   = new File(toFile);

        return FileUtils.copy(from, to);
    }

	/**
	 * Returns false without touching toFile when either argument is null, the source is missing or
	 * the source is empty, so an empty file is never copied. Returns true only after the whole
	 * stream has been written, and an existing target is overwritten.
	 */
	public static boolean copy(File fromFile, File toFile) throws IOException {
        boolean result = false;
		if(fromFile != null && toFile != null && fromFile.exists() && fromFile.length() != 0) {
            FileInputStream inStream = new FileInputStream(fromFile);
            FileOutputStream outStream;
            try {
                outStream = new FileOutputStream(toFile);
            } catch (IOException e) {
                inStream.close();
                throw e;
            }
            BufferedInputStream in = new BufferedInputStream(inStream);
            BufferedOutputStream out = new BufferedOutputStream(outStream);
			try {
				copy(in, out);
				result = true;
            } finally {
                in.close();
                out.close();
            }

            return result;
        } 

		return false;
    }


	/**
	 * Unlike the File overload, this copies even when the URL content is empty, and any failure to
	 * open the URL propagates as an IOException.
	 */
	public static boolean copy(URL url, File toFile) throws IOException {
        boolean result = false;
        if (url != null && toFile != null) {

            BufferedInputStream in = new BufferedInputStream(url.openStream());
            BufferedOutputStream out;
            try {
                out = new BufferedOutputStream(new FileOutputStream(toFile));
            } catch (IOException e) {
                in.close();
                throw e;
            }
			try {
				copy(in, out);
                result = true;
            } finally {
                in.close();
                out.close();
            }

            return result;
        } 

		return false;
    }

    /**
     * Moves 4 KB at a time until read returns -1. Neither stream is flushed or closed here; the
     * callers close them, which also flushes the output.
     */
    public static void copy(BufferedInputStream in, BufferedOutputStream out) throws IOException {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            } //while
    }

	/**
	 * Writes a copy beside the file with .bak added to the full path, e.g. a.xml to a.xml.bak,
	 * replacing any older backup. No backup appears for a missing or empty file, because copy
	 * returns false for those.
	 */
	public static void backUpFile(File fileToBackup) throws IOException {
		if(fileToBackup == null)
			return;

		File backup = new File(fileToBackup.getAbsolutePath() + ".bak");
		copy(fileToBackup, backup);
	}
    
    /**
     * The check ignores case, so LOGO.PNG counts as an image.
     */
    public static boolean isImageFile(String filename) {
    	String file = filename.toLowerCase();
    	if(file.endsWith(".bmp") || file.endsWith(".jpg") || file.endsWith(".jpeg") || file.endsWith(".gif") || file.endsWith(".png"))
    		return true;
    	return false;
    }

    public static String getLocalUrl(String filename) {
    	String encoded;
    	try {
        	StringBuffer buff = new StringBuffer();
        	
        	StringTokenizer st = new StringTokenizer(filename, "/\\");
        	String dir = st.nextToken();
        	// hack for unix/linux
        	// if filename starts with / the stringtokenizer removes the first /
        	if(filename.charAt(0)=='/')
        		dir = "/"+dir;
        	
        	buff.append(LOCALURLPREFIX);
        	buff.append(dir);
    		buff.append("/");
    		while(st.hasMoreTokens()) {
    			String token = st.nextToken();
    			if(token.indexOf("%")>-1) {
    				encoded = URLEncoder.encode(token, "UTF-8");
    				buff.append(encoded.replace('+', ' '));
    			} else {
    				buff.append(token);
    			}
    			if(st.hasMoreTokens()) {
    				buff.append("/");
    			}
    		}
    		return buff.toString();
		} catch (Exception e) {
		}
    	return filename;
    }

    public static String getLocalFile(String localurl) {
        try{

            StringBuffer buff = new StringBuffer( );
            String strURLP = FileUtils.LOCALURLPREFIX;
            String strTemp = localurl.substring( strURLP.length() );
            StringTokenizer st = new StringTokenizer( strTemp, "/" );
            String dir = st.nextToken( );

            if( strTemp.charAt( 0 ) == '/' ) {
                dir = File.separator + dir;
            } 

            buff.append(dir);
            buff.append(File.separator);
            while( st.hasMoreTokens( ) ) {
			
                String token = st.nextToken( );
                if( token.indexOf( "%" ) > -1 ) {
                    String decoded = URLDecoder.decode(token,"UTF-8");
                    buff.append( decoded );
                }
                else {
                    buff.append( token );
                }
                if( st.hasMoreTokens( ) ) {
                    buff.append(File.separator);
                }
            }
            return buff.toString( );
        } 
        catch( Exception e ) {
        }
		
        return localurl;
    }

    
    public static void cleanFolder(String folder){
    	File f = new File(folder);
    	cleanFolder(f);
    }

    /**
     * Entries that resolve outside dest are skipped silently. An IOException, a failed copy
     * included, is printed and stops all remaining entries. A file's missing parent directories
     * are created, so the archive needs no directory entries.
     */
    public static void unzip(File zipFileName, File dest){
    	try (ZipFile zip = new ZipFile(zipFileName)) {
    		Enumeration entries = zip.entries();
    		ZipEntry entry;
    		while(entries.hasMoreElements()){
    			entry = (ZipEntry)entries.nextElement();
    			// Both paths are canonicalized, so an entry whose name climbs out of dest with ..
    			// segments fails this check.
    			if(!isInsideDirectory(dest, new File(dest, entry.getName()))){
    				continue;
    			}
    			if(entry.isDirectory()){
    				new File(dest,entry.getName()).mkdirs();
    			}
    			else{
    				new File(dest, entry.getName()).getParentFile().mkdirs();
    				try (BufferedInputStream is = new BufferedInputStream(zip.getInputStream(entry));
    						BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(dest + File.separator + entry.getName()))) {
    					FileUtils.copy(is,os);
    				}
    			}//else
    		}//while
    	} catch (IOException ioe){
            System.err.println("Unhandled exception:");
            ioe.printStackTrace();
            return;
    	}//catch
    }//unzip()

    /**
     * Accepts the directory itself or anything beneath it. The separator is added before the
     * prefix test so that /data/out2 is not taken as lying inside /data/out.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
    	String base = dir.getCanonicalPath();
    	String path = file.getCanonicalPath();
    	String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    	return path.equals(base) || path.startsWith(prefix);
    }


    /**
     * Deletes everything under folder depth first, then folder itself, so on success the folder is
     * gone, not just emptied. Missing paths and plain files are left alone. An already empty
     * directory also stays, because the method returns before reaching the final delete. Failed
     * deletes are ignored.
     */
    public static void cleanFolder(File folder){
    	// can not clean a folder which doesn't exist
    	if(!folder.exists())
    		return;
    	// can not clean a folder which is not a directory
    	if(!folder.isDirectory())
    		return;
    	
    	File[] allfiles = folder.listFiles();
    	if(allfiles == null)
    		return;
    	if(allfiles.length == 0)
    		return;
    	
    	// delete all files / folders from folder
    	for(int i=0;i<allfiles.length;i++){
    		File item = allfiles[i];
    		if(item.isDirectory()){
    			// check for .. or . for UNIX
				if(item.getName().compareTo("..")==0 || item.getName().compareTo(".")==0)
				{
					// do nothing
				}
				else
				{
		    		cleanFolder(item);
		    		item.delete();
				}
    		}
			else{
				item.delete();
			}
    	}
    	folder.delete();
    }

    
    /**
     * When UTF is true, the parser gets characters decoded as UTF-8 and ignores any encoding the
     * document declares. Otherwise it gets raw bytes and detects the encoding itself.
     */
    public static InputSource getInputSource(InputStream inputStream, boolean UTF){
    	
    	InputSource inputSrc = null;
    	if(UTF){	
    		try{
    			InputStreamReader inStreamReader = new InputStreamReader(inputStream, "UTF8");    			
	    		inputSrc = new InputSource(inStreamReader);     		

    		}catch(UnsupportedEncodingException e){
    			e.printStackTrace();
    			// Fall back to reading the raw stream
    			inputSrc = new InputSource(inputStream);
    		}    		
    		
    	}else{
 	    		inputSrc = new InputSource(inputStream);
    	}
    	return inputSrc;
    	
    }
	
	/**
	 * Replaces nine characters, each with its own letter, e.g. a/b:c becomes aDbFc. The mapping
	 * cannot be reversed, since those letters may already appear in the name.
	 */
	public static String createFolderName(String name) {
		String escaped = name.replace('&','A');
		escaped = escaped.replace('<','B');
		escaped = escaped.replace('>','C');
		escaped = escaped.replace('/','D');
		escaped = escaped.replace('\\','E');
		escaped = escaped.replace(':','F');
		escaped = escaped.replace('*','G');
		escaped = escaped.replace('=','H');
		escaped = escaped.replace('?','I');
		return escaped;
	}
	
    public static int copyFiles(File fromDir, File toDir) throws IOException
    {
        return copyFiles(fromDir, toDir, false, 0, null);
    }

    public static int copyFiles(File fromDir, File toDir, boolean overwrite, FileFilter filter) throws IOException
    {
        return copyFiles(fromDir, toDir, overwrite, 0, filter);
    }

    /**
     * count is passed through the recursion, so the result is the number of files copied across
     * the whole tree. fromDir must be an existing directory. The filter decides both which
     * directories are entered and which files are copied.
     */
    private static int copyFiles(File fromDir, File toDir, boolean overwrite, int count, FileFilter filter) throws IOException
    {
        if (!toDir.exists())
            toDir.mkdir();


        File[] files = fromDir.listFiles();
        int len = files.length;

        for (int i = 0; i < len; i++)
        {
            File fromFile = files[i];
            String name = fromFile.getName();
            File toFile = new File(toDir + File.separator + name);

            if(fromFile.isDirectory()){
                if (filter != null){
                    if (filter.accept(fromFile)){
                        toFile.mkdir();
                        count = copyFiles(fromFile, toFile, overwrite, count, filter);
                    }
                }else{
                    toFile.mkdir();
                    count = copyFiles(fromFile, toFile, overwrite, count, filter);
                }
            }

            // A file is copied when overwrite is set, the target is missing or the source is
            // newer. Directories handled above fail the isDirectory test, and a directory the
            // filter rejected is rejected again below. Empty sources are counted even though copy
            // skips them.
            if (!toFile.isDirectory() && (overwrite || !toFile.exists()    ||     fromFile.lastModified() > toFile.lastModified()))
            {
                if (filter != null)
                {
                    if (filter.accept(fromFile))
                    {
                        copy(fromFile, toFile);
                        count++;
                    }
                }
                else
                {
                    copy(fromFile, toFile);
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Unlike copy, this reads 1 KB chunks and closes both streams itself after the last chunk, so
     * callers must not reuse them.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException
    {
        byte[] chunk = new byte[1024];
        int len;
        while ( (len = in.read(chunk)) >= 0)
            out.write(chunk, 0, len);

        in.close();

        out.close();
    }
    
    /**
     * URLs starting with http or https, in any case, pass through unchanged. Anything else is
     * appended to server as is, so server must supply any separating slash.
     */
    public static String getFullUrl(String url, String server) {
        	if(url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))
    		return url;
        	return server+url;
    }


    /**
     * Removes everything beneath dir depth first but keeps dir itself. A null or missing dir does
     * nothing, and failed deletes are ignored.
     */
    public static void deleteDirectoryContents(File dir) {   
        if(dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            for( int i = 0; files != null && i < files.length; i++ ) {
                File f = files[i];
                if( f.isDirectory() )
                    deleteDirectoryContents(f);
                
                f.delete();
            }
        }
    }
}
