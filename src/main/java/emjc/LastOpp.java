/*
 * Uploads one image file to a SOAP web service on a worker thread. run calls LasteOppWS
 * repeatedly; each call reads the whole file into memory, fills a BildeWSVO, sends it through
 * port.prospectImage and turns the reply text or the caught exception into a short status string.
 * ERR-TIME and ERR-ROUTE send run round the loop again, and any other status ends it and is stored
 * for getResult. Details go both to standard output and to the log named by logname.
 */
package emjc;

import com.ralrivel.ems.ws.BildeWSVO;
import com.ralrivel.ems.ws.EmsPKK;
import com.ralrivel.ems.ws.EmsPKKService;
import com.ralrivel.ems.ws.SalgsoppgaveBildeResultWS;
import com.sun.xml.ws.client.ClientTransportException;

import emjc.data.BildeListeVO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.NoRouteToHostException;

import javax.swing.JOptionPane;
import javax.xml.ws.BindingProvider;

public class LastOpp implements Runnable {
	
	private String pathAndFilename;
	private String fileName;
	private int prioritet;
	private String salgsoppgaveID;
	private BildeListeVO bildeListeVO;
	private String bildetekst;
	private boolean loggetinn;
	private String logname;
	private String wsAddress;
	private String username;
	private String password;
	private String bildetype;
	/**
	 * Stays the empty string until run finishes, so getResult returns "" while the upload is still
	 * in progress.
	 */
	private String result = "";
	
	public LastOpp (String pathAndFilename, String fileName, int prioritet, String salgsoppgaveID, BildeListeVO bildeListeVO, String bildetekst, boolean loggetinn, String logname, String wsAddress,
            		String username, String password, String bildetype){
		
		this.pathAndFilename = pathAndFilename;
		this.fileName = fileName;
		this.prioritet = prioritet;
		this.bildeListeVO = bildeListeVO;
		this.salgsoppgaveID = salgsoppgaveID;
		this.bildetekst = bildetekst;
		this.loggetinn = loggetinn;
		this.logname = logname;
		this.wsAddress = wsAddress;
        this.username = username;
        this.password = password;
        this.bildetype = bildetype;
		
	}
	
	public void run() {
  
		String resultmsg = "";
		// The empty start value forces the first call; after that only ERR-TIME and ERR-ROUTE
		// repeat the upload, with no pause or attempt limit, while codes such as ERR-TRANSPORT or
		// ERR-IO end the loop.
		while(resultmsg.equalsIgnoreCase("") || resultmsg.equalsIgnoreCase("ERR-TIME") || resultmsg.equalsIgnoreCase("ERR-ROUTE")){
		
			resultmsg = LasteOppWS(pathAndFilename, fileName, prioritet, salgsoppgaveID, bildeListeVO, bildetekst, loggetinn, logname, wsAddress, username,
		                    	   password, bildetype);
			
			System.out.println("Opplasting... Filename: " + fileName + " - salgsoppgaveID: " + salgsoppgaveID + " - resultmsg: " + resultmsg);
		}
		result = resultmsg;
		
	}
	
	
	
	public String getResult() {
		return result;
	}

