/*
 * Holds one frame-related set of values as a plain mutable bean. It has six String fields that
 * start as null and two int fields that start at 0. Each field is read and written only through
 * its getter and setter, and nothing checks what is stored.
 */
package emjc;

public class InnstillingerRammerVO {
	private String id=null;
	private String navn=null;
	private String template=null;
	private String rammestr=null;
	private String rammepos=null;
	private String rammebakgrunn=null;
	/**
	 * Stays 0 until setValgt is called; the class attaches no meaning to any particular number.
	 */
	private int valgt=0;
	/**
	 * Kept as an int here, while InnstillingerVO keeps its own antTemplates as a String, so a
	 * value copied between the two must be converted by the caller.
	 */
	private int antTemplates=0;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNavn() {
		return navn;
	}
	public void setNavn(String navn) {
		this.navn = navn;
	}
	public String getTemplate() {
		return template;
	}
	public void setTemplate(String template) {
		this.template = template;
	}
	public String getRammestr() {
		return rammestr;
	}
	public void setRammestr(String rammestr) {
		this.rammestr = rammestr;
	}
	public String getRammepos() {
		return rammepos;
	}
	public void setRammepos(String rammepos) {
		this.rammepos = rammepos;
	}
	public String getRammebakgrunn() {
		return rammebakgrunn;
	}
	public void setRammebakgrunn(String rammebakgrunn) {
		this.rammebakgrunn = rammebakgrunn;
	}
	public int getAntTemplates() {
		return antTemplates;
	}
	public void setAntTemplates(int antTemplates) {
		this.antTemplates = antTemplates;
	}
	public int getValgt() {
		return valgt;
	}
	public void setValgt(int valgt) {
		this.valgt = valgt;
	}

}
