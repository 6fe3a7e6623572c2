/*
 * Holds twelve String settings as a plain mutable bean. Each field is null until its setter is
 * called, and its getter returns whatever was last stored. No setter validates, trims or parses
 * its value, so a caller that needs a number or a yes/no answer from one of these strings must do
 * that conversion itself.
 */
package emjc;

public class InnstillingerVO {
	/**
	 * A value of this form is what LastOpp takes as its wsAddress argument, where it becomes the
	 * endpoint address for each web service call.
	 */
	private String wsAddress=null;
	private String bildepath=null;
	private String importpath=null;
	private String editor=null;
	private String photoEditor=null;
	/**
	 * Kept as text like every other field here, so a caller that needs it as a number parses it
	 * itself and handles a null or non-numeric value.
	 */
	private String pixres=null;
	private String brukeRammer=null;
	private String viseRammer=null;
	private String viseThumbnails=null;
	/**
	 * A String here but an int in InnstillingerRammerVO, so moving the count between the two needs
	 * an explicit conversion, and a null here has no int equivalent.
	 */
	private String antTemplates=null;
	private String defaultTemplate=null;
	private String modellFilnavn=null;
	
	
	public String getWsAddress() {
		return wsAddress;
	}
	public void setWsAddress(String wsAddress) {
		this.wsAddress = wsAddress;
	}
	public String getBildepath() {
		return bildepath;
	}
	public void setBildepath(String bildepath) {
		this.bildepath = bildepath;
	}
	public String getImportpath() {
		return importpath;
	}
	public void setImportpath(String importpath) {
		this.importpath = importpath;
	}
	public String getEditor() {
		return editor;
	}
	public void setEditor(String editor) {
		this.editor = editor;
	}
	public String getPhotoEditor() {
		return photoEditor;
	}
	public void setPhotoEditor(String photoEditor) {
		this.photoEditor = photoEditor;
	}
	public String getPixres() {
		return pixres;
	}
	public void setPixres(String pixres) {
		this.pixres = pixres;
	}
	public String getBrukeRammer() {
		return brukeRammer;
	}
	public void setBrukeRammer(String brukeRammer) {
		this.brukeRammer = brukeRammer;
	}
	public String getViseRammer() {
		return viseRammer;
	}
	public void setViseRammer(String viseRammer) {
		this.viseRammer = viseRammer;
	}
	public String getViseThumbnails() {
		return viseThumbnails;
	}
	public void setViseThumbnails(String viseThumbnails) {
		this.viseThumbnails = viseThumbnails;
	}
	public String getAntTemplates() {
		return antTemplates;
	}
	public void setAntTemplates(String antTemplates) {
		this.antTemplates = antTemplates;
	}
	public String getDefaultTemplate() {
		return defaultTemplate;
	}
	public void setDefaultTemplate(String defaultTemplate) {
		this.defaultTemplate = defaultTemplate;
	}
	public String getModellFilnavn() {
		return modellFilnavn;
	}
	public void setModellFilnavn(String modellFilnavn) {
		this.modellFilnavn = modellFilnavn;
	}
	
	
	

}
