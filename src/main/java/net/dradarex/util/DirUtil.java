package net.dradarex.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.pellenor.io.NioFileCopier;

public final class DirUtil {

	
	private DirUtil() {
	}
	
	@Deprecated
	public static void ensureDirectoryExists(String directoryName) {
		ensureDirectoryExists(new File(directoryName));
	}

	@Deprecated
	public static void ensureDirectoryExists(File directory) {
		if (!directory.exists()) {
			directory.mkdirs();
		}
	}
	
	/**
	 * Ensure the parent directories of a file exist.
	 * @param file
	 * @return the file given
	 */
	@Deprecated
	public static File ensureParentExists(File file) {
		// The file must have a parent path. For a bare name getParentFile returns null, and the
		// exists call then throws.
		ensureDirectoryExists(file.getParentFile());
		return file;
	}

	@Deprecated
	public static File createDirectory(File baseDirectory, String directory) {
		File newDirectory = new File(baseDirectory, directory);
		newDirectory.mkdirs();
		return newDirectory;		
	}
	
	@Deprecated
	public static String appendSeparatorIfMissing(String folderName) {
		if (folderName.endsWith(File.separator)) {
			return folderName;
		}
		return folderName + File.separator;
				
	}
	
	@Deprecated
	public static String addSubFolder(String baseFolder, String subFolder) {
		// With "/" as separator, addSubFolder("base", "sub") gives "base/sub/". The separator is
		// not doubled when it is already present.
		return appendSeparatorIfMissing(baseFolder) + appendSeparatorIfMissing(subFolder);
	}
	
	
	@Deprecated
	public static boolean containsAtLeastOneFile(File aDirectory) {
		File[] vFiles = aDirectory.listFiles();
		if (vFiles != null) {
			ArrayList<File> vFolders = new ArrayList<File>();
			// Files at this level are checked before any subfolder is searched, so a nearby file
			// is found without descending.
			for (File file : vFiles) {
				if (file.isFile()) {
					return true;
				} else {
					vFolders.add(file);
				}
			}
			for (int i = 0; i < vFolders.size(); i++) {
				boolean vFolderContainsFile = containsAtLeastOneFile(vFolders.get(i));
				if (vFolderContainsFile) {
					return true;
				}
			}
			
		}
		return false;
	}
	
	@Deprecated
	public static void deleteDirectory(String directory) {
		File dir = new File(directory);
		if (dir.isDirectory()) {
			deleteDirectory(dir);
		}	
	}

	public static void deleteDirectory(File directory) {
		File[] files = directory.listFiles();
		// listFiles returns null when the path is not a directory or cannot be read. In that case
		// nothing is deleted.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteDirectory(file);
			}
			// Children are deleted before their parent, because a non-empty directory cannot be
			// deleted. Each subdirectory is emptied by the recursive call first.
			file.delete();
		}
		directory.delete();
	}
	
	/**
	 * Creates a temporary directory.
	 * 
	 * See {@link File#createTempFile(String, String)}.
	 * 
	 * @param prefix
	 * @param suffix
	 * @return
	 * @throws IOException
	 */
	@Deprecated
	public static File createTempDirectory(String prefix, String suffix) throws IOException {
		// createTempFile reserves a unique name. That file is then replaced by a directory at the
		// same path; if something else took the path in between, mkdir fails and so does this.
		File tempFile = File.createTempFile(prefix, suffix);
		tempFile.delete();
		if (!tempFile.mkdir()) {
			throw new IOException("Could not create temporary directory " + tempFile);
		}
		return tempFile;
	}
	
	/**
	 * Copies these contents of the source directory to the destination directory.
	 * 
	 * If the destination directory does not exist, it will be created.
	 * 
	 * @param sourceDirectory
	 * @param destinationDirectory
	 * @return 
	 */
	@Deprecated
	public static boolean copyDirectoryRecursively(String sourceDirectory, String destinationDirectory) throws IOException {
		return copyDirectoryRecursively(new File(sourceDirectory), new File(destinationDirectory));
	}

	public static boolean copyDirectoryRecursively(File sourceDirectory, File destinationDirectory) throws IOException {
		// A missing source, or one that is not a directory, gives false before anything is created
		// at the destination.
		if (!sourceDirectory.isDirectory()) {
			return false;
		}
		if (!destinationDirectory.exists()) {
			destinationDirectory.mkdirs();
		}
		for(File candidate : sourceDirectory.listFiles()) {
			boolean result = true;				
			if(candidate.isDirectory()) {
				result = copyDirectoryRecursively(candidate, new File(destinationDirectory, candidate.getName()));
			} else if (candidate.isFile()) {
				result = copyFile(candidate, destinationDirectory);
			} else {
				// An entry that is neither a file nor a directory is logged and skipped. It does
				// not count as a failure.
				System.out.println("!f/d: "+candidate.getCanonicalPath());
			}
			// The first failed entry stops the copy. Entries copied before it stay in the
			// destination.
			if (!result) {
				return false;
			}
		}
		return true;
	}

	@Deprecated
	public static boolean copyDirectoryRecursivelySkipEmptyDirectories(File sourceDirectory, File destinationDirectory) throws IOException {
		// A tree with no file anywhere gives true, and no destination directory is created.
		if (!containsFilesRecursively(sourceDirectory)) {
			return true;
		}
		if (!destinationDirectory.exists()) {
			destinationDirectory.mkdirs();
		}
		for(File candidate : sourceDirectory.listFiles()) {
			boolean result = true;				
			if(candidate.isDirectory()) {
				result = copyDirectoryRecursivelySkipEmptyDirectories(candidate, new File(destinationDirectory, candidate.getName()));
			} else if (candidate.isFile()) {
				result = copyFile(candidate, destinationDirectory);
			} else {
				System.out.println("!f/d: "+candidate.getCanonicalPath());
			}
			if (!result) {
				return false;
			}
		}
		return true;		
	}
	
	/**
	 * Returns true iff the given directory or any of its subdirectories contains a file.
	 * @param directory
	 * @return
	 */
	@Deprecated
	public static boolean containsFilesRecursively(File directory) {
		// A non-directory gives false, so listFiles below is only called on directories.
		if (!directory.isDirectory()) {
			return false;
		}
		for(File candidate : directory.listFiles()) {
			if (candidate.isFile()) {
				return true;
			} else if(containsFilesRecursively(candidate)) {
				return true;
			}
		}	
		return false;
	}
	
	@Deprecated
	public static boolean copyFile(File sourceFile, File destinationDirectory) {
		File destinationFile = new File(destinationDirectory, sourceFile.getName());		
		return new NioFileCopier().copy(sourceFile, destinationFile);
	}
	
	public static boolean moveDirectory(File sourceDirectory, File destinationDirectory) throws IOException {
		// The source is deleted only after the whole copy has reported success.
		if (copyDirectoryRecursively(sourceDirectory, destinationDirectory)) {
			deleteDirectory(sourceDirectory);
			return true;
		} else {
			return false;
		}
	}

}
