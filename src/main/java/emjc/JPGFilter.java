/*
 * Accepts names ending in lowercase .jpg, excluding those starting th_ or th2_.
 */
package emjc;

import java.io.File;
import java.io.FilenameFilter;

class JPGFilter implements FilenameFilter { 
 
 public boolean accept(File dir, String name) {
	 
	   return (name.endsWith(".jpg") && !name.startsWith("th_") && !name.startsWith("th2_"));
  } 
}
