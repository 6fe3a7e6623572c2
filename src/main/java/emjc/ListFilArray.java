package emjc;

import java.io.IOException;

public class ListFilArray {

	  public static void ListFiler() {
	       try {
	     // Henter de komplette path og filnavn i den gitte katalogen; resultatet brukes ikke
	           FilArray.getDirectories("/home/user/Bilder/bpp");
	       } catch (IOException e) {
	           // Errors are only printed, so callers of ListFiler never see them.
	           System.out.println("IO Error: " + e.getMessage());
	       }
	     }
	}
