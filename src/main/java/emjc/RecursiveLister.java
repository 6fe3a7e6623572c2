/*
 * Prints a directory tree to standard output. The constructors accept only an existing directory.
 * printContents prints the canonical path followed by the bare entry names. printNestedContents
 * repeats this depth-first by creating a new lister for each subdirectory. printFullDetails
 * instead prints one line per non-hidden entry.
 */
package emjc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

// Recursive filesystem lister
class RecursiveLister {

  private File directory;

  public RecursiveLister(String dirname)
      throws FileNotFoundException, Exception {
    this(new File(dirname));
  }

  public RecursiveLister(File dir) throws FileNotFoundException, Exception {
    setDirectory(dir);
  }

  public void printNestedContents() {
    printContents();
    File[] directories = getSubDirectories();
    int numDirectories = directories.length;
    // A subdirectory that fails validation, for example one removed since it was listed, is
    // reported on standard error and skipped, so the rest of the walk continues.
    for(int i=0; i< numDirectories; i++) {
      try {
        RecursiveLister subdir = new RecursiveLister(directories[i]);
        subdir.printNestedContents();
      }
      catch(Exception e) { System.err.println(e); }
    }
  }

  public File[] getSubDirectories() {
    ArrayList directories = new ArrayList();
    File details = getDirectory();
    String path = getPath();
    String[] list = details.list();
    int numFiles = list.length;
    for(int i=0; i<numFiles; i++) {
      // list returns bare names, so each entry is rebuilt from the canonical path before
      // isDirectory is tested.
      File f = new File(path + File.separator + list[i]);
      if(f.isDirectory()) { directories.add(f); }
    }
    File[] fileArray = new File[directories.size()];
    directories.toArray(fileArray);
    return fileArray;
  }

  public void printContents() {
    System.out.println(getPath());
    File details = getDirectory();
    String[] list = details.list();
    int numFiles = list.length;
    for(int i=0; i< numFiles; i++) {
        System.out.println(list[i]);
    }
  }

  public void printFullDetails() {
    DateFormat formatter = DateFormat.getDateInstance();
    String path = getPath();
    File details = getDirectory();
    File[] list = details.listFiles();
    int numFiles = list.length;
    System.out.println(path);
    for(int i=0; i< numFiles; i++) {
      File f = list[i];
      if(!f.isHidden()) {
        String info = "";
        // The type letter is d for a directory, f for a regular file and - otherwise, so a
        // readable, writable file starts with "frw".
        info += f.isDirectory() ? "d" : f.isFile() ? "f" : "-";
        info += f.canRead() ? "r" : "-";
        info += f.canWrite() ? "w" : "-";
        Date modified = new Date(f.lastModified());
        info += " " + formatter.format(modified);
        info += " " + f.getName();
        System.out.println(info);
      }
    }
  }

  public String getPath() {
    File details = getDirectory();
    String path = "";
    try { path = details.getCanonicalPath(); }
    catch(IOException e) { path = details.getAbsolutePath(); }
    return path;
  }

  public void checkForDirectory(File f)
      throws FileNotFoundException, Exception {
    // A missing path raises FileNotFoundException and an existing non-directory a plain Exception;
    // setDirectory then stores nothing.
    if(!f.exists()) {
      throw new FileNotFoundException(f.getName());
    }
    if(!f.isDirectory()) {
      throw new Exception(f.getName() + " is not a directory.");
    }
  }

  public File getDirectory() { return directory; }

  public void setDirectory(File d) throws FileNotFoundException, Exception {
    checkForDirectory(d);
    directory = d;
  }
}