	/**
	 * Works only from its parameters, not the fields, and returns a status string instead of
	 * throwing for expected failures. It returns "Ikke logget inn" when loggetinn is false and
	 * "Bilde ikke funnet" for a missing file. Otherwise it returns a code derived from the reply
	 * text, or ERR-TRANSPORT, ERR-ROUTE, ERR-TIME or ERR-IO for the caught exceptions. Exceptions
	 * of other types propagate to the caller.
	 */
	public String LasteOppWS(String pathAndFilename, String fileName, int prioritet, String salgsoppgaveID, BildeListeVO bildeListeVO, String bildetekst, boolean loggetinn,
							 String logname, String wsAddress, String username, String password, String bildetype){
		
		String resultmsg="";
		
		if(loggetinn){       	
     	
     	    System.out.println("Logged on ... resuming call to Web Service Operation...");
           	
           	FilFunksjoner.writeToLog(logname, "------------------------------------------------------------");
            FilFunksjoner.writeToLog(logname, "Logged on ... resuming call to Web Service Operation...");
            
            try { 
	
           	   	// Call Web Service Operation
               	EmsPKKService service = new EmsPKKService();
               	EmsPKK port = service.getEmsPKKPort();   
              
               	((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, wsAddress);
               	String basepath="";
              
                BildeWSVO soBilderVO = new BildeWSVO();
                
                File file = new File(pathAndFilename);
               	if(!file.exists()){    		
               		System.out.println("Bilde ikke funnet: " + file.getAbsolutePath());
               		resultmsg = "Bilde ikke funnet";    		 	
               	} else {

               		// The whole file is sent as one byte array, and FileSize is the number of
               		// bytes actually read rather than file metadata.
               		byte[] bytes = loadFile(file);
               		Integer filesize = bytes.length;
               		soBilderVO.setFileName(fileName);
               		soBilderVO.setFileSize(filesize);
               		soBilderVO.setSalgsoppgaveID(salgsoppgaveID);
               		soBilderVO.setBilde(bytes);
               		soBilderVO.setPrioritet(prioritet);
               		soBilderVO.setBildetekst(bildetekst);
               	              		 
               		// Order matters: a bildetype containing both "takst" and "forkalkyle" is sent
               		// as takst, and one containing neither falls back to salgsoppgave.
               		if (bildetype.contains("takst")){
               			soBilderVO.setBildetype("takst");
               		} else if(bildetype.contains("forkalkyle")){
               			soBilderVO.setBildetype("forkalkyle");
               		} else {
               			soBilderVO.setBildetype("salgsoppgave");
               		}

               		basepath="/tmp/bilServ";    
               		SalgsoppgaveBildeResultWS result = port.prospectImage(username, password, basepath, soBilderVO);
               		System.out.println("" + soBilderVO.getFileName());
               		
               		System.out.println("Result = " + result.getResultText());

               		FilFunksjoner.writeToLog(logname, "Result = " + result.getResultText());
               		FilFunksjoner.writeToLog(logname, "FileName: "+ soBilderVO.getFileName());
            		FilFunksjoner.writeToLog(logname, "FileSize: "+ soBilderVO.getFileSize());
            		FilFunksjoner.writeToLog(logname, "Prioritet: "+ soBilderVO.getPrioritet());
            		FilFunksjoner.writeToLog(logname, "Bildetekst: "+ soBilderVO.getBildetekst());
            		FilFunksjoner.writeToLog(logname, "SID: "+ soBilderVO.getSalgsoppgaveID());
            		FilFunksjoner.writeToLog(logname, "------------------------------------------------------------");
               		
               		// Tests run in this order and mostly by substring, so a reply mentioning
               		// ERR-0001 wins over the other markers, and only an exact "OK" counts as new.
               		// Anything unmatched becomes ERR-UKJENT with status and text. The ERR-0001
               		// dialog is modal and blocks this thread until it is dismissed.
               		if(result.getResultText().contains("ERR-0001")){          			
               			JOptionPane.showMessageDialog(null, "Serveren finner ikke fil/katalog");
               			resultmsg = "ERR-0001";
               		} else if (result.getResultText().contains("Bilde er oppdatert")){           			
               			resultmsg = "OK (oppdatert)";    			
               		} else if (result.getResultText().contains("ERR-0009")){           			
               			resultmsg = "ERR-0009 : Bilde allerede opplastet";
               		} else if (result.getResultText().equals("OK")) {
               		
               			resultmsg = "OK (nytt)";
               		} else {
               			resultmsg = "ERR-UKJENT: "+result.getStatus() + " "+result.getResultText();
               		}
               	}
                          
            } catch(ClientTransportException ex){
            	resultmsg = "ERR-TRANSPORT";
            	FilFunksjoner.writeToLog(logname, "Exception in LasteOppWS ERR-TRANSPORT ("+fileName+") "+ ex.getMessage());
            	
            } catch(NoRouteToHostException ex){
            	resultmsg = "ERR-ROUTE";
            	FilFunksjoner.writeToLog(logname, "Exception in LasteOppWS ERR-ROUTE No Route To Host ("+fileName+")");
            	
            } catch(IOException ex){
            	StringWriter sw = new StringWriter();
            	PrintWriter pw = new PrintWriter(sw, true);
            	ex.printStackTrace(pw);
            	pw.flush();
            	sw.flush();
            	// Timeouts are recognised by searching the printed stack trace, causes included,
            	// for "Connection timed out". Every other I/O failure, including an unreadable
            	// local file, becomes ERR-IO with the full trace logged.
            	if(sw.toString().contains("Connection timed out")){
            	  resultmsg = "ERR-TIME";     		
            	  FilFunksjoner.writeToLog(logname, "Exception in LasteOppWS ERR-TIME Connection timed out ("+fileName+")");
               	} else {        	
               	  FilFunksjoner.writeToLog(logname, "Exception in LasteOppWS\n"+sw.toString());       		
               	  resultmsg = "ERR-IO";
               	}
               	FilFunksjoner.writeToLog(logname, "------------------------------------------------------------");
               	
            } 
    	} else {
    		resultmsg = "Ikke logget inn";
    	}
		return resultmsg;
	}
   
   /**
    * Closes the stream in finally even when reading fails; the IOException then reaches LasteOppWS
    * and becomes ERR-IO.
    */
   private static byte[] loadFile(File file) throws IOException {
   InputStream in = new FileInputStream(file);

       try {
           ByteArrayOutputStream buffer = new ByteArrayOutputStream();

           copy(in, buffer);
           
           return buffer.toByteArray();
           
       } finally {
           in.close();
       }
     }

   /**
    * Copies in 1024-byte chunks until read reports end of stream, so a 2500-byte file goes over as
    * 1024, 1024 and 452 bytes. The output stream is left open.
    */
   private static void copy(InputStream in, OutputStream out) 
       throws IOException {
       
       byte[] buffer = new byte[1024];
       int bytesRead;
       
       while (true) {
           bytesRead = in.read(buffer);
           
           if (bytesRead <= 0) {
               break;
           }
           
           out.write(buffer, 0, bytesRead);
       }
   }    	
		
}
